/*
 * Shows the user's backpack items in a grid, together with a receiver list, an explain and log
 * bar, a scrolling item introduction and a jump label with a one-time decoration tip. newInstance
 * packs the arguments into a Bundle. onCreateViewExecute then runs initView, bindListeners and
 * initData in that order, and initData hands the Bundle to the presenter before anything reads the
 * tab id or flags from it. Item clicks come back through onItemClick, which either claims
 * unclaimed items through BackpackManager or updates the selection, receiver list, explain bar and
 * introduction. Gift card data goes from requestGiftCardInfo to the presenter and back into
 * showGiftCardInfo, which caches it in GiftPanelManager and rebinds the label. initData reads the
 * fields set by setGiftItems, setReceivers and setJumpResp, so those setters take effect on first
 * display only if they are called before the view is created.
 */
package com.solrino.gift.page.backpack;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config7.UrlConfig;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import account.ServiceHub;
import account.UserSession;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnclaimedInfo;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.gift.adapter.BackpackAdapter;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.event.UpdateBackpackAcAfterGachaEvent;
import com.solrino.gift.guide.BackPackGuideManager;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.BackpackDrawCardListener;
import com.solrino.gift.listener.GiftCollectListener;
import com.solrino.gift.listener.GiftPanelActionListener;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.manager.data.DataClaimedInfo;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.gift.panel.GiftPanelListener;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.gift.view.GiftPanelExplainLogView;
import com.solrino.gift.view.GiftPanelLabelView;
import com.solrino.gift.view.GiftPresentMapView;
import com.solrino.gift.view.GiftScrollIntroduceView;
import com.solrino.gift.view.GiftUserListView;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.annotation.ColorRes;

import track.analytics.GiftTrackHelper;

/**
 * 背包礼物布局
 */
public class BackpackLayoutFragment extends BaseMVPFragment<BackpackPresenter> implements BackpackView, View.OnClickListener, GiftCollectListener, GiftPanelActionListener {

    public static final String LOG_TAG = "BackpackLayoutFragment";

    /**
     * Passed as the first argument of BackpackManager.claimGift when a clicked item still has
     * unclaimed pieces.
     */
    public static final String ANALYTICS_TAG = "Android_BackpackLayoutFragment";

    /**
     * 礼物面板id
     */
    public static final String KEY_GIFT_PANEL_ID = "gift_panel_id";
    /**
     * 礼物面板tab pos
     */
    public static final String KEY_GIFT_TAB_ID = "gift_tab_id";
    /**
     * 面板颜色
     */
    public static final String KEY_THEME_COLOR_ID = "theme_color_id";
    /**
     * 礼物面板是否横屏
     */
    public static final String KEY_IS_LANDSCAPE = "is_landscape";

    /**
     * 面板来源页面的hashcode
     */
    public static final String KEY_ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";

    /**
     * 图鉴提醒
     */
    public static final String KEY_FEED_TIPS = "feed_tips";

    /**
     * 是否显示接收人的通知
     */
    public static final String KEY_IS_SHOW_RECEIVER_NOTICE = "is_show_receiver_notice";

    /**
     * 主播id
     */
    public static final String KEY_ANCHOR_ID = "anchor_id";

    //具体礼物列表
    private List<DataBackpackItem> giftItems;

    //接收礼物的用户数据
    private List<DataLogin> receivers;

    //图鉴提示语
    private String tips;

    //礼物面板小标签数据
    private DataGiftJumpUrlResp jumpResp;

    //礼物面板监听
    private GiftPanelListener panelListener;

    private RecyclerView giftRecyclerView;
    /**
     * The span count is GiftConfig.GIFT_lIST_LINE_SIZE. initView gives items of adapter view type
     * 2 the full span, and scrollToGiftItem divides positions by the same span count to find rows.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Created in initData, so it is null until the view exists. setSelectable, setGiftItemsAndTips
     * and getSelectedPosition all check for that.
     */
    private BackpackAdapter giftAdapter;

    /**
     * Holds exactly one entry, the logged-in account, filled by setAccountReceiver. After
     * switchReceiverList runs, one of these two lists is VISIBLE and the other INVISIBLE.
     */
    protected GiftUserListView userListView;
    /**
     * Holds the receivers passed in through setReceivers. Selecting an entry here also changes the
     * presenter's receiver and notifies panelListener.
     */
    protected GiftUserListView giverListView;

    /**
     * Inflated lazily from emptyViewStub the first time the empty state has to be shown, and null
     * until then.
     */
    private View emptyView;
    private ViewStub emptyViewStub;
    private FrameLayout listContainer;
    private RelativeLayout introduceParent; //小标签布局父容器
    private FrameLayout jumpParent; //面板标签布局父容器
    /**
     * The decoration tip views are added straight into this ConstraintLayout and positioned by
     * view ids.
     */
    private ConstraintLayout rootLayout;

    //装扮说明气泡
    private static final String DECORATION_TIP_PREF_KEY = "PrefsGiftModuleDecorationTip";
    /**
     * Written under DECORATION_TIP_PREF_KEY once the tip has been shown. Any other stored value,
     * including the default "0", means the tip is shown again on the next type 3 label.
     */
    private static final String DECORATION_TIP_SHOWN_VALUE = "1";
    /**
     * The dp sizes are converted with DensityUtils.dpToPx. The sp text size goes to
     * TextView.setTextSize, which reads a bare number as sp.
     */
    private static final int DECORATION_TIP_WIDTH_DP = 210;
    private static final int DECORATION_TIP_HEIGHT_DP = 43;
    private static final int DECORATION_TIP_RIGHT_MARGIN_DP = 12;
    private static final int DECORATION_TIP_PADDING_LEFT_DP = 14;
    private static final int DECORATION_TIP_PADDING_RIGHT_DP = 22;
    private static final int DECORATION_TIP_TEXT_SIZE_SP = 13;
    private static final int DECORATION_TRIANGLE_MARGIN_DP = 34;

    /**
     * These three views are created together in addDecorationTip and are removed and set to null
     * together in removeDecorationTip. A non-null value therefore means the tip is on screen.
     */
    private TextView decorationTipView;
    private ImageView decorationCloseView;
    private ImageView decorationTriangleView;
    /**
     * Its content depends on the static BaseGiftPanelFragment.selectBackpackSubIndex, not only on
     * the selected item; see updateExplainLog.
     */
    private GiftPanelExplainLogView explainLogView;

