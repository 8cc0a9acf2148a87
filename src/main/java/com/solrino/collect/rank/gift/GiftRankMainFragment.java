/*
 * Shows a gift ranking list as a nested fragment: launch arguments feed the presenter, which calls
 * back into the view methods here to fill a header, the ranked rows and a bottom bar for the
 * current user's own rank. Row and header clicks come back through GiftRankItemClickListener and
 * are gated by canInteract before routing, opening a live room or opening a dialog. The parent
 * fragment, when it is a LiveRoomRouter, receives title updates, the refreshing animation and
 * dismissal. dataFromNet, cached from showGoodsInfo, is what the bottom bar's gift and avatar
 * clicks later read.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.config7.SchemeUrls;
import app.feed.ClickHandler;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import ui.click.DebouncedClickListener;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import java.util.List;

/**
 * 榜单主页面
 */
public class GiftRankMainFragment
        extends BaseListMVPFragment<GiftRankPresenter, GiftRankMainFragment.GiftRankAdapter>
        implements GiftRankView, GiftRankItemClickListener{

    public static final String GOODS_ID_KEY = "goods_id";

    public static final String UID_KEY = "uid";

    public static final String TYPE_KEY = "type";

    public static final String SOURCE_PAGE_KEY = "source_page";

    public static final String SILENT_REFRESH_KEY = "silent_refresh";

    public final String tag = "GiftRankMainFragment";

    public final String rankTypeGift = "1";

    public final String rankTypeAnchor = "2";

    public static final int TYPE_GIFT = 1;
    public static final int TYPE_ANCHOR = 0;

    public static final int DEFAULT_SOURCE_PAGE = 5;

    /**
     * Source page read from the arguments; passed to the show report and to the full ranking
     * dialog opened by onMoreClick.
     */
    protected int sourcePage;

    protected HeaderAreaView headerView;

    private BottomAreaView bottomView;
    protected GiftRankAdapter rankAdapter;

    /**
     * Last payload given to showGoodsInfo; showGiftPanel needs its tab id and showUserCard its
     * user, and both only log while it is still null.
     */
    protected DataGiftRank dataFromNet;

    protected long uid;

    protected long goodsId;

    protected boolean darkStyle = false;

    protected boolean silentRefresh;


    @Override
    protected void onPreCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        backgroundResId = R.color.transparent;
        Bundle data = getArguments();
        if (data == null) {
            AppLogger.common("arguments is null");
            return;
        }
        int type = data.getInt(TYPE_KEY);
        goodsId = data.getLong(GOODS_ID_KEY);
        uid = data.getLong(UID_KEY);
        sourcePage = data.getInt(SOURCE_PAGE_KEY);
        silentRefresh = data.getBoolean(SILENT_REFRESH_KEY);
        GiftRankPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.setRankParams(type, goodsId, uid);
        } else {
            AppLogger.common("presenter is null");
        }
    }

    @Override
    protected GiftRankPresenter createPresenter() {
        return new GiftRankPresenter();
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            AppLogger.common("context is null");
            return;
        }
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        // The header is built only once and only if the adapter already exists; without an adapter
        // headerView stays null and later header updates and empty-state toggles are skipped.
        if (headerView == null && rankAdapter != null) {
            headerView = new HeaderAreaView(context);
            GiftRankPresenter presenter = getPresenter();
            if (presenter != null) {
                // The header's type must be set before any setData call, because HeaderAreaView
                // passes it to the gift info view at that time.
                headerView.setType(presenter.getDataType());
            }
            headerView.setGiftRankItemClickListener(this);
            rankAdapter.addHeader(headerView);
        }
        // shouldAutoRefresh returns false, so the load is requested here explicitly when
        // silentRefresh is set, and the parent is asked to show its refreshing animation.
        if (silentRefresh) {
            onRefresh();
            if (getParentFragment() instanceof LiveRoomRouter) {
                ((LiveRoomRouter) getParentFragment()).showRefreshingAnim();
            }
        }

        GiftRankPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.reportShow(goodsId, getRankType(), sourcePage);
        }
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected GiftRankAdapter createAdapter() {
        rankAdapter = new GiftRankAdapter();
        rankAdapter.setItemClickListener(this);
        return rankAdapter;
    }

    @Override
    public void onGuardGroupClick(long groupId) {
        if (canInteract()) {
            RouteUtils.route(getContext(), SchemeUrls.guardianGroupUrl(groupId));
        } else {
            AppLogger.common(tag, "is anchor or is mic or is request mic");
        }
    }


    @Override
    public void onLevelClick(long uid) {
        if (canInteract()) {
            RouteUtils.route(getContext(), SchemeUrls.userLevelCenterUrl(uid));
        } else {
            AppLogger.common(tag, "is anchor or is mic or is request mic");
        }
    }


    @Override
    public void onLoginInfoClick(DataLogin loginInfo) {
        if (loginInfo == null) {
            AppLogger.common(tag, "userInfo is null");
            return;
        }
        boolean canInteract = canInteract();
        if (canInteract) {
            String uroStr = SchemeUrls.userMedalListUrl(loginInfo.getUid(), loginInfo.getNickname());
            RouteUtils.route(getContext(), uroStr);
        } else {
            AppLogger.common(tag, "is anchor or is mic or is request mic");
        }
    }



    @Override
    public void onUserInfoClick(DataAnchorsRank rankUser) {
        if (rankUser == null || rankUser.getUserResp() == null) {
            AppLogger.common(tag, "userInfo is null");
            return;
        }
        Fragment targetParent = getParentFragment();
        ServiceHub.getInstance().getGiftModuleService().showUserCardDialog(targetParent, rankUser.getUserResp().getId(),
                rankUser.getUserResp().getNickname());
        GiftRankPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.reportUserInfoClick(goodsId, rankUser.getUserResp().getId(), getRankType());
        }
    }

    /**
     * Walks up the parent chain at most five levels; the first ancestor that implements
     * GiftRankVisibilityCheck decides. For example, if the parent does not implement it but the
     * grandparent does, the grandparent's isGiftRankEnabled is returned on the second step. With
     * no such ancestor within five levels, or no parent at all, interaction is allowed.
     */
    private boolean canInteract() {
        Fragment targetFragment = getParentFragment();
        int level = 0;//向上查找等级
        int maxLevel = 5;// 最多查找5级
        while (level < maxLevel && targetFragment != null) {
            level++;
            if (targetFragment instanceof GiftRankVisibilityCheck) {
                return ((GiftRankVisibilityCheck) targetFragment).isGiftRankEnabled();
            } else {
                targetFragment = targetFragment.getParentFragment();
            }
        }
        return true;

    }

    /**
     * Gift rank type string sent with every report made from this fragment.
     */
    public String getRankType() {
        return rankTypeGift;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        int skeletonId;
        if (darkStyle) {
            skeletonId = R.layout.rank_skeleton_gift_rank_main;
        } else {
            skeletonId = R.layout.rank_skeleton_gift_rank_main_dark;
        }
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(skeletonId)
                .d();
    }

    @Override
    public void hideLoading() {
        if (headerView == null) {
            return;
        }
        boolean isEmpty = rankAdapter == null || rankAdapter.itemCount() == 0;
        headerView.setEmptyVisible(isEmpty);
    }



    @Override
    public void showOrHideEmptyView(boolean shouldShowEmptyView) {
        if (headerView != null) {
            headerView.setEmptyVisible(shouldShowEmptyView);
        }
    }

    @Override
    public void showRankList(@NonNull List<DataAnchorsRank> list) {
        if (rankAdapter == null) {
            return;
        }
        rankAdapter.setItems(list);
    }

    @Override
    public void showGoodsInfo(@NonNull DataGiftRank data) {
        dataFromNet = data;
    }


    @Override
    public void showHeaderInfo(@NonNull DataGiftRank data) {
        if (headerView != null) {
            headerView.setData(data);
        }
    }

    @Override
    public void showUserRank(@NonNull DataGiftRank data) {
        Context context = getContext();
        if (context == null) {
            AppLogger.common("context is null");
            return;
        }
        if (bottomView == null) {
            bottomView = new BottomAreaView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 72));
            addBottomView(bottomView, params);
            setupBottomClickListeners();
        }
        bottomView.setVisibility(View.VISIBLE);
        bottomView.setData(data);
    }

    @Override
    public void showEmptyUserRank() {
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
    }



    @Override
    public void updateTitle(@NonNull DataGiftRank rankFromNet) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveRoomRouter) {
            ((LiveRoomRouter) parentFragment).refreshWithData(rankFromNet);
        }
    }


    @Override
    public void onHitClick(long uid, long roomId) {
        if (canInteract()) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getRequestPage(), roomId,
                    23011L);
            GiftRankPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.reportLiveClick(goodsId, uid, getRankType());
            }
            dismissSelf();
        } else {
            AppLogger.common(tag, "is anchor or is mic or is request mic");
        }

    }



    /**
     * Called only right after bottomView is created, so bottomView is non-null here; the button
     * opens the gift panel and the avatar opens the user card.
     */
    private void setupBottomClickListeners() {
        if (null != bottomView.button) {
            bottomView.button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showGiftPanel();
                }
            });
        }
        if (null != bottomView.avatar) {
            bottomView.avatar.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showUserCard();
                }
            });
        }
    }

    private void showUserCard() {
        if (dataFromNet != null && dataFromNet.getUserResp() != null) {
            DataLogin user = dataFromNet.getUserResp();
            Fragment targetParent = getParentFragment();
            if (!ServiceHub.getInstance().getGiftModuleService().showUserCardDialog(targetParent,
                    user.getId(), user.getNickname())) {
                AppLogger.common(tag, "targetParent is null");
            }
        } else {
            AppLogger.common(tag, ( dataFromNet == null ? "mDataFromNet is null" : "user is null"));
        }

    }

    private void showGiftPanel() {
        // 显示礼物面板
        if (dataFromNet == null) {
            AppLogger.common("mDataFromNet is null");
            return;
        }

        int scene = 105;
        boolean showGiftPanelResult = ServiceHub.getInstance().getGiftModuleService().showGiftPanelLocateGift(getContext(),
                 getParentFragment(), uid, goodsId, dataFromNet.getTabId(), scene);

        GiftRankPresenter presenter = getPresenter();
        if (showGiftPanelResult && presenter != null) {
            presenter.reportHitClick(goodsId,uid, getRankType());
        } else if (!showGiftPanelResult) {
            AppLogger.common(tag, "targetParent is null");
        }
    }


    protected void dismissSelf() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveRoomRouter) {
            ((LiveRoomRouter) parentFragment).dismissSelf();
        }
    }

    @Override
    public void onRefresh() {
        GiftRankPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.loadGiftRank();
        } else {
            AppLogger.common("presenter is null");
        }
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onMoreClick() {
        Fragment parentFragment = getParentFragment();
        GiftRankNavigator.showGiftRankDialog(parentFragment != null ? parentFragment.getChildFragmentManager() : getChildFragmentManager(),
                TYPE_GIFT, goodsId, uid, sourcePage);
        GiftRankPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.reportMoreClick(goodsId, getRankType());
        }
    }

    @Override
    public String getCurrentPageId() {
        return "giftrank_page";
    }


    @Override
    public void onDestroyView() {
        if (rankAdapter != null) {
            rankAdapter.release();
        }
        if (headerView != null) {
            headerView.release();
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bottomView != null) {
            bottomView.focusDesc();
        }
    }

    /**
     * Rows are GiftRankItemView instances built in code; each view's click listeners are bound
     * once when its holder is created, while data is rebound for each position.
     */
    protected static class GiftRankAdapter extends BaseRecyclerAdapter<DataAnchorsRank> {
        private GiftRankItemClickListener clickListener;
        private boolean lightStyle = false;

        private int itemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
           // Registered with the skin library so row colours follow skin changes.
           GiftRankItemView itemView = new GiftRankItemView(parent.getContext());
           skin.support.SkinCompat.register(parent.getContext(), itemView);
           itemView.setLightStyle(lightStyle);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // 4dp gap below each row.
            params.bottomMargin = DensityUtils.dpToPx(parent.getContext(), 4);
            itemView.setLayoutParams(params);
            BaseViewHolder viewHolder = new BaseViewHolder(itemView);
            bindClickListeners(viewHolder, itemView);
            return viewHolder;
        }

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
            View itemView = holder.itemView;
            if (itemView instanceof GiftRankItemView) {
                ((GiftRankItemView) itemView).setData(getItem(position), dataPosition);
            }
        }


        public void release() {
            clickListener = null;
        }

        public void setItemClickListener(GiftRankItemClickListener listener) {
            clickListener = listener;
        }

        public void enableLightStyle() {
            lightStyle = true;
        }

        public void bindClickListeners(BaseViewHolder viewHolder, GiftRankItemView itemView) {
            if (viewHolder == null || itemView == null) {
                return;
            }
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The position is read at click time, so a recycled holder reports the row it
                    // currently shows; after release the null listener turns clicks into no-ops.
                    if (clickListener != null) {
                        clickListener.onUserInfoClick(getItem(viewHolder.getAdapterPosition()));
                    }
                }
            });

            if (null != itemView.identifyLayout) {
                itemView.identifyLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                    @Override
                    public void onGuardGroupClick(long groupId) {
                        if (clickListener != null) {
                            clickListener.onGuardGroupClick(groupId);
                        }
                    }

                    @Override
                    public void onLevelClick(long uid) {
                        if (clickListener != null) {
                            clickListener.onLevelClick(uid);
                        }
                    }

                    @Override
                    public void onKClick() {

                    }

                    @Override
                    public void onMedalClick(Context context, DataLogin loginInfo) {
                        if (clickListener != null) {
                            clickListener.onLoginInfoClick(loginInfo);
                        }
                    }
                });
            }

            if (itemView.statusCard != null) {
                // Both the living and the calling state of the status card lead to the same live
                // room click.
                itemView.statusCard.setOnClickLivingRoomStatusCardViewListener(new LivingRoomStatusCardView.OnStatusCardClickListener() {
                    @Override
                    public void onClickLivingStatusCardView(long uid, long roomId) {
                        if (clickListener != null) {
                            clickListener.onHitClick(uid, roomId);
                        }
                    }

                    @Override
                    public void onClickCallingStatusCardView(long uid, long roomId) {
                        if (clickListener != null) {
                            clickListener.onHitClick(uid, roomId);
                        }
                    }
                });
            }
        }

        @Override
        public void setItems(List<DataAnchorsRank> dataList) {
            if (dataList == null) {
                return;
            }
            items = dataList;
            notifyDataSetChanged();
        }
    }

}
