/*
 * Builds the deep-link strings the app hands to its navigation layer, so callers never assemble
 * scheme paths themselves. Each public method either returns a fixed constant or fills one of the
 * private patterns with String.format. Most links start with kilaaudioPrefix and carry their query
 * parameters in the order the pattern lists them. Two methods return plain https pages instead,
 * and two return bare scheme prefixes with nothing appended. The class holds no mutable state, so
 * the methods can be called in any order from any caller.
 */
package app.config7;

import android.annotation.SuppressLint;

import app.appinit.AppConfig;
import com.solrino.base.utils.StringResUtil;

import java.net.URLEncoder;

/**
 * 描述:kilaaudio://型scheme封装，跳转其它页面时，请提供相应方法，不要直接写路径
 */
public class SchemeUrls {

    private static final String fromSourcePattern = "%1$s&fromSource=%2$d";
    public static final String kilaaudioPrefix = "kilaaudio://";
    private static final String uxinLiveSchemePrefix = "uxinlive://";
    /**
     * Each %d slot needs an int or long argument, and each placeholder needs a matching argument,
     * or String.format throws. A %s slot prints its text as given, and a null argument prints as
     * the word null. Only the url here is encoded before it is inserted.
     */
    private static final String webpagePattern = kilaaudioPrefix + "webpage?url=%s&web_type=%d&ad_apk_name=%s";
    private static final String messageCenterUrl = kilaaudioPrefix + "messagecenter";
    private static final String messageDetailPattern = kilaaudioPrefix + "messagedetail?id=%d";
    private static final String chatPattern = kilaaudioPrefix + "chat?session_id=%d&receiver_id=%d&receiver_name=%s";
    private static final String livePattern = kilaaudioPrefix + "live?roomid=%d";
    private static final String doukaListPattern = kilaaudioPrefix + "mydoukalist?tabindex=%d&roomid=%d&uid=%d&fromlocal=1&isauthor=%d&contenttype=%d";
    /**
     * isPanel is always 1 in this pattern; only fromSource varies from call to call.
     */
    private static final String livePetPattern = kilaaudioPrefix + "livePet?isPanel=1&fromSource=%1$d";
    private static final String vipRechargePattern = kilaaudioPrefix + "viprecharge";
    private static final String chargePattern = kilaaudioPrefix + "charge?balance=%d&fromPage=%d";
    private static final String userInfoPattern = kilaaudioPrefix + "userinfo?uid=%d";
    private static final String userInfoSlidePattern = kilaaudioPrefix + "userinfo?uid=%d&is_can_slid=%d";
    private static final String smallVideoPattern = kilaaudioPrefix + "smallvideo?video_id=%d&scenario=%d&blackAssociatedId=%d";
    private static final String collectionPattern = kilaaudioPrefix + "collection?uid=%d";
    private static final String novelPattern = kilaaudioPrefix + "novel?novel_type=%d&novel_id=%d&chapter_id=%d";
    private static final String materialVideoPattern = kilaaudioPrefix + "materialvideo?material_id=%d&groupActivityId=%d";
    private static final String worksListPattern = kilaaudioPrefix + "workslist?uid=%d";
    private static final String liveNotificationPattern = kilaaudioPrefix + "livenotification?roomid=%d";

