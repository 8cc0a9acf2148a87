/*
 * The layered createSocket reads the connection's Host header and opens a new TLS socket to the
 * same address and port. It sends that domain as SNI and throws unless the certificate matches the
 * domain. The other createSocket overloads and both cipher suite lists go straight to the
 * platform's default factory and do no Host handling.
 */
package com.solrino.sharedbox.dns;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets for a connection whose URL names an IP: the handshake sends the Host header's
 * domain as SNI, and the certificate is checked against that domain.
 */
class PinnedSslSocketFactory extends SSLSocketFactory {

    private static final String HOST_HEADER = "Host";

    /**
     * Its Host header is read inside createSocket, during connect, so the header must be set
     * before the connection connects.
     */
    private final HttpsURLConnection connection;

    PinnedSslSocketFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return defaultFactory().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return defaultFactory().getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket plainSocket, String host, int port, boolean autoClose) throws IOException {
        String peerHost = connection.getRequestProperty(HOST_HEADER);
        // With no Host header, the name passed in is used instead; for an IP URL that is the IP,
        // so the certificate would be checked against the IP.
        if (peerHost == null) {
            peerHost = host;
        }
        InetAddress address = plainSocket.getInetAddress();
        // The plain socket is used only for its remote address, and a fresh TLS socket replaces
        // it. It is closed here only when the caller handed over ownership.
        if (autoClose) {
            plainSocket.close();
        }
        // A handshake timeout of 0 means no timeout; setHostname, which sets SNI, is only
        // available on this platform factory type.
        SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        SSLSocket socket = (SSLSocket) factory.createSocket(address, port);
        // Enables every protocol the socket supports, not only the default set.
        socket.setEnabledProtocols(socket.getSupportedProtocols());
        factory.setHostname(socket, peerHost);
        // getSession runs the handshake and blocks until it ends. If the handshake fails, it
        // returns an invalid session rather than throwing, and the verify call below then rejects
        // that session.
        SSLSession session = socket.getSession();
        // The socket is closed before throwing, so a failed check does not leave it open.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(peerHost, session)) {
            socket.close();
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + peerHost);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return defaultFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return defaultFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return defaultFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return defaultFactory().createSocket(address, port, localAddress, localPort);
    }

    private static SSLSocketFactory defaultFactory() {
        return (SSLSocketFactory) SSLCertificateSocketFactory.getDefault(0);
    }
}
