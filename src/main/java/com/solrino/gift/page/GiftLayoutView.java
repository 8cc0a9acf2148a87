/*
 * Contract the gift layout presenter relies on: candidate receivers for its fallback lookup, and a
 * target for fetched card info.
 */
package com.solrino.gift.page;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface GiftLayoutView extends BaseView {
    List<DataLogin> getLoginList();

    void showGiftCardInfo(DataGiftCardInfoResp resp);
}
