/*
 * Holds route name strings for novel pages; the fields are public static but not final, so any
 * code can reassign them at run time.
 */
package app.config.links;

//小说
public class NovelRoutes {
    public static String RANK_LIST = "novelranklist";// 排行榜
    public static String CHAPTER = "novelchapter";// 阅读
    public static String CREATE = "novelcreate";// 创造
    public static String ROLE_CREATE = "novelrolecreate";// 角色
    public static String DETAIL = "noveldetail";// 小说详情
    public static String NOVEL = "novel";// 小说
}
