/*
 * Gathers string keys, action names, format patterns and small numeric values that other code
 * shares, most of them declared final. Mixed in with them are non-final static fields that act as
 * process-wide mutable state: any code may assign them, and every later reader loaded by the same
 * class loader sees the new value. One method builds a key at call time from the current account
 * id obtained through ServiceHub. It can only be called once that service chain is reachable, and
 * its result changes whenever the current account changes.
 */
package app.config6;

import account.ServiceHub;

/**
 * Static final primitives and strings with literal values are compile-time constants, so callers
 * copy them in at compile time. Changing one only takes effect where callers are recompiled.
 * Reading one never loads this class. Any other field access loads the class.
 */
@Deprecated
public class PrefsKeys {
    /**
     * All five timestamp values are larger than Integer.MAX_VALUE (2147483647), so they need the
     * long type and the L suffix; without the suffix the literal does not compile.
     */
    public static final long fixedTimestamp = 3971494478800L;

    public static final long buildTimestamp = 1808185098249L;

    public static final long releaseTimestamp = 1726633660418L;

    public static final long extraTimestamp = 2004228788275L;

    public static final long otherTimestamp = 2060148453379L;

    /**
     * Differs from chatTypeCode, roomTypeCode and giftTypeCode (128, 129, 130), so the four can
     * appear together as case labels in one switch.
     */
    public static final int liveMenuCode = 108;

    public static final int defaultSwitchOn = 1;

    public static final String lastCreateLiveUsedTags = "last_create_live_used_tags";

    public static final String currentSelectLiveSoundPosition = "current_select_live_sound_position";

    /**
     * The pin limits that the group pages put into their "too many pinned" messages (server codes
     * 139 and 138). No file gives the real numbers: these are placeholders.
     */
    public static final int MAX_STICK_NUM = 3;

    /**
     * Holds the same value as MAX_STICK_NUM, but the two are separate constants, so changing one
     * leaves the other at 3.
     */
    public static final int STICK_TOP_LIMIT = 3;

    /**
     * Not final, so unlike the final keys it is read from the field at runtime and can be
     * reassigned; an assignment changes the key for every later reader.
     */
    public static String importantUsers = "ImportantUsers";

    public static final String isShowMiniprogramDialog = "IS_SHOW_MINIPROGRAM_DIALOG";

    /**
     * Holds "is_first_open_app", a different string from isFirstOpenAppKey ("isFirstOpenApp") and
     * isMusicFirstOpenAppKey, so these are three independent entries and are not interchangeable.
     */
    public static final String isFirstOpenApp = "is_first_open_app";

    /**
     * Prefix of the per-account flag for the red packet grab result view; the account id is
     * appended.
     */
    public static final String KEY_RED_PACKET_FOLLOW_TIP = "red_packet_follow_tip_";

    public static final int giftTypeCode = 130;

    public static final int pageSizeTwo = 2;

    /**
     * Like the other action names here, only an exact match with this literal matches it; a
     * retyped copy that differs in any character names a separate action.
     */
    public static final String registerByMobilePhoneSucceedAction = "action.com.yx.register_by_mobile_phone_num_succeed";

    public static final int chatTypeCode = 128;

    public static final int tabIndexThree = 3;

    public static final String isMusicFirstOpenAppKey = "isMusicFirstOpenApp";

    /**
     * This flag and the other non-final booleans near it, including SKIP_SPLASH_INIT, start false
     * when the class loads and then hold whatever value was last assigned, shared by all code in
     * the process.
     */
    public static boolean isBlockedFlag = false;

    public static boolean falseFlagC = false;

    public static boolean SKIP_SPLASH_INIT = false;

    /**
     * A String "0", not an int. Checking it against an int flag needs a conversion first, and a
     * string comparison must use equals because == tests object identity.
     */
    public static final String disabledFlagValue = "0";

    public static boolean falseFlagB = false;

    public static final String resultDataKey = "result_data";

    public static final String autoRegisterSucceedAction = "action.com.yx.auto_rigister_succeed";

    public static final int roomTypeCode = 129;

    /**
     * Has no initializer, so it is null until some code assigns it; a reader that runs before that
     * assignment gets null.
     */
    public static String defaultDirectory;

