/*
 * Defines the MVP pair for a feed group screen: the view binds timeline items and groups, converts
 * an item to a group and reports item clicks, while the presenter keeps the page index, refresh
 * and load-more state, biz type and group id, and can restore state from a Bundle.
 */
package app.community.tracking;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroup;
import com.solrino.unitydata.TimelineItemResp;

/**
 * mvp协议类
 */
public interface FeedGroupContract {

    interface FeedGroupView extends BaseView {
        void bindItem(TimelineItemResp itemResp);

        DataGroup convertToGroup(TimelineItemResp itemResp);

        void setTabIndex(int tabIndex);

        void bindGroup(DataGroup dataGroup);

        String getRequestPage();

        void onItemClicked(TimelineItemResp dataGroup);
    }

    interface FeedGroupPresenter {

        void onShot(String dynamicId);

        void restoreState(Bundle outState);

        void setPageIndex(int pageIndex);

        void setRefreshing(boolean refreshing);

        void setLoadingMore(boolean moreLoading);

        int getBizType();

        void bindGroupData(DataGroup itemResp);

        long getGroupId();
    }
}
