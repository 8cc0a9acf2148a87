/*
 * Holds two string keys for the SSL check, one for its switch and one for its API info.
 */
package app.ssl;

import org.jetbrains.annotations.NotNull;

/**
 * SSL常量
 */
public final class SslConstants {
    
    @NotNull
    public static final SslConstants INSTANCE = new SslConstants();
    
    /**
     * Private, so INSTANCE stays the sole instance.
     */
    private SslConstants() {}
    
    /** 开关key */
    @NotNull
    public static final String SSL_CHECK = "SSLCheck";

    /** ssl接口信息key */
    @NotNull
    public static final String SSL_API_INFO = "SSLApiInfo";
}
