/*
 * Holds two consecutive request codes, 500056 and 500057, and a single shared instance; the
 * private constructor blocks any other instance.
 */
package app.route;

import org.jetbrains.annotations.NotNull;

/**
 * 请求号管理
 */

public final class ActivityRequestCodes {

    @NotNull
    public static final ActivityRequestCodes INSTANCE = new ActivityRequestCodes();
    public static final int REQUEST_CODE_FIRST = 500056;
    public static final int REQUEST_CODE_SECOND = 500057;

    private ActivityRequestCodes() {
    }
}
