/*
 * Shows one leaderboard list whose rank type comes from a Bundle that newInstance stores with
 * setData. The presenter is given that type, requests the list on view creation and on every
 * refresh, and sends the rows back through showLeaderBoardData. showTitle posts day and week
 * titles as a sticky TabTitleEvent for NewNovelRankListFragment, while other types show their
 * title in the tip header this fragment adds. Row taps open the novel and report a click, except
 * on NEW_PERSON lists. On FEED_NOVEL lists a rank tap opens the gift panel, and sent gifts go to
 * OnGiftSentListener. An ExposureTimer tracks item exposure, and the end of each refresh is
 * forwarded to RefreshFinishedListener.
 */
package com.solrino.novel.ranklist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.giftpanel.BaseGiftSender;
import com.solrino.collect.giftpanel.GiftPanelLauncher;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.data.novel.DataNovelLeaderBoard;
import com.solrino.novel.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.sharedbox.analytics.ExposureTimer;

import java.util.HashMap;
import java.util.List;

import app.event2.TabTitleEvent;
import app.eventbus.EventBusHelper;

public class NovelLeaderBoardFragment
        extends BaseListMVPFragment<NovelLeaderBoardPresenter, NovelLeaderBoardAdapter> implements NovelLeaderBoardView, AutoRefreshable {

    public static final String ANALYTICS_TAG = "Android_NovelLeaderBoardFragment";
    private static final String LEADER_BOARD_TAG_KEY = "novel_leader_board_tag";
    private TextView tipView;
    private RefreshFinishedListener refreshListener;
    private int boardType;
    /**
     * Row index saved by the FEED_NOVEL rank click and read back by showGiftPanel.
     */
    private int clickedPosition;
    private ExposureTimer analyticsHelper;
    private OnGiftSentListener giftSentListener;
    /**
     * 是否需要刷新
     */
    private boolean refreshEnabled = true;

    public static NovelLeaderBoardFragment newInstance(int boardTag) {
        Bundle bundle = new Bundle();
        bundle.putInt(LEADER_BOARD_TAG_KEY, boardTag);
        NovelLeaderBoardFragment novelLeaderBoardFragment = new NovelLeaderBoardFragment();
        novelLeaderBoardFragment.setData(bundle);
        return novelLeaderBoardFragment;
    }

    /**
     * Runs from onPreCreateView, so boardType and the presenter's rank type are set before the
     * list is requested in onPostCreateView; without data, boardType stays 0.
     */
    private void initData() {
        if (null != getData()) {
            boardType = getData().getInt(LEADER_BOARD_TAG_KEY);
            getPresenter().setRankType(boardType);
        }

    }

    @Override
    public void showLeaderBoardData(List<DataNovelLeaderBoard> data) {
        // An empty result leaves the current rows in place. Exposure is scheduled only when the
        // host activity's current page equals boardType - 1; for example, a boardType of 3 counts
        // only while page 2 is selected.
        if (isAdded() && null != getAdapter()) {
            if (data.size() > 0) {
                getAdapter().setItems(data);
                if (getContext() instanceof NovelLeaderBoardActivity) {
                    if (((NovelLeaderBoardActivity) getContext()).viewPager != null) {
                        if (((NovelLeaderBoardActivity) getContext()).viewPager.getCurrentItem() == boardType - 1) {
                            if (analyticsHelper == null) {
                                analyticsHelper = new ExposureTimer();
                            }
                            analyticsHelper.scheduleExposure(getPresenter().isFirstPage());
                        }
                    }
                }
            }

        }
    }

    @Override
    protected boolean isTopContainerVisible() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "youdu_novel_list";
    }

    @Override
    public String getPageName() {
        // Appends the rank type, for example a base name plus "_4", so that exposure data from
        // different boards stays apart.
        return super.getPageName() + "_" + boardType;
    }

    @Override
    protected NovelLeaderBoardAdapter createAdapter() {
        // Builds the adapter from boardType, so initData must already have run.
        NovelLeaderBoardAdapter adapter = new NovelLeaderBoardAdapter(getActivity(), boardType);
        if (boardType == NovelRankType.NEW_PERSON.getValue()) {
            // NEW_PERSON rows get no click handler; every other type opens the novel from the
            // saved reading progress and reports the click.
            adapter.setOnItemClickListener2(null);
        } else {
            adapter.setOnItemClickListener2(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DataNovelLeaderBoard item = adapter.getItem(position);
                    if (null != item && null != item.getNovelResp()) {
                        NovelReadLauncher.openNovelFromProgress(getActivity(), item.getNovelResp().getNovelType(),
                                item.getNovelResp().getNovelId(), ANALYTICS_TAG + "_" + boardType, false);

                        HashMap<String, String> hashMap = new HashMap<>(4);
                        hashMap.put("novel", String.valueOf(item.getNovelResp().getNovelId()));
                        hashMap.put("novel_list_type", String.valueOf(boardType));
                        Analytics.getInstance().createEvent("relation", "click_novel_listnovels")
                                .setSourcePageId(getSourcePageId())
                                .setCurrentPageId(getCurrentPageId())
                                .setEventType("1").setParams(hashMap).report();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
        if (boardType == NovelRankType.FEED_NOVEL.getValue()) {
            adapter.setOnRankItemClickListener(new NovelLeaderBoardAdapter.OnRankItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    clickedPosition = position;
                    showGiftPanel();
                }
            });
        }
        return adapter;
    }


    @Override
    protected NovelLeaderBoardPresenter createPresenter() {
        return new NovelLeaderBoardPresenter();
    }

    public void showGiftPanel() {
        // Uses the row saved by the rank click. A missing row or missing novel info ends the call
        // without showing a panel.
        DataNovelLeaderBoard item = getAdapter().getItem(clickedPosition);
        if (null == item) {
            return;
        }
        DataNovelInfo novelRespponse = item.getNovelResp();
        if (null == novelRespponse) {
            return;
        }
        GiftPanelLauncher.showGiftPanel(getChildFragmentManager(), novelRespponse.getUid(), novelRespponse.getNovelId(), new BaseGiftSender() {
            @Override
            public void dispatchGift(final DataGoods lastProductInfo, String productScid) {
                // A gift confirmed after this fragment was detached is dropped instead of being
                // reported to the listener.
                if (!isAdded()) {
                    return;
                }
                if (giftSentListener != null) {
                    giftSentListener.onGiftSent(lastProductInfo);
                }
            }

            @Override
            public void onTargetIdChanged(long dataNovelId) {
                GiftBigCardDialogHelper.show((FragmentActivity) getContext(), 0L, dataNovelId, 1, null);
            }
        });
    }

    public void setOnGiftSentListener(OnGiftSentListener onGiftSentListener) {
        this.giftSentListener = onGiftSentListener;
    }

    public void setRefreshListener(RefreshFinishedListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void autoRefresh() {
        onRefresh();
    }

    @Override
    public void setRefreshEnable(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(refreshEnabled);
        }
    }

    @Override
    public void showTitle(String title) {
        // Day and week lists hand their title to the host as a sticky event, which caches it per
        // type; all other types write it into their own tip header.
        if (boardType == NovelRankType.NEW_NOVEL_DAY.getValue()
                || boardType == NovelRankType.NEW_NOVEL_WEEK.getValue()) {
            EventBusHelper.postSticky(new TabTitleEvent(title, boardType));
        } else {
            tipView.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (analyticsHelper != null) {
            analyticsHelper.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and autoRefresh come here and reload the whole board; onLoadMore
        // does nothing, since paging is turned off.
        getPresenter().requestLeaderBoard(boardType);
    }

    @Override
    public void overRefreshAndLoadMore() {
        super.overRefreshAndLoadMore();
        // Runs after the base class finishes the refresh state, so the host is told only once the
        // list has settled.
        if (refreshListener != null) {
            refreshListener.onRefreshFinished();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle saveInstanceState) {
        // Builds a 30dp tip header with 12dp left padding, a 4dp top margin and a 9dp bottom
        // margin, placed above the list.
        tipView = new TextView(getContext());
        tipView.setTextColor(getContext().getResources().getColor(R.color.black_989A9B));
        tipView.setTextSize(13);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setPadding(DensityUtils.dpToPx(getContext(), 12), 0, 0, 0);
        tipView.setBackgroundColor(getContext().getResources().getColor(R.color.color_99f4f4f4));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 30));
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 9);
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 4);
        addTopView(tipView, layoutParams);
        setLoadMoreEnable(false);
        setRefreshEnable(refreshEnabled);
        // The first request is made as soon as the view exists, without waiting for the page to
        // become visible.
        getPresenter().requestLeaderBoard(boardType);
        // The timer may already exist, because setUserVisibleHint or showLeaderBoardData can
        // create it first; each path builds it lazily.
        if (analyticsHelper == null) {
            analyticsHelper = new ExposureTimer();
        }
        analyticsHelper.bind(recyclerView, getAdapter(), getPageName());

        if (boardType == NovelRankType.NEW_NOVEL_DAY.getValue()
                || boardType == NovelRankType.NEW_NOVEL_WEEK.getValue()) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle saveInstanceState) {
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (analyticsHelper == null) {
                analyticsHelper = new ExposureTimer();
            }
            // Each time the page becomes visible, exposure is scheduled again as a first-page
            // view.
            analyticsHelper.scheduleExposure(true);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean bShow) {
        if (bShow) {
            // Clears the old rows when the empty view is shown, so stale entries are not left
            // behind it.
            getAdapter().clearItems();
        }
        super.showOrHideEmptyView(bShow);
    }

    @Override
    public void setTipVisible(boolean visible) {
        if (visible) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    public interface OnGiftSentListener {
        void onGiftSent(DataGoods giftResp);
    }
}
