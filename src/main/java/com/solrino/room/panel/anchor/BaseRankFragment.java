/*
 * Base list fragment for one anchor ranking page: an AnchorRankPresenter, read back through
 * getAdapter, renders and reports row clicks, and an AnchorRankDataPresenter, read through
 * getPresenter, fetches the data. The setters only store values in fields. buildPresenter copies
 * them into the row presenter once, so they must be called before the base class asks for a
 * presenter. Loading waits until the page is visible to the user: initView arms needsLoad, and
 * initView or setUserVisibleHint performs the first load. The dataRequested flag then blocks
 * further loads until onRefresh clears it. Results come back through showRankList or
 * showRankListWithTitle.
 */
package com.solrino.room.panel.anchor;

import hj.UserCardClickListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.analytics.EventTracker;
import com.solrino.base.StatusProvider;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.module.listener.HostActionListener;
import com.solrino.base.module.listener.RankActionListener;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.mvp.BaseListPresenter;
import com.solrino.base.mvp.BaseUI;
import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.res.SchemeBuilder;
import com.solrino.room.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRankFragment extends BaseListMVPFragment
        implements BaseUI, AnchorRankPresenter.ItemClickListener, RankLoadable {
    /**
     * Argument keys read by buildPresenter; with no arguments bundle the tab type falls back to 0
     * and the history flag to false.
     */
    public static final String KEY_TAB_TYPE = "home_anchor_rank_tab_type";
    public static final String KEY_IS_HISTORY = "home_anchor_rank_is_history";
    public static final String KEY_RANK_ID = "home_anchor_rank_id";

    /**
     * Armed in initView and cleared after the first visible load, so the deferred first load runs
     * at most once per view creation.
     */
    private boolean needsLoad;
    private UserCardClickListener userCardListener;
    protected RankEventListener rankListener;
    private int tabId;
    private int rankLimit;
    private boolean showAvatar;
    private HostActionListener hostListener;
    private boolean refreshEnabled = true;
    private boolean showUserCard;
    private boolean showCountdown = true;
    /**
     * Defaults handed to the presenter unless the matching setter runs before buildPresenter.
     */
    private int pinnedRank = -1;
    private int highlightRank = 0;
    private int offsetRank = 0;
    RankActionListener tabSelectListener;
    private int emptyTextColor;
    private int emptyBackgroundColor;

    public interface OnRankRefreshListener {
        void onRefreshRequested();
    }

    private OnRankRefreshListener refreshListener;
    private int startPage = 1;
    /**
     * While true, both loadData and refreshToTop return at once; only onRefresh sets it back to
     * false.
     */
    private boolean dataRequested = false;

    @Override
    protected BaseListPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        // Armed before loadIfVisible at the end of this method, so a page that is already visible
        // loads immediately and a hidden one waits for setUserVisibleHint.
        this.needsLoad = true;
        Bundle args = getArgumentsBundle();
        ((AnchorRankPresenter) getAdapter()).attachView(this);
        ((AnchorRankDataPresenter) getPresenter()).init(args);
        setShowTitleBar(false);
        // Color 0 is fully transparent, so the hosting layout's background shows behind the page
        // and its list.
        contentView.setBackgroundColor(0);
        recyclerView.setBackgroundColor(0);
        refreshLayout.setRefreshEnabled(refreshEnabled);
        loadIfVisible();
    }

    protected AnchorRankPresenter buildPresenter() {
        Bundle args = getArgumentsBundle();
        AnchorRankPresenter presenter = new AnchorRankPresenter(
                getContext(),
                args != null ? args.getInt(KEY_TAB_TYPE) : 0,
                args != null && args.getBoolean(KEY_IS_HISTORY)
        );
        presenter.setTabId(tabId);
        presenter.setRankLimit(rankLimit);
        presenter.setHostListener(hostListener);
        presenter.setShowAvatar(showAvatar);
        presenter.setShowCountdown(showCountdown);
        presenter.setPinnedRank(pinnedRank);
        presenter.setHighlightRank(highlightRank);
        presenter.setOffsetRank(offsetRank);
        presenter.setEmptyTextColor(emptyTextColor);
        presenter.setEmptyBackgroundColor(emptyBackgroundColor);
        presenter.setShowUserCard(showUserCard);
        presenter.setStartPage(startPage);
        presenter.setRefreshListener(refreshListener);
        // Row clicks reach onItemClick only if user cards were enabled when this presenter was
        // built.
        if (showUserCard) {
            presenter.setItemClickListener(this);
        }
        return presenter;
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.live_rank_data_empty_text;
    }

    @Override
    protected StatusProvider getStatusProvider() {
        return this;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Paging is off, which is why onLoadMore has an empty body.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        if (needsLoad && isVisibleToUser()) {
            loadData();
            needsLoad = false;
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() == null) {
            return;
        }
        // A position with no rank item is ignored.
        DataAnchorsRank rankItem = ((AnchorRankPresenter) getAdapter()).getRankAt(position);
        if (rankItem == null) {
            return;
        }
        // Only clicks on the avatar view are reported to analytics; clicks elsewhere on the row
        // still navigate.
        if (view instanceof AvatarImageView) {
            trackUserClick(rankItem.getHostId());
        }
        // The host id must be a decimal number, otherwise Long.parseLong throws
        // NumberFormatException here.
        long userId = Long.parseLong(rankItem.getHostId());
        String nickName = rankItem.getNickName();
        if (showUserCard) {
            // With user cards on, the id and nickname go to the card listener; if none is set, the
            // click does nothing.
            UserCardClickListener listener = userCardListener;
            if (listener != null) {
                listener.onShowUserCardClick(userId, nickName);
            }
        } else {
            RouteUtils.jump(getContext(), SchemeBuilder.personalPage(userId));
        }
    }

    private void trackUserClick(String userId) {
        // Sized for the three keys. The tab and rank type are added only when a row presenter
        // exists, so the event may carry just the user.
        Map<String, String> redPointMap = new HashMap<>(3);
        redPointMap.put("user", userId);
        if (getAdapter() != null) {
            redPointMap.put("tabId",
                    String.valueOf(((AnchorRankPresenter) getAdapter()).getTabId()));
            redPointMap.put("rankType",
                    ((AnchorRankPresenter) getAdapter()).getRankType());
        }
        EventTracker.getInstance().newEvent(getContext(), "consume", "content_user_click")
                .setPageName(getPageName())
                .setEventType("1")
                .setParams(redPointMap)
                .report();
    }

    @Override
    public void onItemSelected(View view, int position) {
    }

    /**
     * Receives the error code and message from showRankListWithTitle, and is called before the
     * list is set.
     */
    abstract void onLoadError(int errorCode, String msg);

    @Override
    public void onRetry() {
    }

    @Override
    public void loadData() {
        // The visibility check is repeated here because loadData can also be called from outside
        // loadIfVisible.
        if (!isVisibleToUser() || dataRequested) {
            return;
        }
        dataRequested = true;
        ((AnchorRankDataPresenter) getPresenter()).load();
    }

    @Override
    public void showRankList(List<DataAnchorsRank> rankList) {
        if (getAdapter() != null) {
            ((AnchorRankPresenter) getAdapter()).setRankList(rankList);
        }
    }

    @Override
    public void showRankListWithTitle(int errorCode, String errorMsg, List<DataAnchorsRank> rankList) {
        // The error is reported first and the list is still shown, so a failed response can carry
        // rows.
        onLoadError(errorCode, errorMsg);
        if (getAdapter() != null) {
            ((AnchorRankPresenter) getAdapter()).setRankList(rankList);
        }
    }

    public void setRankListener(RankEventListener listener) {
        this.rankListener = listener;
    }

    public void setHostListener(HostActionListener listener) {
        this.hostListener = listener;
        // Forwarded to an already built presenter as well, so a listener set after creation still
        // takes effect.
        if (getAdapter() != null) {
            ((AnchorRankPresenter) getAdapter()).setHostListener(listener);
        }
    }

    public void setUserCardListener(UserCardClickListener listener) {
        this.userCardListener = listener;
    }

    public void setTabId(int id) {
        this.tabId = id;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setTabSelectListener(RankActionListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Unlike loadData, this path does not check visibility; it scrolls to the first row before
     * starting the reload.
     */
    public void refreshToTop() {
        if (dataRequested) {
            return;
        }
        dataRequested = true;
        recyclerView.scrollToPosition(0);
        ((AnchorRankDataPresenter) getPresenter()).load();
    }

    @Override
    public void onRefresh() {
        // Cleared before the base refresh so that loadData or refreshToTop can start a new request
        // afterwards.
        dataRequested = false;
        super.onRefresh();
    }

    public void setRankLimit(int limit) {
        this.rankLimit = limit;
    }

    public void setShowAvatar(boolean show) {
        this.showAvatar = show;
    }

    public void setShowUserCard(boolean show) {
        this.showUserCard = show;
    }

    public void setShowCountdown(boolean show) {
        this.showCountdown = show;
    }

    public void setPinnedRank(int rank) {
        this.pinnedRank = rank;
    }

    public void setHighlightRank(int rank) {
        this.highlightRank = rank;
    }

    public void setOffsetRank(int rank) {
        this.offsetRank = rank;
    }

    public void setEmptyTextColor(int textColor) {
        this.emptyTextColor = textColor;
    }

    public void setEmptyBackgroundColor(int bgColor) {
        this.emptyBackgroundColor = bgColor;
    }

    public void setRefreshListener(OnRankRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        super.showEmpty(isEmpty);
        // An empty result hides the list. A non-empty one switches it back only when it is not
        // already visible.
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
        } else if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