    public static final String firstLoginYouthKey = "first_login_youth";

    public static final int permissionCode101 = 101;

    public static final String isFirstPublishActivityKey = "is_first_publish_activity";

    /**
     * Starts true, unlike the other mutable boolean flags here, which start false.
     */
    public static boolean isEnabledDefault = true;

    public static final String liveRoomUpAndDownSwitchKey = "live_room_up_and_down_switch";

    public static final String registerFailedAction = "action.com.yx.rigister_failed";

    public static final int levelCode145 = 145;

    /**
     * Mutable and starting at 1; it keeps the last value any caller stored for the life of the
     * process and is back at 1 in a new process.
     */
    public static int currentPlayMode = 1;

    public static final int oneValue = 1;

    public static final String userLevelPrivilegeKey = "user_level_privilege";

    public static final String groupPartyGuideKey = "key_group_party_guide";

    public static final int threeValue = 3;

    public static final String addFileAction = "action.com.uxinlive.file.add";

    public static final int oneFlag = 1;

    /**
     * Non-final, so the address can be replaced at runtime; readers get whatever was assigned
     * last.
     */
    public static String defaultIpCheckUrl = "http://1212.ip138.com/ic.asp";

    public static final int twoValue = 2;

    public static final String isShowUserLevelPrivilegeDialogKey = "is_show_user_level_privilege_dialog";

    /**
     * Begins with "/". Concatenated after a directory string that already ends in "/", the result
     * carries a doubled separator.
     */
    public static final String userFlagPath = "/.uxdevice/userflag";

    public static final String pkSettingsKey = "PrefsPkSettings";

    /**
     * Not final, so it is not a constant expression and cannot be used as a switch case label;
     * each read sees its current value, which starts at 19.
     */
    public static int nineteenValue = 19;

    public static final int fourValue = 4;

    /**
     * Ends in "_", so appending an id such as 5 gives "PrefsHomeTagFeedList_5"; without the
     * underscore, ids 1 and 12 could not be told apart from ids 11 and 2 once run together.
     */
    public static final String homeTagFeedListPrefix = "PrefsHomeTagFeedList_";

    public static final int nineCode = 9;

    /**
     * The non-final empty strings emptyStringA to emptyStringE each start as "" and can be
     * reassigned independently of one another.
     */
    public static String emptyStringA = "";

    public static final int threeValueB = 3;

    /**
     * Set when the user withdraws the privacy agreement (personal data settings); the next
     * agreement then records the agreement flag again.
     */
    public static boolean isPrivacyCancelled = false;

    public static final String lastPlayIdKey = "LAST_PLAY_ID";

    public static final String debugHashKey = "YOUR_APP_KEY";

    public static String emptyStringB = "";

    public static final String roomIdKey = "room_id";

    public static final String homeRecommendFeedList = "PrefsHomeRecommendFeedList";

    public static final int elevenCode = 11;

    public static String emptyStringC = "";

    public static final String isFirstOpenLiveKey = "isFirstOpenLive";

    public static final String changeToDebugHostKey = "change_to_debug_host";

    public static final String miniprogramId = "YOUR_MINIPROGRAM_ID";

    public static final String preIsRecommendDefaultIndexKey = "PreIsRecommendDefaultIndex";

    public static final String advList = "PrefsAdvList";

    public static final int twelveCode = 12;

    /**
     * 30 × 1000 ms, so thirty seconds.
     */
    public static final long thirtySecondsMillis = 30000L;

    public static final int zeroValueB = 0;

    public static String emptyStringE = "";

    public static final String dataHomeTagList = "PrefsDataHomeTagList";

    public static final String hasShowOnlyFollowTipKey = "has_show_only_follow_tip";

    public static final String advV2List = "PrefsAdvV2List";

    public static final int fifteenCode = 15;

    /**
     * The positional specifiers fix the argument order: String.format(miniprogramRoomPathFormat,
     * 123L, "abc") gives "/pages/index/index?type=room&roomid=123&appId=abc". The first argument
     * must be an integral type for %1$d; a String there throws IllegalFormatConversionException.
     */
    public static final String miniprogramRoomPathFormat = "/pages/index/index?type=room&roomid=%1$d&appId=%2$s";