    /**
     * myDownloadUrl, myPurchaseUrl, watchRecordUrl and downloadingUrl are also returned by
     * same-named getters, so changing one of these values changes both access paths; settingUrl,
     * activityListUrl and twiceGashaponUrl have no getter.
     */
    public final static String settingUrl = kilaaudioPrefix + "setting";
    public static final String myDownloadUrl = kilaaudioPrefix + "mydownload";
    public static final String myPurchaseUrl = kilaaudioPrefix + "mypurchase";
    public static final String activityListUrl = kilaaudioPrefix + "activitylist";
    public static final String watchRecordUrl = kilaaudioPrefix + "watchrecord";
    public static final String twiceGashaponUrl = kilaaudioPrefix + "twicegashapon";
    private static final String homeDefaultUrl = kilaaudioPrefix + "home?subtab=0";
    private static final String homeSubtabPattern = kilaaudioPrefix + "home?subtab=%s";
    private static final String giftRankPattern = kilaaudioPrefix + "giftRankPage?isPanel=%d";
    private static final String tagIntegratePattern = kilaaudioPrefix + "tagintegrate?tag_id=%d";
    private static final String userLevelCenterPattern = kilaaudioPrefix + "userlevelcenter?uid=%d";
    private static final String guardianGroupPattern = kilaaudioPrefix + "guardianGroup?author_id=%d";
    private static final String userMedalListPattern = kilaaudioPrefix + "userMedalList?uid=%d&name=%s";
    private static final String anchorRankPattern = kilaaudioPrefix + "anchorrank?tabindex=%d";
    private static final String splashUrl = kilaaudioPrefix + "splash";
    private static final String guideNotificationUrl = kilaaudioPrefix + "guideOpenNotificationDialog";
    private static final String backgroundMusicAddPattern = kilaaudioPrefix + "backgroundMusicAdd?select_mode=%d&upload_to_oss=%d&preview_music=%d";
    private static final String categoryPattern = kilaaudioPrefix + "category?categoryid=%d";
    private static final String dressSuitMallPattern = kilaaudioPrefix + "dressSuitMall?isPanel=%d";
    /**
     * Nine slots, which commentUrl fills in exactly this order; the title goes in raw through %s.
     */
    private static final String commentPattern = kilaaudioPrefix + "comment?pageType=%d&extraId=%d&authorUid=%d&rootId=%d&rootType=%d&parentId=%d&parentType=%d&type=%d&title=%s";
    private static final String childCommentsPattern = kilaaudioPrefix + "childcomments?commentId=%d&rootId=%d&bizType=%d&authorUid=%d&createTime=%d&pageScene=%d";
    public static final String downloadingUrl = kilaaudioPrefix + "downloading";
    private static final String groupHomepagePattern = kilaaudioPrefix + "groupHomepage?group_id=%d";
    private static final String helpGroupPanelPattern = kilaaudioPrefix + "helpGroupPanel?userId=%1$d&anchorName=%2$s&goodsId=%3$d&tabId=%4$d&sourceType=%5$s&isPanel=%6$d";
    /**
     * Four positional slots; classification_name is plain text inserted without encoding.
     */
    private static final String groupListPattern = kilaaudioPrefix + "grouplist?group_type=%1$d&classification_id=%2$d&group_id=%3$d&classification_name=%4$s";//标签列表
    private static final String radioDramaDetailPattern = kilaaudioPrefix + "radioDramaDetail?radioDramaId=%1$d&bizType=%2$d";//fm剧
    private static final String radioDramaPlayPattern = kilaaudioPrefix + "radioDramaPlay?radioDramaSetId=%d&radioDramaId=%d"; //fm剧播放详情
    private static final String myPurchaseTabPattern = kilaaudioPrefix + "mypurchase?tabId=%d";
    private static final String groupGiftBookPattern = kilaaudioPrefix + "groupGiftBookDetails?groupActivityId=%1$d&shipNo=%2$d&isPanel=%3$d";
    private static final String myGroupListPattern = kilaaudioPrefix + "myGroupList?tab_index=%d";
    private static final String groupActivityDetailPattern = kilaaudioPrefix + "groupActivityDetail?activity_id=%d&group_id=%d";
    private static final String ipMaterialListPattern = kilaaudioPrefix + "ipmateriallist?ip_id=%1$d";//ip作品列表
    /**
     * These are plain https pages rather than kilaaudio links, and they are returned unchanged by
     * capabilityLimitUrl() and getRankHelpUrl().
     */
    private static final String capabilityLimitUrl = "https://web.example/Forapp/juveniles";
    private static final String rankHelpUrl = "https://web.example/Forapp/rankhelp";
    private static final String ipPartyListPattern = kilaaudioPrefix + "ippartylist?ip_id=%1$d";//ip派对列表


    public static String liveNotificationUrl(long roomId) {
        return String.format(liveNotificationPattern, roomId);
    }

    /**
     * The lint marker only silences the warning that, without an explicit Locale, %d digits are
     * rendered using the device default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String livePetUrl(int fromSource) {
        return String.format(livePetPattern, fromSource);
    }

    @SuppressLint("DefaultLocale")
    public static String appendFromSource(String url, int fromSource) {
        return String.format(fromSourcePattern, url, fromSource);
    }

    /**
     * Page shown when spending is cut off for an underage user: the minors' protection page.
     */
    public static String capabilityLimitUrl() {
        return capabilityLimitUrl;
    }

    /**
     * Page that explains the room audience (VIP seat) ranking, on the same web host as the other
     * Forapp pages here.
     */
    public static String getRankHelpUrl() {
        return rankHelpUrl;
    }

    public static String vipRechargeUrl() {
        return vipRechargePattern;
    }

