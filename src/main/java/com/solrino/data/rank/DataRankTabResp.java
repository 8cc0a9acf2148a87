/*
 * A rank tab that can nest: subList holds child tabs of the same type, so a tree of tabs can be
 * walked recursively. Callers can change id, name and uiType. The banner fields, description,
 * picture, stealth switch, child list and live-room flag are read-only.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRankTabResp implements BaseData {
    private long bannerId;
    private String bannerLink;
    private String desc;
    private int id;
    private String name;
    private String pic;
    /**
     * stealthSwitcher is an int, not a boolean; this class gives its values no meaning.
     */
    private int stealthSwitcher;
    /**
     * Recursion over subList must stop at a null or empty list; a tab that appears in its own
     * subtree would make such a walk loop forever.
     */
    private List<DataRankTabResp> subList;
    private int uiType;

    public long getBannerId() {
        return bannerId;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public int getStealthSwitcher() {
        return stealthSwitcher;
    }

    public List<DataRankTabResp> getSubList() {
        return subList;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    private boolean isRankTypeLiveRoom;

    public boolean isRankTypeLiveRoom() {
        return isRankTypeLiveRoom;
    }
}
