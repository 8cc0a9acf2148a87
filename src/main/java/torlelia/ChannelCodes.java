/*
 * String constants for channel codes and a currency code. They are reachable statically or through
 * the single INSTANCE object.
 */
package torlelia;

import org.jetbrains.annotations.NotNull;

/**
 * 渠道代码
 */
public final class ChannelCodes {
    @NotNull
    public static final ChannelCodes INSTANCE = new ChannelCodes();


    @NotNull
    public static final String  csjChannel = "csj";

    /**
     * 自定义渠道
     */
    @NotNull
    public static final String customChannel = "custom";

    /**
     * cny货币
     */
    @NotNull
    public static final String cnyCurrency = "CNY";

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private ChannelCodes() {
    }
}
