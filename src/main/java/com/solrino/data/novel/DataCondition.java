/*
 * Holds one condition as a plain bean: an id, a description, a formula, a type matching one of the
 * two constants, a raw goods-id string, a list of jump options and a list of goods objects. Apart
 * from the getters and setters, only getGoodsIdList derives anything, pulling the ids out of the
 * goods list.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.DataOptions;

import java.util.ArrayList;
import java.util.List;

public class DataCondition implements BaseData {
    /**
     * Values for conditionType, 1 for a value condition and 2 for a goods condition; the field is
     * a plain int, so nothing here stops other values from being set.
     */
    public static final int CONDITION_TYPE_VALUE = 1;
    public static final int CONDITION_TYPE_GOODS = 2;
    /**
     * 条件id
     */
    private long conditionId;
    /**
     * 条件名称（计算公式）
     */
    private String conditionDesc;
    private DataFormula conditionFormula;
    /**
     * 条件类型：1：值类型；2：道具类型；
     */
    private int conditionType;
    /**
     * 道具id组合
     */
    private String goodsIds;

    /**
     * 跳转选项集合
     */
    private List<DataOptions> optionsList;

    /**
     * 道具集合
     */
    private List<DataNovelGoods> goodsList;

    /**
     * Builds a fresh id list in goodsList order, one entry per goods object, so duplicates stay.
     * It returns null when goodsList is null but an empty list when goodsList is empty, and it
     * reads only goodsList, never the goodsIds string.
     */
    public List<Long> getGoodsIdList() {
        if (goodsList == null) {
            return null;
        }
        List<Long> goodsIds = new ArrayList<>();
        for (DataNovelGoods dataNovelGoods : goodsList) {
            goodsIds.add(dataNovelGoods.getId());
        }
        return goodsIds;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public DataFormula getConditionFormula() {
        return conditionFormula;
    }

    public long getConditionId() {
        return conditionId;
    }

    public int getConditionType() {
        return conditionType;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public List<DataNovelGoods> getGoodsList() {
        return goodsList;
    }

    public List<DataOptions> getOptionsList() {
        return optionsList;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public void setConditionFormula(DataFormula conditionFormula) {
        this.conditionFormula = conditionFormula;
    }

    public void setConditionId(long conditionId) {
        this.conditionId = conditionId;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setGoodsList(List<DataNovelGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setOptionsList(List<DataOptions> optionsList) {
        this.optionsList = optionsList;
    }
}
