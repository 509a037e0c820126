/*
 * Single long-lived chat connection: SocketClient drives the socket and asks this object for its
 * config, the coder (which both parses and encodes packets), the heartbeat packet and the
 * dispatcher. On connecting it sends a login with the saved token; each received packet goes to
 * dispatch, which posts its body to the EventBus and stops the client when a login is refused.
 * Connection changes are posted as TioStateEvent.
 */
package im;

import com.oblaria.httpclient.model.HttpSdkInfo;
import com.oblaria.imclient.model.DeviceType;
import com.oblaria.imclient.model.body.LoginReq;
import com.oblaria.imclient.model.body.LoginResp;

import java.nio.ByteBuffer;

import app.http3.HttpSettings;
import app.http3.ImageUrlResolver;
import app.packet.PacketCoder;
import app.packet.PacketFactory;
import app.protocol.PacketCodec;
import app.protocol.PacketDispatcher;
import app.protocol.PacketParser;
import app.socket.SocketCallback;
import app.socket.SocketClient;
import app.socket.SocketConfig;
import app.socket.SocketListener;
import app.socket.SocketState;
import packet.Packet;
import tio.TioStateEvent;

/**
 * IM 客户端：一条到聊天服务器的长连接。连上后用保存的 token 登录，收到的消息体发到事件总线，
 * 并交给注册的 {@link SocketCallback}（如 {@link NotifyDispatcher}）。
 */
public class ImClient implements SocketListener<Packet>, PacketDispatcher<Packet> {

    private static final ImClient instance = new ImClient();

    public static ImClient getInstance() {
        return instance;
    }

    public final HttpSettings httpSettings = new HttpSettings();
    public final PacketCoder coder = new PacketCoder();
    /**
     * The connector gets this object as its listener and source of config, so it calls back into
     * the methods below.
     */
    public final SocketClient<Packet> connector = new SocketClient<>(this);

    /** 登录后连接（重复调用无效果） */
    public void start() {
        connector.start();
    }

    /** 退出登录时断开 */
    public void stop() {
        connector.stop();
    }

    public SocketState getState() {
        return connector.getState();
    }

    /**
     * @return 未连接时 false
     */
    public boolean send(Packet packet) {
        return connector.send(packet);
    }

    public void register(SocketCallback<Packet> callback) {
        connector.attach(callback);
    }

    public void unregister(SocketCallback<Packet> callback) {
        connector.detach(callback);
    }

    public HttpSettings getHttpSettings() {
        return httpSettings;
    }

    public org.greenrobot.eventbus.EventBus getBus() {
        return app.event.EventBus.getInstance().getBus();
    }

    /**
     * 地址取自网关（socket 名称）；取不到时 ip 为 null，本次连接失败，稍后重连再取。
     * 网关给的是本机地址，所以不走 SSL。
     */
    @Override
    public SocketConfig getConfig() {
        // No provider, no info or an unsuccessful info all give a null ip and port 0.
        HttpSdkInfo info = ImageUrlResolver.provider != null ? ImageUrlResolver.provider.getDefaultInfo() : null;
        boolean ok = info != null && info.isSuccess;
        SocketConfig.Builder builder = new SocketConfig.Builder(ok ? info.ip : null, ok ? info.port : 0)
                .setOpenSsl(false);
        // The heartbeat is sent at half the server's timeout, e.g. 60000 gives 30000; a timeout of
        // 0 or less keeps the builder's default interval.
        long heartbeatTimeout = HttpSettings.getImHeartbeatTimeout();
        if (heartbeatTimeout > 0) {
            builder.setHeartBeatInterval(heartbeatTimeout / 2);
        }
        return builder.build();
    }

    @Override
    public PacketParser getParser() {
        return coder;
    }

    @Override
    public PacketCodec<Packet> getCodec() {
        return coder;
    }

    @Override
    public PacketDispatcher<Packet> getDispatcher() {
        return this;
    }

    /** 心跳包 */
    @Override
    public Packet getPacket() {
        // Carries no body, so dispatch never posts it to the bus.
        return new Packet(PacketFactory.HEARTBEAT_REQ, null);
    }

    @Override
    public void dispatch(Packet packet) {
        Object body = packet.getBody();
        // A LoginResp with any code other than 0 means the login was refused.
        if (body instanceof LoginResp && ((LoginResp) body).code != 0) {
            // The token was refused: reconnecting would be refused again.
            stop();
        }
        // The refused LoginResp is still posted, so listeners learn of the refusal; packets
        // without a body are dropped here.
        if (body != null) {
            getBus().post(body);
        }
    }

    @Override
    public void onReceived(Packet packet) {
        // Goes through getDispatcher, which is this object, so dispatch decides what to post.
        getDispatcher().dispatch(packet);
    }

    @Override
    public void onConnected() {
        // The login goes out before the CONNECT event is posted.
        send(PacketFactory.create(new LoginReq(HttpSettings.getToken(), DeviceType.ANDROID.getValue())));
        getBus().post(new TioStateEvent(TioStateEvent.State.CONNECT));
    }

    @Override
    public void onConnecting() {
        getBus().post(new TioStateEvent(TioStateEvent.State.CONNECTING));
    }

    @Override
    public void onDisconnected() {
        getBus().post(new TioStateEvent(TioStateEvent.State.DISCONNECT));
    }

    @Override
    public void onError(Exception e) {
        getBus().post(new TioStateEvent(TioStateEvent.State.ERROR));
    }

    /**
     * Sent, acked and timed-out packets, raw data and heartbeats need no handling here.
     */
    @Override
    public void onSent(Packet packet) {
    }

    @Override
    public void onAcked(Packet packet) {
    }

    @Override
    public void onTimeout(Packet packet) {
    }

    @Override
    public void onDataReceived(ByteBuffer data) {
    }

    @Override
    public void onHeartbeat() {
    }
}
