/*
 * Names the string keys of an SSL check response: results, subcode, error code, error message and
 * success flag.
 */
package app.ssl;

import org.jetbrains.annotations.NotNull;

/**
 * SSL响应Key常量
 */
public final class SslResponseKeys {
    
    /**
     * Shared instance that holds no state, because every key is static.
     */
    @NotNull
    public static final SslResponseKeys INSTANCE = new SslResponseKeys();
    
    private SslResponseKeys() {}
    
    /** 计算结果 */
    @NotNull
    public static final String CALCULATION_RESULTS = "calculationResults";

    /** 子错误码 */
    @NotNull
    public static final String SUBCODE = "subcode";

    /** 错误码 */
    @NotNull
    public static final String ERROR_CODE = "errorCode";

    /** 错误信息 */
    @NotNull
    public static final String ERROR_MSG = "errorMsg";

    /** 成功 */
    @NotNull
    public static final String SSL_SUCCESS = "SSLSuccess";
}
