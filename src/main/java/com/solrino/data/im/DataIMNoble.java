package com.solrino.data.im;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;

public class DataIMNoble implements BaseData {
    private int id;
    private String name;
    /** The IM "un" object's level, entry animation and name colour (LiveChatFactory writes l, el, tc). */
    @SerializedName("l")
    private int level;
    @SerializedName("el")
    private long enterLottieId;
    @SerializedName("tc")
    private String textColor;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public long getEnterLottieId() {
        return enterLottieId;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * The noble of a user as the live room shows it: its id and name.
     */
    public static DataNoble convertDataLogin(DataIMNoble imNoble) {
        if (imNoble == null) {
            return null;
        }
        DataNoble noble = new DataNoble();
        noble.setNobleId(imNoble.getId());
        noble.setName(imNoble.getName());
        return noble;
    }
}