    //礼物操作回调
    public OnGiftOperationListener giftOperationListener;
    /**
     * 礼物操作回调
     */
    public void setOnGiftOperationListener(OnGiftOperationListener giftOperationListener) {
        this.giftOperationListener = giftOperationListener;
    }

    /**
     * 更新礼物面板标签数据
     */
    private void updateGiftPanelLabelData() {
        // 根据当前可见的用户列表取选中的接收人
        DataLogin mCurrentReceiverInfo = null;
        // Checks the user list first and then the giver list. Only a VISIBLE list counts, so an
        // INVISIBLE list's selection is ignored.
        if (userListView.getVisibility() == View.VISIBLE) {
            mCurrentReceiverInfo = userListView.getCurrentReceiverInfo();
        } else if (giverListView.getVisibility() == View.VISIBLE) {
            mCurrentReceiverInfo = giverListView.getCurrentReceiverInfo();
        }
        // With no selected receiver there is nothing to bind, so the label keeps its current
        // state.
        if (mCurrentReceiverInfo == null) {
            AppLogger.common(LOG_TAG, "addGiftPanelLabelData mCurrentReceiverInfo is null");
            return;
        }

        if (jumpParent != null) {
            // showGiftPanelLabel clears jumpParent before adding its single label view, so child 0
            // is the current label.
            if (jumpParent.getChildCount() > 0) {
                View view = jumpParent.getChildAt(0);
                setGiftPanelLabelViewData(view, mCurrentReceiverInfo);
            }
        }
    }

    /**
     * 清除展示标签
     */
    private void clearIntroduceView() {
        if (introduceParent != null) {
            // The cast relies on showGiftIntroduce adding nothing but GiftScrollIntroduceView
            // instances here. The view is recycled before it is detached.
            GiftScrollIntroduceView giftIntroduceView = (GiftScrollIntroduceView) introduceParent.getChildAt(0);
            if (giftIntroduceView != null) {
                giftIntroduceView.recycle();
            }
            introduceParent.removeAllViews();
        }
    }

    /**
     * Also removes the decoration tip, because that tip sits on top of the jump label being
     * cleared.
     */
    private void clearGiftJumpView() {
        if (jumpParent != null) {
            jumpParent.removeAllViews();
        }
        removeDecorationTip();
    }

    private void removeDecorationTip() {
        // All four references have to be non-null. Setting the views to null afterwards lets
        // addDecorationTip build a new tip later.
        if (decorationTipView != null && decorationCloseView != null
                && decorationTriangleView != null && rootLayout != null) {
            rootLayout.removeView(decorationTipView);
            rootLayout.removeView(decorationCloseView);
            rootLayout.removeView(decorationTriangleView);
            decorationTipView = null;
            decorationCloseView = null;
            decorationTriangleView = null;
        }
    }

    /**
     * 请求接收人礼物卡片数据
     */
    private void requestGiftCardInfo(long uid) {
        // Ignores non-positive uids, and does nothing when there is no presenter to send the
        // request.
        if (uid <= 0 || getPresenter() == null) {
            return;
        }
        // Gashapon-type panels never request gift cards, which matches showGiftPanelLabel showing
        // no map label for them.
        if (!GiftPanelManager.getInstance().isNotGashponType(getPresenter().getPanelId())){
            //扭蛋的不传
            return;
        }

        getPresenter().requestGiftCardInfo(uid);
    }

