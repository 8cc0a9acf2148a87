/*
 * Wraps one DataGiftRank as the data ResponseGiftRank carries; it has a getter only.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.gift.bean.data.DataGiftRank;

public class RespGiftRank implements BaseData {
    private DataGiftRank resp;

    public DataGiftRank getResp() {
        return resp;
    }
}