    /**
     * As a SimpleDateFormat or DateTimeFormatter pattern, it yields ten characters: four year
     * digits, a hyphen, two month digits, a hyphen, two day digits. Upper-case MM is the month;
     * lower-case mm would be minutes.
     */
    public static final String dateFormatKey = "yyyy-MM-dd";

    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms. Declared long, so a sum with a millisecond timestamp is
     * computed in long and cannot wrap at the int limit.
     */
    public static final long fourHoursMillis = 14400000L;

    public static final String followLetterSwitchKey = "PrefsFollowLetterSwitchKey";

    public static final String isFirstOpenAppKey = "isFirstOpenApp";

    public static final String playbackProgressKey = "PrefsPlaybackProgress";

    public static final String guideToNewsKey = "PrefsGuideToNews";

    public static final String isFirstInstallKey = "is_first_install";

    public static final boolean trueFlag = true;

    public static final String roomInfoKey = "roomInfo";

    public static final String isPushStaffOpenKey = "is_push_staff_open";

    public static final String isFirstInTalkerStoryListKey = "isFirstInTalkerStoryList";

    public static final String isPushStaffProjectOpenKey = "is_push_staff_project_open";

    public static final String personalMsgListKey = "personal_msg_list";

    public static final String userPrivacyProtocolVersionKey = "user_privacy_protocol_version";

    public static final String hasPlayRandomMusicKey = "has_play_random_music";

    public static final String isNightDisturbOpenKey = "is_night_distrub_open";

    public static final String newUserTaskFlagKey = "new_user_task_flag";

    public static final String normalNovelReadHabitKey = "normal_novel_read_habit";

    /**
     * Whether the novel reader shows the gift tip at a chapter's end; on unless set off.
     */
    public static final String NOVEL_GIFT_TIP_SWITCH = "novel_gift_tip_switch";

    public static final String appShortName = "uxlive";

    public static final String isBackPlayShowKey = "isBackPlayShow";

    public static final String isNovelTabShowH5Key = "is_novel_tab_show_h5";

    public static final String avgNovelReadTypeKey = "avg_novel_read_type";

    public static final String isShowGroupGuideKey = "is_show_group_guide";

    public static final String imageListFragmentKey = "image_list_fragment";

    public static final String distrubStartTimeKey = "distrub_start_time";

    public static final String recommendVersionVisitorKey = "recommend_version_visitor";

    public static final String distrubEndTimeKey = "distrub_end_time";

    public static final String recommendVersionKey = "recommend_version";

    public static final String bigGiftFragmentKey = "big_gift_fragment";

    public static final String isOpenAnchorAlertKey = "is_open_anchor_alert";

    public static final String doubleHitFragmentKey = "double_hit_fragment";

    public static final String personalCenterGuideKey = "PrefsPersonalCenterGuideKey";

    public static final String createLiveGuideKey = "PrefsCreateLiveGuideKey";

    public static final String isCommentOpenKey = "is_comment_open";

    public static final String isLikeOpenKey = "is_like_open";

    public static final String isFeedOpenKey = "is_feed_open";

    public static final String isFollowOpenKey = "is_follow_open";

    public static final String isPersonalMsgOpenKey = "is_personal_msg_open";

    public static final String isHeadSetOpenKey = "is_head_set_open";

    public static final String userUidKey = "user_uid";

    public static final String spKeyRoomUid = "SP_KEY_ROOM_UID";

    public static final String isFirstEnterGuardChatKey = "is_first_enter_guard_chat";

    public static final String followLetterSwitchLeaveKey = "follow_letter_switch_leave";

    public static final String pkRefuseInvitationKey = "PrefsPkRefuseInvitation";

    public static final String isFirstInBlackFeedKey = "is_first_in_black_feed";

    public static final String outerVideoInfoKey = "outer_video_info";

    public static final String localVideoInfoKey = "local_video_info";

    public static final String userHasAgreePolicyKey = "user_has_agree_policy";

    public static final String personalMsgChatSessionKey = "personal_msg_chat_session";

    public static final String todayDateKey = "today_date";

    public static final String isShowLandChatListKey = "PrefsIsShowLandChatList";

