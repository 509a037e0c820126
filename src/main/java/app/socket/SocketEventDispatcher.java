/*
 * Receives socket events and replays each one on the listener. Each call is wrapped in a Runnable
 * and handed to this dispatcher's own TaskExecutor, so listener code runs where that executor runs
 * it, not on the caller's thread. State changes become connected, disconnected, connecting and
 * error calls; disconnects and errors also raise the shared ConnectionFlags.connectionLost flag.
 * While connecting repeats, a toast suggesting an app restart is shown at most once per throttle
 * window.
 */
package app.socket;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.nio.ByteBuffer;

import app.task.TaskExecutor;
import app.protocol.Packet;

/**
 * 处理 socket 事件，经由执行器回调给{@link SocketListener}
 *
 * @param <P> 数据包类型
 */
public class SocketEventDispatcher<P extends Packet> extends BaseSocketDispatcher<P> {

    public final SocketListener<P> listener;
    /**
     * One executor per dispatcher, created in the constructor and used by every event method
     * below.
     */
    public final TaskExecutor executor;

    /**
     * Zero until the first connecting event; after that it holds the time of the last toast, or of
     * that first event, in epoch milliseconds.
     */
    public long lastToastTime = 0;

    public SocketEventDispatcher(SocketListener<P> listener) {
        super(listener);
        this.listener = listener;
        this.executor = new TaskExecutor();
    }

    @Override
    public void onSent(final P packet) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onSent(packet);
                    }
                });
    }

    @Override
    public void onAcked(final P packet) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onAcked(packet);
                    }
                });
    }

    @Override
    public void onTimeout(final P packet) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeout(packet);
                    }
                });
    }

    @Override
    public void onReceived(final P packet) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onReceived(packet);
                    }
                });
    }

    @Override
    public void onStateChanged(final SocketState state) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d("MyTest", "onStateChanged");
                        switch (state) {
                            case CONNECTED:
                                listener.onConnected();
                                break;
                            case DISCONNECTED:
                                Log.d("MyTest", "onStateChanged DISCONNECTED");
                                // Set before the listener runs, so the listener already sees the
                                // flag; it is never cleared here.
                                ConnectionFlags.connectionLost = true;
                                listener.onDisconnected();
                                break;
                            case CONNECTING:
                                // The first connecting event only records the time, so no toast
                                // appears on the first connect attempt.
                                if (lastToastTime == 0) {
                                    lastToastTime = System.currentTimeMillis();
                                } else {
                                    long nowTime = System.currentTimeMillis();
                                    // Integer division means the test needs at least 40000 ms:
                                    // 39999 ms gives 1, so no toast; 40000 ms gives 2, so the
                                    // toast shows and the timer resets.
                                    long interval = (nowTime - lastToastTime) / 20000L;
                                    if (interval > 1) {
                                        lastToastTime = nowTime;
                                        ToastUtils.showLong("如果一直未连上，请重启APP试试");
                                    }
                                }
                                listener.onConnecting();
                                break;
                            case ERROR:
                                Log.d("MyTest", "onStateChanged ERROR");
                                ConnectionFlags.connectionLost = true;
                                // getError comes from the base dispatcher; the IDLE state matches
                                // no case and does nothing.
                                listener.onError(getError());
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDataReceived(final ByteBuffer buffer) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataReceived(buffer);
                    }
                });
    }

    @Override
    public void onHeartbeat() {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onHeartbeat();
                    }
                });
    }
}
