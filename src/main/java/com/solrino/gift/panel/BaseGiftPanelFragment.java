/*
 * Shows a full-screen dialog panel that lists gift tabs in a ViewPager2, slides a separate
 * backpack list over those pages, and drives the bottom send, charge and noble-status bar for
 * whatever goods the presenter has selected. The presenter holds the tab id, panel type, selected
 * goods, receivers and balances; this fragment reads them to render and passes clicks and list
 * callbacks back to it. Data starts in initPresenterData, and each finished request comes back
 * through updateCountdown, which either rebuilds the tabs with initGiftTabs or refreshes one gift
 * tab or backpack sub-tab. Every tab switch goes through checkGiftTab, which updates the
 * presenter, the bottom bar (setReceiverType) and the operation banner. The static defaultCheckId
 * and selectBackpackSubIndex carry the last chosen tab and backpack sub-tab into the next panel,
 * and createTimeMillis, set in onCreate, marks which goods lists were fetched after the panel
 * opened.
 */
package com.solrino.gift.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.DataGiftPanelEventResp;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataPetUnlockGiftInfo;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.bean.data.DataPetPopupLayerResp;
import com.solrino.gift.bean.data.DataSubPanelTab;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.event.UpdateBackpackAcAfterGachaEvent;
import com.solrino.gift.event.UseInteractPropEvent;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.BackpackDrawCardListener;
import com.solrino.gift.listener.GashaponGoTask;
import com.solrino.gift.listener.GiftOrderCreateListener;
import com.solrino.gift.listener.GiftPanelActionListener;
import com.solrino.gift.listener.GiftUnlockCallback;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.listener.ReceiverUserListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.manager.UserBalanceListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.network.data.BarrageText;
import com.solrino.gift.page.GiftContainerFragment;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;
import com.solrino.gift.panel.backpack.BackpackGiftFragment;
import com.solrino.gift.utils.GiftSelectedPositionUtils;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.gift.view.GiftNumSelectView;
import com.solrino.gift.view.TouchUpEventRelativeLayout;
import com.solrino.gift.view.UnlockGiftAvatarDialog;
import com.solrino.gift.webView.WebViewDialog;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.VipTextHelper;
import com.solrino.ui.dialog.CommonDialog;
import com.solrino.ui.round.RCFrameLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import app.gift.drawcard.DrawCardVersionHelper;
import app.mic.GiftEntryType;
import app.eventbus.EventBusHelper;
import app.event2.MutedHolder;
import app.log.AppLogger;
import com.solrino.analytics.track.TrackNode;
import panelevent.ClosePanelEvent;
import app.gift.ui.GiftPanelStyle;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import roomevent.RoomStateEvent;
import app.config7.SchemeUrls;
import track.analytics.GiftTrackHelper;
import track.analytics.NobleTypeResolver;

