package com.solrino.im.core;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.refactor.push.DMPushEngine;

/**
 * The IM module's entry: its screen configuration and the state of the IM long connection.
 */
public class ImCore {

    private static final ImCore INSTANCE = new ImCore();

    private final ImConfig mConfig = new ImConfig();
    private final Connection mConnection = new Connection();

    /** The IM long connection of the IM SDK's push engine. */
    public static class Connection {
        /** True while the connection is being opened (the push loop runs but is not receiving yet). */
        public boolean isConnecting() {
            DMPushEngine engine = WBIMLiveClient.getInstance().getPushEngine();
            return engine != null && engine.isConnecting();
        }
    }

    private ImCore() {
    }

    public static ImCore getInstance() {
        return INSTANCE;
    }

    public ImConfig getConfig() {
        return mConfig;
    }

    public Connection getConnection() {
        return mConnection;
    }
}
