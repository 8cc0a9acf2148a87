/*
 * Holds app-wide constants in an interface, so each field is implicitly public, static and final,
 * and can be read by name or inherited by implementing the interface. The values are small integer
 * levels, states, types, modes and indices, their string forms, three speed factors, numeric codes
 * and string keys. Several constants share one value. For example, levelThree, stateThree and
 * threeStatus are all 3, and textOne, stringOne and stringOneAlt are all "1". Code that compares
 * by value therefore cannot tell which constant produced it.
 */
package app.constants;

public interface AppConstants {
    int levelThree = 3;

    String levelThreeText = "3";

    int levelOne = 1;

    String levelFourText = "4";

    int levelTwo = 2;

    String levelFiveText = "5";

    int stateThree = 3;

    int stateZero = 0;

    int stateFour = 4;

    int stateOne = 1;

    int stateFive = 5;

    int stateTwo = 2;

    int typeZero = 0;

    /**
     * The speed factors are relative to speedNormal at 1.0f, so speedSlow is 20% below it and
     * speedFast 20% above it. 0.8f and 1.2f are not exact in binary floating point, so == against
     * a computed float may fail where a tolerance would not.
     */
    float speedSlow = 0.8f;

    int typeNone = 0;

    float speedNormal = 1.0f;

    int typeOne = 1;

    float speedFast = 1.2f;

    int typeTwo = 2;

    String screenOrientationKey = "radio_screen_orientation";

    /**
     * noValue is -1, below every index and code value in this interface, so it can mark an unset
     * value without clashing with any of them.
     */
    int noValue = -1;

    //播放上次进度
    String playLastProgressKey = "radio_play_last_progress";

    int flagOff = 0;

    String renewalVipKey = "sp_key_renewal_vip";

    int flagOn = 1;

    int modeDefault = 0;

    int modeTwo = 2;

    int modeAltOne = 1;

    int modeThree = 3;

    String danmaStyleIdKey = "sp_key_danma_style_id";

    int modeFour = 4;

    String saveDanmaStyleIdKey = "sp_key_save_danma_style_id";

    int codeSix = 6;

    /**
     * This is a single '#' character. Text joined with it splits back into the same parts only if
     * no part itself contains '#'.
     */
    String separatorHash = "#";

    int codeSeven = 7;

    String addOneDanmaKey = "sp_key_is_show_add_one_danma";

    int codeOk = 200;

    //1
    int indexOne = 1;

    int errorCodeA = 12010;

    //2
    int indexTwo = 2;

    int errorCodeB = 12011;

    //3
    int indexThree = 3;

    int errorCodeC = 12005;

    //4
    int indexFour = 4;

    /**
     * codeFirst to codeFifth run 12001, 12002, 12003, 12004 and then 12006. The value 12005 is
     * errorCodeC, and 12010 and 12011 are errorCodeA and errorCodeB, so the name order does not
     * follow the numbers.
     */
    int codeFirst = 12001;

    String sortMusicTipsKey = "sp_key_is_show_sort_music_list_tips";

    int codeSecond = 12002;

    String listeningCountKey = "sp_key_radio_listening_count";

    int codeThird = 12003;

    String listeningDurationKey = "sp_key_radio_listening_duration";

    int codeFourth = 12004;

    String listeningUpdateTimeKey = "sp_key_radio_listening_update_time";

    String textOne = "1";

    int codeFifth = 12006;

    String activityUrl = "https://live.example/configModule/actIndex?actId=245";

    String textTwo = "2";

    int zeroIndex = 0;

    String openWeekVipShownKey = "sp_key_have_show_open_week_vip";

    String textThree = "3";

    int oneIndex = 1;

    String openMonthVipShownKey = "sp_key_have_show_open_month_vip";

    String textFour = "4";

    int zeroIndexB = 0;

    String voiceListSaveStampKey = "sp_key_voice_list_save_stamp";

    String textFive = "5";

    int oneIndexB = 1;

    //游客缓存VoiceId数据
    String visitorVoiceIdListKey = "sp_key_visitor_voice_id_list";

    String textSix = "6";

    int twoIndex = 2;

    //已上报的VoiceId数据
    String lastReportVoiceIdListKey = "sp_key_last_report_voice_id_list";

    String textSeven = "7";

    String clickSourceKey = "clickSource";

    String pullVoiceListCompleteKey = "sp_key_is_pull_voice_list_complete";

    String textEight = "8";

    String isNextKey = "isNext";

    String dramaPlayListLimitKey = "sp_key_drama_play_list_limit";

    String textNine = "9";

    //通知栏
    String notificationBarKey = "notification_bar";

    String playListVoiceTabListKey = "sp_key_play_list_voice_tab_list";

    String textTen = "10";

    String radioFragmentTag = "Android_RadioFragment";

    String currentComeFromKey = "sp_key_current_come_from";

    String textEleven = "11";

    //置顶引导弹框
    String canStickDramaGuidePopKey = "radioIsCanStickDramaGuidePop";

    String collectionShowStatusKey = "collection_show_status";

    String textTwelve = "12";

    int codeSixtySeven = 67;

    String collectionSortTypeKey = "collection_sort_type";

    String textThirteen = "13";

    int codeSixtyEight = 68;

    String collectionEndStatusKey = "collection_end_status";

    String textFourteen = "14";

    int codeOneSixtyOne = 161;

    String collectionSelectedTabKey = "collection_selected_tab";

    String indexRecommendKey = "index_recommend";

    //下载音质
    String downloadSoundQualityKey = "radio_download_sound_quality";

    //记录筛选的状态
    String collectionFilterStatusKey = "collection_filter_status";

    String recommendGenreKey = "recommend_genre";

    String radioPlayStateKey = "radioPlayState";

    int codeSixThousand53 = 6053;

    String radioPlayListKey = "radioplay_list";

    String haveCollectionKey = "sp_key_radio_have_collection";

    int codeSixThousand52 = 6052;

    int zeroCode = 0;

    String haveShowGuideKey = "sp_key_radio_have_show_guide1";

    int oneCode = 1;

    int oneStatus = 1;

    /**
     * The value ends with an underscore, so text appended to it stays separated, giving one
     * distinct key per appended value.
     */
    String danmakuTextSizeKeyPrefix = "sp_key_radio_danmaku_text_size_spec_";

    String switchCollectionKey = "sp_key_radio_switch_collection";

    int twoStatus = 2;

    String dramaMinDurationKey = "radioDramaMinDuration";

    int fourStatus = 4;

    int threeStatus = 3;

    //1
    String stringOne = "1";

    int fourCode = 4;

    String stringTwo = "2";

    int fiveCode = 5;

    String stringThree = "3";

    int elevenCode = 11;

    //0
    String stringZero = "0";

    int oneValue = 1;

    //1
    String stringOneAlt = "1";

    //2
    int twoValue = 2;

    String stringTwoAlt = "2";

}
