/*
 * String constants naming events, exposed statically and through a single INSTANCE object. Each
 * value is the event name string itself, so editing it changes the event name, while renaming the
 * field changes only Java references.
 */
package torlelia;

import org.jetbrains.annotations.NotNull;

public final class EventNames {
    @NotNull
    public static final EventNames INSTANCE = new EventNames();

    @NotNull
    public static final String event2Name = "event_2";

    // 进入房间
    @NotNull
    public static final String roomEnterName = "room_enter";

    @NotNull
    public static final String liveFollowName = "live_follow";

    // 首购
    @NotNull
    public static final String dayFirstPurName = "day_first_pur";

    /**
     * 直播间发送弹幕
     */
    @NotNull
    public static final String liveCommentSendName = "live_comment_send";

    @NotNull
    public static final String appLogoutName = "app_logout";

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private EventNames() {
    }
}
