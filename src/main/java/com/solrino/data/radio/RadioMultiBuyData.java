/*
 * Read-only data for a multi-buy choice: a list of quantity tiers with a default index into it, a
 * default price, gift link and notice texts, an int show flag, a drama record and a user record.
 */
package com.solrino.data.radio;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.base.network.BaseData;

import java.util.List;

public class RadioMultiBuyData implements BaseData {
    /**
     * defaultIndex is not checked against quantityTiers here. A caller indexing the list must
     * guard against a null list and against an index past its end, for example index 3 on a list
     * of three tiers.
     */
    private int defaultIndex;
    private long defaultPrice;
    private String giftLinkText;
    private String giftNoticeText;
    /**
     * isShowSelf is an int, not a boolean, so callers compare its value themselves; it reads 0
     * when unset.
     */
    private int isShowSelf;
    private List<Long> quantityTiers;
    private DataRadioDrama radioDramaResp;
    private DataLogin userResp;

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public long getDefaultPrice() {
        return defaultPrice;
    }

    public String getGiftLinkText() {
        return giftLinkText;
    }

    public String getGiftNoticeText() {
        return giftNoticeText;
    }

    public int getIsShowSelf() {
        return isShowSelf;
    }

    public List<Long> getQuantityTiers() {
        return quantityTiers;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
