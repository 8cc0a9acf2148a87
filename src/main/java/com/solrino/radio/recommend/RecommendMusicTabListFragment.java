/*
 * Shows one recommend block's music list inside a lazily loaded tab, paging through a presenter
 * keyed by the block id. createLazyView reads the id from the arguments, inflates the layout,
 * wires the adapter and registers the fragment as pull-to-refresh and load-more listener. The
 * first lazy load calls onRefresh. The presenter answers through showMusicList, appendMusicList,
 * showEmptyView, setLoadMoreEnabled and hideLoading. The first non-empty page fixes the grid
 * layout and creates the exposure tracker. Playback progress, resume and pause events push payload
 * updates to the visible rows of list-style blocks, and a click plays the item with the whole
 * list.
 */
package com.solrino.radio.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.play.music.MusicExposureTracker;
import com.solrino.radio.play.music.MusicGridSpanDecoration;
import com.solrino.radio.play.music.MusicItemClickListener;
import com.solrino.radio.play.music.MusicUIData;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.recommend.adpter.RecommendMusicAdapter;
import com.solrino.radio.recommend.presenter.MusicTabPresenter;
import com.solrino.radio.utils.RadioQuickPlayManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.recommend.view.MusicView;
import player.PlayProgressEvent;

/**
 * 音乐列表 tab
 */
