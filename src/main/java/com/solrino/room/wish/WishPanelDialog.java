/*
 * Shows a room's wish panel as a bottom sheet, in a host form or a viewer form. The form depends
 * on whether the anchor uid matches the signed-in account. show() adds the dialog with arguments
 * from newInstance. View creation finds three view stubs and asks the presenter for the wish home
 * page. The presenter answers through updateWishHomePageInfo, which inflates and fills one stub
 * according to the page status. Clicks go to the presenter, and its results (startWishSuccess,
 * reStartWishSuccess, closeWishSuccess, price and card updates) come back to fields such as
 * wishHomePage, hostCards and redBeanView. A sticky OptionalMessage(true) is posted when the
 * dialog is shown and OptionalMessage(false) when its view is destroyed.
 */
package com.solrino.room.wish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.gift.drawcard.DrawCardVersionHelper;
import app.gift.model.OptionalMessage;
import app.log.AppLogger;
import app.time.PluralUtils;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.refining.BaseAnimFragment;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.network.data.DataWishGoods;
import com.solrino.room.network.data.DataWishHomePage;
import com.solrino.room.wish.view.WishDonatorView;
import com.solrino.room.wish.view.WishGiftCardBaseView;
import com.solrino.room.wish.view.WishGiftHostCard;
import com.solrino.room.wish.view.WishGiftViewerCard;
import com.solrino.room.wish.view.WishRedBeanView;
import com.solrino.room.wish.view.WishTopTileView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;
import flag.FlagEvent;
import ui.click.DebouncedClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements WishPanelView so the presenter can push page data and results back, and OnKeyListener
 * so the back key can first close the nested gift picker.
 */
