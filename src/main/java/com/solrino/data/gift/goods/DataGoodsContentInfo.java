/*
 * Holds a gift goods content text, its color, an animation type code and per-message style
 * configs; isAtlasTaskFinish tests the type for code 1.
 */
package com.solrino.data.gift.goods;

import java.util.List;

public class DataGoodsContentInfo {

    public static int ANIM_TYPE_ATLAS_TASK_FINISH = 1;
    public static int ANIM_TYPE_ATLAS_plate_light = 2;
    public static int ANIM_TYPE_ATLAS_plate_upgrade = 3;

    public String content;

    public String contentTextColor;

    public int animationType;

    public List<MsgConfigs> msgConfigs;

    public boolean isAtlasTaskFinish() {
        return animationType == ANIM_TYPE_ATLAS_TASK_FINISH;
    }
}
