package app.socket;

/** 连接状态标记 */
public class ConnectionFlags {
    /** 连接断开或出错时置为 true */
    public static volatile boolean connectionLost;
}
