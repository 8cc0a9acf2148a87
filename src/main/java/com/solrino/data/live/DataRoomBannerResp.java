/*
 * One room banner with its background, type number, button text, goods description, id, name and
 * price, an icon, a name color, a tab id and three banner kind flags, all read-only. Nothing here
 * keeps the kind flags in step with bannerType or limits how many flags are true.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomBannerResp implements BaseData {
    private String backgroundPic;
    private int bannerType;
    private String buttonName;
    private String goodsDesc;
    private long goodsId;
    private String goodsName;
    /**
     * goodsPrice is an int, unlike goodsId and the long prices in other beans of this package, so
     * passing it where a long is held widens it but the reverse needs a cast.
     */
    private int goodsPrice;
    private String icon;
    private String nameColor;
    private int tabId;
    private boolean cardBanner;
    private boolean gachaBanner;
    private boolean giftBanner;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public String getIcon() {
        return icon;
    }

    public String getNameColor() {
        return nameColor;
    }

    public int getTabId() {
        return tabId;
    }

    public boolean isCardBanner() {
        return cardBanner;
    }

    public boolean isGachaBanner() {
        return gachaBanner;
    }

    public boolean isGiftBanner() {
        return giftBanner;
    }
}
