/*
 * View contract for a screen of push switches: toggle results, refresh of a single switch item and
 * a loading indicator.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;

public interface PushSwitchView extends BaseView {

    void onPushSwitchChanged(int type, boolean isOpen);

    /**
     * 更新switch控件item
     */
    void updateSwitchItem(int type, int state);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

}
