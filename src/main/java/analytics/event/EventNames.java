/*
 * Gathers fixed lowercase snake_case event-name strings as static final constants, so every user
 * of a key shares one spelling. Because each one is a compile-time constant, Java copies the
 * literal into every calling class, so a changed value only reaches callers once they are
 * recompiled. The class also holds a single INSTANCE, but every key is static, so nothing depends
 * on that object's state.
 */
package analytics.event;

import org.jetbrains.annotations.NotNull;

/**
 * Final with a private constructor, so no subclass can exist and no instance besides INSTANCE.
 */
public final class EventNames {
    @NotNull
    public static final String AUDIO_COVER_PLAY_BUTTON_CLICK = "audio_cover_play_button_click";
    @NotNull
    public static final String BANNER_CLICK = "mw_banner_click";
    @NotNull
    public static final String BANNER_SHOW = "mw_banner_show";
    @NotNull
    public static final String CLICK_MUSIC_RECOMMEND_MUSIC = "click_music_recommend_music";
    @NotNull
    public static final String CLICK_PLAYLIST = "click_playlist";
    @NotNull
    public static final String CLICK_RADIOPLAY = "click_radioplay";
    @NotNull
    public static final String CREATOR_SHOW = "mw_creator_show";
    @NotNull
    public static final String EXPOSE_MUSIC_RECOMMEND_MUSIC = "expose_music_recommend_music";
    @NotNull
    public static final String EXPOSE_RADIOPLAY = "expose_radioplay";
    @NotNull
    public static final String HOME_CREATOR_SHOW = "home_creator_show";
    @NotNull
    public static final EventNames INSTANCE = new EventNames();
    @NotNull
    public static final String INDEX_DISCOVER_SHOW = "mw_index_discover_show";
    @NotNull
    public static final String INDEX_STORY_SHOW = "mw_index_story_show";
    @NotNull
    public static final String INDEX_MODULE_MORE_CLICK = "index_module_more_click";
    @NotNull
    public static final String QUEUE_ADD_CLICK = "queue_add_click";
    @NotNull
    public static final String PLAYLIST_COVER_SHOW = "playlist_cover_show";
    @NotNull
    public static final String RADIO_COVER_PLAY_BUTTON_CLICK = "radio_cover_play_button_click";
    @NotNull
    public static final String AUDIO_MODULE_LIST_SHOW = "audio_module_list_show";
    @NotNull
    public static final String MUSIC_TAG_LIST_SHOW = "music_tag_list_show";
    @NotNull
    public static final String MUSIC_TAG_LIST_FILTER_SHOW = "music_tag_list_filter_show";
    @NotNull
    public static final String MUSIC_TAG_LIST_SORT_SHOW = "music_tag_list_sort_show";
    @NotNull
    public static final String AUDIO_LIST_SHARE_CLICK = "audio_list_share_click";
    @NotNull
    public static final String MUSIC_TAG_EXPOSE = "music_tag_expose";
    @NotNull
    public static final String MUSIC_TAG_CLICK = "music_tag_click";
    @NotNull
    public static final String USER_CLICK = "user_click";
    @NotNull
    public static final String USER_EXPOSE = "user_expose";
    @NotNull
    public static final String MORE_FUNCTION_SHOW = "more_function_show";
    @NotNull
    public static final String MORE_PLAY_NEXT_CLICK = "more_play_next_click";
    @NotNull
    public static final String MORE_QUEUE_ADD_CLICK = "more_queue_add_click";
    @NotNull
    public static final String MORE_COLLECT_CLICK = "more_collect_click";
    @NotNull
    public static final String MORE_DETAILS_CLICK = "more_details_click";
    @NotNull
    public static final String MORE_SHARE_CLICK = "more_share_click";
    @NotNull
    public static final String MORE_REPORT_CLICK = "more_report_click";
    @NotNull
    public static final String MORE_PLAYLIST_ADD_CLICK = "more_playlist_add_click";
    @NotNull
    public static final String MUSIC_DETAIL_SHOW = "music_detail_show";
    @NotNull
    public static final String COLLECT_CLICK = "collect_click";
    @NotNull
    public static final String CLICK_RADIO_RED_BUTTON = "click_radio_redbigbutton";
    @NotNull
    public static final String CLICK_RADIO_LABEL = "click_radio_label";
    @NotNull
    public static final String USER_HEAD_CLICK = "cv_userhead_click";
    @NotNull
    public static final String FOLLOW_CLICK = "follow_click";
    @NotNull
    public static final String COMMENT_CLICK = "comment_click";
    @NotNull
    public static final String MUSIC_DETAIL_COMMENT_SHOW = "music_detail_comment_show";

    private EventNames() {
    }
}
