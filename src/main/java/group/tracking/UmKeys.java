package group.tracking;

/*
埋点参数的key
 */
public class UmKeys {

    // 当前页面
    public static final String nowPage = "Um_Key_NowPage";

    // 用于传递打开页面的标记
    public static final String sourcePage = "Um_Key_source_page";

    // 标签ID
    public static final String labelId = "Um_Key_labelID";

    //小组ID
    public static final String groupId = "Um_Key_groupID";

    //  动态ID
    public static final String dynamicId = "Um_Key_dynamicId";

}
