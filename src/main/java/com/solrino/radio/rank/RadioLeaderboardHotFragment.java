/*
 * Shows a hot-word rank list for one rank type, with a scrolling title line added above the list.
 * Data loads lazily and on refresh through RadioHotWordPresenter, which calls back showHotWords or
 * showError. rankType and title come from newInstance and are restored from the arguments in
 * onCreate; the adapter and presenter read rankType when they are created. A ScrollExposureTracker
 * attached to the list reports one exposure event for each visible hot word. Reports happen after
 * new data arrives and on resume when data is present.
 */
package com.solrino.radio.rank;

import android.content.Context;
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

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.handler.DeferredRunner;
import com.solrino.radio.R;
import com.solrino.radio.rank.adapter.RadioHotWordAdapter;
import com.solrino.radio.rank.presenter.RadioHotWordPresenter;
import com.solrino.radio.rank.ui.IRadioHotWordUI;
import com.solrino.utils.ResourceUtil;
import com.solrino.yocamediaplayer.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.List;

public class RadioLeaderboardHotFragment extends BaseListMVPFragment
        implements IRadioHotWordUI {
    private TextView marqueeView;

    private static final int MSG_MARQUEE = 0x1;

    private static final String ARG_RANK_TYPE = "rank_type";

    private static final String ARG_TITLE = "title";

    private String title;

    private int rankType;

    private int bgColor;

    private ScrollExposureTracker exposureTracker;

    /**
     * Runs on the main looper; it reacts only to MSG_MARQUEE by calling startMarquee, and
     * returning false lets normal handler dispatch continue.
     */
    private final DeferredRunner handler = new DeferredRunner(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_MARQUEE) {
                startMarquee();
            }
            return false;
        }
    });

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createHotWordAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHotWordPresenter();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public String getCurrentPageId() {
        return "radioplay_list";
    }

    /**
     * Title and rank type are also kept in the arguments, so they are restored when the
     * system recreates the fragment.
     */
    public static RadioLeaderboardHotFragment newInstance(int rankType, String title) {
        RadioLeaderboardHotFragment fragment = new RadioLeaderboardHotFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RANK_TYPE, rankType);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setRankType(rankType);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The argument values override the fields set by the setters, with the current field
            // values as fallback; they are read before super.onCreate so they are ready for
            // anything that runs inside it.
            rankType = args.getInt(ARG_RANK_TYPE, rankType);
            title = args.getString(ARG_TITLE, title);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        applyBackground(view);
    }

    @Override
    protected void initView(ViewGroup containView, Bundle savedInstanceState) {
        super.initView(containView, savedInstanceState);
        // Runs after super.initView, which this relies on for addExtraView and recyclerView.
        initMarqueeView();
        initExposureTracker();
    }

    @Override
    public void onRefresh() {
        ((RadioHotWordPresenter) getPresenter()).loadHotWords();
    }

    protected RadioHotWordAdapter createHotWordAdapter() {
        RadioHotWordAdapter adapter = new RadioHotWordAdapter();
        adapter.setRankType(rankType);
        return adapter;
    }

    protected RadioHotWordPresenter createHotWordPresenter() {
        return new RadioHotWordPresenter(rankType);
    }

    @Override
    public void showHotWords(List<HotWordDataBean> hotwordList) {
        // Data is set before the exposure report so the tracker sees the new rows.
        triggerRefresh();
        ((RadioHotWordAdapter) getAdapter()).setData(hotwordList);
        if (exposureTracker != null) {
            exposureTracker.reportExposure();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        triggerRefresh();
        // Any load error shows the empty view; the rows already in the adapter are not cleared
        // here.
        setEmptyVisible(true);
    }

    private void initMarqueeView() {
        Context context = getContext();
        if (context == null) {
            // Returning here also skips the MSG_MARQUEE post, so startMarquee is never queued with
            // a null marqueeView.
            return;
        }
        marqueeView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                KeyboardUtils.dip2px(getContext(), 30.0F));
        layoutParams.topMargin = KeyboardUtils.dip2px(getContext(), 6.0F);
        layoutParams.rightMargin = KeyboardUtils.dip2px(getContext(), 10.0F);
        addExtraView(marqueeView, layoutParams);
        marqueeView.setText(title);
        if (context.getResources() != null) {
            marqueeView.setTextColor(ResourceUtil.getColor(R.color.black_989A9B));
        }
        // Marquee styling is applied later from the handler message, not inline with the view
        // setup.
        handler.sendEmptyMsg(MSG_MARQUEE);

    }

    private void startMarquee() {
        marqueeView.setTextSize(13);
        marqueeView.setGravity(Gravity.CENTER_VERTICAL);
        marqueeView.setPadding(KeyboardUtils.dip2px(getContext(), 12.0F), 0, 0, 0);
        marqueeView.setSingleLine(true);
        marqueeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeView.setFocusable(true);
        marqueeView.setFocusableInTouchMode(true);
        // A repeat limit of -1 scrolls forever; setSelected(true) is what starts the marquee
        // without the view having focus.
        marqueeView.setMarqueeRepeatLimit(-1);
        marqueeView.setHorizontallyScrolling(true);
        marqueeView.setSelected(true);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int i, int i1) {
                if (getAdapter() == null) {
                    return;
                }
                //热搜词曝光埋点
                HashMap<String, String> analyticsData = new HashMap<>(8);
                analyticsData.put("radioplay_list_type", String.valueOf(rankType));
                if (getContext() instanceof UxaPageProvider) {
                    UxaPageProvider pageIdProvider = (UxaPageProvider) getContext();
                    HashMap<String, String> uxaPageData = pageIdProvider.getUxaPageData();
                    if (uxaPageData != null) {
                        // Host page data is added after the rank type, so a host key named
                        // radioplay_list_type overrides the value set above.
                        analyticsData.putAll(uxaPageData);
                    }
                }

                for (int position = i; position <= i1; position++) {
                    HotWordDataBean hotword = ((RadioHotWordAdapter) getAdapter()).getItem(position);
                    if (hotword != null) {
                        HashMap<String, String> params = new HashMap<>(2);
                        // Position and word are joined with a dash, so position 2 with word "abc"
                        // reports "2-abc".
                        params.put("hotword", position + "-" + hotword.getHotWord());
                        AnalyticsTracker.getInstance().newEvent(
                                getContext(),
                                "consume",
                                "expose_search_hotword")
                                .setType("3")
                                .setUxaData(params)
                                .setPageData(analyticsData)
                                .report();
                    }
                }
            }


        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure is reported again only when the adapter already holds at least one hot word.
        if (getAdapter() == null || ((RadioHotWordAdapter) getAdapter()).getData() == null
                || ((RadioHotWordAdapter) getAdapter()).getData().size() <= 0) {
            return;
        }
        if (exposureTracker != null) {
            exposureTracker.reportExposure();
        }
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    private void applyBackground(View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (context.getResources() == null) {
            return;
        }
        // 0 means no colour was set; any other value is passed to ResourceUtil.getColor as a
        // colour resource id, so setBgColor must run before onViewCreated to take effect.
        if (bgColor == 0) {
            return;
        }
        if (view == null) {
            return;
        }
        view.setBackgroundColor(ResourceUtil.getColor(bgColor));
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected FragmentUi createMvpView() {
        return this;
    }

}
