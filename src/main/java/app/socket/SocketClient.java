/*
 * Keeps one TCP or TLS connection alive: start() runs a daemon loop that connects, reads and
 * parses packets, and sends heartbeats. After a drop or failure, the loop waits the reconnect
 * interval and tries again until stop(). Each event reaches the dispatcher built from the
 * listener, then every attached callback. send() encodes on the caller's thread and writes on a
 * single writer thread, only while CONNECTED. The loop owns the state only while thread still
 * points to it.
 */
package app.socket;

import com.oblaria.imclient.exception.ServerSocketCloseException;
import com.oblaria.imclient.model.ImSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

import app.protocol.Packet;

/**
 * TCP 长连接：连接、收包、心跳、断线重连。事件经 {@link SocketEventDispatcher} 交给
 * {@link SocketListener}，同时通知绑定的 {@link SocketCallback}。
 *
 * @param <P> 数据包类型
 */
public class SocketClient<P extends Packet> implements SocketConnector<P> {

    public final SocketListener<P> listener;
    public final BaseSocketDispatcher<P> dispatcher;
    /**
     * Copy-on-write, so callbacks may attach or detach while the loop, writer or timer thread
     * iterates them.
     */
    public final List<SocketCallback<P>> callbacks = new CopyOnWriteArrayList<>();
    /** 写数据在这个线程上进行，send 可以在任何线程（包括主线程）调用 */
    public final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-writer");
        thread.setDaemon(true);
        return thread;
    });

    public volatile SocketState state = SocketState.IDLE;
    public volatile boolean running;
    /**
     * The loop thread that owns the connection; isActive() compares against it, so a cleared or
     * replaced value makes the old loop end.
     */
    public volatile Thread thread;
    /**
     * Set only while connected; send() takes its socket from here.
     */
    public volatile ImSocket current;
    public Timer heartbeatTimer;

    public SocketClient(SocketListener<P> listener) {
        this.listener = listener;
        this.dispatcher = new SocketEventDispatcher<>(listener);
    }

    @Override
    public void attach(SocketCallback<P> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void detach(SocketCallback<P> callback) {
        callbacks.remove(callback);
    }

    public SocketState getState() {
        return state;
    }

    /** 开始连接，断开后按配置的间隔重连，直到 {@link #stop()} */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this::run, "im-socket");
        thread.setDaemon(true);
        thread.start();
    }

    /** 断开并停止重连 */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Cleared before the socket closes, so that the ending thread reports DISCONNECTED.
        Thread ending = thread;
        thread = null;
        // Closing every registered socket makes a blocked connect or read throw, and the interrupt
        // then wakes a reconnect sleep, so the loop ends promptly.
        closeSocket();
        ending.interrupt();
    }

    /**
     * 发送数据包
     *
     * @return 未连接时返回 false，否则数据包已排入发送队列
     */
    public boolean send(final P packet) {
        // Read once, so the queued write uses this socket even if a reconnect replaces current
        // meanwhile.
        final ImSocket socket = current;
        if (socket == null || state != SocketState.CONNECTED) {
            return false;
        }
        // The codec must return an array-backed buffer, since the write reads frame.array().
        final ByteBuffer frame = listener.getCodec().encode(packet);
        writer.execute(() -> {
            try {
                OutputStream out = socket.getSocket().getOutputStream();
                out.write(frame.array(), frame.arrayOffset() + frame.position(), frame.remaining());
                out.flush();
            } catch (IOException e) {
                // The reading thread sees the closed socket and reconnects.
                socket.close();
                return;
            }
            dispatcher.onSent(packet);
            for (SocketCallback<P> callback : callbacks) {
                callback.onSent(packet);
            }
        });
        // True means queued, not written; a failed write closes the socket and tells no callback.
        return true;
    }

    /** false once stop() ran or a newer start() took over */
    public boolean isActive() {
        // Calling this from any thread other than the loop thread always gives false.
        return running && thread == Thread.currentThread();
    }

    public void run() {
        while (isActive()) {
            SocketConfig config = listener.getConfig();
            boolean connected = false;
            Exception error = null;
            // setState lets CONNECTING through even when it is already current, so callbacks hear
            // every attempt.
            setState(SocketState.CONNECTING, null);
            try {
                if (config.getRemoteIp() == null) {
                    throw new IOException("socket address unknown");
                }
                Socket socket = config.isOpenSsl() ? SSLSocketFactory.getDefault().createSocket() : new Socket();
                ImSocket imSocket = new ImSocket(socket);
                // Registered before connecting, so closeSocket() from stop() can abort a connect
                // still in progress.
                synchronized (SocketConfig.sockets) {
                    SocketConfig.sockets.add(imSocket);
                }
                try {
                    socket.connect(new InetSocketAddress(config.getRemoteIp(), config.getRemotePort()), config.getTimeout());
                    // Heartbeats are answered, so a silent connection longer than this is dead.
                    socket.setSoTimeout((int) (config.getHeartBeatInterval() + config.getTimeout()));
                    if (!isActive()) {
                        break;
                    }
                    current = imSocket;
                    connected = true;
                    // The state is CONNECTED before the heartbeat starts, because the heartbeat's
                    // send() refuses any other state.
                    setState(SocketState.CONNECTED, null);
                    startHeartbeat(config.getHeartBeatInterval());
                    read(socket.getInputStream());
                } finally {
                    stopHeartbeat();
                    current = null;
                    imSocket.close();
                    synchronized (SocketConfig.sockets) {
                        SocketConfig.sockets.remove(imSocket);
                    }
                }
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            // After stop() or a takeover, this loop reports no DISCONNECTED or ERROR.
            if (!isActive()) {
                break;
            }
            // A dropped connection reports DISCONNECTED; a connection never made reports ERROR
            // with its cause.
            setState(connected ? SocketState.DISCONNECTED : SocketState.ERROR, error);
            try {
                Thread.sleep(config.getReconnectInterval());
            } catch (InterruptedException e) {
                break;
            }
        }
        // A newer start() owns the state from here.
        if (thread == null) {
            setState(SocketState.DISCONNECTED, null);
            for (SocketCallback<P> callback : callbacks) {
                callback.onStopped();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void read(InputStream in) throws IOException {
        // Starts at 8192 bytes and doubles whenever a partial packet fills it.
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        while (isActive()) {
            // Fills the free space after the bytes kept from the previous read.
            int count = in.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
            if (count < 0) {
                throw new ServerSocketCloseException("socket closed by the server");
            }
            int start = buffer.position();
            buffer.position(start + count);
            // A copy, since the buffer is reused before the listener runs.
            dispatcher.onDataReceived(ByteBuffer.wrap(Arrays.copyOfRange(buffer.array(), start, start + count)));

            // The parser must consume each packet it returns and return null while the rest is
            // incomplete; compact() then moves the leftover bytes to the front.
            buffer.flip();
            Packet packet;
            while ((packet = listener.getParser().parse(buffer)) != null) {
                received((P) packet);
            }
            buffer.compact();
            // A full buffer after compacting means one partial packet fills it. For example, 8192
            // kept bytes are copied into a new 16384-byte buffer, positioned for the next read.
            if (!buffer.hasRemaining()) {
                ByteBuffer bigger = ByteBuffer.allocate(buffer.capacity() * 2);
                buffer.flip();
                bigger.put(buffer);
                buffer = bigger;
            }
        }
    }

    public void received(P packet) {
        dispatcher.onReceived(packet);
        for (SocketCallback<P> callback : callbacks) {
            callback.onReceived(packet);
        }
    }

    public void setState(SocketState newState, Exception error) {
        // Repeated states are dropped except CONNECTING; two DISCONNECTED in a row notify once.
        if (newState == state && newState != SocketState.CONNECTING) {
            return;
        }
        state = newState;
        if (error != null) {
            dispatcher.error = error;
        }
        dispatcher.onStateChanged(newState);
        for (SocketCallback<P> callback : callbacks) {
            switch (newState) {
                case CONNECTING:
                    callback.onConnecting();
                    break;
                case CONNECTED:
                    callback.onConnected();
                    break;
                case DISCONNECTED:
                    callback.onDisconnected();
                    break;
                case ERROR:
                    callback.onError(error);
                    break;
            }
        }
    }

    public void startHeartbeat(long interval) {
        // A daemon timer per connection; its first heartbeat comes one interval after connecting.
        heartbeatTimer = new Timer("im-heartbeat", true);
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // onHeartbeat fires only when send() queued the packet, which means only while
                // CONNECTED.
                if (send(listener.getPacket())) {
                    dispatcher.onHeartbeat();
                }
            }
        }, interval, interval);
    }

    public void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /** Closes every open socket, also one still connecting. */
    public void closeSocket() {
        // Locks the same list that the loop thread adds to and removes from.
        synchronized (SocketConfig.sockets) {
            for (ImSocket socket : SocketConfig.sockets) {
                socket.close();
            }
        }
    }
}
