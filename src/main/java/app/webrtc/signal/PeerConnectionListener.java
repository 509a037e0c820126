/*
 * Reports peer connection events: the local description, ICE candidates gathered or removed, ICE
 * and overall connection state changes, and errors as text.
 */
package app.webrtc.signal;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public interface PeerConnectionListener {

  void onLocalDescription(final SessionDescription sdp);

  void onIceCandidate(final IceCandidate iceCandidate, boolean polite);

  void onIceCandidatesRemoved(final IceCandidate[] iceCandidates);

  void onIceConnectionChange(final PeerConnection.IceConnectionState newState);

  void onConnectionChange(final PeerConnection.PeerConnectionState newState);

  void onError(String message);

}
