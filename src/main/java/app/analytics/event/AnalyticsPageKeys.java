package app.analytics.event;

/**
 *
 * 事件name/key/value
 */
public class AnalyticsPageKeys {

    /**
     * 当前页面
     */
    public static final String NOW_PAGE = "Um_Key_NowPage";
}
