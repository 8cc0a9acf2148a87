/*
 * Shows one category's radio dramas in a pull-to-refresh list, with filter rows for sort, label,
 * pay type and update time whose picks go to the presenter. newInstance packs the category bean
 * and a time value into the arguments, and createPresenter reads them back. initView then sets up
 * the adapter from the presenter's style, condition lists and selected indexes. The presenter
 * returns results through the RadioCategoryListView methods, which forward to the adapter or end
 * the swipe states. The first refresh waits until the page is both visible and built. Scroll
 * exposure and drama clicks are sent as analytics events.
 */
package com.solrino.radio.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.basemodule.view.CircleRefreshHeaderView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryBean;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;

import app.config7.SchemeUrls;
import app.fragment.contract.ParamsCallback;
import account.ServiceHub;
import analytics3.AnalyticsUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own view, swipe listener and adapter click listener, so every callback lands here
 * and is passed on to the presenter or the adapter.
 */
public class RadioCategoryListFragment
        extends BaseMVPFragment<RadioCategoryListPresenter>
        implements RadioCategoryListView,
        SwipeRefreshListener,
        OnLoadMoreListener,
        RadioCategoryAdapter.ItemClickListener {

    /**
     * Argument keys shared by newInstance and createPresenter; KEY_SELECT_CACHE carries a long
     * that is handed to the presenter unchanged.
     */
    public static final String KEY_DATA = "key_data";
    public static final String KEY_SELECT_CACHE = "key_select_cache";
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private RadioCategoryAdapter adapter;
    /**
     * Set true only at the end of initView; autoRefreshIfVisible needs it because it touches
     * swipeLayout.
     */
    private boolean viewReady;
    /**
     * Set when a view is created and cleared by the first auto refresh, so the refresh state is
     * set at most once per created view, however often the page becomes visible.
     */
    private boolean refreshPending;
    private ScrollExposureTracker exposureHelper;

    @Override
    protected BaseView getUI() {
        return this;
    }


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_fragment_category_list, null);
        initView(view);
        // Marks a load as owed before trying it; if the page is not visible yet, the flag waits
        // for setUserVisibleHint(true).
        refreshPending = true;
        autoRefreshIfVisible();
        return view;
    }

    @Override
    protected RadioCategoryListPresenter createPresenter() {
        // Missing arguments leave the time at 0 and the categories null; a value of another type
        // under KEY_DATA also gives null because of the instanceof check.
        long currentTime = 0;
        DataRadioCategoryBean categories = null;
        Bundle arguments = getData();
        if (arguments != null) {
            currentTime = arguments.getLong(KEY_SELECT_CACHE);
            Serializable serializable = arguments.getSerializable(KEY_DATA);
            if (serializable instanceof DataRadioCategoryBean) {
                categories = (DataRadioCategoryBean) serializable;
            }
        }
        return new RadioCategoryListPresenter(categories, currentTime);
    }


    private void initView(View view) {
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = view.findViewById(R.id.swipe_target);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        CircleRefreshHeaderView headerView = new CircleRefreshHeaderView(getContext());
        swipeLayout.setRefreshHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is configured entirely from presenter state, so the presenter must exist
        // before the view is built.
        adapter = new RadioCategoryAdapter(getPresenter().getStyle(), getContext());
        adapter.setConditionLists(getPresenter().getSortTypes(),
                getPresenter().getLabelTypes(),
                getPresenter().getPayTypes(),
                getPresenter().getUpdateTypes());
        adapter.setSelectedIndexes(getPresenter().getSortIndex(),
                getPresenter().getLabelIndex(),
                getPresenter().getPayIndex(),
                getPresenter().getUpdateIndex());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setLoadingFooter(isMiniShowing());
        // Set only once the layout and adapter exist, which is what autoRefreshIfVisible relies
        // on.
        viewReady = true;
        // 初始化曝光追踪
        exposureHelper = new ScrollExposureTracker();
        // Each visible range the tracker reports becomes one radio_show event.
        exposureHelper.setListener((firstVisible, lastVisible) -> reportRadioShow(firstVisible, lastVisible));
        exposureHelper.attachRecyclerView(recyclerView);
    }

    /**
     * Joins the ids of the visible items with dashes; for example, a range of 2..4 over ids [3, 8,
     * 12, 15] sends "12-15".
     */
    private void reportRadioShow(int firstVisible, int lastVisible) {
        if (adapter == null) {
            return;
        }
        List<DataRadioDrama> itemList = adapter.getItems();
        if (itemList == null) {
            return;
        }
        int listSize = itemList.size();
        StringBuilder idSb = new StringBuilder();
        // The size check stops at the end of the list when the range runs past the items, so 2..4
        // over four items reads only indices 2 and 3.
        for (int i = firstVisible; i <= lastVisible && listSize > i; i++) {
            DataRadioDrama item = itemList.get(i);
            if (item != null) {
                idSb.append(item.getRadioDramaId()).append("-");
            }
        }
        // A length above 1 means at least one id and its dash were added; the trailing dash is
        // dropped, and a range with only null items sends nothing.
        if (idSb.length() > 1) {
            idSb.deleteCharAt(idSb.length() - 1);
            trackRadioShow(idSb.toString());
        }
    }

    private void trackRadioShow(String radioIds) {
        HashMap<String, Object> params = new HashMap<>(4);
        // uid and member_type are added only when an account is present; radioId is always sent.
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            params.put("uid", String.valueOf(dataLogin.getUid()));
            params.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        params.put("radioId", radioIds);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "consume",
                        "radio_show")
                .setType("3")
                .setPmObject(params)
                .commit();
    }

    @Override
    public void onRefresh() {
        getPresenter().reloadData();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Presenter callbacks can arrive before the view exists, so null views are skipped.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }
        // Only disabling reaches the adapter; enabling leaves its has-more flag as it was.
        if (adapter != null && !enable) {
            adapter.setHasMore(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoRefreshIfVisible();
        }
    }

    private void autoRefreshIfVisible() {
        // All three must hold: visible, views built and a load still owed.
        if (isVisibleToUser() && viewReady && refreshPending) {
            refreshPending = false;
            swipeLayout.setRefreshing(true);
        }
    }

    /**
     * 类型
     *
     * @param index 类型index
     */
    @Override
    public void onSortSelected(int index) {
        getPresenter().setSortId(index);
    }

    /**
     * 标签
     *
     * @param index 标签index
     */
    @Override
    public void onLabelSelected(int index) {
        getPresenter().setLabelId(index);
    }

    /**
     * 付费
     *
     * @param index 付费index
     */
    @Override
    public void onPayTypeSelected(int index) {
        getPresenter().setPayTypeId(index);
    }

    /**
     * 更新
     *
     * @param index 更新时间index
     */
    @Override
    public void onUpdateSelected(int index) {
        getPresenter().setUpdateId(index);
    }

    /**
     * 广播剧点击
     *
     * @param data 广播剧数据
     */
    @Override
    public void onDramaClick(DataRadioDrama data) {
        // A null drama is ignored, with neither tracking nor navigation.
        if (data == null) {
            return;
        }
        // Tracking runs before navigation so the params are reported while this page is current.
        trackDramaClick(data);
        // The detail page is opened from only the drama id and biz type.
        DataRadioDetailJump jumpData = new DataRadioDetailJump.Builder()
                .radioDramaId(data.getRadioDramaId())
                .bizType(data.getBizType())
                .build();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), jumpData);
    }

    /**
     * 用户点击
     *
     * @param data 用户数据
     */
    @Override
    public void onOwnerClick(DataLogin data) {
        if (data == null) {
            return;
        }
        RouteUtils.jumpByUrl(getContext(), SchemeUrls.userInfoUrl(data.getUid()));
    }


    private void trackDramaClick(DataRadioDrama dramaData) {
        if (dramaData == null) {
            return;
        }
        HashMap<String, String> map2 = new HashMap<>(2);
        map2.put("radioplay_click_type", "8");

        // When the host implements ParamsCallback, as RadioCategoryTabActivity does, page params
        // built from this drama are pushed up and merged into the host's page data.
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> radioParams = RadioReportParams.buildPageParams(
                    getContext(),
                    dramaData,
                    0L);
            ((ParamsCallback) getContext()).submitParams(radioParams);
        }
        // The drama params go into the event's PmObject, while click type "8" goes into its
        // now-page data.
        HashMap<String, Object> dramaParams = RadioReportParams.buildDramaParams(
                dramaData,
                0L);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "consume",
                        "click_radioplay")
                .setType("1")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .setPmObject(dramaParams)
                .setNowPageData(map2)
                .commit();

        // A second, separate event carries only the drama id.
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("Um_Key_radioID", String.valueOf(dramaData.getRadioDramaId()));
        AnalyticsUtil.logEventWithParams(getContext(),
                "Um_Event_click_genre_radio",
                hashMap);
    }

    /**
     * Forwards to adapter.setItems; it is skipped if the adapter is not yet created.
     */
    @Override
    public void appendDramas(List<DataRadioDrama> dramas) {
        if (adapter != null) {
            adapter.setItems(dramas);
        }
    }

    /**
     * Forwards to adapter.setDramaList, with the same null guard.
     */
    @Override
    public void setDramas(List<DataRadioDrama> dramas) {
        if (adapter != null) {
            adapter.setDramaList(dramas);
        }
    }

    @Override
    public void clearDramas() {
        if (adapter != null) {
            adapter.showEmptyState();
        }
    }

    /**
     * Uses the same page id as RadioCategoryTabActivity.
     */
    @Override
    public String getCurrentPageId() {
        return "recommend_genre";
    }

    @Override
    public String getSourcePageId() {
        return super.getSourcePageId();
    }

    /**
     * Builds the fragment and stores both values in its arguments, where createPresenter reads
     * them.
     */
    public static RadioCategoryListFragment newInstance(DataRadioCategoryBean data, long selectCache) {
        RadioCategoryListFragment fragment = new RadioCategoryListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, data);
        args.putLong(KEY_SELECT_CACHE, selectCache);
        fragment.setData(args);
        return fragment;
    }
}
