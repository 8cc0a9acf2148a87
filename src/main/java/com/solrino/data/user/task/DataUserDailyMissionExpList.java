/*
 * Groups the daily mission experience list with hint and pay text strings, an ad response and the
 * daily experience gift pack state. Each part is read-only and returned as stored, so any of the
 * object references may be null.
 */
package com.solrino.data.user.task;

import com.solrino.data.adv.DataAdResp;
import com.solrino.base.network.BaseData;
import com.solrino.data.user.UserDailyExpGiftPack;
import java.util.List;

public class DataUserDailyMissionExpList implements BaseData {
    private List<DataUserDailyMissionExp> dailyMissionExpList;
    private String hint;
    private String payText;
    private DataAdResp thirdAdvBeanAssembleResp;
    private UserDailyExpGiftPack userDailyExpGiftPackResp;

    public List<DataUserDailyMissionExp> getDailyMissionExpList() {
        return dailyMissionExpList;
    }

    public String getHint() {
        return hint;
    }

    public String getPayText() {
        return payText;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public UserDailyExpGiftPack getUserDailyExpGiftPackResp() {
        return userDailyExpGiftPackResp;
    }
}
