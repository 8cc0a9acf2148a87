/*
 * View callback the goods edit presenter calls once a save request succeeds.
 */
package com.solrino.novel.write.story.goods;

import com.solrino.base.baseclass.BaseView;

interface GoodsEditView extends BaseView {
    void onGoodsSaved();
}
