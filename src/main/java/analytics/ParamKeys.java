package analytics;

/**
 * 事件参数键
 */
public class ParamKeys {
    /**
     * 参数：弹窗
     */
    public static final String DIALOG = "dialog";
    /**
     * 参数：弹窗总次数
     */
    public static final String TOTAL_DIALOG_NUM = "total_dialog_num";
    /**
     * 参数：是否阅读完章节
     */
    public static final String IS_FINISH_READ = "is_finish_read";
    /**
     * 参数：直播间广告用户
     */
    public static final String LIVE_AD_USER = "live_ad_user";
    /**
     * 参数：小说列表类型
     */
    public static final String NOVEL_LIST_TYPE = "novel_list_type";
    /**
     * 参数：oceanengine 广告
     */
    public static final String OCEANENGINE_AD = "oceanengine_ad";
    /**
     * 参数：状态
     */
    public static final String STATUS = "status";
}
