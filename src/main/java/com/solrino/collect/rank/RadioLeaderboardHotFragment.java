/*
 * Shows one hot-word ranking, chosen by rank type, as a refresh-only list with an optional
 * scrolling hint line above it. The rank type and hint arrive through newInstance arguments and
 * feed the presenter and the adapter. Loading starts in onViewCreated, and results come back
 * through showHotWords or showLoadError. A scroll exposure tracker, attached to the list in
 * onPostCreateView, collects the visible rows each time the range changes. It reports them as
 * ordinary or brand-ad exposures and hands them to the presenter's openTrafficRooms.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.HotWordRankAdapter;
import com.solrino.collect.rank.presenter.HotWordPresenter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.AdvHotWordReportData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.common.HotWordReportData;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.utils.DisplayUtils;

import ui.view.HotWordView;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioLeaderboardHotFragment extends
        BaseListMVPFragment<HotWordPresenter, HotWordRankAdapter>
        implements HotWordView {
    private String hintText;
    private int hintTextColor;
    private int rankType;
    /**
     * The only message the handler acts on; other codes fall through and are ignored.
     */
    private static final int MSG_START_MARQUEE = 1;
    private ScrollExposureTracker exposureTracker;

    private TextView hintView;
    /**
     * Posting the marquee setup through the main-looper handler runs it on a later pass of the
     * message loop, after addHintView has added the view.
     */
    private final LeakSafeHandler handler = new LeakSafeHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_MARQUEE:
                    enableMarquee();
                    break;
                default:
            }
            return false;
        }
    });

    /**
     * Values go both into the arguments bundle and straight into the fields; onCreate reads them
     * back from the arguments, so a fragment recreated by the system gets them again.
     */
    public static RadioLeaderboardHotFragment newInstance(int type, String hintText) {
        RadioLeaderboardHotFragment fragment = new RadioLeaderboardHotFragment();
        Bundle args = new Bundle();
        args.putInt("rank_type", type);
        args.putString("hint_text", hintText);
        fragment.setArguments(args);
        fragment.setHintText(hintText);
        fragment.setRankType(type);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field values act as defaults, so a missing argument leaves the value
            // from the setters.
            rankType = getArguments().getInt("rank_type", rankType);
            hintText = getArguments().getString("hint_text", hintText);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "radioplay_list";
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(R.layout.rank_skeleton_layout_hot_search_rank)
                .d();
    }

    @Override
    protected boolean isTopContainerVisible() {
        return true;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected HotWordPresenter createPresenter() {
        // rankType is read here and in createAdapter, so it must be set before the presenter and
        // adapter are created.
        return new HotWordPresenter(rankType);
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected HotWordRankAdapter createAdapter() {
        HotWordRankAdapter adapter = new HotWordRankAdapter();
        adapter.setListType(rankType);
        adapter.setPageSource(getPageName());
        return adapter;
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    public void setRankType(int type) {
        this.rankType = type;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the page, visible items are reported again, but only once the list has
        // data.
        if (getAdapter() != null && getAdapter().getItems() != null
                && getAdapter().getItems().size() > 0) {
            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads straight away, because shouldAutoRefresh returns false.
        onRefresh();
        setLoadMoreEnable(false); //只能刷新, 忽略拉到底触发的load more
        applyHintBackground(view);
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        // The hint view is added before the tracker is set up, and the tracker needs recyclerView
        // to exist at this point.
        addHintView();
        initExposureTracker();
    }

    @Override
    public void showHotWords(List<HotWordDataBean> hotWords) {
        overRefreshAndLoadMore();
        getAdapter().setItems(hotWords);

        if (exposureTracker != null) {
            exposureTracker.scheduleReport();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().queryHotWords();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showLoadError(Throwable error) {
        // Any load error ends the loading indicators and shows the empty view; the error itself is
        // not used.
        overRefreshAndLoadMore();
        showOrHideEmptyView(true);
    }

    private void applyHintBackground(View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        if (res == null) {
            return;
        }
        // Zero means no color was set through setHintTextColor. Otherwise the value is resolved as
        // a color resource and used as the background of the fragment's root view.
        if (hintTextColor == 0) {
            return;
        }
        if (view == null) {
            return;
        }
        view.setBackgroundColor(ResourceUtils.getColor(hintTextColor));
    }

    private void initExposureTracker() {
        // A single list is reused by every callback and cleared at the start of each one. It holds
        // only the items of the latest visible range.
        final List<HotWordDataBean> visibleItems = new ArrayList<>();
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                if (getAdapter() == null) {
                    return;
                }
                visibleItems.clear();

                // The range is inclusive: firstVisible 2 and lastVisible 5 give up to four items,
                // and any position where getItem returns null is skipped.
                for (int i = firstVisible; i <= lastVisible; i++) {
                    HotWordDataBean item = getAdapter().getItem(i);
                    if (item != null) {
                        visibleItems.add(item);
                    }
                }

                reportExposure(visibleItems);
                submitHotWords(visibleItems);
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    private void reportExposure(List<HotWordDataBean> datas) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Both events share these params: the rank type plus the host page's data, when the
        // context provides it.
        HashMap<String, String> commonParams = new HashMap<>(8);
        commonParams.put("radioplay_list_type", String.valueOf(rankType));
        if (context instanceof UxaPageProvider) {
            HashMap<String, String> pageData = ((UxaPageProvider) context).getUxaPageData();
            if (pageData != null) {
                commonParams.putAll(pageData);
            }
        }

        HashMap<String, Object> contentParams = new HashMap<>(4);
        HashMap<String, Object> advContentParams = new HashMap<>(4);

        int exposureSize = datas.size();
        List<AdvHotWordReportData> advHotWordList = new ArrayList<>();
        List<HotWordReportData> defaultHotWordList = new ArrayList<>();
        for (int i = 0; i < exposureSize; i++) {
            HotWordDataBean itemData = datas.get(i);
            if (null == itemData) {
                continue;
            }

            DataAdvertPlan advertPlan = itemData.getAdvPlanResp();
            // Only brand ads that carry an ad plan go to the ad list. A brand ad without a plan is
            // reported as an ordinary hot word.
            if (itemData.isBrandAdv() && advertPlan != null) {
                AdvHotWordReportData advHotWordReportData = new AdvHotWordReportData(itemData.getHotWord()
                        , String.valueOf(itemData.getLocation())
                        , itemData.getUrl()
                        , String.valueOf(itemData.getIconType())
                        , advertPlan);
                advHotWordList.add(advHotWordReportData);
            } else {
                HotWordReportData hotWordReportData = new HotWordReportData(itemData.getHotWord()
                        , String.valueOf(itemData.getLocation())
                        , itemData.getUrl()
                        , String.valueOf(itemData.getIconType()));
                defaultHotWordList.add(hotWordReportData);
            }
        }

        // Each event is sent only when its list is non-empty. Example: five visible rows, one of
        // them a brand ad with a plan, give one ordinary event with four contents and one ad event
        // with one.
        if (defaultHotWordList.size() > 0) {
            contentParams.put("contents", defaultHotWordList);
            AnalyticsManager.getInstance().createEventBuilderForPage(context,
                            "consume", "expose_search_hotword")
                    .setModuleId("3")
                    .setCommonParams(commonParams)
                    .setContentParams(contentParams)
                    .report();
        }

        if (advHotWordList.size() > 0) {
            advContentParams.put("contents", advHotWordList);
            // 品牌广告曝光埋点
            AdvAnalyticsApi.getInstance().createPageEvent(context, "adv",
                            "expose_search_hotword")
                    .setModuleId("3")
                    .setRelationData(commonParams)
                    .setPmObject(advContentParams)
                    .report();
        }
    }

    private void submitHotWords(List<HotWordDataBean> datas) {
        // The presenter is checked for null before the visible items are passed on.
        if (getPresenter() != null) {
            getPresenter().openTrafficRooms(datas);
        }
    }

    private void addHintView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        hintView = new TextView(context);
        // The hint row is 30 dp tall, with a 6 dp top margin and a 10 dp right margin, and sits in
        // the list's top container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(30));
        layoutParams.topMargin = DisplayUtils.dpToPxInt(6);
        layoutParams.rightMargin = DisplayUtils.dpToPxInt(10);
        addTopView(hintView, layoutParams);
        // A null or empty hint hides the row and never posts the marquee message, so enableMarquee
        // only runs when hintView holds text.
        if (this.hintText == null || TextUtils.isEmpty(hintText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(this.hintText);
            Resources res = context.getResources();
            if (res != null) {
                hintView.setTextColor(ResourceUtils.getColor(R.color.black_989A9B));
            }
            handler.sendEmptyMessage(MSG_START_MARQUEE);
        }
    }

    private void enableMarquee() {
        hintView.setTextSize(13);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        hintView.setPadding(DisplayUtils.dpToPxInt(12), 0, 0, 0);
        // A TextView marquee needs single-line text, marquee ellipsizing and horizontal scrolling.
        // A repeat limit of -1 makes it repeat without end, and setSelected starts the scroll
        // without the view needing focus.
        hintView.setSingleLine(true);
        hintView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        hintView.setFocusable(true);
        hintView.setFocusableInTouchMode(true);
        hintView.setMarqueeRepeatLimit(-1);
        hintView.setHorizontallyScrolling(true);
        hintView.setSelected(true);
    }
}
