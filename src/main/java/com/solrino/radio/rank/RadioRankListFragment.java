/*
 * Shows one ranked list of radio dramas inside a refreshable list fragment, driven by a
 * RadioRankPresenter. Arguments set the parent rank type, the board type and a description;
 * readArguments copies them into fields and hands the board type to the presenter. When the parent
 * type is the day type, the fragment adds bottom padding, turns refresh off and shows no
 * description header; otherwise a text header shows the description. A ScrollExposureTracker
 * reports the drama ids in the visible range as analytics events, and becoming visible while empty
 * triggers a reload.
 */
package com.solrino.radio.rank;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataDramaRankList;
import com.solrino.radio.rank.adapter.RadioRankListAdapter;
import com.solrino.radio.rank.presenter.RadioRankPresenter;
import com.solrino.radio.rank.view.RankListView2;
import com.solrino.utils.ResourceUtil;
import com.solrino.yocamediaplayer.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 广播剧榜单中集合列表.
 */
public class RadioRankListFragment extends BaseListMVPFragment
        implements RankListView2 {
    public static final String TAG = "Android_RadioRankListFragment";

    /**
     * Rank type values read from the arguments; only TYPE_DAY is checked, to switch on parent rank
     * mode.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;

    public static final int DEFAULT_RANK_TYPE = 7;

    /**
     * Drawables the adapter uses for the first three places, handed over in createRankAdapter.
     */
    private final int[] TOP_ICONS = new int[]{
            R.drawable.radio_leaderboard_top1,
            R.drawable.radio_leaderboard_top2,
            R.drawable.radio_leaderboard_top3
    };

    private static final String KEY_BOARD_TYPE = "sound_leader_board_type";
    private static final String KEY_BOARD_DESC = "sound_leader_board_desc";
    private static final String KEY_PARENT_RANK_TYPE = "parent_rank_list_type";

    private TextView emptyTipView;
    private boolean needsLoad;
    private boolean refreshEnabled = true;
    private int parentRankType;
    private int boardType;
    private int lastBoardType = -1;
    private String boardDesc;

    private ScrollExposureTracker exposureHelper;
    /**
     * A color resource id, not a color value; 0 means no header color is applied.
     */
    private int headerBgColor;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createRankAdapter();
    }

    @Override
    protected BasePresenter initPresenter() {
        return createRankPresenter();
    }

    /**
     * Appends the board type so each board gets its own page name: if the base name is "rank" and
     * boardType is 2 this gives "rank_2", and getPageId then gives "Android_rank_2".
     */
    @Override
    public String getPageName() {
        return super.getPageName() + "_" + boardType;
    }

    /**
     * Uses the same value for parent type and board type, so passing TYPE_DAY here also puts the
     * fragment in parent rank mode.
     */
    public static RadioRankListFragment newInstance(int type, String desc) {
        return newInstanceWithBoardType(type, type, desc);
    }

    public static RadioRankListFragment newInstanceWithBoardType(int parentType, int boardType, String desc) {
        Bundle b = new Bundle();
        b.putInt(KEY_PARENT_RANK_TYPE, parentType);
        b.putInt(KEY_BOARD_TYPE, boardType);
        b.putString(KEY_BOARD_DESC, desc);
        final RadioRankListFragment fragment = new RadioRankListFragment();
        fragment.setFragmentData(b);
        return fragment;
    }

    /**
     * The adapter takes boardType and parentRankType when it is built, so it only sees the values
     * from the arguments if readArguments has already run.
     */
    protected RadioRankListAdapter createRankAdapter() {
        RadioRankListAdapter adapter = new RadioRankListAdapter(getActivity(), boardType, parentRankType);
        adapter.setTopIcons(TOP_ICONS);
        return adapter;
    }

    /**
     * Reads the arguments here; onCreateContent relies on parentRankType and boardDesc set by this
     * call.
     */
    @Override
    protected void onCreateHeader(ViewGroup container, Bundle savedInstanceState) {
        readArguments();
    }

    /**
     * In parent rank mode no empty-tip header is created, so the setEmptyTipText call below does
     * nothing and only the 90dp bottom padding is added.
     */
    @Override
    protected void onCreateContent(ViewGroup container, Bundle savedInstanceState) {
        needsLoad = true;
        if (isParentRankMode()) {
            adjustBottomPadding();
        } else {
            addEmptyTipView();
        }
        setEmptyTipText(boardDesc);
        setLoadMoreEnabled(false);
        setRefreshEnabled(refreshEnabled);
        bindExposureTarget(recyclerView, getAdapter());
        // Runs this class's override, which reports exposure and reloads when the page is showing
        // its empty state with no items.
        setUserVisibleHint(true);
        applyHeaderBackground();
        // The tracker calls back with the first and last visible positions after scrolling, and
        // those are turned into an exposure event.
        exposureHelper = new ScrollExposureTracker();
        exposureHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstPosition, int lastPosition) {
                reportExposureIds(firstPosition, lastPosition);
            }
        });
        exposureHelper.attachRecyclerView(recyclerView);
    }

    /**
     * Joins the ids of the non-null dramas from startPosition to endPosition inclusive, stopping
     * at the list size, with "-" between them. For example positions 0 to 2 holding ids 11, 12 and
     * 13 build "11-12-13-", and the trailing dash is removed before reporting.
     */
    private void reportExposureIds(int startPosition, int endPosition) {
        if (getAdapter() == null) {
            return;
        }
        List<DataRadioDrama> mList = ((RadioRankListAdapter) getAdapter()).getItems();
        if (mList == null) {
            return;
        }
        int total = mList.size();
        StringBuilder radioDramaIds = new StringBuilder();
        for (int i = startPosition; i <= endPosition && total > i; i++) {
            DataRadioDrama dataRadioDrama = mList.get(i);
            if (dataRadioDrama != null) {
                radioDramaIds.append(dataRadioDrama.getRadioDramaId());
                radioDramaIds.append("-");
            }
        }
        // When no item was appended the builder is empty, so no event is sent.
        if (radioDramaIds.length() > 1) {
            radioDramaIds.deleteCharAt(radioDramaIds.length() - 1);
            reportRadioShow(radioDramaIds.toString());
        }
    }

    /**
     * Adds uid and member_type only when an account is signed in; radioId is always present, and
     * the event is sent with type "3".
     */
    private void reportRadioShow(String radioId) {
        HashMap<String, Object> eventMap = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            eventMap.put("uid", String.valueOf(dataLogin.getUid()));
            eventMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        eventMap.put("radioId", radioId);
        AnalyticsTracker.getInstance()
                .createEvent(getContext(), "consume", "radio_show")
                .setEventType("3")
                .setParams(eventMap).report();
    }

    private void adjustBottomPadding() {
        contentView.setPadding(0, 0, 0, DensityUtils.dip2px(getActivity(), 90.0F));
    }

    /**
     * A 30dp-high, vertically centered 13sp grey text header with 12dp left padding and a 6dp top
     * margin, added through addHeaderView.
     */
    private void addEmptyTipView() {
        emptyTipView = new TextView(getContext());
        emptyTipView.setTextColor(ResourceUtil.getColor(R.color.black_989A9B));
        emptyTipView.setTextSize(13);
        emptyTipView.setGravity(Gravity.CENTER_VERTICAL);
        emptyTipView.setPadding(KeyboardUtils.dip2px(getContext(), 12.0F), 0, 0, 0);
        emptyTipView.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dip2px(getContext(), 30.0F));
        params.topMargin = KeyboardUtils.dip2px(getContext(), 6.0F);
        addHeaderView(emptyTipView, params);
    }

    /**
     * Pull-to-refresh is only offered outside parent rank mode.
     */
    @Override
    protected boolean isRefreshable() {
        return !isParentRankMode();
    }

    private boolean isParentRankMode() {
        return parentRankType == TYPE_DAY;
    }

    /**
     * Without fragment data every field keeps its default (0 types, null description) and the
     * presenter never receives a board type.
     */
    private void readArguments() {
        if (getFragmentData() != null) {
            parentRankType = getFragmentData().getInt(KEY_PARENT_RANK_TYPE);
            boardType = getFragmentData().getInt(KEY_BOARD_TYPE);
            boardDesc = getFragmentData().getString(KEY_BOARD_DESC);
            ((RadioRankPresenter) getListPresenter()).setBoardType(boardType);
        }
    }

    protected RadioRankPresenter createRankPresenter() {
        return new RadioRankPresenter();
    }

    /**
     * Null or empty results are ignored rather than clearing the list; clearing happens in
     * setRefreshing, so an empty response after a refresh leaves the list empty.
     */
    @Override
    public void showRankList(DataDramaRankList rankList) {
        if (isAdded() && getAdapter() != null && rankList != null
                && rankList.getRadioDramaRespList() != null && rankList.getRadioDramaRespList().size() > 0) {
            ((RadioRankListAdapter) getAdapter()).setUnitName(rankList.getUnitName());
            ((RadioRankListAdapter) getAdapter()).setItems(rankList.getRadioDramaRespList());
        }
    }

    @Override
    public void setEmptyTipText(String msg) {
        if (emptyTipView != null) {
            emptyTipView.setText(msg);
        }
    }

    /**
     * Empties the adapter as soon as a refresh starts, so the old rows are gone before new data
     * arrives through showRankList.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        super.setRefreshing(isRefreshing);
        if (isRefreshing) {
            ((RadioRankListAdapter) getAdapter()).setItems(null);
        }
    }

    @Override
    public void reloadRankList() {
        if (isVisibleToUser()) {
            ((RadioRankPresenter) getListPresenter()).loadRankList(getPageId(), boardType);
        }
    }

    @Override
    public String getPageId() {
        return "Android_" + getPageName();
    }

    /**
     * On becoming visible it records extra exposure, and reloads only when pageState exists, is
     * showing empty, and the adapter has no rows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            doExtraExposure(true);
            if (pageState != null && pageState.isShowingEmpty() && getAdapter() != null &&
                    ((RadioRankListAdapter) getAdapter()).getItemCount() <= 0) {
                reloadRankList();
            }
        }
    }

    private void checkPendingLoad() {
        if (needsLoad && isVisibleToUser()) {
            if (boardType != lastBoardType) {
                reloadRankList();
            }
            needsLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    protected FragmentUi getFragmentUi() {
        return this;
    }

    @Override
    protected boolean isMiniShowing() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "radioplay_list";
    }

    public void setLastBoardType(int lastBoardType) {
        this.lastBoardType = lastBoardType;
    }

    /**
     * Only read by applyHeaderBackground during onCreateContent, so it must be set before the
     * content is created to take effect.
     */
    public void setHeaderBgColor(int headerBgColor) {
        this.headerBgColor = headerBgColor;
    }

    public void setTopIcons(int[] TOP_ICONS) {
    }

    /**
     * Does nothing without a context, without resources, when no color id was set, or when there
     * is no header view.
     */
    private void applyHeaderBackground() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        if (headerBgColor == 0) {
            return;
        }
        if (headerView != null) {
            headerView.setBackgroundColor(ResourceUtil.getColor(headerBgColor));
        }
    }

    /**
     * Redraws the rows already in the adapter without requesting new data.
     */
    public void refreshAdapter() {
        if (getAdapter() != null) {
            ((RadioRankListAdapter) getAdapter()).notifyDataSetChanged();
        }
    }
}
