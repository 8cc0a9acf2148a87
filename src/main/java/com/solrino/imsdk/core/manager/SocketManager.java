/*
 * Opens the client's network socket, either a plain TCP connection or a TLS connection layered on
 * one, and returns it already connected. getSinaLiveSdkSocket picks TLS when a trust-manager array
 * is passed and plain TCP when it is null. Both paths bound the connect by timeOut and set the
 * read timeout to 0, so reads block until data arrives or the socket closes. A single shared
 * instance comes from the lazy holder.
 */
package com.solrino.imsdk.core.manager;

import android.content.Context;

import com.solrino.imsdk.im.UXSDKLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SocketManager {
    private static final String TAG = "SocketManager";
    final String proxyHost = "10.221.20.122";
    final int proxyPort = 1080;
    String username = null;

    /**
     * Connects a plain socket within the timeout, then layers TLS over it with autoClose true, so
     * that closing the TLS socket also closes the plain one.
     */
    private Socket initSslSocket(String host, int port, TrustManager[] trustAllCerts, int timeOut) throws Exception {
        Socket plain = null;
        try {
            SSLSocket socket = null;
            SSLSocketFactory sslSocketFactory = null;
            SSLContext sc = SSLContext.getInstance("TLS");
            // null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
            plain = new Socket();
            plain.connect(new InetSocketAddress(host, port), timeOut);
            socket = (SSLSocket) sslSocketFactory.createSocket(plain, host, port, true);
            socket.setSoTimeout(0);
            socket.startHandshake();
            // SSLSocket does not check the host name itself, so the peer certificate is matched
            // against host here; on a mismatch the socket is closed and SSLPeerUnverifiedException
            // is thrown.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
                socket.close();
                throw new SSLPeerUnverifiedException("host name does not match certificate: " + host);
            }
            UXSDKLog.d("wesyncmanager ssl 非代理初始化成功");
            return socket;
        }catch (Exception e){
            UXSDKLog.d("init ssl socket exception:"+e.getMessage());
            // On any failure the plain socket is closed before the exception is rethrown to the
            // caller.
            if (plain != null) {
                try {
                    plain.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
    }

    /**
     * 非ssl协议，不经过代理。
     */
    private Socket initTcpSocket(String host, int port, int timeOut) throws IOException {
        Socket socket = null;
        // The read timeout is set before connecting; a timeOut of 0 lets Socket.connect wait
        // without limit, and any IOException is logged and rethrown.
        try {
            socket = new Socket();
            InetSocketAddress inetAddr = new InetSocketAddress(host,
                    port);
            socket.setSoTimeout(0);
            socket.connect(inetAddr, timeOut);
            UXSDKLog.d("wesyncmanager tcp 非代理初始化成功");
        } catch (SocketException e) {
            UXSDKLog.d("init tcp socket exception:"+e.getMessage());
            throw e;
        }catch (IOException e){
            UXSDKLog.d("init tcp socket exception:"+e.getMessage());
            throw e;
        }
        return socket;
    }

    public Socket getSinaLiveSdkSocket(Context context, String host, int port,
            TrustManager[] trustAllCerts, int timeOut) throws Exception {
        Socket socket = null;
        long start = System.currentTimeMillis();

        // A null array selects plain TCP.
        if (trustAllCerts != null) { // 表示这是ssl
            long sslBegin = System.currentTimeMillis();
            socket = initSslSocket(host, port, trustAllCerts, timeOut);
        } else {
            long tcpBegin = System.currentTimeMillis();
            socket = initTcpSocket(host, port, timeOut);
        }
        return socket;
    }

    private SocketManager() {
    }

    private static class LazyHolder {
        static SocketManager instance = new SocketManager();
    }

    public static SocketManager instance() {
        return LazyHolder.instance;
    }

}
