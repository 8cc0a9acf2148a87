/*
 * Eager singleton: the private constructor leaves INSTANCE as the only instance, and it holds no
 * state.
 */
package app.gift.api;

import org.jetbrains.annotations.NotNull;

public final class ApiInstanceHolder {

    @NotNull
    public static final ApiInstanceHolder INSTANCE = new ApiInstanceHolder();

    private ApiInstanceHolder() {
    }
}
