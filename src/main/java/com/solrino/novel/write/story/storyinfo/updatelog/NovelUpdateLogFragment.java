/*
 * Shows a novel's chapter update log as a paged list with pull-to-refresh and load-more. The novel
 * id is read from the fragment arguments before the view is built and passed to the presenter on
 * every refresh or load-more. The presenter answers through showChapters with the whole list
 * loaded so far, which either shows the empty view or replaces the adapter's items.
 */
package com.solrino.novel.write.story.storyinfo.updatelog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;

import java.util.List;

/**
 * 作品章节更新日志页面
 */
public class NovelUpdateLogFragment extends BaseListMVPFragment<NovelUpdateLogPresenter, UpdateLogAdapter>
        implements NovelUpdateLogView {

    private static final String LOG_TAG = "NovelUpdateLogFragment";
    /**
     * Used by the presenter as the tag of its chapter-list requests.
     */
    public static final String PAGE_TAG = "Android_NovelUpdateLogFragment";

    /**
     * Callers must store a long under this key; a missing key yields 0 from getLong.
     */
    public static final String ARG_NOVEL_ID = "novel_id";

    /**
     * Set in onPreCreateView and reused for every refresh and load-more.
     */
    private long novelId;

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected UpdateLogAdapter createAdapter() {
        return new UpdateLogAdapter();
    }

    @Override
    protected NovelUpdateLogPresenter createPresenter() {
        return new NovelUpdateLogPresenter();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore(novelId);
    }

    @Override
    public void onRefresh() {
        refreshChapters();
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        // Width matches the parent, height wraps the content, with a 4dp top margin.
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dpToPx(getContext(), 4.0F), 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        titleBar.setTiteTextView(getResources().getString(R.string.novel_update_log));

        // Both gestures are enabled; they route to onRefresh and onLoadMore.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPreCreateView(container, savedInstanceState);
        // Run before the view is created so novelId is ready before any refresh or load-more can
        // reach the presenter.
        loadArguments();
    }

    @Override
    public void showChapters(List<ChaptersBean> chapters) {
        // On null or empty input the adapter keeps its previous items and only the empty view is
        // shown.
        if (chapters == null || chapters.isEmpty()) {
            showOrHideEmptyView(true);
        } else {
            showOrHideEmptyView(false);
            // Receives the presenter's accumulated list, not just the newest page.
            getAdapter().setItems(chapters);
        }
    }

    /**
     * 获取ui传递的参数
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        // Requires the fragment arguments to have been set.
        novelId = bundle.getLong(ARG_NOVEL_ID);
    }

    /**
     * 刷新更新日志
     */
    private void refreshChapters() {
        getPresenter().refreshChapters(novelId);
    }
}
