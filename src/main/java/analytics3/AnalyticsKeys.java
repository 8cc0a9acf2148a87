package analytics3;

/**
 * 事件key
 *
 */
public class AnalyticsKeys {

    /**
     * 当前页面
     */
    public static final String NOW_PAGE = "Um_Key_NowPage";

    /**
     * 来源页面
     */
    public static final String SOURCE_PAGE = "Um_Key_SourcePage";

    /**
     * 房间号ID
     */
    public static final String ROOM_ID = "Um_Key_roomID";

    /**
     * 电台ID
     */
    public static final String RADIO_ID = "Um_Key_radioID";

    /**
     * 集合ID
     */
    public static final String SET_ID = "Um_Key_setID";

    /**
     * 集合类型
     */
    public static final String SET_TYPE = "Um_Key_setType";

    /**
     * 小说ID
     */
    public static final String NOVEL_ID = "Um_Key_novelID";

    /**
     * 推送类型
     */
    public static final String PUSH_TYPE = "Um_Key_push_tpye";

    /**
     * 目标用户ID
     */
    public static final String OBJECT_USER_ID = "Um_Key_object_UserID";

    /**
     * 房间来源类型
     */
    public static final String ROOM_SOURCE_TYPE = "Um_Key_room_source_type";
    /**
     * 首页合集列表所在区域类型
     */
    public static final String INDEX_COLLECTIONLIST_REGIONAL_TYPE = "Um_Key_index_collectionlist_regional_type";
    /**
     * 首页合集列表所在区域ID
     */
    public static final String INDEX_COLLECTIONLIST_REGIONAL_ID = "Um_Key_index_collectionlist_regional_ID";
    /**
     * 首页入口类型
     */
    public static final String INDEX_ENTRANCE_TYPE = "Um_Key_index_entrance_type";
}
