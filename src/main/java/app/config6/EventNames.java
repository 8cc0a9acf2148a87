/*
 * Declares public static final String constants, each holding one event name as a mostly
 * lowercase, underscore-separated literal; the class declares no methods and holds no changing
 * state. Each field is initialized with a literal, so it is a compile-time constant that javac
 * copies into every class that reads it, and a changed value reaches a caller only when that
 * caller is recompiled. The class carries @Deprecated, so referencing it from non-deprecated code
 * draws a compiler deprecation warning. Declaration order carries no meaning, because every field
 * is independent and no field reads or combines another.
 */
package app.config6;

/**
 * 事件名定义
 */
@Deprecated
public class EventNames {
    /**
     * Most identifiers here are the lowerCamelCase form of their value: drop each underscore and
     * capitalize the letter after it, so click_publishlive_livetitle becomes
     * clickPublishliveLivetitle. The reverse does not always work, because several values keep
     * capital letters that their identifiers lowercase. When adding a constant, copy the exact
     * literal that the comparing code expects rather than deriving it from the identifier.
     */
    public static final String clickPublishliveLivetitle = "click_publishlive_livetitle";
    public static final String clickLiveroomAudienceCheckquestion = "click_liveroom_audience_checkquestion";
    public static final String refreshFeedTag = "refresh_feed_tag";
    public static final String clickLiveroomMusicPlay = "click_liveroom_music_play";
    /**
     * Starts a family with the prefix myresume_mygold_ whose outcome is the last segment, written
     * as one run-together word: loadsuccess here, then loaddelay, loadfailurenetwork and
     * loadfailureserver as separate literals further down. A prefix test such as
     * startsWith("myresume_mygold_load") would match all four of them, so telling the outcomes
     * apart needs equals against the whole string.
     */
    public static final String myresumeMygoldLoadsuccess = "myresume_mygold_loadsuccess";
    /**
     * The trailing 0 is part of the literal text, and nothing in this class computes or appends
     * it. Its neighbours h_start_way_1, h_register_0 and h_register_1 have the same shape, so each
     * further digit a caller needs requires its own constant.
     */
    public static final String hStartType0 = "h_start_type_0";
    /**
     * The third segment of this value keeps two capital letters that the identifier writes as Qq.
     * String.equals is case-sensitive, so a lowercased copy of this value would not compare equal
     * to it. The same name without the _success suffix is declared further down as a separate
     * constant.
     */
    public static final String clickShareQqfriendsSuccess = "click_share_QQfriends_success";
    public static final String swipeHomepageLiveroomlist = "swipe_homepage_liveroomlist";
    public static final String clickFollowanchorguideFollow = "click_followanchorguide_follow";
    public static final String clickDownloadplaybackPausebutton = "click_downloadplayback_pausebutton";
    public static final String clickNiudanTurnAgin = "click_niudan_turn_agin";
    public static final String hotpageBannerClick = "hotpage_banner_click";
    public static final String clickPublishliveTimeset = "click_publishlive_timeset";
    /**
     * click_liveroom_audience_question is a prefix of both
     * click_liveroom_audience_questionpage_question and click_liveroom_audience_questionsuccess. A
     * startsWith test on this value therefore matches all three strings, while equals matches only
     * this one.
     */
    public static final String clickLiveroomAudienceQuestion = "click_liveroom_audience_question";
    /**
     * This value is all lowercase, but the click counterpart further down ends in a capital A.
     * Replacing show_ with click_ in this string gives click_ad, which does not equal click_Ad, so
     * neither name can be built from the other by swapping the verb.
     */
    public static final String showAd = "show_ad";
    public static final String clickLiveroomMusicPlayprev = "click_liveroom_music_playprev";
    public static final String myresumeMygoldLoaddelay = "myresume_mygold_loaddelay";
    public static final String hStartWay1 = "h_start_way_1";
    public static final String clickShareQzoneSuccess = "click_share_Qzone_success";
    public static final String clickHomepageLiveroomlist = "click_homepage_liveroomlist";
    public static final String clickFollowanchorguideUnfollow = "click_followanchorguide_unfollow";
    /**
     * The value ends in an uppercase two-letter run joined directly to button (FFbutton). The FR
     * variant a few lines below has the same shape. The identifiers write these runs as Ff and Fr,
     * so the capitals exist only in the literals.
     */
    public static final String clickDownloadplaybackFfbutton = "click_downloadplayback_FFbutton";
    public static final String clickProGuardteam = "click_pro_guardteam";
    public static final String novelShowall = "novel_showall";
    public static final String clickPublishliveUploadcover = "click_publishlive_uploadcover";
    public static final String clickLiveroomAudienceQuestionpageQuestion = "click_liveroom_audience_questionpage_question";
    /**
     * remove_blacklist puts the verb first, while blacklist_remove further down puts the object
     * first. They are distinct strings, and the same split exists between
     * add_blacklist_windowshow_click and blacklist_add. A check written against one form will not
     * match an event sent under the other.
     */
    public static final String removeBlacklist = "remove_blacklist";
    public static final String clickLiveroomMusicPlaynext = "click_liveroom_music_playnext";
    public static final String myresumeMygoldLoadfailurenetwork = "myresume_mygold_loadfailurenetwork";
    public static final String anchorClickMute = "anchor_click_mute";
    public static final String jpushSetaliasFailed = "jpush_setalias_failed";
    public static final String showHomepagePialist = "show_homepage_pialist";
    public static final String clickFollowanchorguideReadytostart = "click_followanchorguide_readytostart";
    public static final String clickDownloadplaybackFrbutton = "click_downloadplayback_FRbutton";
    public static final String clickProMyguardteam = "click_pro_myguardteam";
    /**
     * Unlike most values, this one has no verb prefix and starts with two underscores.
     * __cust_event_2, __cust_event_4 and __finish_payment further down share that leading double
     * underscore, so a test for a click_, show_ or load_ prefix does not match any of these four.
     */
    public static final String login = "__login";
    public static final String clickShareQqfriends = "click_share_QQfriends";
    public static final String clickLiveroomAudienceQuestionsuccess = "click_liveroom_audience_questionsuccess";
    public static final String addBlacklistWindowshowClick = "add_blacklist_windowshow_click";
    public static final String dragLiveroomMusicVolume = "drag_liveroom_music_volume";
    public static final String myresumeMygoldLoadfailureserver = "myresume_mygold_loadfailureserver";
    public static final String callerClickMute = "caller_click_mute";
    public static final String clickPushsettips = "click_pushsettips";
    public static final String clickHomepagePialist = "click_homepage_pialist";
    public static final String piaCommentSuccess = "pia_comment_success";
    public static final String clickLiveroomDollShift = "click_liveroom_doll_shift";
    public static final String clickProGuardteamRenew = "click_pro_guardteam_renew";
    /**
     * The value keeps a camelCase segment, pkRank1, inside an otherwise underscore-separated name.
     * The identifier's PkRank1 reads the same, which makes the capital R in the value easy to miss
     * when the literal is typed by hand. Separate literals ending in 2 and 3 follow.
     */
    public static final String clickEnterPkRank1 = "click_enter_pkRank1";
    public static final String clickShareWechatcircle = "click_share_wechatcircle";
    public static final String clickLiveroomAudienceShowintro = "click_liveroom_audience_showintro";
    public static final String clickStartlivepush = "click_startlivepush";
    public static final String clickLiveroomMusicOnesong = "click_liveroom_music_onesong";
    /**
     * A click_-prefixed constant further down splits this last segment in two (alipay_recharge)
     * and adds click_ in front. The two strings differ at the start and in the middle, so neither
     * is a prefix or suffix of the other, and matching one never matches the other.
     */
    public static final String myresumeMygoldAlipayrecharge = "myresume_mygold_alipayrecharge";
    public static final String callerSendpictureDone = "caller_sendpicture_done";
    public static final String clickFromlivetabTag = "click_fromlivetab_tag";
    public static final String swipeHomepagePialist = "swipe_homepage_pialist";
    public static final String piaCommentBullet = "pia_comment_bullet";
    public static final String showLiveroomDollThank = "show_liveroom_doll_thank";
    public static final String clickProGuardteamRenewIcon = "click_pro_guardteam_renew_icon";
    public static final String clickEnterPkRank2 = "click_enter_pkRank2";
    public static final String clickShareWechatfriends = "click_share_wechatfriends";
    /**
     * The success variant declared a few lines below joins success to recharge with no underscore
     * (rechargesuccess). The share events add a separate _success segment instead, so both joining
     * styles exist and each literal must be copied as written.
     */
    public static final String clickLiveroomGiftRecharge = "click_liveroom_gift_recharge";
    public static final String clickHotRoom = "click_hot_room";
    public static final String clickLiveroomMusicDeletesong = "click_liveroom_music_deletesong";
    public static final String myresumeMygoldWechatrecharge = "myresume_mygold_wechatrecharge";
    public static final String clickApplyforRaisepricecallDone = "click_applyfor_raisepricecall_done";
    public static final String clickFromfollowtabTag = "click_fromfollowtab_tag";
    public static final String clickFollowtabOpenpushClose = "click_followtab_openpush_close";
    public static final String piaEarphoneOffvoice = "pia_earphone_offvoice";
    public static final String showLiveroomDollSuperthank = "show_liveroom_doll_superthank";
    public static final String liveroomHideSetting = "liveroom_hide_setting";
    public static final String clickEnterPkRank3 = "click_enter_pkRank3";
    public static final String clickShareWeibo = "click_share_weibo";
    public static final String clickLiveroomGiftRechargesuccess = "click_liveroom_gift_rechargesuccess";
    public static final String clickTabRoom = "click_tab_room";
    public static final String clickLiveroomMusicAddsong = "click_liveroom_music_addsong";
    public static final String myresumeMygoldAlipayrechargesuccess = "myresume_mygold_alipayrechargesuccess";
    public static final String clickSearchbar = "click_searchbar";
    public static final String clickFromchosentabTag = "click_fromchosentab_tag";
    public static final String clickFollowtabOpenpushOk = "click_followtab_openpush_ok";
    public static final String piaNoearphoneOnvoice = "pia_noearphone_onvoice";
    public static final String clickLiveroomDoll = "click_liveroom_doll";
    public static final String supportrankingHideSetting = "supportranking_hide_setting";
    public static final String clickRulePk2 = "click_rule_pk2";
    public static final String loadHisresume = "load_hisresume";
    public static final String clickLiveroomGiftsuccess = "click_liveroom_giftsuccess";
    public static final String clickHotFeatured = "click_hot_featured";
    /**
     * The digit at the end of operation0 is literal text, and operation1 follows as its own
     * constant. No code here maps a number to one of these names, so choosing between them is left
     * to whatever names the constant.
     */
    public static final String clickLiveroomOperation0 = "click_liveroom_operation0";
    public static final String myresumeMygoldWechatrechargesuccess = "myresume_mygold_wechatrechargesuccess";
    public static final String showFollowedroomsOpenpush = "show_followedrooms_openpush";
    public static final String clickPublishliveChosetag = "click_publishlive_chosetag";
    public static final String clickFollowtab = "click_followtab";
    public static final String loadArticlepage = "load_articlepage";
    public static final String clickLiveroomGiftlistDolltab = "click_liveroom_giftlist_dolltab";
    public static final String clickMypageLiveroom = "click_mypage_liveroom";
    public static final String clickEnterPk = "click_enter_pk";
    public static final String loadInvitation = "load_invitation";
    public static final String clickEventRecharge = "click_event_recharge";
    public static final String clickFeatured = "click_featured";
    public static final String clickLiveroomOperation1 = "click_liveroom_operation1";
    public static final String myresumeMygoldAlipayrechargefailure = "myresume_mygold_alipayrechargefailure";
    public static final String showFollowanchorOpenpush = "show_followanchor_openpush";
    /**
     * The digits 66 are literal text. The matching success value further down is gift_66_success,
     * which drops the click_ prefix and puts the number before success, so appending a suffix to
     * this value cannot produce it. The 199, 520 and 1314 pairs have the same shape.
     */
    public static final String clickGift66 = "click_gift_66";
    public static final String clickDiscover = "click_discover";
    public static final String showArticlepage = "show_articlepage";
    public static final String clickLockPrev = "click_lock_prev";
    public static final String feeliveStartPopup = "feelive_start_popup";
    public static final String clickStartPk = "click_start_pk";
    public static final String loadLiveend = "load_liveend";
    /**
     * The capital U inside popUp belongs to the value. Here the camelCase rule happens to
     * reproduce the casing exactly: firstchargegift_popUp becomes firstchargegiftPopUp. A
     * hand-typed lowercase popup would be a different string.
     */
    public static final String firstchargegiftPopUp = "firstchargegift_popUp";
    public static final String openHotRoom = "open_hot_room";
    public static final String clickSearchHistory = "click_search_history";
    public static final String myresumeMygoldWechatrechargefailure = "myresume_mygold_wechatrechargefailure";
    public static final String clickSearchMoreuserresult = "click_search_moreuserresult";
    public static final String clickGift199 = "click_gift_199";
    /**
     * Each discover list appears as a show_, a click_ and a swipe_ constant with the same tail.
     * chosenvideolist, eventlist and doukalist each have all three, declared at separate places in
     * the class rather than next to each other.
     */
    public static final String showDiscoverChosenvideolist = "show_discover_chosenvideolist";
    public static final String clickArticle = "click_article";
    public static final String clickRewardNotification = "click_reward_notification";
    public static final String clickStartLiveAnnouncement = "click_start_live_announcement";
    /**
     * Two camelCase words, hideStart, sit inside one underscore segment of the value. The
     * hideMatch constant declared further down uses the same shape. Writing click_hide_start_pk
     * would not match.
     */
    public static final String clickHideStartPk = "click_hideStart_pk";
    public static final String loadLiveroom = "load_liveroom";
    public static final String clickLiveroomAudiencePuremode = "click_liveroom_audience_puremode";
    public static final String clickHotColumn = "click_hot_column";
    public static final String removeSearchHistory = "remove_search_history";
    public static final String myresumeMygoldAlipayrechargecancel = "myresume_mygold_alipayrechargecancel";
    public static final String clickSearchRoomresultEnterRoom = "click_search_roomresult_enter_room";
    public static final String clickGift520 = "click_gift_520";
    public static final String clickDiscoverChosenvideolist = "click_discover_chosenvideolist";
    /**
     * Only the share segment between click_share_ and _success, which is article here, marks which
     * share this is. The other share-success values follow the same click_share_<target>_success
     * layout, so the target text has to match its non-success sibling letter for letter.
     */
    public static final String clickShareArticleSuccess = "click_share_article_success";
    public static final String clickRewardEntranceinapp = "click_reward_entranceinapp";
    public static final String interactiveRestroom = "interactive_restroom";
    public static final String clickHideMatchPk = "click_hideMatch_pk";
    public static final String loadPlayback = "load_playback";
    /**
     * Java identifiers may contain digits anywhere after the first character, so the segment
     * 15sfollow is carried into the identifier unchanged. The 30sfollow constants for the live
     * room and for playback further down do the same.
     */
    public static final String clickLiveroom15sfollow = "click_liveroom_15sfollow";
    public static final String clickColumnSub = "click_column_sub";
    /**
     * Starts a click_myresume_mygold_ family in which the channel and the action are separate
     * segments (alipay_recharge, wechatapp_recharge), unlike the unprefixed myresume_mygold_
     * values that run them together. The success versions add _rechargesuccess to the same base.
     */
    public static final String clickMyresumeMygoldAlipayRecharge = "click_myresume_mygold_alipay_recharge";
    public static final String myresumeMygoldWechatrechargecancel = "myresume_mygold_wechatrechargecancel";
    public static final String clickSearchUserresultEnterUserpage = "click_search_userresult_enter_userpage";
    public static final String clickGift1314 = "click_gift_1314";
    public static final String swipeDiscoverChosenvideolist = "swipe_discover_chosenvideolist";
    public static final String clickLiveroomNoticeboard = "click_liveroom_noticeboard";
    public static final String showRewardNotification = "show_reward_notification";
    public static final String interactiveRestroomDetails = "interactive_restroom_details";
    public static final String clickCancelPk = "click_cancel_pk";
    public static final String loadPublishlive = "load_publishlive";
    public static final String clickLiveroom30sfollow = "click_liveroom_30sfollow";
    public static final String clickColumnBuyColumn = "click_column_buy_column";
    public static final String clickMyresumeMygoldAlipayRechargesuccess = "click_myresume_mygold_alipay_rechargesuccess";
    /**
     * click_publishlive is the bare form, and many click_publishlive_* values surround it. An
     * equality check on this constant matches only the bare string. startsWith would also match
     * every longer publishlive value, such as click_publishlive_timeset.
     */
    public static final String clickPublishlive = "click_publishlive";
    public static final String showNovelResult = "show_novel_result";
    public static final String gift66Success = "gift_66_success";
    /**
     * show_discover_eventlist, click_discover_eventlist and swipe_discover_eventlist share their
     * tail. The click_discover_eventlist_oneevent value further down extends the click form, so
     * startsWith on the click form also matches that per-item event.
     */
    public static final String showDiscoverEventlist = "show_discover_eventlist";
    public static final String clickLiveroomGiftBanner = "click_liveroom_gift_banner";
    public static final String clickLockPlay = "click_lock_play";
    public static final String clickAddchapter = "click_addchapter";
    public static final String clickRulePk1 = "click_rule_pk1";
    public static final String loadFind = "load_find";
    public static final String clickPlayback30sfollow = "click_playback_30sfollow";
    public static final String clickFreeColumnList = "click_free_column_list";
    public static final String clickMyresumeMygoldWechatappRecharge = "click_myresume_mygold_wechatapp_recharge";
    public static final String clickHomepageChosentab = "click_homepage_chosentab";
    public static final String clickNovelResult = "click_novel_result";
    public static final String gift199Success = "gift_199_success";
    public static final String clickDiscoverEventlist = "click_discover_eventlist";
    public static final String showLiveroomGiftBanner = "show_liveroom_gift_banner";
    public static final String clickLockNext = "click_lock_next";
    public static final String clickJscjwcSuccess = "click_jscjwc_success";
    public static final String clickEndPk = "click_end_pk";
    public static final String clickFindAnchorlist = "click_find_anchorlist";
    public static final String clickPlaybackAnchor = "click_playback_anchor";
    public static final String clickFreeColumnDetail = "click_free_column_detail";
    public static final String clickMyresumeMygoldWechatappRechargesuccess = "click_myresume_mygold_wechatapp_rechargesuccess";
    public static final String loadHomepageChosentab = "load_homepage_chosentab";
    public static final String clickSearchMoreroomresult = "click_search_moreroomresult";
    public static final String gift520Success = "gift_520_success";
    public static final String swipeDiscoverEventlist = "swipe_discover_eventlist";
    public static final String showFollowtab = "show_followtab";
    public static final String clickDynamicPicture = "click_dynamic_picture";
    public static final String clickPublishSuccess = "click_publish_success";
    /**
     * The value combines a camelCase segment, confirmEnd, with a digit fused to the last segment,
     * pk1. The pk2 sibling follows. click_confirmEnd_anchorCall further down reuses confirmEnd
     * with a different object.
     */
    public static final String clickConfirmEndPk1 = "click_confirmEnd_pk1";
    public static final String clickFindBanner = "click_find_banner";
    public static final String clickPlaybackAnchorList = "click_playback_anchor_list";
    public static final String clickPayColumnList = "click_pay_column_list";
    public static final String clickLiveroomGiftRechargeAlipayRecharge = "click_liveroom_gift_recharge_alipay_recharge";
    public static final String clickHomepageLivetab = "click_homepage_livetab";
    public static final String clickSearchMorenovelresult = "click_search_morenovelresult";
    public static final String gift1314Success = "gift_1314_success";
    public static final String showDiscoverDoukalist = "show_discover_doukalist";
    public static final String clickMyresume = "click_myresume";
    public static final String clickDynamicVoice = "click_dynamic_voice";
    public static final String writenovelShow = "writenovel_show";
    public static final String clickConfirmEndPk2 = "click_confirmEnd_pk2";
    public static final String clickFindPreviewlist = "click_find_previewlist";
    public static final String clickMyresumeIncome = "click_myresume_income";
    public static final String clickPayColumnDetail = "click_pay_column_detail";
    public static final String clickLiveroomGiftRechargeAlipayRechargesuccess = "click_liveroom_gift_recharge_alipay_rechargesuccess";
    public static final String loadHomepageLivetab = "load_homepage_livetab";
    public static final String clickSearchMoreuserresultEnterUserpage = "click_search_moreuserresult_enter_userpage";
    public static final String clickGiftBeauty = "click_gift_beauty";
    public static final String clickDiscoverDoukalist = "click_discover_doukalist";
    /**
     * The value ends in shareIM, with two capitals that the identifier writes as Shareim.
     * Snake-casing the identifier gives click_liveroom_shareim, which does not equal this string
     * under String.equals.
     */
    public static final String clickLiveroomShareim = "click_liveroom_shareIM";
    public static final String messageCenter = "message_center";
    public static final String readnovelShow = "readnovel_show";
    public static final String clickAgainPk = "click_again_pk";
    public static final String clickFindRoomcard = "click_find_roomcard";
    public static final String clickMyresumeMyliveroomDelete = "click_myresume_myliveroom_delete";
    public static final String clickColumnSharelink = "click_column_sharelink";
    public static final String clickLiveroomGiftRechargeWechatappRecharge = "click_liveroom_gift_recharge_wechatapp_recharge";
    public static final String clickHomepageFollowtab = "click_homepage_followtab";
    public static final String clickSearchMoreroomresultEnterRoom = "click_search_moreroomresult_enter_room";
    public static final String clickLiveVideoFinish = "click_live_video_finish";
    public static final String swipeDiscoverDoukalist = "swipe_discover_doukalist";
    /**
     * The capital A in click_Ad belongs to the value. show_ad earlier is all lowercase, while the
     * numbered show_Adid and click_Adid values further down also keep the capital.
     */
    public static final String clickAd = "click_Ad";
    public static final String messageCenterFollow = "message_center_follow";
    public static final String groupNewsfeedhot = "group_newsfeedhot";
    /**
     * anchorCall is a camelCase segment kept in the value. The family continues with invite,
     * cancel, refuse, accept, set, end and confirmEnd forms, each a separate literal ending in
     * _anchorCall. A search for anchor_call with an underscore finds none of them.
     */
    public static final String clickEnterAnchorCall = "click_enter_anchorCall";
    public static final String loadMyresume = "load_myresume";
    public static final String clickLiveroomAnchorQuestionSetprice = "click_liveroom_anchor_question_setprice";
    public static final String clickColumnColumnSub = "click_column_column_sub";
    public static final String clickLiveroomGiftRechargeWechatappRechargesuccess = "click_liveroom_gift_recharge_wechatapp_rechargesuccess";
    public static final String loadHomepageFollowtab = "load_homepage_followtab";
    public static final String clickMyresumeHistory = "click_myresume_history";
    public static final String clickReplayVideoFinish = "click_replay_video_finish";
    public static final String swipeMoredoukalistTag = "swipe_moredoukalist_tag";
    public static final String clickFollowtabOnepiacard = "click_followtab_onepiacard";
    public static final String messageCenterProfile = "message_center_profile";
    public static final String groupNewsfeednew = "group_newsfeednew";
    public static final String clickInviteAnchorCall = "click_invite_anchorCall";
    public static final String clickMyresumeEditinfo = "click_myresume_editinfo";
    public static final String clickLiveroomAnchorQuestionSetpriceSuccess = "click_liveroom_anchor_question_setprice_success";
    public static final String clickRoomColumn = "click_room_column";
    /**
     * click_diamondtogold is the bare form. The _exchangetype, _windows_confirm, _windows_cancle
     * and _records values extend it, and click_diamondtocash is a separate branch. A startsWith
     * test on click_diamondto would match both branches.
     */
    public static final String clickDiamondtogold = "click_diamondtogold";
    public static final String clickLivetabDoukarankinglist = "click_livetab_doukarankinglist";
    public static final String clickHistoryDelete = "click_history_delete";
    public static final String clickSharevideoResult = "click_sharevideo_result";
    public static final String clickDiscoverDoukalistDoukacard = "click_discover_doukalist_doukacard";
    public static final String clickFollowtabMorepialist = "click_followtab_morepialist";
    public static final String blacklistAdd = "blacklist_add";
    public static final String liveroomFollowguideShow = "liveroom_followguide_show";
    public static final String clickCancelAnchorCall = "click_cancel_anchorCall";
    public static final String clickMyresumeMydiamond = "click_myresume_mydiamond";
    public static final String clickSearchInput = "click_search_input";
    public static final String clickRoomColumnSub = "click_room_column_sub";
    public static final String clickDiamondtocash = "click_diamondtocash";
    public static final String clickLivetabFreeliveroom = "click_livetab_freeliveroom";
    /**
     * The last segment, clickIn, is camelCase inside the value, so the word click appears twice in
     * the string. A search for the value's prefix alone would not tell it apart from the other
     * click_history_ value above it.
     */
    public static final String clickHistoryClickIn = "click_history_clickIn";
    /**
     * The identifier capitalizes only the first letter of this segment. The value writes the whole
     * run in capitals and joins it directly to pushguide. The set and cancel click values declared
     * shortly after repeat that spelling, so all three must be changed together if it changes.
     */
    public static final String showOppoPushguide = "show_OPPOpushguide";
    public static final String clickDiscoverDoukalistMoredouka = "click_discover_doukalist_moredouka";
    public static final String clickFollowtabMorepialistOnepiacard = "click_followtab_morepialist_onepiacard";
    public static final String blacklistRemove = "blacklist_remove";
    public static final String liveroomFollowguideFollow = "liveroom_followguide_follow";
    public static final String clickHideInvite = "click_hide_invite";
    public static final String clickMyresumeMyfollow = "click_myresume_myfollow";
    public static final String clickSearchRequest = "click_search_request";
    public static final String clickRoomColumnMore = "click_room_column_more";
    public static final String clickDiamondtogoldExchangetype = "click_diamondtogold_exchangetype";
    public static final String clickLivetabPayliveroom = "click_livetab_payliveroom";
    public static final String clickOthermyresumeShare = "click_othermyresume_share";
    public static final String clickOppoPushguideSet = "click_OPPOpushguide_set";
    public static final String clickDiscoverEventlistOneevent = "click_discover_eventlist_oneevent";
    public static final String cliclickFollowtabMorepialistHuatickAd = "cliclick_followtab_morepialist_huatick_Ad";
    public static final String messageCenterStreaming = "message_center_streaming";
    public static final String liveroomFollowguideClose = "liveroom_followguide_close";
    public static final String clickRefuseAnchorCall = "click_refuse_anchorCall";
    public static final String clickMyresumeMyfollower = "click_myresume_myfollower";
    public static final String clickSearchCancel = "click_search_cancel";
    public static final String clickRoomBuyColumn = "click_room_buy_column";
    public static final String clickDiamondtogoldWindowsConfirm = "click_diamondtogold_windows_confirm";
    public static final String clickLivetabFreeplaybackroom = "click_livetab_freeplaybackroom";
    /**
     * chargeRecord is camelCase inside the value. Snake-casing the identifier instead would give
     * click_charge_record, a different string.
     */
    public static final String clickChargeRecord = "click_chargeRecord";
    public static final String clickOppoPushguideCancel = "click_OPPOpushguide_cancel";
    public static final String clickDiscoverChosenvideolistOnevideo = "click_discover_chosenvideolist_onevideo";
    public static final String clickFollowtabMorepialistShare = "click_followtab_morepialist_share";
    public static final String messageSend = "message_send";
    public static final String searchResultNovelbanner = "search_result_novelbanner";
    public static final String clickAcceptAnchorCall = "click_accept_anchorCall";
    public static final String clickMyresumeMygold = "click_myresume_mygold";
    public static final String clickSearchResultFollow = "click_search_result_follow";
    public static final String clickMeColumn = "click_me_column";
    public static final String clickDiamondtogoldWindowsCancle = "click_diamondtogold_windows_cancle";
    public static final String clickLivetabPayplaybackroom = "click_livetab_payplaybackroom";
    /**
     * The digits 1, 4 and 5 are the ones declared for both the show_Adid and click_Adid forms,
     * each as its own literal. No numbering scheme here fills other digits, so a new number needs
     * both of its constants added by hand.
     */
    public static final String showAdid1 = "show_Adid1";
    public static final String clickFollowtabRecommendliveroom = "click_followtab_recommendliveroom";
    public static final String clickDiscoverChosenvideolistAttitude = "click_discover_chosenvideolist_attitude";
    public static final String clickFollowtabMorepialistComment = "click_followtab_morepialist_comment";
    public static final String messageConversation = "message_conversation";
    public static final String searchResultMorenovel = "search_result_morenovel";
    public static final String clickSetAnchorCall = "click_set_anchorCall";
    public static final String clickMyresumeMyinvitecoda = "click_myresume_myinvitecoda";
    public static final String clickSearchResultEnterHomepage = "click_search_result_enter_homepage";
    public static final String clickMeColumnSub = "click_me_column_sub";
    public static final String clickDiamondtogoldRecords = "click_diamondtogold_records";
    public static final String clickChosentabPlaybackroom = "click_chosentab_playbackroom";
    public static final String clickAdid1 = "click_Adid1";
    public static final String clickFollowtabRecommendanchor = "click_followtab_recommendanchor";
    public static final String clickDiscoverChosenvideolistShare = "click_discover_chosenvideolist_share";
    public static final String clickFollowtabMorepialistLike = "click_followtab_morepialist_like";
    public static final String messageReceive = "message_receive";
    public static final String verifyCodeLogin = "verify_code_login";
    public static final String clickEndAnchorCall = "click_end_anchorCall";
    public static final String clickMyresumeMyliveroom = "click_myresume_myliveroom";
    public static final String clickSearchRequestsuccess = "click_search_requestsuccess";
    public static final String clickHotHotanchorlist = "click_hot_hotanchorlist";
    public static final String loadIndexFollowtag = "load_index_followtag";
    public static final String clickMoredoukalistTag = "click_moredoukalist_tag";
    public static final String showAdid4 = "show_Adid4";
    public static final String clickFollowtabPreviewliveroom = "click_followtab_previewliveroom";
    /**
     * This onevideo family starts with click_chosenvideolist_ and has no discover_ segment. The
     * click_discover_chosenvideolist_onevideo value declared earlier does have one, so a prefix
     * test on click_discover_chosenvideolist catches that value but none of the onevideo_attitude,
     * share, pause, play, landscape or back values.
     */
    public static final String clickChosenvideolistOnevideoAttitude = "click_chosenvideolist_onevideo_attitude";
    public static final String clickFollowtabMorepialistPiabutton = "click_followtab_morepialist_piabutton";
    public static final String groupOpen = "group_open";
    public static final String clickOnekeyConnect = "click_onekey_connect";
    public static final String clickConfirmEndAnchorCall = "click_confirmEnd_anchorCall";
    /**
     * This value splits live and room into two segments, while most live-room values in this class
     * use the single word liveroom. A prefix test on click_liveroom or liveroom_ will not match
     * it.
     */
    public static final String liveRoomError = "live_room_error";
    public static final String clickMyresumeSetting = "click_myresume_setting";
    public static final String clickSearchRequestfailed = "click_search_requestfailed";
    public static final String clickPlaybackForward = "click_playback_forward";
    public static final String clickHisresumeFollowbutton = "click_hisresume_followbutton";
    public static final String clickMoredoukalistDoukacard = "click_moredoukalist_doukacard";
    public static final String clickAdid4 = "click_Adid4";
    public static final String clickFollowtabLiveroom = "click_followtab_liveroom";
    public static final String clickChosenvideolistOnevideoShare = "click_chosenvideolist_onevideo_share";
    public static final String clickFollowtabMorepialistUseravatar = "click_followtab_morepialist_useravatar";
    public static final String groupDescription = "group_description";
    public static final String clickMainshareuserCard = "click_mainshareuser_card";
    public static final String groupdiscoverClickGroup = "groupdiscover_click_group";
    public static final String clickHisresumeBack = "click_hisresume_back";
    public static final String findRefresh = "find_refresh";
    public static final String clickAllpreviewList = "click_allpreview_list";
    public static final String clickPlaybackBack = "click_playback_back";
    public static final String clickCatagorylistBanner = "click_catagorylist_banner";
    public static final String clickMoredoukalistFollowbuttonondoukacard = "click_moredoukalist_followbuttonondoukacard";
    public static final String showAdid5 = "show_Adid5";
    public static final String clickFollowtabPlaybackliveroom = "click_followtab_playbackliveroom";
    public static final String clickChosenvideolistOnevideoPause = "click_chosenvideolist_onevideo_pause";
    public static final String clickFollowtabFollowrecommondachor = "click_followtab_followrecommondachor";
    public static final String groupNewsfeed = "group_newsfeed";
    public static final String clickMainshareuserClassic = "click_mainshareuser_classic";
    public static final String groupdiscoverClickContent = "groupdiscover_click_content";
    public static final String clickHisresumeRoomcard = "click_hisresume_roomcard";
    public static final String clickPublishlivePaystatus = "click_publishlive_paystatus";
    public static final String clickAllpreviewcard = "click_allpreviewcard";
    /**
     * timerShaft keeps a capital S inside the value. playPause further down follows the same
     * camelCase-inside-a-segment pattern, so both must be typed with their capitals.
     */
    public static final String dragPlaybackTimerShaft = "drag_playback_timerShaft";
    public static final String showPush = "show_push";
    public static final String clickAudienceCallbutton = "click_audience_callbutton";
    public static final String clickAdid5 = "click_Adid5";
    public static final String showFollowtabRecommendliveroom = "show_followtab_recommendliveroom";
    public static final String clickChosenvideolistOnevideoPlay = "click_chosenvideolist_onevideo_play";
    public static final String showMyresume = "show_myresume";
    public static final String groupDynamicTopClick = "group_dynamic_top_click";
    public static final String clickGuestshareuserCard = "click_guestshareuser_card";
    public static final String groupdiscoverClickAudioPlay = "groupdiscover_click_audio_play";
    public static final String clickInvitationConfirm = "click_invitation_confirm";
    public static final String clickPublishlivePaystatussucess = "click_publishlive_paystatussucess";
    public static final String clickHotPreviewlist = "click_hot_previewlist";
    public static final String clickPlaybackPlayPause = "click_playback_playPause";
    public static final String clickPush = "click_push";
    public static final String clickAnchorCallbutton = "click_anchor_callbutton";
    /**
     * The third segment of this value has one more capital letter than the third segment of the
     * share-success value declared near the top. Appending _success to this value therefore gives
     * a string that does not equal that constant.
     */
    public static final String clickShareQzone = "click_share_QQzone";
    public static final String showFollowtabRecommendanchor = "show_followtab_recommendanchor";
    public static final String clickChosenvideolistOnevideoLandscape = "click_chosenvideolist_onevideo_landscape";
    public static final String clickMyresumeShare = "click_myresume_share";
    public static final String groupItemTagClick = "group_item_tag_click";
    public static final String clickGuestshareuserClassic = "click_guestshareuser_classic";
    /**
     * The identifier reads Clicle, while the second segment of the value is clicl. A text search
     * for one spelling will not find the other. Any string comparison sees only the value.
     */
    public static final String groupdiscoverClicleAudioStop = "groupdiscover_clicl_audio_stop";
    public static final String clickLiveendBacktoindex = "click_liveend_backtoindex";
    public static final String clickPublishliveStart = "click_publishlive_start";
    public static final String clickPreviewcard = "click_previewcard";
    /**
     * The second segment of this value is liveroon, as in the identifier. A search or startsWith
     * check for click_liveroom_ skips this constant even though it sits among the live-room
     * values.
     */
    public static final String clickLiveroonAnchorGroupavatar = "click_liveroon_anchor_groupavatar";
    public static final String clickGiftCombo = "click_gift_combo";
    public static final String clickCallsetting = "click_callsetting";
    /**
     * This identifier keeps the capitals of its value's last segment, QRCode, where neighbouring
     * identifiers flatten them. Here the identifier and the literal agree on casing.
     */
    public static final String clickShareQRCode = "click_share_QRCode";
    public static final String showFollowtabGotolivetab = "show_followtab_gotolivetab";
    public static final String clickChosenvideolistOnevideoBack = "click_chosenvideolist_onevideo_back";
    public static final String clickMyresumeMyroomcard = "click_myresume_myroomcard";
    public static final String groupNovel = "group_novel";
    public static final String clickEnterBg = "click_enter_bg";
    public static final String groupdiscoverDropdownRefresh = "groupdiscover_dropdown_refresh";
    public static final String clickLiveendClose = "click_liveend_close";
    public static final String clickLiveendSharesuccess = "click_liveend_sharesuccess";
    public static final String androidDatalivemsgJsonException = "android_datalivemsg_json_exception";
    public static final String clickLiveroomAudienceChatname = "click_liveroom_audience_chatname";
    public static final String clickFollowanchorOpenpushOk = "click_followanchor_openpush_ok";
    public static final String clickForbidcall = "click_forbidcall";
    /**
     * Success and failure for this request are two constants ending in _success and _failed, with
     * no shared prefix constant. Code that reports both must pick the literal for each outcome.
     */
    public static final String requestTcsdkloginSuccess = "request_tcsdklogin_success";
    public static final String clickFollowtabGotolivetab = "click_followtab_gotolivetab";
    public static final String clickChosenvideolistOnevideoLandscapeback = "click_chosenvideolist_onevideo_landscapeback";
    public static final String clickMyresumeMydownload = "click_myresume_mydownload";
    public static final String groupVideo = "group_video";
    public static final String clickMinimizeCall = "click_minimize_call";
    public static final String groupdiscoverPullupRefresh = "groupdiscover_pullup_refresh";
    public static final String clickLiveendSharetofriend = "click_liveend_sharetofriend";
    public static final String clickMyresumeMyfollowAnchoravator = "click_myresume_myfollow_anchoravator";
    public static final String clickLoginTwitter = "click_login_twitter";
    public static final String clickLiveroomAnchorSingleChat = "click_liveroom_anchor_singleChat";
    public static final String clickFollowanchorOpenpushCancel = "click_followanchor_openpush_cancel";
    public static final String clickCalllist = "click_calllist";
    public static final String requestTcsdkloginFailed = "request_tcsdklogin_failed";
    public static final String clickMypaiMyhome = "click_mypai_myhome";
    public static final String clickMyresumeHelpandfeedback = "click_myresume_helpandfeedback";
    public static final String showMyresumeMyroomlist = "show_myresume_myroomlist";
    public static final String groupReplay = "group_replay";
    public static final String clickMinimizeQuestion = "click_minimize_question";
    /**
     * Like __login, this value starts with two underscores. The suffixes 2 and 4 are the only ones
     * declared for __cust_event_, so there is no constant here for any other number.
     */
    public static final String custEvent2 = "__cust_event_2";
    public static final String clickLiveroomAnchoravatar = "click_liveroom_anchoravatar";
    public static final String clickMyresumeMyfollowerFanavator = "click_myresume_myfollower_fanavator";
    public static final String clickLoginTwitterSuccess = "click_login_twitter_success";
    public static final String clickUsercardHomepage = "click_usercard_homepage";
    public static final String clickMyresumeMylevel = "click_myresume_mylevel";
    public static final String clickApplyforFreecall = "click_applyfor_freecall";
    public static final String clickJpushReach = "click_jpush_reach";
    public static final String clickThemeThemelist = "click_theme_themelist";
    public static final String clickLiveroomShouhuranklist = "click_liveroom_shouhuranklist";
    public static final String showMyresumeMypialist = "show_myresume_mypialist";
    public static final String groupPost = "group_post";
    public static final String clickMinimizeAll = "click_minimize_all";
    public static final String custEvent4 = "__cust_event_4";
    public static final String clickLiveroomCanclecloseroom = "click_liveroom_canclecloseroom";
    public static final String clickMyresumeMygoldRechange = "click_myresume_mygold_rechange";
    /**
     * The outcome digit is the last segment: _0 here and _1 in the next failure value of this
     * family. The other two login families below repeat the _failed_0 and _failed_1 shape, giving
     * six failure literals in all.
     */
    public static final String clickLoginTwitterFailed0 = "click_login_twitter_failed_0";
    public static final String clickUsercardAdmindefriend = "click_usercard_admindefriend";
    public static final String clickUsercardAdminmenu = "click_usercard_adminmenu";
    public static final String clickApplyforPaycall = "click_applyfor_paycall";
    public static final String clickJpushShow = "click_jpush_show";
    public static final String clickContentThemelist = "click_content_themelist";
    public static final String clickPlaybackShouhuranklist = "click_playback_shouhuranklist";
    public static final String showHisresume = "show_hisresume";
    public static final String groupOnline = "group_online";
    public static final String clickMaximumCall = "click_maximum_call";
    /**
     * This value shares the leading double underscore of __login and the __cust_event_ values. A
     * filter that drops names starting with _ would drop all four together.
     */
    public static final String finishPayment = "__finish_payment";
    public static final String clickLiveroomCancledeletepreview = "click_liveroom_cancledeletepreview";
    public static final String clickMyresumeMygoldRechangesuccess = "click_myresume_mygold_rechangesuccess";
    public static final String clickLoginTwitterFailed1 = "click_login_twitter_failed_1";
    public static final String clickUsercardAnchorClose = "click_usercard_anchor_close";
    public static final String clickUsercardAdminmenuSetadmin = "click_usercard_adminmenu_setadmin";
    public static final String clickApplyforRaisepricecall = "click_applyfor_raisepricecall";
    public static final String clickJpushOpen = "click_jpush_open";
    public static final String showThemeinfo = "show_themeinfo";
    public static final String clickLiveroomShouhuranklistAnchorThisrank = "click_liveroom_shouhuranklist_anchor_thisrank";
    public static final String clickHisresumeShare = "click_hisresume_share";
    public static final String groupChat = "group_chat";
    public static final String clickMaximumQuestion = "click_maximum_question";
    public static final String clickMyresumeMessagecenter = "click_myresume_messagecenter";
    public static final String clickLiveroomConfirmdeletepreview = "click_liveroom_confirmdeletepreview";
    public static final String clickMyresumeDiamondWithdrawmoney = "click_myresume_diamond_withdrawmoney";
    public static final String clickLoginFacebook = "click_login_facebook";
    public static final String clickUsercardAudienceClose = "click_usercard_audience_close";
    public static final String clickUsercardAdminmenuCancleadmin = "click_usercard_adminmenu_cancleadmin";
    public static final String clickApplyforNoraisepricecall = "click_applyfor_noraisepricecall";
    public static final String clickLiveRecord = "click_live_record";
    public static final String clickContentThemeinfo = "click_content_themeinfo";
    public static final String clickLiveroomShouhuranklistAnchorTotalrank = "click_liveroom_shouhuranklist_anchor_totalrank";
    public static final String clickHisresumeHisroomcard = "click_hisresume_hisroomcard";
    public static final String groupStreaming = "group_streaming";
    public static final String clickMaximumAll = "click_maximum_all";
    public static final String clickLiveroomDeletepreview = "click_liveroom_deletepreview";
    public static final String clickPaidroomcard = "click_paidroomcard";
    public static final String clickLoginFacebookSuccess = "click_login_facebook_success";
    public static final String clickLiveroomDiamond = "click_liveroom_diamond";
    public static final String clickUsercardAdminmenuAdminlist = "click_usercard_adminmenu_adminlist";
    public static final String clickCallreason = "click_callreason";
    /**
     * anchor, caller and audience further down are bare one-word values with no verb or screen
     * segment, unlike most values here. Matching is still exact, so anchor does not equal any of
     * the click_liveroom_anchor_* values.
     */
    public static final String anchor = "anchor";
    public static final String clickSharethemeThemeinfo = "click_sharetheme_themeinfo";
    public static final String clickLiveroomShouhuranklistAudienceThisrank = "click_liveroom_shouhuranklist_audience_thisrank";
    public static final String clickHisresumeHefollowed = "click_hisresume_hefollowed";
    public static final String groupApplication = "group_application";
    public static final String morezhiboBtnClick = "morezhibo_btn_click";
    public static final String clickLiveroomChat = "click_liveroom_chat";
    public static final String clickPaidroomcardBuy = "click_paidroomcard_buy";
    public static final String clickLoginFacebookFailed0 = "click_login_facebook_failed_0";
    public static final String clickPlaybackDiamond = "click_playback_diamond";
    public static final String clickUsercardAdminmenuAdminlistCancleadmin = "click_usercard_adminmenu_adminlist_cancleadmin";
    public static final String clickCallreasonEdit = "click_callreason_edit";
    public static final String caller = "caller";
    public static final String clickIwantThemeinfo = "click_iwant_themeinfo";
    public static final String clickLiveroomShouhuranklistAudienceTotalrank = "click_liveroom_shouhuranklist_audience_totalrank";
    public static final String clickHisresumeHisfans = "click_hisresume_hisfans";
    public static final String groupHeaderApplication = "group_header_application";
    /**
     * kelazhibo is a bare value. kelazhibo_dl_click and kelazhibo_rm_click extend it with an
     * object segment and put the verb last, the reverse of the click_ prefix used by most values.
     */
    public static final String kelazhibo = "kelazhibo";
    public static final String clickLiveroomCloseroom = "click_liveroom_closeroom";
    public static final String clickPaidroomcardPaysuccess = "click_paidroomcard_paysuccess";
    public static final String clickLoginFacebookFailed1 = "click_login_facebook_failed_1";
    public static final String clickMyresumeRanklist = "click_myresume_ranklist";
    public static final String clickUsercardAdminmenuDefriend = "click_usercard_adminmenu_defriend";
    public static final String clickCancelApplyforcall = "click_cancel_applyforcall";
    public static final String audience = "audience";
    public static final String clickNewestThemeinfo = "click_newest_themeinfo";
    public static final String clickPlaybackShouhuranklistAnchorTotalrank = "click_playback_shouhuranklist_anchor_totalrank";
    public static final String showHisresumeHisroomlist = "show_hisresume_hisroomlist";
    public static final String groupCheckin = "group_checkin";
    public static final String kelazhiboDlClick = "kelazhibo_dl_click";
    public static final String clickLiveroomConfirmcloseroom = "click_liveroom_confirmcloseroom";
    public static final String clickLiveroomAnchorChat = "click_liveroom_anchor_chat";
    public static final String clickLoginGoogle = "click_login_google";
    public static final String clickHisresumeRanklist = "click_hisresume_ranklist";
    /**
     * The gift_recharge_ family has the same twelve outcome tails as the myresume_mygold_ family,
     * from loadsuccess through the two cancel values. Only the prefix differs, so code handling
     * both has to name each of the twenty-four constants separately.
     */
    public static final String giftRechargeLoadsuccess = "gift_recharge_loadsuccess";
    public static final String clickSendpictureToanchor = "click_sendpicture_toanchor";
    public static final String clickReplayRecord = "click_replay_record";
    public static final String clickLikebuttonThemeinfo = "click_likebutton_themeinfo";
    public static final String clickPlaybackShouhuranklistAudienceTotalrank = "click_playback_shouhuranklist_audience_totalrank";
    public static final String showHisresumeHispialist = "show_hisresume_hispialist";
    public static final String groupShare = "group_share";
    public static final String kelazhiboRmClick = "kelazhibo_rm_click";
    public static final String clickLiveroomGift = "click_liveroom_gift";
    public static final String clickLiveroomAnchorChatsuccess = "click_liveroom_anchor_chatsuccess";
    public static final String clickLoginGoogleSuccess = "click_login_google_success";
    public static final String clickLiveroomDiamondAudienceThisrank = "click_liveroom_diamond_audience_thisrank";
    public static final String giftRechargeLoaddelay = "gift_recharge_loaddelay";
    public static final String clickCancelApplyforcallVerify = "click_cancel_applyforcall_verify";
    public static final String clickLiveStartrecord = "click_live_startrecord";
    public static final String clickFollowbuttonThemeinfo = "click_followbutton_themeinfo";
    public static final String clickSearchbutton = "click_searchbutton";
    public static final String showMyresumeMycolumnlist = "show_myresume_mycolumnlist";
    public static final String profileMygroup = "profile_mygroup";
    public static final String clickSigninOrLogin = "click_signin_or_login";
    public static final String clickLiveroomModifyintro = "click_liveroom_modifyintro";
    /**
     * The identifier spells the last word Checoanswer, while the value ends in checkanswer. A
     * lookup by value text has to use the literal, because the identifier's spelling does not
     * appear in it.
     */
    public static final String clickLiveroomAnchorChecoanswer = "click_liveroom_anchor_checkanswer";
    public static final String clickLoginGoogleFailed0 = "click_login_google_failed_0";
    public static final String clickLiveroomDiamondAudienceTotalrank = "click_liveroom_diamond_audience_totalrank";
    public static final String giftRechargeLoadfailurenetwork = "gift_recharge_loadfailurenetwork";
    /**
     * Unlike the values around it, this one ends with an underscore. On its own it equals only
     * click_checkin_day_. If text such as the digit 7 is appended, the result is
     * click_checkin_day_7, a string that no constant in this class holds.
     */
    public static final String clickCheckinDay = "click_checkin_day_";
    public static final String clickReplayStartrecord = "click_replay_startrecord";
    public static final String clickSharecontentThemeinfo = "click_sharecontent_themeinfo";
    public static final String clickMyresumeMygoldChargeRule = "click_myresume_mygold_chargeRule";
    public static final String showHisresumeHiscolumnlist = "show_hisresume_hiscolumnlist";
    public static final String chatroomConversation = "chatroom_conversation";
    public static final String liveroomClickGuangbo = "liveroom_click_guangbo";
    public static final String clickLiveroomPictrue = "click_liveroom_pictrue";
    public static final String clickLiveroomAnchorAnswer = "click_liveroom_anchor_answer";
    public static final String clickLoginGoogleFailed1 = "click_login_google_failed_1";
    public static final String clickLiveroomDiamondAnchorThisrank = "click_liveroom_diamond_anchor_thisrank";
    public static final String giftRechargeLoadfailureserver = "gift_recharge_loadfailureserver";
    /**
     * The checkin family puts fixed digits into its literals: first_0, place_2, result_1 to
     * result_3, and contect_1 and contect_2. Nothing here joins these digits on at run time, so
     * each combination is its own constant.
     */
    public static final String clickCheckinFirst0 = "click_checkin_first_0";
    public static final String clickLiveRecordQuitMinduration = "click_live_record_quit_minduration";
    public static final String clickDopiaThemeinfo = "click_dopia_themeinfo";
    /**
     * connectKefu is camelCase inside the value, like chargeRule two lines up. Both capitals must
     * be kept, or String.equals fails.
     */
    public static final String clickMyresumeMygoldConnectKefu = "click_myresume_mygold_connectKefu";
    public static final String clickPlaybackDownload = "click_playback_download";
    public static final String chatroomConversationGuest = "chatroom_conversation_guest";
    public static final String liveroomClickGuangboSend = "liveroom_click_guangbo_send";
    public static final String clickLiveroomShare = "click_liveroom_share";
    public static final String clickLiveroomAnchorUploadPicture = "click_liveroom_anchor_upload_picture";
    public static final String clickWendaShare = "click_wenda_share";
    public static final String clickLiveroomDiamondAnchorTotalrank = "click_liveroom_diamond_anchor_totalrank";
    public static final String giftRechargeAlipayrecharge = "gift_recharge_alipayrecharge";
    public static final String clickCheckinPlace2 = "click_checkin_place_2";
    public static final String clickReplayRecordQuitMinduration = "click_replay_record_quit_minduration";
    public static final String showPiapage = "show_piapage";
    public static final String clickMyresumeMygoldHelpme = "click_myresume_mygold_helpme";
    public static final String clickPlaybackNoticeboard = "click_playback_noticeboard";
    public static final String chatroomJoin = "chatroom_join";
    public static final String liveroomClickShangqiang = "liveroom_click_shangqiang";
    public static final String clickLiveroomShowintro = "click_liveroom_showintro";
    public static final String clickLiveroomAnchorUploadPicturesucess = "click_liveroom_anchor_upload_picturesucess";
    public static final String clickWendaShareWeibo = "click_wenda_share_weibo";
    public static final String clickTotalranklistSingleitem = "click_totalranklist_singleitem";
    public static final String giftRechargeWechatrecharge = "gift_recharge_wechatrecharge";
    public static final String clickCheckinResult1 = "click_checkin_result_1";
    public static final String clickLiveRecordQuit = "click_live_record_quit";
    public static final String clickDonepaiPaipage = "click_donepai_paipage";
    /**
     * autogotoWindow, autogotoNow and autogotoClose share one camelCase stem inside their last
     * segment. The show_ form names the window, and the two click_ forms name the choices on it.
     */
    public static final String showPlaybackAutogotoWindow = "show_playback_autogotoWindow";
    public static final String clickMydownloadDownloaded = "click_mydownload_downloaded";
    public static final String clickProNiudan = "click_pro_niudan";
    public static final String liveroomClickShangqiangSend = "liveroom_click_shangqiang_send";
    public static final String clickLiveroomStart = "click_liveroom_start";
    public static final String clickLiveroomAnchorShowintro = "click_liveroom_anchor_showintro";
    public static final String clickWendaShareWeixin = "click_wenda_share_weixin";
    public static final String clickAddsongWifi = "click_addsong_wifi";
    public static final String giftRechargeAlipayrechargesuccess = "gift_recharge_alipayrechargesuccess";
    public static final String clickCheckinResult2 = "click_checkin_result_2";
    public static final String clickReplayRecordQuit = "click_replay_record_quit";
    public static final String showContentPlayer = "show_content_player";
    public static final String clickPlaybackAutogotoNow = "click_playback_autogotoNow";
    public static final String clickMydownloadDownloading = "click_mydownload_downloading";
    public static final String clickNiudanPass = "click_niudan_pass";
    /**
     * novdetails2 carries its digit inside the first segment rather than at the end. novdetails_
     * without the digit starts other values further down, and novdetails2_anchorlive_click does
     * not start with novdetails_, so a prefix test on novdetails_ misses both novdetails2 values.
     */
    public static final String novdetails2AnchorliveClick = "novdetails2_anchorlive_click";
    public static final String clickPlaybackAnchoravator = "click_playback_anchoravator";
    public static final String clickLiveroomAnchorPuremode = "click_liveroom_anchor_puremode";
    public static final String clickWendaSharePyq = "click_wenda_share_pyq";
    public static final String clickAddsongH5 = "click_addsong_h5";
    public static final String giftRechargeWechatrechargesuccess = "gift_recharge_wechatrechargesuccess";
    public static final String clickCheckinResult3 = "click_checkin_result_3";
    public static final String clickRecordResult = "click_record_result";
    public static final String clickLikebuttonPlayer = "click_likebutton_player";
    public static final String clickPlaybackAutogotoClose = "click_playback_autogotoClose";
    public static final String showMydownloadDownloaded = "show_mydownload_downloaded";
    public static final String clickProNiudanTurnPro = "click_pro_niudan_turn_pro";
    public static final String novdetails2UidfollowClick = "novdetails2_uidfollow_click";
    public static final String clickPlaybackClose = "click_playback_close";
    public static final String clickLiveroomAudienceFollow = "click_liveroom_audience_follow";
    public static final String clickWendaShareSuccess = "click_wenda_share_success";
    public static final String clickAddsongAdd = "click_addsong_add";
    public static final String giftRechargeAlipayrechargefailure = "gift_recharge_alipayrechargefailure";
    public static final String clickCheckinContect1 = "click_checkin_contect_1";
    public static final String clickRecordResultDenied = "click_record_result_denied";
    public static final String clickPiabuttonPlayer = "click_piabutton_player";
    public static final String clickMyresumeMymessage = "click_myresume_mymessage";
    public static final String showMydownloadDownloading = "show_mydownload_downloading";
    public static final String clickProNiudanTurnWorks = "click_pro_niudan_turn_works";
    public static final String novdetailsAnchorfollowClick = "novdetails_anchorfollow_click";
    public static final String clickPlaybackShare = "click_playback_share";
    public static final String clickLiveroomAudienceGroupavatar = "click_liveroom_audience_groupavatar";
    /**
     * The digits 0 and 1 end these two share values as separate literals. Unlike the checkin
     * digits, they follow a word (disabled) rather than fusing to it.
     */
    public static final String clickWendaShareDisabled0 = "click_wenda_share_disabled_0";
    public static final String loadLocalmusic = "load_localmusic";
    public static final String giftRechargeWechatrechargefailure = "gift_recharge_wechatrechargefailure";
    public static final String clickCheckinContect2 = "click_checkin_contect_2";
    public static final String clickShareWeiboSuccess = "click_share_weibo_success";
    public static final String clickLandscapePlayer = "click_landscape_player";
    public static final String clickMyresumeMymessageMessageid = "click_myresume_mymessage_messageid";
    public static final String clickMydownloadDownloadedOneitem = "click_mydownload_downloaded_oneitem";
    public static final String clickNiudanTurnPro = "click_niudan_turn_pro";
    public static final String novdetailsLivedavClick = "novdetails_livedav_click";
    public static final String clickPlaybackShowintro = "click_playback_showintro";
    public static final String clickLiveroomAudienceChat = "click_liveroom_audience_chat";
    public static final String clickWendaShareDisabled1 = "click_wenda_share_disabled_1";
    /**
     * click_liveroom_music is the bare form of the many click_liveroom_music_* values declared
     * earlier, such as play and playmode. An equality check on it matches only this string.
     */
    public static final String clickLiveroomMusic = "click_liveroom_music";
    public static final String giftRechargeAlipayrechargecancel = "gift_recharge_alipayrechargecancel";
    /**
     * h_register_0 and h_register_1 are separate literals, just like h_start_type_0 and
     * h_start_way_1 near the top of the class.
     */
    public static final String hRegister0 = "h_register_0";
    public static final String clickShareWechatfriendsSuccess = "click_share_wechatfriends_success";
    public static final String clickHomepage = "click_homepage";
    public static final String clickMyresumeMymessageCopysuccess = "click_myresume_mymessage_copysuccess";
    public static final String clickMydownloadDownloadingOneitem = "click_mydownload_downloading_oneitem";
    public static final String clickNiudanTurnWorks = "click_niudan_turn_works";
    public static final String novreadLivedavClick = "novread_livedav_click";
    public static final String clickPublishliveLiveintro = "click_publishlive_liveintro";
    public static final String clickLiveroomAudienceChatsuccess = "click_liveroom_audience_chatsuccess";
    public static final String clickFeedTag = "click_feed_tag";
    public static final String clickLiveroomMusicPlaymode = "click_liveroom_music_playmode";
    public static final String giftRechargeWechatrechargecancel = "gift_recharge_wechatrechargecancel";
    public static final String hRegister1 = "h_register_1";
    public static final String clickShareWechatcircleSuccess = "click_share_wechatcircle_success";
    public static final String showHomepageLiveroomlist = "show_homepage_liveroomlist";
    public static final String showFollowanchorguide = "show_followanchorguide";
    public static final String clickDownloadplaybackPlaybutton = "click_downloadplayback_playbutton";
    public static final String clickProNiudanTurnAgin = "click_pro_niudan_turn_agin";
    /**
     * This is the last field. Nothing in the class enumerates its fields, so a constant added here
     * is seen only by code that names it, and it reaches already compiled callers only after they
     * are recompiled.
     */
    public static final String novdetailsWriterliveClick = "novdetails_writerlive_click";
}
