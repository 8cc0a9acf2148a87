/*
 * Summarises a gift card: classify counts, awake counts, collectible light and total counts, a
 * resource id and a level reach count, plus the goods id and its awake response. Every value here
 * is read-only.
 */
package com.solrino.data.gift;

import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.base.network.BaseData;

public class DataGiftCardResp implements BaseData {
    private int allClassifyNum;
    private int awakeAllCount;
    /**
     * awakeCount and awakeAllCount are separate fields, and nothing here keeps the first within
     * the second.
     */
    private int awakeCount;
    private int collectClassifyNum;
    private int collectibleGiftAllCount;
    private int collectibleGiftLightCount;
    /**
     * A resource id kept as a long; it is 0 when not filled.
     */
    private long enterPrinoLiaResourceId;
    private int levelReachCount;

    public int getAllClassifyNum() {
        return allClassifyNum;
    }

    public int getAwakeAllCount() {
        return awakeAllCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getCollectClassifyNum() {
        return collectClassifyNum;
    }

    public int getCollectibleGiftAllCount() {
        return collectibleGiftAllCount;
    }

    public int getCollectibleGiftLightCount() {
        return collectibleGiftLightCount;
    }

    public long getEnterPrinoLiaResourceId() {
        return enterPrinoLiaResourceId;
    }

    public int getLevelReachCount() {
        return levelReachCount;
    }

    /**
     * goodsId is 0 and goodsAwakeResp is null when the response leaves them out.
     */
    private long goodsId;
    private DataGoodsAwakeResp goodsAwakeResp;

    public long getGoodsId() {
        return goodsId;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }
}
