/*
 * Holds one event-name string constant with a single INSTANCE; the private constructor prevents
 * other instances.
 */
package app.noble;

import org.jetbrains.annotations.NotNull;

public final class NobleEvents {
    @NotNull
    public static final String NOBLEBUY_WINDOW_SHOW = "noblebuy_window_show";

    @NotNull
    public static final NobleEvents INSTANCE = new NobleEvents();

    private NobleEvents() {
    }
}