    public static final String isRadioDramaCreationTeamKey = "is_radio_drama_creation_team";

    public static final String todayJoinFansGroupCountKey = "today_has_showed_join_fans_group_count";

    public static final String todayFirstJoinFansGroupTimeKey = "today_first_showed_join_fans_group_time";

    public static final String requestMicListKey = "request_mic_list";

    public static final String youthModelStatusKey = "youth_model_status";

    public static final String newOrHotKey = "newOrHot";

    public static final String isShowPopMessageKey = "PrefsIsShowPopMessage";

    public static final String changeToCombineHostKey = "change_to_combine_host";

    public static final String isBackGroundPlayingKey = "PrefsIsBackGroundPlaying";

    public static final String tagIdKey = "tag_id";

    public static final String tagNameKey = "tag_name";

    public static final String keyTagPlayCountKey = "key_tag_play_count";

    public static final String firstShowReadNovelCommentGuideKeyB = "first_show_read_novel_comment_guide";

    public static final String categoryItemKey = "category_item";

    public static final String tagIndexKey = "tagIndex";

    public static final String activeTabKey = "active_tab";

    public static final String newOrHotTagKey = "new_hot";

    public static final String mainSubTabKey = "main_sub_tab";

    public static final String mainCollectionKey = "main_collection";

    public static final String mainRecommendKey = "main_recommend";

    public static final String isFirstLoginAppKey = "is_first_login_app";

    public static final String firstOpenReadNovelAtyKey = "firstOpenReadNovelAty";

    public static final String firstChapterBackKey = "first_chapter_back";

    public static final String asoActivatedKey = "aso_activated";

    public static final String commentKey = "comment";

    public static final String likeKey = "like";

    public static final String followKey = "follow";

    public static final String noMoreOpenNotifyKey = "PrefsNoMoreOpenNtfc";

    public static final String recommendDefaultIndexKey = "recommendDefaultIndex";

    /**
     * From here through showRedPacketAutoFollowDialog the keys are non-final, so they are read at
     * runtime rather than copied into callers, and an assignment to any one changes that key for
     * all later readers.
     */
    public static String showMoreHostPrompt = "show_more_prompt_host";

    public static String genderIsSelectedKey = "gender_is_selected";

    public static String genderSelectedKey = "gender_selected";

    public static String showMicPromptHost = "show_mic_prompt_host";

    public static String showMcPromptHost = "show_mc_prompt_dialog_host";

    public static String showSelectPicPromptHost = "show_select_pic_prompt_host";

    public static String showSelectPicPromptViewer = "show_select_pic_prompt_viewer";

    public static String showBtnSoundEffectRedPoint = "show_btn_sound_effect_red_point";

    public static String showBtnPkRedPoint = "show_btn_pk_red_point";

    public static String showBtnRecordRedPoint = "show_btn_record_red_point";

    /**
     * Same value as the final SHOW_BTN_MORE_RED_POINT at the end of the class, so both name one
     * entry for as long as this non-final field is not reassigned.
     */
    public static String showBtnMoreRedPoint = "show_btn_more_red_point";

    public static String showBtnGrabMusicRedPoint = "show_btn_grab_music_red_point";

    public static String showScreenRecordPermissionGuide = "show_screen_record_permission_guide_dialog";

    public static String showRedPacketAutoFollowDialog = "show_red_packet_auto_follow_dialog";

    public static final String isShowGuideVoiceConnectKey = "PrefsIsShowGuideVoiceConnect";

    public static final String lastCreateLiveUsedCoverKey = "LAST_CREATE_LIVE_USED_COVER";

    /**
     * Appended to a base name: "cover" + pngSuffix gives "cover.png"; the leading dot is part of
     * the constant, so callers must not add their own.
     */
    public static final String pngSuffix = ".png";

    public static final String createLiveShareWayKey = "CREATE_LIVE_SHARE_WAY";

    public static final String chargeFromKey = "charge_from";

    public static final String isFeedPraiseGuideDoKey = "is_feed_praise_guide_do";

    public static final String isFeedRewardGuideDoKey = "is_feed_reward_guide_do";

    public static final String tagsListBannerKey = "tags_list_banner";

    public static final String areaCodeCacheDataKey = "area_code_cache_data";

