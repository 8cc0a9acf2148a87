/*
 * Shows one recommendation list as a six-column grid with pull-to-refresh and load-more, and
 * passes both requests to RecommendPresenter with the recommend id read from the fragment
 * arguments. The presenter sends results back through the RecommendView callbacks, which fill the
 * adapter, switch the empty view and stop the loading indicators. The first refresh waits until
 * the view is built and the fragment is visible, which viewReady, pendingRefresh and the
 * visibility hint track together. Visibility and data changes also feed analytics: a detail-show
 * event when the tab becomes visible, radio exposure events for the visible range, and click
 * reports when an item opens a radio drama or a novel.
 */
package com.solrino.kilaaudio.main.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.analytics.EventBuilder;
import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.exposure.ExposureHelper;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.kilaaudio.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.navigation.NovelNavigator;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.recommend.SpacingItemDecoration;

import java.util.HashMap;
import java.util.List;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

/**
 * 听单Tab Fragment
 */
public class RecommendTabListFragment extends BaseMVPFragment<RecommendPresenter>
        implements RecommendView, SwipeRefreshListener, OnLoadMoreListener {
    /**
     * 带进来的 key-值
     */
    public static final String KEY_RECOMMEND_ID = "recommend_id";

    /**
     * 听单列表刷新控件
     */
    private SwipeToLoadLayout swipeLayout;
    /**
     * 听单列表控件
     */
    private RecyclerView recyclerView;
    /**
     * 听单列表 - 空页面
     */
    private View emptyView;
    /**
     * 听单列表 - 空页面 - 提示
     */
    private TextView emptyText;

    /**
     * 列表数据适配器
     */
    private RecommendAdapter adapter;
    /**
     * 听单id
     */
    private long recommendId;

    /**
     * Created in initExposure once the RecyclerView exists, so it stays null before the view is
     * built; every use checks for null.
     */
    private ExposureHelper exposureHelper;
    /**
     * 当前Fragment是否对用户可见
     */
    private boolean userVisible;
    /**
     * 界面是否初始化完成 -- 控件初始化完成
     */
    private boolean viewReady;
    /**
     * 是否需要刷新界面
     */
    private boolean pendingRefresh;

    /**
     * The recommend id goes under KEY_RECOMMEND_ID, where readArguments and setUserVisibleHint
     * read it back; 0 counts as "no id" and suppresses the detail-show report.
     */
    public static RecommendTabListFragment newInstance(long recommendId, String sourcePage) {
        RecommendTabListFragment recommendTabListFragment = new RecommendTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(RecommendTabListFragment.KEY_RECOMMEND_ID, recommendId);
        bundle.putString("key_source_page", sourcePage);
        recommendTabListFragment.setArguments(bundle);
        return recommendTabListFragment;
    }

    /**
     * Routes through newPresenter, which is protected, so a subclass can supply a different
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Arguments are read before the views are built, so recommendId is ready before any
        // refresh or exposure callback can use it.
        readArguments();
        View view = inflater.inflate(R.layout.fragment_recommend_list, null);
        initViews(view);
        bindListeners();

        // Marks that a first refresh is owed; if the fragment is not visible yet, the later
        // visibility hint calls refreshIfVisible and triggers it then.
        pendingRefresh = true;
        refreshIfVisible();
        return view;
    }

    //读取参数
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            recommendId = args.getLong(RecommendTabListFragment.KEY_RECOMMEND_ID, 0);
        }
    }

    /**
     * All three conditions must hold, so the refresh starts only once the view exists and the
     * fragment is shown. Clearing pendingRefresh first makes it run at most once per pending
     * request, even though both view creation and each visibility change call this method.
     */
    private void refreshIfVisible() {
        if (isVisibleToUser() && viewReady && pendingRefresh) {
            pendingRefresh = false;
            // Puts the layout into its refreshing state rather than calling the presenter
            // directly.
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            refreshIfVisible();
            //检查recommendId
            if (recommendId == 0) {
                Bundle args = getArguments();
                if (args != null) {
                    recommendId = args.getLong(RecommendTabListFragment.KEY_RECOMMEND_ID, 0);
                }
            }
            reportDetailShow(recommendId);
            // Re-checks exposure on each show, because items already on screen count as exposed
            // only while the tab is visible.
            if (exposureHelper != null) {
                exposureHelper.checkExposure();
            }
        }
    }

    /**
     * 听单详情页曝光.
     * 在 {@link #setUserVisibleHint(boolean)} 中调用
     * <br/>
     */
    public void reportDetailShow(long recommendId) {
        // A 0 id (no argument) or a destroyed fragment skips both reports below.
        if (recommendId == 0 || isDestoryed()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("manbo_recommend_id", String.valueOf(recommendId));

        EventBuilder.getInstance()
                .createEvent("consume", "index_recommend_details_show")
                .setCategory("7")
                .setCurrentPage(getUI().getCurrentPageId())
                .setSourcePage(getUI().getSourcePageId())
                .setExtraMap(map)
                .report();

        // The second event carries only the current and source page ids, not the recommend id.
        HashMap<String, String> map1 = new HashMap<>(2);
        map1.put("Um_Key_NowPage", getUI().getCurrentPageId());
        map1.put("Um_Key_SourcePage", getUI().getSourcePageId());
        AnalyticsUtils.onEvent(getContext(), "Um_Event_index_recommend_details_show", map1);
    }


    private void initViews(View view) {
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);

        emptyView = view.findViewById(R.id.empty_view);
        emptyText = (TextView) view.findViewById(R.id.empty_tv);

        //设置提示文本内容
        emptyText.setText(getString(R.string.recommend_empty_text));

        // Six spans per row; how many spans each item takes is set elsewhere.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(
                getContext(),
                6
        );
        //设置recyclerView的LayoutManager,此处为网格布局
        recyclerView.setLayoutManager(linearLayoutManager);

        //设置adapter
        adapter = new RecommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setMiniShowing(isMiniShowing());
        //设置分割线
        if (recyclerView.getItemDecorationCount() == 0) {
            // Adds the spacing only when no decoration is present, so the gaps are not stacked.
            recyclerView.addItemDecoration(new SpacingItemDecoration(
                    DensityUtils.dip2px(getContext(), 10f),
                    DensityUtils.dip2px(getContext(), 12f))
            );
        }
        // Set before initExposure and before onCreateViewExecute calls refreshIfVisible, which
        // depends on this flag.
        viewReady = true;

        initExposure();
    }

    private void bindListeners() {
        //设置上拉更多监听
        swipeLayout.setOnLoadMoreListener(this);
        //设置下拉刷新监听
        swipeLayout.setOnRefreshListener(this);
        //设置点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Click handling goes through onItemClicked, which finds the item through the
                // adapter.
                onItemClicked(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * 初始化 曝光
     */
    private void initExposure() {
        exposureHelper = new ExposureHelper();
        exposureHelper.setEnabled(true);
        exposureHelper.setCallback(new ExposureHelper.OnExposureCallback() {
            @Override
            public void onCallBack(int start, int end) {
                // The callback can fire while the data is missing, so a null adapter or null list
                // ends it without reporting.
                if (adapter == null) {
                    return;
                }
                List<DataRecommendItem> recommendItems = adapter.getData();
                if (recommendItems == null) {
                    return;
                }

                int size = recommendItems.size();
                StringBuilder stringBuilder = new StringBuilder();
                int sourceType = 0;
                int recommendType = 0;
                // Both bounds are checked, so an end past the list is clipped. For example start
                // 2, end 5 with 4 items visits only indices 2 and 3.
                for (int i = start; i <= end && size > i; i++) {
                    DataRecommendItem item = recommendItems.get(i);
                    if (item != null) {
                        // sourceType and recommendType are overwritten for each matching item, so
                        // the report carries the values of the last one in the range.
                        sourceType = item.isTodayRecommend() ? 6 : 7;
                        TimelineItemResp timelineItemResp = item.getItemResp();
                        // Only radio-album timeline items add an id; other item types are skipped
                        // without being reported.
                        if (timelineItemResp != null && timelineItemResp.isItemTypeRadioAlbum()) {
                            recommendType = timelineItemResp.getRecommendType();
                            DataRadioDrama dataRadioDrama = timelineItemResp.getRadioDramaResp();

                            if (dataRadioDrama != null) {
                                stringBuilder.append(dataRadioDrama.getRadioDramaId());

                                if (!TextUtils.isEmpty(dataRadioDrama.getRecommendSource())) {
                                    // Each entry is the drama id, plus "_" and the recommend
                                    // source when one is set, followed by "-". For example ids 101
                                    // (source "a") and 102 give "101_a-102-".
                                    stringBuilder.append("_").append(dataRadioDrama.getRecommendSource());
                                }
                                stringBuilder.append("-");
                            }
                        }
                    }
                }
                // An empty builder means nothing reportable was in range, so no event is sent.
                if (stringBuilder.length() > 0) {
                    reportRadioExpose(stringBuilder.toString(), sourceType, recommendId, recommendType);
                }
            }
        });
        exposureHelper.attach(recyclerView);
    }


    /**
     * 曝光
     *
     * @param ids 以"-"分隔并以"-"结尾的电台剧id
     */
    public void reportRadioExpose(String ids, int page, long recommendId, int recommendType) {
        if (TextUtils.isEmpty(ids) || ids.length() < 1) {
            return;
        }

        // Drops the final character, which is the trailing "-" added by the exposure callback, so
        // "101_a-102-" becomes "101_a-102".
        String radioId = ids.substring(0, ids.length() - 1);

        HashMap<String, String> data = new HashMap<>(2);
        data.put("radioId", radioId);

        HashMap<String, String> extra = new HashMap<>(4);
        // The "position" key holds the source type (6 or 7) passed in as page, not a list index.
        extra.put("position", String.valueOf(page));
        extra.put("radioplay_recommend_type", String.valueOf(recommendType));
        extra.put("radioplay_fenqu_type", String.valueOf(recommendId));

        EventBuilder.getInstance()
                .createEvent("consume", "expose_radioplay")
                .setCategory("3")
                .setCurrentPage(getUI().getCurrentPageId())
                .setSourcePage(AnalyticsHelper.getSourcePage(getContext()))
                .setDataMap(data)
                .setExtraMap(extra)
                .report();
    }

    /**
     * 跳转到详情界面
     * 跳转到剧情详情
     */
    private void onItemClicked(int position) {
        if (adapter == null) {
            return;
        }
        // Radio and album items open the drama detail page; novel items open only when isAvgType
        // is true, and any other type does nothing.
        DataRecommendItem item = adapter.getItem(position);
        TimelineItemResp itemResp = item.getItemResp();

        if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
            DataRadioDrama dataRadioDrama = itemResp.getRadioDramaResp();
            if (dataRadioDrama != null) {
                // 6 marks a today-recommend item and 7 any other; the exposure callback uses the
                // same mapping.
                int sourceType = item.isTodayRecommend() ? 6 : 7;
                NewRadioDramaDetailActivity.launch(getContext(), dataRadioDrama.getRadioDramaId(),
                        sourceType, recommendId, dataRadioDrama.getRecommendSource(), itemResp.getRecommendType());

                getPresenter().reportItemClick(item, recommendId, dataRadioDrama.getRadioDramaId());
            }
        } else if (itemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelResp = itemResp.getNovelResp();
            if (novelResp != null && novelResp.isAvgType()) {

                NovelNavigator.openNovel(getContext(), novelResp.getNovelType(),
                        novelResp.getNovelId(), getPageName(), false);

                // Novel clicks report 0 instead of recommendId, unlike drama clicks.
                getPresenter().reportItemClick(item, 0, novelResp.getNovelId());
            }
        }
    }

    protected RecommendPresenter newPresenter() {
        return new RecommendPresenter();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void G_() {
        // The load-more callback passes the current recommendId to the presenter, which returns
        // its result through appendRecommendList.
        getPresenter().loadMore(recommendId);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void J_() {
        // The pull-down refresh callback asks the presenter to reload recommendId, which comes
        // back through showRecommendList.
        getPresenter().refresh(recommendId);
    }

    @Override
    public void showRecommendList(List<DataRecommendItem> result) {
        if (adapter == null) {
            return;
        }
        // A null or empty result leaves the adapter and the empty view unchanged; updateEmptyView
        // handles showing the empty page.
        if (result == null || result.size() <= 0) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.setData(result);
        // Exposure is checked only while the tab is visible, so data loaded in the background is
        // not reported.
        if (exposureHelper != null && userVisible) {
            exposureHelper.checkExposure();
        }
    }


    @Override
    public void appendRecommendList(List<DataRecommendItem> result) {
        if (adapter == null) {
            return;
        }
        if (result == null || result.size() <= 0) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Adds to the existing list instead of replacing it as showRecommendList does.
        adapter.appendData(result);
        if (exposureHelper != null && userVisible) {
            exposureHelper.checkExposure();
        }
    }


    @Override
    public void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // The empty page shows when there is no adapter, no list or an empty list, and hides
        // otherwise.
        if (adapter == null
                || adapter.getData() == null
                || adapter.getData().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        // Clears both states, since the presenter may call this after either a refresh or a
        // load-more.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }


    @Override
    public void setLoadMoreEnabled(boolean enabled) {

        // Sets the same flag on both the layout and the adapter so they agree on whether more
        // pages can load.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }

        // The adapter's load-more flag follows the layout's flag.
        if (adapter != null) {
            adapter.setLoadMoreEnabled(enabled);
        }
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when no source page is known, so analytics never sends
        // an empty source.
        return TextUtils.isEmpty(super.getSourcePageId()) ? getCurrentPageId() : super.getSourcePageId();
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend_details";
    }

    @Override
    protected BaseUI getUI() {
        // Returns this fragment, so the analytics calls above read the page ids from the overrides
        // here.
        return this;
    }
}