    //会员页面直接打开充值钻石
    public static String vipRechargeNobleUrl() {
        // vipRechargePattern has no query of its own, so this link starts one with '?'.
        return vipRechargePattern + "?nobleId=-1";
    }

    //会员浮层展示弹出
    public static String vipRechargeMemberPopUrl() {
        // Same base as the noble link, with showMemberPopView=1 added as a second parameter after
        // nobleId.
        return vipRechargePattern + "?nobleId=-1&showMemberPopView=1";
    }


    public static String chargeUrl(long balance, int fromPage) {
        return String.format(chargePattern, balance, fromPage);
    }

    public static String homeUrl() {
        return homeDefaultUrl;
    }

    /**
     * subtab is a string inserted verbatim, so homeSubtabUrl("0") produces the same link that
     * homeUrl() returns.
     */
    public static String homeSubtabUrl(String subtab) {
        return String.format(homeSubtabPattern, subtab);
    }

    @SuppressLint("DefaultLocale")
    public static String dressSuitMallUrl(boolean isPanel) {
        // The flag is turned into 1 or 0 because a %d slot rejects a boolean and would throw
        // IllegalFormatConversionException.
        return String.format(dressSuitMallPattern, isPanel ? 1 : 0);
    }

    public static String messageCenterUrl() {
        return messageCenterUrl;
    }

    public static String messageDetailUrl(long messageId) {
        return String.format(messageDetailPattern, messageId);
    }

    public static String myDownloadUrl() {
        return myDownloadUrl;
    }

    public static String myGroupListUrl(int tabIndex) {
        // Formats through StringResUtil, unlike the neighbouring methods, which call String.format
        // directly.
        return StringResUtil.format(myGroupListPattern, tabIndex);
    }

    public static String myPurchaseUrl() {
        return myPurchaseUrl;
    }

    public static String userInfoUrl(long uid) {
        return String.format(userInfoPattern, uid);
    }

    public static String watchRecordUrl() {
        return watchRecordUrl;
    }

    public static String myPurchaseTabUrl(int tabIndex) {
        return String.format(myPurchaseTabPattern, tabIndex);
    }

    @SuppressLint("DefaultLocale")
    public static String radioDramaDetailUrl(long radioDramaId, int bizType) {
        return String.format(radioDramaDetailPattern, radioDramaId, bizType);
    }

    public static String radioDramaPlayUrl(long radioDramaSetId, long radioDramaId) {
        return String.format(radioDramaPlayPattern, radioDramaSetId, radioDramaId);
    }

    public static String tagIntegrateUrl(int tagId) {
        // Formats with the locale from AppConfig.getLocale() instead of the device default, so the
        // digits in tag_id follow that locale.
        return String.format(AppConfig.getLocale(), tagIntegratePattern, tagId);
    }

    public static String userInfoNoSlideUrl(long uid) {
        return userInfoSlideUrl(uid, false);
    }

    public static String userInfoSlideUrl(long uid, boolean isCanSlid) {
        return String.format(userInfoSlidePattern, uid, isCanSlid ? 1 : 0);
    }

    public static String userMedalListUrl(long uid, String name) {
        return String.format(userMedalListPattern, uid, name);
    }

    public static String novelUrl(int novelType, long novelId, long chapterId) {
        return String.format(novelPattern, novelType, novelId, chapterId);
    }

    public static String splashScreenUrl() {
        return splashUrl;
    }

    public static String backgroundMusicAddUrl(int selectMode, boolean uploadToOss, boolean previewMusic) {
        // Both flags become 1 or 0, so the arguments (2, true, false) give
        // select_mode=2&upload_to_oss=1&preview_music=0.
        return String.format(backgroundMusicAddPattern, selectMode, uploadToOss ? 1 : 0, previewMusic ? 1 : 0);
    }

    public static String smallVideoUrl(long videoId, int scenario, long blackAssociatedId) {
        return String.format(smallVideoPattern, videoId, scenario, blackAssociatedId);
    }

    public static String chatUrl(long sessionId, long receiverId, String receiverName) {
        // The ids fill %d slots, while receiverName goes into the query as given, without URL
        // encoding.
        return String.format(chatPattern, sessionId, receiverId, receiverName);
    }

    @SuppressLint("DefaultLocale")
    public static String groupGiftBookDetailsUrl(long groupActivityId, long shipNo, boolean isPanel) {
        // isPanel maps to 1 or 0 for the third positional slot, after the activity id and shipNo.
        return String.format(groupGiftBookPattern, groupActivityId, shipNo, isPanel ? 1 : 0);
    }

