/*
 * Page contract that LuckDrawPresenter calls with loaded results: showGiftCardInfo receives card
 * info, and showLuckDrawContent receives a non-empty prize list, its description text and the
 * backpack item id used as cache key.
 */
package com.solrino.gift.page.luckdraw;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataLuckDrawContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖模块：玩法页面view
 */
public interface LuckDrawView extends BaseView {
    void showGiftCardInfo(DataGiftCardInfoResp giftCardInfo);
    void showGoodsList(ArrayList<DataBackpackItem> backpackItems, DataGoodsListNew dataGoodsListNew);
    void showLuckDrawContent(List<DataLuckDrawContent> contentList, String descText, long luckDrawId);
}
