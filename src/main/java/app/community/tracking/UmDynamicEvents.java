/*
 * Holds the event names for clicks in the community dynamic feed: the group, the dynamic itself,
 * and its share, comment and like actions.
 */
package app.community.tracking;

import org.jetbrains.annotations.NotNull;

public final class UmDynamicEvents {
    private UmDynamicEvents() {}

    @NotNull public static final String UM_EVENT_CLICK_GROUP = "Um_Event_click_community_dongtai_group";
    @NotNull public static final String UM_EVENT_CLICK_DYNAMIC = "Um_Event_click_community_dongtai";
    @NotNull public static final String UM_EVENT_CLICK_DYNAMIC_SHARE = "Um_Event_click_community_dongtai_share";
    @NotNull public static final String UM_EVENT_CLICK_DYNAMIC_COMMENT = "Um_Event_click_community_dongtai_comment";
    @NotNull public static final String UM_EVENT_CLICK_DYNAMIC_LIKE = "Um_Event_click_community_dongtai_like";

    /**
     * One instance made at class load, with no state.
     */
    @NotNull public static final UmDynamicEvents INSTANCE = new UmDynamicEvents();
}
