/*
 * Shows one page of the gift panel: a grid of goods, a row of receivers, and panels for a goods
 * introduction, style choices, hot cards and a jump label. onCreateViewExecute finds the views,
 * wires the receiver and explain-log listeners, then initData builds the adapter from the goods,
 * receivers and jump data already handed to the setters; setGoodsData replaces the goods later.
 * Adapter clicks arrive in onItemClick, which updates the presenter's selection and picks the
 * panel shown in styleParent. Each receiver change re-checks the selected goods against the new
 * receiver, and the static BaseGiftPresenter.receiverUid and GiftSelectedPositionUtils state drive
 * receiver sync and scroll-to-gift.
 */
package com.solrino.gift.page;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.UserSession;
import account.ServiceHub;

import app.config7.UrlConfig;
import app.log.AppLogger;
import app.time.TimeUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.ImageTransitionAnimUtil;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.DataWarmPackResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNobleStyle;
import com.solrino.gift.adapter.GiftRecycleAdapter;
import com.solrino.gift.adapter.GiftViewHolder;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.GiftCollectListener;
import com.solrino.gift.listener.GiftHotCardHelper;
import com.solrino.gift.listener.GiftHotCardStyleCallback;
import com.solrino.gift.listener.GiftPanelActionListener;
import com.solrino.gift.listener.GiftUnlockCallback;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.DrawCardAndGashaponGuideAnimManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.gift.panel.GiftPanelListener;
import com.solrino.gift.utils.GiftNobleStyleUtil;
import com.solrino.gift.utils.GiftSelectedPositionUtils;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.gift.view.GiftPanelExplainLogView;
import com.solrino.gift.view.GiftPanelLabelView;
import com.solrino.gift.view.GiftPresentMapView;
import com.solrino.gift.view.GiftScrollIntroduceView;
import com.solrino.gift.view.GiftUserListView;
import com.solrino.gift.view.collect.GiftCollectSelectionListener;
import com.solrino.gift.view.collect.GiftCollectStyleListView;
import com.solrino.gift.view.noble.GiftNobleStyleCallBack;
import com.solrino.gift.view.noble.GiftNobleStyleListView;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import track.analytics.GiftTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.annotation.ColorRes;

/**
 * 礼物面板的显示.
 */
public class GiftLayoutFragment extends BaseMVPFragment<GiftLayoutPresenter> implements GiftLayoutView, View.OnClickListener, GiftCollectListener, GiftPanelActionListener, GiftHotCardStyleCallback {

    /**
     * Tag passed to every AppLogger.common call in this class, so log lines from the panel page
     * can be filtered together.
     */
    public static final String LOG_TAG = "GiftLayoutFragment";
    /**
     * Value written under PREFS_DECORATION_TIP_KEY once the decoration tip has been added; any
     * other stored value, including the default "0" read back in showGiftPanelLabel, lets the tip
     * appear again.
     */
    private static final String SHOWN_FLAG = "1";
    private static final String PREFS_DECORATION_TIP_KEY = "PrefsGiftModuleDecorationTip";

    // 装扮弹窗的视图宽高(dp)
    private static final int DECORATION_WIDTH_DP = 210;
    /**
     * Size of the tip box in dp, turned into pixels with DensityUtils.dip2px when addDecorationTip
     * builds its layout params.
     */
    private static final int DECORATION_HEIGHT_DP = 43;
    /**
     * Right margin of the small arrow against the root layout, so the arrow sits under the jump
     * label rather than at the box edge.
     */
    private static final int TRIANGLE_MARGIN_RIGHT_DP = 34;
    // 装扮弹窗的右边距和内边距(dp)
    private static final int DECORATION_MARGIN_RIGHT_DP = 12;
    /**
     * Horizontal padding inside the tip text view; the wider right padding leaves room for the
     * close icon constrained to the box's top-right corner.
     */
    private static final int DECORATION_PADDING_LEFT_DP = 14;
    private static final int DECORATION_PADDING_RIGHT_DP = 22;
    /**
     * Passed to TextView.setTextSize(float), which reads the value as sp.
     */
    private static final int DECORATION_TEXT_SIZE = 13;

    /**
     * Builds the fragment with every launch option packed into the argument Bundle under the ARG_
     * keys below; initData hands that Bundle to the presenter's readArguments before anything
     * reads the tab, panel or theme ids.
     */
    public static GiftLayoutFragment newInstance(int panelId, int tabId, @ColorRes int themeColor, boolean landscape, int rootFromPageHashcode, boolean showReceiverNotice, String feedTips, boolean isHandleGiftSelectedWhenPageInit) {
        Bundle args = new Bundle();
        args.putInt(GiftLayoutFragment.ARG_GIFT_PANEL_ID, panelId);
        args.putInt(GiftLayoutFragment.ARG_GIFT_TAB_ID, tabId);
        args.putInt(GiftLayoutFragment.ARG_THEME_COLOR_ID, themeColor);
        args.putBoolean(GiftLayoutFragment.ARG_IS_LANDSCAPE, landscape);
        args.putInt(GiftLayoutFragment.ARG_ROOT_FROM_PAGE_HASHCODE, rootFromPageHashcode);
        args.putBoolean(GiftLayoutFragment.ARG_IS_SHOW_RECEIVER_NOTICE, showReceiverNotice);
        args.putString(GiftLayoutFragment.ARG_FEED_TIPS, feedTips);
        args.putBoolean(GiftLayoutFragment.ARG_IS_HANDLE_GIFT_SELECTED, isHandleGiftSelectedWhenPageInit);
        GiftLayoutFragment fragment = new GiftLayoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle keys written only by newInstance; changing one means changing the reader on the
     * presenter side too.
     */
    public static final String ARG_GIFT_PANEL_ID = "gift_panel_id";
    public static final String ARG_GIFT_TAB_ID = "gift_tab_id";
    public static final String ARG_THEME_COLOR_ID = "theme_color_id";
    public static final String ARG_IS_LANDSCAPE = "is_landscape";
    public static final String ARG_ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";
    public static final String ARG_IS_SHOW_RECEIVER_NOTICE = "is_show_receiver_notice";
    public static final String ARG_FEED_TIPS = "feed_tips";
    public static final String ARG_IS_HANDLE_GIFT_SELECTED = "isHandleGiftSelectedWhenPageInit";

    /***
     * 收礼人列表
     */
    protected GiftUserListView userListView;
    /**
     * Receiver list built from receiverList, with the selected receiver taken from the presenter.
     * switchReceiverList keeps exactly one of this list and userListView visible, leaving the
     * other INVISIBLE so the container keeps its height.
     */
    protected GiftUserListView giverListView;
    /**
     * Holds both receiver lists; switchReceiverList makes it visible on first use.
     */
    private FrameLayout listContainer;
    /***
     * 礼物板简介
     */
    private GiftPanelExplainLogView explainLogView;
    /***
     * 礼物简介的容器
     */
    private RelativeLayout introduceParent;
    /***
     * 礼物面板跳转标签的容器
     */
    private FrameLayout jumpParent;
    /***
     * 礼物列表
     */
    private RecyclerView giftRecyclerView;

    /**
     * Created in initData and null before that, which is why most methods below return early when
     * it is null.
     */
    private GiftRecycleAdapter giftAdapter;
    /***
     * 展示装扮弹窗
     */
    private TextView decorationTipView;
    /***
     * 装扮弹窗关闭按钮
     */
    private ImageView decorationCloseView;
    /***
     * 装扮小箭头
     */
    private ImageView decorationTriangleView;
    /***
     * 礼物fragment的跟布局
     */
    private ConstraintLayout rootLayout;
    /***
     * 每一个gift item的高度
     */
    private int giftItemHeight = 0;
    /***
     * 礼物板的操作
     */
    private OnGiftOperationListener operationListener;
    /**
     * Told about receiver changes, the receiver type (the tab id), noble goods selection,
     * refreshes and dismissal.
     */
    private GiftPanelListener panelListener;

    /**
     * Source of unlock state, locked draw cards and collect styles. onItemClick and
     * onItemLongClick do nothing while it is null, and the lookup methods then return null.
     */
    private GiftUnlockCallback dataProvider;

    /***
     * 收礼人名单，包括当前用户以及嘉宾等
     */
    private List<DataLogin> receiverList;
    //跳转链接数据
    private DataGiftJumpUrlResp jumpUrlResp;
    /***
     * 礼物列表
     */
    private List<DataGoods> goodsList;
    /***
     * 礼物列表的布局管理
     */
    private GridLayoutManager layoutManager;

    /***
     * 礼物列表为空的时候展示
     */
    private ViewStub emptyViewStub;
    /**
     * Inflated from emptyViewStub only the first time the list is empty; updateEmptyView
     * afterwards only toggles its visibility.
     */
    private View emptyView;

    /***
     * 抽卡和扭蛋的引导动画管理
     */
    private DrawCardAndGashaponGuideAnimManager cacheManager;
    /**
     * Attached when the daily guide animation is shown. It releases the guide and detaches itself
     * on the first scroll state change, and it is also detached in onDestroyView.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Shared host for the collect style list, the noble style list and the hot card panel;
     * clearStylePanel empties it before another of them is shown.
     */
    private RelativeLayout styleParent;
    /**
     * Forwarded to the adapter as setShowPetRaceMark in initData, setGoodsData and setSelectable,
     * so the adapter always picks up the latest value.
     */
    private boolean selectable = true;

    //主播id
    private long anchorId;
    //贵族样式列表
    private List<DataNobleStyle> nobleStyleList;

    @Override
    protected GiftLayoutPresenter createPresenter() {
        return new GiftLayoutPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * initView must run first because bindListeners and initData both use the views it looks up.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_gift_fragment, container, false);
        initView(view);
        bindListeners();
        initData();
        return view;
    }

