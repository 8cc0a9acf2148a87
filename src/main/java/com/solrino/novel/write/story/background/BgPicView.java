/*
 * Screen contract for background pictures: receives the list, paging state, and delete and upload
 * results from the presenter.
 */
package com.solrino.novel.write.story.background;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataMediaRes;

import java.util.List;

public interface BgPicView extends BaseView {
    void showBgList(List<DataMediaRes> bgList);

    void setLoadMoreEnable(boolean loadMoreEnable);

    void overLoadMore();

    void onBgDeleted(long bgId);

    void onBgUploaded();
}
