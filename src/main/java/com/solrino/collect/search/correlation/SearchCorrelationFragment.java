/*
 * Shows the cards related to a typed keyword and routes taps on them. setKeyword2 asks the
 * presenter for a new keyword's results, and the presenter fills the list through updateData. A
 * keyword or hint set before onResume is stored, flagged in pendingKeywordUpdate and replayed once
 * the fragment resumes. Each card tap opens its target through a jump service or a route and
 * passes the shown name to the SearchCorrelationCallback. It then reports the tap with a position
 * counted from 1 after the adapter headers. A ScrollExposureTracker feeds visible ranges and
 * scroll state back here for exposure reporting.
 */
package com.solrino.collect.search.correlation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.data.read.Book;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.unitydata.DataGoodsProductResp;

import app.config.constants.AppConstants;

import java.util.List;

import ui.click.DebouncedClickListener;

import decoration.SpacingItemDecoration;

public class SearchCorrelationFragment extends BaseMVPFragment<SearchCorrelationPresenter> implements SearchCorrelationView, SearchCorrelationAdapter.Listener, SearchCorrelationHelper.HelperListener, ScrollExposureTracker.ExposureListener {

    /**
     * The gap in pixels passed to SpacingItemDecoration, computed from 110 dp.
     */
    private int itemSpacing;

    /**
     * The keyword last sent to the presenter. A repeat of it is skipped, and hideSkeleton2 clears
     * it so the same keyword can be requested again.
     */
    private String lastKeyword;

    private String keyword;

    private SearchCorrelationHelper helper;

    private ScrollExposureTracker analyticsHelper;

    /**
     * Set when setKeyword2 or setSearchHint runs before resume. onResume then replays both values.
     */
    private boolean pendingKeywordUpdate;

    private String searchHint;

    /**
     * Becomes true in onResume. Until then keyword, hint and scroll changes are deferred or
     * skipped.
     */
    private boolean resumed;

    private ConstraintLayout container;

    private RecyclerView recyclerView;

    private SearchCorrelationAdapter adapter;

    private TextView hintView;

    /**
     * The host callback set through setListener and cleared in onDestroy. Every use checks it for
     * null.
     */
    private SearchCorrelationCallback listener;

    /**
     * Presenter初始化
     *
     * @return 返回presenter
     */
    @Override
    protected SearchCorrelationPresenter createPresenter() {
        return new SearchCorrelationPresenter();
    }

    /**
     * 获取当前的关键词
     *
     * @return 返回字符串
     */
    public String getCurrentKeyword() {
        // Returns the presenter's focus id, or empty text when there is no presenter.
        if (getPresenter() == null) {
            return "";
        }
        return getPresenter().getFocusId();
    }

    /**
     * 设置关键词
     *
     * @param keyword 关键词
     */
    public void setKeyword2(String keyword) {
        // The keyword is stored before the resume check so that applyPendingUpdates can replay it
        // later.
        this.keyword = keyword;
        if (!resumed) {
            pendingKeywordUpdate = true;
            return;
        }
        // Example: setKeyword2("cat") twice after resume requests only once, because the second
        // call equals lastKeyword. A null keyword is ignored. lastKeyword is recorded only after
        // the request is sent.
        if (keyword != null && !keyword.equals(lastKeyword)) {
            setSearchHint(keyword);
            scrollToTopIfResumed();
            toggleSkeleton(true);
            getPresenter().requestCorrelation(keyword);
            lastKeyword = keyword;
        }
    }

    /**
     * 获取view
     *
     * @return 布局View
     */
    @Override
    protected SearchCorrelationView getUI() {
        return this;
    }

