/*
 * Builds the app's H5 page and share addresses by joining a fixed host to a path or a formatted
 * pattern. Most methods go through web(), which uses the HTTPS production host. getBlankUrl can
 * switch to the test host, and getRoleLevelUrlHttp uses the plain HTTP host. The class keeps no
 * state, so any method can be called at any time from any thread.
 */
package app.config7;

import java.util.Locale;

/**
 * 描述:H5页面与分享链接地址，跳转或分享网页时，请提供相应方法，不要直接写地址
 */
public class UrlConfig {

    /**
     * Ends in a slash because every path and pattern below starts without one and is appended
     * directly.
     */
    private static final String webHost = "https://app.example/";
    private static final String webHttpHost = "http://app.example/";
    private static final String testWebHost = "http://test.app.example/";

    /**
     * The only pattern using %s, because the uid is a String; the others use %d, which accepts the
     * long arguments but throws IllegalFormatConversionException for a String.
     */
    private static final String blankPattern = "forapp/blank?uid=%s";
    private static final String broadcastConfigPath = "forapp/broadcast_config";
    private static final String cardRulePath = "rule/drawcard.html";
    private static final String kaluoluCardRulePath = "rule/kaluolu_card.html";
    private static final String gachaIntroPattern = "Forapp/gachaintro.html?type=%d";
    private static final String columnSharePattern = "forapp/column?category_id=%d";
    private static final String novelChapterPattern = "forapp/novel_chapter?novel_id=%d&chapter_id=%d";
    private static final String novelDialogPattern = "forapp/novel_dialog?id=%d";
    private static final String radioEpisodePattern = "forapp/radio_set?set_id=%d&radio_id=%d";
    private static final String radioPlayPattern = "forapp/radio?id=%d";
    private static final String roleLevelPattern = "forapp/role_level?role_id=%d";
    private static final String roomSharePattern = "forapp/live_share?roomid=%d";
    private static final String roomPattern = "forapp/liveshow?roomid=%d";
    private static final String roomUserPattern = "forapp/user?uid=%d";
    private static final String groupSharePattern = "forapp/group_detail?group_id=%d";
    private static final String videoPattern = "forapp/video?video_id=%d";

    private static String web(String pattern, Object... args) {
        return webHost + String.format(Locale.US, pattern, args);
    }

    /**
     * When isTestEnv is true the test host replaces the production one; a null uid is formatted by
     * %s as the text "null".
     */
    public static String getBlankUrl(boolean isTestEnv, String uid) {
        return (isTestEnv ? testWebHost : webHost) + String.format(Locale.US, blankPattern, uid);
    }

    public static String getBroadcastConfigUrl() {
        return webHost + broadcastConfigPath;
    }

    public static String getCardRuleUrl() {
        return webHost + cardRulePath;
    }

    public static String getKaluoluCardRuleUrl() {
        return webHost + kaluoluCardRulePath;
    }

    public static String getGachaIntroUrl(long type) {
        return web(gachaIntroPattern, type);
    }

    public static String getColumnShareUrl(long categoryId) {
        return web(columnSharePattern, categoryId);
    }

    public static String getNovelChapterUrl(long novelId, long chapterId) {
        return web(novelChapterPattern, novelId, chapterId);
    }

    public static String getNovelDialogUrl(long id) {
        return web(novelDialogPattern, id);
    }

    public static String getRadioEpisodeUrl(long setId, long radioId) {
        return web(radioEpisodePattern, setId, radioId);
    }

    public static String getRadioPlayUrl(long radioDramaId) {
        return web(radioPlayPattern, radioDramaId);
    }

    public static String getRoleLevelUrl(long roleId) {
        return web(roleLevelPattern, roleId);
    }

    /**
     * Same path and argument as getRoleLevelUrl, but on the http host instead of https.
     */
    public static String getRoleLevelUrlHttp(long roleId) {
        return webHttpHost + String.format(Locale.US, roleLevelPattern, roleId);
    }

    public static String getRoomShareUrl(long roomId) {
        return web(roomSharePattern, roomId);
    }

    public static String getRoomUrl(long roomId) {
        return web(roomPattern, roomId);
    }

    public static String getRoomUserUrl(long uid) {
        return web(roomUserPattern, uid);
    }

    /**
     * Fills groupSharePattern, so the result is the group detail page for groupId.
     */
    public static String getShareShowUrl(long groupId) {
        return web(groupSharePattern, groupId);
    }

    public static String getVideoUrl(long videoId) {
        return web(videoPattern, videoId);
    }
}
