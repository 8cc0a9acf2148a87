/*
 * Bundles what the draw-card page needs about one offered version into a single object. The
 * constructor fills the card, price, goods and unlock fields; the page context fields are public
 * and stay at their defaults until a caller writes them. classicId alone is private and fixed at
 * construction, read through getClassicId, while isClassic derives the category check from
 * gachaCategory.
 */
package com.solrino.gift.page.drawcard;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.gacha.DataGaChaUnlockedConditionResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataDrawCardPicture;
import com.solrino.data.noble.DataNobleGoodsResp;
import java.util.List;

/**
 * One draw-card version offered on the draw-card page: the card, its goods, price and unlock state.
 */
public class DrawCardParam implements BaseData {
    public DataGoods dataGoods;
    public int fromType;
    public long id;
    public DataGaChaUnlockedConditionResp gachaUnlockedConditionResp;
    /**
     * Not taken by the constructor, so it stays 0 until a caller assigns it; the same holds for
     * panelId, contentId, subContentId and orderType (0), hostName (null) and isLandscape (false).
     */
    public int rootFromPageHashCode;
    public boolean isNobleDrawCard;
    public String tagPic;
    public List<DataDrawCardPicture> cardExtraListResp;
    public double price;
    public int panelId;
    public long contentId;
    public long subContentId;
    public int orderType;
    public String goodsName;
    public boolean isVipDrawCard;
    public DataNobleGoodsResp nobleGoodsResp;
    public boolean isLandscape;
    public boolean isLockDrawCard;
    public String hostName;
    public List<DataGoods> advancedGachaListResp;
    public int gachaCategory;
    /**
     * The only private field: fixed by the constructor and read through getClassicId, with no
     * setter.
     */
    private long classicId;

    /**
     * Sets fifteen of the twenty-two fields; the other seven are written directly by callers after
     * construction.
     */
    public DrawCardParam(long id, double price, List<DataDrawCardPicture> cardExtraListResp, String goodsName, boolean isNobleDrawCard, boolean isVipDrawCard, boolean isLockDrawCard, DataNobleGoodsResp nobleGoodsResp, String tagPic, int fromType, List<DataGoods> advancedGachaListResp, DataGaChaUnlockedConditionResp gachaUnlockedConditionResp, int gachaCategory, long classicId, DataGoods dataGoods) {
        this.id = id;
        this.price = price;
        this.cardExtraListResp = cardExtraListResp;
        this.goodsName = goodsName;
        this.isNobleDrawCard = isNobleDrawCard;
        this.isVipDrawCard = isVipDrawCard;
        this.isLockDrawCard = isLockDrawCard;
        this.nobleGoodsResp = nobleGoodsResp;
        this.tagPic = tagPic;
        this.fromType = fromType;
        this.advancedGachaListResp = advancedGachaListResp;
        this.gachaUnlockedConditionResp = gachaUnlockedConditionResp;
        this.gachaCategory = gachaCategory;
        this.classicId = classicId;
        this.dataGoods = dataGoods;
    }

    public long getClassicId() {
        return classicId;
    }

    /**
     * Category 0 is the classic draw card, 1 an advanced one (as DataGoods.gachaCategory notes).
     */
    public boolean isClassic() {
        // Any value other than 0, such as 1 or 2, makes this return false.
        return gachaCategory == 0;
    }
}