public class RecommendMusicTabListFragment extends LazyLoadFragment<MusicTabPresenter> implements MusicView,
        SwipeRefreshListener, OnLoadMoreListener, MusicItemClickListener {

    private static final String TAG = "RecommendMusicTabListFragment";

    public static final String EXTRA_RECOMMEND_ID = "recommend_id";
    /**
     * Stays 0 until read from the arguments, by initData or again by setUserVisibleHint. It keys
     * every presenter load, the exposure tracker and the playback block id.
     */
    private long recommendId;
    private RecommendMusicAdapter musicAdapter;
    /**
     * Null until the first non-empty page is rendered, so resume and visibility callbacks skip
     * exposure until then.
     */
    private MusicExposureTracker musicExposureHelper;

    /**
     * Runs from createLazyView before the layout is inflated; a missing key leaves the id at 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            recommendId = bundle.getLong(EXTRA_RECOMMEND_ID, 0);
        }
    }

    /**
     * Inflated from emptyViewStub on the first setEmptyViewVisible call; the stub is used only
     * once, because emptyView is non-null afterwards.
     */
    private View emptyView;
    private ViewStub emptyViewStub;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;

    private void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = view.findViewById(R.id.swipe_target);
        emptyViewStub = view.findViewById(R.id.vs_empty_view);
        musicAdapter = new RecommendMusicAdapter(getContext());
        recyclerView.setAdapter(musicAdapter);
        musicAdapter.setLoadingFooter(isMiniShowing());
        musicAdapter.setListener(this);
        // Adds the span decoration only when the RecyclerView has none attached.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new MusicGridSpanDecoration());
        }
    }

    /**
     * Gate for rendering: nothing happens before initView has run, or when a page is null or
     * empty, so an empty page leaves the current rows and empty-view state as they were.
     */
    private boolean isDataReady(List<DataMusicContent> rows, DataMusicItem dataMusicItem) {
        return recyclerView != null
                && musicAdapter != null
                && rows != null && !rows.isEmpty()
                && dataMusicItem != null;
    }

    /**
     * The layout manager is set once, from the first rendered item; later pages of another type
     * keep that span count. For example, an album or listen item gives 3 columns, with real items
     * spanning 1 and footer or null positions spanning all 3. Any other type gives a single column
     * with no lookup.
     */
    private void initLayoutManager(DataMusicItem dataMusicItem) {
        if (recyclerView.getLayoutManager() != null) {
            return;
        }
        int spanCount = dataMusicItem.isAlbumOrListenType() ? 3 : 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        if (dataMusicItem.isAlbumOrListenType()) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions past the adapter's items, such as a loading footer, take the whole
                    // row.
                    if (position >= musicAdapter.getItemCount()) {
                        return 3;
                    }
                    // 空数据占满整行
                    DataMusicContent item = musicAdapter.getItem(position);
                    if (item == null) {
                        return 3;
                    }
                    // The lookup is installed only for album or listen items, so real items here
                    // take one of the three columns.
                    return dataMusicItem.isAlbumOrListenType() ? 1 : 3;
                }
            });
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initMusicExposure(DataMusicItem musicItem) {
        if (musicExposureHelper != null) {
            return;
        }
        // Built once, with the first item's music type, the block id and the resolved source page.
        musicExposureHelper = new MusicExposureTracker(recyclerView,
                musicItem.getMusicType(), recommendId, getSourcePageId());
    }

    private void bindLoadListeners() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    public static RecommendMusicTabListFragment newInstance(long id, String sourcePage) {
        RecommendMusicTabListFragment fragment = new RecommendMusicTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_RECOMMEND_ID, id);
        bundle.putString("key_source_page", sourcePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shared by showMusicList (refresh true, replaces the rows) and appendMusicList (refresh
     * false, appends them). Exposure is scheduled after a replace only while the fragment is
     * visible; markFragmentVisible covers the hidden case.
     */
    private void renderMusicList(List<DataMusicContent> rows, DataMusicItem musicItem, boolean refresh) {
        if (!isDataReady(rows, musicItem)) {
            return;
        }
        // Hiding still inflates the stub on first use, so emptyView exists from the first rendered
        // page on.
        setEmptyViewVisible(false);
        initLayoutManager(musicItem);
        initMusicExposure(musicItem);
        musicAdapter.setMusicItem(musicItem);
        if (refresh) {
            musicAdapter.setItems(rows);
            if (musicExposureHelper != null && isFragmentVisible()) {
                musicExposureHelper.scheduleVerticalExposure(recyclerView);
            }
        } else {
            musicAdapter.addAllItemsDeprecated(rows);
        }
    }

    private void setEmptyViewVisible(boolean isVisible) {
        if (emptyView == null && emptyViewStub != null) {
            // The empty text is set once, right after inflation.
            emptyView = emptyViewStub.inflate();
            TextView emptyTextView = emptyView.findViewById(R.id.empty_tv);
            emptyTextView.setText(getString(R.string.radio_leaderboard_empty_text));
        }
        if (emptyView != null) {
            emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend_details";
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when the base class has no source page.
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Null while no presenter exists.
        return getPresenter() == null ? null : getPresenter().getTrackParams();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void lazyLoad() {
        // The first lazy load takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams
                .a_2()
                .j(swipeToLoadLayout)
                .i(R.layout.skeleton_layout_rect_horizontal_line_three)
                .d();
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        View layoutView = inflater.inflate(R.layout.radio_fragment_recommend_music_tab_list, null);
        initView(layoutView);
        bindLoadListeners();
        return layoutView;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void markFragmentVisible() {
        super.markFragmentVisible();
        // Re-runs exposure on becoming visible, for rows rendered while hidden, where
        // renderMusicList skipped scheduling.
        if (musicExposureHelper != null) {
            musicExposureHelper.scheduleVerticalExposure(recyclerView);
        }
    }

    @Override
    protected MusicTabPresenter createPresenter() {
        return new MusicTabPresenter();
    }

    /**
     * Delivered on the main thread; each progress event repaints the visible rows with a
     * Boolean.TRUE payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayProgressEvent event) {
        if (event == null) {
            return;
        }
        refreshVisibleItems(Boolean.TRUE);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMusicPage(recommendId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, resume and progress pass distinct payloads (2, 1 and Boolean.TRUE) to the
        // adapter's partial rebinds.
        refreshVisibleItems(2);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshMusicList(recommendId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (musicExposureHelper != null && isFragmentVisible()) {
            musicExposureHelper.scheduleVerticalExposure(recyclerView);
        }
        refreshVisibleItems(1);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
        // Disabling load-more also clears the adapter's has-more flag; enabling leaves that flag
        // unchanged.
        if (musicAdapter != null && !enable) {
            musicAdapter.setHasMore(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the id when the tab becomes visible with it still 0, such as when this runs
        // before initData.
        if (isVisibleToUser && recommendId == 0) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                recommendId = bundle.getLong(EXTRA_RECOMMEND_ID, 0);
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Shows the empty view only when no rows are held, so a failed refresh keeps a list that
        // was already loaded.
        boolean show = musicAdapter == null || musicAdapter.getItems() == null || musicAdapter.getItems().size() <= 0;
        setEmptyViewVisible(show);
    }

    @Override
    public void showMusicList(List<DataMusicContent> rows, DataMusicItem musicItem) {
        renderMusicList(rows, musicItem, true);
    }

    @Override
    public void appendMusicList(List<DataMusicContent> rows, DataMusicItem musicItem) {
        renderMusicList(rows, musicItem, false);
    }

    @Override
    public void hideLoading() {
        // Stops whichever indicator is active, so one callback ends both refresh and load-more.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Tags the clicked item with the block id, then plays it within drama sets collected from all
     * adapter rows for that block. Finally it records tracking params for the clicked position.
     */
    @Override
    public void onSingleMusicClick(int position, DataRadioDramaSet dataRadioDramaSet) {
        if (musicAdapter == null || getContext() == null) {
            return;
        }
        if (dataRadioDramaSet == null) {
            return;
        }
        dataRadioDramaSet.setBlockId(recommendId);
        MusicUIData musicUIData = new MusicUIData();
        musicUIData.setBlockId(recommendId);
        musicUIData.setContentList(musicAdapter.getItems());
        RadioQuickPlayManager.getInstance().playWithList(getContext(), false, musicUIData.getBlockId(),
                dataRadioDramaSet, RadioExtensionKt.collectDramaSets(musicUIData.getBlockId(), musicUIData.getContentList()));
        getPresenter().fillTrackParams(position, dataRadioDramaSet, recommendId);
    }

    /**
     * Sends the payload to rows near the screen, for list-style blocks only.
     */
    public void refreshVisibleItems(Object payload) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof RecommendMusicAdapter)
                || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        RecommendMusicAdapter adapter = (RecommendMusicAdapter) recyclerView.getAdapter();
        DataMusicItem musicItem = adapter.getMusicItem();
        if (musicItem == null) {
            return;
        }
        // Album and listen grids get no payload refresh.
        if (musicItem.isAlbumOrListenType()) {
            return;
        }
        // Widens the visible range by one row on each side. For example, visible positions 4..9
        // notify 3..10, and the loop clips that range to 0..size-1.
        int firstVisItem = linearLayoutManager.findFirstVisibleItemPosition() - 1;
        int lastVisItem = linearLayoutManager.findLastVisibleItemPosition() + 1;

        List<DataMusicContent> datas = adapter.getItems();
        int size = datas == null ? 0 : datas.size();
        if (size == 0) {
            return;
        }
        for (int i = firstVisItem; i <= lastVisItem; i++) {
            if (i < 0 || i >= size) {
                continue;
            }
            DataMusicContent model = datas.get(i);
            // Null rows are skipped.
            if (model != null) {
                adapter.notifyItemChanged(i, payload);
            }
        }
    }
}
