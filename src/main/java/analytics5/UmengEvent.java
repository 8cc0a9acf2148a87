/*
 * Defines a second set of event-id strings, separate from StatEvent, in a final class whose
 * private constructor leaves INSTANCE as its only object. The ids use two spellings. The radio and
 * feeding-list ids carry the Um_Event_ prefix. RANK_CENTER_SHOW, SUPPORTRANKING_HIDE and every id
 * from ADD_BLACKLIST_WINDOWSHOW_CLICK onward have no prefix.
 */
package analytics5;

import org.jetbrains.annotations.NotNull;

/**
 * file: UmengEvent
 *
 * UM Event Ids
 *
 */
public final class UmengEvent {

    @NotNull
    public static final UmengEvent INSTANCE = new UmengEvent();

    private UmengEvent() {

    }

    @NotNull
    public final static String CLICK_LIST_RADIO = "Um_Event_click_list_radio";
    @NotNull
    public final static String RADIO_FEEDING_LIST_SHOW = "Um_Event_radio_feeding_list_show";
    @NotNull
    public final static String RADIO_FEEDING_LIST_CLICK_RADIO = "Um_Event_radio_feeding_list_click_radio";
    @NotNull
    public final static String RADIO_FEEDING_LIST_CLICK_PROFILE = "Um_Event_radio_feeding_list_click_profile";
    @NotNull
    public final static String RADIO_FEEDING_LIST_CLICK_LIST = "Um_Event_radio_feeding_list_click_list";
    /**
     * Same string as StatEvent.RANK_CENTER_SHOW, but a separate constant, so editing one leaves
     * the other unchanged.
     */
    @NotNull
    public final static String RANK_CENTER_SHOW = "rank_center_show";
    @NotNull
    public final static String RADIOPLAY_LIST_SHOW = "Um_Event_radioplay_list_show";
    @NotNull
    public final static String SUPPORTRANKING_HIDE = "supportranking_hide";
    @NotNull
    public final static String ADD_BLACKLIST_WINDOWSHOW_CLICK = "add_blacklist_windowshow_click";
    @NotNull
    public final static String BLACKLIST_ADD = "blacklist_add";
    /**
     * The six shouhuranklist ids below combine liveroom or playback with anchor or audience and
     * with thisrank or totalrank; the playback ids exist only for totalrank.
     */
    @NotNull
    public final static String CLICK_LIVEROOM_SHOUHURANKLIST_ANCHOR_THISRANK = "click_liveroom_shouhuranklist_anchor_thisrank";
    @NotNull
    public final static String CLICK_LIVEROOM_SHOUHURANKLIST_ANCHOR_TOTALRANK = "click_liveroom_shouhuranklist_anchor_totalrank";
    @NotNull
    public final static String CLICK_LIVEROOM_SHOUHURANKLIST_AUDIENCE_THISRANK = "click_liveroom_shouhuranklist_audience_thisrank";
    @NotNull
    public final static String CLICK_LIVEROOM_SHOUHURANKLIST_AUDIENCE_TOTALRANK = "click_liveroom_shouhuranklist_audience_totalrank";
    @NotNull
    public final static String CLICK_PLAYBACK_SHOUHURANKLIST_ANCHOR_TOTALRANK = "click_playback_shouhuranklist_anchor_totalrank";
    @NotNull
    public final static String CLICK_PLAYBACK_SHOUHURANKLIST_AUDIENCE_TOTALRANK = "click_playback_shouhuranklist_audience_totalrank";
    @NotNull
    public final static String CLICK_TOTALRANKLIST_SINGLEITEM = "click_totalranklist_singleitem";
}
