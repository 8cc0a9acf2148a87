package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;

public class DataTag implements BaseData {
    private String coverPicUrl;
    private int dataStyle;
    private int displayType;
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
    private String groupDesc;
    private String honor;
    private String iconUrl;
    private long id;
    private int level;
    private String link;
    private String name;
    private int presentRank;
    private int rankType;
    private long styleId;
    private int type;
    private boolean checked;
    private boolean customerType;
    private boolean group;
    private boolean joinGroup;

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public int getDataStyle() {
        return dataStyle;
    }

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

    public String getGroupDesc() {
        return groupDesc;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public boolean isJoinGroup() {
        return joinGroup;
    }

    public void toggle() {
        checked = !checked;
    }
}
