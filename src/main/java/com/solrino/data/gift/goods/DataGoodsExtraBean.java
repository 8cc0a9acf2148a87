/*
 * Carries extra data for a goods item as a BaseData bean: plain getters and setters over five
 * fields, two boolean views of the int flags, and a toString that prints all five fields.
 */
package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;

public class DataGoodsExtraBean implements BaseData {

    private long goodsId;
    private int isNamed;//上墙是否有名字 0：无；1：有
    private long lottieId;
    private long gid;
    private int isAchieveWish;//是否达成心愿 0：未达成（默认） 1：已达成

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsNamed() {
        return isNamed;
    }

    public void setIsNamed(int isNamed) {
        this.isNamed = isNamed;
    }

    public long getLottieId() {
        return lottieId;
    }

    public void setLottieId(long lottieId) {
        this.lottieId = lottieId;
    }

    public int getIsAchieveWish() {
        return isAchieveWish;
    }

    public void setIsAchieveWish(int isAchieveWish) {
        this.isAchieveWish = isAchieveWish;
    }

    /**
     * Unlike getIsAchieveWish, which returns the raw code, only the value 1 reads as true here; 0
     * or any other code gives false.
     */
    public boolean isAchieveWish() {
        return isAchieveWish == 1;
    }

    /**
     * Reads the isNamed flag, not a separate winner field: isNamed 1 gives true, while 0 or
     * anything else gives false.
     */
    public boolean isWinner() {
        return isNamed == 1;
    }

    @Override
    public String toString() {
        return "DataGoodsExtraBean{" +
                "goodsId=" + goodsId +
                ", isNamed=" + isNamed +
                ", lottieId=" + lottieId +
                ", gid=" + gid +
                ", isAchieveWish=" + isAchieveWish +
                '}';
    }
}
