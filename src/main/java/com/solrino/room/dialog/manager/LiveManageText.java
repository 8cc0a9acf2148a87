/*
 * Supplies display text for three room-management actions,禁言, 开关麦 and 排麦, keyed by the TYPE_
 * constants; each getter maps a type to a string resource and returns an empty string for any
 * other value.
 */
package com.solrino.room.dialog.manager;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.room.R;

/**
 * 房间管理文案配置类
 */

public class LiveManageText {

    /**  禁言*/
    public static final int TYPE_FORBID_USER = 1;
    /**  开关麦*/
    public static final int TYPE_SHUT_DOWN_OPEN = 2;
    /**  排麦*/
    public static final int TYPE_MANAGE_MIC = 3;

    /**  获取配置文案标题*/
    public static String getTitle(int type){
        // Checks the types in order forbid, mic switch, mic queue; for example type 3 yields
        // live_manage_mic and type 0 yields "".
        return type == TYPE_FORBID_USER ? ResourceUtils.getString(R.string.live_forbid_user):
                type == TYPE_SHUT_DOWN_OPEN ? ResourceUtils
                        .getString(R.string.live_shut_down_open) :
                        type == TYPE_MANAGE_MIC ? ResourceUtils
                                .getString(R.string.live_manage_mic) : "";
    }

    /**  获取配置文案提示*/
    public static String getToast(int type){
        // Follows the same mapping as getTitle, but uses the _toast resources.
        return type == TYPE_FORBID_USER ? ResourceUtils.getString(R.string.live_forbid_user_toast):
                type == TYPE_SHUT_DOWN_OPEN ? ResourceUtils
                        .getString(R.string.live_shut_down_open_toast) :
                        type == TYPE_MANAGE_MIC ? ResourceUtils
                                .getString(R.string.live_manage_mic_toast) : "";
    }

}
