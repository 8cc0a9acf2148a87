/*
 * Holds string key constants such as buyType, tabid and goodid; the private constructor leaves
 * INSTANCE as the only instance.
 */
package alvenor;

import org.jetbrains.annotations.NotNull;

public final class AlveNorParams {
    @NotNull public static final AlveNorParams INSTANCE = new AlveNorParams();
    /**
     * Unlike the other keys here, this one is camel-cased rather than all lowercase.
     */
    @NotNull public static final String BUY_TYPE = "buyType";
    @NotNull public static final String ENTER_SOURCE_TYPE = "entersourcetype";
    @NotNull public static final String PAGE_TYPE = "pagetype";
    @NotNull public static final String TAB_ID = "tabid";
    @NotNull public static final String GOODS_ID = "goodid";
    @NotNull public static final String SHELL_PRICE = "shellprice";
    @NotNull public static final String PERIOD = "period";

    private AlveNorParams() {
    }
}
