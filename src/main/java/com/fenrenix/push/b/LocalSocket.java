package com.fenrenix.push.b;

/**
 * 网关 locate 返回的推送服务器 socket 地址
 */
public class LocalSocket {
    final String host;
    final int port;

    public LocalSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public boolean isAvailable() {
        return host != null && host.length() > 0 && port > 0;
    }
}
