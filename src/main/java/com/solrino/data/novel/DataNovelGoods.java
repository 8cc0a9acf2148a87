/*
 * Describes one goods item for a novel: name, picture, description, price, type, status, and
 * bought and left counts. It also holds the formula lists and the goods it contains. Setters cover
 * editable fields such as name, picture, price and type. The repeat-purchase state is stored as a
 * boolean, filled from an int by setIsRepeat.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelGoods implements BaseData {
    private int boughtCount;
    private List<DataFormulaResp> containsFormulesRespList;
    /**
     * The list element type is this same class, so contained goods can nest further; a null list
     * means none were given.
     */
    private List<DataNovelGoods> containsGoodsRespList;
    private String desc;
    private List<DataFormula> formulaReqs;
    private String goodsName;
    private String goodsPic;
    private long id;
    /**
     * boughtCount and leftCount have getters only, so they change only through the fields.
     */
    private int leftCount;
    private long novelId;
    private int price;
    private int status;
    private int type;
    /**
     * Held as a boolean rather than the int that setIsRepeat receives, so the original int is lost
     * once converted.
     */
    private boolean repeat;

    public int getBoughtCount() {
        return boughtCount;
    }

    public List<DataFormulaResp> getContainsFormulesRespList() {
        return containsFormulesRespList;
    }

    public void setContainsFormulesRespList(List<DataFormulaResp> containsFormulesRespList) {
        this.containsFormulesRespList = containsFormulesRespList;
    }

    public List<DataNovelGoods> getContainsGoodsRespList() {
        return containsGoodsRespList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DataFormula> getFormulaReqs() {
        return formulaReqs;
    }

    public void setFormulaReqs(List<DataFormula> formulaReqs) {
        this.formulaReqs = formulaReqs;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public long getId() {
        return id;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRepeat() {
        return repeat;
    }

    /**
     * 1 lets the goods be bought again, 0 allows one purchase.
     */
    public void setIsRepeat(int isRepeat) {
        // Only exactly 1 maps to true; 0, 2, a negative or any other value maps to false.
        this.repeat = isRepeat == 1;
    }

    /**
     * Returns the same field as isRepeat, so the two methods always agree.
     */
    public boolean canRepeatBuyGoods() {
        return repeat;
    }

    /**
     * True only when boughtCount is at least 1; 0 and negative counts both read as not bought.
     */
    public boolean haveBought() {
        return boughtCount > 0;
    }
}
