/*
 * Read-only record with two background pictures, an icon and icon background, and the icon size as
 * ints. It also holds goods and pack ids, a pack name, a long number and a scheme string. Only
 * getters exist.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataBackgroundPicResp implements BaseData {
    private String bgFoldPic;
    private String bgPic;
    private long goodsId;
    private String icon;
    private String iconBgPic;
    /**
     * Icon height and width are ints with no unit given, and both read 0 when never filled.
     */
    private int iconHeight;
    private int iconWidth;
    private long number;
    private long packId;
    private String packName;
    private String scheme;

    public String getBgFoldPic() {
        return bgFoldPic;
    }

    public String getBgPic() {
        return bgPic;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBgPic() {
        return iconBgPic;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public long getNumber() {
        return number;
    }

    public long getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getScheme() {
        return scheme;
    }
}
