/*
 * Callback contract a ranking screen implements: it receives the user's switch state and rule
 * data, reports isRankOpen and the current anchor uid, and is told to enable the ranking, update
 * the switch and show loading.
 */
package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.bean.data.DataFansHostWithRule;
import com.solrino.collect.rank.data.DataRankSwitchForUser;

public interface FansHostRankView extends BaseView {

    /** 展示用户的开关状态. */
    void showSwitchState(DataRankSwitchForUser switchInfo);

    /** 展示规则信息. */
    void showHostRule(DataFansHostWithRule rule);

    boolean isRankOpen();

    /** 当前主播的uid. */
    long getAnchorUid();

    /** 是否翻开榜单. */
    void setRankEnabled(boolean isClick);

    /**
     * 更新开关
     *
     * @param open 是否打开
     */
    void updateSwitch(boolean open, boolean isSettingTab);

    /** 显示loading. */
    void showLoading();
}
