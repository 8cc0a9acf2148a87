package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataGlobalBroadcast implements BaseData {
    private String content;
    private List<String> data;
    private int gender;
    private String headUrl;
    private String prefix;
    private boolean collectGiftType;
    private boolean defaultType;
    private boolean redPacketType;

    public String getContent() {
        return content;
    }

    public List<String> getData() {
        return data;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isCollectGiftType() {
        return collectGiftType;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public boolean isRedPacketType() {
        return redPacketType;
    }
}
