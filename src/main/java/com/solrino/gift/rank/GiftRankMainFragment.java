/*
 * Shows a ranked list of anchors for one gift, with a gift-info header above the rows and a bottom
 * bar added on demand. initData reads the arguments bundle and hands type, gift id and user id to
 * the presenter. setupContent builds the header once, may start a silent refresh, and reports the
 * page show. The GiftRankView overrides push header data, rows, empty state and bottom-bar state
 * into the views. Row and header clicks come back through the GiftRankItemClickListener overrides.
 * Those overrides look for host interfaces on the context or up to five parent fragments before
 * copying text, opening panels or jumping to a room.
 */
package com.solrino.gift.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.mvp.ItemViewHolder;
import chat.JumpServiceLocator;
import com.solrino.base.utils.SystemUtils;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.base.view.live.LivingRoomStatusCardView;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.gift.listener.GiftPanelCallback;
import com.solrino.gift.listener.InteractionChecker;
import com.solrino.gift.listener.UserCardCallback;
import com.solrino.giftmodule.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.BaseClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.skin.ColorUtils;

import java.util.List;

/**
 * Fragment that shows the rank list of a gift.
 */
public class GiftRankMainFragment extends BaseListMVPFragment implements GiftRankItemClickListener, GiftRankView {

    // Parent component interface depth limit
    private static final int MAX_PARENT_DEPTH = 5;
    /**
     * Rank types read from the TYPE_KEY argument. HeaderGiftInfoView compares against
     * RANK_TYPE_WEEK to decide whether an empty previous rank hides its content.
     */
    public static final int RANK_TYPE_DAY = 0;
    public static final int RANK_TYPE_WEEK = 1;
    /**
     * KEY for Rank Type
     */
    public static final String TYPE_KEY = "type";
    /**
     * KEY for Gift ID
     */
    public static final String GOODS_ID_KEY = "goods_id";
    /**
     * KEY for User ID
     */
    public static final String UID_KEY = "uid";
    /**
     * KEY for Source Page
     */
    public static final String SOURCE_PAGE_KEY = "source_page";
    /**
     * KEY for Silent Refresh
     */
    public static final String SILENT_REFRESH_KEY = "silent_refresh";

    /**
     * Created at most once per view in setupContent and set to null in onDestroyView, so a
     * recreated view gets a fresh header.
     */
    protected HeaderAreaView headerView;
    /**
     * Created lazily by showBottomArea and dropped in onDestroyView, so the next showBottomArea
     * call builds and binds a new one.
     */
    private BottomAreaView bottomAreaView;
    /**
     * Assigned only inside newAdapter. Subclasses overriding newAdapter must set it too, or
     * setAnchorList, updateEmptyState and the header setup in setupContent are skipped.
     */
    protected GiftRankAdapter adapter;

