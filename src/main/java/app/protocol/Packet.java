package app.protocol;

/**
 * 数据包基类：{@link app.socket.SocketConnector} 收发的一切数据包都由此派生
 */
public abstract class Packet {
}
