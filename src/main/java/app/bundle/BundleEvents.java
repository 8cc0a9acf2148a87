/*
 * Holds the event-name strings for the bundle sale flow as compile-time constants, alongside a
 * single INSTANCE that the private constructor keeps from being duplicated.
 */
package app.bundle;

import org.jetbrains.annotations.NotNull;

public final class BundleEvents {

    @NotNull
    public static final String TAOZHUANG_SALE_SHOW = "taozhuangsale_show";
    @NotNull
    public static final String TAOZHUANG_SALE_BUY_CLICK = "taozhuangsale_buyclick";
    @NotNull
    public static final String TAOZHUANG_WINDOW_BUY_CLICK = "taozhuangwindow_buyclick";
    @NotNull
    public static final String TAOZHUANG_BUY_SUCCESS = "taozhuang_buysuccess";

    @NotNull
    public static final BundleEvents INSTANCE = new BundleEvents();

    private BundleEvents() {
    }
}
