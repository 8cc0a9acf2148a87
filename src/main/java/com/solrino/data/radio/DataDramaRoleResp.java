/*
 * Read-only description of one role in a radio drama: its name, level, description, popularity,
 * head and drawing urls, voice url, and the drama it belongs to through radioDramaId. Every field
 * has only a getter and no constructor assigns them, so each keeps its default (null, 0 or false)
 * until the object is filled from outside.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataDramaRoleResp implements BaseData {
    private String bigDrawUrl;
    private String desc;
    private String headUrl;
    private long id;
    private String level;
    private String midDrawUrl;
    private String name;
    private long popularityValue;
    private long radioDramaId;
    private String voiceUrl;
    /**
     * The four enable flags are stored apart from the matching url fields; nothing here clears a
     * url when its flag is false, or sets a flag when a url is present.
     */
    private boolean bigDrawEnable;
    private boolean descEnableStatus;
    private boolean midDrawEnable;
    private boolean voiceEnable;

    public String getBigDrawUrl() {
        return bigDrawUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getMidDrawUrl() {
        return midDrawUrl;
    }

    public String getName() {
        return name;
    }

    public long getPopularityValue() {
        return popularityValue;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isBigDrawEnable() {
        return bigDrawEnable;
    }

    public boolean isDescEnableStatus() {
        return descEnableStatus;
    }

    public boolean isMidDrawEnable() {
        return midDrawEnable;
    }

    public boolean isVoiceEnable() {
        return voiceEnable;
    }
}
