/*
 * Holds nine result codes as string constants, so matching must compare text, for example
 * "0".equals(code), not integers.
 */
package app.ssl;

import org.jetbrains.annotations.NotNull;

/**
 * SSL结果码常量
 */
public final class ResultCode {
    
    /**
     * Shared stateless instance; every constant is static.
     */
    @NotNull
    public static final ResultCode INSTANCE = new ResultCode();
    
    /**
     * Private, so INSTANCE is the only instance.
     */
    private ResultCode() {}
    
    @NotNull
    public static final String CODE_1003 = "1003";

    @NotNull
    public static final String CODE_1005 = "1005";

    @NotNull
    public static final String CODE_1006 = "1006";

    @NotNull
    public static final String CODE_1007 = "1007";

    @NotNull
    public static final String CODE_0 = "0";

    @NotNull
    public static final String CODE_1 = "1";

    @NotNull
    public static final String CODE_2 = "2";

    @NotNull
    public static final String CODE_3 = "3";

    @NotNull
    public static final String CODE_4 = "4";
}
