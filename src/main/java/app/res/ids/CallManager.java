package app.res.ids;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.base.webrtc.webrtc.CallActivity;
import com.base.webrtclib.PeerConnectionClient;
import com.base.webrtclib.util.Logger;
import com.oblaria.imclient.model.body.webrtc.WxCall02Ntf;
import com.oblaria.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall14EndNtf;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

import app.call4.AudioRoute;
import app.call4.CallConfig;
import app.call4.CallRenderers;
import app.galvetra.IntPair;
import app.toast.ToastHelper;
import app.webrtc.signal.CallSignalClient;
import app.webrtc.signal.PeerConnectionListener;
import app.webrtc.signal.WebRtcSessionListener;

/**
 * The one call of the app: places it, rings for an incoming one, answers, and ends it, over the
 * IM socket's call signalling; once answered it runs the call's media (PeerConnectionClient). The
 * call screens watch it through Observer. Everything runs on the main thread.
 */
public class CallManager implements WebRtcSessionListener {

    /** No call; calling out (not answered yet); an incoming call ringing; answered, connecting; connected. */
    public static final int IDLE = 0, CALLING = 1, RINGING = 2, CONNECTING = 3, CONNECTED = 4;
    /** Call types (the second value of the call screen's request / notify): 1 audio, 2 video. */
    public static final int AUDIO = 1, VIDEO = 2;
    /** Answers (respond): 1 reject, 2 accept, 3 busy. */
    public static final byte REJECT = 1, ACCEPT = 2, BUSY = 3;
    /** End codes (endCall): 1 hung up, 3 failed. */
    public static final byte HANG_UP = 1, FAILED = 3;

    public interface Observer {
        void onCallState(int state);

        void onCallDuration(long seconds);
    }

    private static final CallManager instance = new CallManager();

    public static CallManager getInstance() {
        return instance;
    }

