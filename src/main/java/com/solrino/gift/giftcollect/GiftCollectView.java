/*
 * Contract for the gift collection book screen: it receives book data, which may be null, or a
 * call to show the empty layout instead.
 */
package com.solrino.gift.giftcollect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGiftCollectBook;

import org.jetbrains.annotations.Nullable;

public interface GiftCollectView extends BaseView {
    /**
     * 图鉴接口数据请求成功
     *
     * @param data 图鉴数据
     */
    void showCollectBook(@Nullable DataGiftCollectBook data);

    /**
     * 空布局
     */
    void showEmptyView();
}
