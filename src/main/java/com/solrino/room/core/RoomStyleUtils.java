/*
 * Holds two style type constants and static helpers; getTextColor maps a room mode and a
 * single-gift flag to a gift text color resource id.
 */
package com.solrino.room.core;

import com.solrino.room.R;

public class RoomStyleUtils {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public static int normalizeType(int style) {
        if (style != TYPE_FIRST && style != TYPE_SECOND) {
            return TYPE_FIRST;
        }
        return TYPE_SECOND;
    }

    /**
     * 礼物字体颜色
     *
     * @param mode   直播间模式
     * @param single 是否是单个送的礼物
     * @return 返回对应颜色资源id
     */
    public static int getTextColor(int mode, boolean single) {
        // Only mode 200 with single false gives color_white. Mode 200 with single true, or any
        // other mode such as 100, gives color_FFDD6F.
        return mode != 200 || single ? R.color.color_FFDD6F : R.color.color_white;
    }
}
