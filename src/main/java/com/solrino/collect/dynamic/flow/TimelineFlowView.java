/*
 * Declares what a timeline feed screen exposes to the code that drives it: its list, item
 * listener, refresh and load-more state, and calls to replace, append or update items and open a
 * post's detail. Defaults lets callers omit startPostsDetail's streamView argument.
 */
package com.solrino.collect.dynamic.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.TimelineItemResp;

import app.feed.FeedPageType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimelineFlowView extends BaseView {

    @NotNull
    FeedPageType getPresenter2();

    @Nullable
    RecyclerView getRecyclerView();

    @Nullable
    FlowItemListener getItemListener();

    long getLastUpdateTime();

    boolean isRefreshing();

    boolean isLoadingMore();

    void updateData(@Nullable List<? extends TimelineItemResp> data);

    void updateInteraction(int date, int replyCount, long like, int selfLike, boolean selfFollow);

    void appendData(@Nullable List<? extends TimelineItemResp> data);

    void dismissLoading();

    void notifyItemChanged(@Nullable TimelineItemResp item, int position);

    void scrollToPosition(int position);

    int getViewTypeAt(int position);

    void startPostsDetail(@Nullable TimelineItemResp item, @Nullable View streamView, boolean autoOpenComment);

    void showItem(@Nullable TimelineItemResp item);

    void setRefreshEnabled(boolean b);

    void setLoadMoreEnabled(boolean b);

    void setSelectedTab(@Nullable Integer selectedTab);

    /**
     * 默认参数调用:mask 中置位的参数使用默认值
     */
    public final static class Defaults {
        /**
         * Bit 0x2 of mask stands for streamView, the second parameter, and replaces it with null;
         * item and autoOpenComment have no default. A non-null o throws
         * UnsupportedOperationException before the mask is read. Example: mask 0x2 calls
         * startPostsDetail(item, null, autoOpenComment).
         */
        public static void startPostsDetail(TimelineFlowView $this, TimelineItemResp item, View streamView, boolean autoOpenComment, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPostsDetail");
            }
            if ((mask & 0x2) != 0) {
                streamView = null;
            }
            $this.startPostsDetail(item, streamView, autoOpenComment);
        }
    }
}
