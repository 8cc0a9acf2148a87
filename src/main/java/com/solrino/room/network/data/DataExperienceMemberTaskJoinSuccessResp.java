package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The experience member task join success resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataExperienceMemberTaskJoinSuccessResp implements BaseData {

    private String content;
    private int memberDays;
    private String memberIcon;
    private int starCount;
    private String starIcon;

    public String getContent() {
        return content;
    }

    public int getMemberDays() {
        return memberDays;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public int getStarCount() {
        return starCount;
    }

    public String getStarIcon() {
        return starIcon;
    }
}
