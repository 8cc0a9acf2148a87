/*
 * Bundles what the personal center shows into one object: a communicate block, a gift card, a live
 * card, member text, shortcut and tab lists, an ad block, user center data and a user record. It
 * has only private fields with getters and no setters or constructor that assign them. So every
 * field here stays null until something outside the class writes it.
 */
package com.solrino.data.person;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataPersonalCenter implements BaseData {
    private DataPersonalCommunicateResp communicateResp;
    private DataGiftCardResp giftCardResp;
    private DataLiveRoomInfo liveCard;
    private DataOpenMemberText openMemberTextResp;
    /**
     * The getter hands back this same list, so a caller that changes it changes the data held
     * here.
     */
    private List<DataShortcut> shortcutList;
    private List<DataTabList> tabList;
    private DataAdResp thirdAdvBeanAssembleResp;
    private DataUserCenter userCenterResp;
    private DataLogin userResp;

    public DataPersonalCommunicateResp getCommunicateResp() {
        return communicateResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public DataLiveRoomInfo getLiveCard() {
        return liveCard;
    }

    public DataOpenMemberText getOpenMemberTextResp() {
        return openMemberTextResp;
    }

    public List<DataShortcut> getShortcutList() {
        return shortcutList;
    }

    public List<DataTabList> getTabList() {
        return tabList;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public DataUserCenter getUserCenterResp() {
        return userCenterResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
