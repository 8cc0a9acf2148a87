/*
 * View contract for the goods list page, which receives the loaded goods, or null when there are
 * none.
 */
package com.solrino.novel.write.story.goods;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.novel.DataNovelGoods;

import java.util.List;

interface GoodsListView extends ListPageView {

    void showGoods(List<DataNovelGoods> goodsList);

}
