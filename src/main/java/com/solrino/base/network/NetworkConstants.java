/*
 * Holds string constants for the network layer; the private constructor makes INSTANCE the only
 * instance.
 */
package com.solrino.base.network;

import org.jetbrains.annotations.NotNull;

public final class NetworkConstants {
    @NotNull
    public static final NetworkConstants INSTANCE = new NetworkConstants();

    @NotNull
    public static final String NO_LOG_TAG = "no_log";

    /**
     * API服务中接口请求的token标签
     */
    @NotNull
    public static final String AUTH_TOKEN_HEADER = "x-auth-token";


    /**
     * 仅允许私有构造
     */
    private NetworkConstants() {
    }
}