    /**
     * 加载view
     *
     * @param inflater           布局
     * @param container          当前布局
     * @param savedInstanceState 数据
     * @return 布局View
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. initView must run before the helper, analytics
        // and adapter setup, because all three use recyclerView. initPresenterAndSpacing hands the
        // presenter the listener as it stands now, so setListener has to come before view creation
        // for the presenter to receive it.
        View view = inflater.inflate(R.layout.fragment_search_correlation, null);
        initPresenterAndSpacing();
        initView(view);
        prepareContext();
        setupHelperAndScroll();
        setupAnalytics();
        setupAdapter();
        return view;
    }

    /**
     * 初始化View
     *
     * @param view 布局View
     */
    private void initView(View view) {
        container = view.findViewById(R.id.container);
        recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        hintView = view.findViewById(R.id.person_search_hint);
        // The hint line is shown and clickable only when this flag is set. Its color depends on
        // the isCurrentCode14 check.
        if (AppConstants.boxedTrueCopy3) {
            hintView.setTextColor(ContextCompat.getColor(getContext(), UserTypeChecker.getInstance().isCurrentCode14() ? R.color.color_9D46F9 : R.color.app_main_color));
            hintView.setOnClickListener(new DebouncedClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onDebouncedClick(View v) {
                    // Forwards a fixed argument to the host's onSearchWordChanged.
                    if (SearchCorrelationFragment.this.listener != null) {
                        SearchCorrelationFragment.this.listener.onSearchWordChanged("2");
                    }
                }
            });
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            view.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_FCF7FF, null));
        }
        // For these two user types the hint gets a 24 dp bottom margin, but only when its layout
        // params are ConstraintLayout ones.
        if (UserTypeChecker.getInstance().isCurrentCode801() || UserTypeChecker.getInstance().isCurrentCode802()) {
            ViewGroup.LayoutParams p = hintView.getLayoutParams();
            if (p instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) p).bottomMargin = DisplayUtils.dpToPxInt(24);
                hintView.setLayoutParams(p);
            }
        }
    }

    /**
     * Has no effect before resume or before the list exists.
     */
    private void scrollToTopIfResumed() {
        if (!resumed) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 上报曝光监看
     */
    private void reportExposure() {
        // Does nothing until setupAnalytics has created the tracker.
        if (analyticsHelper == null) {
            return;
        }
        analyticsHelper.scheduleReport();
    }

    /**
     * 根据postion获取实体
     *
     * @param position 索引值
     * @return 实体
     */
    private @Nullable DataSearchCorrelationResp getResultAt(int position) {
        // Returns null before setupAdapter has run. Otherwise it returns whatever the adapter
        // gives for that position.
        if (adapter == null) {
            return null;
        }
        return adapter.getItem(position);
    }

    private void setupAdapter() {
        adapter = new SearchCorrelationAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(itemSpacing));
    }

    private void initPresenterAndSpacing() {
        itemSpacing = DensityUtils.dp2px(getContext(), 110.0F);
        // Passes the current listener value, which is null unless setListener has already been
        // called.
        getPresenter().setCallback(listener);
    }

    private void setupAnalytics() {
        analyticsHelper = new ScrollExposureTracker();
        analyticsHelper.setListener(this);
        // The tracker watches this list and calls back onScrollStateChanged2 and
        // onVisibleRangeChanged.
        analyticsHelper.attachRecyclerView(recyclerView);
    }

    private void prepareContext() {
        getContext();
    }

    private void setupHelperAndScroll() {
        helper = new SearchCorrelationHelper(getActivity());
        helper.setListener(this);

        // When the user starts dragging the list, the host is told through onSearchClear.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (listener != null) {
                        listener.onSearchClear();
                    }
                }
            }
        });
    }

    /**
     * Tells the host which card name was shown and tapped. It does nothing without a listener.
     */
    private void recordSearchWord(String searchWord) {
        if (listener == null) {
            return;
        }
        listener.onSearchCardShow(searchWord);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unhooks the helper's listener before releasing it, then drops the host callback so later
        // events skip it.
        releaseHelper();
        listener = null;
    }

    /**
     * Host activity has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Replays the hint and keyword stored while the fragment was not resumed.
        if (pendingKeywordUpdate) {
            applyPendingUpdates();
        }

        // Logs the page-show event on every resume, not only the first.
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "search_correlation_page_show").setType("7").setPage("search").commit();
    }

    private void releaseHelper() {
        if (helper != null) {
            helper.setListener(null);
            helper.release();
            helper = null;
        }
    }

    /**
     * The hint is applied first. setKeyword2 then sets the hint to the keyword itself, so the
     * keyword's hint wins when both are set. The flag is cleared last, and because resumed is
     * already true these calls do not set it again.
     */
    private void applyPendingUpdates() {
        if (!TextUtils.isEmpty(searchHint)) {
            setSearchHint(searchHint);
        }
        if (!TextUtils.isEmpty(keyword)) {
            setKeyword2(keyword);
        }
        pendingKeywordUpdate = false;
    }

    /**
     * 聚合关键词卡片点击
     *
     * @param index
     */
    @Override
    public void onGroupCardClick(int index) {
        if (adapter != null && adapter.getItem(index) != null) {
            DataSearchCorrelationResp item = adapter.getItem(index);
            if (item == null) {
                return;
            }

            final DataTag groupBean = item.getTagResp();
            if (groupBean == null) {
                return;
            }

            // Opens the tag's timeline tab by its id, then reports the tag name and the click.
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getActivity(), groupBean.getId());

            recordSearchWord(groupBean.getName());

            // The reported position skips the headers and counts from 1. Example: with 1 header,
            // adapter index 1 is reported as 1. Other cards use the same formula.
            getPresenter().reportGroupCardClick(groupBean, index - adapter.getHeaderCount() + 1);
        }
    }

    /**
     * 人物卡点击
     *
     * @param index 下标
     */
    @Override
    public void onPersonCardClick(int index) {
        if (adapter == null) {
            return;
        }

        DataSearchCorrelationResp data = adapter.getItem(index);
        if (data == null) {
            return;
        }

        DataLogin user = data.getUserResp();
        if (user == null) {
            return;
        }

        // A user with a live room opens that room. Otherwise the account page for the uid opens.
        DataLiveRoomInfo room = data.getRoomResp();
        if (room != null) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getCurrentPageId(), room.getRoomId(), 17021L);
        } else {
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getActivity(), user.getUid());
        }

        recordSearchWord(user.getNickname());
        getPresenter().reportPersonCardClick(user, room, index - adapter.getHeaderCount() + 1);
    }

    /**
     * 商品卡片点击
     *
     * @param position 下标
     */
    @Override
    public void onGoodsCardClick(int position) {
        DataSearchCorrelationResp item = getResultAt(position);
        if (item == null) {
            return;
        }

        DataGoodsProductResp goodBean = item.getGoodsResp();
        if (goodBean == null) {
            return;
        }

        // The isCurrentCode11 check picks between the goods' app schema URL and its plain schema
        // URL.
        if (UserTypeChecker.getInstance().isCurrentCode11()) {
            RouteUtils.open(getContext(), goodBean.getAppSchemaUrl());
        } else {
            RouteUtils.open(getContext(), goodBean.getSchemaUrl());
        }

        recordSearchWord(goodBean.getGoodsName());
        getPresenter().reportGoodsCardClick(goodBean, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onPlayLetCardClick(int position) {
        DataSearchCorrelationResp item = getResultAt(position);
        if (item == null) {
            return;
        }

        DataMultimediaPlayLetBean playLet = item.getMultimediaResp();
        if (playLet == null) {
            return;
        }

        // Builds the scene from the current keyword and the play-let's sub type and id. Only the
        // click report follows, with no recordSearchWord call.
        DataLocalBlackScene blackScene = DataLocalBlackScene.Builder.with().setKeyword(keyword).setScene(36).setSubType(playLet.getSubType()).setDramaId(playLet.getId()).build();
        JumpServiceLocator.getInstance().getVideoJumpService().openContentScene(getContext(), blackScene);
        getPresenter().reportPlayLetCardClick(item.getBizType(), playLet.getId(), position - adapter.getHeaderCount() + 1);

    }

    @Override
    public void onPoiCardClick(int position) {
        DataSearchCorrelationResp item = getResultAt(position);
        if (item == null) {
            return;
        }

        DataPOISimpleResp poiBean = item.getPoiResp();
        if (poiBean == null) {
            return;
        }

        // The isCurrentCode11 check picks between the POI's app jump URL and its H5 URL.
        if (UserTypeChecker.getInstance().isCurrentCode11()) {
            RouteUtils.open(getContext(), poiBean.getJumpUrl());
        } else {
            RouteUtils.open(getContext(), poiBean.getJumpUrlH5());
        }

        recordSearchWord(poiBean.getName());
        getPresenter().reportPoiCardClick(poiBean, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onNovelCardClick(int position) {
        if (adapter == null) {
            return;
        }

        DataSearchCorrelationResp item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        Book book = item.getNovelV2Resp();
        if (book == null) {
            return;
        }

        // Opens the book detail only. No search word is recorded and no click is reported.
        JumpServiceLocator.getInstance().getReaderJumpService().openBookDetail(getContext(), book);
    }

    @Override
    public void onRadioCardClick(int position) {
        if (adapter == null) {
            return;
        }

        DataSearchCorrelationResp searchCorrelationResp = adapter.getItem(position);
        if (searchCorrelationResp == null) {
            return;
        }

        DataRadioDrama radioDramaResp = searchCorrelationResp.getRadioDramaResp();
        if (radioDramaResp == null) {
            return;
        }

        // Resumes where the user left off only for radio-drama biz type with a non-zero last
        // watched set id. It first saves that set's progress through the radio module service,
        // then opens that set. Anything else opens the radio player for the drama.
        if (searchCorrelationResp.getBizType() == BizType.RADIO_DRAMA.getCode() && radioDramaResp.getWatchProgressInfoResp() != null && radioDramaResp.getWatchProgressInfoResp().getLastWatchSetId() != 0) {
            DataWatchProgressInfoResp watchProgressInfoResp = radioDramaResp.getWatchProgressInfoResp();
            ServiceHub.getInstance().getRadioModuleService().updateSetProgress(watchProgressInfoResp.getLastWatchSetId(), watchProgressInfoResp.getLastWatchProgress());
            RadioJumpExtra radioJumpExtra = RadioJumpExtra.build().setBizType(radioDramaResp.getBizType());
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(getContext(), getCurrentPageId(),  watchProgressInfoResp.getLastWatchSetId(), radioDramaResp.getRadioDramaId(), radioJumpExtra);
        } else {
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getActivity(), radioDramaResp.getRadioDramaId(), false, radioDramaResp.getBizType());
        }

        recordSearchWord(radioDramaResp.getTitle());
        getPresenter().reportRadioCardClick(radioDramaResp, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onWordBarClick(int index) {
        if (adapter == null || adapter.getItem(index) == null) {
            return;
        }

        DataSearchCorrelationResp searchCorrelationResp = adapter.getItem(index);
        if (searchCorrelationResp == null) {
            return;
        }

        // Blank text or a missing listener skips everything, including the report. An AI word bar
        // goes to onSearchSuccess. Any other word bar goes to onSearchError and is recorded as a
        // search word.
        String wordBar = searchCorrelationResp.getWordBar();
        if (!TextUtils.isEmpty(wordBar) && listener != null) {
            if (searchCorrelationResp.isAiWordBar()) {
                listener.onSearchSuccess(wordBar);
            } else {
                listener.onSearchError(wordBar);
                recordSearchWord(wordBar);
            }
            getPresenter().reportWordClick(wordBar, String.valueOf(index - adapter.getHeaderCount() + 1), searchCorrelationResp);
        }

    }

    @Override
    public void onScrollStateChanged2(boolean isIdle, int scrollState) {
        // Scroll events before resume are ignored. Once the list comes to rest, the presenter
        // generates a new focus id.
        if (!resumed) {
            return;
        }

        if (isIdle) {
            getPresenter().generateFocusId();
        }
    }

    @Override
    public void onVisibleRangeChanged(int firstVisiblePosition, int lastVisiblePosition) {
        // Each visible-range change calls onSearchStart on the host first, then reports exposure
        // for that range.
        if (listener != null) {
            listener.onSearchStart();
        }
        getPresenter().reportListExposure(adapter, firstVisiblePosition, lastVisiblePosition);
    }

    @Override
    public void updateData(List<DataSearchCorrelationResp> dataList) {
        if (adapter == null) {
            return;
        }
        // The keyword is set before the items so that the cards highlight the current keyword. A
        // null list only clears the list, with no exposure report.
        adapter.setKeyword(keyword);
        if (dataList == null) {
            adapter.clearItems();
            return;
        }
        adapter.clearItems();
        adapter.setItems(dataList);
        reportExposure();
    }

    public void toggleSkeleton(boolean show) {
        //判断是否初始化
        if (skeletonScreen == null) {
            initSkeleton();
        }
        //显示骨架屏
        if (skeletonScreen != null) {
            if (show) {
                skeletonScreen.show();
            } else {
                hideSkeleton();
            }
        }
    }

    @Override
    public void hideSkeleton2() {
        if (adapter == null) {
            return;
        }
        // Clearing lastKeyword lets the next setKeyword2 request again, even with the same
        // keyword.
        adapter.clearItems();
        lastKeyword = null;
    }

    public void setListener(SearchCorrelationCallback searchCorrelationCallback) {
        listener = searchCorrelationCallback;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
        // Before resume the hint is only stored and flagged. After that it is formatted into the
        // person_search_hint string.
        if (!resumed) {
            pendingKeywordUpdate = true;
            return;
        }
        hintView.setText(String.format(getContext().getString(R.string.person_search_hint), searchHint));
    }
}
