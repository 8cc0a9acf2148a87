/*
 * Holds chapter pricing data: discount entries, price rule strings, recommended prices as
 * integers, and a flag for setting the next chapter's price automatically. It has only getters,
 * and nothing in the class sets the fields, so an absent list reads as null.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.DataChapterPriceDiscount;
import java.util.List;

public class ChapterRecommendPrice implements BaseData {
    private List<DataChapterPriceDiscount> payChapterPriceDiscountList;
    private List<String> payChapterPriceRuleList;
    private List<Integer> recommendPriceList;
    private boolean autoSetNextChapterPrice;

    public List<DataChapterPriceDiscount> getPayChapterPriceDiscountList() {
        return payChapterPriceDiscountList;
    }

    public List<String> getPayChapterPriceRuleList() {
        return payChapterPriceRuleList;
    }

    public List<Integer> getRecommendPriceList() {
        return recommendPriceList;
    }

    public boolean isAutoSetNextChapterPrice() {
        return autoSetNextChapterPrice;
    }
}
