/*
 * Fragment that shows one recommend category, chosen by a long id from its arguments, as a
 * three-column grid with pull-to-refresh and load-more. Swipe gestures call the presenter with
 * that id, and the presenter answers through the RecommendView methods that fill the adapter,
 * toggle the empty view and stop the loading indicators. The first refresh is held by
 * pendingRefresh until the views exist and the page is visible, whichever comes last. While the
 * page is visible, a scroll exposure tracker reports the radio dramas in view. Taps on items are
 * routed by item type to a detail page, to playback or to a novel page.
 */
package com.solrino.radio.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recommend.view.RecommendView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.recommend.adpter.RecommendAdapter2;
import com.solrino.radio.recommend.presenter.RecommendListPresenter;
import com.solrino.radio.utils.RadioQuickPlayManager;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import java.util.HashMap;
import java.util.List;

import player.PlayProgressEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.GridSpaceDecoration;

public class RecommendTabListFragment extends BaseMVPFragment<RecommendListPresenter> implements RecommendView,
        SwipeRefreshListener, OnLoadMoreListener {
    private View emptyView;
    private TextView emptyTextView;
    private RecyclerView recyclerView;
    /**
     * Category id sent with every presenter request and analytics event; it stays 0 until read
     * from the arguments.
     */
    private long recommendId;
    public static final String RECOMMEND_ID_KEY = "recommend_id";
    private RecommendAdapter2 adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initView, but attached to the list only by appendRecommendItems.
     */
    GridSpaceDecoration itemDecoration;
    /**
     * Last value passed to setUserVisibleHint; it gates exposure reports when new data arrives.
     */
    private boolean userVisible;
    /**
     * Set once initView has built the views, so tryAutoRefresh never reaches a null swipe layout.
     */
    private boolean dataReady;
    /**
     * Set in onCreateViewExecute and cleared by the first tryAutoRefresh that passes, so the
     * automatic refresh runs once per created view.
     */
    private boolean pendingRefresh;
    private ScrollExposureTracker exposureTracker;

    /**
     * Without arguments, recommendId keeps its current value.
     */
    private void initData() {
        if (null != getArguments()) {
            recommendId = getArguments().getLong(RECOMMEND_ID_KEY, 0);
        }
    }

    private void initView(View contentView) {
        swipeToLoadLayout = contentView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = contentView.findViewById(R.id.swipe_target);
        emptyView = contentView.findViewById(R.id.empty_view);
        emptyTextView = contentView.findViewById(R.id.empty_tv);
        emptyTextView.setText(getString(R.string.radio_recommend_empty_text));
        // Three spans per row; the same span count sizes itemDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter2(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setLoadingFooter(isMiniShowing());
        itemDecoration = new GridSpaceDecoration(layoutManager.getSpanCount(), DisplayUtils.dip2px(getContext(), 10.0f), 0.0f, false);
        // dataReady is raised only after every view exists. The tracker is attached after the
        // RecyclerView has been found.
        dataReady = true;
        initExposureTracker();
    }

    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setReverseLayout(true);
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                if (adapter == null) {
                    return;
                }
                List<DataRecommendItem> items = adapter.getItems();
                if (items == null) {
                    return;
                }
                int count = items.size();
                StringBuilder ids = new StringBuilder();
                int fromPage = 0;
                int recommendType = 0;
                // Walks the visible range and stops at the item count, because the indices can run
                // past the list. Each radio album drama adds "id" or "id_source" followed by "-",
                // so two items give "12_hot-34-". fromPage and recommendType keep the values of
                // the last item that set them.
                for (int i = firstVisible; i <= lastVisible; i++) {
                    if (count <= i) {
                        break;
                    }
                    DataRecommendItem item = items.get(i);
                    if (item != null) {
                        // 6 for today's recommendations, 7 otherwise; handleItemClick uses the
                        // same mapping.
                        fromPage = item.isTodayRecommend() ? 6 : 7;
                        TimelineItemResp timelineItemResp = item.getItemResp();
                        if (timelineItemResp != null && timelineItemResp.isItemTypeRadioAlbum()) {
                            recommendType = timelineItemResp.getRecommendType();
                            DataRadioDrama dataRadioDrama = timelineItemResp.getRadioDramaResp();
                            if (null != dataRadioDrama) {
                                ids.append(dataRadioDrama.getRadioDramaId());
                                if (!TextUtils.isEmpty(dataRadioDrama.getRecommendSource())) {
                                    ids.append("_").append(dataRadioDrama.getRecommendSource());
                                }
                                ids.append("-");
                            }
                        }
                    }
                }
                // Nothing is reported when no radio album was in view.
                if (ids.length() > 0) {
                    reportRadioExpose(ids.toString(), fromPage, recommendId, recommendType);
                }
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    /**
     * Wires both swipe gestures to this fragment, and sends adapter clicks, which arrive through
     * the footer listener, to handleItemClick.
     */
    private void bindListeners() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setFooterListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick2(BaseRecyclerAdapter baseAdapter, View view, int i) {
                handleItemClick(view, i);
            }
        });
    }

    /**
     * Called from both onCreateViewExecute and setUserVisibleHint, so the first refresh starts on
     * whichever call finds the view built, the page visible and a refresh pending.
     */
    private void tryAutoRefresh() {
        if (isVisibleToUser() && dataReady && pendingRefresh) {
            pendingRefresh = false;
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * The category id and source page reach the fragment only through these arguments; the id is
     * read back under RECOMMEND_ID_KEY.
     */
    public static RecommendTabListFragment newInstance(long id, String sourcePage) {
        RecommendTabListFragment fragment = new RecommendTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(RECOMMEND_ID_KEY, id);
        bundle.putString("key_source_page", sourcePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Dispatches a tap on the item at index by its content: drama sets (type 10), radio or album
     * items, and novels. With no adapter, view, item or payload, the tap does nothing.
     */
    private void handleItemClick(View view, int index) {
        if (null == adapter || null == view) {
            return;
        }
        DataRecommendItem dataHomeRecommend = adapter.getItem(index);
        if (dataHomeRecommend == null) {
            return;
        }
        TimelineItemResp timelineItemResp = dataHomeRecommend.getItemResp();
        if (timelineItemResp == null) {
            return;
        }
        if (dataHomeRecommend.getType() == 10) {
            // Radio drama set: the title opens the detail page, anything else starts playback
            DataRadioDramaSet dataRadioDramaSet = timelineItemResp.getRadioDramaSetResp();
            if (null == dataRadioDramaSet || null == dataRadioDramaSet.getRadioDramaResp()) {
                return;
            }
            DataRadioDrama dataRadioDrama = dataRadioDramaSet.getRadioDramaResp();

            // A title tap opens the detail page with only the id and business type, and nothing is
            // tracked on this path.
            if (view.getId() == R.id.tv_title) {
                DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder()
                        .radioDramaId(dataRadioDrama.getRadioDramaId()).bizType(dataRadioDrama.getBizType()).build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), dataRadioDetailJump);
                return;
            }

            RadioJumpExtra jumpExtras = RadioJumpExtra.build();
            jumpExtras.setBizType(dataRadioDrama.getBizType());

            // A tap on any other view of the set item starts the set's listen list, beginning with
            // its drama.
            RadioStatusChecker.playListenList(getContext(), getPageName(), dataRadioDramaSet.getSetId(),
                    dataRadioDrama.getRadioDramaId(), jumpExtras, null);
        } else if (timelineItemResp.isItemTypeRadio() || timelineItemResp.isItemTypeAlbum()) {
            DataRadioDrama dataRadioDrama = timelineItemResp.getRadioDramaResp();
            if (dataRadioDrama != null) {
                int fromPage = dataHomeRecommend.isTodayRecommend() ? 6 : 7;
                // Fills tracking parameters and reports the click before the jump. The jump
                // carries the position code, category id, recommend source and recommend type.
                getPresenter().fillTrackParams(index, dataRadioDrama, recommendId, timelineItemResp);
                getPresenter().reportItemClick(dataHomeRecommend, recommendId, dataRadioDrama.getRadioDramaId());
                DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder()
                        .radioDramaId(dataRadioDrama.getRadioDramaId())
                        .fromPage(fromPage)
                        .fenquType(recommendId)
                        .recommendSource(dataRadioDrama.getRecommendSource())
                        .recommendType(timelineItemResp.getRecommendType())
                        .bizType(dataRadioDrama.getBizType()).build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), dataRadioDetailJump);
            }

        } else if (timelineItemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelDetail = timelineItemResp.getNovelResp();
            // Only novels whose isAvgType is true are opened, and the click is reported with 0 in
            // place of the category id.
            if (novelDetail == null || !novelDetail.isAvgType()) {
                return;
            }
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(getContext(), getPageName(), novelDetail);
            getPresenter().reportItemClick(dataHomeRecommend, 0L, novelDetail.getNovelId());
        }

    }

    /**
     * Delivered on the main thread because isBindEventBus returns true; any non-null progress
     * event refreshes the playing state of the visible items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayProgressEvent event) {
        if (event != null) {
            RadioQuickPlayManager.getInstance().refreshVisibleItemsPlaying(recyclerView);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        initData();
        // Inflated without a parent. The order below matters: the id is read before any request
        // uses it, views exist before listeners bind, and the refresh is marked pending before it
        // is tried.
        View contentView = inflater.inflate(R.layout.radio_fragment_recommend_list, null);
        initView(contentView);
        bindListeners();
        pendingRefresh = true;
        tryAutoRefresh();
        return contentView;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showRecommendItems(List<DataRecommendItem> dataHomeRecommendList) {
        // Null or empty lists are ignored, leaving the empty view as it was.
        if (null == adapter || dataHomeRecommendList == null || dataHomeRecommendList.size() <= 0) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.addAllItemsDeprecated(dataHomeRecommendList);
        // Exposure is reported again for new items only while the page is visible.
        if (exposureTracker != null && userVisible) {
            exposureTracker.scheduleReport();
        }
    }

    @Override
    public void hideLoading() {
        if (swipeToLoadLayout != null) {
            // Each indicator is stopped only if it is running, so one call ends either a refresh
            // or a load-more.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void showEmptyView() {
        if (emptyView == null) {
            return;
        }
        // Shown only when the adapter has no items; otherwise an empty response leaves the current
        // list on screen.
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Returns null until a presenter exists, so callers must handle a missing map.
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getTrackParams();
    }

    @Override
    protected RecommendListPresenter createPresenter() {
        return new RecommendListPresenter();
    }

    /**
     * Sends a detail-show event to two analytics channels. It is skipped for category 0 and after
     * the fragment is destroyed.
     */
    public void reportRecommendShow(long fenquId) {
        if (fenquId == 0 || isDestoryed()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("manbo_recommend_id", String.valueOf(fenquId));
        AnalyticsManager.getInstance()
                .createEventBuilder("consume", "index_recommend_details_show")
                .setEventType("7")
                .setCurrentPage(getUI().getCurrentPageId())
                .setSourcePage(getUI().getSourcePageId()).setParams(hashMap).send();

        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_NowPage", getUI().getCurrentPageId());
        map.put("Um_Key_SourcePage", getUI().getSourcePageId());
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_index_recommend_details_show", map);
    }

    @Override
    public void appendRecommendItems(List<DataRecommendItem> dataHomeRecommendList) {
        if (null == adapter || dataHomeRecommendList == null || dataHomeRecommendList.size() <= 0) {
            return;
        }

        // The grid decoration is attached at most once, and never when the first item is type 5 or
        // 10.
        if (recyclerView.getItemDecorationCount() <= 0
                && dataHomeRecommendList.get(0).getType() != 5
                && dataHomeRecommendList.get(0).getType() != 10) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        emptyView.setVisibility(View.GONE);
        adapter.setItems(dataHomeRecommendList);
        if (exposureTracker != null && userVisible) {
            exposureTracker.scheduleReport();
        }
    }

    /**
     * Both gestures ask the presenter with the same category id, and the results come back through
     * the RecommendView methods.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadRecommendPage(recommendId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshRecommend(recommendId);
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

    /**
     * Expects ids that end in one separator, as the exposure listener builds them: "12_hot-34-"
     * becomes "12_hot-34". The same ids go into both the relation data and the pm object. uid and
     * member type are added only when an account is present.
     */
    public void reportRadioExpose(String ids, int fromPage, long recommendId, int recommendType) {
        if (TextUtils.isEmpty(ids) || ids.length() < 1) {
            return;
        }
        // drop the trailing separator
        String trackIds = ids.substring(0, ids.length() - 1);

        HashMap<String, String> rId = new HashMap<>(2);
        rId.put("radioId", trackIds);

        HashMap<String, String> map = new HashMap<>(4);
        map.put("position", String.valueOf(fromPage));
        map.put("radioplay_recommend_type", String.valueOf(recommendType));
        map.put("radioplay_fenqu_type", String.valueOf(recommendId));

        HashMap<String, Object> extra = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            extra.put("uid", String.valueOf(dataLogin.getUid()));
            extra.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        extra.put("radioId", trackIds);
        extra.put("radioplay_fenqu_type", String.valueOf(recommendId));

        AnalyticsManager.getInstance()
                .createEventBuilder("consume", "expose_radioplay")
                .setEventType("3")
                .setCurrentPage(getUI().getCurrentPageId())
                .setSourcePage(AnalyticsTracker.getSourcePageId2(getContext()))
                .setRelationData(rId)
                .setParams(map).setPmObject(extra).send();
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnable) {
        // The adapter is told only when load-more is disabled; enabling it does not reset the
        // adapter's hasMore flag.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(isEnable);
        }
        if (adapter != null) {
            if (!isEnable) {
                adapter.setHasMore(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read by showRecommendItems and appendRecommendItems.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryAutoRefresh();
            // The id is also read here while it is still 0, which covers a hint that arrives
            // before initData has run.
            if (recommendId == 0) {
                if (null != getArguments()) {
                    recommendId = getArguments().getLong(RECOMMEND_ID_KEY, 0);
                }
            }
            reportRecommendShow(recommendId);
            if (exposureTracker != null) {
                // Still null if initView has not run.
                exposureTracker.scheduleReport();
            }
        }
    }
}
