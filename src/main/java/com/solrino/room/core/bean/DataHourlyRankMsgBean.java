package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The hourly rank msg bean data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataHourlyRankMsgBean implements BaseData {

    private String imageURL;
    private int gender;
    private long roomId;
    private String content;
    private String contentTextColor;
    private List<MsgConfig> msgConfig;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getContent() {
        return content;
    }

    public String getContentTextColor() {
        return contentTextColor;
    }

    public List<MsgConfig> getMsgConfig() {
        return msgConfig;
    }

    /**
     * The msg config data as the server returns it (read with Gson); members are the ones its callers use.
     */
    public static class MsgConfig implements BaseData {

        private String content;
        private String msgColor;

        public String getContent() {
            return content;
        }

        public String getMsgColor() {
            return msgColor;
        }
    }
}
