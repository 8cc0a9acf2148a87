/*
 * Screen contract for the two privacy switches; each boolean sets a switch's on state, either one
 * at a time or both together.
 */
package com.solrino.person.setting.invisible;

import com.solrino.base.baseclass.BaseView;

public interface PrivacyView extends BaseView {

    /**
     * 设置进房隐身开关状态
     */
    void setEnterRoomSwitch(boolean enabled);
    /**
     * 同时设置进房和榜单隐身开关状态
     */
    void applySwitchStates(boolean isEnterRoomOn, boolean isRankOn);

    void setRankSwitch(boolean isRankOn);


}
