/*
 * Holds the socket's connection settings: address, port, timeout, SSL flag, and reconnect and
 * heartbeat intervals. Builder fills the timeout and intervals with defaults. After construction,
 * address, port, timeout and SSL can still be changed through setters, while the two intervals are
 * fixed.
 */
package app.socket;

import com.oblaria.imclient.model.ImSocket;

import java.util.ArrayList;
import java.util.List;

/** IM网络配置 */
public class SocketConfig {
    public String remoteIp; // IP
    public int remotePort; // 端口
    public int timeout; // 超时时间
    public final long reconnectInterval; // 重连间隔
    public final long heartBeatInterval; // 心跳间隔
    public boolean openSsl;

    /**
     * Static, so one list is shared by every config; nothing in this class reads or writes it.
     */
    public static List<ImSocket> sockets = new ArrayList<>();

    public SocketConfig(
            String remoteIp,
            int remotePort,
            int timeout,
            long reconnectInterval,
            long heartBeatInterval,
            boolean openSsl) {
        this.remoteIp = remoteIp;
        this.remotePort = remotePort;
        this.timeout = timeout;
        this.reconnectInterval = reconnectInterval;
        this.heartBeatInterval = heartBeatInterval;
        this.openSsl = openSsl;
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public long getReconnectInterval() {
        return reconnectInterval;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isOpenSsl() {
        return openSsl;
    }

    public void setOpenSsl(boolean openSsl) {
        this.openSsl = openSsl;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "IMConfig{"
                + "remoteIP='"
                + remoteIp
                + '\''
                + ", remotePort="
                + remotePort
                + ", timeout="
                + timeout
                + ", reconnectInterval="
                + reconnectInterval
                + ", heartBeatInterval="
                + heartBeatInterval
                + ", openSsl="
                + openSsl
                + '}';
    }

    /**
     * Only remote address and port are required. Timeout defaults to 15000, reconnect interval to
     * 3000 and heartbeat interval to 60000, with SSL on. Timeout and reconnect interval have no
     * setter here and can be changed only through their public fields before build.
     */
    public static class Builder {
        public int timeout = 15 * 1000;
        public long reconnectInterval = 3 * 1000;
        public long heartBeatInterval = 60 * 1000;
        public final String remoteIp;
        public final int remotePort;
        public boolean openSsl = true;

        public Builder(String remoteIp, int remotePort) {
            this.remoteIp = remoteIp;
            this.remotePort = remotePort;
        }

        public Builder setHeartBeatInterval(long heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
            return this;
        }

        public Builder setOpenSsl(boolean openSsl) {
            this.openSsl = openSsl;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public SocketConfig build() {
            return new SocketConfig(
                    remoteIp, remotePort, timeout, reconnectInterval, heartBeatInterval, openSsl);
        }
    }
}