public abstract class BaseGiftPanelFragment<P extends BaseGiftPresenter> extends BaseMVPDialogFragment<P>
        implements GiftPanelView, View.OnClickListener, GiftNumSelectView.ChooseNumListener, ReceiverUserListener,
        UserBalanceListener, GiftPanelListener, LuckDrawGiftFragment.LuckDrawGiftCallback, TextWatcher {
    /**
     * Uses the runtime subclass name, so each panel variant logs under its own tag.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * Keys of the arguments bundle; this class never reads them itself but hands the whole bundle
     * to the presenter in initPresenterData.
     */
    public static final String FROM_TYPE = "from_type";
    public static final String ANCHOR_ID = "anchor_id";
    public static final String CONTENT_ID = "content_id";
    public static final String SUB_CONTENT_ID = "sub_content_id";
    public static final String SUB_PANEL_ID = "sub_panel_id";
    public static final String THIRD_LEVEL_CONTENT_ID = "third_level_content_id";
    public static final String DEFAULT_TAB_ID = "default_tab_id";
    public static final String ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";
    public static final String REQUEST_PAGE_FROM = "request_page_from";
    public static final String ORIENTATION_TYPE = "orientation_type";

    /**
     * Unlock kinds reported as unlockgift_type by trackUnlockGift; TYPE1_ANCHOR and TYPE2_USER
     * also pick which message showUnlockGiftDialog builds.
     */
    public static final int BTN_UNLOCK_GIFT_TYPE1_ANCHOR = 1;
    public static final int BTN_UNLOCK_GIFT_TYPE2_USER = 2;
    public static final int BTN_UNLOCK_GIFT_TYPE3_LEVEL = 3;
    public static final int BTN_UNLOCK_GIFT_TYPE4_LEVEL = 4;
    public static final int BTN_UNLOCK_TYPE_GIFT_COLLECT = 5;
    public static final int BTN_UNLOCK_TYPE_GIFT_PET = 6;
    public static final int BTN_UNLOCK_TYPE_GIFT_DRAW_CARD = 7;

    public static final String FRAGMENT_TAG = "BaseGiftPanelFragment";

    /**
     * Static, so it outlives this panel: checkGiftTab stores every tab chosen, the next panel
     * starts on it in onCreateViewExecute, and initGiftTabs restores it, opening the backpack when
     * it is 5.
     */
    public static int defaultCheckId = 1;
    /**
     * Static id (not a position) of the backpack sub-tab last chosen; openBackpackPanel reselects
     * it, the send listener reads its cached goods list when nothing is selected, and the gacha
     * refresh event queries it.
     */
    public static int selectBackpackSubIndex = 501;

    /**
     * Banner height in dp; showGiftPanelOperate derives the banner width from it and the server's
     * aspect ratio.
     */
    private final float giftOperateHeight = 50.0F;
    private View loadingView;
    private ViewStub loadingViewStub;
    private ImageView loadingImageView;
    private View emptyView;
    private ViewStub emptyViewStub;
    private Context context;
    private View backpackTitleView;
    private RelativeLayout rootLayout;
    private View panelContainer;
    private RCFrameLayout titleContainer;
    private FrameLayout backpackContainer;
    private FrameLayout petPopupLayer;
    /**
     * Set in onCreate; a goods list whose version is greater counts as fetched after the panel
     * opened (isNewerVersion), which makes its page selectable and spares a refetch when its tab
     * is chosen again.
     */
    private long createTimeMillis;
    /**
     * Tab id recorded each time the pager settles; checkScrollToBackpackTab opens the backpack
     * only when the settled tab equals it, meaning the user pushed past the last tab instead of
     * arriving there.
     */
    private int currentTabId;
    /**
     * Tabs shown in the pager: cachedTabList minus the tab with id 5, which becomes backpackTab
     * and is shown as a separate radio button instead.
     */
    private List<DataPanelTab> giftTabList;
    /**
     * Server tab list as last applied; updateCountdown compares fresh data against it to choose
     * between a full rebuild and a single-tab update.
     */
    private List<DataPanelTab> cachedTabList;
    private DataPanelTab backpackTab;
    /**
     * True when the panel was opened straight onto the backpack; passed to the backpack fragment
     * when it is created.
     */
    private boolean isDefaultBackpack;
    /**
     * Whether the presenter already held complete page data at start; its inverse is passed into
     * every gift page fragment and its goods list.
     */
    private boolean hasCachedData;
    private TabLayout giftTabLayout;
    private ViewPager2 giftViewPager;
    /**
     * Gift page fragments keyed by tab id; the pager adapter asks getOrCreateGiftFragment for
     * them, and initGiftTabs clears them before building a new adapter.
     */
    protected SparseArray<GiftContainerFragment> giftFragments;
    private TabLayoutMediator tabMediator;
    private TabLayout backpackTabLayout;
    /**
     * Slide animation of the backpack title; while it runs, refreshBalance, openBackpackPanel,
     * scroll-to-backpack and the backpack's scroll-back callback all return early, so slides never
     * overlap.
     */
    private ObjectAnimator backpackAnimator;
    private View backpackRedDot;
    private ConstraintLayout chargeArea;
    private PopupWindow numSelectPopup;
    private LayoutInflater layoutInflater;
    protected RadioButton backpackTabButton;
    /**
     * Banner width in dp last applied; a new banner with the same aspect ratio skips the relayout.
     */
    private float giftOperateWidthRatio;
    private ImageView giftOperateView;
    private Animation giftImageAnimation;
    private WebViewDialog webViewDialog;
    private CommonDialog propOpenSuccessDialog;
    private ImageView fingerGuideView;
    private ObjectAnimator fingerAnimator;
    private GiftPanelStyle panelStyle;
    private IGiftOrderCreator giftOrderCreator;
    public OnGiftOperationListener giftOperationListener;
    public OnClickGoGashaponListener gashaponListener;

    private CommonUseDialog notEnoughDialog;
    private FrameLayout bottomContainer;
    private ConstraintLayout sendArea;
    private ConstraintLayout nobleGuardArea;
    private TextView nobleGuardInfoText;
    private TextView nobleBuyButton;
    private ImageView giftTipIcon;
    private TextView sendGiftButton;
    private TextView giftStatusButton;
    private Group newSendGroup;
    protected TextView sendGiftAltButton;
    private TextView giftNumText;
    private TextView remainText;
    private TextView nobleRemainText;
    private TextView chargeText;
    private ImageView arrowIcon;

    // Input area for a custom gift count
    private View sendAreaView;
    private EditText numInputEditText;
    private TextView sendTextView;
    @Nullable
    private GiftPetPopupLayer petPopupManager;

    /**
     * Each showNoble* helper switches the bottom bar from the send area to the noble area, so only
     * one of the two shows; this one gives the buy button faded text on a muted red background.
     */
    private void showNobleRenewButton() {
        nobleGuardArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleBuyButton.setVisibility(View.VISIBLE);
        nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gift_color_4DFFFFFF));
        nobleBuyButton.setBackgroundResource(R.drawable.gift_rect_4dff8383_c100);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        giftTipIcon.setVisibility(View.GONE);
        sendArea.setVisibility(View.GONE);
    }

    /**
     * Active pink buy button with red info text and no tip icon; showConfirmDialog uses it.
     */
    private void showNobleBuyButton() {
        nobleGuardArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleBuyButton.setVisibility(View.VISIBLE);
        giftTipIcon.setVisibility(View.GONE);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        nobleBuyButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn_c100);
        sendArea.setVisibility(View.GONE);
    }

    /**
     * Same as showNobleBuyButton but with the tip icon shown, whose click opens the
     * send-permission explanation in noblePanelClickListener.
     */
    private void showNobleBuyTip() {
        nobleGuardArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleBuyButton.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        giftTipIcon.setVisibility(View.VISIBLE);
        nobleBuyButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn_c100);
        sendArea.setVisibility(View.GONE);
    }

    /**
     * Looks the same as showNobleBuyButton; showErrorDialog uses this one.
     */
    private void showNobleBuyHidden() {
        nobleGuardArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleBuyButton.setVisibility(View.VISIBLE);
        giftTipIcon.setVisibility(View.GONE);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        nobleBuyButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn_c100);
        sendArea.setVisibility(View.GONE);
    }

    /**
     * Gold-toned info text and button used by showGiftDetail and onLoginRequired; the callers set
     * the texts afterwards.
     */
    private void showNobleDisabledStyle() {
        nobleGuardArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.GONE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleBuyButton.setVisibility(View.VISIBLE);
        giftTipIcon.setVisibility(View.GONE);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FFDDA0));
        nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.color_664A17));
        nobleBuyButton.setBackgroundResource(R.drawable.rect_f0d19e_c100);
        sendArea.setVisibility(View.GONE);
    }

    /**
     * Debounced handler shared by the noble buy button, the gift status button and the tip icon;
     * both buttons run the same goods action, while the icon only explains the send permission.
     */
    DebouncedClickListener noblePanelClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.tv_buy_noble_guard_btn) {
                handleGoodsButtonClick(v);
            } else if (v.getId() == R.id.tv_gift_status) {
                handleGoodsButtonClick(v);
            } else if (v.getId() == R.id.iv_gift_panel_bottom_left_tip) {
                // The dialog needs a context, which is gone once the fragment is detached.
                if (getContext() == null) {
                    AppLogger.common(logTag, "context is null");
                    return;
                }
                new CommonUseDialog(getContext()).setTitleTextBold(true)
                        .setMessge(R.string.gift_send_what_is_send_permission)
                        .setConfirmBtnText(R.string.live_i_know)
                        .setTitleIntRes(R.string.gift_send_limit_time_dialog_title)
                        .justShowConfirmBtn()
                        .show();
            }
        }
    };

    /**
     * Colours and drawables for this panel; applyPanelStyle checks it for null, and it is read
     * again whenever a gift or backpack fragment is created.
     */
    public abstract GiftPanelStyle getPanelStyleConfig();

    /**
     * Called from handleGoodsButtonClick when the presenter's tab id is 2, with the current
     * receiver uid.
     */
    public abstract void onGachaGoClick(long receiverUid);

    /**
     * Called once CapabilityGuard allows a normal send from the bottom button.
     */
    public abstract void onSendGiftClick(long targetId);

    /**
     * Receiver put into rank-page urls by the banner click and into big-card params by
     * setContentId.
     */
    protected abstract long getReceiveId();

    /**
     * Hook run by initGiftTabs right after the backpack entry is set up; it does not run when the
     * tab list has no backpack tab.
     */
    protected void onGiftTabsReady() {
    }

    /**
     * Hook run at the end of openBackpackPanel, before the banner is refreshed.
     */
    protected void onPanelReady() {
    }

    /**
     * Called before leaving the panel whenever isPhoneLandscape holds, from the banner click and
     * gacha success.
     */
    @Override
    public abstract void rotateScreen();

    /**
     * Turns the radio button into the backpack entry: its view id becomes the tab id, its red dot
     * follows the manager's flag, and a click opens the backpack panel. Skipped after destroy or
     * detach.
     */
    private void setBackpackTab(int id, String name) {
        if (isDestoryed() || !isAdded()) {
            return;
        }

        backpackTabButton.setId(id);
        backpackTabButton.setText(name);
        backpackTabButton.setVisibility(View.VISIBLE);

        setBackpackRedDot(BackpackManager.getSharedInstance().isHasBackpackGift());

        backpackTabButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBackpackPanel();
            }
        });
    }

    /**
     * Does nothing when the tab list had no backpack tab, so a hidden entry never shows a dot.
     */
    private void setBackpackRedDot(boolean show) {
        if (backpackTab == null) {
            return;
        }
        if (show) {
            backpackRedDot.setVisibility(View.VISIBLE);
        } else {
            backpackRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Only finds views; listeners come later in bindClickListeners and sizes in onActivityCreated.
     * The noble texts and tip icon start hidden until the presenter picks a bottom-bar state.
     */
    public void initView(View view) {
        rootLayout = view.findViewById(R.id.view_gift_panel_root);
        panelContainer = rootLayout.findViewById(R.id.view_gift_panel_container);
        petPopupLayer = rootLayout.findViewById(R.id.view_gift_pet_popup_layer);

        giftTabLayout = view.findViewById(R.id.tab_layout);
        giftViewPager = view.findViewById(R.id.vp_gift);

        backpackRedDot = view.findViewById(R.id.iv_backpack_red);
        bottomContainer = view.findViewById(R.id.fl_bottom);

        titleContainer = view.findViewById(R.id.fl_title_container);
        backpackTabButton = view.findViewById(R.id.rb_backpack_tab);

        sendArea = view.findViewById(R.id.cl_total_charge_send_area);

        nobleGuardArea = view.findViewById(R.id.cl_bottom_noble_guard_open_area);
        nobleGuardInfoText = view.findViewById(R.id.tv_buy_noble_guard_info);
        nobleBuyButton = view.findViewById(R.id.tv_buy_noble_guard_btn);
        giftTipIcon = view.findViewById(R.id.iv_gift_panel_bottom_left_tip);

        nobleGuardInfoText.setVisibility(View.GONE);
        nobleBuyButton.setVisibility(View.GONE);
        giftTipIcon.setVisibility(View.GONE);

        sendGiftButton = view.findViewById(R.id.tv_send_gift);
        giftStatusButton = view.findViewById(R.id.tv_gift_status);

        newSendGroup = view.findViewById(R.id.group_new_send_area);
        sendGiftAltButton = view.findViewById(R.id.tv_send_gift_1);

        giftNumText = view.findViewById(R.id.tv_gift_num);
        remainText = view.findViewById(R.id.tv_remain);
        nobleRemainText = view.findViewById(R.id.tv_noble_remain);
        chargeText = view.findViewById(R.id.tv_charge);

        arrowIcon = view.findViewById(R.id.iv_gift_arrow);
        loadingViewStub = view.findViewById(R.id.vs_loading_view);
        emptyViewStub = view.findViewById(R.id.vs_empty_layout);
        chargeArea = view.findViewById(R.id.cl_charge_area);

        backpackContainer = view.findViewById(R.id.fl_backpack_container);

        // Radius 9 in portrait; in phone landscape the title's top-right corner stays square.
        if (!isPhoneLandscape()) {
            titleContainer.setTopRightRadius(9);
        } else {
            titleContainer.setTopRightRadius(0);
        }
    }

    /**
     * Tablets never count. Requested orientations 0 and 6 are the platform's landscape and
     * sensor-landscape values; any other request, or no activity, gives false.
     */
    @Override
    public boolean isPhoneLandscape() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        boolean isLandscape = false;
        boolean isPhone = !DeviceUtils.isTabletDevice2(activity);
        if (isPhone && (activity.getRequestedOrientation() == 0 || activity.getRequestedOrientation() == 6)) {
            isLandscape = true;
        }
        return isLandscape;
    }

    /**
     * Returns from the backpack to the gift tabs: it selects the tab for the presenter's panel
     * type (which runs onGiftTabSelected), or, when that tab is already selected, tells its page
     * the panel was hidden; then it slides the backpack out. Ignored while a slide runs.
     */
    @Override
    public void refreshBalance() {
        if (isBackpackAnimating()) return;

        TabLayout.Tab tab = findGiftTabById(getPresenter().getPanelType());
        if (tab != null) {
            if (!tab.isSelected()) {
                tab.select();
            } else {
                GiftContainerFragment fragment = findGiftFragment(getPresenter().getPanelType());
                if (fragment != null) {
                    GiftPanelActionListener panelListener = fragment.getGiftFragment();
                    if (panelListener != null) {
                        panelListener.onPanelHide();
                    }
                }
            }
        }

        animateBackpackPanel(false);
    }

    /**
     * Example: panel created at 1000, list version 1200 gives true; version 900 or a null list
     * gives false.
     */
    private boolean isNewerVersion(@Nullable DataGoodsListNew goodsList) {
        return goodsList != null && goodsList.getVersion() > createTimeMillis;
    }

    private boolean isBackpackAnimating() {
        return backpackAnimator != null && backpackAnimator.isRunning();
    }

    // true slides the backpack title in, false slides it out and returns to the gift tabs
    private void animateBackpackPanel(boolean showBackpack) {
        // Nothing happens when the title is already in the requested state: visible for show, gone
        // for hide.
        if (isBackpackAnimating()) return;
        if (showBackpack ? backpackTitleView.getVisibility() == View.VISIBLE :
                View.GONE == backpackTitleView.getVisibility()) {
            return;
        }
        if (showBackpack) {
            // The title view is reused between opens, so it leaves any old parent before it is
            // added to the title container again.
            if (backpackTitleView.getParent() != null) {
                ((ViewGroup) backpackTitleView.getParent()).removeView(backpackTitleView);
            }
            titleContainer.addView(backpackTitleView);
            // Slides in from the right edge: translationX runs from the screen width to 0.
            backpackAnimator = ObjectAnimator.ofFloat(backpackTitleView, "translationX",
                    DensityUtils.getScreenWidth(getContext()), 0.0F);
            backpackAnimator.start();
            backpackTitleView.setVisibility(View.VISIBLE);

            if (getBackpackFragment() != null) {
                getBackpackFragment().refreshCurrentTabGifts();
            }

            // Tab id 5 is the backpack: selection and bottom bar now follow the backpack goods.
            getPresenter().setSelectedGoodsByTab(5);
            setReceiverType(5);
        } else {
            // With no gift tabs to return to, the backpack stays open and the case is only logged.
            if (getPresenter().getPanelType() == 5 && giftTabLayout != null && giftTabLayout.getTabCount() == 0) {
                AppLogger.common(logTag, "tabGift tab count = 0 getLastBackPackTabId() = " + getPresenter().getPanelType());
                return;
            }
            // Clears the red dot, swaps the pager back in and removes the backpack fragment before
            // sliding out, so the next open builds a new fragment through addBackpackFragment.
            resetBackpackRequestFlag();
            setBackpackAreaVisible(false);
            removeBackpackFragment();

            backpackAnimator = ObjectAnimator.ofFloat(backpackTitleView, "translationX",
                    0.0F, DensityUtils.getScreenWidth(getContext()));
            // The title is removed only when the slide ends, so it stays on screen while moving
            // out.
            backpackAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    backpackTitleView.setVisibility(View.GONE);
                    titleContainer.removeView(backpackTitleView);
                }
            });
            // The gift page being returned to first hears that the panel was hidden, then
            // checkGiftTab reapplies it to the presenter and bottom bar.
            GiftContainerFragment fragment = findGiftFragment(getPresenter().getPanelType());
            if (fragment != null) {
                fragment.onPanelHide();
            }
            checkGiftTab(getPresenter().getPanelType());
        }
        // Both directions use the same 400 ms duration.
        backpackAnimator.setDuration(400L);
        backpackAnimator.start();
    }

    private void removeBackpackFragment() {
        if (!isAdded() || isDestoryed()) return;
        BackpackGiftFragment backpackGiftFragment = getBackpackFragment();
        if (backpackGiftFragment != null) {
            getChildFragmentManager().beginTransaction().remove(backpackGiftFragment).commit();
        }
    }

    /**
     * Returns whether an existing backpack fragment was found and shown; false tells
     * openBackpackPanel to add a new one.
     */
    private boolean showBackpackFragment() {
        if (!isAdded() || isDestoryed()) {
            return false;
        }
        BackpackGiftFragment backpackGiftFragment = getBackpackFragment();
        if (backpackGiftFragment != null) {
            getChildFragmentManager().beginTransaction().show(backpackGiftFragment).commit();
            return true;
        }
        return false;
    }

    /**
     * Opens the backpack when the pager settles on the last gift tab without any page movement and
     * that tab was already current, i.e. a second swipe past the end. Example: tabs 1, 2, 3;
     * sitting on 3 and swiping on settles with no offset and currentTabId 3, so the backpack
     * opens; arriving at 3 from 2 records an offset and does not.
     */
    private void checkScrollToBackpackTab(int position) {
        if (getPresenter() == null) {
            return;
        }
        // A hidden backpack entry means there is no backpack to scroll into.
        if (backpackTabButton == null || backpackTabButton.getVisibility() != View.VISIBLE) {
            AppLogger.common(logTag, "checkIsScrollToBackpackTab() mRbBackpackTab is gone, return");
            return;
        }
        if (isBackpackAnimating()) return;

        if (giftTabList == null) {
            AppLogger.common(logTag, "checkIsScrollToBackpackTab() mGiftTabList is null, return");
            return;
        }
        int tabListSize = giftTabList.size();
        if (tabListSize == 0) {
            AppLogger.common(logTag, "checkIsScrollToBackpackTab() tabListSize = 0, return");
            return;
        }
        DataPanelTab lastTab = giftTabList.get(tabListSize - 1);
        if (lastTab == null) {
            AppLogger.common(logTag, "checkIsScrollToBackpackTab() lastTab is null, return");
            return;
        }
        // position is a tab id here, compared with the last tab's id and with the tab current
        // before this settle.
        if (position != lastTab.getId() || position != currentTabId) {
            return;
        }
        // This path always opens on the backpack's first sub-tab, replacing the remembered one; it
        // does nothing when there are no sub-tabs.
        List<DataSubPanelTab> backPackTabList = getPresenter().getSubTabs(5);
        if (backPackTabList != null && backPackTabList.size() > 0) {
            DataSubPanelTab backPackFirstTab = backPackTabList.get(0);
            if (backPackFirstTab != null) {
                int subTabId = backPackFirstTab.getId();
                if (subTabId != selectBackpackSubIndex) {
                    selectBackpackSubIndex = subTabId;
                }
            }
            openBackpackPanel();
        }
    }

    /**
     * Records in the presenter a gift tab to return to, then shows the backpack container, builds
     * the title bar on first use, shows or creates the backpack fragment and slides the title in.
     */
    private void openBackpackPanel() {
        if (getPresenter() == null) {
            AppLogger.common(logTag, "openBackpackPanel() getPresenter is null, return");
            return;
        }
        if (isBackpackAnimating()) return;

        // On the very first open the backpack tab layout does not exist yet, so nothing is found
        // and the fragment handles the initial sub-tab.
        TabLayout.Tab subTab = findBackpackTabById(selectBackpackSubIndex);
        if (subTab != null && !subTab.isSelected()) {
            subTab.select();
        }
        // Read before checkGiftTab(5) overwrites the presenter's tab id.
        int tabId = getPresenter().getTabId();
        checkGiftTab(5);
        // When the previous tab is unknown or already the backpack, the return target is the first
        // listed tab whose id differs from it, or 1 without a list. Example: previous id 5, tabs
        // [5, 2, 3] gives panel type 2.
        if (tabId < 0 || tabId == 5) {
            DataPanelTabList dataPanelTabList = getPresenter().getPanelTabList();
            if (dataPanelTabList != null) {
                List<DataPanelTab> tabList = dataPanelTabList.getTabs();
                if (tabList == null || tabList.size() <= 0) {
                    getPresenter().setPanelType(1);
                } else {
                    for (DataPanelTab panelTab : tabList) {
                        if (panelTab == null) continue;
                        if (panelTab.getId() == tabId) continue;

                        getPresenter().setPanelType(panelTab.getId());
                        break;
                    }
                }
            } else {
                getPresenter().setPanelType(1);
            }
        } else {
            // Otherwise the gift tab that was showing is the return target.
            getPresenter().setPanelType(tabId);
        }

        setBackpackAreaVisible(true);
        initBackpackTabs();

        if (!showBackpackFragment()) {
            // The presenter serves as both draw-card listener and unlock callback; the casts
            // require it to implement both.
            addBackpackFragment(5, (BackpackDrawCardListener) getPresenter(), (GiftUnlockCallback) getPresenter());
        }

        animateBackpackPanel(true);
        resetBackpackRequestFlag();
        onPanelReady();
        // The banner now follows the selected backpack item instead of the gift tab's goods.
        showGiftPanelOperate(getSelectedItem(), getSelectedItem() != null);
    }

    /**
     * Inflates the backpack title bar once; later opens reuse the same view, tab layout and
     * listeners. The back arrow and backpack icon go to onClick, which returns to the gift tabs.
     */
    private void initBackpackTabs() {
        if (backpackTitleView != null) {
            return;
        }
        AppLogger.common(logTag, "initBackpackPagerTab() : init backpack view");
        backpackTitleView = layoutInflater.inflate(R.layout.gift_include_backpack_pannel_title_scrollview, null);
        backpackTabLayout = backpackTitleView.findViewById(R.id.tab_layout_backpack);
        backpackTitleView.findViewById(R.id.iv_backpack_back).setOnClickListener(this);
        backpackTitleView.findViewById(R.id.iv_backpack).setOnClickListener(this);
        backpackTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onBackpackTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setBackpackAreaVisible(boolean visible) {
        // Without a backpack container neither the container nor the pager changes.
        if (backpackContainer != null) {
            backpackContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The backpack list stands in place of the gift pages.
            giftViewPager.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs only while the manager reports a backpack gift: clears its red point, reports the tab
     * red point, hides the local dot and posts MutedHolder with whether any new gift remains.
     */
    private void resetBackpackRequestFlag() {
        if (BackpackManager.getSharedInstance().isHasBackpackGift()) {
            BackpackManager.getSharedInstance().setBackpackRedPoint(false);
            BackpackManager.getSharedInstance().reportTabGiftRedPoint("request_page_from", 0);
            setBackpackRedDot(false);
            EventBusHelper.post(new MutedHolder(BackpackManager.getSharedInstance().isHasNewGift()));
        }
    }

    /**
     * Builds the backpack list with the presenter's panel context and style, gives it the sub-tabs
     * and the backpack TabLayout to fill, wires its listeners, and adds it under the tag that
     * getBackpackFragment and getSelectedItem look up. Returns null when the fragment is not
     * attached.
     */
    private BackpackGiftFragment addBackpackFragment(int tabId, BackpackDrawCardListener backpackDrawCardListener,
                                                     GiftUnlockCallback goodsDetailListener) {
        if (!isAdded() || isDestoryed()) return null;
        AppLogger.common(logTag, "create back fragment : addBackPackTabPager(tabId = " + tabId + ")");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        BackpackGiftFragment backpackGiftFragment = BackpackGiftFragment.newInstance(getPresenter().getPanelId(),
                getPresenter().getAnchorId(), getPresenter().getContentId(),
                getPanelStyleConfig().getColorRes(), getPresenter().isLandscape(),
                getPresenter().getRootFromPageHash(), getPanelStyleConfig().isEnabled(),
                getPresenter().getPageSource(), isDefaultBackpack);
        List<DataSubPanelTab> backPackTabList = getPresenter().getSubTabs(5);
        // An empty sub-tab list is only logged; the fragment is still created.
        if (backPackTabList == null || backPackTabList.size() == 0) {
            AppLogger.common(logTag, "backpackTabList() is empty");
        }
        backpackGiftFragment.setBackpackTabs(backPackTabList, backpackTabLayout, createTimeMillis);

        List<DataLogin> loginList = getPresenter().getLoginList();
        // Only the first receiver is passed to the backpack.
        if (loginList != null && loginList.size() > 0) {
            backpackGiftFragment.setLoginData(loginList.get(0));
        }
        backpackGiftFragment.setGiftListener(backpackDrawCardListener);
        backpackGiftFragment.setGoodsListener(goodsDetailListener);
        backpackGiftFragment.setPanelHost(this);
        backpackGiftFragment.setLabClickListener(backpackEventListener);
        backpackGiftFragment.setPanelCallback(this);
        backpackGiftFragment.setOnGiftOperationListener(giftOperationListener);
        transaction.add(R.id.fl_backpack_container, backpackGiftFragment, "BackpackGift_Fragment");
        // commit() runs the transaction later on the main thread, not at once.
        transaction.show(backpackGiftFragment).commit();
        return backpackGiftFragment;
    }

    /**
     * Visible shows the noble balance beside the gold balance and shrinks the gold text to 13 sp;
     * hidden uses 15 sp.
     */
    @Override
    public void setGiftListVisible(boolean visible) {
        if (visible) {
            nobleRemainText.setVisibility(View.VISIBLE);
            remainText.setTextSize(13.0F);
        } else {
            nobleRemainText.setVisibility(View.GONE);
            remainText.setTextSize(15.0F);
        }
    }

    /**
     * Pushes the presenter's goods for a backpack sub-tab into the backpack fragment as fresh
     * (cached false) and offers any pet popup it carries; no-op without a backpack fragment.
     */
    public void updateBackpackPanel(int tabId) {
        BackpackGiftFragment backpackGiftFragment = getBackpackFragment();
        if (backpackGiftFragment != null) {
            DataGoodsListNew goodsListNew = getPresenter().getGoodsListNew(5, tabId);
            AppLogger.common(logTag, "all api request finish, go backpack panel updateData()");
            backpackGiftFragment.updateBackpackTabGoods(tabId, false, goodsListNew);
            updatePetPopup(goodsListNew);
        }
    }

    /**
     * Applies a finished request to one gift tab: it needs both the tab's page and its data, marks
     * the page selectable only for lists fetched after the panel opened, then updates the bottom
     * bar for that tab.
     */
    public void updateGiftPanel(int tabId) {
        GiftContainerFragment containerFragment = findGiftFragment(tabId);
        if (containerFragment == null) {
            AppLogger.common(logTag, "containerFragment == null" + tabId);
            return;
        }
        DataGoodsListNew dataList = getPresenter().getGoodsListNew(tabId);
        if (dataList == null) {
            AppLogger.common(logTag, "dataList == null");
            return;
        }
        AppLogger.common(logTag, "all api request finish, go gift panel updateData()");
        containerFragment.setSelectable(isNewerVersion(dataList));
        containerFragment.updateData(dataList);
        updatePetPopup(dataList);
        setReceiverType(tabId);
    }

    /**
     * Order: config, arguments, a balance query that reports back to onBalanceUpdated, draw-card
     * versions. A complete cache is shown first, a full query runs regardless, and the loading
     * view shows only when there was no complete cache.
     */
    private void initPresenterData(Bundle bundle) {
        GiftConfig.init();
        getPresenter().initArguments(bundle);
        GiftPanelManager.getInstance().queryTotalBalance(getPresenter().getPageId(), this);
        DrawCardVersionHelper.INSTANCE.preloadVersions();
        hasCachedData = getPresenter().isPageDataComplete();
        if (hasCachedData) {
            getPresenter().loadCacheData2();
        }
        getPresenter().queryGiftPanelAllData();
        setLoadingVisible(!getPresenter().isPageDataComplete());
    }

    /**
     * Inflates the custom-count input bar once into the bottom container; its send button shares
     * sendClickListener, which tells it apart by R.id.tv_send.
     */
    private void initSendArea() {
        if (sendAreaView != null) return;

        sendAreaView = layoutInflater.inflate(R.layout.include_regift_send_area, null);
        sendTextView = sendAreaView.findViewById(R.id.tv_send);
        numInputEditText = sendAreaView.findViewById(R.id.et_live_comment);
        sendTextView.setOnClickListener(sendClickListener);
        bottomContainer.addView(sendAreaView);
    }

    /**
     * Builds the input bar on demand even when hiding, since setReceiverType hides it on every tab
     * change; the keyboard is shown or hidden together with the bar.
     */
    private void toggleNumInput(boolean visible) {
        if (getContext() == null) return;

        initSendArea();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (visible) {
            sendAreaView.setVisibility(View.VISIBLE);
            imm.showSoftInput(numInputEditText, 0);
        } else {
            sendAreaView.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(numInputEditText.getWindowToken(), 0);
        }
    }

    /**
     * Fills the bottom noble bar rather than opening a dialog.
     */
    @Override
    public void showErrorDialog(String detail, String btnString) {
        showNobleBuyHidden();
        nobleGuardInfoText.setText(detail);
        nobleBuyButton.setText(btnString);
    }

    @Override
    public void showNobleTip(String detail, String btnString) {
        showNobleBuyTip();
        nobleGuardInfoText.setText(detail);
        nobleBuyButton.setText(btnString);
    }

    @Override
    public void showNobleRenew(String detail, String btnString) {
        showNobleRenewButton();
        nobleGuardInfoText.setText(detail);
        nobleBuyButton.setText(btnString);
    }

    /**
     * Adjusts the bottom bar for a tab: hides the input bar and hides the charge area on tab 8.
     * With goods selected the presenter decides through onDataRefresh; otherwise the tab's default
     * applies: noble default for 2 and 3, nothing for 4 and 9, backpack button text for 5,
     * draw-card title for 6, send title for the rest.
     */
    @Override
    public void setReceiverType(int tabId) {
        if (!isAdded() || getActivity() == null) return;
        toggleNumInput(false);
        if (tabId == 8) {
            chargeArea.setVisibility(View.GONE);
        } else {
            chargeArea.setVisibility(View.VISIBLE);
        }
        if (getPresenter().getSelectedGoods() != null) {
            getPresenter().onDataRefresh();
            return;
        }
        switch (tabId) {
            case 2:
                getPresenter().updateNobleButtonDefault();
                break;
            case 3:
                getPresenter().updateNobleButtonDefault();
                break;
            case 4:
                break;
            case 5: {
                DataGoodsListNew goodsListNew = getPresenter().getGoodsListNew(tabId);
                if (goodsListNew != null) {
                    DataBackpackListResp backpackListResp = goodsListNew.getBackpackListResp();
                    if (backpackListResp != null) {
                        // The server's default text wins; an empty one falls back to the manager's
                        // action text for that backpack sub-tab.
                        String buttonText = backpackListResp.getButtonDefaultNotes();
                        if (TextUtils.isEmpty(buttonText)) {
                            buttonText = BackpackManager.getSharedInstance().getActionText(backpackListResp.getTabId());
                        }
                        showTitle(buttonText);
                    }
                }
            }
            break;
            case 6:
                showTitle(getString(R.string.gift_draw_card));
                break;
            case 9:
                // this tab keeps the bottom button as it is
                break;
            default:
                showTitle(getString(R.string.gift_send));
                break;
        }
    }

    @Override
    public void setReceiveUser(DataLogin dataLogin) {
        // A null receiver leaves the presenter's receiver unchanged.
        if (dataLogin == null) return;
        getPresenter().setReceiverLogin(dataLogin);
        getPresenter().setReceiverUid2(dataLogin.getUid());
    }

    @Override
    public DataLogin getReceiveUser() {
        if (getPresenter() == null) return null;
        return getPresenter().getReceiverLogin();
    }

    /**
     * Base returns an empty string whatever the flag; getPanelTitle and the draw-card source id
     * both come from it, so subclasses supply the real value by overriding.
     */
    public String getTrackParams(boolean cache) {
        return "";
    }

    @Override
    public String getPanelTitle() {
        return getTrackParams(false);
    }

    /**
     * Reads the backpack fragment's current goods as a DataBackpackItem; null when no backpack
     * fragment exists or the panel is not attached.
     */
    @Override
    public DataBackpackItem getSelectedItem() {
        if (isAdded() && !isDestoryed()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("BackpackGift_Fragment");
            if (fragment instanceof BackpackGiftFragment) {
                BackpackGiftFragment giftFragment = (BackpackGiftFragment) fragment;
                return (DataBackpackItem) giftFragment.getCurrentGoods();
            }
        }
        return null;
    }

    public BackpackGiftFragment getBackpackFragment() {
        if (isAdded() && !isDestoryed()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("BackpackGift_Fragment");
            if (fragment instanceof BackpackGiftFragment) {
                BackpackGiftFragment giftFragment = (BackpackGiftFragment) fragment;
                return giftFragment;
            }
        }
        return null;
    }

    /**
     * When the banner already shows the same picture url, only its tag data is swapped, so the
     * image is not reloaded and the next click uses the new url; any other case rebuilds the
     * banner.
     */
    @Override
    public void updateGoodsItem(DataGoods goodsData, boolean enable) {
        if (goodsData == null) {
            AppLogger.common(logTag, "updateGiftPanelOperate gift data is null, return");
            return;
        }
        DataGiftPanelEventResp giftPanelEventResp = goodsData.getGiftPanelEventResp();
        if (giftPanelEventResp == null) {
            AppLogger.common(logTag, "updateGiftPanelOperate() gift GiftPanelEventResp is null, return");
            return;
        }
        DataGiftPanelEventResp operateEventResp = getGiftEventRespFromTag();
        if (operateEventResp != null
                && giftOperateView != null
                && TextUtils.equals(operateEventResp.getPic(), giftPanelEventResp.getPic())) {
            setGiftEventTag(giftPanelEventResp);
        } else {
            showGiftPanelOperate(goodsData, enable);
        }
    }

    /**
     * The banner's click handler reads its data from this tag, so one listener stays correct
     * across tag swaps.
     */
    private void setGiftEventTag(DataGiftPanelEventResp data) {
        if (giftOperateView != null) {
            giftOperateView.setTag(data);
        }
    }

    private DataGiftPanelEventResp getGiftEventRespFromTag() {
        if (giftOperateView != null && giftOperateView.getTag() instanceof DataGiftPanelEventResp) {
            return (DataGiftPanelEventResp) giftOperateView.getTag();
        }
        return null;
    }

    /**
     * Removes any current banner first, so null goods, a disabled state or an empty picture url
     * leave no banner. Otherwise the view is created once, placed left of the panel at the bottom
     * in phone landscape or above its right end otherwise, sized by aspect ratio, and faded in
     * once the image loads.
     */
    @Override
    public void showGiftPanelOperate(final DataGoods goodsData, boolean enable) {
        if (giftOperateView != null) {
            setGiftEventTag(null);
            giftOperateView.clearAnimation();
            rootLayout.removeView(giftOperateView);
        }
        if (goodsData == null || goodsData.getGiftPanelEventResp() == null) {
            AppLogger.common(logTag, "showGiftPanelOperate() gift data is null, return");
            return;
        }
        if (!enable) {
            AppLogger.common(logTag, "showGiftPanelOperate() gift not select, return");
            return;
        }
        DataGiftPanelEventResp giftPanelEventResp = goodsData.getGiftPanelEventResp();
        if (TextUtils.isEmpty(giftPanelEventResp.getPic())) {
            AppLogger.common(logTag, "showGiftPanelOperate() pic url is null, return");
            return;
        }
        if (giftOperateView == null) {
            AppLogger.common(logTag, "showGiftPanelOperate() mIvGiftOperate is null create new one");
            giftOperateView = new ImageView(getActivity());
            giftOperateView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            giftOperateView.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (giftOperateHeight)
            );
            if (isPhoneLandscape()) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.LEFT_OF, R.id.view_gift_panel_container);
            } else {
                params.rightMargin = 8;
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ABOVE, R.id.view_gift_panel_container);
            }
            giftOperateView.setLayoutParams(params);
        }
        setGiftEventTag(giftPanelEventResp);
        if (getPresenter() != null) {
            getPresenter().reportBoardShow();
        }
        String watermarkAddress = giftPanelEventResp.getPic();
        // The animated picture is used only when memory is not low and one exists.
        if (!DeviceUtils.isMemoryLow() && !TextUtils.isEmpty(giftPanelEventResp.getDynamicPic())) {
            watermarkAddress = giftPanelEventResp.getDynamicPic();
        }
        float operateWidth = giftPanelEventResp.getWidth();
        float operateHeight = giftPanelEventResp.getHeight();
        if (operateWidth <= 0 || operateHeight <= 0) {
            // fallback size when the server gives none
            operateWidth = 140f;
            operateHeight = 50f;
        }
        // Example: a 280x100 image gives ratio 2.8 and width 140 dp at the 50 dp height; with no
        // size from the server, 140x50 gives the same 140 dp.
        float ratio = operateWidth / operateHeight;
        float newWidthRatio = ratio * giftOperateHeight;
        if (newWidthRatio != giftOperateWidthRatio) {
            giftOperateWidthRatio = newWidthRatio;
            ViewGroup.LayoutParams layoutParams = giftOperateView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = DisplayUtils.dpToPxCached(giftOperateWidthRatio);
                layoutParams.height = DisplayUtils.dpToPxCached(giftOperateHeight);
                giftOperateView.setLayoutParams(layoutParams);
            }
        }
        giftOperateView.setOnClickListener(new View.OnClickListener() {
            private void reportClick() {
                if (isPhoneLandscape()) {
                    rotateScreen();
                }
                getPresenter().reportBoardClick();
            }

            @Override
            public void onClick(View v) {
                if (getPresenter() == null) return;
                DataGiftPanelEventResp data = getGiftEventRespFromTag();
                if (data == null) {
                    AppLogger.common(logTag, "gift operate jump giftPanelEventResp empty, return");
                    return;
                }
                String url = data.getUrl();
                if (TextUtils.isEmpty(url)) {
                    AppLogger.common(logTag, "gift operate jump url is empty, return");
                    return;
                }
                reportClick();
                // Traffic-card urls only close the panel through the presenter, info-panel urls
                // open a web dialog, and the rest open as a page; rank pages get receiveId plus
                // sourcetype 1 for panel id 1, else 8.
                if (url.contains("trafficCardDialog") && getPresenter() != null) {
                    getPresenter().closePanel();
                } else if (url.contains("giftInfoOperatePanel")) {
                    showGiftInfoDialog(url);
                } else {
                    String realUrl = url;
                    if (url.contains("giftRankPage") &&
                            !TextUtils.isEmpty(String.valueOf(getReceiveId()))) {
                        realUrl = RouteUtils.addQueryParam(url, "receiveId", String.valueOf(getReceiveId()));
                        realUrl = RouteUtils.addQueryParam(realUrl, "sourcetype", getPresenter().getPanelId() == 1 ? "1" : "8");
                    }
                    WebTypeH5JumpUtil.handleActivityPanelOpen(context, realUrl, false, "",
                            getPresenter().getRootFromPageHash());
                }
                // Every click that got past the empty-url checks also closes the panel.
                dismissPanel();
            }
        });
        rootLayout.addView(giftOperateView);
        ImageLoadOptions options = ImageLoadOptions.create()
                .disableWebp()
                .setResizeSizeDp(DisplayUtils.dpToPxCached(giftOperateWidthRatio),
                        DisplayUtils.dpToPxCached(giftOperateHeight))
                .setSavePath(watermarkAddress)
                .setListener(new ImageLoadListener() {
                    @Override
                    public boolean onResourceReady(Object resource) {
                        // One 200 ms fade is created and reused; the banner, created invisible,
                        // becomes visible when the fade starts.
                        if (giftImageAnimation == null) {
                            giftImageAnimation = new AlphaAnimation(0f, 1.0f);
                            giftImageAnimation.setInterpolator(new AccelerateInterpolator());
                            giftImageAnimation.setDuration(200);
                        }
                        giftOperateView.startAnimation(giftImageAnimation);
                        giftImageAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                giftOperateView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        return super.onResourceReady(resource);
                    }
                });

        UxinImageLoader.getInstance().displayWithOptions(giftOperateView, watermarkAddress, options);
    }

    /**
     * Each tab carries its tab id in its tag; an untagged tab falls back to the first gift tab.
     * After checkGiftTab the page gets its list: existing data is shown and refetched only when
     * older than the panel and the tab really changed; missing data shows loading and fetches.
     */
    private void onGiftTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            AppLogger.common(logTag, "gif panel tab is null");
            return;
        }
        if (getPresenter() == null) return;

        Object tableTag = tab.getTag();
        int tabId = -1;
        if (tableTag instanceof Integer) {
            tabId = (Integer) tableTag;
        }
        if (tabId == -1) {
            if (giftTabList != null && giftTabList.size() > 0) {
                DataPanelTab firstTab = giftTabList.get(0);
                if (firstTab != null) {
                    tabId = firstTab.getId();
                }
            }
        }
        AppLogger.common(logTag, "gif panel onTabSelected :" + tabId);

        // Read before checkGiftTab so a reselection of the same tab can be told apart. Example:
        // panel created at 1000, list version 900, previous tab 2, new tab 3 gives a refetch;
        // reselecting 3 does not.
        int lastTabId = getPresenter().getTabId();
        checkGiftTab(tabId);
        GiftContainerFragment fragment = getOrCreateGiftFragment(tabId);
        DataGoodsListNew goodsListNew = getPresenter().getGoodsListNew(tabId);
        if (goodsListNew != null) {
            fragment.setSelectable(isNewerVersion(goodsListNew));
            fragment.setGoodsList(goodsListNew, !hasCachedData);
            if (goodsListNew.getVersion() <= createTimeMillis) {
                if (lastTabId != tabId) {
                    getPresenter().queryGoodsListData(tabId, BaseGiftPresenter.BehaviorType.CHECK_TAB_PAGE);
                }
            }
        } else {
            fragment.showLoading(true);
            fragment.showErrorView(false);
            getPresenter().queryGoodsListData(tabId, BaseGiftPresenter.BehaviorType.CHECK_TAB_PAGE);
        }

        // Opening tab 11 clears the play-gift red point in the manager, the report and the tab,
        // then posts whether any new gift remains.
        if (tabId == 11 && BackpackManager.getSharedInstance().isHasPlayGift()) {
            BackpackManager.getSharedInstance().setPlayRedPoint(false);
            BackpackManager.getSharedInstance().reportTabGiftRedPoint("request_page_from", 1);
            setTabRedDot(tab, false);
            EventBusHelper.post(new MutedHolder(BackpackManager.getSharedInstance().isHasNewGift()));
        }

    }

    /**
     * Falls back to the first backpack sub-tab when the tab has no id; the id is remembered only
     * while a backpack fragment exists to show it.
     */
    private void onBackpackTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            AppLogger.common(logTag, "backpack tab is null");
            return;
        }

        Object backpackTabTag = tab.getTag();
        int tabId = -1;
        if (backpackTabTag instanceof Integer) {
            tabId = (Integer) backpackTabTag;
        }
        if (tabId == -1) {
            tabId = getBackpackFirstSubTabId();
        }
        AppLogger.common(logTag, "backpack onTabSelected " + tabId);

        BackpackGiftFragment fragment = getBackpackFragment();
        if (fragment != null) {
            selectBackpackSubIndex = tabId;
            fragment.selectBackpackSubTab(tabId);

            // The presenter's tab id is the backpack's here, so selection follows the backpack
            // goods.
            getPresenter().setSelectedGoodsByTab(getPresenter().getTabId());
            setReceiverType(5);
            showGiftPanelOperate(getSelectedItem(), getSelectedItem() != null);

            GiftTrackHelper.getInstance().trackEvent(this, getActivity(), "giftPanel_tab_show", "default", "3", null, null);
            GiftTrackHelper.getInstance().trackDevelopEvent(this, getActivity(), "gift_tab_click", "default", "1", null);
        }
    }

    /**
     * Clicks on the panel container go to onClick but match no branch there, so taps inside the
     * panel never reach the root, whose click closes it. Any touch-up on the root removes the
     * finger guide.
     */
    private void bindClickListeners() {
        giftNumText.setOnClickListener(this);
        chargeArea.setOnClickListener(this);
        sendGiftButton.setOnClickListener(sendClickListener);
        sendGiftAltButton.setOnClickListener(sendClickListener);
        rootLayout.setOnClickListener(this);
        panelContainer.setOnClickListener(this);
        giftStatusButton.setOnClickListener(noblePanelClickListener);
        nobleBuyButton.setOnClickListener(noblePanelClickListener);
        giftTipIcon.setOnClickListener(noblePanelClickListener);
        if (rootLayout instanceof TouchUpEventRelativeLayout) {
            ((TouchUpEventRelativeLayout) rootLayout).setOnTouchEventUpListener(new TouchUpEventRelativeLayout.OnTouchUpListener() {
                @Override
                public void onTouchUp() {
                    removeFingerGuide();
                }
            });
        }
    }

    /**
     * Single path for every tab switch, the backpack (5) included: presenter selection and tab id,
     * bottom bar, banner, then the static defaultCheckId. Tracking runs only while an activity
     * exists.
     */
    private void checkGiftTab(int checkedTabId) {
        AppLogger.common(logTag, "checkGiftTab( checkedTabId = " + checkedTabId);
        getPresenter().setSelectedGoodsByTab(checkedTabId);
        getPresenter().setTabId(checkedTabId);
        setReceiverType(checkedTabId);
        showGiftPanelOperate(getPresenter().getSelectedGoods(),
                getPresenter().getSelectedGoods() != null);
        defaultCheckId = checkedTabId;

        if (getActivity() != null) {
            GiftTrackHelper.getInstance().trackEvent(this, getActivity(), "giftPanel_tab_show",
                    "default", "3", null, null);

            GiftTrackHelper.getInstance().trackDevelopEvent(this, getActivity(), "gift_tab_click",
                    "default", "1", null);
        }
    }

    /**
     * One page per tab id, created on first request by the pager adapter or tab selection and kept
     * in giftFragments; the presenter casts assume it implements the unlock and draw-card
     * callbacks.
     */
    @NonNull
    private GiftContainerFragment getOrCreateGiftFragment(int tabId) {
        if (giftFragments == null) {
            giftFragments = new SparseArray<>();
        }
        GiftContainerFragment fragment = giftFragments.get(tabId);
        if (fragment == null) {
            fragment = GiftContainerFragment.newInstance(getPresenter().getPanelId(), tabId,
                    getPanelStyleConfig().getColorRes(), getPresenter().getContentId(),
                    getPresenter().isLandscape(),
                    getPresenter().getRootFromPageHash(),
                    getPanelStyleConfig().isEnabled(), getPresenter().getAnchorId(),
                    getPresenter().getPageSource(), !hasCachedData);
            fragment.setGiftUnlockCallback((GiftUnlockCallback) getPresenter());
            fragment.setBackpackDrawCardListener((BackpackDrawCardListener) getPresenter());
            fragment.setOnGiftOperationListener(giftOperationListener);
            fragment.setGiftPanelListener(this);
            fragment.setReceiverUserListener(this);
            fragment.setReceivers(getPresenter().getLoginList());
            fragment.setLuckDrawGiftCallback(this);
            giftFragments.put(tabId, fragment);
        }
        return fragment;
    }

    @Nullable
    private GiftContainerFragment findGiftFragment(int tabId) {
        if (giftFragments == null) {
            AppLogger.common(logTag, "mGiftFragments == null");
            return null;
        }
        return giftFragments.get(tabId);
    }

    /**
     * Rebuilds from the presenter's tab list: splits id 5 into the backpack entry, replaces
     * adapter and mediator, restores the remembered tab and re-registers callbacks. A missing or
     * empty list returns early and leaves the old tabs in place.
     */
    private void initGiftTabs() {
        if (isAdded() && !isDestoryed()) {
            DataPanelTabList dataPanelTabList = getPresenter().getPanelTabList();
            if (dataPanelTabList == null) {
                AppLogger.common(logTag, "dataPanelTabList is null");
                return;
            }
            cachedTabList = dataPanelTabList.getTabs();
            if (cachedTabList == null || cachedTabList.size() == 0) {
                AppLogger.common(logTag, "tabList is null");
                return;
            }
            // Backpack button and dot are hidden first; setBackpackTab shows them again only when
            // the new list holds a backpack tab.
            backpackTabButton.setVisibility(View.GONE);
            backpackRedDot.setVisibility(View.GONE);
            // Captured before attaching, because tab selection during the attach runs
            // checkGiftTab, which can overwrite defaultCheckId.
            int lastSelectedTabId = defaultCheckId;
            if (giftTabList != null) {
                giftTabList.clear();
            }
            backpackTab = null;

            int mGiftTabCount = cachedTabList.size();
            for (int i = 0; i < mGiftTabCount; i++) {
                DataPanelTab dataPanelTab = cachedTabList.get(i);
                if (dataPanelTab == null) continue;

                if (dataPanelTab.getId() == 5) {
                    backpackTab = dataPanelTab;
                } else {
                    if (giftTabList == null) {
                        giftTabList = new ArrayList<>();
                    }
                    giftTabList.add(dataPanelTab);
                }
            }

            if (giftTabList != null && giftTabList.size() > 0) {
                // Old pages are dropped so the new adapter builds fresh ones for the new list.
                if (giftFragments != null) {
                    giftFragments.clear();
                }
                // The old mediator is detached before a new one binds the same TabLayout and
                // pager.
                if (tabMediator != null) {
                    tabMediator.detach();
                }
                giftViewPager.setAdapter(new FragmentStateAdapter(
                        getChildFragmentManager(), getLifecycle()
                ) {
                    @Override
                    public int getItemCount() {
                        return giftTabList.size();
                    }

                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        int tabId = giftTabList.get(position).getId();
                        return getOrCreateGiftFragment(tabId);
                    }
                });
                if (panelStyle != null) {
                    int res = panelStyle.getColorRes();
                    if (res > 0) {
                        int color = ResourceUtils.getColor(res);
                        giftTabLayout.setSelectedTabIndicatorColor(color);
                    }
                }
                // TabLayout keeps a listener only once, so rebuilding does not stack this one.
                giftTabLayout.addOnTabSelectedListener(tabSelectedListener);
                tabMediator = new TabLayoutMediator(giftTabLayout, giftViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Positions outside the list or null entries leave the tab unconfigured.
                        if (position < 0 || position >= giftTabList.size()) {
                            return;
                        }
                        DataPanelTab dataPanelTab = giftTabList.get(position);
                        if (dataPanelTab == null) {
                            return;
                        }
                        // Id and tag both carry the server tab id; lookups and onGiftTabSelected
                        // read the tag.
                        tab.setId(dataPanelTab.getId());
                        tab.setTag(dataPanelTab.getId());
                        View view = LayoutInflater.from(context).inflate(R.layout.gift_panel_tab_layout, null);
                        TextView titleView = view.findViewById(R.id.tab_text);
                        if (panelStyle != null) {
                            ColorStateList colorSelector = new ColorStateList(
                                    new int[][]{
                                            new int[]{android.R.attr.state_selected},
                                            new int[]{}
                                    },
                                    new int[]{
                                            ResourceUtils.getColor(panelStyle.getColorRes()),
                                            ResourceUtils.getColor(R.color.color_E5E5E5)
                                    }
                            );
                            titleView.setTextColor(colorSelector);
                        }
                        titleView.setText(dataPanelTab.getName());
                        tab.setCustomView(view);
                        // Only tab 11 shows a red dot, driven by the manager's play-gift flag.
                        if (dataPanelTab.getId() == 11) {
                            setTabRedDot(tab, BackpackManager.getSharedInstance().isHasPlayGift());
                        }
                    }
                });
                // When the remembered tab is the backpack the pager stays on its default page and
                // the backpack button is clicked further down.
                if (lastSelectedTabId != 5) {
                    int currentPos = -1;
                    for (int i = 0; i < giftTabList.size(); i++) {
                        int id = giftTabList.get(i).getId();
                        if (lastSelectedTabId == id) {
                            currentPos = i;
                            break;
                        }
                    }
                    if (currentPos != -1) {
                        try {
                            giftViewPager.setCurrentItem(currentPos, false);
                        } catch (Exception e) {
                            AppLogger.common(logTag, "set current item crash 1" + e.getMessage());
                        }
                    }
                }
                // Every page stays alive, so switching tabs never rebuilds a page.
                giftViewPager.setOffscreenPageLimit(giftTabList.size());
                tabMediator.attach();
                // Unregistering first keeps the callback from being registered twice across
                // rebuilds.
                giftViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                giftViewPager.registerOnPageChangeCallback(pageChangeCallback);
            }

            if (backpackTab != null) {
                int id = backpackTab.getId();
                String name = backpackTab.getName();
                setBackpackTab(id, name);

                onGiftTabsReady();
                // The click runs setBackpackTab's listener, which opens the backpack panel.
                if (lastSelectedTabId == id && backpackTabButton != null) {
                    backpackTabButton.performClick();
                }
            }
        }
    }

    private void setTabRedDot(TabLayout.Tab tab, boolean show) {
        if (tab == null || tab.getCustomView() == null) return;
        View redDot = tab.getCustomView().findViewById(R.id.iv_tab_red);
        if (redDot == null) return;
        if (show) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    private TabLayout.Tab findGiftTabById(int tabId) {
        if (giftTabLayout == null || giftTabLayout.getTabCount() <= 0) return null;
        int count = giftTabLayout.getTabCount();
        for (int index = 0; index < count; index++) {
            TabLayout.Tab tab = giftTabLayout.getTabAt(index);
            if (tab != null && tab.getTag() instanceof Integer) {
                if ((int) tab.getTag() == tabId) {
                    return tab;
                }
            }
        }
        return null;
    }

    private TabLayout.Tab findBackpackTabById(int tabId) {
        if (backpackTabLayout == null || backpackTabLayout.getTabCount() <= 0) return null;
        int count = backpackTabLayout.getTabCount();
        for (int index = 0; index < count; index++) {
            TabLayout.Tab tab = backpackTabLayout.getTabAt(index);
            if (tab != null) {
                Object tabTag = tab.getTag();
                if (tabTag instanceof Integer && (int) tabTag == tabId) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * lastOffset keeps the last nonzero scroll offset; at idle it tells a real page change apart
     * from a push past the last tab, which scrolls with offset 0.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        float lastOffset = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (positionOffset != 0) {
                lastOffset = positionOffset;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state != ViewPager2.SCROLL_STATE_IDLE) return;

            if (getPresenter() == null) {
                return;
            }

            // The presenter's tab id, already set by onGiftTabSelected for the settled page,
            // serves as the position.
            int currentPosition = getPresenter().getTabId();

            if (lastOffset != 0f) {
                lastOffset = 0f;
                currentTabId = currentPosition;
                return;
            }

            checkScrollToBackpackTab(currentPosition);
            currentTabId = currentPosition;
        }
    };

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            onGiftTabSelected(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Handles both send buttons and the custom-count send. The presenter's selected goods are sent
     * as a deep copy; a failed copy is logged and the original reference kept.
     */
    private final DebouncedClickListener sendClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            DataGoods goods = getPresenter().getSelectedGoods();
            try {
                goods = (DataGoods) goods.deepCopy();
            } catch (Exception e) {
                AppLogger.common(logTag, "deepCopy fail\uff1a" + e.getMessage());
            }
            // With nothing selected only a toast shows: on the backpack it depends on the cached
            // sub-tab list's type and UI, elsewhere a generic message.
            if (goods == null) {
                if (getPresenter().getTabId() == 5) {
                    DataGoodsListNew dataGoodListNew = BackpackManager.getSharedInstance().getCachedGoodsList(selectBackpackSubIndex);
                    if (dataGoodListNew == null) return;
                    if (dataGoodListNew.getType() == 1) {
                        ToastUtils.showText(getContext().getResources().getString(R.string.not_select_gift_to_send));
                    } else if (dataGoodListNew.getType() == 2) {
                        if (dataGoodListNew.isLuckDrawUiType()) {
                            ToastUtils.showText(getContext().getResources().getString(R.string.not_select_gift_to_send));
                        } else {
                            if (dataGoodListNew.getBackpackListResp() != null) {
                                ToastUtils.showText(dataGoodListNew.getBackpackListResp().getButtonToastNotes());
                            }
                        }
                    }
                } else {
                    ToastUtils.showText(getContext().getResources().getString(R.string.not_select_gift_to_send));
                }
                return;
            }
            if (goods instanceof DataBackpackItem) {
                DataBackpackItem backpackItem = ((DataBackpackItem) goods);
                // Backpack items of type 2, sub type 19 open their jump url and close the panel
                // instead of sending.
                if (backpackItem.getItemType() == 2 && backpackItem.getSubItemType() == 19) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("link", backpackItem.getSelectedJumpUrl());
                    map.put("tabId", String.valueOf(getPresenter().getTabId()));
                    GiftTrackHelper.getInstance().trackEvent(BaseGiftPanelFragment.this, getContext(),
                            "gotorefining_button_click", "default", "1", map, null);
                    WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), backpackItem.getSelectedJumpUrl(), false, "",
                            getPresenter().getRootFromPageHash());
                    dismissAllowingStateLoss();
                    return;
                }
            }
            // The custom-count send: empty input is logged and stops; otherwise the typed number,
            // already capped by afterTextChanged, becomes the presenter's count and the count
            // label before sending.
            if (v.getId() == R.id.tv_send) {
                String sendCount = numInputEditText.getText().toString().trim();
                if (TextUtils.isEmpty(sendCount)) {
                    AppLogger.playAnimInfo(logTag, String.format("send gift input num is null , gift id : %s ,gift name : %s",
                            goods.getId(), goods.getName()));
                    return;
                }
                int num = Integer.parseInt(sendCount);
                if (sendAreaView != null) {
                    sendAreaView.setVisibility(View.GONE);
                }
                toggleNumInput(false);
                getPresenter().setGiftNum2(num);
                setGiftCount(num);
            }

            AppLogger.playAnimInfo(logTag, "Click to send Gift id  = " + goods.getId() + ", Gift name = " + goods.getName());
            // Traffic-card goods stop here; interceptTrafficCard may open the warm-up panel
            // instead.
            if (interceptTrafficCard(v, goods)) {
                AppLogger.common(logTag, "click gift right bottom btn intercept");
                return;
            }

            getPresenter().onGiftClickSend(goods);
        }
    };

    /**
     * Traffic-card goods always return true so they are never sent from here; the warm-up panel
     * opens unless the clicked view's status tag is false, and a missing tag counts as true.
     */
    private boolean interceptTrafficCard(View view, DataGoods goods) {
        if (view != null && goods != null && goods.isJoinTrafficCardType()) {
            Object tag = view.getTag(R.id.gift_panel_bottom_btn_status);
            boolean showTrafficCard = true;
            if (tag instanceof Boolean) {
                showTrafficCard = (Boolean) tag;
            }
            if (showTrafficCard) {
                getPresenter().onAdvWarmPanelClick(goods.getDataAdvWarmGoodsPanel(), getPresenter().getTabId());
            }
            return true;
        }
        return false;
    }

    /**
     * Hands off to the manager's gashapon animation with a task carrying the order data and panel
     * context, then closes the panel; null goods only close it.
     */
    private void sendGachaGift(DataBackpackGachagoList dataGachaGoList, DataGoods dataGoods, int giftNum, long presentId, long userId) {
        if (isDetached() || getActivity() == null) return;
        if (dataGoods == null) {
            dismissAllowingStateLoss();
            return;
        }
        BackpackManager.getSharedInstance().showGashaponAnim(getActivity(), dataGoods, new GashaponGoTask(dataGachaGoList, dataGoods, giftNum, getPresenter().getPanelId(),
                presentId, userId, getPresenter().getRootFromPageHash(), gashaponListener, getPresenter().getTotalBalance(), giftOrderCreator));
        dismissAllowingStateLoss();
    }

    /**
     * Checks run in order and the first match wins: traffic card, locked kinds that get an
     * explanation, tab 2 gacha, noble join, blocked limit-time call goods, underage restriction,
     * then CapabilityGuard, which calls onSendGiftClick when allowed. Backpack items are tracked
     * once the check has been started, whatever its outcome.
     */
    private void handleGoodsButtonClick(View view) {
        DataGoods goods = getPresenter().getSelectedGoods();
        if (interceptTrafficCard(view, goods)) {
            AppLogger.common(logTag, "click gift right bottom btn intercept select id  = " + goods.getId()
                    + ", name = " + goods.getName());
            return;
        }
        if (goods != null && (goods.isDailyUnlockGift() || goods.isAccumulateUnlockGift() || goods.isLevelLimitGift()
                || goods.isSenderLimitTimeGoods() || goods.isCollectGiftGoods() || goods.isPetGift()
                || goods.isLockDrawCard())) {
            handleUnlockGift(goods);
            return;
        }
        if (2 == getPresenter().getTabId()) {
            onGachaGoClick(getPresenter().getReceiverUid());
            return;
        }
        if (goods != null && goods.isJoinNobleType()) {
            getPresenter().jumpJoinNoble(goods);
            return;
        }
        if (goods != null && goods.isLimitTimeCallGoods() && !getPresenter().canSendOriginPlace()) {
            return;
        }
        if (getPresenter().isUnderage()
                && CapabilityGuard.INSTANCE.isRestricted(CapabilityRequest.Global.INSTANCE)) {
            // A restricted underage user is sent to the limit page and the panel closes through
            // onRefresh.
            RouteUtils.openUrl(getContext(), SchemeUrls.capabilityLimitUrl());
            onRefresh();
            return;
        }
        CapabilityGuard.INSTANCE.check(new CapabilityRequest.Scene(GiftEntryType.GIFT_PANEL),
                new CapabilityCallback() {
                    @Override
                    public void onAllowed() {
                        onSendGiftClick(getPresenter().getReceiverUid());
                    }
                });
        if (goods instanceof DataBackpackItem) {
            Map<String, String> map = new HashMap<>(6);
            map.put("goodtype", String.valueOf(((DataBackpackItem) goods).getSubItemType()));
            if (nobleBuyButton.getText() != null) {
                map.put("guizutype", NobleTypeResolver.getNobleType(nobleBuyButton.getText().toString()));
            }
            map.put("goodid", String.valueOf(goods.getId()));
            if (getPresenter() != null) {
                map.put("tabId", String.valueOf(getPresenter().getTabId()));
            }
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "bagsshipinguizu_click", "default", "1", map, null);
        }
    }

    private void showLockDrawDialog(DataLockDrawCard data) {
        if (getContext() == null) {
            AppLogger.common(logTag, "context is null");
            return;
        }
        if (data == null) {
            AppLogger.common(logTag, "data is null");
            return;
        }
        // The receiver's name and avatar head the dialog when one is known; otherwise the title is
        // hidden.
        DataLogin receiver = getReceiveUser();
        UnlockGiftAvatarDialog commonUseDialog = new UnlockGiftAvatarDialog(getContext());
        if (receiver != null) {
            commonUseDialog.setTitle(receiver.getNickname());
            commonUseDialog.setUserData(receiver, false);
        } else {
            commonUseDialog.hideTitleView();
        }

        String msg = data.getUnlockDesc();
        commonUseDialog.setMsgGravity(Gravity.START)
                .setMessge(msg)
                .setConfirmBtnText(R.string.live_i_know)
                .justShowConfirmBtn()
                .show();
        // Reported with the tarot id as the gift id.
        trackUnlockGift(BTN_UNLOCK_TYPE_GIFT_DRAW_CARD, data.getTarotId());
    }

    private void showLimitTimeDialog(DataUnlockGift dataUnlockGift) {
        if (getContext() == null) {
            AppLogger.common(logTag, "context is null");
            return;
        }
        if (dataUnlockGift == null) {
            AppLogger.common(logTag, "data is null");
            return;
        }
        new CommonUseDialog(getContext()).setTitleTextBold(true)
                .setMessge(dataUnlockGift.getDesc())
                .setConfirmBtnText(R.string.live_i_know)
                .setTitleIntRes(R.string.gift_send_limit_time_how_get_permission)
                .justShowConfirmBtn()
                .show();
        logUnlockClick(BTN_UNLOCK_GIFT_TYPE4_LEVEL);
    }

    private void showLevelLimitDialog(int type, int level) {
        if (getContext() == null) {
            AppLogger.common(logTag, "context is null");
            return;
        }
        String msg = StringResUtil.getFormattedString(R.string.gift_unlock_level_notice, level);
        new CommonUseDialog(getContext())
                .setMessge(msg)
                .setConfirmBtnText(R.string.live_i_know)
                .hideTitleView()
                .justShowConfirmBtn()
                .show();
        logUnlockClick(type);
    }

    private void showUnlockGiftDialog(int type, DataUnlockGift dataUnlockGift) {
        if (dataUnlockGift == null) {
            AppLogger.common(logTag, "data is null");
            return;
        }
        if (getContext() == null) {
            AppLogger.common(logTag, "context is null");
            return;
        }
        // Remaining sends before unlock. Example: threshold 10, count 3 gives 7; a result of zero
        // or less is only logged and still shown.
        long hasSendCount = dataUnlockGift.getThreshold() - dataUnlockGift.getCount();
        if (hasSendCount <= 0) {
            AppLogger.common(logTag, "threshold:" + dataUnlockGift.getThreshold() + " hasSendCount:" + dataUnlockGift.getCount());
        }
        // Types other than anchor and user show no dialog but are still tracked below.
        if (type == BTN_UNLOCK_GIFT_TYPE1_ANCHOR) {
            DataLogin receiver = getReceiveUser();
            UnlockGiftAvatarDialog commonUseDialog = new UnlockGiftAvatarDialog(getContext());
            if (receiver != null) {
                commonUseDialog.setTitle(receiver.getNickname());
                commonUseDialog.setUserData(receiver, false);
            } else {
                commonUseDialog.hideTitleView();
            }
            String msg = StringResUtil.getFormattedString(R.string.gift_unlock_anchor_notice,
                    hasSendCount, dataUnlockGift.getRelationGoodName(), dataUnlockGift.getGoodName());
            commonUseDialog.setMsgGravity(Gravity.START)
                    .setMessge(msg)
                    .setConfirmBtnText(R.string.live_i_know)
                    .justShowConfirmBtn()
                    .show();
        } else if (type == BTN_UNLOCK_GIFT_TYPE2_USER) {
            String msg = StringResUtil.getFormattedString(R.string.gift_unlock_user_notice,
                    hasSendCount, dataUnlockGift.getRelationGoodName(), dataUnlockGift.getGoodName());
            new CommonUseDialog(getContext())
                    .setMessge(msg)
                    .hideTitleView()
                    .setConfirmBtnText(R.string.live_i_know)
                    .justShowConfirmBtn()
                    .show();
        }
        logUnlockClick(type);
    }

    private void showCollectUnlockDialog(String gitName, DataGoodsCollectStyle giftStyles) {
        if (giftStyles == null) {
            AppLogger.common(logTag, "giftStyles is null");
            return;
        }
        if (getContext() == null) {
            AppLogger.common(logTag, "context is null");
            return;
        }
        DataLogin receiver = getReceiveUser();
        UnlockGiftAvatarDialog commonUseDialog = new UnlockGiftAvatarDialog(getContext());
        if (receiver != null) {
            commonUseDialog.setTitle(receiver.getNickname());
            commonUseDialog.setUserData(receiver, true);
        } else {
            commonUseDialog.hideTitleView();
        }
        String msg;
        // Common style shows the remaining count, clamped at 0. Example: unlock number 5 and 7
        // sent gives 0; 5 and 2 gives 3. Neither style leaves the message null.
        if (giftStyles.isCommonStyle()) {
            int leftCount = giftStyles.getUnlockNum() - giftStyles.getNum();
            int hasSendCount = leftCount < 0 ? 0 : leftCount;
            msg = StringResUtil.getFormattedString(R.string.gift_collect_unlock_common_style_notice,
                    gitName, hasSendCount, giftStyles.getStyleName());
        } else {
            msg = giftStyles.isCollectStyle()
                    ? StringResUtil.getFormattedString(R.string.gift_collect_unlock_collect_style_notice,
                    giftStyles.getStyleName()) : null;
        }
        commonUseDialog.setMsgGravity(Gravity.START)
                .setMessge(msg)
                .setConfirmBtnText(R.string.live_i_know)
                .justShowConfirmBtn()
                .show();
        logUnlockClick(BTN_UNLOCK_TYPE_GIFT_COLLECT);
    }

    protected void showPetUnlockDialog(DataPetUnlockGiftInfo data) {
        if (data == null) {
            return;
        }
        trackUnlockGift(BTN_UNLOCK_TYPE_GIFT_PET, data.getGoodsId());
    }

    /**
     * A gift id of 0 leaves giftid out of the report.
     */
    private void logUnlockClick(int type) {
        trackUnlockGift(type, 0L);
    }

    private void trackUnlockGift(int type, long giftId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("unlockgift_type", String.valueOf(type));
        if (giftId > 0L) {
            map.put("giftid", String.valueOf(giftId));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "default", "howunlockgift_click")
                .setType("1")
                .setExtraParams(map)
                .report();
    }

    /**
     * The first matching kind decides; goods marked as several kinds show only the earliest dialog
     * in this order.
     */
    private void handleUnlockGift(DataGoods goods) {
        if (goods == null || getPresenter() == null) {
            AppLogger.common(logTag, "unlock gift data goods is null");
            return;
        }
        if (goods.isCollectGiftGoods()) {
            showCollectUnlockDialog(goods.getName(), goods.getCurrentSelectStyle());
        } else if (goods.isDailyUnlockGift()) {
            DataUnlockGift unlockGiftData = getPresenter().findUnlockGift(goods.getId(), getPresenter().getReceiverUid());
            showUnlockGiftDialog(BTN_UNLOCK_GIFT_TYPE1_ANCHOR, unlockGiftData);
        } else if (goods.isAccumulateUnlockGift()) {
            DataUnlockGift unlockGiftData = getPresenter().findAccumulateUnlockGift(goods.getId());
            showUnlockGiftDialog(BTN_UNLOCK_GIFT_TYPE2_USER, unlockGiftData);
        } else if (goods.isLevelLimitGift()) {
            showLevelLimitDialog(BTN_UNLOCK_GIFT_TYPE3_LEVEL, goods.getLevel());
        } else if (goods.isPetGift()) {
            DataPetUnlockGiftInfo petUnlockGiftInfo = getPresenter().findPetUnlockGift(goods.getId(), getPresenter().getReceiverUid());
            // Here the pet case only reports the click. showPetUnlockDialog is protected, so a
            // subclass can add UI.
            showPetUnlockDialog(petUnlockGiftInfo);
        } else if (goods.isSenderLimitTimeGoods()) {
            showLimitTimeDialog(getPresenter().getLimitNumGiftData(goods.getId()));
        } else if (goods.isLockDrawCard()) {
            DataLockDrawCard drawCard = getPresenter().findLockDrawCard(goods.getItemId(), getPresenter().getReceiverUid());
            showLockDrawDialog(drawCard);
        }
    }

    /**
     * Gashapon goods always get the popup, with the presenter's default goods when they have no
     * combos; other goods get it only when custom combos are enabled.
     */
    private void onGiftNumClick() {
        DataGoods selected = getPresenter().getSelectedGoods();
        if (selected == null) return;
        if (selected.isGashaponType()) {
            List<DataComboInfo> comboList = selected.getComboInfoList();
            if (comboList == null || comboList.size() == 0) {
                selected = getPresenter().createDefaultGoods();
                showNumSelectPopup(selected);
                return;
            }
            showNumSelectPopup(selected);
            return;
        }
        if (!GiftPanelManager.getInstance().isCustomComboEnabled()) return;
        showNumSelectPopup(selected);
    }

    /**
     * The custom-count entry is offered only for non-gashapon goods with a positive id. The popup,
     * anchored at the bottom, is centred on the count label and its bottom sits 5 dp above the top
     * of the send group.
     */
    private void showNumSelectPopup(DataGoods selectedGoods) {
        if (getView() == null) return;

        GiftNumSelectView numSelectView = new GiftNumSelectView(getActivity());
        numSelectView.setChooseNumListener(this);
        boolean showCustom = !selectedGoods.isGashaponType() && selectedGoods.getId() > 0;
        numSelectView.setShowCustomNum(showCustom);
        numSelectView.setData(selectedGoods);

        numSelectPopup = new PopupWindow(numSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numSelectPopup.setContentView(numSelectView);
        numSelectPopup.setOutsideTouchable(false);
        numSelectPopup.setFocusable(true);

        int[] mLocateLocation = new int[2];
        giftNumText.getLocationInWindow(mLocateLocation);

        int[] btnSendState = new int[2];
        newSendGroup.getLocationInWindow(btnSendState);

        numSelectPopup.setAnimationStyle(R.style.pop_gift_num_list_animation);
        numSelectPopup.showAtLocation(giftNumText, Gravity.BOTTOM
                , mLocateLocation[0] + giftNumText.getWidth() / 2 - getView().getWidth() / 2
                , getView().getHeight() - btnSendState[1] + DensityUtils.dpToPx(getContext(), 5.0F));
    }

    /**
     * A combo number of 0 stands for custom input, which closes the popup and opens the input bar;
     * any other number becomes the presenter's count and the label shows the presenter's value.
     */
    @Override
    public void onNumChosen(DataComboInfo comboInfo, String mNumString) {
        if (comboInfo.getNumber() == 0) {
            if (numSelectPopup != null && numSelectPopup.isShowing()) {
                numSelectPopup.dismiss();
            }
            showNumInput(mNumString);
        } else {
            getPresenter().setGiftNum2(comboInfo.getNumber());
            giftNumText.setText(String.valueOf(getPresenter().getGiftNum()));
            if (numSelectPopup != null && numSelectPopup.isShowing()) {
                numSelectPopup.dismiss();
            }
        }
    }

    /**
     * Hides the empty view if one exists, then rebuilds the tabs from the presenter.
     */
    @Override
    public void clearSelection() {
        setButtonsEnabled(false, true);
        initGiftTabs();
    }

    /**
     * Shows only the noble buy button with the first text; when the charge is in gold the second
     * text appears as info and the send area is hidden again, with a gold button look.
     */
    @Override
    public void onLoginRequired(DataLogin author, String btnText1, String btnText2, boolean chargeByGold) {
        showNobleDisabledStyle();
        nobleBuyButton.setText(btnText1);
        sendArea.setVisibility(View.VISIBLE);

        newSendGroup.setVisibility(View.GONE);
        sendGiftButton.setVisibility(View.GONE);
        ViewUtils.hide(giftStatusButton);
        nobleGuardInfoText.setVisibility(View.GONE);

        if (chargeByGold) {
            nobleGuardInfoText.setText(btnText2);
            nobleGuardInfoText.setVisibility(View.VISIBLE);
            sendArea.setVisibility(View.GONE);
            nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gift_color_6D4B0A));
            nobleBuyButton.setBackgroundResource(R.drawable.gift_rect_80f6d097_c100);
        }
    }

    @Override
    public void onRefresh() {
        dismissAllowingStateLoss();
    }

    /**
     * Both texts pass through VipTextHelper before display, and backpack items report a show event
     * with their type and noble kind.
     */
    @Override
    public void showGiftDetail(String buttonText, String hasPrice) {
        showNobleDisabledStyle();
        nobleGuardInfoText.setText(VipTextHelper.replaceVipWithNoble(hasPrice));
        nobleBuyButton.setText(VipTextHelper.replaceVipWithNoble(buttonText));

        DataGoods goods = getPresenter().getSelectedGoods();
        if (goods instanceof DataBackpackItem) {
            Map<String, String> map = new HashMap<>(6);
            map.put("goodtype", String.valueOf(((DataBackpackItem) goods).getSubItemType()));
            map.put("guizutype", NobleTypeResolver.getNobleType(buttonText));
            map.put("goodid", String.valueOf(goods.getId()));
            if (getPresenter() != null) {
                map.put("tabId", String.valueOf(getPresenter().getTabId()));
            }
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "bagsshipinguizu_show", "default", "3", map, null);
        }
    }

    /**
     * The false status tag makes interceptTrafficCard skip the warm-up panel for clicks on this
     * button.
     */
    @Override
    public void showNobleDisabled(String detail, String btnString) {
        ViewUtils.hide(sendArea);
        if (nobleGuardInfoText != null) {
            nobleGuardInfoText.setText(detail);
            nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
            ViewUtils.show(nobleGuardInfoText);
        }
        ViewUtils.hide(giftTipIcon);
        if (nobleBuyButton != null) {
            nobleBuyButton.setText(btnString);
            nobleBuyButton.setTag(R.id.gift_panel_bottom_btn_status, Boolean.FALSE);
            nobleBuyButton.setTextColor(ContextCompat.getColor(context, R.color.color_4DFFFFFF));
            nobleBuyButton.setBackgroundResource(R.drawable.gift_rect_4dff8383_c100);
            ViewUtils.show(nobleBuyButton);
        }
        ViewUtils.show(nobleGuardArea);
    }

    /**
     * Controls the empty/error view, inflated from its stub only when first shown. Clickable picks
     * the retry text and lets the icon and text retry through onClick; otherwise it shows the
     * empty text.
     */
    @Override
    public void setButtonsEnabled(boolean show, boolean clickable) {

        if (isDestoryed() || !isAdded()) return;
        setLoadingVisible(false);
        if (!show && emptyView == null) return;

        if (emptyViewStub != null && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        if (emptyView == null) return;

        ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
        TextView errorMessage = emptyView.findViewById(R.id.error_tv);

        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        errorMessage.setText(clickable ? R.string.gift_data_error_retry_text : R.string.gift_data_empty_text);

        errorIcon.setOnClickListener(this);
        errorMessage.setOnClickListener(this);

        errorIcon.setClickable(clickable);
        errorMessage.setClickable(clickable);
    }

    /**
     * The stub is inflated once and then dropped; hiding before anything was ever shown does
     * nothing.
     */
    private void setLoadingVisible(boolean show) {
        if (!show && loadingView == null) return;
        if (loadingViewStub != null && loadingView == null) {
            loadingView = loadingViewStub.inflate();
            if (loadingView != null) {
                loadingImageView = loadingView.findViewById(R.id.iv_gift_loading);
            }
            loadingViewStub = null;
        }
        if (loadingImageView == null) return;
        if (loadingView == null) return;

        // The loading image is expected to hold an AnimationDrawable, started and stopped with the
        // view.
        AnimationDrawable drawable = (AnimationDrawable) loadingImageView.getDrawable();
        if (show) {
            if (drawable != null && !drawable.isRunning()) {
                drawable.start();
            }
            loadingView.setVisibility(View.VISIBLE);
        } else {
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The status button replaces both send buttons; its tag records whether the goods are
     * unlocked, which interceptTrafficCard reads on click, and colours follow the same flag.
     */
    @Override
    public void showPayNotice(String keyStr, boolean unlocked) {
        refreshGiftList();
        ViewUtils.hide(newSendGroup);
        ViewUtils.hide(sendGiftButton);

        if (giftStatusButton != null) {
            giftStatusButton.setTag(R.id.gift_panel_bottom_btn_status, unlocked);
            giftStatusButton.setText(keyStr);
            int color = unlocked ? R.color.color_FFFFFF : R.color.color_4DFFFFFF;
            giftStatusButton.setTextColor(ContextCompat.getColor(context, color));

            int btnRes = unlocked ? R.drawable.selector_drawable_pressed_pink_btn_c100 :
                    R.drawable.gift_rect_4dff8383_c100;

            giftStatusButton.setBackgroundResource(btnRes);
            ViewUtils.show(giftStatusButton);
        }

        ViewUtils.show(sendArea);
    }

    /**
     * Single send button with the given text; the alternate group and status button are hidden.
     */
    @Override
    public void showTitle(String buttonText) {
        refreshGiftList();
        newSendGroup.setVisibility(View.GONE);
        ViewUtils.hide(giftStatusButton);

        sendGiftButton.setVisibility(View.VISIBLE);
        sendGiftButton.setText(buttonText);
    }

    /**
     * Alternate send group with the given string; the single send button and status button are
     * hidden.
     */
    @Override
    public void showMessageRes(@StringRes int keyId) {
        refreshGiftList();
        sendGiftButton.setVisibility(View.GONE);
        ViewUtils.hide(giftStatusButton);

        sendGiftAltButton.setText(getString(keyId));
        newSendGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshGiftList() {
        // Switches the bottom bar from the noble area back to the send area; when the noble area
        // is already gone, nothing is touched.
        if (nobleGuardArea.getVisibility() == View.GONE) return;
        nobleGuardArea.setVisibility(View.GONE);
        nobleGuardInfoText.setVisibility(View.GONE);
        nobleBuyButton.setVisibility(View.GONE);
        sendArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPanel() {
        // The pet popup is re-enabled before closing.
        setPetPopupEnabled(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void onCountChanged(int lastLockedIndex, int operation) {
        if (getPresenter() != null) {
            getPresenter().refreshTab(lastLockedIndex, operation);
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        BackpackGiftFragment backpackGiftFragment = getBackpackFragment();
        if (backpackGiftFragment != null) {
            backpackGiftFragment.removeGoodsForTab(pageIndex);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Page id of the host activity, which is cast to BaseActivity.
     */
    @Override
    public String getGiftSource() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        return baseActivity != null ? baseActivity.getCurrentPageId() : null;
    }

    @Override
    public void showConfirmDialog(String buttonText, String hasBalanceText, boolean unlocked) {
        // Active buy button with the two texts; the flag is passed on to the presenter.
        showNobleBuyButton();
        nobleGuardInfoText.setText(buttonText);
        nobleBuyButton.setText(hasBalanceText);
        if (getPresenter() != null) {
            getPresenter().setButtonsEnabled(unlocked);
        }
    }

    /**
     * Opens the big card for the content through the operation listener, closing the panel first
     * in phone landscape; sourceType is 2 for panel id 1, else 9. Without a listener nothing
     * happens.
     */
    @Override
    public void setContentId(long contentId) {
        if (giftOperationListener != null) {
            if (isPhoneLandscape()) {
                dismissPanel();
            }
            DataBigCardParam dataBigCardParam = new DataBigCardParam();
            dataBigCardParam.receiveId = getReceiveId();
            if (getPresenter() != null) {
                dataBigCardParam.sourceType = getPresenter().getPanelId() == 1 ? 2 : 9;
            }
            giftOperationListener.onGiftCardClick(0L, contentId, 1, dataBigCardParam);
        }
    }

    // Shows an animated finger pointing at the send button
    @Override
    public void onPanelDismissed() {
        if (getContext() == null) return;
        // The guide is added only while the send area is showing.
        if (sendArea != null && sendArea.getVisibility() != View.VISIBLE) {
            AppLogger.common(logTag, "only  send button show Finger Guide ");
            return;
        }
        if (fingerGuideView == null) {
            fingerGuideView = new ImageView(getContext());
        }
        fingerGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gift_icon_finger_location_gift_positon));

        ConstraintLayout.LayoutParams fingerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fingerParams.topToTop = 0;
        fingerParams.bottomToBottom = 0;
        fingerParams.rightMargin = DisplayUtils.dpToPxInt(4);
        // Anchored beside whichever send button is visible; with neither, only its vertical
        // constraints apply.
        if (newSendGroup != null && newSendGroup.getVisibility() == View.VISIBLE && sendGiftAltButton != null) {
            fingerParams.endToStart = sendGiftAltButton.getId();
        } else if (sendGiftButton != null && sendGiftButton.getVisibility() == View.VISIBLE) {
            fingerParams.endToStart = sendGiftButton.getId();
        }
        if (fingerGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fingerGuideView.getParent()).removeView(fingerGuideView);
        }
        if (sendArea != null) {
            sendArea.addView(fingerGuideView, fingerParams);
        }
        int dx = DisplayUtils.dpToPxInt(10);
        if (fingerAnimator == null) {
            float offset = dx;
            // Keyframes 0, dx, 0, dx, 0, 0, 0 are spread evenly over 950 ms: two 10 dp nudges in
            // the first two thirds, then a pause; it repeats until removeFingerGuide or onDestroy
            // cancels it.
            fingerAnimator = ObjectAnimator.ofFloat(fingerGuideView, "translationX", 0, offset, 0, offset, 0, 0, 0);
            fingerAnimator.setDuration(950);
            fingerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        fingerAnimator.setTarget(fingerGuideView);
        fingerAnimator.start();
        AppLogger.common(logTag, "add finger guide view");
    }

    /**
     * The view is dropped so the next guide builds a new one; the animator is kept and retargeted
     * in onPanelDismissed.
     */
    public void removeFingerGuide() {
        if (fingerAnimator != null && fingerAnimator.isRunning()) {
            fingerAnimator.cancel();
        }
        if (fingerGuideView != null && fingerGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fingerGuideView.getParent()).removeView(fingerGuideView);
            fingerGuideView = null;
            AppLogger.common(logTag, "remove finger guide view");
        }
    }

    @Override
    public void setGiftCount(int num) {
        giftNumText.setText(String.valueOf(num));
    }

    /**
     * Shows the low-balance dialog. Confirm opens the charge page with the account gold clamped at
     * 0, sets the reporter's sub-scene by the presenter's from type, passes the total price as
     * transaction id, hands the order creator to the presenter and closes the panel; cancel only
     * tracks.
     */
    @Override
    public void setGiftPrice(long totalPrice) {
        Map<String, String> extras = new HashMap<>(2);
        extras.put("windowType", "3");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "show_window_doublecheck", "default", "3", extras, null);
        new CommonUseDialog(getActivity())
                .setTitle(getString(R.string.gift_tv_balance_low_title))
                .setMessge(R.string.gift_tv_balance_low_content)
                .setConfirmBtnText(R.string.gift_tv_balance_low_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();
                        if (accountGold < 0) {
                            accountGold = 0;
                        }
                        int fromType = getPresenter().getFromType();
                        if (fromType == 103) {
                            ConsumeReporter.getInstance().setSubScene("200");
                        } else if (fromType == 104) {
                            ConsumeReporter.getInstance().setSubScene("201");
                        } else if (fromType == 107) {
                            ConsumeReporter.getInstance().setSubScene("202");
                        } else {
                            ConsumeReporter.getInstance().setSubScene("105");
                        }
                        ConsumeReporter.getInstance().setTransactionId(totalPrice);
                        RouteUtils.openUrl(getActivity(), SchemeUrls.chargeUrl(accountGold, 1));

                        Map<String, String> extras = new HashMap<>(4);
                        extras.put("windowType", "3");
                        extras.put("buttonType", "9");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", extras, null);

                        getPresenter().setupOrderCreator(giftOrderCreator);
                        dismissPanel();
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                Map<String, String> extras = new HashMap<>(2);
                extras.put("windowType", "3");
                extras.put("buttonType", "10");
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", extras, null);
            }
        })
                .show();

    }

    /**
     * Any dialog already showing is dismissed and replaced. Confirm sets panel type 4 and runs
     * refreshBalance, which selects that tab and leaves the backpack.
     */
    @Override
    public void showGiftNotEnoughDialog() {
        if (isAdded() && getActivity() != null) {
            if (notEnoughDialog != null && notEnoughDialog.isShowing()) {
                notEnoughDialog.dismiss();
            }
            Map<String, String> extras = new HashMap<>(2);
            extras.put("windowType", "5");
            GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "show_window_doublecheck", "default", "3", extras, null);
            notEnoughDialog = new CommonUseDialog(getContext());
            notEnoughDialog.hideTitleView();
            notEnoughDialog.setMessge(StringResUtil.getString(R.string.gift_gift_not_enough));
            notEnoughDialog.setCancelBtnText(StringResUtil.getString(R.string.gift_4g_download_model_warning_cancel));
            notEnoughDialog.setConfirmBtnText(StringResUtil.getString(R.string.gift_go_gashapon));
            notEnoughDialog.setCloseBtnVisibility(View.VISIBLE);
            notEnoughDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    Map<String, String> extras = new HashMap<>(2);
                    extras.put("windowType", "5");
                    extras.put("buttonType", "10");
                    GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", extras, null);
                }
            });
            notEnoughDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    getPresenter().setPanelType(4);
                    refreshBalance();
                    Map<String, String> extras = new HashMap<>(2);
                    extras.put("windowType", "5");
                    extras.put("buttonType", "9");
                    GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow", "default", "3", extras, null);
                }
            });
            notEnoughDialog.show();
        }
    }

    /**
     * The target is the url-decoded activity_url query parameter; a missing parameter fails the
     * decode and lands in the catch, which only logs. The web dialog is created once and shown
     * again on later calls.
     */
    public void showGiftInfoDialog(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            Uri curUri = Uri.parse(url);
            String activityUrl = URLDecoder.decode(curUri.getQueryParameter("activity_url"), "utf-8");
            if (!TextUtils.isEmpty(activityUrl) && getPresenter() != null
                    && getPresenter().getUpperBusinessPresenter() != null) {
                FragmentManager fm = getPresenter().getUpperBusinessPresenter().getFragmentManager();
                if (fm != null) {
                    if (webViewDialog == null) {
                        webViewDialog = WebViewDialog.newInstance(activityUrl, getPresenter().getPanelId() == 1);
                    }
                    webViewDialog.show(fm);
                }
            }
        } catch (Exception e) {
            AppLogger.crash(logTag + "jumpGiftOperateDialog url = " + url, e);
            e.printStackTrace();
        }
    }

    /**
     * Until the user confirms with "no remind" checked, each success shows the dialog; after that
     * only a toast. Confirming clears the field, so the next success builds a new dialog.
     */
    private void showGiftPropOpenTip() {
        if (getContext() == null) return;
        if (!BackpackManager.getSharedInstance().isOpenPropSuccessDialogShown()) {
            if (propOpenSuccessDialog == null) {
                propOpenSuccessDialog = new CommonDialog(getContext());
                propOpenSuccessDialog.setTitle(R.string.gift_prop_open_success_tip_title);
                propOpenSuccessDialog.setMessageText(R.string.gift_prop_open_success_tip_text).setTitleBold(true).showCheckBoxText(R.string.gift_no_remind).showConfirmButton().setCheckedConfirmListener(new CommonDialog.OnCheckedConfirmListener() {
                    @Override
                    public void onCheckedConfirm(View view, boolean check) {
                        if (check) {
                            BackpackManager.getSharedInstance().markOpenPropSuccessDialogShown();
                        }
                        propOpenSuccessDialog = null;
                    }
                });
            }
            if (!propOpenSuccessDialog.isShowing()) {
                propOpenSuccessDialog.show();
            }
        } else {
            showToast(R.string.gift_prop_open_success_tip_toast);
        }
    }

    /**
     * Every page created so far resets its gift state.
     */
    @Override
    public void resetGiftState() {
        if (giftFragments == null) {
            return;
        }
        int count = giftFragments.size();
        for (int i = 0; i < count; i++) {
            GiftContainerFragment fragment = giftFragments.valueAt(i);
            if (fragment != null) fragment.resetGiftState();
        }
    }

    /**
     * Formats the value with the gold-coin plural into the remaining-balance text;
     * onBalanceUpdated passes the gold balance.
     */
    @Override
    public void setRoomId(long roomId) {
        if (isDetached() || !isAdded()) return;

        String umpValue = PluralUtils.getQuantityStringLong(getContext(),
                R.plurals.gold_coin, roomId, NumberFormatUtil.format(roomId));

        remainText.setText(umpValue);
    }

    /**
     * Formats the value with the noble gold-coin plural into the noble balance text;
     * onBalanceUpdated passes the noble balance.
     */
    @Override
    public void setUserId(long userID) {
        if (isDetached() || !isAdded()) return;

        String sdValue = PluralUtils.getQuantityStringLong(getContext(),
                R.plurals.gift_noble_gold_coin, userID, NumberFormatUtil.format(userID));

        nobleRemainText.setText(sdValue);
    }

    /**
     * Stores total and normal balance in the presenter, then shows gold and noble balance.
     */
    @Override
    public void onBalanceUpdated(long totalBalance, long goldBalance, long nobleBalance) {
        getPresenter().setTotalBalance(totalBalance);
        getPresenter().setNormalBalance(goldBalance);
        setRoomId(goldBalance);
        setUserId(nobleBalance);
    }

    /**
     * Called per finished request with a tab id and backpack sub-tab id. With no applied tabs the
     * tabs are built; changed tabs (other size or content) are rebuilt and a backpack result
     * applied; unchanged tabs update only that tab. Example: cached [1, 2, 5], new [1, 2, 5], code
     * 3 gives updateGiftPanel(3).
     */
    @Override
    public void updateCountdown(int code, int subCode) {
        if (!isAdded() || isDestoryed()) return;
        AppLogger.common(logTag, "load api data finish,tabId:" + code + " subTabId:" + subCode);
        setButtonsEnabled(false, true);

        DataPanelTabList dataPanelTabList = getPresenter().getPanelTabList();
        List<DataPanelTab> tabsDataNew = dataPanelTabList != null ? dataPanelTabList.getTabs() : null;
        if (tabsDataNew == null) {
            AppLogger.common(logTag, "tabsDataNew is null , return ");
            return;
        }
        if (cachedTabList == null || cachedTabList.size() == 0) {
            AppLogger.common(logTag, "cache data is not exist, go initTabAndVp2 api");
            initGiftTabs();
        } else if (cachedTabList.size() != tabsDataNew.size() ||
                !cachedTabList.containsAll(tabsDataNew)) {
            AppLogger.common(logTag, "old tab data differ new tab data");
            initGiftTabs();
            if (code == 5) {
                updateBackpackPanel(subCode);
            }
        } else {
            if (code == 5) {
                updateBackpackPanel(subCode);
            } else {
                updateGiftPanel(code);
            }
        }
    }

    /**
     * Like updateGiftPanel but first selects the tab's goods in the presenter and refreshes the
     * bottom bar.
     */
    @Override
    public void setTabCount(int tabId) {
        GiftContainerFragment containerFragment = findGiftFragment(tabId);
        if (containerFragment == null) {
            AppLogger.common(logTag, "containerFragment == null");
            return;
        }
        DataGoodsListNew dataList = getPresenter().getGoodsListNew(tabId);
        if (dataList == null) {
            AppLogger.common(logTag, "dataList == null");
            return;
        }
        BaseGiftPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.setSelectedGoodsByTab(tabId);
        }
        setReceiverType(tabId);
        containerFragment.setSelectable(isNewerVersion(dataList));
        containerFragment.updateData(dataList);
        updatePetPopup(dataList);
    }

    /**
     * The presenter has stored the receivers' collect styles: the list is drawn again with them.
     */
    @Override
    public void refreshCollectGiftStyles() {
        refreshGiftList();
    }

    /**
     * On a gift tab the presenter refetches; on the backpack the fragment requests the given
     * sub-tab.
     */
    @Override
    public void reloadTab(int tabId) {
        if (getPresenter().getTabId() != 5) {
            getPresenter().queryGoodsListData(tabId, BaseGiftPresenter.BehaviorType.CHECK_TAB_PAGE);
        } else {
            BackpackGiftFragment backpackGiftFragment = getBackpackFragment();
            if (backpackGiftFragment != null) {
                backpackGiftFragment.requestGoodsForTab(tabId);
            }
        }
    }

    /**
     * The backpack opens through its button; a gift tab is selected by its tag, and an unknown id
     * does nothing.
     */
    @Override
    public void selectTab(int tabId) {
        if (tabId == 5) {
            if (backpackTabButton != null) {
                backpackTabButton.performClick();
            }
        } else {
            if (giftTabLayout != null && giftTabLayout.getTabCount() > 0) {
                int count = giftTabLayout.getTabCount();
                for (int index = 0; index < count; index++) {
                    TabLayout.Tab tab = giftTabLayout.getTabAt(index);
                    if (tab != null && tab.getTag() instanceof Integer && (int) tab.getTag() == tabId) {
                        tab.select();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Type 1 opens the receiver's present map through the operation listener; other types open a
     * non-empty jump url. The panel closes in every case.
     */
    @Override
    public void onJumpUrlClick(DataLogin receiver, DataGiftJumpUrlResp jumpUrlResp) {
        if (jumpUrlResp != null) {
            getPresenter().reportJumpOperate(getPresenter().getTabId(), jumpUrlResp);
            if (jumpUrlResp.getType() == 1) {
                if (giftOperationListener != null && receiver != null) {
                    giftOperationListener.onGiftPresentMap(receiver.getId(), receiver, String.valueOf(getPresenter().getTabId()));
                }
            } else if (!TextUtils.isEmpty(jumpUrlResp.getJumpUrl())) {
                WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), jumpUrlResp.getJumpUrl(), false, "",
                        getPresenter().getRootFromPageHash());
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void startDrawCard(DrawCardParam param) {
        if (param == null) {
            AppLogger.common(logTag, "drawCardParam is null");
            return;
        }
        if (getPresenter() == null) {
            AppLogger.common(logTag, "onDrawCardClick getPresenter is null");
            return;
        }
        // Underage users cannot start a draw with a positive price.
        if (getPresenter().isUnderage() && param.price > 0.0) {
            ToastUtils.showRes(R.string.underage_ban_consumption);
            return;
        }
        GiftTrackHelper.getInstance().setSourceId(getTrackParams(true));
        getPresenter().onDrawCardParam(param);
        dismissAllowingStateLoss();
    }

    @Override
    public List<DataLogin> getReceiveUsers() {
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getLoginList();
    }

    @Override
    public BackpackCallbackAdapter getPageListener() {
        return backpackEventListener;
    }

    public void setGashaponListener(OnClickGoGashaponListener gashaponListener) {
        this.gashaponListener = gashaponListener;
    }

    @Override
    public OnClickGoGashaponListener getGashaponListener() {
        return gashaponListener;
    }

    @Override
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Returns the backpack sub-tab id, not a position.
     */
    @Override
    public int getCurrentTabIndex() {
        return selectBackpackSubIndex;
    }

    /**
     * Asks the backpack fragment, if any, to query all its sub-tabs again.
     */
    @Override
    public void setPanelLoading(boolean refresh) {
        if (getBackpackFragment() != null) {
            getBackpackFragment().requestAllTabsGoods(refresh);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap outside the panel first closes the open input bar and only a later tap closes the
        // panel.
        if (id == R.id.view_gift_panel_root) {
            if (sendAreaView != null && sendAreaView.getVisibility() == View.VISIBLE) {
                toggleNumInput(false);
                sendAreaView.setVisibility(View.GONE);
                return;
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.cl_charge_area) {
            ConsumeReporter.getInstance().setSubScene("104");
            long balance = ServiceHub.getInstance().getAccountService().getAccountGold();

            RouteUtils.openUrl(getContext(), SchemeUrls.chargeUrl(balance, 1));
            GiftTrackHelper.getInstance().trackEvent(this, getContext(), "click_recharge_intouweiwindow", "pay_gold",
                    "1", null, null);
        } else if (id == R.id.tv_gift_num) {
            onGiftNumClick();
        } else if (id == R.id.iv_backpack_back || id == R.id.iv_backpack) {
            refreshBalance();
        } else if (id == R.id.error_icon || id == R.id.error_tv) {
            setLoadingVisible(true);
            getPresenter().queryGiftPanelAllData();
        }
    }

    public void setGiftOrderCreator(IGiftOrderCreator creator) {
        giftOrderCreator = creator;
    }

    @Override
    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    public void setOnGiftOperationListener(OnGiftOperationListener giftOperationListener) {
        this.giftOperationListener = giftOperationListener;
    }

    @Override
    public OnGiftOperationListener getOperationListener() {
        return this.giftOperationListener;
    }

    /**
     * Caps the typed count at getMaxGiftNum. Example: max 99, typing 150 rewrites the text to "99"
     * with the cursor at the end; the rewrite calls this method again with 99. Text that does not
     * parse, such as a number beyond int range, is cleared; the send label turns red only for a
     * nonzero count.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            sendTextView.setTextColor(getResources().getColor(R.color.gray_hint));
        } else {
            try {
                int num = Integer.parseInt(editable.toString());
                int maxNum = getMaxGiftNum();
                if (num > maxNum) {
                    String mNumString = String.valueOf(maxNum);
                    numInputEditText.setText(mNumString);
                    numInputEditText.setSelection(mNumString.length());
                }
                if (num != 0) {
                    sendTextView.setTextColor(getResources().getColor(R.color.color_common_red));
                } else {
                    sendTextView.setTextColor(getResources().getColor(R.color.gray_hint));
                }
            } catch (Exception notNum) {
                numInputEditText.setText("");
                sendTextView.setTextColor(getResources().getColor(R.color.gray_hint));
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Starts from the panel's combo maximum; a goods limit of -1 or less allows 1, 0 keeps the
     * panel maximum, a positive limit replaces it. Example: limit 20 gives 20, limit 0 with panel
     * maximum 9999 gives 9999.
     */
    private int getMaxGiftNum() {
        int maxNum = GiftPanelManager.getInstance().getMaxComboCount(getPresenter().getPanelId());
        if (getPresenter() == null) {
            return maxNum;
        }
        DataGoods goods = getPresenter().getSelectedGoods();
        if (goods != null) {
            int giftNumLimit = goods.getGiftNumLimit();
            if (giftNumLimit <= -1) {
                maxNum = 1;
            } else if (giftNumLimit != 0) {
                maxNum = giftNumLimit;
            }
        }
        return maxNum;
    }

    /**
     * Resets the input with a hint showing the maximum, re-adds this watcher once by removing it
     * first, and opens the keyboard 100 ms later through toggleNumInput.
     */
    private void showNumInput(String mNumString) {
        if (getView() == null) {
            return;
        }
        if (sendAreaView != null) {
            sendAreaView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mNumString)) {
            sendTextView.setText(mNumString);
        }
        int maxNum = getMaxGiftNum();
        numInputEditText.setHint(String.format(ResourceUtils.getString(R.string.gift_max_num_input_use_hint), maxNum));
        numInputEditText.setText("");
        numInputEditText.setHintTextColor(getResources().getColor(R.color.gray_hint));
        numInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        numInputEditText.removeTextChangedListener(this);
        numInputEditText.addTextChangedListener(this);
        numInputEditText.requestFocus();
        numInputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleNumInput(true);
            }
        }, 100);
    }

    /**
     * Returns -1 when the backpack has no sub-tabs or the first is null.
     */
    private int getBackpackFirstSubTabId() {
        List<DataSubPanelTab> backPackTabList = getPresenter().getSubTabs(5);
        if (backPackTabList != null && backPackTabList.size() > 0) {
            DataSubPanelTab backPackFirstTab = backPackTabList.get(0);
            if (backPackFirstTab != null) {
                return backPackFirstTab.getId();
            }
        }
        return -1;
    }

    /**
     * Shows or hides the page's error view and always ends its loading state.
     */
    @Override
    public void setGiftCountAndEnabled(int tabId, boolean enabled) {
        GiftContainerFragment containerFragment = findGiftFragment(tabId);
        if (containerFragment != null) {
            containerFragment.showErrorView(enabled);
            containerFragment.showLoading(false);
        }
    }

    @Override
    public void onGoodsSelected(DataGoods goods, boolean canBuy) {
        if (getPresenter() != null) {
            getPresenter().isGiftUnlocked(goods, canBuy);
        }
    }

    /**
     * Choosing the located gift shows the finger guide on the send button.
     */
    @Override
    public void onLocatedGiftSelected() {
        onPanelDismissed();
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        getPresenter().putSendGiftState(map);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        getPresenter().fillReportParams(map);
    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> map) {
        if (map == null) {
            return;
        }
        getPresenter().fillGiftReportParams(map);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Recorded before anything else so lists fetched while the panel builds count as newer.
        createTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.EdgeToEdgeFragmentDialog);
    }

    /**
     * Order matters: context, inflater and tab id first; the order creator reports to the
     * presenter; views are found before style and listeners use them; data loads once the loading
     * stub exists; EventBus registration last.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_base_gift_panel_fragment, container, false);
        EdgeToEdgeKt.applyEdgeInsets(view);
        context = getActivity();
        layoutInflater = inflater;
        // The static tab id from the last panel decides whether the backpack opens first.
        isDefaultBackpack = defaultCheckId == 5;
        getPresenter().setTabId(defaultCheckId);
        currentTabId = defaultCheckId;

        if (giftOrderCreator != null) {
            giftOrderCreator.clearRecordGiftParams();
            giftOrderCreator.setCreateGiftOrderResultCallback((GiftOrderCreateListener) getPresenter());
        }

        initView(view);
        applyPanelStyle();
        bindClickListeners();
        initPresenterData(getArguments());
        EventBusHelper.register(this);
        return view;
    }

    /**
     * Makes the dialog window full screen with no dim, then sizes the panel: full height minus
     * status bar in phone landscape, else 500 dp, with a 10 dp right margin on tablets; width is
     * half the capped width in phone landscape, else all of it. The centre area is the panel
     * height minus 81 dp. Example: 500 dp at density 3 is 1500 px, minus 243 gives 1257 px.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null || activity == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0f);

        ViewGroup.LayoutParams containerParams = panelContainer.getLayoutParams();
        int panelHeight;
        if (isPhoneLandscape()) {
            panelHeight = DensityUtils.getScreenHeight(getContext()) - DensityUtils.getStatusBarHeight(getContext());
        } else {
            panelHeight = DensityUtils.dpToPx(getContext(), 500.0F);
            if (DeviceUtils.isTabletDevice2(getContext())
                    && containerParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) containerParams).rightMargin = DensityUtils.dpToPx(getContext(), 10.0F);
            }
        }
        int cappedWidth = DialogSizeUtils.getCappedWidth(getContext());
        containerParams.height = panelHeight;
        int tabHeight = panelHeight - DensityUtils.dpToPx(getContext(), 81.0F);
        if (isPhoneLandscape()) {
            containerParams.width = cappedWidth / 2;
        } else {
            containerParams.width = cappedWidth;
        }
        panelContainer.setLayoutParams(containerParams);

        rootLayout.findViewById(R.id.fl_center_container).getLayoutParams().height = tabHeight;
    }

    /**
     * Panels with a style recolour the charge, balance, send, arrow and count views; a null style
     * leaves the layout's defaults.
     */
    private void applyPanelStyle() {
        panelStyle = getPanelStyleConfig();
        if (panelStyle != null) {
            chargeText.setTextColor(ResourceUtils.getColor(panelStyle.getColorRes()));
            chargeText.setBackground(ResourceUtils.getDrawable(panelStyle.getRectRes()));

            remainText.setTextColor(ResourceUtils.getColor(panelStyle.getColorRes()));
            sendGiftButton.setBackground(ResourceUtils.getDrawable(panelStyle.getPressedBtnRes()));

            arrowIcon.setBackground(ResourceUtils.getDrawable(panelStyle.getArrowRes()));
            sendGiftAltButton.setBackground(ResourceUtils.getDrawable(panelStyle.getSendBtnRes()));
            giftNumText.setBackground(ResourceUtils.getDrawable(panelStyle.getNumBgRes()));
        }
    }

    /**
     * Re-enables the pet popup, unregisters from EventBus, stops animations and drops their
     * listeners, detaches the order creator's callback, clears presenter caches and detaches the
     * tab mediator and page callback before the base destroy.
     */
    @Override
    public void onDestroy() {
        AppLogger.common(logTag, "gift panel on destroy");
        setPetPopupEnabled(true);
        EventBusHelper.unregister(this);

        if (fingerAnimator != null && fingerAnimator.isRunning()) {
            fingerAnimator.cancel();
            fingerAnimator.removeAllListeners();
        }
        if (backpackAnimator != null) {
            backpackAnimator.cancel();
            backpackAnimator.removeAllListeners();
            backpackAnimator = null;
        }
        if (giftOrderCreator != null) {
            giftOrderCreator.setCreateGiftOrderResultCallback(null);
            giftOrderCreator = null;
        }

        if (giftImageAnimation != null) {
            giftImageAnimation.cancel();
            giftImageAnimation.setAnimationListener(null);
            giftImageAnimation = null;
        }
        giftOperationListener = null;

        if (getPresenter() != null) {
            getPresenter().clearCaches();
        }
        GiftSelectedPositionUtils.release();

        if (tabMediator != null) {
            tabMediator.detach();
        }
        if (giftViewPager != null) {
            giftViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }

        super.onDestroy();
    }

    /**
     * Re-enables the pet popup, removes the compound-animation fragment from a host that is not
     * finishing, and tells the operation listener the panel closed.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        setPetPopupEnabled(true);
        super.onDismiss(dialog);
        if (getActivity() != null && !getActivity().isFinishing()) {
            JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(getActivity().getSupportFragmentManager(), "CompoundAnimFragment");
        }
        if (giftOperationListener != null) {
            giftOperationListener.onGiftFragmentDismiss();
        }
    }

    protected boolean isFullScreenPanel() {
        return true;
    }

    protected boolean isTransparentPanel() {
        return true;
    }

    @Override
    public void onDrawCardUnlocked(long drawCardId) {
        if (getPresenter() != null) {
            getPresenter().onDrawCardUnlocked(drawCardId);
        }
    }

    /**
     * Balance changes elsewhere make the presenter reload the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        getPresenter().refreshBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateBackpackAcAfterGachaEvent event) {
        // After a gacha the remembered backpack sub-tab is queried again and results come back
        // through backpackEventListener.
        if (event != null) {
            BackpackManager.getSharedInstance().queryGoodsListRefresh(getPageName(), getPresenter().getPanelId(), getPresenter().getAnchorId(),
                    getPresenter().getContentId(), selectBackpackSubIndex,
                    backpackEventListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePanelEvent event) {
        dismissPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomStateEvent event) {
        if (event != null) {
            int type = event.type;
            // Closing or hiding the panel from room state both close it.
            if (type == RoomStateEvent.TYPE_PANEL_CLOSE || type == RoomStateEvent.TYPE_PANEL_HIDE) {
                dismissPanel();
            }
        }
    }

    /**
     * Receives backpack and manager callbacks; most report a gift_send_status event, success with
     * 1 and failure with 2 plus error type and message.
     */
    private final BackpackCallbackAdapter backpackEventListener = new BackpackCallbackAdapter() {

        @Override
        public void compoundGiftSuccess(DataCompoundBackpackGift data) {
            super.compoundGiftSuccess(data);
            // Updates only while attached: the fragment gets the result, all backpack tabs reload
            // and the waiting dialog closes.
            if (isAdded() && !isDetached()) {
                Map<String, String> extras = new HashMap<>(2);
                extras.put("send_status", "1");
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", extras);

                BackpackGiftFragment backpackFragment = getBackpackFragment();
                if (backpackFragment != null) {
                    backpackFragment.onCompoundGiftSuccess(data);
                }

                setPanelLoading(true);
                dismissWaitingDialogIfShowing();
            }
        }

        @Override
        public void compoundGiftFail(Throwable throwable) {
            super.compoundGiftFail(throwable);
            dismissWaitingDialogIfShowing();

            Map<String, String> extras = new HashMap<>(4);
            extras.put("send_status", "2");
            extras.put("erro_type", "1");
            extras.put("erro_msg", throwable.getMessage());
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
        }

        @Override
        public void queryGiftsFail(int tabId, Throwable throwable) {
            super.queryGiftsFail(tabId, throwable);
            BackpackGiftFragment backpackFragment = getBackpackFragment();
            if (backpackFragment != null) {
                backpackFragment.updateTabEmptyState(tabId);
            }
        }

        @Override
        public void queryGiftsSuccess(int tabId, boolean cached, DataGoodsListNew data) {
            super.queryGiftsSuccess(tabId, cached, data);
            // Results for a detached or destroyed panel, or with no data, are dropped.
            if (!isAdded()) {
                return;
            }
            if (isDestoryed() || data == null) return;
            BackpackGiftFragment backpackFragment = getBackpackFragment();
            if (backpackFragment != null) {
                backpackFragment.updateBackpackTabGoods(tabId, cached, data);
            }
            updatePetPopup(data);
        }

        @Override
        public void usePropSuccess() {
            super.usePropSuccess();
            setPanelLoading(true);
            Map<String, String> extras = new HashMap<>(2);
            extras.put("send_status", "1");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
            DataGoods selectedGoods = getPresenter().getSelectedGoods();
            if (selectedGoods instanceof DataBackpackItem) {
                Map<String, String> extra = new HashMap<>(6);
                extra.put("goodtype", String.valueOf(((DataBackpackItem) selectedGoods).getSubItemType()));
                extra.put("goodid", String.valueOf(selectedGoods.getId()));
                if (getPresenter() != null) {
                    extra.put("tabId", String.valueOf(getPresenter().getTabId()));
                }
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "bagsshipinkaiqi_click",
                        "default", "1", extra, null);
            }
        }

        @Override
        public void usePropSuccess(BarrageText barrageText) {
            super.usePropSuccess(barrageText);
            BaseGiftPanelFragment.this.dismiss();
            Map<String, String> extras = new HashMap<>(2);
            extras.put("send_status", "1");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
        }

        @Override
        public void usePKPropSuccess(DataPKPropDetail data) {
            // PK props of types 15 and 29 are posted as an interact-prop event; the panel closes
            // for every PK prop.
            if (data.getType() == 15 || data.getType() == 29) {
                EventBusHelper.postAsync(new UseInteractPropEvent(data));
                AppLogger.common(logTag, "send pk prop success\uff08not execute IM msg\uff09");
            }
            BaseGiftPanelFragment.this.dismiss();
            Map<String, String> extras = new HashMap<>(2);
            extras.put("send_status", "1");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
        }

        @Override
        public void usePropFail(String errorMsg) {
            super.usePropFail(errorMsg);
            Map<String, String> extras = new HashMap<>(4);
            extras.put("send_status", "2");
            extras.put("erro_type", "1");
            extras.put("erro_msg", errorMsg);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
        }

        @Override
        public void onGiftPanelLabClick(int type, DataLogin receiver, DataGiftJumpUrlResp jumpUrlResp) {
            if (jumpUrlResp != null) {
                getPresenter().reportJumpOperate(type, jumpUrlResp);
                if (jumpUrlResp.getType() == 1) {
                    if (giftOperationListener != null && receiver != null) {
                        giftOperationListener.onGiftPresentMap(receiver.getId(), receiver, String.valueOf(getPresenter().getTabId()));
                    }
                } else {
                    if (!TextUtils.isEmpty(jumpUrlResp.getJumpUrl())) {
                        WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(),
                                jumpUrlResp.getJumpUrl(), false, "", getPresenter().getRootFromPageHash());
                    }
                }
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onShowOpenPropSuccessHint() {
            if (isDetached()) {
                return;
            }
            showGiftPropOpenTip();
        }

        @Override
        public void backpackTabScrollToGiftTab(boolean scrollToLeft) {
            // Returns to the last gift tab by setting it as panel type before refreshBalance
            // selects it and slides the backpack out.
            if (isBackpackAnimating()) return;
            if (giftTabList != null && giftTabList.size() > 0) {
                int lastPosition = giftTabList.size() - 1;
                DataPanelTab lastTab = giftTabList.get(lastPosition);
                if (lastTab != null) {
                    getPresenter().setPanelType(lastTab.getId());
                }
            }
            refreshBalance();
        }

        @Override
        public void backpackGachaGoSuccess(DataBackpackGachagoList gachagoList, DataGoods selectedGoods,
                                           double totalPrice, int giftNum, long presentId, long userId) {
            if (getActivity() == null || getPresenter() == null) return;
            AppLogger.common(logTag, "backpackGachaGoSuccess() totalBalance : " + getPresenter().getTotalBalance() + ", totalPrice : " + totalPrice);
            // The new balance is total minus price, truncated. Example: 1000 minus 120.5 gives
            // 879.
            long totalBalance = (long) (getPresenter().getTotalBalance() - totalPrice);
            getPresenter().setTotalBalance(totalBalance);
            GiftPanelManager.getInstance().updateTotalBalance(totalBalance);

            if (isPhoneLandscape()) {
                rotateScreen();
            }
            sendGachaGift(gachagoList, selectedGoods, giftNum, presentId, userId);
            if (selectedGoods != null) {
                GiftPanelManager.getInstance().updateDrawCardNumber(selectedGoods.getId(), giftNum);
            }
            Map<String, String> extras = new HashMap<>(2);
            extras.put("send_status", "1");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
        }

        @Override
        public void backpackGachaGoFail(String errorMsg) {
            super.backpackGachaGoFail(errorMsg);
            AppLogger.common(logTag, "backpackGachaGoFail() errorMsg: " + errorMsg);
            Map<String, String> extras = new HashMap<>(4);
            extras.put("send_status", "2");
            extras.put("erro_type", "1");
            extras.put("erro_msg", errorMsg);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
        }

        @Override
        public void gachaGoBalanceNotEnough() {
            Map<String, String> extras = new HashMap<>(2);
            extras.put("send_status", "2");
            extras.put("erro_type", "6");
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", extras);
            // A short balance opens the presenter's buy confirmation with the gacha message.
            getPresenter().showBuyConfirmDialog(getString(R.string.gift_member_gacha_notify_msg));
        }
    };

    private void setPetPopupEnabled(boolean enabled) {
        if (petPopupManager != null) {
            petPopupManager.setEnabled(enabled);
        }
    }

    @NonNull
    private GiftPetPopupLayer getOrCreatePetPopup() {
        if (petPopupManager == null) {
            // The popup layer asks this panel whether the phone is landscape and reports each
            // shown popup back through showPetPopupLayer.
            petPopupManager = new GiftPetPopupLayer(rootLayout, petPopupLayer, new GiftPetPopupLayer.LandscapeChecker() {
                @Override
                public boolean isLandscape() {
                    return isPhoneLandscape();
                }
            }, new GiftPetPopupLayer.PopupShowReporter() {
                @Override
                public void report(@NonNull DataPetPopupLayerResp data) {
                    showPetPopupLayer(data);
                }
            });
        }
        return petPopupManager;
    }

    private void updatePetPopup(@Nullable DataGoodsListNew goodsList) {
        // Needs the goods list, both layout views and a pet popup in the list; any missing skips
        // the popup.
        if (goodsList == null || rootLayout == null || petPopupLayer == null) return;
        if (goodsList.getPetPopupLayerResp() == null) {
            return;
        }
        getOrCreatePetPopup().tryShow(goodsList.getPetPopupLayerResp());
    }

    private void showPetPopupLayer(@NonNull DataPetPopupLayerResp data) {
        if (getPresenter() != null) {
            getPresenter().reportPetGuide(data);
        }
    }

}
