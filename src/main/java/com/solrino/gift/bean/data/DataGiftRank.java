/*
 * Read-only snapshot of a gift ranking: the current user's place and text, the score still needed,
 * a rule link, titles, the tab and date, the current and previous ranking lists, and the goods
 * being ranked. Every field is read only through a getter; numeric fields default to 0 and object
 * fields to null when absent.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataGiftRank implements BaseData {
    private DataLogin userResp;
    private int userRank;
    private String userText;
    private long needScore;
    private String ruleUrl;
    private String title;
    private int tabId;
    /**
     * rankDate is kept as a string, so no date parsing happens here.
     */
    private String rankDate;
    private String subTitle;
    private List<DataAnchorsRank> rankResp;
    /**
     * Has the same element type as rankResp but is held in its own field and returned by its own
     * getter.
     */
    private List<DataAnchorsRank> previousRankResp;
    private DataGoods goodsResp;
    /**
     * top3Text is plain text held beside the lists; nothing here derives it from rankResp.
     */
    private String top3Text;

    public DataLogin getUserResp() {
        return userResp;
    }

    public int getUserRank() {
        return userRank;
    }

    public String getUserText() {
        return userText;
    }

    public long getNeedScore() {
        return needScore;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getTabId() {
        return tabId;
    }

    public String getRankDate() {
        return rankDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<DataAnchorsRank> getRankResp() {
        return rankResp;
    }

    public List<DataAnchorsRank> getPreviousRankResp() {
        return previousRankResp;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public String getTop3Text() {
        return top3Text;
    }
}
