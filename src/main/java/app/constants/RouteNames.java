/*
 * Holds route name strings, one per page, as public static fields that callers read by name. The
 * fields from radioDramaPlayRoute through radioDramaHomeRoute are not final, so any code can
 * reassign them and they are not compile-time constants.
 */
package app.constants;

public class RouteNames {
    public static String radioDramaPlayRoute = "radioDramaPlay";

    public static String radioDramaDetailRoute = "radioDramaDetail";

    public static String radioDramaCategoryRoute = "radioDramaCategory";

    //剧集目录
    public static String radioDramaCatalogRoute = "radioDramaCatalog";

    public static String feedingRankListRoute = "feedingRankList";

    public static String radioDramaRankRoute = "radioDramaRank";

    //角色贡献榜
    public static String radioRoleContributionRankRoute = "radioRoleContributionRank";

    //角色榜
    public static String radioRoleRankRoute = "radioRoleRank";

    public static String radioRoleHomepageRoute = "radioRoleHomepage";

    public static String musicListRoute = "musicList";

    //音乐馆首页
    public static String musicHomeRoute = "musicHome";

    //电台首页
    public static String radioDramaHomeRoute = "radioDramaHome";

    /**
     * From here on the fields are final constants. They can serve as switch case labels and are
     * inlined into the code that uses them.
     */
    public static final String scheduleListRoute = "scheduleList";

    //首页
    public static final String mainActivityRoute = "main_activity";

    public static final String activityHomeListRoute = "activityHomeList";

    //音乐管理
    public static final String musicManagerRoute = "musicManager";

    //自动购买管理
    public static final String radioAutoBuyManagerRoute = "radioAutoBuyManager";

    public static final String radioVoiceDetailRoute = "radioVoiceDetail";

    //播放列表详情路由
    public static final String playListDetailRoute = "playListDetail";

    public static final String radioDramaClaimRoute = "radioDramaClaim";

    //我的捐赠
    public static final String radioDramaMyDonateRoute = "radioDramaMyDonate";
}
