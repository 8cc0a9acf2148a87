/*
 * Collects OkHttp call lifecycle events into a text timeline, one line per event, each stamped
 * with the milliseconds elapsed since callStart. The nested factory creates a new logger for every
 * call, so the buffer and start time belong to that call alone. Most events add a label plus a
 * detail, such as the domain, resolved addresses, proxy, connection, handshake or byte count.
 * callEnd, callFailed and canceled add nothing.
 */
package com.solrino.base.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CallEventLogger extends EventListener {

    /**
     * Creating a fresh instance per call keeps concurrent calls from writing into one shared
     * buffer.
     */
    public static class CallEventLoggerFactory implements Factory {

        @NotNull
        @Override
        public EventListener create(@NotNull Call call) {
            return new CallEventLogger();
        }

    }

    /**
     * Timeline text for this call only. It grows with each event, starting with room for 1024
     * characters.
     */
    private final StringBuilder eventLog = new StringBuilder(1024);
    /**
     * OkHttp reports callStart before any other event of a call, so every later entry measures
     * from this value.
     */
    private long callStartTime;

    /**
     * Each entry starts on a new line with [ and the elapsed milliseconds, followed by the label.
     * For example, dnsStart 12 ms after callStart gives a line with 12, then dnsStart: and the
     * domain.
     */
    private void appendEvent(String msg) {
        eventLog.append("\n[")
                .append(System.currentTimeMillis() - callStartTime)
                .append("")
                .append(msg);
    }

    @Override
    public void callStart(@NotNull Call call) {
        callStartTime = System.currentTimeMillis();
        appendEvent("callStart:");
        eventLog.append(call.request());
    }

    @Override
    public void callEnd(@NotNull Call call) {
    }

    @Override
    public void callFailed(@NotNull Call call, @NotNull IOException ioe) {

    }

    @Override
    public void canceled(@NotNull Call call) {

    }

    @Override
    public void connectEnd(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy, @Nullable Protocol protocol) {
        appendEvent("connectEnd:");
        // protocol is nullable, and StringBuilder writes a null as the text null.
        eventLog.append(protocol);
    }

    @Override
    public void connectFailed(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy, @Nullable Protocol protocol, @NotNull IOException ioe) {
        appendEvent("connectFailed:");
        // Records both the possibly null protocol and the exception's string form, separated by /.
        eventLog.append(protocol).append(" / ").append(ioe);
    }

    @Override
    public void connectStart(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy) {
        appendEvent("connectStart:");
        eventLog.append(inetSocketAddress).append(" / ").append(proxy);
    }

    @Override
    public void connectionAcquired(@NotNull Call call, @NotNull Connection connection) {
        appendEvent("connectionAcquired:");
        eventLog.append(connection);
    }

    @Override
    public void connectionReleased(@NotNull Call call, @NotNull Connection connection) {
        appendEvent("connectionReleased:");
    }

    @Override
    public void dnsEnd(@NotNull Call call, @NotNull String domainName, @NotNull List<InetAddress> inetAddressList) {
        appendEvent("dnsEnd:");
        // Writes the list's string form, so all resolved addresses appear in one entry.
        eventLog.append(inetAddressList);
    }

    @Override
    public void dnsStart(@NotNull Call call, @NotNull String domainName) {
        appendEvent("dnsStart:");
        eventLog.append(domainName);
    }

    @Override
    public void proxySelectEnd(@NotNull Call call, @NotNull HttpUrl url, @NotNull List<Proxy> proxies) {
        appendEvent("proxySelectEnd:");
        eventLog.append(proxies);
    }

    @Override
    public void proxySelectStart(@NotNull Call call, @NotNull HttpUrl url) {
        appendEvent("proxySelectStart:");
        eventLog.append(url);
    }

    @Override
    public void requestBodyEnd(@NotNull Call call, long byteCount) {
        appendEvent("requestBodyEnd:");
        // byteCount is the number of request body bytes written, as reported by OkHttp.
        eventLog.append("byteCount=").append(byteCount);
    }

    @Override
    public void requestBodyStart(@NotNull Call call) {
        appendEvent("requestBodyStart:");
    }

    @Override
    public void requestFailed(@NotNull Call call, @NotNull IOException ioe) {
        appendEvent("requestFailed:");
        eventLog.append(ioe);
    }

    @Override
    public void requestHeadersEnd(@NotNull Call call, @NotNull Request request) {
        appendEvent("requestHeadersEnd:");
    }

    @Override
    public void requestHeadersStart(@NotNull Call call) {
        appendEvent("requestHeadersStart:");
    }

    @Override
    public void responseBodyEnd(@NotNull Call call, long byteCount) {
        appendEvent("responseBodyEnd:");
        eventLog.append("byteCount=").append(byteCount);
    }

    @Override
    public void responseBodyStart(@NotNull Call call) {
        appendEvent("responseBodyStart:");
    }

    @Override
    public void responseFailed(@NotNull Call call, @NotNull IOException ioe) {
        appendEvent("responseFailed:");
        eventLog.append(ioe);
    }

    @Override
    public void responseHeadersEnd(@NotNull Call call, @NotNull Response response) {
        appendEvent("responseHeadersEnd:");
    }

    @Override
    public void responseHeadersStart(@NotNull Call call) {
        appendEvent("responseHeadersStart:");
    }

    @Override
    public void secureConnectEnd(@NotNull Call call, @Nullable Handshake handshake) {
        appendEvent("secureConnectEnd:");
        // A null handshake is written as the text null.
        eventLog.append(handshake);
    }

    @Override
    public void secureConnectStart(@NotNull Call call) {
        appendEvent("secureConnectStart:");
    }

}
