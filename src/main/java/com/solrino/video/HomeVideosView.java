/*
 * Screen contract that HomeVideosPresenter drives with feed pages, tags, search text, load state
 * and like results.
 */
package com.solrino.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface HomeVideosView extends BaseView {

    /**
     * As HomeVideosPresenter calls it: the full list, the newly loaded page, always true, the
     * refresh flag, and the number of new items.
     */
    void showTimelineItems(List<TimelineItemResp> dataList, List<TimelineItemResp> notAddDataList, boolean hasData, boolean isUniPush, int pushNumber);

    void showSearchText(List<String> stringList);

    void showGroupTags(List<DataGroupInfo> groupTags);

    void setLoadMoreEnable(boolean enable);

    void overRefreshAndLoadMore();

    void showConnectionTip();

    void showEmptyView(boolean visible);

    void showLikeResult(boolean liking, int position);
}
