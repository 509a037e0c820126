/*
 * Lets a connector be bound to the callback that receives its socket events.
 */
package app.socket;

import app.protocol.Packet;

public interface SocketConnector<P extends Packet> {

    /**
     * 绑定回调
     *
     * @param callback
     */
    void attach(SocketCallback<P> callback);
}
