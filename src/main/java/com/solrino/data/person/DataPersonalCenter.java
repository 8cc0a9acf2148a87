package com.solrino.data.person;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.rank.DataRankCall;
import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataPersonalCenter implements BaseData {
    private DataRankCall communicateResp;
    private DataGiftCardResp giftCardResp;
    private String liveCard;
    private DataOpenMemberText openMemberTextResp;
    private List<DataShortcut> shortcutList;
    private List<DataTabResp> tabList;
    private DataAdResp thirdAdvBeanAssembleResp;
    private DataUserCenter userCenterResp;
    private DataLogin userResp;

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public String getLiveCard() {
        return liveCard;
    }

    public DataOpenMemberText getOpenMemberTextResp() {
        return openMemberTextResp;
    }

    public List<DataShortcut> getShortcutList() {
        return shortcutList;
    }

    public List<DataTabResp> getTabList() {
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
