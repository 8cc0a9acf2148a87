package analytics;

/**
 * 页面统计常量
 */
public class PageNames {
    /**
     * novel 详情
     */
    public static final String NOVEL_DETAIL = "novel_detail";
    /**
     * 章节
     */
    public static final String NOVEL_CHAPTER = "novel_chapter";
    /**
     * avg 详情
     */
    public static final String AVG_DETAIL = "avg_detail";
    /**
     * novel阅读
     */
    public static final String NOVEL_READ = "novel_read";
    /**
     * novel阅读广告
     */
    public static final String NOVEL_READ_AD = "novel_read_ad";
    /**
     * 编辑页
     */
    public static final String EDIT_NOVEL_DETAIL = "edit_novel_detail";
    /**
     * 编辑页
     */
    public static final String EDIT_AVG_NOVEL_DETAIL = "edit_avg_novel_detail";
    /**
     * 编辑页
     */
    public static final String EDIT_NOVEL_INFO = "edit_novel_info";
    /**
     * 榜单
     */
    public static final String RANK_NOVEL = "rank_novel";
    /**
     * 小说分类选择
     */
    public static final String CHOOSETYPE_NOVEL = "choosetype_novel";
    /**
     * 游读主页
     */
    public static final String YOUDU_NOVEL_LIST = "youdu_novel_list";
}
