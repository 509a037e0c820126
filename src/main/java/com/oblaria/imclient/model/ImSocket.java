/*
 * Wraps one IM connection's socket. close() shuts the socket and swallows any IOException, so
 * callers never handle a failed close.
 */
package com.oblaria.imclient.model;

import java.io.IOException;
import java.net.Socket;

/**
 * 一条 IM 连接
 */
public class ImSocket {
    public final Socket socket;

    public ImSocket(Socket socket) {
        this.socket = socket;
    }

    public Socket getSocket() {
        return socket;
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
