/*
 * Resolves the server endpoints the SDK connects to: a TCP host, an SSL host and an HTTP
 * message-fetch URL, each returned as a new HostInfo. Every lookup opens the private preference
 * file named by LIVE_SP_NAME through the context held by WBIMLiveClient, so that client must
 * already have a context. When the debug-enable flag in that file is true, stored host and port
 * values replace the built-in defaults. getTcpHost checks Constants.IS_CHAT_ROOM first and, when
 * it is set, uses the request URL and port from Constants instead. The singleton is created lazily
 * through a holder class.
 */
package com.solrino.imsdk.core.refactor.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.util.Constants;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.ArrayList;
import java.util.List;

public class PsAddressProvider {

    /**
     * Not final, so a value assigned at runtime is used by every later getHostInfo call, both as
     * the normal endpoint and as the fallback when the debug host key is absent.
     */
    public static String IM_SERVER_HOST = "uim.im-server.example";
    public static final String LIVE_SP_NAME = "project_mode_live";

    public static final String KEY_LIVE_PS_DEBUG_ENABLE = "project_live_ps_debug_enable";
    public static final String KEY_LIVE_PS_DEBUG_HOST = "project_live_ps_debug_host";
    public static final String KEY_LIVE_PS_DEBUG_PORT = "project_live_ps_debug_port";

    public static final String KEY_LIVE_SSL_DEBUG_HOST = "project_live_ssl_debug_host";
    public static final String KEY_LIVE_SSL_DEBUG_PORT = "project_live_ssl_debug_port";

    public static final String KEY_LIVE_REPLAY_DEBUG_HOST = "project_live_replay_debug_host";
    public static final String KEY_LIVE_REPLAY_DEBUG_PORT = "project_live_replay_debug_port";

    /**
     * Holder idiom: the JVM initialises this class only on the first instance() call, which gives
     * thread-safe lazy creation without locking.
     */
    private static class LazyHolder {
        private static PsAddressProvider instance = new PsAddressProvider();

        static {
            List<HostInfo> psDevServerAddrList = new ArrayList<>();
            psDevServerAddrList.add(new HostInfo(IM_SERVER_HOST, 12580, 1));

            List<HostInfo> replayServerAddrList = new ArrayList<>();
            replayServerAddrList.add(new HostInfo("http://203.0.113.10:38080"));
        }
    }

    public static PsAddressProvider instance() {
        return LazyHolder.instance;
    }

    /**
     * Preferences are read on each call rather than cached, so toggling the debug flag takes
     * effect on the next lookup. With the flag on but no stored port, the port falls back to
     * 12580.
     */
    private static HostInfo getHostInfo() {
        SharedPreferences preferences =
                WBIMLiveClient.getInstance().getContext().getSharedPreferences(LIVE_SP_NAME,
                        Context.MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean(KEY_LIVE_PS_DEBUG_ENABLE, false)) {
            String host = preferences.getString(KEY_LIVE_PS_DEBUG_HOST,
                    IM_SERVER_HOST);
            int port = preferences.getInt(KEY_LIVE_PS_DEBUG_PORT, 12580);
            return new HostInfo(host, port, 1);
        } else {
            UXSDKLog.d("getHostInfo host = " + IM_SERVER_HOST);
            return new HostInfo(IM_SERVER_HOST, 12580, 1);
        }
    }

    /**
     * The chat-room flag takes precedence over the debug preferences; when it is set, preferences
     * are not read at all.
     */
    public HostInfo getTcpHost() {
        if(Constants.IS_CHAT_ROOM){
            return new HostInfo(Constants.REQUEST_URL, Constants.REQUEST_PORT, 1);
        }
      return getHostInfo();
    }

    public HostInfo getSSLHostInfo() {
        SharedPreferences preferences =
                WBIMLiveClient.getInstance().getContext().getSharedPreferences(LIVE_SP_NAME,
                        Context.MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean(KEY_LIVE_PS_DEBUG_ENABLE, false)) {
            String sslHost = preferences.getString(KEY_LIVE_PS_DEBUG_HOST,
                    "203.0.113.10");
            int sslPort = preferences.getInt(KEY_LIVE_PS_DEBUG_PORT, 8080);
            return new HostInfo(sslHost, sslPort, 2);
        } else {
            return new HostInfo("203.0.113.10", 38080, 2);
        }
    }

    public HostInfo getHTTPHost() {
        SharedPreferences preferences =
                WBIMLiveClient.getInstance().getContext().getSharedPreferences(LIVE_SP_NAME,
                        Context.MODE_PRIVATE);
        // In debug mode the URL is concatenated from the https scheme, the stored replay host, a
        // colon, the stored replay port and a fixed message path, so only host and port can vary.
        if (preferences != null && preferences.getBoolean(KEY_LIVE_PS_DEBUG_ENABLE, false)) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://")
                    .append(preferences.getString(KEY_LIVE_REPLAY_DEBUG_HOST, "barrage.api" +
                            ".example"))
                    .append(":")
                    .append(preferences.getInt(KEY_LIVE_REPLAY_DEBUG_PORT, 38080))
                    .append("/barrage/get_messages.json");

            return new HostInfo(sb.toString());
        } else {
            return new HostInfo("https://barrage.api.example:38080/barrage/get_messages.json");
        }
    }
}
