/*
 * Describes the goods of one panel tab: a version, backpack, task, goods, noble and pet data, a
 * jump link and a warm-up panel. Two int codes decide how this data is read. type selects between
 * the two goods kinds, and uiType selects which of four pages shows them. The is-methods only
 * compare these codes with the constants, and isLuckDrawUiType combines three of the page checks
 * into one.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNobleStyle;
import java.util.List;

public class DataGoodsListNew implements BaseData {
    public static final int TYPE_COMMON_GOODS = 1;
    public static final int TYPE_BACKPACK_GOODS = 2;
    /**
     * The page a tab is shown on; the numbers are the order the gift container checks them in
     * (the code names no values).
     */
    public static final int UI_TYPE_COMMON_GIFT = 1;
    public static final int UI_TYPE_GASHPON = 2;
    public static final int UI_TYPE_DRAW_CARD = 3;
    public static final int UI_TYPE_DRESS_UP = 4;

    /**
     * version is the only field with a setter, so it can be changed after creation; every other
     * field is read-only here.
     */
    private long version;
    private DataBackpackListResp backpackListResp;
    private List<DataTaskGoodsResp> taskGoodsList;
    private List<DataGoods> goodsResps;
    private List<DataNobleStyle> nobleResps;
    private DataGiftJumpUrlResp jumpUrl;
    /**
     * Any value other than 1 or 2 makes both isCommonGoodsType and isBackpackGoodsType false, and
     * 0 is what an unset int holds.
     */
    private int type;
    /**
     * An unset or unknown uiType, such as 0 or 5, makes all four page checks false, and
     * isLuckDrawUiType false too.
     */
    private int uiType;
    private DataAdvWarmGoodsPanel advWarmGoodsPanelResp;
    private DataPetPopupLayerResp petPopupLayerResp;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public DataBackpackListResp getBackpackListResp() {
        return backpackListResp;
    }

    public List<DataTaskGoodsResp> getTaskGoodsList() {
        return taskGoodsList;
    }

    public List<DataGoods> getGoodsResps() {
        return goodsResps;
    }

    public List<DataNobleStyle> getNobleResps() {
        return nobleResps;
    }

    public DataGiftJumpUrlResp getJumpUrl() {
        return jumpUrl;
    }

    public int getType() {
        return type;
    }

    public DataAdvWarmGoodsPanel getAdvWarmGoodsPanelResp() {
        return advWarmGoodsPanelResp;
    }

    public DataPetPopupLayerResp getPetPopupLayerResp() {
        return petPopupLayerResp;
    }

    /**
     * Type 1 is a list of gifts to buy, type 2 the backpack.
     */
    public boolean isCommonGoodsType() {
        return type == TYPE_COMMON_GOODS;
    }

    public boolean isBackpackGoodsType() {
        return type == TYPE_BACKPACK_GOODS;
    }

    public boolean isCommonGiftUiType() {
        return uiType == UI_TYPE_COMMON_GIFT;
    }

    public boolean isGashponUiType() {
        return uiType == UI_TYPE_GASHPON;
    }

    public boolean isDrawCardUiType() {
        return uiType == UI_TYPE_DRAW_CARD;
    }

    public boolean isDressUpUiType() {
        return uiType == UI_TYPE_DRESS_UP;
    }

    /**
     * The gashapon, draw-card and dress-up pages are the luck-draw pages.
     */
    public boolean isLuckDrawUiType() {
        // Example: uiType 3 makes isDrawCardUiType true, so this returns true, while uiType 1
        // makes all three checks false and it returns false.
        return isGashponUiType() || isDrawCardUiType() || isDressUpUiType();
    }
}