    public final String logTag = "GiftRankMainFragment";
    public final String defaultRankType = "1";
    public final String secondaryRankType = "2";
    protected long goodsId;
    protected long userId;
    /**
     * Set only through setRankData. The bottom-bar click handlers read it at click time, so a
     * click before it is set only logs and returns.
     */
    protected DataGiftRank rankData;
    protected int sourcePage;
    /**
     * When true, setupContent requests data immediately and tells a GiftRankHost parent.
     */
    private boolean silentRefresh;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Delegates to newAdapter, which also stores the adapter in the field and registers this
        // fragment as its click listener.
        return newAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every later use casts getPresenter() to GiftRankPresenter, so newPresenter must keep
        // returning that type.
        return newPresenter();
    }

    protected GiftRankPresenter newPresenter() {
        return new GiftRankPresenter();
    }

    @Override
    protected void initData(ViewGroup container, Bundle savedInstanceState) {
        // Keeps the list background transparent so the enclosing container shows through.
        backgroundColorRes = R.color.transparent;
        Bundle bundle = getArguments();
        // Without arguments the presenter is never initialized, and goodsId, userId and sourcePage
        // stay 0.
        if (bundle == null) {
            Logger.e("arguments is null");
            return;
        }
        // Bundle getters return 0 or false for missing keys, so a missing type means RANK_TYPE_DAY
        // and missing ids mean 0.
        int type = bundle.getInt(TYPE_KEY);
        goodsId = bundle.getLong(GOODS_ID_KEY);
        userId = bundle.getLong(UID_KEY);
        sourcePage = bundle.getInt(SOURCE_PAGE_KEY);
        silentRefresh = bundle.getBoolean(SILENT_REFRESH_KEY);
        GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
        if (presenter != null) {
            // Gives the presenter the type and ids it later uses in requestRankData and getType.
            presenter.init(type, goodsId, userId);
        } else {
            Logger.e("presenter is null");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes back to the bottom bar's description on every resume, but only once
        // showBottomArea has created the bar.
        if (bottomAreaView != null) {
            bottomAreaView.requestDescFocus();
        }
    }

    protected GiftRankAdapter newAdapter() {
        adapter = new GiftRankAdapter();
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected void setupContent(ViewGroup container, Bundle savedInstanceState) {
        if (getContext() == null) {
            Logger.e("context is null");
            return;
        }
        // Turns off paging and pull-to-refresh, matching isLoadMoreEnabled and isRefreshEnabled,
        // which both return false.
        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
        // The header is attached only once per view and only when an adapter exists to host it.
        if (headerView == null && adapter != null) {
            headerView = new HeaderAreaView(getContext());
            if (getPresenter() != null) {
                // The type is copied once at creation. Later type changes in the presenter do not
                // reach an existing header.
                headerView.setType(((GiftRankPresenter) getPresenter()).getType());
            }
            headerView.setGiftRankItemClickListener(this);
            adapter.setHeaderView(headerView);
        }
        // Requests data right away. Only the direct parent is checked for GiftRankHost, not
        // further ancestors.
        if (silentRefresh) {
            refreshData();
            if (getParentFragment() instanceof GiftRankHost) {
                ((GiftRankHost) getParentFragment()).onSilentRefresh();
            }
        }
        GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
        if (presenter != null) {
            // Runs on every setupContent call and always passes the rank type from getRankType.
            presenter.onPageShow(goodsId, getRankType(), sourcePage);
        }

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected FragmentUi getAdapterListener() {
        return this;
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        // The empty view lives inside the header, so before the header exists this does nothing.
        if (headerView != null) {
            headerView.setEmptyVisible(isVisible);
        }
    }

    @Override
    public void refreshData() {
        GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
        if (presenter != null) {
            presenter.requestRankData();
        } else {
            Logger.e("presenter is null");
        }
    }

    @Override
    public void setRankData(DataGiftRank rankData) {
        // Only stored here. The bottom-bar click handlers read it when tapped.
        this.rankData = rankData;
    }

    @Override
    public void onRankLoaded(DataGiftRank data) {
        // Forwards loaded data only to a direct GiftRankHost parent.
        if (getParentFragment() instanceof GiftRankHost) {
            ((GiftRankHost) getParentFragment()).onRankChanged(data);
        }
    }

    @Override
    public void setHeaderData(DataGiftRank data) {
        if (headerView != null) {
            headerView.setData(data);
        }
    }

    @Override
    public void setAnchorList(List<DataAnchorsRank> list) {
        // With no adapter the list is dropped. A null list is ignored by setData2 and the old rows
        // stay.
        if (adapter == null) {
            return;
        }
        adapter.setData2(list);

    }

    @Override
    public void updateEmptyState() {
        if (headerView == null) {
            return;
        }

        // The empty view shows when there is no adapter or no rows. For example, after a
        // zero-length list arrives, getCount is 0 and the empty view is shown.
        boolean click = adapter == null || adapter.getCount() == 0;
        headerView.setEmptyVisible(click);
    }

    @Override
    public void onEmptyHint() {

    }

    @Override
    public String getCurrentPageId() {
        return "giftrank_page";
    }

    @Override
    public void showBottomArea(DataGiftRank data) {
        if (getContext() == null) {
            Logger.e("context is null");
            return;
        }
        // The first call adds the bar to the container at 72dp height, converted to pixels, and
        // binds its clicks once. Later calls only show it and rebind data.
        if (bottomAreaView == null) {
            bottomAreaView = new BottomAreaView(getContext());
            addViewToContainer(bottomAreaView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 72)));
            bindBottomClicks();
        }
        bottomAreaView.setVisibility(View.VISIBLE);
        bottomAreaView.setData(data);
    }

    /**
     * Button and avatar are each checked, so a bar missing either simply gets no handler for it.
     */
    private void bindBottomClicks() {
        // Handle gift-related click event
        if (bottomAreaView.button != null) {
            bottomAreaView.button.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    GiftPanelCallback panelListener = findGiftPanelHost();
                    // The host is looked up on each click rather than cached, so it follows the
                    // current parent chain.
                    if (rankData == null || panelListener == null) {
                        Logger.e(rankData == null ? "mDataFromNet is null" : "targetCallback is null");
                        return;
                    }
                    // Close the gift list when opening the gift panel
                    if (getParentFragment() instanceof DialogFragment) {
                        ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                    }
                    // The gift panel opens on this gift for the ranked user, using the tab id from
                    // the loaded rank data. The presenter is told after the panel is requested.
                    int tabId = rankData.getTabId();
                    panelListener.showGiftPanelLocateGift(userId, goodsId, tabId, 105);
                    GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
                    if (presenter != null) {
                        presenter.onSendGiftClick(goodsId, userId, getRankType());
                    }
                }
            });
        }

        // Handle profile-related click event
        if (bottomAreaView.avatar != null) {
            bottomAreaView.avatar.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    UserCardCallback userCardListener = findUserCardHost();
                    // All three are required. The logged message names the first missing one in
                    // order: data, then user, then host.
                    if (rankData == null || rankData.getUserResp() == null || userCardListener == null) {
                        String error = rankData == null ? "mDataFromNet is null" : rankData.getUserResp() == null ? "user is null" : "targetParent is null";
                        Logger.e(error);
                        return;
                    }
                    DataLogin user = rankData.getUserResp();
                    userCardListener.showUserCard(user.getId(), user.getNickname());
                }
            });
        }
    }

    @Override
    public void hideBottomArea() {
        // Hidden rather than removed, so a later showBottomArea reuses the same bar.
        if (bottomAreaView != null) {
            bottomAreaView.setVisibility(View.GONE);
        }
    }

    /**
     * The context wins if it implements the callback. Otherwise ancestors are searched
     * nearest-first for at most MAX_PARENT_DEPTH levels. For example, a host six parents up is
     * never found, and the result is null.
     */
    private GiftPanelCallback findGiftPanelHost() {
        if (getContext() instanceof GiftPanelCallback) {
            return (GiftPanelCallback) getContext();
        }
        Fragment fragment = getParentFragment();
        int depth = 0;
        while (depth < MAX_PARENT_DEPTH && fragment != null) {
            if (fragment instanceof GiftPanelCallback) {
                return (GiftPanelCallback) fragment;
            }
            fragment = fragment.getParentFragment();
            depth++;
        }
        return null;
    }

    /**
     * Same ancestor walk as findGiftPanelHost, but the context is not checked.
     */
    private UserCardCallback findUserCardHost() {
        Fragment fragment = getParentFragment();
        int depth = 0;
        while (depth < MAX_PARENT_DEPTH && fragment != null) {
            if (fragment instanceof UserCardCallback) {
                return (UserCardCallback) fragment;
            }
            fragment = fragment.getParentFragment();
            depth++;
        }
        return null;
    }

    /**
     * The nearest InteractionChecker ancestor within five levels decides. If none is found,
     * interaction is allowed.
     */
    private boolean canInteract() {
        Fragment fragment = getParentFragment();
        int depth = 0;
        while (depth < MAX_PARENT_DEPTH && fragment != null) {
            if (fragment instanceof InteractionChecker) {
                return ((InteractionChecker) fragment).canInteract();
            }
            fragment = fragment.getParentFragment();
            depth++;
        }
        return true;
    }

    @Override
    public void showRankDialog() {
        // With a parent, the dialog goes into the parent's child manager, so it sits beside this
        // fragment instead of inside it. The presenter is told after the dialog is launched.
        RankDialogLauncher.show(getParentFragment() != null ?
                getParentFragment().getChildFragmentManager() : getChildFragmentManager(),
                1, goodsId, userId, sourcePage);
        GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
        if (presenter != null) {
            presenter.onMoreRankClick(goodsId, getRankType());
        }
    }

    @Override
    public void onCopyUid(long uid) {
        // The copy runs only when interaction is allowed. Otherwise the request is just logged.
        if (canInteract()) {
            SystemUtils.copyToClipboard(getContext(), NumberUtils.formatUid(uid));
        } else {
            Logger.d(logTag, "is anchor or is mic or is request mic");
        }
    }

    @Override
    public void onCopyRoomId(long roomId) {
        if (canInteract()) {
            SystemUtils.copyToClipboard(getContext(), NumberUtils.formatRoomId(roomId));
        } else {
            Logger.d(logTag, "is anchor or is mic or is request mic");
        }
    }

    @Override
    public void onCopyUserInfo(DataLogin userInfo) {
        if (userInfo == null) {
            Logger.d(logTag, "userInfo is null");
            return;
        }
        if (canInteract()) {
            // Copies uid and nickname as one formatted string.
            SystemUtils.copyToClipboard(getContext(), NumberUtils.formatUserInfo(userInfo.getUid(), userInfo.getNickname()));
        } else {
            Logger.d(logTag, "is anchor or is mic or is request mic");
        }
    }

    @Override
    public void onRoomStatusClick(long roomId, long anchorUid) {
        if (canInteract()) {
            // Jumps to the anchor's live room, reports the click, then asks a direct GiftRankHost
            // parent to refresh. None of this runs when interaction is blocked.
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getPageName(), anchorUid,
                    23011L);
            GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
            if (presenter != null) {
                presenter.onRoomClick(goodsId, roomId, getRankType());
            }
            notifyParentRefresh();
        } else {
            Logger.d(logTag, "is anchor or is mic or is request mic");
        }
    }

    @Override
    public void onAnchorClick(DataAnchorsRank data) {
        // Rows without user data are ignored entirely, with no card and no report.
        if (data == null || data.getUserResp() == null) {
            Logger.d(logTag, "userInfo is null");
            return;
        }
        UserCardCallback userCardListener = findUserCardHost();
        // The card appears only if a UserCardCallback ancestor exists, but the presenter is told
        // of the click either way.
        if (userCardListener != null) {
            userCardListener.showUserCard(data.getUserResp().getId(), data.getUserResp().getNickname());
        }
        GiftRankPresenter presenter = (GiftRankPresenter) getPresenter();
        if (presenter != null) {
            presenter.onAnchorClick(goodsId, data.getUserResp().getId(), getRankType());
        }
    }

    protected void notifyParentRefresh() {
        if (getParentFragment() instanceof GiftRankHost) {
            ((GiftRankHost) getParentFragment()).onChildRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached before the views are dropped, so pending row or header clicks
        // become no-ops instead of calling into a destroyed view.
        if (adapter != null) {
            adapter.clearListener();
        }
        if (headerView != null) {
            headerView.releaseListener();
            headerView = null;
        }
        bottomAreaView = null;
        super.onDestroyView();
    }

    /**
     * Constant value sent with every presenter report from this fragment.
     */
    public String getRankType() {
        return "1";
    }

    /**
     * Builds each row as a GiftRankItemView and routes all row clicks to one
     * GiftRankItemClickListener.
     */
    protected static class GiftRankAdapter extends BaseRecyclerAdapter<DataAnchorsRank> {

        private GiftRankItemClickListener listener;
        /**
         * Read only when a holder is created. Call enableLightStyle before rows exist, or existing
         * rows keep the dark style.
         */
        private boolean lightStyle = false;

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            GiftRankItemView itemView = new GiftRankItemView(parent.getContext());
            ColorUtils.applySkin(parent.getContext(), itemView);
            itemView.setLightStyle(lightStyle);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full-width rows with their own height
            // and a 4dp gap below.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
            layoutParams.bottomMargin = DensityUtils.dip2px(parent.getContext(), 4);
            itemView.setLayoutParams(layoutParams);
            ItemViewHolder viewHolder = new ItemViewHolder(itemView);
            // Click handlers are bound once per holder and look up the position when clicked, so
            // recycled holders report their current item.
            bindClickListeners(viewHolder, itemView);
            return viewHolder;
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
            // Passes the adapter's view type through so the item view can vary its binding.
            if (holder.itemView instanceof GiftRankItemView) {
                ((GiftRankItemView) holder.itemView).setData(getItem(position), type);
            }
        }

        @Override
        public void setData2(final List<DataAnchorsRank> data) {
            // Null keeps the previous rows. Otherwise the given list becomes the backing list and
            // every row is redrawn.
            if (data == null) {
                return;
            }
            dataList = data;
            notifyDataSetChanged();
        }

        private int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void enableLightStyle() {
            lightStyle = true;
        }

        public void setListener(GiftRankItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Every row handler checks the listener, so after this call they all do nothing.
         */
        public void clearListener() {
            listener = null;
        }

        public void bindClickListeners(final ItemViewHolder holder, GiftRankItemView itemView) {
            if (holder == null || itemView == null) {
                return;
            }
            itemView.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onAnchorClick(getItem(holder.getAdapterPosition()));
                    }
                }
            });

            // Level taps copy the uid, guard-group taps copy the group id through onCopyRoomId,
            // and medal taps copy user info. VIP taps do nothing.
            if (itemView.identificationLayout != null) {
                itemView.identificationLayout.setOnUserIdentificationClickListener(
                        new UserIdentificationInfoLayout.OnUserIdentificationClickListener() {
                            @Override
                            public void onLevelClick(long uid) {
                                if (listener != null) {
                                    listener.onCopyUid(uid);
                                }
                            }

                            @Override
                            public void onVipClick() {

                            }

                            @Override
                            public void onGuardGroupClick(long groupId) {
                                if (listener != null) {
                                    listener.onCopyRoomId(groupId);
                                }
                            }

                            @Override
                            public void onMedalClick(Context context, DataLogin userInfo) {
                                if (listener != null) {
                                    listener.onCopyUserInfo(userInfo);
                                }
                            }
                        });
            }
            // Taps on the card and on its status badge both go to the same room action.
            if (itemView.statusCardView != null) {
                itemView.statusCardView.setOnClickLivingRoomStatusCardViewListener(
                        new LivingRoomStatusCardView.OnStatusCardClickListener() {
                            @Override
                            public void onCardClick(long roomId, long uid) {
                                if (listener != null) {
                                    listener.onRoomStatusClick(roomId, uid);
                                }
                            }

                            @Override
                            public void onStatusClick(long roomId, long uid) {
                                if (listener != null) {
                                    listener.onRoomStatusClick(roomId, uid);
                                }
                            }
                        });
            }
        }
    }
}
