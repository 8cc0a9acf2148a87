/*
 * Contract the backpack presenter needs: the grid layout manager used to place the fly animation,
 * the candidate receivers, and a target for fetched card info.
 */
package com.solrino.gift.page.backpack;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface BackpackView extends BaseView {

    GridLayoutManager getGiftGridLayoutManager();

    List<DataLogin> getLoginList();
    void showGiftCardInfo(DataGiftCardInfoResp resp);
}
