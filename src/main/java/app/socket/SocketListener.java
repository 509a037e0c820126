package app.socket;

import java.nio.ByteBuffer;

import app.protocol.Packet;

/**
 * 网络状态变化监听及协议处理
 *
 * @param <P> 数据包类型
 */
public interface SocketListener<P extends Packet> extends SocketComponents<P> {
    /**
     * 发包成功
     *
     * @param packet
     */
    void onSent(P packet);

    /**
     * 收到数据
     *
     * @param packet packet
     */
    void onReceived(P packet);

    /**
     * 收包确认
     *
     * @param packet packet
     */
    void onAcked(P packet);

    /**
     * 发包超时
     *
     * @param packet packet
     */
    void onTimeout(P packet);

    /**
     * 出错回调
     *
     * @param e 异常
     */
    void onError(Exception e);

    /**
     * 数据交互数据帧
     *
     * @param data 原始数据
     */
    void onDataReceived(ByteBuffer data);

    /** socket is disconnected. */
    void onDisconnected();

    /**
     * {@link SocketConnector} is connected.
     */
    void onConnected();

    /**
     * {@link SocketConnector} is connecting.
     */
    void onConnecting();

    /** 心跳事件 */
    void onHeartbeat();

    /**
     * 获取网络配置
     *
     * @return 网络配置
     */
    SocketConfig getConfig();
}
