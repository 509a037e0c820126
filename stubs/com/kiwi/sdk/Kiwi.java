package com.kiwi.sdk;

/**
 * Stand-in for the Kiwi SDK (not served by any registry): it maps the app's server names to a
 * local address. Every name maps to the chat server given by the system property chat.server
 * (host:port, default 127.0.0.1:18080, the stand-in server of stubs/stubserver); the IM socket
 * names (ending in "s.com") map to port + 1.
 */
public final class Kiwi {

    public static int RestartAllServer() {
        return 0;
    }

    /**
     * Writes the local ip and port for a server name; returns 0, or -1 when the setting is unusable.
     */
    public static int ServerToLocal(String name, StringBuffer ip, StringBuffer port) {
        String server = System.getProperty("chat.server", "127.0.0.1:18080");
        int colon = server.lastIndexOf(':');
        if (name == null || colon <= 0) {
            return -1;
        }
        int p;
        try {
            p = Integer.parseInt(server.substring(colon + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
        if (name.endsWith("s.com")) {
            p++;
        }
        ip.setLength(0);
        ip.append(server, 0, colon);
        port.setLength(0);
        port.append(p);
        return 0;
    }
}