    public static final String mainSquareKey = "main_square";

    public static final String mainNovelKey = "main_novel";

    public static final String mainLiveKey = "main_live";

    public static final String mainVideoKey = "main_video";

    public static final String mainFollowKey = "main_follow";

    public static final String mainMessageBoxKey = "main_messageBox";

    public static final String mainPartyKey = "main_party";

    public static final String mainGroupKey = "main_group";

    public static final String musicWeightValueKey = "music_weight_value";

    public static final String musicWeightKey = "music_weight";

    public static final String mainSchemaKey = "main_Schema";

    /**
     * Non-final, unlike the final keys around it.
     */
    public static String externalPrimaryKey = "external_primary";

    public static final String mainAnchorKey = "main_anchor";

    public static final String mainNovelCollectionKey = "main_novel_collection";

    public static final String mainNovelNewKey = "main_novel_new";

    /**
     * The "*" and "$" characters in these markers are regex metacharacters. String.replace and
     * indexOf take them literally, but split or replaceAll need Pattern.quote:
     * "a*$$*b".split(starMarker) throws PatternSyntaxException for the dangling leading "*".
     */
    public static final String starMarker = "*$$*";

    /**
     * As a regex, "$" is the end-of-input anchor, so split(openTagMarker) would only match a "<"
     * at the very end of the text; wrap it with Pattern.quote for literal use.
     */
    public static final String openTagMarker = "<$";

    public static final String closeTagMarker = "$>";

    public static final String skinTag = "[SKIN]";

    public static final String materialHotWordKey = "material_hot_word";

    public static final String novelHasShowedTipsKey = "novel_has_showed_tips";

    public static final String showRadioDramaBuyCountKey = "showRadioDramaBuyCount";

    public static final String radioPlayShowDanmukaKey = "radio_play_show_danmuka";
    /** Whether the radio play page (RadioStreamActivity) is showing; it sets the flag as it shows and leaves. */
    public static boolean radioStreamVisible;

    // Scoped to the account that is current at each call.
    public static String novelShowGiftAnimationKey() {
        // Concatenates with no separator, so an account id of 42 gives
        // "novel_show_gift_animation42". Because the method runs on every call instead of being a
        // constant, the key follows the account that is current at that moment, and values saved
        // under one account are not read under another.
        return "novel_show_gift_animation" + ServiceHub.getInstance().getAccountService().getAccountId();
    }

    public static final String messageBoxDataKey = "message_box_data";

    public static final String isShowOnlineUserListKey = "isShowOnlineUserList";

    public static final String isUpdateLaunchKey = "is_update_launch";

    public static final String isFirstStartLivingKey = "is_first_start_living";

    public static final String isFirstInGroupDetailKey = "is_first_in_group_detail";

    public static final String isFirstInHomeFragKey = "is_first_in_home_frag";

    public static final String showPrinoLiaGuideDialogKey = "showPrinoLiaGuideDialog";

    public static final String showPrinoLiaGuideDialogValue1 = "1";

    public static final String isFirstStartTalkerMatchKey = "isFirstStartTalkerMatch";

    /**
     * mutableZeroValue and mutableZeroValueB, C and D have no initializer and so start at the int
     * default 0; they are mutable, not constants.
     */
    public static int mutableZeroValue;

    public static final String volumeOriginKey = "volume_origin";

    public static final String volumeDubbingKey = "volume_dubbing";

    public static final String themeIdKey = "themeId";

    public static final String materialIdKey = "materialId";

    /**
     * Mutable and starting at -1, the only negative value in the class.
     */
    public static int minusOneValue = -1;

    public static final int fiftyNineValue = 59;

    public static int mutableOneValue = 1;

    public static int mutableZeroValueC;

    public static int mutableZeroValueB;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long lottoryStartMillisValue = 86400000L;

    /**
     * Mutable long starting at 0 and shared process-wide; each assignment replaces the previous
     * value for every reader.
     */
    public static long lastTimestamp = 0;

    /**
     * The id and biz type of the last dynamic handed to the share dialog; the share-success
     * handler sends the share comment for them once and sets both back to 0.
     */
    public static long lastShareId;

    public static int lastShareBizType;