    /**
     * Builds the first render: presenter arguments, receivers, the jump label, then the adapter
     * and empty state. It runs inside view creation, so goods, receivers and jump data must be set
     * before the view exists to appear here.
     */
    private void initData() {
        getPresenter().readArguments(getArguments());
        refreshReceivers();
        // A true result shows the giver list; a false one shows the single-entry list holding the
        // current account.
        switchReceiverList(getPresenter().isNotGashaponGoods());
        showGiftPanelLabel(jumpUrlResp);
        giftAdapter = new GiftRecycleAdapter(getContext(), goodsList, this, isPhoneLandscape());
        giftAdapter.setShowPetRaceMark(selectable);
        // Called only after the adapter exists, because it pushes the anchor check into the
        // adapter through setEnableJoin; before that it returns without doing anything.
        isSelfReceiver();
        giftRecyclerView.setAdapter(giftAdapter);
        updateEmptyView(goodsList == null || goodsList.isEmpty());
        // Scrolls to a pending gift only when the launch arguments asked for it; setGoodsData
        // tries the same scroll whenever non-empty goods arrive later.
        if (goodsList != null && goodsList.size() > 0 && getPresenter().handleGiftSelectedWhenPageInit) {
            scrollToPendingGift();
        }
    }

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.view_gift_panel_root);
        explainLogView = view.findViewById(R.id.container_gift_panel_explain_log_layout);
        listContainer = view.findViewById(R.id.fl_list_container);
        userListView = view.findViewById(R.id.gift_user_list_view);
        giverListView = view.findViewById(R.id.gift_giver_list_view);
        //动态适配这个高度
        View bottomMask = view.findViewById(R.id.bottom_mask);
        // Receiver lists are 90dp high with a 52dp bottom mask, except on a phone held in
        // landscape, where they shrink to 68dp and 42dp.
        if (!isPhoneLandscape()) {
            int listHeight = DensityUtils.dip2px(getActivity(), 90f);
            userListView.getLayoutParams().height = listHeight;
            giverListView.getLayoutParams().height = listHeight;
            bottomMask.getLayoutParams().height = DensityUtils.dip2px(getActivity(), 52f);
        } else {
            int listHeight = DensityUtils.dip2px(getActivity(), 68f);
            userListView.getLayoutParams().height = listHeight;
            giverListView.getLayoutParams().height = listHeight;
            bottomMask.getLayoutParams().height = DensityUtils.dip2px(getActivity(), 42f);
        }
        introduceParent = view.findViewById(R.id.gift_introduce_parent);
        jumpParent = view.findViewById(R.id.gift_jump_parent);
        giftRecyclerView = view.findViewById(R.id.rv_gift_list);
        layoutManager = new GridLayoutManager(getContext(), GiftConfig.GIFT_lIST_LINE_SIZE);
        // Cells take one span, except items whose adapter view type is 2, which take the whole
        // row. Until the adapter exists every position gets one span.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (giftAdapter != null) {
                    int postisonViewType = giftAdapter.getItemViewType(position);
                    // 类型2的item占满一整行
                    if (postisonViewType == 2) {
                        return GiftConfig.GIFT_lIST_LINE_SIZE;
                    }
                }
                return 1;
            }
        });
        giftRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, refreshes of single cells apply in place instead of running
        // change animations.
        giftRecyclerView.setItemAnimator(null);

        // Kept uninflated until updateEmptyView first needs an empty view.
        emptyViewStub = view.findViewById(R.id.vs_empty_layout);

        styleParent = view.findViewById(R.id.gift_style_parent);
    }

    private void bindListeners() {
        // Picking a giver updates the presenter's receiver first, because isSelfReceiver reads it
        // back. Then it requests the receiver's gift card, informs panelListener, re-checks
        // collect styles, the traffic card and join-type selection for the new uid, and finally
        // refreshes the grid cells.
        giverListView.setOnReceiverItemClickListener(new GiftUserListView.OnReceiverItemClickListener() {
            @Override
            public void onReceiverSelected(DataLogin currentReceiverInfo) {
                if (currentReceiverInfo != null) {
                    long receiverUid = currentReceiverInfo.getId();

                    AppLogger.common(LOG_TAG, "mReceiverListView onItemClick = " + receiverUid);

                    getPresenter().setReceiver(currentReceiverInfo);
                    isSelfReceiver();
                    setReceiverUid(receiverUid);

                    if (panelListener != null) {
                        panelListener.setReceiveUser(currentReceiverInfo);
                        panelListener.setReceiverType(getPresenter().getTabId());
                    }
                    // Collect styles are looked up per receiver and goods id, so the style list
                    // must be rebuilt for each new receiver.
                    showCollectStyles(receiverUid);

                    refreshTrafficCard(receiverUid);

                    refreshNobleGoods(receiverUid);

                    refreshJoinGroup(receiverUid);

                    notifyGoodsChanged();
                }
            }

            @Override
            public void onReceiverIdClicked(long uid) {
                if (operationListener != null) {
                    operationListener.onReceiverNoticeClicked(uid);
                }
            }
        });

        // The self list only triggers a gift card request; it does not change the presenter's
        // receiver or the adapter state.
        userListView.setOnReceiverItemClickListener(new GiftUserListView.OnReceiverItemClickListener() {
            @Override
            public void onReceiverSelected(DataLogin currentReceiverInfo) {
                if (currentReceiverInfo != null) {
                    long receiverUid = currentReceiverInfo.getId();

                    setReceiverUid(receiverUid);
                }
            }

            @Override
            public void onReceiverIdClicked(long uid) {
                if (operationListener != null) {
                    operationListener.onReceiverNoticeClicked(uid);
                }
            }
        });

        // Each explain-log action opens a BackpackManager view and, except for the energy help,
        // reports "giftPanel_ruleAndlog_click" with a buttonType value.
        explainLogView.setBackpackExplainLogOnClickListener(new GiftPanelExplainLogView.ExplainLogListener() {
            @Override
            public void onHistoryClick() {
                BackpackManager.getSharedInstance().showGashaponRecord(getActivity(), getPresenter().getPanelId());
                HashMap<String, String> daxifenleiMap = new HashMap<>(2);

                daxifenleiMap.put("buttonType", "11");
                GiftTrackHelper.getInstance().trackEvent(GiftLayoutFragment.this, getContext(), "giftPanel_ruleAndlog_click", "default", "1", daxifenleiMap, null);

            }

            @Override
            public void onEnergyHelpClick(View view, String tipText) {
                BackpackManager.getSharedInstance().showDrawCardProgressTip(getActivity(), tipText, view, rootLayout);
            }

            @Override
            public void onNoticeClick(View view, String tipText) {
                BackpackManager.getSharedInstance().showGashaponHelpBubble(getActivity(), tipText, view);
                HashMap<String, String> xiaoxifenleiMap = new HashMap<>(2);
                // buttonType follows the static BaseGiftPanelFragment.selectBackpackSubIndex: 504
                // gives "15", 507 gives "17", any other index gives "16".
                if (BaseGiftPanelFragment.selectBackpackSubIndex == 504) {
                    xiaoxifenleiMap.put("buttonType", "15");
                } else if (BaseGiftPanelFragment.selectBackpackSubIndex == 507) {
                    xiaoxifenleiMap.put("buttonType", "17");
                } else {
                    xiaoxifenleiMap.put("buttonType", "16");
                }
                GiftTrackHelper.getInstance().trackEvent(GiftLayoutFragment.this, getContext(), "giftPanel_ruleAndlog_click", "default", "1", xiaoxifenleiMap, null);
            }

            @Override
            public void onNoticeTypeClick(int panelId) {
                // The intro URL is keyed by the panel id that the explain view passes in, not by
                // this fragment's own panel id.
                String url = UrlConfig.getGachaIntroUrl(panelId);
                RouteUtils.openUrl(getContext(), url, false);
                HashMap<String, String> chaXunGuiZehfenleiMap = new HashMap<>(2);

                chaXunGuiZehfenleiMap.put("buttonType", "12");
                GiftTrackHelper.getInstance().trackEvent(GiftLayoutFragment.this, getContext(), "giftPanel_ruleAndlog_click", "default", "1", chaXunGuiZehfenleiMap, null);

            }
        });

    }

    /**
     * anchorId is 0 until setAnchorId is called, so only uid 0 counts as the anchor until then.
     */
    private boolean isAnchorUid(long uid) {
        return anchorId == uid;
    }

    /**
     * 收礼人不是主播时，取消粉丝团和贵族礼物的选中状态.
     */
    private void refreshJoinGroupStyle(long receiverUid) {
        // When the receiver is not the anchor, a selected fan-group or noble goods is unchecked.
        // Selection stays untouched for the anchor, when nothing is selected, or while the adapter
        // or list is missing.
        if (isAnchorUid(receiverUid)) {
            return;
        }
        if (giftAdapter != null && giftRecyclerView != null) {
            DataGoods selectedGoods = giftAdapter.getSelectedGoods();
            if (selectedGoods == null) {
                return;
            }
            if (selectedGoods.isJoinGroupType() || selectedGoods.isJoinNobleType()) {
                giftAdapter.unCheckSelected(giftRecyclerView);
            }
        }
    }

    /**
     * Only delegates to refreshJoinGroupStyle, the same as refreshNobleGoods, so a receiver change
     * runs that check twice with the same result.
     */
    private void refreshJoinGroup(long receiverUid) {
        //刷新下粉丝团的权限
        refreshJoinGroupStyle(receiverUid);
    }

    private void refreshNobleGoods(long receiverUid) {
        refreshJoinGroupStyle(receiverUid);
    }

    /**
     * Rebuilds the hot card panel only when the selected goods is a traffic card; for any other
     * selection it leaves styleParent as it is.
     */
    private void refreshTrafficCard(long receiverUid) {
        if (giftAdapter == null) {
            return;
        }
        DataGoods selectedGoods = giftAdapter.getSelectedGoods();
        if (selectedGoods != null && selectedGoods.isJoinTrafficCardType()) {
            showTrafficCard(selectedGoods);
        }
    }

    /**
     * Uses the presenter's current receiver; with no receiver the style panel is left untouched.
     */
    private void refreshCollectStyleByLogin() {
        GiftLayoutPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        DataLogin currentUser = presenter.getReceiver();
        if (currentUser != null) {
            showCollectStyles(currentUser.getId());
        }
    }

    /**
     * 展示合集礼物的样式选择
     */
    private void showCollectStyles(long receiverId) {
        // Example: no selection (position -1) clears the panel. A selected collect goods with at
        // least one style for (receiverId, goodsId) shows the list. A collect goods with null or
        // empty styles, or any other goods, clears the panel.
        if (giftAdapter == null) {
            return;
        }
        int selectPosition = giftAdapter.getSelectedPosition();
        if (selectPosition < 0) {
            clearStylePanel();
            return;
        }
        DataGoods selectedGoods = giftAdapter.getSelectedGoods();

        if (selectedGoods != null && selectedGoods.isCollectGiftGoods()) {
            List<DataGoodsCollectStyle> goodsCollectStyles = getCollectStyles(receiverId, selectedGoods.getId());
            if (goodsCollectStyles != null && !goodsCollectStyles.isEmpty()) {
                showCollectStyleList(goodsCollectStyles);
            } else {
                clearStylePanel();
            }
        } else {
            clearStylePanel();
        }
    }

    /**
     * 展示合集礼物的样式列表
     */
    private void showCollectStyleList(List<DataGoodsCollectStyle> styleList) {
        // Bails out when the fragment is detached or has no activity, because the list view needs
        // the activity as its context.
        if (styleList == null || styleList.isEmpty()) {
            AppLogger.common(LOG_TAG, "showGiftCollectStyleListView dataStyleList null");
            return;
        }
        if (styleParent == null || !isAdded() || getActivity() == null) {
            return;
        }
        clearStylePanel();
        GiftCollectStyleListView listView = new GiftCollectStyleListView(getActivity());
        listView.setGiftCollectStyleCallBack(new GiftCollectSelectionListener() {
            @Override
            public void onCollectStyleSelected(boolean isCheckMode, int position, @NonNull DataGoodsCollectStyle data) {
                AppLogger.common(LOG_TAG, "GiftCollectStyle styleId " + data.getStyleId() +
                        " styleName " + data.getStyleName());
                onCollectStyleClick(data);
                // Every style pick is applied, but the presenter reports it only when the list
                // signals check mode.
                if (isCheckMode) {
                    getPresenter().reportGoodsCollectStyleClick(data);
                }
            }
        });
        listView.setData(styleList);
        styleParent.addView(listView);
        styleParent.setVisibility(View.VISIBLE);
    }

    private void showTrafficCard(DataGoods selectedGoods) {
        // A null argument falls back to the adapter's current selection, so callers can ask to
        // show the traffic card for whatever is selected.
        if (selectedGoods == null && giftAdapter != null) {
            selectedGoods = giftAdapter.getSelectedGoods();
        }
        if (selectedGoods != null && selectedGoods.isJoinTrafficCardType()) {
            if (giftAdapter.getSelectedPosition() < 0) {
                clearStylePanel();
                return;
            }
            // The goods' own warm-pack panel data is rendered into styleParent through
            // GiftHotCardHelper.
            DataAdvWarmGoodsPanel dataAdvWarmGoodsPanel = selectedGoods.getDataAdvWarmGoodsPanel();
            showHotCardPanel(styleParent, dataAdvWarmGoodsPanel);
        } else {
            clearStylePanel();
        }
    }

    /**
     * 合集礼物样式的点击事件.
     */
    private void onCollectStyleClick(DataGoodsCollectStyle dataGoodsCollectStyle) {
        // Applies a chosen collect style to the selected collect goods and swaps the image of its
        // visible cell. Picking the style already stored is a no-op.
        if (dataGoodsCollectStyle == null) {
            AppLogger.common(LOG_TAG, "data is null when click the collection gift ui list");
            return;
        }

        if (layoutManager != null && giftAdapter != null) {
            int selectPosition = giftAdapter.getSelectedPosition();

            if (selectPosition < 0) {
                return;
            }

            DataGoods selectedGoods = giftAdapter.getSelectedGoods();
            if (selectedGoods == null || !selectedGoods.isCollectGiftGoods()) {
                return;
            }

            AppLogger.common(LOG_TAG, "select collect gift info : goodId : " + selectedGoods.getId() +
                    "goodName:" + selectedGoods.getName() + "giftStyleId:" + dataGoodsCollectStyle.getStyleId() +
                    "giftStyleName:" + dataGoodsCollectStyle.getStyleName());
            DataGoodsCollectStyle oldCollectStyle = selectedGoods.getCurrentSelectStyle();
            if (oldCollectStyle != null && oldCollectStyle.getStyleId() == dataGoodsCollectStyle.getStyleId()) {
                return;
            }
            // The choice is stored on the goods object inside goodsList, so adapter rebinds and
            // later sends can read it back through getCurrentSelectStyle.
            selectedGoods.setCurrentSelectStyle(dataGoodsCollectStyle);

            // Example: with no earlier style, choosing the random style stores it and stops here,
            // so the cell keeps its image and panelListener is not told.
            if (oldCollectStyle == null && dataGoodsCollectStyle.isRandomStyle()) {
                return;
            }

            // findViewByPosition returns null for an off-screen cell; the stored style still
            // applies and only the image swap is skipped.
            View selectView = layoutManager.findViewByPosition(selectPosition);
            if (selectView != null) {
                ImageView ivGift = selectView.findViewById(R.id.iv_gift);
                if (ivGift != null) {
                    loadStyleImage(dataGoodsCollectStyle.getStyleImgUrl(), ivGift);
                }
            }
            if (panelListener != null) {
                panelListener.setReceiverType(getPresenter().getTabId());
            }
        }
    }


    /**
     * 贵族礼物样式的点击事件.
     */
    private void onNobleStyleClick(DataNobleStyle dataNobleStyle) {
        // Applies a chosen noble style to the selected join-noble goods. That rewrites the goods'
        // id, name, images, level and price, then updates the visible cell and reports the goods
        // as selected.
        if (dataNobleStyle == null) {
            AppLogger.common(LOG_TAG, "data is null when click the NobleStyle gift ui list");
            return;
        }

        if (layoutManager != null && giftAdapter != null) {
            int selectPosition = giftAdapter.getSelectedPosition();

            if (selectPosition < 0) {
                return;
            }

            DataGoods selectedGoods = giftAdapter.getSelectedGoods();
            if (selectedGoods == null || !selectedGoods.isJoinNobleType()) {
                return;
            }

            AppLogger.common(LOG_TAG, "select NobleStyle gift info : goodId : " + selectedGoods.getId() +
                    "goodName:" + selectedGoods.getName() + "nobleId:" + dataNobleStyle.getNobleId() +
                    "name:" + dataNobleStyle.getName());

            // After the first apply, the goods id equals the chosen noble id, so tapping the same
            // style again is ignored here.
            if (selectedGoods.getId() == dataNobleStyle.getNobleId()) {
                return;
            }

            applyNobleStyleToGoods(selectedGoods, dataNobleStyle);

            View selectView = layoutManager.findViewByPosition(selectPosition);
            if (selectView != null) {
                ImageView ivGift = selectView.findViewById(R.id.iv_gift);
                TextView price = selectView.findViewById(R.id.tv_gift_cost_coins);
                TextView giftName = selectView.findViewById(R.id.tv_gift_name);

                if (ivGift != null) {
                    loadStyleImage(dataNobleStyle.getGiftPanelPic(), ivGift);
                }
                if (price != null) {
                    // Price is cast to long, formatted by GiftNobleStyleUtil and placed into the
                    // gift_join_noble string.
                    String priceStr = GiftNobleStyleUtil.formatPrice((long) selectedGoods.getPrice());
                    price.setText(String.format(ResourceUtils.getString(R.string.gift_join_noble),priceStr));
                }
                if (giftName != null) {
                    giftName.setText(dataNobleStyle.getName());
                }
            }
            if (panelListener != null) {
                panelListener.setReceiverType(getPresenter().getTabId());
                // Reported again because applyNobleStyleToGoods changed the goods' id and price in
                // place.
                panelListener.onGoodsSelected(selectedGoods, true);
            }
        }
    }

    /**
     * Mutates the DataGoods held in goodsList rather than a copy, so the grid data itself now
     * carries the noble's id, name, pictures, level, price and event response.
     */
    private void applyNobleStyleToGoods(DataGoods selectedGoods, DataNobleStyle dataNobleStyle) {
        if (selectedGoods == null || !selectedGoods.isJoinNobleType()) {
            return;
        }
        selectedGoods.setId(dataNobleStyle.getNobleId());
        selectedGoods.setName(dataNobleStyle.getName());
        selectedGoods.setPic(dataNobleStyle.getGiftPanelPic());
        selectedGoods.setGrayPic(dataNobleStyle.getGrayPic());
        selectedGoods.setLevel(dataNobleStyle.getLevel());
        selectedGoods.setPrice(computeNoblePrice(dataNobleStyle));
        selectedGoods.setGiftPanelEventResp(dataNobleStyle.getGiftPanelEventResp());
    }

    /**
     * Giver list first, then the self list; both must be bound before switchReceiverList reads
     * their current receivers.
     */
    private void refreshReceivers() {
        bindReceiverList();
        bindSelfReceiver();
    }

    /**
     * Only the visible list is rebound; the hidden one refreshes when switchReceiverList shows it.
     */
    private void refreshReceiverLists() {
        if (giverListView.getVisibility() == View.VISIBLE) {
            giverListView.refreshAdapter();
        }
        if (userListView.getVisibility() == View.VISIBLE) {
            userListView.refreshAdapter();
        }
    }

    /**
     * Receivers are set only for a non-empty list, but the notice flag and feed tips are applied
     * either way.
     */
    private void bindReceiverList() {
        if (receiverList != null && receiverList.size() > 0) {
            //收礼人的名单
            giverListView.setData(receiverList, getPresenter().getReceiver(), getString(R.string.gift_send_to));
        }

        giverListView.setShowReceiverNotice(getPresenter().isShowReceiverNotice());
        giverListView.setTips(getPresenter().getFeedTips());
    }

    /**
     * Shows a one-entry list containing the signed-in account, also passed as the selected entry.
     * Without an account service or account the list is left unbound.
     */
    private void bindSelfReceiver() {
        UserSession accountService = ServiceHub.getInstance().getAccountService();

        if (accountService == null) {
            return;
        }

        DataLogin dataLogin = accountService.getAccount();
        if (dataLogin == null) {
            return;
        }

        List<DataLogin> dataLoginList = new ArrayList<>();
        dataLoginList.add(dataLogin);
        //给用户自己
        userListView.setData(dataLoginList, dataLogin, getString(R.string.gift_user));
        userListView.setShowReceiverNotice(getPresenter().isShowReceiverNotice());
    }

    /**
     * A true argument shows the giver list; false shows the self list. Only when a list goes from
     * hidden to visible is it rebound and its current receiver's gift card requested, so repeated
     * calls with the same value change nothing.
     */
    private void switchReceiverList(boolean isBackpack) {
        if (listContainer.getVisibility() != View.VISIBLE) {
            listContainer.setVisibility(View.VISIBLE);
        }

        if (isBackpack) {
            if (userListView.getVisibility() != View.INVISIBLE) {
                userListView.setVisibility(View.INVISIBLE);
            }
            if (giverListView.getVisibility() != View.VISIBLE) {
                giverListView.setVisibility(View.VISIBLE);
                giverListView.refreshAdapter();

                DataLogin giverDataLogin = giverListView.getCurrentReceiverInfo();
                if (giverDataLogin != null) {
                    setReceiverUid(giverDataLogin.getUid());
                }

            }
        } else {
            if (giverListView.getVisibility() != View.INVISIBLE) {
                giverListView.setVisibility(View.INVISIBLE);
            }
            if (userListView.getVisibility() != View.VISIBLE) {
                userListView.setVisibility(View.VISIBLE);
                userListView.refreshAdapter();

                DataLogin userDataLogin = userListView.getCurrentReceiverInfo();
                if (userDataLogin != null) {
                    setReceiverUid(userDataLogin.getUid());
                }
            }
        }
    }


    @Override
    public void onResume() {
        // Receiver selection is synced with BaseGiftPresenter.receiverUid before the visible list
        // is rebound, so the rebind shows the synced choice.
        super.onResume();
        updateReceiverSelection();
        refreshReceiverLists();
    }

    /**
     * 选中 BaseGiftPresenter.receiverUid 对应的收礼人.
     */
    public void updateReceiverSelection() {
        // Nothing happens when the giver list already shows receiverUid, when receiverList is
        // empty, or when no entry matches. Otherwise the first matching entry goes through the
        // same steps as a tapped giver, and giverListView.setReceiver updates the list itself.
        if (giverListView == null) {
            return;
        }
        DataLogin receiver = giverListView.getCurrentReceiverInfo();
        if (receiver != null && receiver.getUid() == BaseGiftPresenter.receiverUid) {
            return;
        }

        if (receiverList == null || receiverList.isEmpty()) {
            return;
        }

        for (DataLogin r : receiverList) {
            if (r != null && BaseGiftPresenter.receiverUid == r.getUid()) {
                long receiverUid = r.getUid();

                getPresenter().setReceiver(r);
                isSelfReceiver();
                giverListView.setReceiver(r);
                setReceiverUid(receiverUid);

                showCollectStyles(receiverUid);
                refreshTrafficCard(receiverUid);

                refreshNobleGoods(receiverUid);
                refreshJoinGroup(receiverUid);
                notifyGoodsChanged();

                AppLogger.common(LOG_TAG, "update receiver:" + BaseGiftPresenter.receiverUid);
                break;
            }
        }
    }

    /**
     * 通知adapter遍历刷新gift item数据
     */
    private void notifyGoodsChanged() {
        // Lets the adapter re-run its per-item refresh after a receiver change alters the join
        // rules or styles.
        if (giftAdapter == null) {
            return;
        }
        giftAdapter.refreshPendingItems();
    }

    /**
     * The explain and energy views appear only on tab 1 for gashapon goods; every other case hides
     * the explain view.
     */
    private void updateGashaponView(DataGoods goods) {
        if (getPresenter().getTabId() == 1) {
            //是扭蛋tab,再判断是否为扭蛋礼物
            if (goods != null && goods.isGashaponType()) {
                explainLogView.showGoodsExplain(goods).showEnergy(goods, getPresenter().getThemeColorId());
            } else {
                explainLogView.setVisibility(View.GONE);
            }
        } else {
            explainLogView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<DataLogin> getLoginList() {
        return receiverList;
    }

    /**
     * Indexes into goodsList by adapter position; an out-of-range index or null entry clears the
     * style panel. When isGiftUnlocked returns false the goods become the presenter's selection
     * and the receiver list, gashapon view and side panel follow it. A click in check mode scrolls
     * to the item either way.
     */
    @Override
    public void onItemClick(View view, int index, boolean isCheckedMode) {
        if (dataProvider == null) {
            return;
        }
        DataGoods dataGoods = null;
        if (goodsList != null && index >= 0 && index < goodsList.size()) {
            dataGoods = goodsList.get(index);
        }
        if (dataGoods == null) {
            clearStylePanel();
            return;
        }

        if (!dataProvider.isGiftUnlocked(dataGoods, isCheckedMode)) {
            getPresenter().setSelectedGoods(dataGoods);
            switchReceiverList(getPresenter().isNotGashaponGoods());
            updateGashaponView(dataGoods);
            showGoodsIntroduceOrStyle(dataGoods, isCheckedMode);
        }
        if (giftRecyclerView != null && isCheckedMode) {
            giftRecyclerView.scrollToPosition(index);
        }

    }

    /**
     * A long press only asks the provider to show its unlock dialog for that goods, with this
     * fragment as the dialog's callback.
     */
    @Override
    public void onItemLongClick(View view, int index) {
        if (dataProvider == null) {
            return;
        }
        DataGoods dataGoods = null;
        if (goodsList != null && index >= 0 && index < goodsList.size()) {
            dataGoods = goodsList.get(index);
        }
        if (dataGoods == null) {
            return;
        }
        dataProvider.showUnlockGiftDialog(this, dataGoods);
    }

    /**
     * Forwarded so the provider can act on the unlocked draw card; nothing happens without a
     * provider.
     */
    @Override
    public void refreshCollect(long drawCardId) {
        if (dataProvider != null) {
            dataProvider.onDrawCardUnlocked(drawCardId);
        }
    }

    @Override
    public DataLockDrawCard getLockDrawCardById(long cardId) {
        return dataProvider != null ? dataProvider.getLockDrawCardById(cardId) : null;
    }

    @Override
    public List<DataGoodsCollectStyle> getCollectStyles(long receiverId, long goodsId) {
        return dataProvider != null ? dataProvider.getCollectStyles(receiverId, goodsId) : null;
    }


    /**
     * 非平板设备是否处于横屏.
     */
    public boolean isPhoneLandscape() {
        // True only on a non-tablet whose activity requested LANDSCAPE or SENSOR_LANDSCAPE; any
        // other requested orientation, a tablet, or no activity gives false.
        boolean isPhoneLandscape = false;
        Activity activity = getActivity();
        if (activity != null) {
            // 非平板且横屏
            isPhoneLandscape = !DeviceUtils.isTabletDevice2(activity)
                    && (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        return isPhoneLandscape;
    }

    @Override
    public DataUnlockGift getUnlockGift(long giftId) {
        return dataProvider != null ? dataProvider.getUnlockGift(giftId) : null;
    }

    /**
     * Switches the selected traffic-card goods to another warm pack. Same-id taps, missing
     * selection, or goods of another type are ignored.
     */
    @Override
    public void onHotCardClick(boolean isCheckedMode, int position, DataWarmPackResp warmPackResp) {
        if (warmPackResp == null) {
            AppLogger.common(LOG_TAG, "data is null when click the hot recommend gift ui list");
            return;
        }
        if (giftAdapter == null) {
            return;
        }
        int selectPosition = giftAdapter.getSelectedPosition();

        if (selectPosition < 0) {
            return;
        }

        DataGoods dataGoods = giftAdapter.getSelectedGoods();
        if (dataGoods == null || (!dataGoods.isJoinTrafficCardType())) {
            AppLogger.common(LOG_TAG, "item click dataGoods is null or not hot recommend type");
            return;
        }

        DataAdvWarmGoodsPanel dataAdvWarmGoodsPanel = dataGoods.getDataAdvWarmGoodsPanel();
        if (dataAdvWarmGoodsPanel == null) {
            return;
        }
        DataWarmPackResp dataWarmPackResp = dataAdvWarmGoodsPanel.getCurrentWarmPack();

        if (dataWarmPackResp != null && dataWarmPackResp.getId() == warmPackResp.getId()) {
            return;
        }

        AppLogger.common(LOG_TAG, "select gift info : goodId : " + dataGoods.getId() +
                "goodName:" + dataGoods.getName() + "giftStyleId:" + warmPackResp.getId() +
                "giftStyleName:" + warmPackResp.getName());
        // The pack choice is stored by id on the goods' panel data before the cell is touched, so
        // it survives even when the cell is off-screen.
        dataAdvWarmGoodsPanel.setCurrentWarmPackData(warmPackResp.getId());

        // Returns null when the selected position has no laid-out holder; then only the stored
        // choice changes.
        RecyclerView.ViewHolder viewHolder = giftRecyclerView.findViewHolderForAdapterPosition(selectPosition);
        if (viewHolder instanceof GiftViewHolder) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) viewHolder;
            loadStyleImage(warmPackResp.getPic(), ((GiftViewHolder) viewHolder).getGiftImage());
            giftViewHolder.bindTrafficCard(dataGoods, isCheckedMode);
        }

        if (panelListener != null) {
            panelListener.setReceiverType(getPresenter().getTabId());
        }
    }

    /**
     * Collect styles depend on the receiver, so the style list is rebuilt on show for a selected
     * collect goods.
     */
    @Override
    public void onPanelShow() {
        if (giftAdapter == null) {
            return;
        }
        DataGoods dataGoods = giftAdapter.getSelectedGoods();
        if (dataGoods == null) {
            return;
        }
        if (dataGoods.isCollectGiftGoods()) {
            refreshCollectStyleByLogin();
        }
    }

    @Override
    public void onPanelHide() {

    }

    @Override
    public void onPanelRefresh() {
        // A panel refresh re-syncs the receiver with BaseGiftPresenter.receiverUid.
        updateReceiverSelection();
    }

    private boolean isSelfReceiver() {
        // Called for its side effect, pushing the anchor check into the adapter. Missing
        // presenter, adapter or receiver returns true without touching the adapter, and current
        // callers ignore the result.
        if (getPresenter() == null || giftAdapter == null) {
            return true;//当前收礼人没拿到默认为true
        }
        DataLogin receiverInfo = getPresenter().getReceiver();
        if (receiverInfo == null) {
            return true;
        }
        boolean isAnchorUid = isAnchorUid(receiverInfo.getUid());

        giftAdapter.setEnableJoin(isAnchorUid);
        return isAnchorUid;
    }

    /**
     * 显示礼物简介或样式选择
     */
    private void showGoodsIntroduceOrStyle(DataGoods originParam, boolean isChecked) {
        // Checks run in order (collect, noble, traffic card), so goods matching several types get
        // only the first matching panel; all other goods get the introduction.
        if (originParam == null) {
            AppLogger.common(LOG_TAG, "showGiftIntroduceOrStyle goods null");
            clearStylePanel();
            return;
        }

        if (originParam.isCollectGiftGoods()) {
            refreshCollectStyleByLogin();
        } else if (originParam.isJoinNobleType()) {
            showNobleStyleList(originParam, isChecked);
        } else if (originParam.isJoinTrafficCardType()) {
            showTrafficCard(originParam);
        } else {
            clearStylePanel();
            showGoodsIntroduce(originParam, isChecked);
        }
    }

    /**
     * 显示礼物简介.
     *
     * @param dataGoods 礼物
     */
    private void showGoodsIntroduce(DataGoods dataGoods, boolean isChecked) {
        // The old introduction is always removed; a new one is added only for a checked selection
        // whose name and description are both non-empty.
        if (introduceParent == null || !isAdded() || dataGoods == null || getActivity() == null) {
            return;
        }

        clearIntroduceView();

        if (!isChecked) {
            return;
        }

        if (TextUtils.isEmpty(dataGoods.getName()) || TextUtils.isEmpty(dataGoods.getGoodsDesc())) {
            return;
        }

        GiftScrollIntroduceView giftScrollIntroduceView = new GiftScrollIntroduceView(getActivity());
        introduceParent.addView(giftScrollIntroduceView);
        giftScrollIntroduceView.setGiftInfo(dataGoods);

    }

    /**
     * The panel is cleared on every call, but the noble list is added only for a checked
     * join-noble goods and a non-empty nobleStyleList.
     */
    private void showNobleStyleList(DataGoods dataGoods, boolean isChecked) {
        if (styleParent == null || !isAdded() || dataGoods == null || getActivity() == null) {
            return;
        }
        clearStylePanel();
        if (!isChecked) {
            return;
        }
        if (dataGoods.isJoinNobleType()) {
            if (nobleStyleList != null && nobleStyleList.size() > 0) {
                GiftNobleStyleListView listView = new GiftNobleStyleListView(getActivity());
                listView.setGiftNobleStyleCallBack(new GiftNobleStyleCallBack() {
                    @Override
                    public void onNobleStyleSelected(boolean isCheckMode, int position, @NonNull DataNobleStyle data) {
                        AppLogger.common(LOG_TAG, "GiftNobleStyle nobleId " + data.getNobleId() +
                                " name " + data.getName());
                        onNobleStyleClick(data);
                    }
                });
                listView.setData(nobleStyleList);
                styleParent.addView(listView);
                styleParent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示礼物板的跳转地址.
     */
    private void showGiftPanelLabel(DataGiftJumpUrlResp dataGiftJumpUrlResp) {
        // Rebuilds the jump label from scratch, removing the old label and decoration tip first.
        // Type 1 gives a gift map, only on non-gashapon panels. Every other type gives a plain
        // label. Type 3 also adds the decoration tip, at most once while its preference flag is
        // stored.
        clearJumpParent();

        if (!isAdded() || getContext() == null || dataGiftJumpUrlResp == null) {
            AppLogger.common(LOG_TAG, "showGiftPanelLabel is failure");
            return;
        }
        Context context = getContext();
        View labelView;

        if (dataGiftJumpUrlResp.getType() == 1) {  //礼物地图
            // Returning here leaves jumpParent empty, so refreshLabelData later finds no label.
            if (!GiftPanelManager.getInstance().isNotGashponType(getPresenter().getPanelId())) {    //不是扭蛋礼物面板 不显示礼物地图
                return;
            }

            GiftPresentMapView giftPresentMapView = new GiftPresentMapView(context);
            labelView = giftPresentMapView;
            giftPresentMapView.setDataGiftJumpUrlResp(dataGiftJumpUrlResp);
            giftPresentMapView.setOnClickCallBack(new GiftPresentMapView.PresentClickListener() {
                @Override
                public void onPresentClick(DataLogin receiverUserData, DataGiftJumpUrlResp data) {
                    if (data != null && data.getType() == 1) {
                        getPresenter().reportPanelLabClick(getPresenter().getTabId(), data);
                        if (operationListener != null && receiverUserData != null) {
                            operationListener.onGiftPresentMap(receiverUserData.getId(), receiverUserData, getPresenter().getTabId() + "");
                        }
                    }
                    notifyFragmentDismiss();
                }
            });
            // Kept hidden until setLabelViewData has gift card data for the receiver; the show
            // report then carries "1" instead of this "0".
            giftPresentMapView.setVisibility(View.GONE);
            getPresenter().reportPanelLabShow(1, "", "0");

        } else {
            GiftPanelLabelView giftPanelLabelView = new GiftPanelLabelView(context);
            labelView = giftPanelLabelView;
            giftPanelLabelView.setData(dataGiftJumpUrlResp);
            giftPanelLabelView.setOnClickCallBack(new GiftPanelLabelView.LabelClickListener() {
                @Override
                public void onLabelClick(DataLogin receiverUserData, DataGiftJumpUrlResp data) {
                    if (data != null && !TextUtils.isEmpty(data.getJumpUrl())) {
                        if (data.getType() == 3) {
                            // A true result from the visitor guard dismisses the panel and skips
                            // both the tracking and the jump.
                            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                notifyFragmentDismiss();
                                return;
                            }
                            HashMap<String, String> umsMap = new HashMap<>(4);
                            umsMap.put("entertype", "1");
                            // watchType is 1 when the presenter is landscape and 0 otherwise.
                            umsMap.put("watchType", String.valueOf(getPresenter().isLandscape() ? 1 : 0));

                            AnalyticsManager.getInstance().createEvent(context, "default", "zhuangbanenter_click").setEventType("1").setParams(umsMap).build();

                        }
                        getPresenter().reportPanelLabClick(getPresenter().getTabId(), data);
                        WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), data.getJumpUrl(), false, "", getPresenter().getRootFromPageHashcode());
                    }
                    // The panel is dismissed after any label tap, even when the URL is empty and
                    // nothing opens.
                    notifyFragmentDismiss();
                }
            });
            getPresenter().reportPanelLabShow(dataGiftJumpUrlResp.getType(), dataGiftJumpUrlResp.getJumpUrl(), "1");
        }
        jumpParent.addView(labelView);
        if (dataGiftJumpUrlResp.getType() == 3) {
            // Stored as a String; a missing key reads as "0", which counts as not shown.
            String hasTipShown = (String) SharedPrefsUtils.get(getContext(), PREFS_DECORATION_TIP_KEY, "0");
            if (!SHOWN_FLAG.equals(hasTipShown)) {
                addDecorationTip();
                SharedPrefsUtils.put(getContext(), PREFS_DECORATION_TIP_KEY, SHOWN_FLAG);
            }
        }
        refreshLabelData();
    }

    /**
     * 添加关于装扮用的的引导气泡
     */
    private void addDecorationTip() {

        // Builds the tip box, close icon and arrow with fixed ids so their ConstraintLayout rules
        // can point at each other. The box sits above the arrow, the arrow above the jump label,
        // and the close icon on the box's top-right corner. It builds nothing unless all three
        // fields are null.
        if (getContext() == null) {
            return;
        }
        Resources res = getContext().getResources();
        if (res == null) {
            return;
        }

        if (decorationTipView == null && decorationCloseView == null && decorationTriangleView == null) {
            decorationTipView = new TextView(getContext());
            decorationTipView.setId(R.id.gift_panel_decoration_content);
            decorationTipView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ConstraintLayout.LayoutParams decorationContentLayoutParams = new ConstraintLayout.LayoutParams(
                    DensityUtils.dip2px(getContext(), DECORATION_WIDTH_DP), DensityUtils.dip2px(getContext(), DECORATION_HEIGHT_DP));
            decorationContentLayoutParams.rightToRight = R.id.view_gift_panel_root;
            decorationContentLayoutParams.bottomToTop = R.id.gift_panel_decoration_triangle;
            decorationContentLayoutParams.rightMargin = DensityUtils.dip2px(getContext(), DECORATION_MARGIN_RIGHT_DP);
            decorationTipView.setBackgroundResource(R.drawable.rect_ffffff_c9);
            decorationTipView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            decorationTipView.setPadding(DensityUtils.dip2px(getContext(), DECORATION_PADDING_LEFT_DP), 0, DensityUtils.dip2px(getContext(), DECORATION_PADDING_RIGHT_DP), 0);
            decorationTipView.setTextSize(DECORATION_TEXT_SIZE);
            decorationTipView.setText(R.string.gift_decoration_tip);

            rootLayout.addView(decorationTipView, decorationContentLayoutParams);


            decorationCloseView = new ImageView(getContext());
            decorationCloseView.setId(R.id.gift_panel_decoration_close);
            // This fragment's onClick handles the close tap, matching on the close view's id.
            decorationCloseView.setOnClickListener(this);
            decorationCloseView.setImageResource(R.drawable.gift_refining_melt_question_close);
            ConstraintLayout.LayoutParams decorationCloseLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            decorationCloseLayoutParams.rightToRight = R.id.gift_panel_decoration_content;
            decorationCloseLayoutParams.topToTop = R.id.gift_panel_decoration_content;
            rootLayout.addView(decorationCloseView, decorationCloseLayoutParams);


            decorationTriangleView = new ImageView(getContext());
            decorationTriangleView.setId(R.id.gift_panel_decoration_triangle);
            decorationTriangleView.setImageResource(R.drawable.gift_decoration_tip_triangle);
            ConstraintLayout.LayoutParams decorationTriangleLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            decorationTriangleLayoutParams.rightToRight = R.id.view_gift_panel_root;
            decorationTriangleLayoutParams.bottomToTop = R.id.gift_jump_parent;
            decorationTriangleLayoutParams.rightMargin = DensityUtils.dip2px(getContext(), TRIANGLE_MARGIN_RIGHT_DP);

            rootLayout.addView(decorationTriangleView, decorationTriangleLayoutParams);
        }
    }

    /**
     * 刷新礼物板面板的标签内容.
     */
    private void refreshLabelData() {
        // The self list wins when visible, then the giver list; with neither visible there is no
        // receiver and the label is left as is.
        DataLogin currentReceiverInfo = userListView.getVisibility() == View.VISIBLE ?
                userListView.getCurrentReceiverInfo() : (giverListView.getVisibility() == View.VISIBLE ?
                giverListView.getCurrentReceiverInfo() : null);
        if (currentReceiverInfo == null) {
            AppLogger.common(LOG_TAG, "addGiftPanelLabelData mCurrentReceiverInfo is null");
            return;
        }
        if (jumpParent == null || jumpParent.getChildCount() <= 0) {
            return;
        }
        // Only the first child is used, since showGiftPanelLabel adds a single label view.
        setLabelViewData(jumpParent.getChildAt(0), currentReceiverInfo);
    }

    /**
     * 设置label内容.
     */
    private void setLabelViewData(View childAt, DataLogin currentReceiverInfo) {
        // A gift map is filled and shown only when GiftPanelManager already holds a card for the
        // receiver's id; a plain label just gets the receiver.
        if (currentReceiverInfo == null) {
            AppLogger.common(LOG_TAG, "setGiftPanelLabelViewData mCurrentReceiverInfo is null");
            return;
        }

        if (childAt instanceof GiftPresentMapView) {
            DataGiftCardResp dataGiftCardResp = GiftPanelManager.getInstance().getGiftCard(currentReceiverInfo.getId());
            if (dataGiftCardResp == null) {
                AppLogger.common(LOG_TAG, "setGiftPanelLabelViewData dataGiftCardResp is null");
                return;
            }
            GiftPresentMapView mapView = ((GiftPresentMapView) childAt);
            mapView.setData(currentReceiverInfo, dataGiftCardResp);
            mapView.setVisibility(View.VISIBLE);
            getPresenter().reportPanelLabShow(1, "", "1");
        } else if (childAt instanceof GiftPanelLabelView) {
            ((GiftPanelLabelView) childAt).setCurrentReceiverInfo(currentReceiverInfo);
        }
    }

    /**
     * 保存收礼人的礼物卡片信息并刷新标签.
     */
    @Override
    public void showGiftCardInfo(DataGiftCardInfoResp giftCardInfoResp) {
        // Caches the card under the response's uid, then re-runs the label fill so a waiting map
        // view can appear.
        if (giftCardInfoResp == null) {
            return;
        }
        GiftPanelManager.getInstance().putGiftCard(giftCardInfoResp.getUid(), giftCardInfoResp.getGiftCardResp());
        refreshLabelData();//更新label数据
    }


    /**
     * 当天首次展示时显示抽卡和扭蛋的引导动画.
     */
    private void refreshCacheOnShow() {
        // Shows the draw-card and gashapon guide once per formatted date: a stored date equal to
        // today's skips it. The work is posted so it runs after the list lays out.
        if (getPresenter() == null || giftRecyclerView == null) {
            return;
        }

        String lastShowDataTime = GiftPanelManager.getInstance().getGuideTime();
        String currentDataTime = TimeUtils.formatDate(System.currentTimeMillis());
        if (!TextUtils.isEmpty(lastShowDataTime) && lastShowDataTime.equals(currentDataTime)) {
            return;
        }
        giftRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (cacheManager == null) {
                    cacheManager = DrawCardAndGashaponGuideAnimManager.newInstance()
                            .setGoodsList((ArrayList<DataGoods>) goodsList)
                            .setLayoutManager(layoutManager);
                }
                cacheManager.showGuide(getPresenter().getPanelId());

                // Today's date is saved inside the posted task, so it is recorded only after the
                // guide has been started.
                GiftPanelManager.getInstance().saveGuideTime(currentDataTime);
                AppLogger.common(LOG_TAG, "lastShowDataTime:" + lastShowDataTime +
                        " currentDataTime:" + currentDataTime);
                if (scrollListener == null) {
                    // Any scroll state change releases the guide and removes this listener, so a
                    // scroll of the list ends the guide.
                    scrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (cacheManager != null) {
                                cacheManager.release();
                            }
                            if (giftRecyclerView != null) {
                                giftRecyclerView.removeOnScrollListener(scrollListener);
                                scrollListener = null;
                            }
                        }
                    };
                    giftRecyclerView.addOnScrollListener(scrollListener);
                }
            }
        });
    }


    /**
     * 更新礼物数据
     */
    public void setGoodsData(List<DataGoods> goodsList) {
        // Replaces the list, updates the empty view and adapter, and clears the style panel
        // because the old selection's panel no longer applies. Non-empty data on tab 1 also tries
        // the daily guide, then the pending scroll.
        this.goodsList = goodsList;

        updateEmptyView(goodsList == null || goodsList.size() == 0);
        if (giftAdapter != null) {
            giftAdapter.setShowPetRaceMark(selectable);
            giftAdapter.setGoodsList(goodsList);
            clearStylePanel();
        }
        if (giftRecyclerView != null && goodsList != null && goodsList.size() > 0) {
            if (getPresenter() != null
                    && getPresenter().getTabId() == 1) {
                refreshCacheOnShow();
            }
            //滚动到待选择礼物
            scrollToPendingGift();
        }
    }

    /***
     * 滚动到待选择的礼物
     */
    private void scrollToPendingGift() {
        // Finds the first goods whose id or item id equals the pending
        // GiftSelectedPositionUtils.selectedGoodId, skipping nulls, draw cards and red packets.
        // Example: [draw card id 5, gift id 5] with pending id 5 gives position 1. release runs on
        // every path past the flag check, so a request is used once.
        if (!GiftSelectedPositionUtils.hasSelectedGood) {
            return;
        }
        int position = -1;
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            DataGoods data = goodsList.get(i);
            if (data == null || data.isDrawCardType() || data.isRedPacket()) {
                continue;
            }
            // A pending id of 0 or below never matches, leaving position at -1.
            if (GiftSelectedPositionUtils.selectedGoodId > 0
                    && (data.getId() == GiftSelectedPositionUtils.selectedGoodId || data.getItemId() == GiftSelectedPositionUtils.selectedGoodId)) {
                position = i;
                break;
            }

        }

        if (position >= 0) {
            //是否需要显示新手引导
            boolean needFingerGuideAnim = GiftSelectedPositionUtils.needShowFingerGuideAnim;
            int tempPosition = position;
            // Posted so the scroll runs after the list has laid out the new data.
            giftRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToGiftIndex(tempPosition);
                }
            });
            // When the finger guide is wanted, the panel is dismissed while the scroll is queued.
            if (needFingerGuideAnim && panelListener != null) {
                //同时面板消失
                panelListener.onPanelDismissed();
            }
        } else {
            AppLogger.common(LOG_TAG, "This gift was not found on the gift list");
        }

        GiftSelectedPositionUtils.release();
    }

    /**
     * Scrolls by whole rows from the first visible item, then taps the target if it is not already
     * selected. Example: span count 4, first visible 8, target 17 gives rowIndex 9/4 = 2. With
     * rows 100px high and the first view's top at -30, the list scrolls by 170px.
     */
    private void scrollToGiftIndex(int adapterPosition) {
        final int position = adapterPosition;
        if (giftRecyclerView == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() mRvGiftList is null, return");
            return;
        }

        if (layoutManager == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() mLayoutManager is null, return");
            return;
        }

        final int itemCount = layoutManager.getItemCount();
        if (position < 0 || position >= itemCount) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() position error, position = " + position);
            return;
        }

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int rowIndex = 0;
        if (GiftConfig.GIFT_lIST_LINE_SIZE > 0) {
            rowIndex = (position - firstVisibleItemPosition) / GiftConfig.GIFT_lIST_LINE_SIZE;
        }
        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleView == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() firstVisibleView is null, return! firstVisiblePos " + firstVisibleItemPosition);
            return;
        }

        // The row height is measured once from the first visible view, including its vertical
        // margins, and cached for later calls.
        if (giftItemHeight <= 0) {
            giftItemHeight = firstVisibleView.getMeasuredHeight();
            ViewGroup.LayoutParams lp = firstVisibleView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                giftItemHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }

        // Only logs; with a zero height the scroll distance reduces to the first view's top
        // offset.
        if (giftItemHeight <= 0) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() mGiftItemViewHeight <= 0, mGiftItemViewHeight = "
                    + giftItemHeight);
        }

        int relativeScrollDistance = rowIndex * giftItemHeight + firstVisibleView.getTop();
        // Negative distances become 0, so this method never scrolls the list upward.
        relativeScrollDistance = relativeScrollDistance < 0 ? 0 : relativeScrollDistance;
        giftRecyclerView.scrollBy(0, relativeScrollDistance);

        // The target may still be off-screen after the scroll, in which case no tap happens.
        View rootView = layoutManager.findViewByPosition(position);
        if (rootView == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() rootView is null, return! position " + position);
            return;
        }

        View giftViewBg = rootView.findViewById(R.id.iv_gift_item_bg);
        if (giftViewBg == null) {
            AppLogger.common(LOG_TAG, "onSelectGiftViewAndClick() giftViewBg is null, return! position " + position);
            return;
        }
        //已选中的礼物不再派发点击事件
        if (giftAdapter.getSelectedPosition() != position) {
            // Simulates a tap on the item background so selection goes through the view's own
            // click handling.
            giftViewBg.performClick();
        }
    }

    /**
     * Tells both listeners, so the host can close the panel and refresh.
     */
    private void notifyFragmentDismiss() {
        if (operationListener != null) {
            operationListener.onGiftFragmentDismiss();
        }
        if (panelListener != null) {
            panelListener.onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the decoration close icon registers this fragment as its click listener.
        if (v.getId() == R.id.gift_panel_decoration_close) {
            removeDecorationTip();
        }
    }

    private void removeDecorationTip() {

        // All three views are removed together and nulled, which lets addDecorationTip build them
        // again later.
        if (decorationTipView != null && decorationCloseView != null && decorationTriangleView != null) {
            if (rootLayout != null) {
                rootLayout.removeView(decorationTipView);
                rootLayout.removeView(decorationCloseView);
                rootLayout.removeView(decorationTriangleView);
                decorationTipView = null;
                decorationCloseView = null;
                decorationTriangleView = null;
            }
        }
    }


    @Override
    public void onDestroyView() {
        // The guide and the scroll listener are released before super tears the view down, so
        // neither outlives the list.
        if (cacheManager != null) {
            cacheManager.release();
            cacheManager = null;
        }
        if (giftRecyclerView != null) {
            giftRecyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroyView();

    }

    @Override
    public void clearHotCards(ViewGroup viewGroup) {
        // Delegates to GiftHotCardHelper with this fragment as the callback; clearStylePanel uses
        // it for every kind of style panel.
        GiftHotCardHelper.clearHotCardGroup(this, viewGroup);

    }

    @Override
    public void showHotCardPanel(ViewGroup packContainer, DataAdvWarmGoodsPanel dataAdvWarmGoodsPanel) {
        // Rendering of the warm packs is delegated; taps come back through onHotCardClick.
        GiftHotCardHelper.showHotCards(this, packContainer, dataAdvWarmGoodsPanel);
    }

    private void clearIntroduceView() {
        if (introduceParent != null) {
            // The first child is expected to be the scrolling introduction; its scroll is stopped
            // before every child is removed.
            GiftScrollIntroduceView introduceView = (GiftScrollIntroduceView) introduceParent.getChildAt(0);
            if (introduceView != null) {
                introduceView.stopScroll();
            }
            introduceParent.removeAllViews();
        }
    }

    /**
     * Clearing the label also drops the decoration tip, so the tip never outlives the label it
     * points at.
     */
    private void clearJumpParent() {
        if (jumpParent != null) {
            jumpParent.removeAllViews();
        }
        removeDecorationTip();
    }

    private void clearStylePanel() {
        clearHotCards(styleParent);
    }


    /**
     * 设置收礼用户uid.
     *
     * @param uid 收礼用户uid
     */
    private void setReceiverUid(long uid) {
        // A uid of 0 or below is ignored. The gift card request is made only for non-gashapon
        // panels, which are the only panels that show the gift map.
        if (uid <= 0 || getPresenter() == null) {
            return;
        }

        if (GiftPanelManager.getInstance().isNotGashponType(getPresenter().getPanelId())) {
            getPresenter().requestGiftCardInfo(uid);   //获取对应用户的礼物卡片信息
        }
    }

    private void loadStyleImage(String iconUrl, ImageView targetImage) {
        // Empty URLs and missing targets are ignored. Images load at 54dp square with a 400ms
        // transition and skip the cache.
        if (!TextUtils.isEmpty(iconUrl) && targetImage != null) {
            ImageTransitionAnimUtil.newInstance().setUrl(iconUrl).setImageView(targetImage).setSkipCache(true).setWidth(DisplayUtils.dpToPxInt(54)).setHeight(DisplayUtils.dpToPxInt(54)).setDuration(400).start();
        }
    }

    /**
     * 贵族的价格.
     *
     * @param data 贵族数据
     * @return 贵族价格
     */
    private long computeNoblePrice(DataNobleStyle data) {
        // Price comes from GiftNobleStyleUtil.calculateJoinPrice for the chosen noble style.
        return GiftNobleStyleUtil.calculateJoinPrice(data);
    }

    /***
     * 显示或隐藏空数据视图
     * @param isEmpty 礼物列表是否为空
     */
    private void updateEmptyView(boolean isEmpty) {
        // A non-empty list with no inflated view does nothing. An empty list inflates the stub
        // once and shows it, and a later non-empty list hides it.
        if (!isAdded()) {
            return;
        }
        if (!isEmpty && emptyView == null) {
            return;
        }
        if (emptyViewStub != null && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }


    /**
     * Set before any item click, since clicks are ignored while no provider exists.
     */
    public void setDataProvider(GiftUnlockCallback dataProvider) {
        this.dataProvider = dataProvider;
    }


    public void setPanelListener(GiftPanelListener listener) {
        this.panelListener = listener;
    }

    public void setOnGiftOperationListener(OnGiftOperationListener listener) {
        this.operationListener = listener;
    }


    /**
     * Used by isAnchorUid to decide whether fan-group and noble goods may stay selected.
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Read only by initData, so it must be set before the view is created.
     */
    public void setJumpUrlResp(DataGiftJumpUrlResp jumpUrlResp) {
        this.jumpUrlResp = jumpUrlResp;
    }

    /**
     * Read when a join-noble goods is checked; an empty or null list shows no noble styles.
     */
    public void setNobleStyleList(List<DataNobleStyle> nobleStyleList) {
        this.nobleStyleList = nobleStyleList;
    }

    /**
     * Stores the flag and, once the adapter exists, passes it on at once.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (giftAdapter != null) {
            giftAdapter.setShowPetRaceMark(selectable);
        }
    }

    /**
     * The list is read by initData and updateReceiverSelection; setting it later does not rebind
     * the giver list.
     */
    public void setReceiverList(List<DataLogin> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * Unlike setGoodsData, this only stores the list; the adapter, empty view and scroll are
     * untouched until initData runs.
     */
    public void setGoodsListOnly(List<DataGoods> mGiftGoodsList) {
        this.goodsList = mGiftGoodsList;
    }
}
