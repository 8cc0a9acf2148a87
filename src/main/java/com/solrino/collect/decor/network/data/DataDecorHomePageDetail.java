/*
 * No code here assigns these fields, so each keeps its Java default (0 or null) unless it is
 * filled from outside, and callers read them only through the getters.
 */
package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNobleGoodsResp;

import java.util.List;

/**
 * A home-page background pack: its backgrounds and the tag shown on them (icon, its background and
 * size, the pack's name and number).
 */
public class DataDecorHomePageDetail implements BaseData {

    private long packId;
    private String packName;
    private String icon;
    private String iconBgPic;
    /**
     * Width and height are plain ints, so a missing value reads as 0 rather than null.
     */
    private int iconWidth;
    private int iconHeight;
    private long number;
    private List<DataBackgroundPic> backgroundPicList;
    private DataNobleGoodsResp nobleGoodsResp;

    public long getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBgPic() {
        return iconBgPic;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public long getNumber() {
        return number;
    }

    /**
     * Returns the held list itself, so calling setIsSelect on its entries changes what this pack
     * reports.
     */
    public List<DataBackgroundPic> getBackgroundPicList() {
        return backgroundPicList;
    }

    public DataNobleGoodsResp getNobleGoodsResp() {
        return nobleGoodsResp;
    }
}
