package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;

/**
 * The membership goods offered to the user, with the clause shown beside them.
 */
public class DataUserMemberResp implements BaseData {

    private List<DataGoods> goodsRespList;
    private String clause;

    public List<DataGoods> getGoodsRespList() {
        return goodsRespList;
    }

    public String getClause() {
        return clause;
    }
}
