package app.socket;

/** 网络状态 */
public enum SocketState {
    /**
     * SocketEventDispatcher has no case for IDLE, so this state triggers no callback.
     */
    IDLE, // 初始状态
    CONNECTING, // 连接中
    CONNECTED, // 已连接
    DISCONNECTED, // 未连接
    ERROR, // 错误状态
}
