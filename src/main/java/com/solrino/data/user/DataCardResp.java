/*
 * Read-only card display data: a background picture, goods and pack ids, and an icon with its own
 * background, size and color. It also holds a number and a scheme. The fields are declared in
 * three places but form one flat object, and no setters exist.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataCardResp implements BaseData {
    private String bgPic;
    private int goodsId;
    private int packId;

    public String getBgPic() {
        return bgPic;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getPackId() {
        return packId;
    }

    private String color;
    private String icon;
    private String iconBgPic;
    /**
     * iconHeight and iconWidth are plain ints with no unit given, and both read 0 when unset.
     */
    private int iconHeight;
    private int iconWidth;
    private int number;

    public String getColor() {
        return color;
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

    public int getNumber() {
        return number;
    }

    private String scheme;

    public String getScheme() {
        return scheme;
    }
}
