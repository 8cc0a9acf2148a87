/*
 * Extends DataGroup with a tag's display settings, icon, honor, link, rank numbers, style id and
 * three flags. Most fields have a getter and a setter. level, customerType and group have only
 * getters, so in the shown code they keep their default unless set some other way than through
 * this class. checked is the only field the class changes itself, through toggle.
 */
package com.solrino.data.home.tag;

import com.solrino.data.group.DataGroup;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;

public class DataTag extends DataGroup {
    private int displayType;
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
    private String honor;
    private String iconUrl;
    private int level;
    private String link;
    private int presentRank;
    private int rankType;
    private long styleId;
    private boolean checked;
    private boolean customerType;
    private boolean group;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public void setFansGroupLevelInfoResp(DataFansGroupLevelInfoResp fansGroupLevelInfoResp) {
        this.fansGroupLevelInfoResp = fansGroupLevelInfoResp;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * No setter exists for level, so it reads 0 unless it is set some other way than through this
     * class.
     */
    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getPresentRank() {
        return presentRank;
    }

    public void setPresentRank(int presentRank) {
        this.presentRank = presentRank;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCustomerType() {
        return customerType;
    }

    public boolean isGroup() {
        return group;
    }

    /**
     * Flips checked in place, so false becomes true and true becomes false, and two calls in a row
     * restore the first state; setChecked sets the value outright instead.
     */
    public void toggle() {
        checked = !checked;
    }
}
