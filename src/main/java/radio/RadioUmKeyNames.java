/*
 * Declares constant key strings, most prefixed "Um_Key_". They cover ids for radio, set, role,
 * goods, label and banner, a numbered series from BUTTON_TYPE1 to BUTTON_TYPE7, and list, show and
 * music-recommend types. DANMAKU_SIZE and EXPIRE_TIME drop the prefix and hold "danmaku_size" and
 * "expireTime", so keys must be copied exactly rather than built from a pattern.
 */
package radio;

/**
 * The class holds only these constants. The "Um_Key_" prefix also appears in two values in
 * RadioUmEventNames, so a key and an event name can share that prefix.
 */
public class RadioUmKeyNames {

    /**
     * radio ID
     */
    public static final String RADIO_ID = "Um_Key_radioID";
    /**
     * 集ID
     */
    public static final String SET_ID = "Um_Key_setID";

    /**
     * 单集类型
     */
    public static final String SET_TYPE = "Um_Key_setType";

    /**
     * 角色ID
     */
    public static final String ROLE_ID = "Um_Key_roleID";

    /**
     * 按钮类型1
     */
    public static final String BUTTON_TYPE1 = "Um_Key_button_type1";


    /**
     * 按钮类型2
     */
    public static final String BUTTON_TYPE2 = "Um_Key_button_type2";

    /**
     * 按钮类型3
     */
    public static final String BUTTON_TYPE3 = "Um_Key_button_type3";

    /**
     * 按钮类型4
     */
    public static final String BUTTON_TYPE4 = "Um_Key_button_type4";

    /**
     * 按钮类型5
     */
    public static final String BUTTON_TYPE5 = "Um_Key_button_type5";


    /**
     * 按钮类型6
     */
    public static final String BUTTON_TYPE6 = "Um_Key_button_type6";

    /**
     * 按钮类型7
     */
    public static final String BUTTON_TYPE7 = "Um_Key_button_type7";

    /**
     * 列表类型
     */
    public static final String LIST_TYPE = "Um_Key_list_type";

    /**
     * 商品ID
     */
    public static final String GOODS_ID = "Um_Key_goodsID";
    /**
     * 类目ID
     */
    public static final String LABEL_ID = "Um_Key_labelID";
    /**
     * 荣耀类型
     */
    public static final String WONDER_TYPE = "Um_Key_wonder_type";


    /**
     * 展示类型
     */
    public static final String SHOW_TYPE = "Um_Key_show_type";
    /**
     * 广播剧bannerid
     */
    public static final String BANNER_ID = "Um_Key_bannerID";
    /**
     * 音乐推荐tab 地区
     */
    public static final String MUSIC_REGIONAL_TYPE = "Um_Key_music_regional_type";

    /**
     * 音乐推荐tab 专辑/歌曲id
     */
    public static final String INDEX_MUSIC_REGIONAL_ID = "Um_Key_index_music_regional_ID";
    /**
     * 列表二级分类
     */
    public static final String LIST_2ND_TYPE = "Um_Key_list_2nd_type";
    /**
     * 弹幕大小
     */
    public static final String DANMAKU_SIZE = "danmaku_size";

    /**
     * 会员到期时间
     */
    public static final String EXPIRE_TIME = "expireTime";
}
