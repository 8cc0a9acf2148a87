package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataPersonalCenter implements BaseData {
    private Object communicateResp;
    private Object giftCardResp;
    private String liveCard;
    private Object openMemberTextResp;
    private List<Object> shortcutList;
    private List<Object> tabList;
    private Object thirdAdvBeanAssembleResp;
    private Object userCenterResp;
    private DataLogin userResp;

    public Object getCommunicateResp() {
        return communicateResp;
    }

    public Object getGiftCardResp() {
        return giftCardResp;
    }

    public String getLiveCard() {
        return liveCard;
    }

    public Object getOpenMemberTextResp() {
        return openMemberTextResp;
    }

    public List<Object> getShortcutList() {
        return shortcutList;
    }

    public List<Object> getTabList() {
        return tabList;
    }

    public Object getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public Object getUserCenterResp() {
        return userCenterResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
