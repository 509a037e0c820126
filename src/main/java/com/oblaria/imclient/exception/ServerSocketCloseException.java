/*
 * Signals a closed server socket as an IOException carrying only a message.
 */
package com.oblaria.imclient.exception;

import java.io.IOException;

public class ServerSocketCloseException extends IOException {
    public ServerSocketCloseException(String msg) {
        super(msg);
    }
}
