/*
 * Groups three string key constants under one class with a single INSTANCE; the private
 * constructor stops any other instance from being created.
 */
package app.bundle;

import org.jetbrains.annotations.NotNull;

public final class BundleKeys {

    @NotNull
    public static final String TAOZHUANG_ID = "taozhuangid";

    @NotNull
    public static final String BUY_TYPE = "buyType";

    @NotNull
    public static final String COLOR = "color";

    @NotNull
    public static final BundleKeys INSTANCE = new BundleKeys();

    private BundleKeys() {
    }
}