    private void bindListeners() {
        // Picking a giver updates the presenter's receiver, starts the gift card request and then
        // tells panelListener both the receiver and the current tab id, sent as the receiver type.
        giverListView.setOnReceiverItemClickListener(new GiftUserListView.OnReceiverItemClickListener() {
            @Override
            public void onReceiverSelected(DataLogin receiverInfo) {
                if (giverListView != null) {
                    long uid = receiverInfo.getId();
                    AppLogger.common(LOG_TAG, "mReceiverListView onItemClick = " + uid);
                    getPresenter().setReceiver(receiverInfo);
                    requestGiftCardInfo(uid);
                    if (panelListener != null) {
                        panelListener.setReceiveUser(receiverInfo);
                        panelListener.setReceiverType(getPresenter().getTabId());
                    }
                }
            }

            @Override
            public void onReceiverIdClicked(long uid) {
                if (giftOperationListener != null) {
                    giftOperationListener.onReceiverNoticeClicked(uid);
                }
            }
        });
        // Picking here only requests the gift card. The presenter's receiver and panelListener are
        // left unchanged.
        userListView.setOnReceiverItemClickListener(new GiftUserListView.OnReceiverItemClickListener() {
            @Override
            public void onReceiverSelected(DataLogin receiverInfo) {
                if (receiverInfo != null) {
                    long uid = receiverInfo.getId();
                    requestGiftCardInfo(uid);
                }
            }

            @Override
            public void onReceiverIdClicked(long uid) {
                if (giftOperationListener != null) {
                    giftOperationListener.onReceiverNoticeClicked(uid);
                }
            }
        });

        explainLogView.setBackpackExplainLogOnClickListener(new GiftPanelExplainLogView.ExplainLogListener() {
            @Override
            public void onHistoryClick() {
                // Opens the gashapon record for the current panel id and tracks a click with
                // buttonType "11".
                BackpackManager.getSharedInstance().showGashaponRecord(getActivity(), getPresenter().getPanelId());
                HashMap<String, String> params = new HashMap<>(2);
                String buttonType = "11";
                params.put("buttonType", buttonType);
                GiftTrackHelper.getInstance().trackEvent(BackpackLayoutFragment.this, getContext(),
                        "giftPanel_ruleAndlog_click", "default", "1", params, null);
            }

            @Override
            public void onEnergyHelpClick(View cover, String helpUrl) {
                BackpackManager.getSharedInstance().showDrawCardProgressTip(getActivity(), helpUrl, cover, rootLayout);
            }

            @Override
            public void onNoticeClick(View cover, String noticeUrl) {
                // The tracked buttonType depends on the static sub index: 504 gives 15, 507 gives
                // 17 and any other value gives 16. For example, sub index 505 falls through both
                // tests and reports "16".
                BackpackManager.getSharedInstance().showGashaponHelpBubble(getActivity(), noticeUrl, cover);
                HashMap<String, String> params = new HashMap<>(2);
                int selectBackpackSubIndex = BaseGiftPanelFragment.selectBackpackSubIndex;
                int buttonTypeInt = selectBackpackSubIndex == 504
                        ? 15 : selectBackpackSubIndex == 507 ? 17 : 16;
                String buttonType = String.valueOf(buttonTypeInt);
                params.put("buttonType", buttonType);
                GiftTrackHelper.getInstance().trackEvent(BackpackLayoutFragment.this, getContext(),
                        "giftPanel_ruleAndlog_click", "default", "1", params, null);
            }

            @Override
            public void onNoticeTypeClick(int noticeType) {
                // Opens the route URL that UrlConfig builds for the notice type and tracks
                // buttonType "12".
                String url = UrlConfig.getGachaIntroUrl(noticeType);
                RouteUtils.openRoute(getContext(), url, false);
                HashMap<String, String> params = new HashMap<>(2);
                String buttonType = "12";
                params.put("buttonType", buttonType);
                GiftTrackHelper.getInstance().trackEvent(BackpackLayoutFragment.this, getContext(),
                        "giftPanel_ruleAndlog_click", "default", "1", params, null);
            }
        });

        // Handed to BackpackManager.claimGift from onItemClick. Because it is built here, a claim
        // can only carry a callback after the view has been created.
        claimedGiftCallback = new BackpackCallbackAdapter() {
            @Override
            public void claimedGiftSuccess(DataClaimedInfo dataClaimedInfo) {
                // Drops the result if the fragment is detached or destroyed, or if there is no
                // adapter or list to update.
                if (!isAdded() || isDestoryed() || giftAdapter == null || dataClaimedInfo == null || giftItems == null || giftItems.isEmpty()) {
                    return;
                }
                //更新礼物数量
                EventBusHelper.postSticky(new UpdateBackpackAcAfterGachaEvent());
                final int size = giftItems.size();
                for (int i = 0; i < size; i++) {
                    DataBackpackItem dataBackpackItem = giftItems.get(i);
                    long goodsId = dataClaimedInfo.getGoodsId();
                    // Only the first item whose id equals the claimed goods id is updated.
                    if (goodsId == dataBackpackItem.getId()) {
                        int oldNum = dataBackpackItem.getNum();
                        int goodsNum = dataClaimedInfo.getGoodsNum();
                        // goodsNum replaces the count rather than being added to it. The entry
                        // receives the difference, the old count and the id: an old count of 3 and
                        // a goodsNum of 8 give a difference of 5.
                        dataBackpackItem.setNum(goodsNum);
                        // Clearing the unclaimed info means the next click on this item takes the
                        // normal selection path in onItemClick instead of claiming again.
                        dataBackpackItem.setUnclaimedInfo(null);
                        giftAdapter.updateItemAt(giftItems, i,new BackpackEntry(goodsNum - oldNum,oldNum,goodsId));
                        break;
                    }
                }
            }
        };
    }