public class WishPanelDialog
        extends BaseMVPLandBottomSheetDialog<WishPanelPresenter>
        implements WishPanelView, DialogInterface.OnKeyListener {

    public static final String TAG = "WishPanelDialog";
    /**
     * show() uses this tag to find and remove an earlier instance before adding a new one.
     */
    public static final String FRAGMENT_TAG = "WISH_PANEL_DIALOG_TAG";
    /**
     * Argument keys are written by newInstance and read back by initData.
     */
    private static final String ROOM_ID_KEY = "ROOM_ID";
    private static final String ANCHOR_UID_KEY = "ANCHOR_UID";
    private static final String FROM_TYPE_KEY = "from_type";

    /**
     * Sent by the change icon; the restart button sends this value minus one, which is 0, the same
     * query type as the first load.
     */
    public static final int WISH_QUERY_REPLACE = 0x01;

    private long roomId;
    private long anchorUid;
    /**
     * True only when anchorUid equals the signed-in account id; it picks the host layouts, the
     * host cards and the taller height.
     */
    private boolean isHost;
    /**
     * Set to the same pixel value as peekHeight in initData, from HOST_HEIGHT_DP or
     * VIEWER_HEIGHT_DP.
     */
    private int maxHeight;
    private int peekHeight;

    private int fromType;

    /**
     * A third of the capped dialog width minus 44dp of padding, computed in initView. For example,
     * a 1080px capped width at density 3 gives (1080 - 132) / 3 = 316px per card.
     */
    private int cardWidth;

    /**
     * The latest page from the presenter; it stays null until the first load returns, so the
     * restart and close clicks check it before use.
     */
    private DataWishHomePage wishHomePage;

    /**
     * Created once on first use and reused by every later spin; cancelled and cleared in
     * onDestroyView.
     */
    private ObjectAnimator rotateAnimator;

    private static final long ANIM_DURATION_MS = 300;
    /**
     * Holds only the most recent slide; each slideInView call replaces it.
     */
    private ObjectAnimator slideAnimator;

    /**
     * Each stub is inflated at most once; the matching View field keeps the result so later status
     * changes reuse the same views.
     */
    private ViewStub startViewStub;
    private View startView;
    private ViewStub completingViewStub;
    private View completingView;
    private ViewStub viewerViewStub;
    private View viewerView;

    private ImageView changeImageView;
    private View autoStatusView;
    /**
     * Points at the red bean view of whichever of the start or completing views was bound last, so
     * price updates go to the visible one.
     */
    private WishRedBeanView redBeanView;

    private static final int ROTATE_DURATION_MS = 2000;

    private WishDonatorView donatorView;

    /**
     * Supplied from outside; viewer card send clicks are forwarded to it, and it is cleared in
     * onDestroyView.
     */
    private WishGiftViewerCard.CardClickListener guestCardClickListener;
    // 主播发起心愿时的礼物卡片
    private SparseArray<WishGiftHostCard> hostCards;

    private static final int HOST_HEIGHT_DP = 610;
    private static final int VIEWER_HEIGHT_DP = 585;

    /**
     * One debounced listener serves every button and dispatches on the view id; start, restart and
     * close are refused in unsupported room types.
     */
    private final DebouncedClickListener clickListener =
            new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int id = v.getId();
                    if (id == R.id.live_wish_start_wish) {
                        if (checkUnsupportedRoomType()) {
                            AppLogger.liveInfo(TAG, "checkFuncType true return");
                            return;
                        }

                        // The outcome comes back through startWishSuccess, which slides the
                        // completing view in.
                        getPresenter().startWish(fromType, roomId);
                    } else if (id == R.id.iv_wish_change) {
                        // Spins the icon, reloads the page with the replace query type, and clears
                        // the presenter's gift-set flag that the card add and remove clicks set.
                        rotateChangeIcon();
                        getPresenter().loadWishHomePage(roomId, anchorUid, WISH_QUERY_REPLACE, false);
                        getPresenter().setSetGift(false);
                    } else if (id == R.id.view_wish_auto_status) {
                        getPresenter().toggleAutoOpenStatus();
                    } else if (id == R.id.live_wish_restart_wish) {
                        if (checkUnsupportedRoomType()) {
                            AppLogger.liveInfo(TAG, "checkFuncType true return");
                            return;
                        }

                        if (wishHomePage == null) {
                            return;
                        }
                        // WISH_QUERY_REPLACE - 1 evaluates to 0, and the trailing true differs
                        // from the first load in initData, which passes false.
                        getPresenter()
                                .loadWishHomePage(
                                        roomId, anchorUid, WISH_QUERY_REPLACE - 1, true);
                    } else if (id == R.id.live_wish_close_wish) {
                        if (checkUnsupportedRoomType()) {
                            AppLogger.liveInfo(TAG, "checkFuncType true return");
                            return;
                        }

                        if (wishHomePage == null) {
                            return;
                        }
                        // The page status becomes the dialog type, which decides whether a title
                        // and notice are shown.
                        showCloseConfirmDialog(wishHomePage.getStatus());
                    }
                }
            };
    /**
     * Both card actions mark the presenter's gift-set flag first; add opens the gift picker for
     * that card position, and remove asks the presenter to drop the goods at that position.
     */
    private final WishGiftHostCard.OnCardClickListener hostCardClickListener =
            new WishGiftHostCard.OnCardClickListener() {
                @Override
                public void onAddClick(int position) {
                    getPresenter().setSetGift(true);
                    showSelectGiftView(position);
                }

                @Override
                public void onRemoveClick(int position) {
                    getPresenter().setSetGift(true);
                    getPresenter().removeGoods(position);
                }
            };

    /**
     * Returns true for OBS video or PC room types and shows a toast; callers then return early, so
     * only start, restart and close are blocked there, not the change and auto-status clicks.
     */
    private boolean checkUnsupportedRoomType() {
        boolean isOperatorBlock =
                LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                        || LiveSdkDelegate.getInstance().isPCRoomType();
        if (isOperatorBlock) {
            ToastUtils.postResource(R.string.live_not_support_operate);
        }
        return isOperatorBlock;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected WishPanelPresenter createPresenter() {
        return new WishPanelPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Runs after onCreateViewExecute, so getMaxHeight already holds the height initData computed.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
        contentView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));

        // A tap on the content view dismisses the dialog; showSelectGiftView turns this off while
        // the picker is open.
        contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before initData because the load started in initData can call back into
        // methods that inflate the stubs found by initView.
        View view = inflater.inflate(R.layout.live_dialog_wish_panel, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The counterpart to the OptionalMessage(true) posted by show().
        EventBusHelper.postSticky(new OptionalMessage(false));
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator.removeAllListeners();
            slideAnimator = null;
        }
        if (guestCardClickListener != null) {
            guestCardClickListener = null;
        }
    }

    /**
     * Any non-null FlagEvent closes the dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagEvent flagEvent) {
        if (flagEvent != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the release of the back key; the helper's return value decides whether the
        // key is consumed, and the tag must match the one used in showSelectGiftView.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // 返回时关闭选择礼物页面
            return BaseAnimFragment.dismissPageByExitAnim(
                    getChildFragmentManager(), "WishSelectGiftFragment");
        } else {
            return false;
        }
    }

    public long getRoomId() {
        return roomId;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public int getPeekHeight() {
        return peekHeight;
    }

    /**
     * Reports only whether the fragment is detached.
     */
    @Override
    public boolean isDestoryed() {
        return isDetached();
    }

    /**
     * A null page is ignored and the old page is kept. For the host, status 0 shows the start
     * view, 1 or 2 the completing view, and any other value changes nothing visible. Viewers
     * always get the viewer view. needSlide is false here, so views switch at once without
     * animation.
     */
    @Override
    public void updateWishHomePageInfo(DataWishHomePage wishHomePage, boolean needJumpStart) {
        if (wishHomePage == null) {
            AppLogger.common("updateWishHomePageInfo: core data is null");
            return;
        }
        this.wishHomePage = wishHomePage;
        int status = wishHomePage.getStatus();
        if (isHost) {
            switch (status) {
                case 0:
                    showStartWishView(false, needJumpStart);
                    break;
                case 1:
                    showCompletingWishView(false);
                    break;
                case 2:
                    showCompletingWishView(false);
                    break;
                default:
                    break;
            }
        } else {
            showViewerWishView();
        }
        // Reported for every non-null page, including statuses the switch above leaves unhandled.
        getPresenter().reportWishListShow(fromType, isHost, status);
    }

    @Override
    public void updateHostStartWishCard(int position, DataWishGoods goods) {
        // Positions with no stored card are skipped.
        if (hostCards != null && hostCards.get(position) != null) {
            hostCards.get(position).setWishGiftData(goods, isHost);
        }
    }

    @Override
    public long getTotalRedBeans() {
        // Returns 0 until a start or completing view has bound a red bean view.
        return redBeanView != null ? redBeanView.getRedBean() : 0;
    }

    @Override
    public void updateHostStartPrice(long totalPrice) {
        if (redBeanView != null) {
            redBeanView.setData(totalPrice);
        }
    }

    @Override
    public void closeWishSuccess() {
        dismissAllowingStateLoss();
    }

    @Override
    public void startWishSuccess(DataWishHomePage wishHomePage) {
        if (wishHomePage == null) {
            return;
        }
        this.wishHomePage = wishHomePage;
        // needSlide true leaves the start view visible while the completing view slides over it.
        showCompletingWishView(true);
    }

    @Override
    public void reStartWishSuccess(DataWishHomePage wishHomePage) {
        if (wishHomePage == null) {
            return;
        }
        this.wishHomePage = wishHomePage;
        // Slides the start view in over the completing view; needJumpStart is false, so every host
        // card's open status is reset.
        showStartWishView(true, false);
    }

    @Override
    public void updateAutoOpenStatus(int status) {
        if (autoStatusView != null) {
            // Only the value 1 marks the switch as selected.
            autoStatusView.setSelected(status == 1);
        }
    }

    /**
     * The title view id differs per layout, so each view passes its own.
     */
    private void bindWishTitle(View rootView, int viewId) {
        WishTopTileView wishTopTileView = rootView.findViewById(viewId);
        if (wishHomePage != null && wishTopTileView != null) {
            wishTopTileView.setWishExplainUrl(wishHomePage.getExplainUrl());
        }
    }

    /**
     * Used for status 1: close is shown and restart is hidden.
     */
    private void showCloseOnlyButtons() {
        TextView tvClose = completingView.findViewById(R.id.live_wish_close_wish);
        tvClose.setVisibility(View.VISIBLE);
        tvClose.setOnClickListener(clickListener);

        TextView tvRestart = completingView.findViewById(R.id.live_wish_restart_wish);
        tvRestart.setVisibility(View.GONE);
    }

    /**
     * Used for status 2: both restart and close are shown.
     */
    private void showRestartAndCloseButtons() {
        TextView tvRestart = completingView.findViewById(R.id.live_wish_restart_wish);
        tvRestart.setVisibility(View.VISIBLE);
        tvRestart.setOnClickListener(clickListener);

        TextView tvClose = completingView.findViewById(R.id.live_wish_close_wish);
        tvClose.setVisibility(View.VISIBLE);
        tvClose.setOnClickListener(clickListener);
    }

    /**
     * Type 1 shows a title and a notice message, while any other type hides the title and shows
     * only the confirm text. Confirming calls closeWish with the type, the constant 3 and the page
     * id, and closeWishSuccess then dismisses.
     */
    private void showCloseConfirmDialog(final int type) {
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());
        commonUseDialog
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_cancel);
        commonUseDialog.setConfirmClickListener(
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter()
                                .closeWish(type,
                                        3,
                                        wishHomePage.getId());
                    }
                });
        if (type == 1) {
            String message = getResources().getString(R.string.live_wish_close_confirm_notice);
            commonUseDialog.setTitleIntRes(R.string.live_wish_close_confirm).setMessge(message);
        } else {
            commonUseDialog.hideTitleView().setMessge(R.string.live_wish_close_confirm);
        }
        commonUseDialog.show();
    }

    private void showCompletingWishView(boolean needSlide) {
        // Without a slide the start view is hidden at once; with a slide it stays until the
        // animation ends and hides it.
        if (startView != null && !needSlide) {
            startView.setVisibility(View.GONE);
        }

        if (completingView == null) {
            completingView = completingViewStub.inflate();
        }
        if (needSlide) {
            slideInView(startView, completingView);
        }

        bindWishTitle(completingView, R.id.completing_wish_title);

        // Looked up again on every call so redBeanView and donatorView point at the completing
        // layout rather than the start layout.
        redBeanView = completingView.findViewById(R.id.live_wish_red_bean);
        donatorView = completingView.findViewById(R.id.live_wish_donator);

        if (wishHomePage != null) {
            // The total shown is the presenter's price for the page's whole goods list.
            redBeanView.setData(getPresenter().calculateListPrice(wishHomePage.getGoodsList()));
            donatorView.setData(
                    wishHomePage.getContributeList(), wishHomePage.getContributerNum());
        }

        LinearLayout giftContainer = completingView.findViewById(R.id.ll_wish_gift_list);
        if (giftContainer != null) {
            // Rebuilds the gift cards from the current page so repeated calls don't stack old
            // cards.
            addWishGiftCardView(giftContainer, isHost);
        }

        int status = wishHomePage.getStatus();
        if (isHost) {
            if (status == 1) {
                // 只展示关闭心愿按钮
                showCloseOnlyButtons();
            } else if (status == 2) {
                // 重新开启和关闭心愿
                showRestartAndCloseButtons();
            }
        }
    }

    private void showStartWishView(boolean needSlide, boolean needJumpStart) {
        // Mirrors showCompletingWishView: the completing view is hidden now, or later by the
        // slide.
        if (completingView != null && !needSlide) {
            completingView.setVisibility(View.GONE);
        }
        if (startView == null) {
            startView = startViewStub.inflate();
        }
        if (needSlide) {
            slideInView(completingView, startView);
        }

        bindWishTitle(startView, R.id.start_wish_title);

        // The change icon and auto-status switch exist only in the start layout, so their fields
        // are set here.
        changeImageView = startView.findViewById(R.id.iv_wish_change);
        changeImageView.setOnClickListener(clickListener);

        autoStatusView = startView.findViewById(R.id.view_wish_auto_status);
        if (wishHomePage != null) {
            updateAutoOpenStatus(wishHomePage.getAutoOpenStatus());
        }
        autoStatusView.setOnClickListener(clickListener);

        redBeanView = startView.findViewById(R.id.live_wish_red_bean);

        TextView tvStartWish = startView.findViewById(R.id.live_wish_start_wish);
        tvStartWish.setOnClickListener(clickListener);

        // The host cards come from the layout rather than from the goods list, and each is
        // registered by its child index.
        LinearLayout giftList = startView.findViewById(R.id.ll_wish_gift_list);
        int count = giftList.getChildCount();
        // The map is not cleared on later calls; the same inflated cards are put again under the
        // same keys.
        if (hostCards == null) {
            hostCards = new SparseArray<>();
        }
        for (int i = 0; i < count; i++) {
            View view = giftList.getChildAt(i);
            if (view instanceof WishGiftHostCard) {
                WishGiftHostCard hostCard = (WishGiftHostCard) view;
                hostCard.setOnCardClickListener(hostCardClickListener);
                // The index counts every child, so a non-card child leaves a gap: children card,
                // divider, card give positions 0 and 2.
                hostCard.setPosition(i);
                // Unless the restart path asked to jump to start, each card's open status is reset
                // to false.
                if (!needJumpStart) {
                    hostCard.setWishGiftOpenStatus(false);
                }
                hostCards.put(i, hostCard);
            }
        }
        // Lets the presenter seed its goods selection from the page; its updates return through
        // updateHostStartWishCard and updateHostStartPrice.
        getPresenter().initGoodsFromPage(wishHomePage);
    }

    /**
     * Shows openView, raises it above its siblings when the parent is a FrameLayout, and slides it
     * in from the right. For example, with a 1080px screen, translationX runs from 1080 to 0 over
     * 300ms. When the slide ends, closeView is hidden.
     */
    private void slideInView(View closeView, View openView) {
        if (openView == null) {
            return;
        }
        if (openView.getVisibility() == View.GONE) {
            openView.setVisibility(View.VISIBLE);
        }
        if (openView.getParent() instanceof FrameLayout) {
            openView.bringToFront();
        }
        slideAnimator =
                ObjectAnimator.ofFloat(
                        openView, "translationX", DensityUtils.getScreenWidth(getContext()), 0);
        slideAnimator
                .setDuration(ANIM_DURATION_MS)
                .addListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (animation != null) {
                                    // The listener is removed after one run, so a reused animator
                                    // does not hide the view a second time.
                                    animation.removeAllListeners();
                                }

                                if (closeView != null) {
                                    closeView.setVisibility(View.GONE);
                                }
                            }
                        });
        slideAnimator.start();
    }

    private void showViewerWishView() {
        // Returns early when the fragment is not added, because getString below needs an attached
        // fragment.
        if (!isAdded()) {
            AppLogger.liveInfo(TAG, "showViewErWishView add return");
            return;
        }
        if (viewerView == null) {
            viewerView = viewerViewStub.inflate();
        }

        bindWishTitle(viewerView, R.id.viewer_wish_title);

        LinearLayout giftContainer = viewerView.findViewById(R.id.ll_wish_gift_list);
        if (giftContainer != null) {
            addWishGiftCardView(giftContainer, false);
        }

        TextView tvTip = viewerView.findViewById(R.id.tv_wish_viewer_tips);
        // Uses the server reward text when it is present and non-empty, otherwise the built-in
        // tip.
        if (wishHomePage != null && !TextUtils.isEmpty(wishHomePage.getRewardsJewelryDesc())) {
            tvTip.setText(wishHomePage.getRewardsJewelryDesc());
        } else {
            tvTip.setText(getString(R.string.live_wish_viewer_reward_tips));
        }

        donatorView = viewerView.findViewById(R.id.live_wish_donator);
        if (wishHomePage != null) {
            donatorView.setData(
                    wishHomePage.getContributeList(), wishHomePage.getContributerNum());
            // Only the first contributor's score is shown; an absent or empty list shows 0. A
            // score of 1500 is formatted by NumberFormatUtil, and the plural form is chosen from
            // 1500.
            long top = 0;
            if (wishHomePage.getContributeList() != null
                    && wishHomePage.getContributeList().size() > 0) {
                top = wishHomePage.getContributeList().get(0).getScore();
            }

            TextView tvTopRedBean = viewerView.findViewById(R.id.live_wish_gift_viewer_red_bean_value);

            // 贡献的红豆数
            tvTopRedBean.setText(
                    PluralUtils.getQuantityStringLong(
                            getContext(),
                            R.plurals.live_wish_gift_red_bean_count,
                            top,
                            NumberFormatUtil.formatNumber(top)));
        }
    }

    /**
     * Two full turns (720 degrees) over 2000ms with an ease-out curve; calling start again
     * restarts from 0.
     */
    private void rotateChangeIcon() {
        if (changeImageView == null) {
            return;
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(changeImageView, "rotation", 0, 720);
            rotateAnimator.setDuration(ROTATE_DURATION_MS);
            rotateAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        }
        rotateAnimator.start();
    }

    /**
     * Reads the arguments, decides host or viewer, and sets the height. For example, the host's
     * 610dp at density 3 becomes 1830px for both maxHeight and peekHeight. It then preloads draw
     * card versions and starts the first page load with query type 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            roomId = bundle.getLong(ROOM_ID_KEY);
            anchorUid = bundle.getLong(ANCHOR_UID_KEY);
            fromType = bundle.getInt(FROM_TYPE_KEY);
        }
        isHost = anchorUid == ServiceHub.getInstance().getAccountService().getAccountId();
        int cappedHeight = isHost ? HOST_HEIGHT_DP : VIEWER_HEIGHT_DP;
        maxHeight = peekHeight = DensityUtils.dpToPx(getContext(), cappedHeight);

        DrawCardVersionHelper.INSTANCE.preloadVersions();

        getPresenter().loadWishHomePage(roomId, anchorUid, 0, false);
    }

    private void initView(View rootView) {
        // The 44dp of padding is removed before the width is split into three card widths.
        int hPadding = DisplayUtils.dpToPxInt(44);
        int cardWidthAll = DialogSizeUtils.getCappedWidth(getContext()) - hPadding;
        cardWidth = cardWidthAll / 3;

        startViewStub = rootView.findViewById(R.id.vs_host_wish_start);
        completingViewStub = rootView.findViewById(R.id.vs_host_wish_completing_end);
        viewerViewStub = rootView.findViewById(R.id.vs_viewer_wish);
    }

    /**
     * Must be set before a viewer card's send click to be forwarded; it is cleared when the view
     * is destroyed.
     */
    public void setOnWishGuestCardClickListener(WishGiftViewerCard.CardClickListener listener) {
        guestCardClickListener = listener;
    }

    /**
     * Packs the room id, anchor uid and source type into arguments, which initData reads.
     */
    public static WishPanelDialog newInstance(long roomId, long anchorUid, int fromType) {
        WishPanelDialog wishPanelDialog = new WishPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ROOM_ID_KEY, roomId);
        bundle.putLong(ANCHOR_UID_KEY, anchorUid);
        bundle.putInt(FROM_TYPE_KEY, fromType);
        wishPanelDialog.setArguments(bundle);
        return wishPanelDialog;
    }

    /**
     * Returns null for a null manager. Any earlier instance under FRAGMENT_TAG is removed in the
     * same transaction that adds the new one. The sticky OptionalMessage(true) is posted right
     * after the commit call.
     */
    public static WishPanelDialog show(FragmentManager fm, long roomId, long anchorUid, int fromType) {
        if (fm == null) {
            return null;
        }
        FragmentTransaction transactionBox = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(FRAGMENT_TAG);
        if (prev != null) {
            transactionBox.remove(prev);
        }
        WishPanelDialog wishPanelDialog = WishPanelDialog.newInstance(roomId, anchorUid, fromType);
        transactionBox.add(wishPanelDialog, FRAGMENT_TAG);
        transactionBox.commitAllowingStateLoss();
        EventBusHelper.postSticky(new OptionalMessage(true));
        return wishPanelDialog;
    }

    /**
     * Returns without change if there is no page, no context or no container. It clears the
     * container first so a rebuild replaces the old cards, and an empty goods list leaves the
     * container empty.
     */
    public void addWishGiftCardView(LinearLayout container, boolean isHostView) {
        if (wishHomePage == null || getContext() == null || container == null) {
            return;
        }
        container.removeAllViews();
        List<DataWishGoods> wishGoodsList = wishHomePage.getGoodsList();
        if (wishGoodsList == null || wishGoodsList.size() <= 0) {
            return;
        }

        LinearLayout.LayoutParams layoutParamsN =
                new LinearLayout.LayoutParams(
                        DisplayUtils.dpToPxInt(214),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Exactly two goods get 25dp margins on each side; any other count gets 5dp.
        int margin;
        if (wishGoodsList.size() == 2) {
            margin = 25;
        } else {
            margin = 5;
        }
        layoutParamsN.setMarginStart(DisplayUtils.dpToPxInt(margin));
        layoutParamsN.setMarginEnd(DisplayUtils.dpToPxInt(margin));
        // The 214dp width set above is replaced by cardWidth, and this single params object is
        // shared by every card added.
        layoutParamsN.width = cardWidth;

        int status = wishHomePage.getStatus();
        for (DataWishGoods wishGoods : wishGoodsList) {
            if (wishGoods == null) {
                continue;
            }

            WishGiftCardBaseView wishGiftCard;
            // Host cards show as open when the status is 1 or 2.
            if (isHostView) {
                wishGiftCard = new WishGiftHostCard(getContext());
                ((WishGiftHostCard) wishGiftCard)
                        .setWishGiftOpenStatus(
                                status == 2
                                        || status == 1);
            } else {
                wishGiftCard = new WishGiftViewerCard(getContext());
                ((WishGiftViewerCard) wishGiftCard).setOnCardClickListener(
                                new WishGiftViewerCard.CardClickListener() {
                                    @Override
                                    public void onSendClick(int cost, DataGoods giftInfo, int listPosition) {
                                        if (guestCardClickListener != null) {
                                            // Forwards the price of the whole goods list, cast to
                                            // int, instead of the clicked card's own cost. The
                                            // dialog is dismissed whether or not a listener is
                                            // set.
                                            int costTotal = (int) getPresenter().calculateListPrice(wishHomePage != null ? wishHomePage.getGoodsList() : null);
                                            guestCardClickListener.onSendClick(costTotal, giftInfo, listPosition);
                                        }
                                        dismissAllowingStateLoss();
                                    }
                                });
            }
            container.addView(wishGiftCard, layoutParamsN);

            // Data is bound after the card is added to the container.
            wishGiftCard.setWishGiftData(wishGoods, isHostView);
        }
    }

    /**
     * Disables outside-touch cancel and the content tap-to-dismiss while the picker is open; the
     * picker's onDestroy callback turns both back on.
     */
    public void showSelectGiftView(int position) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            contentView.setClickable(false);
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transactionBox = fm.beginTransaction();
        // Removes any open picker under the same tag before a new one is added.
        Fragment prev = fm.findFragmentByTag("WishSelectGiftFragment");
        if (prev != null) {
            transactionBox.remove(prev);
        }

        WishSelectGiftFragment selectGiftFragment = WishSelectGiftFragment.newInstance();
        selectGiftFragment.setWishListener(new WishSelectGiftFragment.WishGoodsListener() {
            @Override
            public void onGoodsSelected(DataWishGoods goods) {
                // The position is captured from the card that was clicked, so the selection goes
                // back to that card's slot in the presenter.
                getPresenter().setGoods(position, goods);
            }

            @Override
            public void onDestroy() {
                if (getDialog() != null) {
                    getDialog().setCanceledOnTouchOutside(true);
                    contentView.setClickable(true);
                }
            }
        });

        transactionBox.add(
                R.id.fl_center_container, selectGiftFragment, "WishSelectGiftFragment")
                .commitAllowingStateLoss();
    }
}
