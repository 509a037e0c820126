package app.socket;

import java.nio.ByteBuffer;

import app.protocol.Packet;

/**
 * 网络状态变化监听
 *
 * @param <P> 数据包类型
 */
public interface SocketCallback<P extends Packet> {
    /**
     * 收到数据
     *
     * @param packet
     */
    void onReceived(P packet);

    /**
     * 发包成功
     *
     * @param packet
     */
    void onSent(P packet);

    /**
     * 出错回调
     *
     * @param e 异常
     */
    void onError(Exception e);

    /**
     * 收包确认
     *
     * @param packet
     */
    void onAcked(P packet);

    /**
     * 发包超时
     *
     * @param packet
     */
    void onTimeout(P packet);

    /**
     * 收到数据帧
     *
     * @param data
     */
    void onDataReceived(ByteBuffer data);

    /** socket is disconnected. */
    void onDisconnected();

    /**
     * socket is connected.
     */
    void onConnected();

    /**
     * socket is connecting.
     */
    void onConnecting();

    /**
     * {@link SocketConnector} is stopped.
     */
    void onStopped();

}
