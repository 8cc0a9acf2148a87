package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;

public interface PushSettingView extends BaseView {
    /**
     * Asks the view to send the user to the system settings page for the app.
     */
    void requestNotificationPermission();

    void showSwitchError();

    /**
     * 本地switch状态改变
     *
     * @param type  对应的开关作用类型（点赞、关注等）
     * @param state 是否开启
     */
    void onSwitchStateChanged(int type, boolean state);
}