    public static String collectionUrl(long uid) {
        return String.format(collectionPattern, uid);
    }

    public static String categoryUrl(long categoryId) {
        return String.format(categoryPattern, categoryId);

    }

    public static String commentUrl(int pageType, long extraId, long authorUid, long rootId, int rootType, long parentId, int parentType, int type, String title) {
        // Arguments pass straight through in signature order, which matches the pattern's
        // parameter order one to one.
        return String.format(commentPattern, pageType, extraId, authorUid, rootId, rootType, parentId, parentType, type, title);
    }

    public static String childCommentsUrl(long rootId, long commentId, int bizType, long authorUid, long createTime, int pageScene) {
        // The arguments are reordered for the pattern. commentId fills the first slot even though
        // rootId comes first in the signature, so rootId 7 and commentId 9 give
        // commentId=9&rootId=7.
        return String.format(childCommentsPattern, commentId, rootId, bizType, authorUid, createTime, pageScene);
    }


    public static String downloadingUrl() {
        return downloadingUrl;
    }

    public static String groupActivityDetailUrl(long activityId, long groupId) {
        return String.format(groupActivityDetailPattern, activityId, groupId);
    }

    public static String giftRankUrl(boolean isPanel) {
        // Same boolean-to-digit conversion as the other panel links, because giftRankPattern uses
        // a %d slot.
        return String.format(giftRankPattern, isPanel ? 1 : 0);
    }

    public static String liveUrl(long roomId) {
        return String.format(livePattern, roomId);
    }

    public static String materialVideoUrl(long materialId, long groupActivityId) {
        return String.format(materialVideoPattern, materialId, groupActivityId);
    }

    public static String webpageUrl(String url, int webType, String adApkName) {
        // The inner url is percent-encoded with the platform default charset. This keeps its own
        // '?', '&' and '=' inside the url parameter instead of splitting the outer query. webType
        // fills a %d slot, and adApkName is inserted as given.
        return String.format(webpagePattern, URLEncoder.encode(url), webType, adApkName);
    }

    public static String worksListUrl(long uid) {
        return String.format(worksListPattern, uid);
    }

    public static String anchorRankUrl(int tabIndex) {
        return String.format(anchorRankPattern, tabIndex);
    }

    public static String userLevelCenterUrl(long uid) {
        return String.format(userLevelCenterPattern, uid);
    }

    public static String guardianGroupUrl(long authorId) {
        return String.format(guardianGroupPattern, authorId);
    }

    public static String guideOpenNotificationUrl() {
        return guideNotificationUrl;
    }

    public static String groupHomepageUrl(int groupId) {
        // groupId is an int here, while most other id parameters in this class are long; both fit
        // the %d slot.
        return String.format(groupHomepagePattern, groupId);
    }

    public static String groupListUrl(int groupType, long classificationId, int groupId, String classificationName) {
        return String.format(groupListPattern, groupType, classificationId, groupId, classificationName);
    }

    @SuppressLint("DefaultLocale")
    public static String helpGroupPanelUrl(long userId, String anchorName, long goodsId, int tabId, String sourceType, boolean isPanel) {
        // The positional indexes keep the six-slot order explicit. isPanel becomes 1 or 0 for
        // %6$d, and anchorName and sourceType go in unencoded.
        return String.format(helpGroupPanelPattern, userId, anchorName, goodsId, tabId, sourceType, isPanel ? 1 : 0);
    }

    public static String doukaListUrl(int tabIndex, long roomId, long uid, int isAuthor, int contentType) {
        // isAuthor and contentType are passed through as raw ints, and the pattern always adds
        // fromlocal=1 between uid and isauthor.
        return String.format(doukaListPattern, tabIndex, roomId, uid, isAuthor, contentType);
    }

    public static String ipMaterialListUrl(int ipId) {
        // ipMaterialListUrl and ipPartyListUrl share the same single positional slot for the ip
        // id, differing only in path.
        return String.format(ipMaterialListPattern, ipId);
    }

    public static String ipPartyListUrl(int ipId) {
        return String.format(ipPartyListPattern, ipId);
    }

    public static String novelScheme() {
        // Returns a literal prefix of a separate scheme with no path or query, so callers append
        // their own.
        return "kilanovel://";
    }

    public static String uxinLiveScheme() {
        // Returns the stored prefix for the uxinlive scheme unformatted; no path or parameters are
        // added.
        return uxinLiveSchemePrefix;
    }
}
