package com.solrino.imsdk.core.refactor.post;

import android.content.Context;

import com.solrino.imsdk.core.manager.SocketManager;
import com.solrino.imsdk.core.refactor.services.HostInfo;

import java.net.Socket;

import javax.net.ssl.TrustManager;

/**
 * Opens the socket for a host: TLS for an SSL host, plain TCP otherwise (through SocketManager,
 * which takes a non-null trust-manager array as the TLS choice).
 */
public class SocketFactory {

    private static final int CONNECT_TIME_OUT = 20 * 1000;

    private SocketFactory() {
    }

    public static Socket create(Context context, HostInfo hostInfo) throws Exception {
        if (hostInfo == null) {
            throw new IllegalArgumentException("no host");
        }
        TrustManager[] tls = hostInfo.getHostType() == HostInfo.TYPE_SSL ? new TrustManager[0] : null;
        return SocketManager.instance().getSinaLiveSdkSocket(context, hostInfo.getHost(), hostInfo.getPort(),
                tls, CONNECT_TIME_OUT);
    }
}
