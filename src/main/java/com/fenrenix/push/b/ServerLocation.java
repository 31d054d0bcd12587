package com.fenrenix.push.b;

/**
 * The push server's socket address, as the gateway's locate returns it
 */
public class ServerLocation {
    final String host;
    final int port;

    public ServerLocation(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public boolean isAvailable() {
        return host != null && host.length() > 0 && port > 0;
    }
}
