/*
 * Holds the wish page as read-only fields: the wish id and state, its gifts, the contributors and
 * their count, the auto-open state, the reward text and the explanation page.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The wish home page data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishHomePage implements BaseData {

    private int status;
    private String explainUrl;
    private long id;
    /**
     * Each entry is a DataWishGoods with its wished and received counts.
     */
    private List<DataWishGoods> goodsList;
    private List<DataContributorInfo> contributeList;
    /**
     * contributerNum is its own count, so it need not match the size of contributeList.
     */
    private int contributerNum;
    private int autoOpenStatus;
    private String rewardsJewelryDesc;

    public int getStatus() {
        return status;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public long getId() {
        return id;
    }

    public List<DataWishGoods> getGoodsList() {
        return goodsList;
    }

    public List<DataContributorInfo> getContributeList() {
        return contributeList;
    }

    public int getContributerNum() {
        return contributerNum;
    }

    public int getAutoOpenStatus() {
        return autoOpenStatus;
    }

    public String getRewardsJewelryDesc() {
        return rewardsJewelryDesc;
    }
}