    /**
     * 创建fragment
     * @param isLandscape         礼物面板是否是横屏显示。
     * @param rootFromPageHashcode 从哪个页面弹出的
     * @param showReceiverNotice  是否显示接收人旁边的icon
     * @param feedTips            图鉴提醒
     * @param anchorId            主播id
     */
    public static BackpackLayoutFragment newInstance(int panelId, int tabId, @ColorRes int themeColorId,
                                               boolean isLandscape, int rootFromPageHashcode,
                                               boolean showReceiverNotice, long anchorId, String feedTips) {
        // Every value goes into the arguments Bundle, which initData passes to the presenter's
        // readArguments. A fragment built with the plain constructor has no arguments for it to
        // read.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GIFT_PANEL_ID, panelId);
        bundle.putInt(KEY_GIFT_TAB_ID, tabId);
        bundle.putInt(KEY_THEME_COLOR_ID, themeColorId);
        bundle.putBoolean(KEY_IS_LANDSCAPE, isLandscape);
        bundle.putInt(KEY_ROOT_FROM_PAGE_HASHCODE, rootFromPageHashcode);
        bundle.putBoolean(KEY_IS_SHOW_RECEIVER_NOTICE, showReceiverNotice);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putString(KEY_FEED_TIPS, feedTips);
        BackpackLayoutFragment fragment = new BackpackLayoutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置礼物面板标签ui数据
     */
    private void setGiftPanelLabelViewData(View view, DataLogin mCurrentReceiverInfo) {
        if (mCurrentReceiverInfo == null) {
            AppLogger.common(LOG_TAG, "setGiftPanelLabelViewData mCurrentReceiverInfo is null");
            return;
        }
        // A GiftPresentMapView stays hidden until GiftPanelManager holds a gift card for this
        // receiver's id. showGiftCardInfo stores the card and calls back into this method through
        // updateGiftPanelLabelData.
        if (view instanceof GiftPresentMapView) {
            DataGiftCardResp dataGiftCardResp = GiftPanelManager.getInstance().getGiftCard(mCurrentReceiverInfo.getId());
            if (dataGiftCardResp == null) {
                AppLogger.common(LOG_TAG, "setGiftPanelLabelViewData dataGiftCardResp is null");
                return;
            }
            GiftPresentMapView mapView = (GiftPresentMapView) view;
            mapView.setData(mCurrentReceiverInfo, dataGiftCardResp);
            mapView.setVisibility(View.VISIBLE);
            // Reports the map label as shown with "1", after showGiftPanelLabel reported it with
            // "0" while it was still hidden.
            getPresenter().reportPanelLabShow(1, "", "1");
        } else if (view instanceof GiftPanelLabelView) {
            GiftPanelLabelView giftPanelLabelView = (GiftPanelLabelView) view;
            // A plain label only needs the receiver. It does not depend on gift card data.
            giftPanelLabelView.setCurrentReceiverInfo(mCurrentReceiverInfo);
        }
    }

    /**
     * 定位到指定礼物并展示背包引导
     */
    private void showGiftGuide() {
        if(giftItems == null || giftItems.isEmpty()){
            return;
        }
        final int count = giftItems.size();
        for (int i = 0; i < count; i++) {
            // Searches for the single item whose id is 61651 and stops after the first match.
            if (61651L == giftItems.get(i).getId()) {
                scrollToGiftItem(i);
                giftAdapter.setSelectedPosition(i);
                // The child index is the adapter position minus the first visible position. For
                // example, target 10 with first visible 8 gives child 2. A target that is not
                // attached yields null, and then no guide is shown.
                View child = gridLayoutManager.getChildAt(i - gridLayoutManager.findFirstVisibleItemPosition());
                GiftCollectListener listener = giftAdapter.buildImageOptions();
                if (child != null && listener != null) {
                    // Simulates a selecting click through the listener that the adapter returns,
                    // so the guide opens with the item already selected.
                    listener.onItemClick(child, i, true);
                    // The guide is anchored on the item view. Its first click listener clicks the
                    // anchor and resets the guide manager; the second restarts it.
                    BackPackGuideManager.getInstance().showGuideAtView(child, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BackPackGuideManager.getInstance().clickAnchor();
                            BackPackGuideManager.getInstance().reset();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BackPackGuideManager.getInstance().restart();
                        }
                    });
                }
                return;
            }
        }
    }

    /**
     * 是否还显示空状态的header
     */
    private void setEmptyViewVisible(boolean visible) {
        // getString and view inflation need an attached fragment, so nothing happens while
        // detached.
        if (!isAdded()) {
            return;
        }

        // Hiding needs no work while the stub has never been inflated, which avoids inflating it
        // just to set GONE.
        if (!visible && emptyView == null) {
            return;
        }

        if (emptyViewStub != null && emptyView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept. The tips text is
            // applied at this point only; changing tips later does not update an inflated view.
            emptyView = emptyViewStub.inflate();
            TextView tvTips = emptyView.findViewById(R.id.error_tv);
            if (!TextUtils.isEmpty(tips)) {
                tvTips.setText(tips);
            }
        }

        if (emptyView == null) {
            return;
        }

        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The list data is replaced only when receivers is non-empty, but the notice flag and the tips
     * are applied every time. Reads presenter values that readArguments has already filled.
     */
    private void updateGiverList() {
        if (getPresenter() == null) return;
        if (receivers != null && receivers.size() > 0) {
            giverListView.setData(receivers, getPresenter().getReceiver(),
                    getString(R.string.gift_send_to));
        }
        giverListView.setShowReceiverNotice(getPresenter().isShowReceiverNotice());
        giverListView.setTips(getPresenter().getFeedTips());
    }

    private void refreshUserLists() {
        // Only visible lists are refreshed. An INVISIBLE list is refreshed by switchReceiverList
        // when it is shown again.
        if (giverListView.getVisibility() == View.VISIBLE) {
            giverListView.refreshAdapter();
        }
        if (userListView.getVisibility() == View.VISIBLE) {
            userListView.refreshAdapter();
        }
    }

    /**
     * Returns early when there is no account service or no account. The single account entry is
     * both the list data and the selected entry.
     */
    private void setAccountReceiver() {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (userSession == null) return;
        DataLogin userInfo = userSession.getAccount();
        if (userInfo == null) return;
        List<DataLogin> receivers = new ArrayList<>();
        receivers.add(userInfo);
        userListView.setData(receivers, userInfo, getString(R.string.gift_user));
        userListView.setShowReceiverNotice(getPresenter().isShowReceiverNotice());
    }

    private void initData() {
        // readArguments has to run first, because every following call reads the tab id, panel id
        // or flags from the presenter.
        getPresenter().readArguments(getArguments());
        initReceiverData();
        updateReceiverVisibility(getPresenter().getSelectedItem());
        // With a null item, sub index 501 hides the explain bar and sub indexes 504 to 511 show
        // the cached notes.
        updateExplainLog(null);
        showGiftPanelLabel(jumpResp);
        giftAdapter = new BackpackAdapter(getContext(), giftItems, BackpackLayoutFragment.this, isPhoneLandscape());
        // Applies any value given to setSelectable before the adapter existed.
        giftAdapter.setPetMarkEnabled(selectable);
        giftRecyclerView.setAdapter(giftAdapter);
        // A null or empty list shows the empty view immediately.
        if (giftItems == null || giftItems.isEmpty()) {
            setEmptyViewVisible(true);
        }
    }

    private void initView(View contentView) {
        rootLayout = contentView.findViewById(R.id.view_gift_panel_root);
        explainLogView = contentView.findViewById(R.id.container_gift_panel_explain_log_layout);
        emptyViewStub = contentView.findViewById(R.id.vs_empty_layout);
        listContainer = contentView.findViewById(R.id.fl_list_container);
        userListView = contentView.findViewById(R.id.gift_user_list_view);
        giverListView = contentView.findViewById(R.id.gift_giver_list_view);
        View bottomMask = contentView.findViewById(R.id.bottom_mask);
        // Phones in landscape get 68 dp lists and a 42 dp mask. Everything else, tablets included
        // (isPhoneLandscape is false for them), gets 90 dp and 52 dp.
        if (!isPhoneLandscape()) {
            int listHeightInDp = 90;
            int bottomMaskHeight = 52;
            userListView.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), listHeightInDp);
            giverListView.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), listHeightInDp);
            bottomMask.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), bottomMaskHeight);
        } else {
            int listHeightInDp2 = 68;
            int bottomMaskHeight2 = 42;
            userListView.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), listHeightInDp2);
            giverListView.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), listHeightInDp2);
            bottomMask.getLayoutParams().height = DensityUtils.dpToPx(getActivity(), bottomMaskHeight2);
        }
        introduceParent = contentView.findViewById(R.id.gift_introduce_parent);
        jumpParent = contentView.findViewById(R.id.gift_jump_parent);

        giftRecyclerView = contentView.findViewById(R.id.rv_gift_list);
        gridLayoutManager = new GridLayoutManager(getContext(), GiftConfig.GIFT_lIST_LINE_SIZE);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为2的item独占一整行
                if (giftAdapter != null && giftAdapter.getItemViewType(position) == 2) {
                    return GiftConfig.GIFT_lIST_LINE_SIZE;
                }
                return 1;
            }
        });
        giftRecyclerView.setLayoutManager(gridLayoutManager);
        // Without an item animator, updates such as updateItemAt are drawn in place without change
        // animations.
        giftRecyclerView.setItemAnimator(null);
    }



    /**
     * The row height, including vertical margins, is measured from the first visible item on the
     * first scroll and then reused. A value of 0 means it has not been measured yet.
     */
    private int giftItemHeight = 0;

    /**
     * 跳转礼物到指定位置
     */
    public void scrollToGiftItem(int position) {
        if (giftRecyclerView == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() mRvGiftList is null, return");
            return;
        }

        if (gridLayoutManager == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() mLayoutManager is null, return");
            return;
        }

        final int count = gridLayoutManager.getItemCount();
        // The position is checked against the layout manager's item count. Out-of-range requests
        // are logged and ignored.
        if (position < 0 || position >= count) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() position error, position = " + position + ", count = " + count);
            return;
        }

        //算出firstView，再按行数滚动到目标位置
        int firstVisiblePos = gridLayoutManager.findFirstVisibleItemPosition();
        // This counts rows between the first visible item and the target as the difference of their
        // row indexes over the span count. For example, with a span count of 4, a first visible
        // position of 2 and a target of 13, 13 / 4 - 2 / 4 = 3 rows. A target above gives a negative
        // count. A non-positive span count gives 0 rows.
        int line = GiftConfig.GIFT_lIST_LINE_SIZE > 0 ? position / GiftConfig.GIFT_lIST_LINE_SIZE - firstVisiblePos / GiftConfig.GIFT_lIST_LINE_SIZE : 0;
        View firstVisibleView = gridLayoutManager.findViewByPosition(firstVisiblePos);
        // There is nothing to measure from when no item is laid out, for example on an empty or
        // not yet laid out list.
        if (firstVisibleView == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() firstVisibleView is null, return! firstVisiblePos " + firstVisiblePos);
            return;
        }
        if (giftItemHeight <= 0) {
            // For example, a measured height of 180 px with 10 px top and bottom margins caches
            // 200 px.
            giftItemHeight = firstVisibleView.getMeasuredHeight();
            ViewGroup.LayoutParams firstVisibleViewParams = firstVisibleView.getLayoutParams();
            if (firstVisibleViewParams instanceof ViewGroup.MarginLayoutParams) {
                int topMargin = ((ViewGroup.MarginLayoutParams) (firstVisibleViewParams)).topMargin;
                int bottomMargin = ((ViewGroup.MarginLayoutParams) (firstVisibleViewParams)).bottomMargin;
                giftItemHeight += topMargin + bottomMargin;
            }
        }

        // The scroll still goes ahead in this case, and it then moves only by the first visible
        // view's top offset.
        if (giftItemHeight <= 0) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() mGiftItemViewHeight <= 0, mGiftItemViewHeight = " + giftItemHeight);
        }

        // The distance is whole rows times the cached row height plus the first visible view's
        // top, which is zero or negative once that row is partly scrolled off. For example, a row
        // height of 200 px, two rows and a top of -50 give 200 * 2 - 50 = 350 px. A negative total
        // scrolls the list up.
        int toScrollDis = giftItemHeight * line + firstVisibleView.getTop();
        giftRecyclerView.scrollBy(0, toScrollDis); // 直接scroll By 很快

        //看是否要让他自动点击
        View rootView = gridLayoutManager.findViewByPosition(position);
        if (rootView == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() rootView is null, return! position " + position);
            return;
        }
        View giftViewBg = rootView.findViewById(R.id.iv_gift_item_bg);
        if (giftViewBg == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() giftViewBg is null, return! position " + position);
            return;
        }
        if (giftAdapter.getSelectedPosition() != position) {
            giftViewBg.performClick();
        }
    }

    /**
     * onItemClick and onItemLongClick return without doing anything while this is null.
     */
    private BackpackDrawCardListener backpackListener;

    public void setBackpackListener(BackpackDrawCardListener listener) {
        this.backpackListener = listener;
    }

    /**
     * @return 接收人或赠送人数据列表
     */
    @Override
    public List<DataLogin> getLoginList() {
        return receivers;
    }

    /**
     * Stored so that an adapter created later still receives the value through initData.
     */
    private boolean selectable = true; //默认可选中
    private BackpackCallback claimedGiftCallback;

    /**
     * 设置礼物是否可选中
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (giftAdapter != null) {
            giftAdapter.setPetMarkEnabled(selectable);
        }
    }

    /**
     * Only stores the list and does not touch an existing adapter. setGiftItemsAndTips refreshes
     * the visible list.
     */
    public void setGiftItems(List<DataBackpackItem> giftItems) {
        this.giftItems = giftItems;
    }


    @Override
    public void onItemClick(@NonNull View view, int position, boolean isSelected) {
        // The fields are copied into locals before the guard checks and uses them. Positions at or
        // beyond the list size are ignored.
        List<DataBackpackItem> giftItems = this.giftItems;
        BackpackDrawCardListener listener = backpackListener;
        if (listener == null || giftItems == null || giftItems.size() <= position) {
            return;
        }
        DataBackpackItem item = giftItems.get(position);
        if (item != null) {
            DataUnclaimedInfo dataUnclaimedInfo = item.getUnclaimedInfo();
            // An item with a positive unclaimed count is claimed instead of selected. The claim
            // passes the item id, that count and the presenter's anchor id, and the method returns
            // without any selection change or scroll.
            if (dataUnclaimedInfo != null && dataUnclaimedInfo.getNumber() > 0) {
                BackpackManager.getSharedInstance().claimGift(ANALYTICS_TAG, item.getId(), item.getUnclaimedInfo().getNumber(), getPresenter().getAnchorId(), claimedGiftCallback);
                return;
            }
        }

        // When checkBackpackItem returns false, the presenter's selection, the receiver list, the
        // explain bar and the introduction all follow the item. A null item also reaches this
        // call.
        if (!listener.checkBackpackItem(item, isSelected)) {
            getPresenter().setSelectedItem(item);
            updateReceiverVisibility(item);
            updateExplainLog(item);
            showGiftIntroduce(item, isSelected);
        }

        // Brings the item into view only when the click selected it.
        if (giftRecyclerView != null && isSelected) {
            giftRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Read only when the empty view is first inflated.
     */
    public void setTips(String mTips) {
        this.tips = mTips;
    }

    /**
     * 设置礼物面板小标签类型
     */
    public void setJumpResp(DataGiftJumpUrlResp jumpResp) {
        this.jumpResp = jumpResp;
    }

    public void setPanelListener(GiftPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * 背包数据从Fragment传递过来
     */
    public void setReceivers(List<DataLogin> receivers) {
        // Read by updateGiverList during initData, so it has to be set before the view is created
        // to appear on first display.
        this.receivers = receivers;
    }

    /**
     * 展示小标签并且设置隐藏
     */
    public void showGiftIntroduce(@Nullable DataBackpackItem item,
                                  boolean isSelected) {
        // Clears any previous introduction before the isSelected check, so a deselecting click
        // removes it. A new one is shown only when the item has both a name and a description.
        if (introduceParent == null || !isAdded() || item == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        clearIntroduceView();
        if (!isSelected) {
            return;
        }

        String giftName = item.getName();
        String giftDesc = item.getGoodsDesc();
        if (TextUtils.isEmpty(giftName) || TextUtils.isEmpty(giftDesc)) {
            return;
        }

        GiftScrollIntroduceView giftIntroduceView = new GiftScrollIntroduceView(getActivity());
        introduceParent.addView(giftIntroduceView);
        giftIntroduceView.setGiftInfo(item);
    }

    /**
     * 面板标签
     */
    public void showGiftPanelLabel(DataGiftJumpUrlResp jumpResp) {
        // Clearing first, which also removes the decoration tip, keeps exactly one label in
        // jumpParent. A null jumpResp or a detached fragment leaves jumpParent empty.
        clearGiftJumpView();
        if (!isAdded() || getContext() == null || jumpResp == null) {
            AppLogger.common(LOG_TAG, "showGiftPanelLabel is failure");
            return;
        }

        View labelView;
        Context context = getContext();
        if (jumpResp.getType() == 1) {
            // Returns after clearing, so gashapon panels show no type 1 label at all.
            if (!GiftPanelManager.getInstance().isNotGashponType(getPresenter().getPanelId())){
                //扭蛋的不展示跳转
                return;
            }
            GiftPresentMapView mapView = new GiftPresentMapView(context);
            labelView = mapView;
            mapView.setDataGiftJumpUrlResp(jumpResp);
            mapView.setOnClickCallBack(new GiftPresentMapView.PresentClickListener() {
                @Override
                public void onPresentClick(DataLogin receiverInfo, DataGiftJumpUrlResp jumpResp) {
                    if (jumpResp != null && jumpResp.getType() == 1) {
                        getPresenter().reportPanelLabClick(getPresenter().getTabId(), jumpResp);
                        if (giftOperationListener != null && receiverInfo != null) {
                            giftOperationListener.onGiftPresentMap(receiverInfo.getId(), receiverInfo, String.valueOf(getPresenter().getTabId()));
                        }
                    }
                    dismissGiftFragment();
                }
            });
            // Stays GONE until setGiftPanelLabelViewData finds cached gift card data for the
            // selected receiver.
            mapView.setVisibility(View.GONE);
            getPresenter().reportPanelLabShow(1, "", "0");
        } else {
            GiftPanelLabelView giftPanelLabelView = new GiftPanelLabelView(context);
            labelView = giftPanelLabelView;
            giftPanelLabelView.setData(jumpResp);
            giftPanelLabelView.setOnClickCallBack(new GiftPanelLabelView.LabelClickListener() {
                @Override
                public void onLabelClick(DataLogin receiverInfo, DataGiftJumpUrlResp jumpResp) {
                    // Nothing is opened when the jump URL is empty, but the panel is still
                    // dismissed.
                    if (jumpResp != null && !TextUtils.isEmpty(jumpResp.getJumpUrl())) {
                        if (jumpResp.getType() == 3) {
                            // A true result from the login check dismisses the panel and skips
                            // both the tracking and the URL.
                            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())){
                                dismissGiftFragment();
                                return;
                            }
                            String entertype = "1";
                            HashMap<String, String> params = new HashMap<>(4);
                            // watchType is 1 when the presenter reports landscape and 0 otherwise.
                            String watchType = String.valueOf(getPresenter().isLandscape() ? 1 : 0);
                            params.put("entertype", entertype);
                            params.put("watchType", watchType);
                            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "zhuangbanenter_click")
                                    .setEventType("1")
                                    .setParams(params)
                                    .report();
                        }
                        getPresenter().reportPanelLabClick(getPresenter().getTabId(), jumpResp);
                        // Opens the URL and passes the hashcode of the root page the panel came
                        // from.
                        WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), jumpResp.getJumpUrl(), false, "", getPresenter().getRootFromPageHashcode());
                    }
                    dismissGiftFragment();
                }
            });

            getPresenter().reportPanelLabShow(jumpResp.getType(), jumpResp.getJumpUrl(),"1");
        }
        // labelView is set on both branches, so one view is always added here once the early
        // returns are passed.
        jumpParent.addView(labelView);

        // 首次进入展示标签显示的气泡
        if (jumpResp.getType() == 3 && !DECORATION_TIP_SHOWN_VALUE.equals(SharedPrefsUtils.get(getContext(), DECORATION_TIP_PREF_KEY, "0"))) {
            addDecorationTip();
            SharedPrefsUtils.put(getContext(), DECORATION_TIP_PREF_KEY, DECORATION_TIP_SHOWN_VALUE);
        }

        // 重新刷新一次标签里面的礼物卡片ui数据
        updateGiftPanelLabelData();
    }

    private void addDecorationTip() {
        if (getContext() == null) return;
        if (getContext().getResources() == null) {
            return;
        }
        // Any existing tip view blocks a second tip, so two tips cannot be stacked.
        if (decorationTipView != null || decorationCloseView != null || decorationTriangleView != null) {
            return;
        }
        decorationTipView = new TextView(getContext());
        // The ids are assigned because the constraints below refer to these views by id. The tip's
        // bottom is tied to the triangle's top, and the triangle's bottom is tied to the top of
        // gift_jump_parent.
        decorationTipView.setId(R.id.gift_panel_decoration_content);
        decorationTipView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                DensityUtils.dpToPx(getContext(), DECORATION_TIP_WIDTH_DP),
                DensityUtils.dpToPx(getContext(), DECORATION_TIP_HEIGHT_DP)
        );
        layoutParams.rightToRight = R.id.view_gift_panel_root;
        layoutParams.bottomToTop = R.id.gift_panel_decoration_triangle;
        layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), DECORATION_TIP_RIGHT_MARGIN_DP);

        decorationTipView.setBackgroundResource(R.drawable.rect_ffffff_c9);
        decorationTipView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
        decorationTipView.setPadding(
                DensityUtils.dpToPx(getContext(), DECORATION_TIP_PADDING_LEFT_DP), 0,
                DensityUtils.dpToPx(getContext(), DECORATION_TIP_PADDING_RIGHT_DP), 0);
        decorationTipView.setTextSize(DECORATION_TIP_TEXT_SIZE_SP);
        decorationTipView.setText(R.string.gift_decoration_tip);
        // Added to rootLayout, which initView is expected to have set.
        rootLayout.addView(decorationTipView, layoutParams);

        decorationCloseView = new ImageView(getContext());
        decorationCloseView.setId(R.id.gift_panel_decoration_close);
        // Clicks come back through onClick, which removes all three tip views.
        decorationCloseView.setOnClickListener(this);
        decorationCloseView.setImageResource(R.drawable.gift_refining_melt_question_close);
        ConstraintLayout.LayoutParams closeLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // Pins the close button to the tip's top-right corner.
        closeLayoutParams.rightToRight = R.id.gift_panel_decoration_content;
        closeLayoutParams.topToTop = R.id.gift_panel_decoration_content;
        rootLayout.addView(decorationCloseView, closeLayoutParams);

        decorationTriangleView = new ImageView(getContext());
        decorationTriangleView.setId(R.id.gift_panel_decoration_triangle);
        decorationTriangleView.setImageResource(R.drawable.gift_decoration_tip_triangle);
        ConstraintLayout.LayoutParams triangleLayoutParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
        triangleLayoutParams.rightToRight = R.id.view_gift_panel_root;
        // The triangle sits directly above the jump label container, with a right margin of
        // DECORATION_TRIANGLE_MARGIN_DP converted to px.
        triangleLayoutParams.bottomToTop = R.id.gift_jump_parent;
        triangleLayoutParams.rightMargin = DensityUtils.dpToPx(getContext(), DECORATION_TRIANGLE_MARGIN_DP);
        rootLayout.addView(decorationTriangleView, triangleLayoutParams);
    }





    @NonNull
    @Override
    protected BackpackPresenter createPresenter() {
        return new BackpackPresenter();
    }

    /**
     * 选中切换list
     */
    public void switchReceiverList(boolean isUserList) {
        // The container is made visible first. true shows giverListView and false shows
        // userListView, and the other list becomes INVISIBLE so it keeps its layout space.
        if (listContainer.getVisibility() != View.VISIBLE) {
            listContainer.setVisibility(View.VISIBLE);
        }
        if (isUserList) {
            // The refresh and the gift card request run only when the list changes from hidden to
            // visible. Repeated calls with the same argument trigger neither.
            if (giverListView.getVisibility() != View.VISIBLE) {
                giverListView.setVisibility(View.VISIBLE);
                giverListView.refreshAdapter();
                if (giverListView.getCurrentReceiverInfo() != null) {
                    requestGiftCardInfo(giverListView.getCurrentReceiverInfo().getUid());
                }
            }
            if (userListView.getVisibility() != View.INVISIBLE) {
                userListView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (giverListView.getVisibility() != View.INVISIBLE) {
                giverListView.setVisibility(View.INVISIBLE);
            }
            if (userListView.getVisibility() != View.VISIBLE) {
                userListView.setVisibility(View.VISIBLE);
                userListView.refreshAdapter();
                if (userListView.getCurrentReceiverInfo() != null) {
                    requestGiftCardInfo(userListView.getCurrentReceiverInfo().getUid());
                }
            }
        }
    }

    @Override
    public List<DataGoodsCollectStyle> getCollectStyles(long goodsId, long style) {
        // Returns null for every goods id and style.
        return null;
    }

    @Override
    public GridLayoutManager getGiftGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void refreshCollect(long collectGoodsId) {
        // Passes the unlocked goods id on to backpackListener when one is set.
        BackpackDrawCardListener listener = backpackListener;
        if (listener != null) {
            listener.onDrawCardUnlocked(collectGoodsId);
        }
    }

    @Override
    public DataLockDrawCard getLockDrawCardById(long mGoodsId) {
        BackpackDrawCardListener listener = backpackListener;
        // Looked up through backpackListener, and null when none is set.
        return listener != null ? listener.getLockDrawCard(mGoodsId) : null;
    }

    @Override
    public DataUnlockGift getUnlockGift(long mGoodsId) {
        // Returns null for every goods id.
        return null;
    }

    public boolean isPhoneLandscape() {
        // Returns false while detached and on tablets. Only the requested orientations LANDSCAPE
        // and SENSOR_LANDSCAPE count, so other landscape variants give false.
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return !DeviceUtils.isTabletDevice2(activity) && (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void startCompoundAnim(int position, DataBackpackItem dataBackpackItem) {
        // A null item or a negative position aborts. An index past the list end is rejected inside
        // scrollToGiftItem, but the fly animation is still requested.
        if (dataBackpackItem == null || position < 0) {
            AppLogger.common(LOG_TAG, "startCompoundGiftAnim() return");
            return;
        }

        if (getPresenter() != null) {
            scrollToGiftItem(position);
            getPresenter().showItemFlyAnimation(position, dataBackpackItem, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // The decoration close button is the only view that registers this listener.
        if (v.getId() == R.id.gift_panel_decoration_close) {
            removeDecorationTip();
        }
    }

    public int getSelectedPosition() {
        // Returns 0 while no adapter exists.
        return giftAdapter != null ? giftAdapter.getSelectedPosition() : 0;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: bindListeners needs the views from initView, and initData needs the
        // listeners and claimedGiftCallback from bindListeners.
        View mContentView = inflater.inflate(R.layout.layout_gift_fragment, container, false);
        initView(mContentView);
        bindListeners();
        initData();
        return mContentView;
    }

    @Override
    public void onPanelShow() {

    }

    @Override
    public void onPanelHide() {

    }

    @Override
    public void onPanelRefresh() {
        // Reapplies the selection of the receiver matching BaseGiftPresenter.receiverUid.
        selectAnchorReceiver();
    }

    /**
     * A long click passes the item to onBackpackItemUsed and leaves the selection unchanged.
     * Positions at or beyond the list size are ignored.
     */
    @Override
    public void onItemLongClick(@NonNull View view, int position) {
        List<DataBackpackItem> giftItems = this.giftItems;
        BackpackDrawCardListener listener = backpackListener;
        if (listener == null || giftItems == null || giftItems.size() <= position) {
            return;
        }
        DataBackpackItem item = giftItems.get(position);
        listener.onBackpackItemUsed(item);
    }

    public void updateExplainLog(DataBackpackItem dataGiftItem){
        // The branch is chosen from the static sub index shared through BaseGiftPanelFragment, not
        // from the item.
        int selectBackpackSubIndex = BaseGiftPanelFragment.selectBackpackSubIndex;
        switch (selectBackpackSubIndex){
            case 501:
                // Under 501, only items with itemType 0 show the goods explanation and the energy
                // row. A null item or any other type hides the bar.
                if (dataGiftItem != null && dataGiftItem.getItemType() == 0) {
                    explainLogView.showGoodsExplain(dataGiftItem).showEnergy(dataGiftItem,getPresenter().getThemeColorId());
                } else {
                    explainLogView.setVisibility(View.GONE);
                }
                break;
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
            case 510:
            case 511:
                // Under 504 to 511, the notes come from BackpackManager's cached list for this sub
                // index. When no cached list exists, visibility is left as it was.
                DataGoodsListNew dgln = BackpackManager.getSharedInstance().getCachedGoodsList(selectBackpackSubIndex);
                if (dgln != null) {
                    DataBackpackListResp dt = dgln.getBackpackListResp();
                    if (dt != null) {
                        explainLogView.showNotice(dt.getRightNotes());
                    } else {
                        explainLogView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                explainLogView.setVisibility(View.GONE);
                break;
        }
    }

    public void setGiftItemsAndTips(List<DataBackpackItem> items, String tips) {
        this.giftItems = items;
        // tips is set before setEmptyViewVisible, so an empty view inflated by this call shows the
        // new tips.
        this.tips = tips;
        boolean emptyState = (items == null || items.isEmpty());
        setEmptyViewVisible(emptyState);
        if (giftAdapter != null) {
            giftAdapter.setPetMarkEnabled(selectable);
            // The adapter gets the selectable flag again and then the new list. Before view
            // creation, only the fields change.
            giftAdapter.replaceItems(items);
        }
    }

    public void initReceiverData() {
        // Fills the giver list from receivers first, then the user list with the account.
        updateGiverList();
        setAccountReceiver();
    }

    public void selectAnchorReceiver() {
        // Only tabs 502 and 501 select a receiver. Other tabs leave the selection alone.
        if(getPresenter().getTabId() == 502 ||
                getPresenter().getTabId() == 501){
            if(giverListView == null){
                return;
            }
            DataLogin dataLogin = giverListView.getCurrentReceiverInfo();
            // 有已选中人的，不再选择新人
            if(dataLogin != null && dataLogin.getUid() == BaseGiftPresenter.receiverUid){
                return;
            }
            if(receivers != null && !receivers.isEmpty()){
                for (DataLogin info : receivers){
                    if(info == null){
                        continue;
                    }
                    // The first receiver whose uid equals BaseGiftPresenter.receiverUid becomes
                    // the selection in both the presenter and the giver list. When none matches,
                    // nothing changes.
                    if(BaseGiftPresenter.receiverUid == info.getUid()){
                        // 添加选中效果
                        getPresenter().setReceiver(info);
                        giverListView.setReceiver(info);
                        AppLogger.common(LOG_TAG,"update receiver:"+BaseGiftPresenter.receiverUid);
                        requestGiftCardInfo(info.getUid());
                        break;
                    }
                }
            }

        }
    }


    /**
     * 按当前tab和选中的礼物切换接收人列表
     */
    public void updateReceiverVisibility(DataBackpackItem item) {
        int updateTabId = 0;
        if (getPresenter() == null) {
            AppLogger.common(LOG_TAG, "updateReceiverOrUserList getPresenter is null");
            return;
        }
        updateTabId = getPresenter().getTabId();
        // Tab 8 shows the giver list for a null item or itemType 1. Tab 501 shows it only for a
        // non-null item of itemType 1 or a draw card. Every other tab shows it only when the tab
        // id is 502. For example, tab 501 with no item shows the user list.
        if (updateTabId == 8) {
            switchReceiverList(item == null || item.getItemType() == 1);
        } else if (updateTabId == 501) {
            switchReceiverList(item != null && (item.getItemType() == 1 || item.isDrawCardType()));
        } else {
            switchReceiverList(updateTabId == 502);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselects the anchor receiver and refreshes the visible lists each time the fragment
        // resumes.
        selectAnchorReceiver();
        refreshUserLists();
        // The guide below is shown only on tab 502.
        if (getPresenter().getTabId() != 502) {
            return;
        }
        if (BackPackGuideManager.getInstance().isActive() && giftRecyclerView.getVisibility() == View.VISIBLE) {
            // Posting runs showGiftGuide after the work already queued on the list, so the grid
            // has had a chance to lay out the child views it looks up.
            giftRecyclerView.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          showGiftGuide();
                                      }
                                  }
            );
        }
    }

    /**
     * 关闭当前面板
     */
    private void dismissGiftFragment() {
        // Notifies the operation listener first, then asks panelListener to refresh. Either call
        // is skipped when its listener is unset.
        if (giftOperationListener != null) {
            giftOperationListener.onGiftFragmentDismiss();
        }
        if (panelListener != null) {
            panelListener.onRefresh();
        }
    }

    /**
     * 赠送礼物面板接收人礼物卡片数据回调
     */
    @Override
    public void showGiftCardInfo(DataGiftCardInfoResp dataGiftCardInfoResp) {
        if (dataGiftCardInfoResp == null) {
            return;
        }
        // The card is cached under the response's uid. updateGiftPanelLabelData then reads the
        // cache by the currently selected receiver's id, so a late response for another receiver
        // is stored but not shown.
        GiftPanelManager.getInstance().putGiftCard(dataGiftCardInfoResp.getUid(), dataGiftCardInfoResp.getGiftCardResp());
        updateGiftPanelLabelData();
    }
}
