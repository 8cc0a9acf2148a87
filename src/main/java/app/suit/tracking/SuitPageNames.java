/*
 * Holds two page-path strings as constants. The private constructor leaves INSTANCE as the class's
 * only object.
 */
package app.suit.tracking;

import org.jetbrains.annotations.NotNull;

public final class SuitPageNames {
    private SuitPageNames() {}

    @NotNull
    public static final SuitPageNames INSTANCE = new SuitPageNames();

    @NotNull
    public static final String SUIT_PAGE_PATH = "zhuangbanpage";

    @NotNull
    public static final String SET_COVER_PAGE_PATH = "setcover_page";
}
