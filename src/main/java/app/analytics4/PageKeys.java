/*
 * Keys for current page, source page and content or VIP ids, all under the Um_Key_ prefix.
 */
package app.analytics4;

//key
public class PageKeys {

    public static final String KEY_NOW_PAGE = "Um_Key_NowPage";
    public static final String KEY_SOURCE_PAGE = "Um_Key_SourcePage";
    public static final String KEY_RADIO_ID = "Um_Key_radioID";
    public static final String KEY_NOVEL_ID = "Um_Key_novelID";
    public static final String KEY_ROOM_ID = "Um_Key_roomID";
    public static final String KEY_VIP_TYPE = "Um_Key_vip_type";

}
