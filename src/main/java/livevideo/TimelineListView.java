/*
 * Contract a timeline screen fulfils for the code driving it. It covers showing, updating and
 * removing timeline items, refresh and load-more state, and list position and scroll queries. It
 * also hands out a video controller per position and shows live rooms, online users, and header
 * and empty views.
 */
package livevideo;

import android.view.View;

import app.feed.FeedPageType;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface TimelineListView extends BaseView {
    void showTimeline(List<TimelineItemResp> timelineItems) ;
    void updateProgress(int current, long floor, int defnId, boolean isReady);
    void setRefreshing(boolean refreshing);
    void onLoadComplete() ;

    void onItemAction(TimelineItemResp item, String action);
    boolean isLoading();

    View getHeaderView() ;
    int getCurrentPosition2();
    FeedPageType getTabType();
    void onRefreshFinish() ;
    /**
     * Drops a single item from the displayed timeline.
     */
    void removeItem(TimelineItemResp timelineItem);

    int getPageIndex();
    /**
     * Replaces the item at the given index and passes its liked flag along.
     */
    void updateItem(int index, TimelineItemResp timelineItem, boolean isLiked);
    /**
     * Gives the video controller belonging to the item at that list position.
     */
    YocaBaseVideoController getVideoController(int position);
    int getFirstVisiblePosition();
    void autoRefresh();
    void refreshList();
    boolean hasMore();
    View getEmptyView();
    String getRequestPage();

    int getScrollOffset();
    void showLiveRoom(long roomId, DataLiveRoomInfo roomInfo);

    boolean isVideoVisible() ;

    void showUserLive(long roomId, String type);
    void showOnlineUsers(DataOnlineUserListResp resp) ;
    void onItemPlay(TimelineItemResp item, int position) ;
    void onItemShare(TimelineItemResp item, int position) ;
    boolean isRefreshing();
    void setHeaderVisible(boolean visible) ;

    /**
     * Switches fetching of further pages on or off.
     */
    void setLoadMoreEnabled(boolean b) ;
    void showEmpty();
}
