/*
 * Holds string ids for click and exposure analytics events, grouped by screen area; the class has
 * constants only.
 */
package app.analytics4;

public class ClickEventIds {

    /**
     * These index ids spell collectionlist as one word, while the ids below use collection_list,
     * so the two groups are distinct strings.
     */
    public static final String clickIndexCollectionListCd = "um_event_click_index_collectionlist_cd";
    public static final String clickIndexCollectionListNovel = "um_event_click_index_collectionlist_novel";

    /**
     * Plain click ids share the lower-case um_event_click_ prefix.
     */
    public static final String clickIndex = "um_event_click_index";
    public static final String clickMyResume = "um_event_click_myresume";
    public static final String clickCollectionListTimelistButton = "um_event_click_collectionlist_timelist_button";
    public static final String clickCollectionListDownloadButton = "um_event_click_collectionlist_download_button";
    public static final String clickCollectionListBuylistButton = "um_event_click_collectionlist_buylist_button";


    public static final String clickCollectionListHistoryButton = "um_event_click_collection_list_history_button";
    public static final String clickCollectionListRadio = "um_event_click_collection_list_radio";
    public static final String clickCollectionListNovel = "um_event_click_collection_list_novel";


    public static final String clickManboIndexGroupUserHead = "um_event_click_manbo_index_group_user_head";
    public static final String clickManboIndexGroupDynamicsButton = "um_event_click_manbo_index_group_dynamics_button";
    public static final String clickManboIndexGroupSearchButton = "um_event_click_manbo_index_group_search_button";

    public static final String clickLiveList = "um_event_click_live_list";

    // sort_type
    public static final String collectionListSortType = "click_collection_list_sort_type";

    /**
     * From here the prefix is capitalized as Um_Event_. Analytics keys compare case-sensitively,
     * so these strings must be used exactly as written.
     */
    public static final String clickMiniPlayerRadioBubble = "Um_Event_click_mini_player_radio_bubble";


    /**
     * Exposure ids end in _show. showVipRight's string still contains click.
     */
    public static final String showVipRight = "Um_Event_click_vip_right_show";
    public static final String showIndexLive = "Um_Event_index_live_show";
    public static final String showIndexRecommend = "Um_Event_index_recommend_show";
    public static final String showIndexCollectionList = "Um_Event_index_collectionlist_show";
    public static final String showIndexRecommendDetails = "Um_Event_index_recommend_details_show";
    public static final String showGuessYouLikePage = "Um_Event_guess_you_like_page_show";


    // publish_live
    public static final String publishLive = "publish_live";

    // click_listcenter
    public static final String clickListCenter = "click_listcenter";


}
