/*
 * Sends raw protocol bytes over a TCP socket to a host taken from PsAddressProvider. On every send
 * it checks the network type, and when Wi-Fi state changed it closes the socket and fetches a
 * fresh host. Result 0 keeps the socket open for the next call, while every other result closes
 * it, and some codes also switch hosts.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.Context;

import com.solrino.imsdk.core.refactor.services.DMSocket;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.IProtocolSender;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;
import com.solrino.imsdk.core.util.NetUtils;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.InputStream;

public class DMPostSocket extends DMSocket implements IProtocolSender {

    /**
     * Holds the Wi-Fi state seen on the previous send; it starts false, so the first send on Wi-Fi
     * counts as a change and reconnects.
     */
    private boolean isSsl;
    private HostInfo host;
    private static final String TAG = "DMPostSocket";

    public DMPostSocket(final Context context) {
        super(context);
    }

    @Override
    public void close() {
        super.closeSocket();
    }

    @Override
    public InputStream response() {
        return super.getBinaryResponse();
    }

    /**
     * Null or empty data returns 6 without touching the socket or the host.
     */
    @Override
    public int send(final byte[] data, final long socketTimeOut) {
        int errorCode = 0;
        if (null == data || data.length == 0) {
            errorCode = 6;
            return errorCode;
        }
        boolean isWifi = NetUtils.isWifi(mContext);
        UXSDKLog.d("Dispatcher, current network is isWifi" + isWifi);
        // network type changed, reconnect to a fresh host
        if (isWifi != isSsl) {
            isSsl = isWifi;
            closeSocket();
            host = null;
        }

        if (null == host) {
            host =
                    PsAddressProvider.instance().getTcpHost();
        }

        errorCode = send(data, this.host, socketTimeOut);

        // Example: 5 marks the current host as failed and fetches a new one, 1 fetches a new host
        // without marking, and 100 or any other nonzero code keeps the host; all of these fall
        // through to closeSocket().
        switch (errorCode) {
            case 0:
                return 0;
            case 5:
                this.host.increaseFailed();
                this.host =
                        PsAddressProvider.instance().getTcpHost();
                errorCode = 5;
                break;
            case 1:
                this.host =
                        PsAddressProvider.instance().getTcpHost();
                errorCode = 1;
                break;
            case 100:
                errorCode = 100;
                break;
        }
        closeSocket();
        return errorCode;
    }
}
