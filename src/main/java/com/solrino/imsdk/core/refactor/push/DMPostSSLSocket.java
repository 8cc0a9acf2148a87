/*
 * Sends a packed request over a TLS connection held by DMSocket, then hands back that connection's
 * binary response stream. The host is fetched lazily and kept until a connect fails.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.Context;

import com.solrino.imsdk.core.refactor.services.DMSocket;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.IProtocolSender;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;

import java.io.InputStream;

/**
 * Post channel over TLS to the SSL host of PsAddressProvider.
 */
public class DMPostSSLSocket extends DMSocket implements IProtocolSender {

    private HostInfo mHost;

    public DMPostSSLSocket(Context context) {
        super(context);
    }

    @Override
    public int send(byte[] data, long tid) {
        // An empty or null packet is refused before any host lookup or connect.
        if (data == null || data.length == 0) {
            return BUILD_FAILED;
        }
        // The host is fetched only when none is cached, so repeated sends reuse the same SSL host.
        if (mHost == null) {
            mHost = PsAddressProvider.instance().getSSLHostInfo();
        }
        int result = send(data, mHost, tid);
        // After a connect failure the host is marked failed and dropped, so the next send asks
        // PsAddressProvider for a host again.
        if (result == CONNECT_FAILED) {
            mHost.increaseFailed();
            mHost = null;
        }
        return result;
    }

    @Override
    public InputStream response() {
        return getBinaryResponse();
    }

    @Override
    public void close() {
        closeSocket();
    }
}
