/*
 * Event-name constant for the blacklist page; INSTANCE is its only instance.
 */
package app.stats;

import org.jetbrains.annotations.NotNull;

public final class BlacklistPageEvent {
    @NotNull
    public static final String BLACKLIST_PAGE = "blacklist_page";
    @NotNull
    public static final BlacklistPageEvent INSTANCE = new BlacklistPageEvent();

    private BlacklistPageEvent() {
    }
}