    public static final int sevenValueB = 7;

    public static final int tenValue = 10;

    public static int mutableThreeValue = 3;

    public static String emptyStringD = "";

    /**
     * Typed int, unlike the long millisecond constants; int arithmetic with it can overflow, since
     * 60000 × 40000 = 2,400,000,000 exceeds Integer.MAX_VALUE.
     */
    public static final int sixtyThousand = 60000;

    public static final int fourValueB = 4;

    public static final int fourValueC = 4;

    /**
     * Every constant from oneValueB to oneValueU equals 1, so no two of them can appear as case
     * labels in the same switch; that would be a duplicate-label compile error.
     */
    public static final int oneValueB = 1;

    public static final int oneValueC = 1;

    public static final int oneValueD = 1;

    public static final int oneValueE = 1;

    public static final int oneValueF = 1;

    public static final int oneValueG = 1;

    public static final int oneValueH = 1;

    public static final int oneValueI = 1;

    public static final int oneValueJ = 1;

    public static final int oneValueK = 1;

    public static final int oneValueL = 1;

    public static final int oneValueM = 1;

    public static final int oneValueO = 1;

    public static final int oneValueP = 1;

    public static final int oneValueR = 1;

    public static final int oneValueS = 1;

    public static final int oneValueT = 1;

    public static final int oneValueU = 1;

    public static final int oneValueN = 1;

    public static final int oneValueQ = 1;

    public static final int sevenValueC = 7;

    public static final int sixValue = 6;

    public static final int thirteenCode = 13;

    public static final int threeValueC = 3;

    public static final int threeValueD = 3;

    public static final int threeValueE = 3;

    public static final int threeValueF = 3;

    public static final int threeValueG = 3;

    public static final int threeValueH = 3;

    public static final int threeValueI = 3;

    public static final int threeValueJ = 3;

    public static final int threeValueK = 3;

    public static final int threeValueL = 3;

    public static final int seventeenCode = 17;

    public static final int fourValueD = 4;

    public static final int oneThousand = 1000;

    public static final int fourValueE = 4;

    public static final int twoValueB = 2;

    public static final int twoValueC = 2;

    /**
     * The zeroValue constants all hold 0 and, like the runs of 2s, 3s and 4s, cannot serve as
     * distinct case labels in one switch.
     */
    public static final int zeroValueF = 0;

    public static final int zeroValueG = 0;

    public static final int zeroValueH = 0;

    public static final int zeroValueI = 0;

    public static final int zeroValueJ = 0;

    public static final int zeroValueK = 0;

    public static final int zeroValueL = 0;

    public static final int zeroValueM = 0;

    public static final int zeroValueN = 0;

    public static final int zeroValueO = 0;

    public static final int zeroValueC = 0;

    public static final int zeroValueD = 0;

    public static final int zeroValueA = 0;

    public static final int fifteenValue = 15;

    public static final int sixtyValue = 60;

    public static final int oneMillion = 1000000;

    public static final int sixteenCode = 16;

    public static final int fourteenCode = 14;

    public static int mutableZeroValueD;

    public static final int zeroValueE = 0;

    /**
     * Typed byte, so an expression such as zeroByte + 1 is an int and needs a cast before it can
     * be stored back into a byte.
     */
    public static final byte zeroByte = 0;

    public static final int twoValueD = 2;

    public static final int twoValueE = 2;

    public static final int twoValueF = 2;

    public static final int twoValueG = 2;

    public static final int twoValueH = 2;

    public static final int twoValueI = 2;

    public static final int twoValueJ = 2;

    public static final int twoValueK = 2;

    public static final int twoValueL = 2;

    public static final int twoValueM = 2;

    public static final int twoValueN = 2;

    public static final int fourValueF = 4;

    public static final int fourValueG = 4;

    public static final int fourValueH = 4;

    public static final int fiveValue = 5;

    public static final int fiveValueB = 5;

    public static final int fiveValueC = 5;

    public static final int sixValueB = 6;

    public static final int sevenValue = 7;

    public static final int eightValue = 8;

    public static final int eightValueB = 8;

    public static final int eightValueC = 8;

    public static final int nineValue = 9;

    public static final int elevenValue = 11;

