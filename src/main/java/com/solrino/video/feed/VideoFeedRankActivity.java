/*
 * Screen that lists the tip ranking for one video. It builds on the shared list activity, with
 * VideoFeedRankPresenter loading the pages and VideoFeedRankAdapter drawing the rows. The video id
 * is passed in the start intent, and the presenter reads it once the screen is created. Refresh
 * and load-more gestures go straight to the presenter. The presenter then calls showRankList with
 * its whole accumulated list, and this screen toggles the empty view and replaces the adapter's
 * items.
 */
package com.solrino.video.feed;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.video.R;
import com.solrino.video.network.data.DataVideoFeedRank;

import java.util.List;

public class VideoFeedRankActivity extends BaseListMVPActivity<VideoFeedRankPresenter, VideoFeedRankAdapter> implements VideoFeedRankView {

    public static final String EXTRA_VIDEO_ID = "video_id";

    public static final String REQUEST_TAG = "Android_VideoFeedRankActivity";

    public static void start(Context context, long videoId) {
        Intent intent = new Intent();
        // NEW_TASK allows starting the screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.setClass(context, VideoFeedRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        titleBar.setTiteTextView(getString(R.string.video_feed_list));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade RecyclerView would otherwise play
        // when a row is rebound in place.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The presenter's videoId stays 0 until this runs, and every ranking request sends it.
        getPresenter().readIntent(getIntent());
    }

    @Override
    protected VideoFeedRankAdapter createAdapter() {
        return new VideoFeedRankAdapter(this);
    }

    @Override
    protected VideoFeedRankPresenter createPresenter() {
        return new VideoFeedRankPresenter();
    }

    @Override
    public void showRankList(List<DataVideoFeedRank> rankList) {
        // The list here is the presenter's full accumulated list, so an empty list means nothing
        // has loaded at all.
        if (rankList.size() > 0) {
            showOrHideEmptyView(false);
        } else {
            showOrHideEmptyView(true);
        }
        if (getAdapter() != null) {
            getAdapter().setItems(rankList);
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected ListPageView createPageView() {
        // The activity is its own page view, which lets the base class drive refresh, load-more
        // and empty state through it.
        return this;
    }

    @Override
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onListScrolled(recyclerView, dx, dy);
        // The scroll delta feeds the title bar's background alpha, which suits the edge-to-edge
        // layout enabled below.
        titleBar.setTitleBarBgAlphaByDy(dy);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
