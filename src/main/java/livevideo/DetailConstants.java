/*
 * Shared constants for detail pages: preference keys, "0"/"1" string flags, a page size, mode and
 * type codes, and tab names. It also holds process-wide static state, namely a current feed page
 * type and a timestamp that any caller can read or replace through static accessors.
 */
package livevideo;

import app.feed.FeedPageType;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetailConstants {
    @NotNull
    public static final String PLAY_DURATION_KEY = "play_video_duration";
    @NotNull
    public static final String INTERNAL_DOMAIN_KEY = "SP_KEY_INTERNAL_DOMAIN";
    @NotNull
    public static final String FLAG_OFF = "0";
    @NotNull
    public static final String FLAG_ON = "1";
    /**
     * Public and writable by any caller; starts at zero, as does count below.
     */
    @JvmField
    public static long duration = 0L;
    @JvmField
    public static int count = 0;
    public static final int PAGE_SIZE = 18;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    @NotNull
    public static final String TAB_TOPIC = "topic";
    @NotNull
    public static final String TAB_ALL = "all";
    @NotNull
    public static final String TAB_HOT = "hot";
    @NotNull
    public static final String TAB_TIME = "time";
    /**
     * Sole instance, built in the static block; the private constructor prevents others.
     */
    @NotNull
    public static final DetailConstants INSTANCE;
    /**
     * Starts as GROUP_DETAILS_DYNAMIC_HOT rather than null, though the setter accepts null.
     */
    @Nullable
    private static FeedPageType sCurrentType;
    /**
     * Stays zero until setTimestamp is called.
     */
    private static long sTimestamp;

    private DetailConstants() {
    }

    @Nullable
    public static final FeedPageType getCurrentType() {
        return sCurrentType;
    }

    public static final void setCurrentType(@Nullable FeedPageType type) {
        sCurrentType = type;
    }

    public static final long getTimestamp() {
        return sTimestamp;
    }

    public static final void setTimestamp(long timestamp) {
        sTimestamp = timestamp;
    }

    @JvmStatic
    public static void resetState() {

    }

    @JvmStatic
    public static void clearState() {

    }

    static {
        // Runs once at class load, so INSTANCE and the default type are set before any static
        // accessor returns.
        DetailConstants instance = new DetailConstants();
        INSTANCE = instance;
        sCurrentType = FeedPageType.GROUP_DETAILS_DYNAMIC_HOT;
    }
}
