/*
 * Two follow actions: a result callback and a request click. ENTRIES wraps values() once, and
 * getEntries returns that shared list.
 */
package app.person.state;

import org.jetbrains.annotations.NotNull;

public enum FollowAction {
    FollowResult,//关注结果回调
    FollowClick; //关注请求

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<FollowAction> getEntries() {
        return ENTRIES;
    }
}
