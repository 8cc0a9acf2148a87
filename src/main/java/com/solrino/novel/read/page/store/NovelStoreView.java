package com.solrino.novel.read.page.store;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.novel.DataNovelStore;

/**
 * Callbacks the store presenter uses to show goods, confirm a purchase and request a reload.
 */
public interface NovelStoreView extends ListPageView {
    void showStore(DataNovelStore resp);
    void onGoodsBought();
    void reloadStore();
}
