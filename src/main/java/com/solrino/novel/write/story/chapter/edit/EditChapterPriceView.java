/*
 * Callbacks the price presenter makes: deliver the fetched prices and discounts, then report the
 * saved chapter.
 */
package com.solrino.novel.write.story.chapter.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.network.data.ChapterRecommendPrice;

public interface EditChapterPriceView extends BaseView{

    public void onRecommendPriceLoaded(ChapterRecommendPrice recommendPrice);

    public void onChapterUpdated(ChaptersBean response);
}
