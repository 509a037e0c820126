/*
 * Turns outgoing call steps into IM packets sent through ImClient. Once register() has subscribed
 * it to the event bus, it forwards each call notification to one WebRtcSessionListener. SDP text
 * and candidate fields become WebRTC objects on the way in. The socket's DISCONNECT and ERROR
 * states become onClosed and onFailure. Every request method returns ImClient's send result
 * unchanged.
 */
package app.webrtc.signal;

import com.oblaria.imclient.model.body.webrtc.WxCall02Ntf;
import com.oblaria.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall06OfferSdpNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall08AnswerSdpNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall10OfferIceNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall12AnswerIceNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall14EndNtf;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.io.IOException;

import app.event.EventBus;
import app.packet.PacketFactory;
import im.ImClient;
import packet.Packet;
import tio.TioStateEvent;

/**
 * The call signalling over the IM socket (commands 801-814, 821/822): sends the call requests, and
 * hears the call notifications that the socket posts on the event bus, on the main thread, handing
 * them on with the SDP and ICE candidates as WebRTC objects.
 */
public class CallSignalClient implements CallSignalListener {
    /**
     * Command numbers of the packets built here; reply() leaves its command to PacketFactory.
     */
    public static final short INVITE = 801, OFFER_SDP = 805, ANSWER_SDP = 807, OFFER_ICE = 809, ANSWER_ICE = 811,
            END = 813, CANCEL = 821;

    /**
     * Must not be null, because each handler calls it directly.
     */
    public final WebRtcSessionListener listener;

    public CallSignalClient(WebRtcSessionListener listener) {
        this.listener = listener;
    }

    public void register() {
        // The check keeps a second register() from failing, since greenrobot EventBus rejects a
        // subscriber registered twice.
        if (!EventBus.getInstance().getBus().isRegistered(this)) {
            EventBus.getInstance().getBus().register(this);
        }
    }

    // requests

    public boolean invite(int touid, int type) {
        // The callee's id and the call type go unchanged into the invite body.
        WxCall02Ntf body = new WxCall02Ntf();
        body.touid = touid;
        body.type = type;
        return send(new Packet(INVITE, body));
    }

    /** The called side's answer (803). */
    public boolean reply(int result, String reason) {
        WxCall03ReplyReqNtf body = new WxCall03ReplyReqNtf();
        body.result = result;
        body.reason = reason;
        return send(PacketFactory.create(body));
    }

    public boolean sendDescription(SessionDescription sdp) {
        // Only OFFER goes as OFFER_SDP; any other type, such as ANSWER or PRANSWER, goes as
        // ANSWER_SDP.
        if (sdp.type == SessionDescription.Type.OFFER) {
            WxCall06OfferSdpNtf body = new WxCall06OfferSdpNtf();
            body.sdp = sdp.description;
            return send(new Packet(OFFER_SDP, body));
        }
        WxCall08AnswerSdpNtf body = new WxCall08AnswerSdpNtf();
        body.sdp = sdp.description;
        return send(new Packet(ANSWER_SDP, body));
    }

    /** The offering side's candidates go as 809, the answering side's as 811. */
    public boolean sendCandidate(IceCandidate candidate, boolean offerer) {
        // The command is chosen by the caller's stated role, not by anything in the candidate.
        if (offerer) {
            WxCall10OfferIceNtf body = new WxCall10OfferIceNtf();
            body.sdpMid = candidate.sdpMid;
            body.sdpMLineIndex = candidate.sdpMLineIndex;
            // The candidate's sdp string travels in the candidate field; onOfferIce and
            // onAnswerIce map it back.
            body.candidate = candidate.sdp;
            return send(new Packet(OFFER_ICE, body));
        }
        WxCall12AnswerIceNtf body = new WxCall12AnswerIceNtf();
        body.sdpMid = candidate.sdpMid;
        body.sdpMLineIndex = candidate.sdpMLineIndex;
        body.candidate = candidate.sdp;
        return send(new Packet(ANSWER_ICE, body));
    }

    public boolean end(int code, String reason) {
        WxCall14EndNtf body = new WxCall14EndNtf();
        body.code = code;
        body.reason = reason;
        return send(new Packet(END, body));
    }

    /** The calling side gives up before an answer. */
    public boolean cancel() {
        // A new body with no fields set here.
        return send(new Packet(CANCEL, new WxCall02_2CancelNtf()));
    }

    public boolean send(Packet packet) {
        // Every request goes through this one method, so each returns ImClient's result.
        return ImClient.getInstance().send(packet);
    }

    // notifications

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onInvite(WxCall02Ntf msg) {
        // Invite, reply, reply request, cancel and end notifications go on as received, with no
        // conversion.
        listener.onInvite(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReply(WxCall04ReplyNtf msg) {
        listener.onReply(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReplyRequest(WxCall03ReplyReqNtf msg) {
        listener.onReplyRequest(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onCancel(WxCall02_2CancelNtf msg) {
        listener.onCancel(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onOfferSdp(WxCall06OfferSdpNtf msg) {
        // The flag tells whether SDP text arrived; a missing one still yields a description with
        // null text.
        listener.onSessionDescription(new SessionDescription(SessionDescription.Type.OFFER, msg.sdp), msg.sdp != null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAnswerSdp(WxCall08AnswerSdpNtf msg) {
        // Same as onOfferSdp, but typed ANSWER.
        listener.onSessionDescription(new SessionDescription(SessionDescription.Type.ANSWER, msg.sdp), msg.sdp != null);
    }

    /** A candidate of the offering side, which is not the polite one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onOfferIce(WxCall10OfferIceNtf msg) {
        // The flag is false for the offering side's candidate and true for the answering side's,
        // matching sendCandidate.
        listener.onIceCandidate(new IceCandidate(msg.sdpMid, msg.sdpMLineIndex, msg.candidate), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAnswerIce(WxCall12AnswerIceNtf msg) {
        listener.onIceCandidate(new IceCandidate(msg.sdpMid, msg.sdpMLineIndex, msg.candidate), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEnd(WxCall14EndNtf msg) {
        listener.onEnd(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketState(TioStateEvent event) {
        // Only DISCONNECT and ERROR are acted on; other socket states are ignored.
        if (event.state == TioStateEvent.State.DISCONNECT) {
            onClosed();
        } else if (event.state == TioStateEvent.State.ERROR) {
            // The event carries no exception, so a new IOException stands for the socket error.
            onFailure(new IOException("IM socket error"));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Called from onSocketState; this and onClosed only forward to the listener.
        listener.onFailure(e);
    }

    @Override
    public void onClosed() {
        listener.onClosed();
    }
}
