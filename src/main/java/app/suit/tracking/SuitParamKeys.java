/*
 * Holds five parameter-key strings as compile-time constants, so each reader gets the literal
 * built in. The private constructor leaves INSTANCE as the only object of the class.
 */
package app.suit.tracking;

import org.jetbrains.annotations.NotNull;

public final class SuitParamKeys {
    private SuitParamKeys() {}

    @NotNull
    public static final SuitParamKeys INSTANCE = new SuitParamKeys();

    @NotNull
    public static final String GOOD_ID_KEY = "goodid";

    @NotNull
    public static final String TAB_ID_KEY = "tabid";

    @NotNull
    public static final String ENTER_ID_KEY = "enterid";

    @NotNull
    public static final String SUIT_ID_KEY = "taozhuangid";

    @NotNull
    public static final String PAGE_TYPE_KEY = "pagetype";
}
