/*
 * Keeps process-wide, in-memory state for a follow guide through one instance whose data all sits
 * in static fields. Those fields are a lazily built list of uids already shown the guide, a
 * current uid string and a last-show time. Callers ask shouldShow before showing and call
 * markShown afterwards. Nothing here removes entries, so the list lasts as long as the class stays
 * loaded.
 */
package app.follow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowGuideManager {
    private FollowGuideManager() {
    }

    @NotNull
    public static final FollowGuideManager INSTANCE = new FollowGuideManager();
    @NotNull
    private static final String TAG = "UserProfileFollowGuideShowManager";

    // 用户 ID
    @Nullable
    private static String currentUid = null;
    // 上次展示时间
    private static long lastShowTime = 0L;

    // 记录已展示过关注引导的用户 uid
    @NotNull
    private static final Lazy shownIds$delegate
            = LazyKt.lazy(() -> new ArrayList<Long>());

    /**
     * The list is built on first use through kotlin's lazy, whose default mode synchronizes that
     * one-time initialization.
     */
    private List<Long> getShownIds() {
        return (List) shownIds$delegate.getValue();
    }

    /**
     * 标记某个用户已进行过 Follow 引导
     */
    public final void markShown(long uid) {
        // Duplicates are not checked, so marking a uid twice adds two entries. contains still
        // finds it either way.
        getShownIds().add(uid);
    }

    /**
     * 判断是否应对某个 uid 展示关注引导
     */
    public final boolean shouldShow(long uid) {
        // Zero and negative uids are never shown the guide, whatever the list holds.
        if (uid <= 0L) {
            return false;
        } else {
            return !getShownIds().contains(uid);
        }
    }

    public final long getLastShowTime() {
        return lastShowTime;
    }

    @Nullable
    public final String getCurrentUid() {
        return currentUid;
    }

    public final void setLastShowTime(long value) {
        lastShowTime = value;
    }

    public final void setCurrentUid(@Nullable String value) {
        currentUid = value;
    }
}
