/*
 * One honor record: its id, owner uid, name, item name, icon and link, an int type and styleId,
 * presentRank, a time value and an isDisplay code. It also nests fans group and fans group level
 * responses. Only isDisplay has a setter, so display state is the one part that can change
 * locally. The nested responses are null when the record has none.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;

public class UserHonorResp implements BaseData {
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
    private FansGroupResp fansGroupResp;
    private String iconUrl;
    private long id;
    private int isDisplay;
    private String itemName;
    private String linkUrl;
    private String name;
    private int presentRank;
    private int styleId;
    /**
     * A raw long; no unit or conversion is applied here.
     */
    private long time;
    private int type;
    private long uid;

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public int getPresentRank() {
        return presentRank;
    }

    public int getStyleId() {
        return styleId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }
}