    public static final int twelveValue = 12;

    public static final int twelveValueB = 12;

    public static final int thirteenValue = 13;

    public static final int fourteenValue = 14;

    public static final int fifteenValueB = 15;

    public static final int sixteenValue = 16;

    public static final int seventeenValue = 17;

    public static final int eighteenValue = 18;

    public static final int twentyValue = 20;

    public static final int twentyOneValue = 21;

    public static final int twentyOneValueB = 21;

    public static final int twentyTwoValue = 22;

    public static final int twentyThreeValue = 23;

    public static final int twentyFourValue = 24;

    public static final int twentyFiveValue = 25;

    public static final int twentyNineValue = 29;

    public static final int thirtyThreeValue = 33;

    public static final int thirtyFiveValue = 35;

    public static final int fortySixValue = 46;

    public static final int fiftyOneValue = 51;

    public static final int fiftyFiveValue = 55;

    public static final int fiftyFiveValueB = 55;

    public static final int seventyFourValue = 74;

    public static final int seventyFiveValue = 75;

    public static final int seventySixValue = 76;

    public static final int seventySevenValue = 77;

    public static final int seventyNineValue = 79;

    public static final int nineHundredNinetyNine = 999;

    public static final int oneThousandOne = 1001;

    public static final int oneThousandTwo = 1002;

    /**
     * 10 × 60 × 1000 = 600,000 ms, ten minutes.
     */
    public static final long tenMinutesMillis = 600000L;

    public static final String lastSelectJalraRoIdKey = "last_select_live_effect_id";

    public static final String showLevelPrivilegeKey = "show_level_privilege";

    public static final String isFirstReadNovelKey = "is_first_read_novel";

    /**
     * Splitting text with CRLF line ends on this alone leaves a trailing carriage return:
     * "a\r\nb".split(lineBreak) gives "a\r" and "b"; crlfLineBreak matches the two-character
     * ending.
     */
    public static final String lineBreak = "\n";

    public static final String avgNovelPreviewGuideKey = "PrefsAvgNovelPreviewGuide";

    public static final String crlfLineBreak = "\r\n";

    public static final String addBgGuideKey = "PrefsAddBgGuide";

    /**
     * Being a compile-time constant, it can serve as a case label in a switch on strings, which
     * the non-final empty strings cannot.
     */
    public static final String emptyString = "";

    public static final String avgNovelAddConditionFormulaGuideKey = "PrefsAvgNovelAddConditionFormulaGuide";

    public static final String avgNovelAddDialogueGuideKey = "PrefsAvgNovelAddDialogueGuide";

    public static final String isFirstMatchSuccessKey = "isFirstMatchSuccess";

    public static final String isShowGuidePkKey = "PrefsIsShowGuidePk";

    public static final String friendPkRefuseKey = "friend_pk_refuse_key";

    /**
     * Deprecation only makes compilers warn at the places that use it; its value is still copied
     * into those callers.
     */
    @Deprecated
    public static final String voiceConnectSwitchKey = "voice_connect_switch";

    public static final String changeHostKey = "change_host";

    public static final String materialKindListKey = "material_kind_list";

    /**
     * Ends in "_", so appending a suffix such as 3 gives "me_fragment_new_flag_3".
     */
    public static final String meFragmentNewFlagPrefix = "me_fragment_new_flag_";

    public static final String downloadPageTypeKey = "download_page_type";

    public static final String personalRecommendIndexKey = "personalRecommendIndex";

    public static final String dataLogcenterKey = "dataLogcenterM";

    public static final String questionInfoKey = "question_info";

    public static final String isLiveSoundToastShowedKey = "is_live_sound_toast_showed";

    /**
     * isFilter values for the chat room member list request: the member list pages and the room
     * info page both ask for the unfiltered list.
     */
    public static final int MEMBER_LIST_KEY = 0;

    public static final int MEMBER_LIST_TYPE = 0;

    /** Whether a headset is plugged in; RoomFragment clears it when the room closes. */
    public static boolean isPlugHead = false;

    /** Prefix of the per-account flag (account id appended) for the red point on the bottom bar's more button. */
    public static final String SHOW_BTN_MORE_RED_POINT = "show_btn_more_red_point";
}