    public final CallSignalClient signal = new CallSignalClient(this);
    public final List<Observer> observers = new ArrayList<>();
    public Context context;
    public Handler handler;
    public int state = IDLE;
    public int peerUid;
    public int callType;
    public boolean caller;
    public long connectedAt;
    public boolean muted;
    public AudioRoute audioRoute = AudioRoute.RECEIVER;
    public CallRenderers renderers;
    public PeerConnectionClient client;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state == CONNECTED) {
                for (Observer observer : new ArrayList<>(observers)) {
                    observer.onCallDuration(getDuration());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** At the app's start: hears the incoming calls from now on. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        observers.clear();
        finish();
        signal.register();
    }

    public int getState() {
        return state;
    }

    public int getPeerUid() {
        return peerUid;
    }

    public int getCallType() {
        return callType;
    }

    /** Seconds since the call connected. */
    public long getDuration() {
        return state == CONNECTED ? (SystemClock.elapsedRealtime() - connectedAt) / 1000 : 0;
    }

    public void attach(Observer observer) {
        observers.add(observer);
        observer.onCallState(state);
    }

    public void detach(Observer observer) {
        observers.remove(observer);
    }

    /** Calls uid (type AUDIO or VIDEO); nothing happens while another call is on. */
    public void dial(int uid, int type) {
        if (state != IDLE) {
            return;
        }
        peerUid = uid;
        callType = type;
        caller = true;
        setState(CALLING);
        if (!signal.invite(uid, type)) {
            ToastHelper.showShort("网络未连接");
            finish();
        }
    }

    /** The called side's answer to the ringing call: ACCEPT, REJECT or BUSY. */
    public void respond(byte result, String reason) {
        if (state != RINGING) {
            return;
        }
        signal.reply(result, reason);
        if (result == ACCEPT) {
            setState(CONNECTING);
            startMedia();
        } else {
            finish();
        }
    }

    /** Ends the call from this side: before an answer the caller cancels and the called side rejects. */
    public void hangUp() {
        if (state == CALLING) {
            signal.cancel();
            finish();
        } else if (state == RINGING) {
            respond(REJECT, null);
        } else {
            endCall(HANG_UP, null);
        }
    }

    public void endCall(byte code, String reason) {
        if (state == IDLE) {
            return;
        }
        signal.end(code, reason);
        finish();
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler switchHandler) {
        if (client != null) {
            client.switchCamera(switchHandler);
        } else {
            switchHandler.onCameraSwitchError("通话未接通");
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (client != null) {
            client.setAudioEnabled(!muted);
        }
    }

    public AudioRoute getAudioRoute() {
        return audioRoute;
    }

    public void setAudioRoute(AudioRoute route) {
        audioRoute = route;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(route == AudioRoute.SPEAKER);
    }

    /** The call screen's video views; they show the videos once the call's media runs. */
    public void setRenderers(CallRenderers renderers) {
        this.renderers = renderers;
        if (client != null) {
            client.setRenderers(renderers);
        }
    }

    private void setState(int newState) {
        state = newState;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onCallState(newState);
        }
    }

    private void startMedia() {
        CallConfig config = new CallConfig();
        config.micEnabled = true;
        config.cameraEnabled = callType == VIDEO;
        // A voice call keeps the route chosen while it rang.
        config.speakerOn = callType == VIDEO || audioRoute == AudioRoute.SPEAKER;
        client = new PeerConnectionClient(context, config, media, caller);
        client.setAudioEnabled(!muted);
        if (renderers != null) {
            client.setRenderers(renderers);
        }
        setAudioRoute(config.isSpeakerEnabled() ? AudioRoute.SPEAKER : AudioRoute.RECEIVER);
        if (caller) {
            client.createOffer();
        }
    }

    /** Back to no call: the media stops, the sound leaves the speaker and the screens close. */
    private void finish() {
        if (client != null) {
            client.close();
            client = null;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        handler.removeCallbacks(ticker);
        renderers = null;
        muted = false;
        audioRoute = AudioRoute.RECEIVER;
        setState(IDLE);
    }

    // WebRtcSessionListener: the signalling

    @Override
    public void onInvite(WxCall02Ntf msg) {
        if (state != IDLE) {
            signal.reply(BUSY, "busy");
            return;
        }
        peerUid = msg.fromuid;
        callType = msg.type;
        caller = false;
        setState(RINGING);
        CallActivity.startIncoming(context, new IntPair(msg.fromuid, msg.type));
    }

    @Override
    public void onReply(WxCall04ReplyNtf msg) {
        if (state != CALLING) {
            return;
        }
        if (msg.result == ACCEPT) {
            setState(CONNECTING);
            startMedia();
        } else {
            ToastHelper.showShort(msg.result == REJECT ? "对方已拒绝" : "对方忙");
            finish();
        }
    }

    /** The call was answered on another device of this user: it stops ringing here. */
    @Override
    public void onReplyRequest(WxCall03ReplyReqNtf msg) {
        if (state == RINGING) {
            finish();
        }
    }

    @Override
    public void onCancel(WxCall02_2CancelNtf msg) {
        if (state == RINGING && msg.fromuid == peerUid) {
            ToastHelper.showShort("对方已取消");
            finish();
        }
    }

    @Override
    public void onSessionDescription(SessionDescription sdp, boolean ok) {
        if (client == null) {
            return;
        }
        if (!ok) {
            endCall(FAILED, "bad sdp");
        } else if (sdp.type == SessionDescription.Type.OFFER) {
            client.answer(sdp);
        } else {
            client.setRemoteDescription(sdp);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate, boolean firstPolite) {
        if (client != null) {
            client.addRemoteIceCandidate(iceCandidate);
        }
    }

    @Override
    public void onEnd(WxCall14EndNtf msg) {
        if (state != IDLE) {
            ToastHelper.showShort("通话已结束");
            finish();
        }
    }

    @Override
    public void onClosed() {
        if (state != IDLE) {
            finish();
        }
    }

    @Override
    public void onFailure(Exception e) {
        Logger.error("call signalling: " + e);
        if (state != IDLE) {
            finish();
        }
    }

    /** Hears the call's media: sends its description and candidates, and marks the call connected. */
    public final PeerConnectionListener media = new PeerConnectionListener() {
        @Override
        public void onLocalDescription(SessionDescription sdp) {
            signal.sendDescription(sdp);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate, boolean polite) {
            signal.sendCandidate(iceCandidate, !polite);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            Logger.info("ice candidates removed: " + iceCandidates.length);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Logger.info("ice connection " + newState);
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            if (newState == PeerConnection.PeerConnectionState.CONNECTED && state == CONNECTING) {
                connectedAt = SystemClock.elapsedRealtime();
                setState(CONNECTED);
                handler.post(ticker);
            } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                endCall(FAILED, "connection failed");
            }
        }

        @Override
        public void onError(String message) {
            Logger.error("call media: " + message);
        }
    };
}
