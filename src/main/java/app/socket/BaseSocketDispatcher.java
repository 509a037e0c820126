/*
 * Abstract receiver of one socket client's events, called before the attached callbacks.
 * SocketClient stores any non-null error here before it calls onStateChanged, so the error can be
 * read there.
 */
package app.socket;

import java.nio.ByteBuffer;

import app.protocol.Packet;

/**
 * socket 事件的接收方，由 {@link SocketClient} 调用
 *
 * @param <P> 数据包类型
 */
public abstract class BaseSocketDispatcher<P extends Packet> {

    /** 最近一次出错的异常，状态变为 ERROR 之前写入 */
    public volatile Exception error;

    public BaseSocketDispatcher(SocketListener<P> listener) {
    }

    /**
     * Holds the last non-null error; SocketClient never clears it, so it may belong to an earlier
     * attempt.
     */
    public Exception getError() {
        return error;
    }

    public abstract void onSent(P packet);

    public abstract void onAcked(P packet);

    public abstract void onTimeout(P packet);

    public abstract void onReceived(P packet);

    public abstract void onStateChanged(SocketState state);

    public abstract void onDataReceived(ByteBuffer buffer);

    public abstract void onHeartbeat();
}
