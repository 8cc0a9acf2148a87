/*
 * String constants naming app pages in the analytics package; the string value is the page key
 * itself. Renaming a field only affects Java references, but editing a value changes the key that
 * callers pass around.
 */
package app.analytics5;

public class PageKeys {
    /**
     * These settings and host-level page keys are lowercase snake case and follow the field names
     * word for word.
     */
    public static final String  backgroundOptimizationPage = "background_optimization_page";
    public static final String  myCatClaw = "my_cat_claw";
    public static final String  myCatClawRecord = "my_cat_claw_record";
    public static final String  darkModeSetting = "dark_mode_setting";
    public static final String  clawRadio = "claw_radio";
    public static final String viewLevelHost = "view_level_host";
    public static final String levelHost = "level_host";
    public static final String about = "about";
    /**
     * This value joins "collectible" and "gift" with no underscore, unlike the field name, so copy
     * keys exactly instead of deriving them from field names.
     */
    public static final String collectibleGiftPage = "collectiblegift_page";
    /**
     * The own-list and other-user list keys use joined "my"/"his" prefixes ("mywork",
     * "hisfavorite"), while the collection, download and history keys below keep an underscore
     * after "my"/"his".
     */
    public static final String myWorkList = "mywork_list";
    public static final String hisWorkList = "hiswork_list";
    public static final String myFavoriteList = "myfavorite_list";
    public static final String hisFavoriteList = "hisfavorite_list";
    public static final String rationalAssistantPage = "rational_assistant_page";
    public static final String giftConsumptionProtectionPage = "gift_consumption_protection_page";
    public static final String editUserInfo = "edit_user_info";
    public static final String hisCollectionList = "his_collection_list";
    public static final String myCollectionList = "my_collection_list";
    public static final String myDownloadList = "my_download_list";
    public static final String myDownloadingList = "my_downloading_list";
    public static final String myDownloadRadioList = "my_download_radio_list";
    public static final String myVisitHistoryList = "my_visit_history_list";
    public static final String myPurchaseList = "my_purchase_list";
    /**
     * "giftmap" is also joined, and it is shared as a prefix with the race page key below.
     */
    public static final String giftMapHomepage = "giftmap_homepage";
    //礼物地图赛马的home页
    public static final String giftMapRacePage = "giftmap_racepage";
    /**
     * Teen-mode page keys start with "teen" or contain "teen_password". The three verify keys
     * differ only in their last word: quit, curfew or destruction.
     */
    public static final String teenLayerPage = "teen_layer_page";
    public static final String teenRulePage = "teen_rule_page";
    public static final String setTeenPasswordPage = "set_teen_password_page";
    public static final String verifyTeenPasswordQuitPage = "verify_teen_password_quit_page";
    public static final String verifyTeenPasswordCurfewPage = "verify_teen_password_curfew_page";
    public static final String verifyTeenPasswordDestructionPage = "verify_teen_password_destruction_page";
    public static final String teenHomePage = "teen_home_page";
    public static final String teenRadioDramaPage = "teen_radio_drama_page";
    public static final String personalDataPermissionsPage = "personal_data_permissions_page";//个人数据权限页
    public static final String individualizationSwitchPage = "individualization_switch_page";//个性化开关页
    public static final String userProfileSetting = "user_profile_setting";//用户个人profile设置页
    public static final String propList = "prop_list";//道具栏
    /**
     * The playlist keys come in pairs: a "profile_hub" prefix for another user's profile and "my"
     * for the user's own, with a "_collect" suffix for collected playlists.
     */
    public static final String profileHubPlaylist = "profile_hub_playlist";//用户个人playlist页
    public static final String profileHubPlaylistCollect = "profile_hub_playlist_collect";//用户个人收藏的playlist页
    public static final String myPlaylist = "my_playlist";//我的playlist页
    public static final String myPlaylistCollect = "my_playlist_collect";//我的收藏的playlist页

}
