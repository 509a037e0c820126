/*
 * Combines call notifications with connection results. Invite, reply, cancel and end arrive as
 * their message objects, while SDP and ICE arrive as WebRTC SessionDescription and IceCandidate
 * values, alongside onClosed and onFailure.
 */
package app.webrtc.signal;

import com.oblaria.imclient.model.body.webrtc.WxCall02Ntf;
import com.oblaria.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall14EndNtf;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface WebRtcSessionListener {

  void onInvite(WxCall02Ntf msg);

  /**
   * Unlike CallSignalListener, offer and answer SDP share this single callback, just as all ICE
   * candidates share onIceCandidate.
   */
  void onSessionDescription(SessionDescription sdp, boolean ok);

  void onCancel(WxCall02_2CancelNtf msg);

  void onEnd(WxCall14EndNtf msg);

  void onIceCandidate(IceCandidate iceCandidate, boolean firstPolite);

  void onReply(WxCall04ReplyNtf msg);

  void onReplyRequest(WxCall03ReplyReqNtf msg);

  void onClosed();

  void onFailure(Exception e);
}
