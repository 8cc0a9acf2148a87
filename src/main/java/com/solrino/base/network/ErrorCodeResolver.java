/*
 * Maps a failure thrown during a request to one int code: an HTTP error keeps its status code,
 * known network, TLS, parsing and argument exceptions get fixed codes from 10001 to 10010, and
 * anything else gets 10000. Checks run top to bottom and the first match wins, so a subclass must
 * be tested before its superclass.
 */
package com.solrino.base.network;

import app.appinit.AppResources;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import net.lanvotro.NetworkUtils;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ErrorCodeResolver {
    private static final int ERROR_UNKNOWN = 10000;
    private static final int ERROR_NETWORK_FALLBACK = 10001;
    private static final int ERROR_DNS_OFFLINE  = 10002;
    private static final int ERROR_CONNECT_OFFLINE  = 10003;
    private static final int ERROR_CONNECT_TIMEOUT  = 10004;
    private static final int ERROR_SOCKET_TIMEOUT  = 10005;
    private static final int ERROR_SOCKET  = 10006;
    private static final int ERROR_SSL = 10007;
    private static final int ERROR_CERTIFICATE = 10008;
    private static final int ERROR_PARSE = 10009;
    private static final int ERROR_ARGUMENT  = 10010;

    /**
     * A null throwable fails every instanceof test and yields 10000. Only the throwable itself is
     * tested, not its cause, so a certificate failure wrapped inside an SSLHandshakeException maps
     * to 10007, not 10008.
     */
    public static int toErrorCode(Throwable throwable) {
        int errCode;
        if (throwable instanceof HttpException) {
            errCode = ((HttpException) throwable).code();
        } else if (throwable instanceof UnknownHostException) {
            // Checks current connectivity: with a connection this DNS failure gives 10002, and
            // without one it gives 10001, the same code as the offline case of ConnectException.
            errCode = NetworkUtils.isConnected(AppResources.getInstance().getContext()) ? ERROR_DNS_OFFLINE : ERROR_NETWORK_FALLBACK;
        } else if (throwable instanceof ConnectException) {
            errCode = NetworkUtils.isConnected(AppResources.getInstance().getContext()) ? ERROR_CONNECT_OFFLINE : ERROR_NETWORK_FALLBACK;
        } else if (throwable instanceof ConnectTimeoutException) {
            errCode = ERROR_CONNECT_TIMEOUT;
        } else if (throwable instanceof SocketTimeoutException) {
            errCode = ERROR_SOCKET_TIMEOUT;
        } else if (throwable instanceof SocketException) {
            errCode = ERROR_SOCKET;
        } else if (throwable instanceof SSLHandshakeException) {
            errCode = ERROR_SSL;
        } else if (throwable instanceof CertPathValidatorException) {
            errCode = ERROR_CERTIFICATE;
        } else if (throwable instanceof JsonParseException) {
            errCode = ERROR_PARSE;
        } else if (throwable instanceof IllegalArgumentException) {
            errCode = ERROR_ARGUMENT;
        } else {
            errCode = ERROR_UNKNOWN;
        }

        return errCode;
    }
}
