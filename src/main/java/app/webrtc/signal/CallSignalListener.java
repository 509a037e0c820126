/*
 * Receives call-signaling notifications with one callback per message type: invite, reply request,
 * reply, cancel, SDP offer and answer, ICE offer and answer, and end. onFailure reports an
 * exception, and onClosed takes no arguments.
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

public interface CallSignalListener {
  void onInvite(WxCall02Ntf msg);

  void onReply(WxCall04ReplyNtf msg);

  void onReplyRequest(WxCall03ReplyReqNtf msg);

  void onCancel(WxCall02_2CancelNtf msg);

  /**
   * SDP and ICE messages come as offer and answer pairs, each with its own callback.
   */
  void onOfferSdp(WxCall06OfferSdpNtf msg);

  void onAnswerSdp(WxCall08AnswerSdpNtf msg);

  void onOfferIce(WxCall10OfferIceNtf msg);

  void onAnswerIce(WxCall12AnswerIceNtf msg);

  void onEnd(WxCall14EndNtf msg);

  void onFailure(Exception e);

  void onClosed();
}
