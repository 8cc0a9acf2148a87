/*
 * Shows a ranked list of video feed entries on top of the shared list activity base, which hosts
 * the recycler view, title bar and empty view. The base obtains the adapter and presenter through
 * createUI and createPresenter, which delegate to the overridable factories createAdapter and
 * newFeedRankPresenter. initViews passes the launching intent to the presenter, and the presenter
 * delivers data back through showRankList. Pull-to-refresh and load-more callbacks are forwarded
 * unchanged to the presenter.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solrino.video.network.data.DataVideoFeedRank;
import com.solrino.base.ListMvpView;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.base.mvp.BaseListMVPActivity;
import com.solrino.novel.R;

import java.util.List;

public class VideoFeedRankActivity extends BaseListMVPActivity implements FeedRankView {

    public final static String TAG = "Android_VideoFeedRankActivity";

    public final static String EXTRA_VIDEO_ID = "video_id";

    @Override
    protected BaseListAdapter createUI() {
        return createAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newFeedRankPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity context; the id travels under
     * EXTRA_VIDEO_ID for the presenter's handleIntent to read.
     */
    public static void start(Context context, long videoId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.setClass(context, VideoFeedRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTiteTextView(getString(R.string.video_feed_list));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Assumes the recycler's animator is a SimpleItemAnimator; turning off change animations
        // means rebinding items through setItems updates rows without the cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        ((FeedRankPresenter) getListPresenter()).handleIntent(getIntent());
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The title bar background alpha follows each vertical scroll delta dy.
        titleBar.setTitleBarBgAlphaByDy(dy);
    }

    /**
     * Subclasses can override this and newFeedRankPresenter to swap the adapter or presenter,
     * since createUI and createPresenter only delegate here.
     */
    protected FeedRankAdapter createAdapter() {
        return new FeedRankAdapter(this);
    }

    protected FeedRankPresenter newFeedRankPresenter() {
        return new FeedRankPresenter();
    }

    @Override
    public void showRankList(List<DataVideoFeedRank> list) {
        // An empty list shows the empty view and a non-empty one hides it; the items are then
        // replaced only when an adapter exists.
        if (list.size() > 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
        if (null != getAdapter()) {
            ((FeedRankAdapter) getAdapter()).setItems(list);
        }
    }

    @Override
    public void onRefresh() {
        ((FeedRankPresenter) getListPresenter()).refresh();
    }

    @Override
    public void onLoadMore() {
        ((FeedRankPresenter) getListPresenter()).loadMore();
    }

    @Override
    protected ListMvpView getUI() {
        return this;
    }
}
