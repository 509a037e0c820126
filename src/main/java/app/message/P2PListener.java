package app.message;

import com.base.chat.feature.session.p2p.P2PSessionActivity;

/**
 * Attached only to a one-to-one chat screen.
 */
public interface P2PListener extends MsgType {
    void attachP2PSession(P2PSessionActivity activity);
}
