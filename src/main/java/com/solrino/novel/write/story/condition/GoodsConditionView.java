/*
 * Callback through which the goods presenter hands a loaded novel store to its screen.
 */
package com.solrino.novel.write.story.condition;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataNovelStore;

interface GoodsConditionView extends BaseView {
    void onGoodsLoaded(DataNovelStore novelStore);
}
