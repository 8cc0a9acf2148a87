/*
 * Runs a dialog gift panel. It asks the presenter for the balance and the tab list, and builds one
 * radio button per tab. On each tab switch it shows a cached ViewPager2 of goods pages, a
 * full-size lottery child fragment, or the backpack child fragment with its own sliding sub-tab
 * title bar. The presenter owns the current tab, the selected goods, the receivers and the
 * balance; this class turns the presenter's callbacks into visibility changes of the send area,
 * receiver lists, notes, labels, error and loading views. Backpack results arrive through the
 * backpackCallback object, which updates the backpack fragment, records tracking events and closes
 * the panel after a gift, barrage or PK prop send succeeds. The static selectedTabId and
 * selectedBackpackTabId outlive a single panel, so a reopened panel starts on the last chosen tab.
 */
package com.solrino.gift.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.analytics.AnalyticsBuilder;
import com.solrino.analytics.core.AnalyticsManager;
import com.solrino.analytics.page.TrackPage;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.UiProvider;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.gift.manager.data.DataSendBackpackGift;
import com.solrino.base.event.PanelShowEvent;
import refresh.RefreshEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.user.UserManager;
import com.solrino.base.utils.JumpUtil;
import com.solrino.base.utils.NumberUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.NoRemindDialog;
import com.solrino.gift.adapter.BackpackGiftAdapter;
import com.solrino.gift.adapter.GiftGoodsAdapter;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.bean.data.DataSubPanelTab;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.config.GiftTheme;
import com.solrino.gift.event.GiftPanelEvent;
import com.solrino.gift.event.PkPropSendEvent;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.BackpackListener;
import com.solrino.gift.listener.GachaResultListener;
import com.solrino.gift.listener.GiftListener;
import com.solrino.gift.listener.GiftSendCallback;
import com.solrino.gift.listener.GoodsSelectListener;
import com.solrino.gift.listener.PanelListener;
import com.solrino.gift.listener.PanelRefreshListener;
import com.solrino.gift.manager.GiftDataManager;
import com.solrino.gift.manager.GiftDisplayCache;
import com.solrino.gift.manager.send.GiftSendHelper;
import com.solrino.gift.network.data.BarrageText;
import com.solrino.gift.page.GiftViewPager2;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;
import com.solrino.gift.page.luckdraw.drawcard.DrawCardGiftFragment;
import com.solrino.gift.page.luckdraw.gasha.GashponGiftFragment;
import com.solrino.gift.panel.backpack.BackpackGiftFragment;
import com.solrino.gift.track.GiftTrackManager;
import com.solrino.gift.track.GoodsTypeHelper;
import com.solrino.gift.util.CompoundAnimHelper;
import com.solrino.gift.util.JumpHelper;
import com.solrino.gift.util.PrefsHelper;
import com.solrino.gift.view.GiftNumSelectView;
import com.solrino.gift.view.GiftPanelExplainLogView;
import com.solrino.gift.view.GiftPanelLabelView;
import com.solrino.gift.view.GiftPresentMapView;
import com.solrino.gift.view.GiftScrollIntroduceView;
import com.solrino.gift.view.GiftUserListView;
import com.solrino.giftmodule.R;
import com.solrino.library.utils.tools.PluralsUtil;
import com.solrino.library.utils.tools.ScreenUtil;
import com.solrino.library.view.SingleClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.StringResHelper;
import com.solrino.res.UrlHelper;
import com.solrino.visitor.VisitorEvent;
import com.solrino.visitor.VisitorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物 panel fragment.
 */
public abstract class BaseGiftFragment<P extends GiftPanelPresenter> extends BaseMVPDialogFragment<P>
        implements View.OnClickListener, PanelRefreshListener, GiftPanelView, GiftNumSelectView.ChooseNumListener {

    /**
     * Tag a host can use when adding this panel to its fragment manager.
     */
    public static final String TAG_GIFT_FRAGMENT = "GiftFragment";
    /**
     * Bundle keys that loadArguments hands to the presenter's parseArguments.
     * ARG_REQUEST_PAGE_FROM also doubles as the key that clearBackpackRedDot writes a null value
     * under.
     */
    public static final String ARG_REQUEST_PAGE_FROM = "request_page_from";
    public static final String ARG_ANCHOR_ID = "anchor_id";
    public static final String ARG_CONTENT_ID = "content_id";
    public static final String ARG_SUB_CONTENT_ID = "sub_content_id";
    public static final String ARG_THIRD_LEVEL_CONTENT_ID = "third_level_content_id";
    public static final String ARG_DEFAULT_TAB_ID = "default_tab_id";
    public static final String ARG_FROM_TYPE = "from_type";
    public static final String ARG_ORIENTATION_TYPE = "orientation_type";
    public static final String ARG_ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";

    // 当前选中的礼物tab
    public static int selectedTabId = 1;
    // 当前选中的背包子tab
    public static int selectedBackpackTabId = 501;

    /**
     * Preference key for the decoration tip bubble. showGiftPanelLabel writes "1" here after the
     * bubble is first added, and compares the stored value with FLAG_TRUE_VALUE so the bubble
     * appears at most once per stored preference.
     */
    private static final String PREFS_DECORATION_TIP = "PrefsGiftModuleDecorationTip";
    private static final String FLAG_TRUE_VALUE = "1";
    /**
     * Bubble geometry in dp, converted with ScreenUtil.dip2px inside addDecorationTip.
     */
    private static final int DECORATION_TIP_WIDTH_DP = 210;
    private static final int DECORATION_TIP_HEIGHT_DP = 43;
    private static final int DECORATION_TIP_MARGIN_RIGHT_DP = 12;
    private static final int DECORATION_TIP_PADDING_LEFT_DP = 14;
    private static final int DECORATION_TIP_PADDING_RIGHT_DP = 22;
    /**
     * Passed straight to TextView.setTextSize(float), which treats the number as sp, not dp.
     */
    private static final int DECORATION_TIP_TEXT_SIZE = 13;
    private static final int DECORATION_TRIANGLE_MARGIN_RIGHT_DP = 34;

    /**
     * Built from the runtime class, so every subclass logs under its own simple name rather than
     * this base class name.
     */
    public final String logTag = getClass().getSimpleName();

    // 页面控件
    protected View rootView;// 当前的根View
    /**
     * Holds the backpack title bar only while the backpack tab is on screen; animateBackpackTitle
     * adds the bar on entry and removes it when the exit animation ends.
     */
    private FrameLayout titleContainer;// 背包标题栏的容器
    /**
     * Hidden for lottery-style pages and for an empty backpack; switchUserList makes it visible
     * again whenever a user list is needed.
     */
    private FrameLayout listContainer;// 用户列表的容器
    /**
     * Fixed button from the layout rather than an inflated one; addBackpackTab gives it the
     * backpack tab id, and it lives outside tabGroup.
     */
    private RadioButton backpackTabButton;// 背包TabButton
    private View backpackRedDot;// 背包红点
    private GiftPanelExplainLogView explainLogView;// 说明和记录区域
    /**
     * Host for ViewPager2 pages and the backpack fragment; setFullPanelVisible keeps either this
     * or panelContainerFull visible, never both.
     */
    private FrameLayout panelContainer;// 礼物列表ViewPager2控件的容器
    /**
     * Host for lottery-style child fragments added by addLuckDrawTabPager.
     */
    private FrameLayout panelContainerFull;// 抽奖样式页面的容器
    private View errorRetryPage;// 错误页面
    private ImageView loadingIcon;// Loading图标
    private TextView loadingText;// Loading文案
    private FrameLayout bottomContainer;// 发送按钮区域基础容器
    /**
     * Shares its slot with receiverListView; switchUserList shows one and makes the other
     * INVISIBLE.
     */
    protected GiftUserListView userListView;// 自己的用户信息列表
    protected GiftUserListView receiverListView;// 赠送对象列表
    /**
     * Swapped with nobleGuardOpenArea: showing the noble guard area hides this one, and
     * hideNobleGuard brings it back.
     */
    private ConstraintLayout totalChargeSendArea;// 充值发送区域
    private ConstraintLayout nobleGuardOpenArea;// 开通贵族守护区域
    private TextView nobleGuardInfoText;// 贵族守护提示文案
    private TextView nobleGuardButton;// 贵族守护按钮
    /**
     * First send button style, used by showSendText; showSendHint hides it and shows
     * newSendAreaGroup instead.
     */
    private TextView sendGiftTextView;// 发送按钮
    protected TextView sendGiftSecondaryText;// 发送按钮(样式2)
    private Group newSendAreaGroup;// 样式2的发送区域
    private TextView giftNumTextView;// 礼物数量
    private TextView remainGoldTextView;// 用户剩余金币数
    private TextView nobleRemainTextView;// 贵族剩余金币数
    private TextView chargeTextView;// 充值按钮
    private ImageView arrowImage;// 礼物数量选择箭头
    private GiftTheme giftTheme;// 礼物面板主题
    protected RadioGroup tabGroup;// 动态tab控件

    // 背包相关控件
    private HorizontalScrollView backpackScrollView;// 背包Tab滚动区域
    private RelativeLayout tabTotalLayout;// 整个tab的布局
    private RadioGroup backpackTabGroup;// 背包内部tab切换
    private View backpackTitleView;// 背包标题栏

    // 跳转和介绍区域
    private RelativeLayout introduceParent;// 介绍区域
    private FrameLayout jumpParent;// 跳转区域

    // 动画
    private ObjectAnimator slideAnimator;// 滑动动画

    private LayoutInflater inflater;// 视图加载器
    private Context context;// 上下文对象
    /**
     * Created lazily by the check and update methods. A pager stays cached per tab id after
     * removeGiftPager detaches it, so switching back reattaches the same view instead of building
     * a new adapter.
     */
    private Map<Integer, GiftViewPager2> pagerMap; // 每个tab缓存的viewpager
    /**
     * Filled on the first checkGiftTab call; showFragmentIfExists, hideFragment and the add
     * methods use it without a null check, so they must run after that call.
     */
    private FragmentManager childFragmentManager;
    /**
     * Child fragments per tab id (lottery pages and the backpack page); entries are created lazily
     * inside showFragmentIfExists.
     */
    protected Map<Integer, Fragment> fragmentMap;// 每个tab缓存的fragment
    /**
     * Radio buttons keyed by tab id, including the backpack button under its own id; SparseArray
     * keeps keys sorted, which matters in initGiftPagerList.
     */
    protected SparseArray<RadioButton> tabButtons = new SparseArray<>();

    /**
     * Set by the host through setGiftListener; every use in this class checks it for null first.
     */
    public GiftListener giftListener;
    public PanelListener panelListener;
    /**
     * Gift card data keyed by user id, filled by onGiftCardLoaded and read by setLabelData for the
     * present map label.
     */
    private ArrayMap<Long, DataGiftCardResp> giftCardMap = new ArrayMap<>();
    private TextView decorationContentText;// 装扮提示气泡主体
    private ImageView decorationCloseIcon;// 装扮提示气泡关闭按钮
    private ImageView decorationTriangleIcon;// 装扮提示气泡三角图标

    /**
     * Reused while not null; the confirm listener clears it so the next showPropOpenTip builds a
     * fresh dialog.
     */
    private NoRemindDialog successDialog;
    /**
     * Cumulative right edge of each backpack sub-tab button, keyed by sub-tab id, so the scroll
     * view can bring the selected sub-tab into view.
     */
    private SparseArray<Integer> backpackTabOffsets;// 背包tab的累计宽度，用于滚动定位

    /**
     * ConstraintLayout the decoration tip views are added to and removed from.
     */
    private ConstraintLayout bottomContainerLayout;
    /**
     * Injected by setGiftSendHelper; onCreateViewExecute resets it and points its callback at the
     * presenter, onDestroy detaches it.
     */
    private GiftSendHelper giftSendHelper;

    /**
     * Receives every backpack result (data loads, gacha, sends, compounds, props, barrage, PK
     * props, jumps). It is handed to the backpack fragment, exposed through getBackpackCallback,
     * and passed to GiftDataManager when a GiftPanelEvent arrives.
     */
    private final BackpackCallback backpackCallback = new BackpackCallback() {
        @Override
        public void onBackpackDataLoaded(int tabId, boolean isNeedUpdate, DataGoodsListNew dataGoodsListNew) {
            super.onBackpackDataLoaded(tabId, isNeedUpdate, dataGoodsListNew);
            // Loads can finish after the panel is gone; returning early avoids touching views of a
            // fragment that is not added.
            if (!BaseGiftFragment.this.isAdded()) {
                return;
            }
            if (!BaseGiftFragment.this.isDetached() && dataGoodsListNew != null) {
                // Only the sub-tab currently on screen drives the error page and the lottery
                // layout; data for other sub-tabs still reaches the fragment below.
                if (tabId == selectedBackpackTabId) {
                    BaseGiftFragment.this.showErrorPage(false, true);
                    if (dataGoodsListNew.isLuckDrawUiType()) {
                        // Lottery-style data hides the user list container, the same as
                        // showLuckDrawGiftTabPage does for top-level tabs.
                        listContainer.setVisibility(View.GONE);
                    }
                }
                BackpackGiftFragment fragment = BaseGiftFragment.this.getBackpackFragment();
                if (fragment != null) {
                    // After the fragment takes the data, the presenter's selection for tab 5 is
                    // reset, and the send button and notes are recomputed from that reset
                    // selection.
                    fragment.updateBackpackData(tabId, isNeedUpdate, dataGoodsListNew);
                    ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).resetSelectedGoods(5);
                    BaseGiftFragment.this.updateButtonForTab(5);
                    BaseGiftFragment.this.updateBackpackNotes(BaseGiftFragment.this.getCurrentBackpackItem());
                    // The bottom label is rebuilt only for the sub-tab on screen, so a background
                    // load cannot replace the label the user sees.
                    if (tabId == selectedBackpackTabId) {
                        BaseGiftFragment.this.showGiftPanelLabel(dataGoodsListNew);
                    }
                }
            }
        }

        @Override
        public void onBackpackDataFailed(int tabId, Throwable e) {
            super.onBackpackDataFailed(tabId, e);
            // Failures of other sub-tabs are ignored here. The error page covers the panel only
            // when the presenter has no panel data at all, and the failure is tracked either way.
            if (tabId == selectedBackpackTabId) {
                BaseGiftFragment.this.showErrorPage(
                        !((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).hasPanelData(), true);
                Map<String, String> map = new HashMap<>(4);
                map.put("show_status", "2");
                map.put("useCache", "0");
                map.put("erro_type", "1");
                map.put("erro_msg", e.getMessage());
                GiftTrackManager.getInstance().track(BaseGiftFragment.this, BaseGiftFragment.this.getActivity(),
                        "gift_tab_show", "default", "3", map);
            }
        }

        @Override
        public void onGachaSuccess(DataBackpackGachagoList gachagoList, DataGoods dataGoods, double price,
                long lgid, long gashaponId) {
            // Without an activity nothing is shown. Otherwise the local balance is lowered by the
            // price, and the long cast truncates the result, e.g. 1000 - 99.5 = 900.5 becomes 900.
            if (BaseGiftFragment.this.getActivity() == null) {
                return;
            }
            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).setBalance(
                    (long) (((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getBalance() - price));
            // The landscape hook runs before the result panel opens; showGachaPanel then closes
            // this panel.
            if (!BaseGiftFragment.this.isPortrait()) {
                BaseGiftFragment.this.onGachaSuccessInLandscape();
            }
            BaseGiftFragment.this.showGachaPanel(gachagoList, dataGoods, lgid, gashaponId);
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "1");
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onGachaFailed(String errorMsg) {
            super.onGachaFailed(errorMsg);
            // A gacha failure only logs and tracks; the panel stays open.
            AppLogger.debug(logTag, "backpackGachaGoFail() errorMsg: " + errorMsg);
            Map<String, String> map = new HashMap<>(4);
            map.put("send_status", "2");
            map.put("erro_type", "1");
            map.put("erro_msg", errorMsg);
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onSendSuccess(DataSendBackpackGift sendGift, DataBackpackItem backpackItem, int sendNum,
                long orderId) {
            super.onSendSuccess(sendGift, backpackItem, sendNum, orderId);
            BackpackGiftFragment fragment = BaseGiftFragment.this.getBackpackFragment();
            // All three must exist: the fragment supplies the count still held, the listener
            // reports the send, and backpackItem carries the receiver.
            if (fragment != null && giftListener != null && backpackItem != null) {
                DataBackpackItem selectedItem = (DataBackpackItem) fragment.getSelectedGoods();
                if (selectedItem != null) {
                    // Remaining count is the held count minus the sent count, e.g. 10 held and 3
                    // sent leaves 7 on backpackItem before it is passed on.
                    backpackItem.setNum(selectedItem.getNum() - sendNum);
                    AppLogger.debug(logTag, "create backpack order complete, receive user name: "
                            + backpackItem.getGiftReceiverName() + ", receive UID\uff1a"
                            + backpackItem.getGiftReceiverID() + ", goods num: " + backpackItem.getNum());
                    // The host receives the item, the sent count twice, the item's getLun value,
                    // the current balance, the order id and the three content ids held by the
                    // presenter.
                    giftListener.onSendBackpackGift(backpackItem, sendNum, sendNum, backpackItem.getLun(), true,
                            false, ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getBalance(), true,
                            false, orderId,
                            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getSubContentId(),
                            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getContentId(),
                            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getThirdLevelContentId());
                    // Subclass hook, called with the sent item's id after the host has been told.
                    BaseGiftFragment.this.onSendBackpackGiftSuccess(backpackItem.getId());
                    Map<String, String> map = new HashMap<>(2);
                    map.put("send_status", "1");
                    GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                            BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
                }
            }
            // Runs even when the checks above skipped the notification, so any successful backpack
            // send closes the panel.
            BaseGiftFragment.this.dismissAllowingStateLoss();
        }

        @Override
        public void onSendFailed(Throwable e, DataBackpackItem backpackItem, int sendNum) {
            super.onSendFailed(e, backpackItem, sendNum);
            Map<String, String> map = new HashMap<>(4);
            map.put("send_status", "2");
            map.put("erro_type", "1");
            map.put("erro_msg", e.getMessage());
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onCompoundSuccess(DataCompoundBackpackGift compoundGift) {
            super.onCompoundSuccess(compoundGift);
            // Compound results are applied only while the panel is attached; a late result is
            // dropped without tracking.
            if (BaseGiftFragment.this.isAdded() && !BaseGiftFragment.this.isDetached()) {
                Map<String, String> map = new HashMap<>(2);
                map.put("send_status", "1");
                GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                        BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
                BackpackGiftFragment fragment = BaseGiftFragment.this.getBackpackFragment();
                if (fragment != null) {
                    fragment.onCompoundSuccess(compoundGift);
                }
                // Success re-enables backpack clicks and closes the waiting dialog; on failure
                // below only the dialog is closed.
                BaseGiftFragment.this.setBackpackEnabled(true);
                BaseGiftFragment.this.dismissWaitingDialogIfShowing();
            }
        }

        @Override
        public void onCompoundFailed(Throwable e) {
            super.onCompoundFailed(e);
            BaseGiftFragment.this.dismissWaitingDialogIfShowing();
            Map<String, String> map = new HashMap<>(4);
            map.put("send_status", "2");
            map.put("erro_type", "1");
            map.put("erro_msg", e.getMessage());
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onUsePropSuccess() {
            super.onUsePropSuccess();
            BaseGiftFragment.this.setBackpackEnabled(true);
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "1");
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
            // A second event is reported when the selected goods is a backpack item, carrying its
            // sub-item type, id and the current tab id.
            DataGoods dataGoods = ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getSelectedGoods();
            if (dataGoods instanceof DataBackpackItem) {
                Map<String, String> openMap = new HashMap<>(6);
                openMap.put("goodtype", String.valueOf(((DataBackpackItem) dataGoods).getSubItemType()));
                openMap.put("goodid", String.valueOf(dataGoods.getId()));
                if (BaseGiftFragment.this.getPresenter() != null) {
                    openMap.put("tabId", String.valueOf(
                            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getCurrentTabId()));
                }
                GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                        BaseGiftFragment.this.getContext(), "bagsshipinkaiqi_click", "default", "1", openMap, null);
            }
        }

        @Override
        public void onBarrageSendSuccess(BarrageText barrageText) {
            super.onBarrageSendSuccess(barrageText);
            // Barrage success closes the panel first; tracking afterwards still uses the
            // fragment's UI and context.
            BaseGiftFragment.this.dismiss();
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "1");
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onUsePropFailed(String errorMsg) {
            super.onUsePropFailed(errorMsg);
            Map<String, String> map = new HashMap<>(4);
            map.put("send_status", "2");
            map.put("erro_type", "1");
            map.put("erro_msg", errorMsg);
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onMemberGachaLimited() {
            // The limit is tracked as a failure with its own erro_type, and the presenter shows
            // the member limit message.
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "2");
            map.put("erro_type", "6");
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter())
                    .showNotifyMessage(BaseGiftFragment.this.getString(R.string.gift_member_gacha_notify_msg));
        }

        @Override
        public void onPkPropSendSuccess(DataPKPropDetail propDetail) {
            // Only a prop of type 15 posts a sticky PkPropSendEvent, so a subscriber registered
            // later still receives it; every success then closes the panel.
            if (propDetail.getType() == 15) {
                EventBusHelper.postSticky(new PkPropSendEvent(propDetail));
                AppLogger.debug(logTag, "send pk prop success\uff08not execute IM msg\uff09");
            }
            BaseGiftFragment.this.dismiss();
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "1");
            GiftTrackManager.getInstance().track((TrackPage) BaseGiftFragment.this.getUI(),
                    BaseGiftFragment.this.getContext(), "gift_send_status", "default", "1", map);
        }

        @Override
        public void onDataStateChanged(boolean hasData) {
            // showErrorPage hides the loading view itself, so the second call decides the final
            // loading state: with no data both the error page and the loading animation are shown.
            BaseGiftFragment.this.showErrorPage(!hasData, true);
            BaseGiftFragment.this.setLoadingVisible(!hasData);
        }

        @Override
        public boolean isNeedRequestData() {
            // Lets the backpack fragment ask whether the goods list still needs fetching; the
            // presenter decides.
            return ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).isNeedRequestGoodsList();
        }

        @Override
        public void onJumpClick(int tabId, DataLogin userInfo, DataGiftJumpUrlResp urlResp) {
            // A null response skips reporting and navigation, but the panel is still dismissed
            // below.
            if (urlResp != null) {
                ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).reportJumpClick(tabId, urlResp);
                // Type 1 opens a gift card through the host with the current tab id as a string;
                // any other type opens its jump URL when one is present.
                if (urlResp.getType() == 1) {
                    if (giftListener != null && userInfo != null) {
                        giftListener.onOpenGiftCard(userInfo.getId(), userInfo.getNickname(),
                                String.valueOf(selectedTabId));
                    }
                } else if (!TextUtils.isEmpty(urlResp.getJumpUrl())) {
                    JumpUtil.jump(BaseGiftFragment.this.getContext(), urlResp.getJumpUrl());
                }
            }
            BaseGiftFragment.this.dismissAllowingStateLoss();
        }

        @Override
        public void onShowPropOpenTip() {
            // Skips the tip when the fragment has been detached, because the dialog needs a live
            // context.
            if (BaseGiftFragment.this.isDetached()) {
                return;
            }
            BaseGiftFragment.this.showPropOpenTip();
        }
    };

    /**
     * Forwards only to the backpack fragment; before that fragment exists the call does nothing.
     */
    @Override
    public void setBackpackEnabled(boolean isEnabled) {
        // 背包控件也需要设置是否可点击
        if (getBackpackFragment() != null) {
            getBackpackFragment().setClickEnabled(isEnabled);
        }
    }

    /**
     * Opens the gacha result panel and closes this one; a missing goods object just closes the
     * panel.
     */
    private void showGachaPanel(DataBackpackGachagoList dataBackpackGachagoList, DataGoods dataGoods, long lgid,
            long gashaponID) {
        if (isDetached() || getActivity() == null) {
            return;
        }

        if (dataGoods == null) {
            dismissAllowingStateLoss();
            return;
        }

        // The presenter's page source, balance and the send helper are captured into the listener
        // now, because this panel is dismissed right afterwards.
        GiftDataManager.getInstance().showGachaResult(getActivity(), dataGoods,
                new GachaResultListener(dataBackpackGachagoList, dataGoods,
                        ((GiftPanelPresenter) getPresenter()).getRequestPageFrom(), lgid, gashaponID,
                        ((GiftPanelPresenter) getPresenter()).getSourcePage(), panelListener,
                        ((GiftPanelPresenter) getPresenter()).getBalance(), giftSendHelper));
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the library dialog style before the dialog is created, which setStyle requires.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Builds the panel. Views are bound before the theme and listeners are applied because
        // both read the bound fields. loadArguments runs last because its presenter requests can
        // call back into those views.
        rootView = inflater.inflate(R.layout.layout_base_gift_fragment, container, false);
        context = getActivity();
        this.inflater = inflater;
        ((GiftPanelPresenter) getPresenter()).setCurrentTabId(selectedTabId);
        // The helper is optional; when the host set one, it is reset and reports send results to
        // the presenter.
        if (giftSendHelper != null) {
            giftSendHelper.reset();
            giftSendHelper.setSendCallback((GiftSendCallback) getPresenter());
        }
        bindViews(rootView);
        initTheme();
        bindListeners(rootView);
        loadArguments(getArguments());
        // Registration matches the unregister call at the start of onDestroy.
        EventBusHelper.register(this);
        return rootView;
    }

    @Override
    protected boolean isNeedWindowAnimation() {
        return true;
    }

    @Override
    public int getSelectedBackpackTabId() {
        return selectedBackpackTabId;
    }

    /**
     * Looks up the views the rest of the class uses without null checks, including fixView, which
     * is declared further down; it must run before initTheme, bindListeners and any presenter
     * callback.
     */
    public void bindViews(View rootView) {
        fixView = rootView.findViewById(R.id.view_fix);
        titleContainer = rootView.findViewById(R.id.fl_title_container);
        listContainer = rootView.findViewById(R.id.fl_list_container);
        backpackTabButton = rootView.findViewById(R.id.rb_backpack_tab);
        backpackRedDot = rootView.findViewById(R.id.iv_backpack_red);
        explainLogView = rootView.findViewById(R.id.container_gift_panel_explain_log_layout);
        panelContainer = rootView.findViewById(R.id.fl_panel_container);
        panelContainerFull = rootView.findViewById(R.id.fl_panel_container_full);
        errorRetryPage = rootView.findViewById(R.id.error_retry_page);
        loadingIcon = rootView.findViewById(R.id.iv_gift_loading);
        loadingText = rootView.findViewById(R.id.tv_loading_content);
        bottomContainer = rootView.findViewById(R.id.fl_bottom);
        userListView = rootView.findViewById(R.id.gift_user_list_view);
        receiverListView = rootView.findViewById(R.id.gift_giver_list_view);
        totalChargeSendArea = rootView.findViewById(R.id.cl_total_charge_send_area);
        nobleGuardOpenArea = rootView.findViewById(R.id.cl_bottom_noble_guard_open_area);
        nobleGuardInfoText = rootView.findViewById(R.id.tv_buy_noble_guard_info);
        nobleGuardButton = rootView.findViewById(R.id.tv_buy_noble_guard_btn);
        // 默认隐藏
        nobleGuardInfoText.setVisibility(View.GONE);
        nobleGuardButton.setVisibility(View.GONE);
        sendGiftTextView = rootView.findViewById(R.id.tv_send_gift);
        newSendAreaGroup = rootView.findViewById(R.id.group_new_send_area);
        sendGiftSecondaryText = rootView.findViewById(R.id.tv_send_gift_1);
        giftNumTextView = rootView.findViewById(R.id.tv_gift_num);
        remainGoldTextView = rootView.findViewById(R.id.tv_remain);
        nobleRemainTextView = rootView.findViewById(R.id.tv_noble_remain);
        chargeTextView = rootView.findViewById(R.id.tv_charge);
        arrowImage = rootView.findViewById(R.id.iv_gift_arrow);
        tabGroup = rootView.findViewById(R.id.rg_gift_tab_title);
        introduceParent = rootView.findViewById(R.id.gift_introduce_parent);
        jumpParent = rootView.findViewById(R.id.gift_jump_parent);
        bottomContainerLayout = rootView.findViewById(R.id.cl_bottom_container);
    }

    /**
     * Colors come from the subclass theme. When getGiftTheme returns null, the layout's own colors
     * and backgrounds stay in place.
     */
    private void initTheme() {
        giftTheme = getGiftTheme();
        Resources resources = getResources();
        if (giftTheme != null) {
            chargeTextView.setTextColor(resources.getColor(giftTheme.getTextColor()));
            chargeTextView.setBackground(resources.getDrawable(giftTheme.getChargeBackground(), null));
            remainGoldTextView.setTextColor(resources.getColor(giftTheme.getTextColor()));
            sendGiftTextView.setBackground(resources.getDrawable(giftTheme.getSendBackground(), null));
            arrowImage.setBackground(resources.getDrawable(giftTheme.getArrowBackground(), null));
            sendGiftSecondaryText.setBackground(resources.getDrawable(giftTheme.getSecondarySendBackground(), null));
            giftNumTextView.setBackground(resources.getDrawable(giftTheme.getNumBackground(), null));
        }
    }

    /**
     * The transparent fixView, the number view and the charge area go through onClick.
     */
    private void bindListeners(View rootView) {
        fixView.setOnClickListener(this);
        giftNumTextView.setOnClickListener(this);
        rootView.findViewById(R.id.cl_charge_area).setOnClickListener(this);
        // Both send button styles share sendClickListener; the custom-number send button uses it
        // too, and the listener tells them apart by view id.
        sendGiftTextView.setOnClickListener(sendClickListener);
        sendGiftSecondaryText.setOnClickListener(sendClickListener);

        receiverListView.setOnReceiverItemClickListener(new GiftUserListView.ReceiverItemClickListener() {
            @Override
            public void onItemClick(DataLogin dataLogin) {
                // Changing the receiver updates the presenter's receiver and uid, then asks for
                // the receiver's gift card.
                if (receiverListView != null) {
                    long uid = dataLogin.getId();
                    AppLogger.debug(logTag, "mReceiverListView onItemClick = " + uid);
                    ((GiftPanelPresenter) getPresenter()).setCurrentReceiver(dataLogin);
                    ((GiftPanelPresenter) getPresenter()).setReceiverUid(uid);
                    requestReceiverCard(uid);
                    // Only when the current tab id is 2 is the send area recomputed after a
                    // receiver change.
                    if (2 == ((GiftPanelPresenter) getPresenter()).getCurrentTabId()) {
                        updateButtonForTab(((GiftPanelPresenter) getPresenter()).getCurrentTabId());
                    }
                }
            }

            @Override
            public void onAvatarClick(long uid) {
                if (giftListener != null) {
                    giftListener.onUserAvatarClick(uid);
                }
            }
        });

        // Clicking one's own entry only requests the gift card; the presenter's receiver is left
        // unchanged.
        userListView.setOnReceiverItemClickListener(new GiftUserListView.ReceiverItemClickListener() {
            @Override
            public void onItemClick(DataLogin dataLogin) {
                long uid = dataLogin.getId();
                requestReceiverCard(uid);
            }

            @Override
            public void onAvatarClick(long uid) {
                if (giftListener != null) {
                    giftListener.onUserAvatarClick(uid);
                }
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The previous tab is read from the presenter before checkGiftTab overwrites it,
                // so the old page can be torn down.
                int lastCheckTabId = ((GiftPanelPresenter) getPresenter()).getCurrentTabId();
                checkGiftTab(checkedId, lastCheckTabId);
            }
        });

        explainLogView.setBackpackExplainLogOnClickListener(new GiftPanelExplainLogView.ExplainLogClickListener() {
            @Override
            public void onExplainClick(View view, String explainLog) {
                GiftDataManager.getInstance().showExplainPopup(context, explainLog, view);
                HashMap<String, String> map = new HashMap<>(2);
                String type;
                // The tracked buttonType follows the static sub-tab: 504 reports "15", 507 reports
                // "17", and every other sub-tab reports "16".
                if (selectedBackpackTabId == 504) {
                    type = "15";
                } else if (selectedBackpackTabId == 507) {
                    type = "17";
                } else {
                    type = "16";
                }
                map.put("buttonType", type);
                GiftTrackManager.getInstance().track(BaseGiftFragment.this, getContext(),
                        "giftPanel_ruleAndlog_click", "default", "1", map, null);
            }

            @Override
            public void onRuleClick(int imgId) {
                // The rule image id is turned into a URL by StringResHelper and opened with the
                // flag false passed to JumpUtil.
                String url = StringResHelper.getUrl(imgId);
                JumpUtil.jump(getContext(), url, false);
                HashMap<String, String> map = new HashMap<>(2);
                map.put("buttonType", "12");
                GiftTrackManager.getInstance().track(BaseGiftFragment.this, getContext(),
                        "giftPanel_ruleAndlog_click", "default", "1", map, null);
            }

            @Override
            public void onRecordClick() {
                // 查看赠送记录
                GiftDataManager.getInstance().showSendRecord(getActivity(),
                        ((GiftPanelPresenter) getPresenter()).getRequestPageFrom());
                HashMap<String, String> map = new HashMap<>(2);
                map.put("buttonType", "11");
                GiftTrackManager.getInstance().track(BaseGiftFragment.this, getContext(),
                        "giftPanel_ruleAndlog_click", "default", "1", map, null);
            }

            @Override
            public void onNoteClick(View view, String explainLog) {
                GiftDataManager.getInstance().showExplainPopup(context, explainLog, view);
            }
        });

        // 开通守护贵族按钮
        nobleGuardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the current tab id is 2 the button only shows the presenter's hint text
                // instead of acting.
                if (2 == ((GiftPanelPresenter) getPresenter()).getCurrentTabId()) {
                    showSendHint(((GiftPanelPresenter) getPresenter()).getSendHintRes());
                    return;
                }
                // Otherwise the send area is recomputed for the presenter's noble guard tab id.
                updateButtonForTab(((GiftPanelPresenter) getPresenter()).getNobleGuardTabId());
                // 埋点上报
                DataGoods dataGoods = ((GiftPanelPresenter) getPresenter()).getSelectedGoods();
                // Tracking applies only when the selection is a backpack item; GoodsTypeHelper
                // maps the button's text to the reported noble type.
                if (dataGoods instanceof DataBackpackItem) {
                    Map<String, String> map = new HashMap<>(6);
                    map.put("goodtype", String.valueOf(((DataBackpackItem) dataGoods).getSubItemType()));
                    if (nobleGuardButton.getText() != null) {
                        map.put("guizutype", GoodsTypeHelper.getNobleType(nobleGuardButton.getText().toString()));
                    }
                    map.put("goodid", String.valueOf(dataGoods.getId()));
                    if (getPresenter() != null) {
                        map.put("tabId", String.valueOf(((GiftPanelPresenter) getPresenter()).getCurrentTabId()));
                    }

                    GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(), "bagsshipinguizu_click",
                            "default", "1", map, null);
                }
            }
        });
    }

    /**
     * Order matters: the landscape flag is set before the presenter reads its config, then the
     * balance and tabs are requested.
     */
    private void loadArguments(Bundle bundle) {
        GiftConfig.setLandscape(!isPortrait());
        ((GiftPanelPresenter) getPresenter()).parseArguments(bundle);
        ((GiftPanelPresenter) getPresenter()).initConfig();
        ((GiftPanelPresenter) getPresenter()).requestBalance();
        ((GiftPanelPresenter) getPresenter()).requestPanelTabs();
        // Loading shows only when the presenter has no panel data yet; onPanelTabsLoaded or
        // showErrorPage later hides it.
        setLoadingVisible(!((GiftPanelPresenter) getPresenter()).hasPanelData());
    }

    @Override
    public void onPanelTabsLoaded() {
        showErrorPage(false, true);
        initGiftPagerList(((GiftPanelPresenter) getPresenter()).getPanelTabList());
        refreshUserData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap above the panel first closes an open custom-number input; only a second tap
        // dismisses the panel.
        if (id == R.id.view_fix) {
            // 输入框显示时先收起输入框
            if (sendAreaView != null && sendAreaView.getVisibility() == View.VISIBLE) {
                setSendAreaVisible(false);
                sendAreaView.setVisibility(View.GONE);
                return;
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.cl_charge_area) {
            // Sets the pay entrance code "104" before opening the recharge page for the current
            // uid; the balance-low dialog uses "105" for the same jump.
            AnalyticsManager.getInstance().setPayEntrance("104");
            long uid = UserManager.getInstance().getAccount().getUid();
            JumpUtil.jump(getContext(), UrlHelper.getRechargeUrl(uid, 1));
            GiftTrackManager.getInstance().track(this, getContext(), "click_recharge_intouweiwindow", "pay_gold", "1",
                    null, null);
        } else if (id == R.id.tv_gift_num) {
            onGiftNumClick();
        } else if (id == R.id.iv_backpack_back || id == R.id.iv_backpack) {
            animateBackpackTitle(false);
        } else if (id == R.id.error_icon || id == R.id.error_tv) {
            // The retry area re-requests the tab list with the loading view shown; showErrorPage
            // enables these clicks only for network errors.
            setLoadingVisible(true);
            ((GiftPanelPresenter) getPresenter()).requestPanelTabs();
        } else if (id == R.id.gift_panel_decoration_close) {
            removeDecorationTip();
        }
    }

    /**
     * Gashapon goods open the selector for the presenter's gashapon goods whatever the cache says;
     * other goods open it only when GiftDisplayCache allows the number selector.
     */
    private void onGiftNumClick() {
        DataGoods dataGoods = ((GiftPanelPresenter) getPresenter()).getSelectedGoods();
        if (dataGoods == null) {
            return;
        }
        if (dataGoods.isGashaponType()) {
            showGiftNumSelect(((GiftPanelPresenter) getPresenter()).getGashaponGoods());
            return;
        }
        if (!GiftDisplayCache.getInstance().isShowGiftNumSelect()) {
            return;
        }
        showGiftNumSelect(dataGoods);
    }

    public void initGiftPagerList(DataPanelTabList panelTabList) {
        // Rebuilds the tab row from the presenter's list, once the fragment is added.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (panelTabList == null) {
            AppLogger.debug(logTag, "initGiftPagerList return : panelTabList = " + panelTabList);
            return;
        }
        List<DataPanelTab> tabs = panelTabList.getTabs();
        if (tabs != null && tabs.size() > 0) {
            // The row is rebuilt from scratch. The backpack button and its red dot stay hidden
            // until a tab with id 5 is found.
            tabGroup.removeAllViews();
            backpackTabButton.setVisibility(View.GONE);
            backpackRedDot.setVisibility(View.GONE);
            for (DataPanelTab tab : tabs) {
                // Tab id 5 goes to the fixed backpack button; every other tab gets an inflated
                // radio button in tabGroup.
                if (tab.getId() == 5) {
                    addBackpackTab(tab.getId(), tab.getName());
                    onBackpackTabAdded();
                    continue;
                }
                addGiftTab(tab.getId(), tab.getName());
            }
            // 当前选中的tab不存在时选中第一个
            if (tabButtons != null && tabButtons.size() > 0
                    && tabButtons.get(((GiftPanelPresenter) getPresenter()).getCurrentTabId()) == null) {
                // SparseArray orders its keys, so valueAt(0) is the button with the smallest tab
                // id, not the first tab in the server list; e.g. tabs 3, 1, 5 pick tab 1.
                RadioButton button = tabButtons.valueAt(0);
                // The backpack button sits outside tabGroup, so it needs a click to reach its own
                // listener; toggling a group member fires the group listener instead.
                if (button.getId() == backpackTabButton.getId()) {
                    backpackTabButton.performClick();
                } else {
                    button.toggle();
                }
            }
            return;
        }
        AppLogger.debug(logTag, "initGiftPagerList return : panelTabs data is error !");
    }

    /**
     * Inflated without a parent; tabGroup applies its own layout params when addView runs.
     */
    private void addGiftTab(int tabId, String tabName) {
        if (isDetached() || !isAdded()) {
            return;
        }
        RadioButton button = (RadioButton) inflater.inflate(R.layout.layout_gift_panel_tab, null);
        button.setText(tabName);
        button.setId(tabId);
        button.setTextColor(context.getResources().getColorStateList(GiftConfig.getTabTextColor()));
        Drawable drawable = context.getDrawable(GiftConfig.tabBottomDrawable);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // intrinsic width and height first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        button.setCompoundDrawables(null, null, null, drawable);
        button.setCompoundDrawablePadding(ScreenUtil.dip2px(context, 3.0F));
        if (tabButtons == null) {
            tabButtons = new SparseArray<>();
        }
        tabButtons.put(tabId, button);
        // The current tab's button is checked before being added, so the row starts with that tab
        // selected.
        if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() == tabId) {
            button.toggle();
        }
        tabGroup.addView(button);
    }

    private void addBackpackTab(int tabId, String tabName) {
        if (isDetached() || !isAdded()) {
            return;
        }
        // The layout button takes the server tab id, so later lookups by id and tabButtons.get(5)
        // find it.
        backpackTabButton.setId(tabId);
        backpackTabButton.setText(tabName);
        backpackTabButton.setVisibility(View.VISIBLE);
        // When the backpack is already current, checkGiftTab(5, 5) runs. It takes the refresh path
        // when the presenter's update type is UPDATE_PANEL_ALL_DATA, and otherwise opens the
        // backpack page.
        if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() == tabId) {
            checkGiftTab(tabId, ((GiftPanelPresenter) getPresenter()).getCurrentTabId());
        }
        if (tabButtons == null) {
            tabButtons = new SparseArray<>();
        }
        tabButtons.put(tabId, backpackTabButton);
        setBackpackRedDot(GiftDataManager.getInstance().isShowBackpackRedDot());
        // The backpack button is never added to tabGroup, so its clicks call checkGiftTab directly
        // with the previous tab from the presenter.
        backpackTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int lastCheckTabId = ((GiftPanelPresenter) getPresenter()).getCurrentTabId();
                checkGiftTab(5, lastCheckTabId);
            }
        });
    }

    /**
     * Switches the visible tab. Reselecting the same tab during a full panel update only pushes
     * new data. Otherwise the old tab's introduce, pager and fragment are removed or hidden, and
     * the presenter's selection and current tab are moved. The new page is then shown from cache
     * or requested.
     */
    private void checkGiftTab(int checkedTabId, int lastCheckTabId) {
        AppLogger.debug(logTag, "checkGiftTab( checkedTabId = " + checkedTabId + ", lastCheckTabId = "
                + lastCheckTabId + ")");
        // Set once here; later helpers use the field without a null check, so checkGiftTab has to
        // run before them.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        // Same tab with UPDATE_PANEL_ALL_DATA: the cached list is pushed through updateTabData and
        // no page is torn down.
        if (checkedTabId == lastCheckTabId && ((GiftPanelPresenter) getPresenter()).getUpdateType()
                == GiftPanelPresenter.UpdateType.UPDATE_PANEL_ALL_DATA) {
            updateTabData(checkedTabId, ((GiftPanelPresenter) getPresenter()).getGoodsList(checkedTabId));
            return;
        }
        // Teardown uses the previous tab id: its pager is detached but stays cached in pagerMap,
        // and its fragment is hidden, not removed.
        clearIntroduce();
        removeGiftPager(lastCheckTabId);
        hideFragment(lastCheckTabId);
        ((GiftPanelPresenter) getPresenter()).resetSelectedGoods(checkedTabId);
        ((GiftPanelPresenter) getPresenter()).setCurrentTabId(checkedTabId);
        // The static copy is written after the presenter so later panels start on this tab.
        selectedTabId = checkedTabId;
        // The noble guard area survives switches to tabs 2, 3 and 4; any other tab restores the
        // charge and send area.
        if (checkedTabId != 3 && checkedTabId != 4 && checkedTabId != 2) {
            hideNobleGuard();
        }
        GiftTrackManager.getInstance().track(this, getActivity(), "giftPanel_tab_show", "default", "3", null, null);
        GiftTrackManager.getInstance().track(this, getActivity(), "gift_tab_click", "default", "1", null);
        // The backpack has its own path. Other tabs show cached data at once, or show loading and
        // request data with CHECK_TAB_PAGE, which later arrives through onTabDataLoaded.
        if (checkedTabId == 5) {
            showBackpackGiftTabPage(lastCheckTabId);
        } else {
            DataGoodsListNew dataGoodsListNew = ((GiftPanelPresenter) getPresenter()).getGoodsList(checkedTabId);
            showErrorPage(dataGoodsListNew == null, true);
            setLoadingVisible(dataGoodsListNew == null);
            if (dataGoodsListNew == null) {
                ((GiftPanelPresenter) getPresenter()).requestTabData(checkedTabId,
                        GiftPanelPresenter.UpdateType.CHECK_TAB_PAGE);
                return;
            }
            // Cached data is shown with useCache true, which is also what the tracking reports.
            onTabDataLoaded(checkedTabId, true);
        }
    }

    @Override
    public void onTabDataLoaded(int tabId, boolean useCache) {
        Map<String, String> map = new HashMap<>(2);
        map.put("show_status", "1");
        // The tracking flag is "1" when cached data was used and "0" when it came from a request.
        map.put("useCache", !useCache ? "0" : "1");
        GiftTrackManager.getInstance().track(this, getActivity(), "gift_tab_show", "default", "3", map);
        setBackpackRedDot(GiftDataManager.getInstance().isShowBackpackRedDot());
        // A response for a tab the user has already left is tracked but never shown.
        if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() != tabId) {
            return;
        }
        DataGoodsListNew dataGoodsListNew = ((GiftPanelPresenter) getPresenter()).getGoodsList(tabId);
        if (dataGoodsListNew == null) {
            return;
        }
        // Lottery-style lists use the full-size container; every other list uses the common pager
        // path.
        if (dataGoodsListNew.isLuckDrawUiType()) {
            showLuckDrawGiftTabPage(tabId, useCache, dataGoodsListNew);
        } else if (dataGoodsListNew.isCommonGiftUiType()) {
            showCommonGiftTabPage(tabId, dataGoodsListNew, useCache);
        } else {
            showCommonGiftTabPage(tabId, dataGoodsListNew, useCache);
        }
        // Notes, the bottom label and the selection highlight of the visible user list are
        // refreshed after the page is in place.
        updateBackpackNotes(getCurrentBackpackItem());
        showGiftPanelLabel(dataGoodsListNew);
        refreshUserLists();
    }

    /**
     * Opens the backpack page. First it stores the tab to return to, then shows or creates the
     * backpack fragment and its title bar, and updates the red dot, send button, user list, notes
     * and label.
     */
    public void showBackpackGiftTabPage(int lastCheckTabId) {
        setFullPanelVisible(false);
        // A real previous tab becomes the return target. Otherwise the first tab whose id differs
        // from lastCheckTabId is used, and tab 1 when there is no list.
        if (lastCheckTabId >= 0 && lastCheckTabId != 5) {
            ((GiftPanelPresenter) getPresenter()).setLastBackPackTabId(lastCheckTabId);
        } else if (((GiftPanelPresenter) getPresenter()).getPanelTabList() != null
                && ((GiftPanelPresenter) getPresenter()).getPanelTabList().getTabs() != null
                && ((GiftPanelPresenter) getPresenter()).getPanelTabList().getTabs().size() > 0) {
            // 记录第一个不是当前tab的tab，用于退出背包时返回
            for (DataPanelTab tab : ((GiftPanelPresenter) getPresenter()).getPanelTabList().getTabs()) {
                if (tab.getId() != lastCheckTabId) {
                    ((GiftPanelPresenter) getPresenter()).setLastBackPackTabId(tab.getId());
                    break;
                }
            }
        } else {
            ((GiftPanelPresenter) getPresenter()).setLastBackPackTabId(1);
        }
        // Stays null when the fragment already exists; initBackpackPagerTab then receives null,
        // which only matters when the title bar is built for the first time.
        BackpackGiftFragment backpackFragment = null;
        if (!showFragmentIfExists(5)) {
            backpackFragment = addBackPackTabPager(5, (BackpackListener) getPresenter(),
                    (GoodsSelectListener) getPresenter());
        } else {
            AppLogger.debug(logTag, "showBackpackGiftTabPage() : backpack page already,direct display");
            // An existing fragment receives the cached tab 5 list for the current sub-tab when the
            // presenter says no new request is needed.
            if (!((GiftPanelPresenter) getPresenter()).isNeedRequestGoodsList() && getBackpackFragment() != null) {
                getBackpackFragment().updateBackpackData(selectedBackpackTabId, false,
                        ((GiftPanelPresenter) getPresenter()).getGoodsList(5));
            }
        }
        // The title bar must be built before animateBackpackTitle, which adds backpackTitleView to
        // titleContainer.
        initBackpackPagerTab(backpackFragment);
        animateBackpackTitle(true);
        clearBackpackRedDot();
        updateButtonForTab(5);
        onBackpackItemChanged(getCurrentBackpackItem());
        updateBackpackNotes(getCurrentBackpackItem());
        onBackpackPageShown();
        showGiftPanelLabel(((GiftPanelPresenter) getPresenter()).getGoodsList(5));
    }

    /**
     * The log message itself calls showFragmentIfExists, so an existing fragment is already shown
     * there; the call below returns true again and skips creation.
     */
    private void showLuckDrawGiftTabPage(int checkedTabId, boolean isNeedUpdateGoodsList,
            DataGoodsListNew dataGoodsListNew) {
        AppLogger.debug(logTag, "showLuckDrawGiftTabPage(checkedTabId = " + checkedTabId
                + ", isNeedUpdateGoodsList =" + isNeedUpdateGoodsList
                + "), \u5207\u6362\u81f3\u62bd\u5956\u6837\u5f0ftab\u9875 : "
                + (showFragmentIfExists(checkedTabId) ? "\u9875\u9762\u5b58\u5728-\u663e\u793a\u62bd\u5956\u9875"
                : "\u9875\u9762\u4e0d\u5b58\u5728-\u521b\u5efa\u62bd\u5956\u9875"));
        // Lottery pages hide the user list and switch to the full-size container before the
        // fragment is shown or added.
        listContainer.setVisibility(View.GONE);
        setFullPanelVisible(true);
        if (!showFragmentIfExists(checkedTabId)) {
            addLuckDrawTabPager(checkedTabId, (GoodsSelectListener) getPresenter(), isNeedUpdateGoodsList,
                    dataGoodsListNew);
        }
    }

    private void showCommonGiftTabPage(int checkedTabId, DataGoodsListNew dataGoodsListNew,
            boolean isNeedUpdateGoodsList) {
        if (dataGoodsListNew == null) {
            return;
        }
        AppLogger.debug(logTag, "showCommonGiftTabPage(checkedTabId = " + checkedTabId
                + ", isNeedUpdateGoodsList =" + isNeedUpdateGoodsList);
        setFullPanelVisible(false);
        if (dataGoodsListNew.getType() == 1) {
            checkCommonViewPager2GiftTab(checkedTabId, ((GiftPanelPresenter) getPresenter()).isShowReceiverList(),
                    dataGoodsListNew.getGoodsResps(), isNeedUpdateGoodsList);
        } else if (dataGoodsListNew.getType() == 2 && dataGoodsListNew.getBackpackListResp() != null) {
            checkBackpackViewPager2GiftTab(checkedTabId, true, dataGoodsListNew.getBackpackListResp().getData(),
                    isNeedUpdateGoodsList);
        }
        updateButtonForTab(checkedTabId);
    }

    /**
     * Swaps the two panel containers; exactly one is visible after each call.
     */
    private void setFullPanelVisible(boolean isFull) {
        if (isFull) {
            panelContainer.setVisibility(View.GONE);
            panelContainerFull.setVisibility(View.VISIBLE);
        } else {
            panelContainer.setVisibility(View.VISIBLE);
            panelContainerFull.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the DataGoods pager for a tab, creating it on first use or reattaching the cached one.
     */
    private void checkCommonViewPager2GiftTab(int giftTabId, boolean isShowUserList, List<DataGoods> goodsList,
            boolean isNeedUpdateGoodsList) {
        if (pagerMap == null) {
            pagerMap = new HashMap<>(16);
        }
        switchUserList(isShowUserList);
        GiftViewPager2 viewPager2 = pagerMap.get(giftTabId);
        AppLogger.debug(logTag, "checkCommonViewPager2GiftTab(giftTabId = " + giftTabId + ", isShowUserList = "
                + isShowUserList + ", isNeedUpdateGoodsList = " + isNeedUpdateGoodsList
                + ", \u663e\u793a\u6570\u636e\u7c7b\u578b\u4e3a : DataGoods\u7684\u9875\u9762 : "
                + (viewPager2 == null ? "\u9875\u9762\u4e0d\u5b58\u5728-\u521b\u5efa\u65b0\u9875\u9762"
                : "\u9875\u9762\u5b58\u5728-\u663e\u793a\u9875\u9762"));
        if (viewPager2 == null) {
            addCommonGiftTabPager(goodsList, (GoodsSelectListener) getPresenter(), giftTabId, isNeedUpdateGoodsList);
        } else {
            ViewGroup parent = (ViewGroup) viewPager2.getParent();
            // A view may have only one parent, so the cached pager is taken out of any old parent
            // before being added to panelContainer.
            if (parent != null) {
                parent.removeView(viewPager2);
            }
            panelContainer.addView(viewPager2);
        }
    }

    /**
     * Same as checkCommonViewPager2GiftTab, but for backpack items with a BackpackGiftAdapter.
     */
    private void checkBackpackViewPager2GiftTab(int giftTabId, boolean isShowUserList,
            ArrayList<DataBackpackItem> backpackItems, boolean isNeedUpdateGoodsList) {
        if (pagerMap == null) {
            pagerMap = new HashMap<>(16);
        }
        switchUserList(isShowUserList);
        GiftViewPager2 viewPager2 = pagerMap.get(giftTabId);
        AppLogger.debug(logTag, "checkBackpackViewPager2GiftTab(giftTabId = " + giftTabId + "isShowUserList = "
                + isShowUserList + ", isNeedUpdateGoodsList = " + isNeedUpdateGoodsList
                + "\u663e\u793a\u6570\u636e\u7c7b\u578b : DataBackpackItem \u7684\u9875\u9762 : "
                + (viewPager2 == null ? "\u9875\u9762\u4e0d\u5b58\u5728-\u521b\u5efa\u65b0\u9875\u9762"
                : "\u9875\u9762\u5b58\u5728-\u663e\u793a\u9875\u9762"));
        if (viewPager2 == null) {
            addBackpackGiftTabPager(backpackItems, (BackpackListener) getPresenter(), giftTabId,
                    isNeedUpdateGoodsList);
        } else {
            ViewGroup parent = (ViewGroup) viewPager2.getParent();
            if (parent != null) {
                parent.removeView(viewPager2);
            }
            panelContainer.addView(viewPager2);
        }
    }

    private void addCommonGiftTabPager(List<? extends DataGoods> goodsList, GoodsSelectListener listener, int tabId,
            boolean isNeedUpdateGoodsList) {
        if (isDetached() || !isAdded()) {
            return;
        }
        AppLogger.debug(logTag, "addCommonGiftTabPager(tabId = " + tabId + ", isNeedUpdateGoodsList = "
                + isNeedUpdateGoodsList + ")");
        GiftViewPager2 viewPager2 = new GiftViewPager2(context);
        // Page count is the item count divided by GiftConfig.pageItemCount, rounded up; with 8 per
        // page, 17 goods give 3 pages and an empty list gives 0.
        viewPager2.setPageCount((int) Math.ceil((double) goodsList.size() / GiftConfig.pageItemCount));
        viewPager2.setAdapter(new GiftGoodsAdapter(this, goodsList, listener));
        panelContainer.addView(viewPager2);
        // Cached by tab id so removeGiftPager, clearGoodsSelect and updateCommonData can find it
        // later.
        pagerMap.put(tabId, viewPager2);
        // A fresh list is requested only when the caller asks for it and the presenter says the
        // goods list still needs fetching; the result comes back through updateTabData.
        if (isNeedUpdateGoodsList && ((GiftPanelPresenter) getPresenter()).isNeedRequestGoodsList()) {
            ((GiftPanelPresenter) getPresenter()).requestTabData(tabId,
                    GiftPanelPresenter.UpdateType.UPDATE_TAB_GOODS_LIST_DATA);
        }
    }

    private void addBackpackGiftTabPager(ArrayList<DataBackpackItem> backpackItems, BackpackListener listener,
            int tabId, boolean isNeedUpdateGoodsList) {
        if (isDetached() || !isAdded()) {
            return;
        }
        AppLogger.debug(logTag, "addBackpackGiftTabPager(tabId = " + tabId + ", isNeedUpdateGoodsList = "
                + isNeedUpdateGoodsList + ")");
        GiftViewPager2 viewPager2 = new GiftViewPager2(context);
        // The same rounding as the common pager: 9 items at 8 per page give 2 pages.
        viewPager2.setPageCount((int) Math.ceil((double) backpackItems.size() / GiftConfig.pageItemCount));
        viewPager2.setAdapter(new BackpackGiftAdapter(this, backpackItems, tabId,
                ((GiftPanelPresenter) getPresenter()).getAnchorId(), ((GiftPanelPresenter) getPresenter()).extraData,
                listener));
        panelContainer.addView(viewPager2);
        pagerMap.put(tabId, viewPager2);
        if (isNeedUpdateGoodsList && ((GiftPanelPresenter) getPresenter()).isNeedRequestGoodsList()) {
            ((GiftPanelPresenter) getPresenter()).requestTabData(tabId,
                    GiftPanelPresenter.UpdateType.UPDATE_TAB_GOODS_LIST_DATA);
        }
    }

    /**
     * Creates the lottery fragment for a tab. Gashapon-style lists get a GashponGiftFragment and
     * other lottery lists a DrawCardGiftFragment, each tagged with its class name. The fragment is
     * added to the full-size container and its selection and jump events are forwarded.
     */
    private void addLuckDrawTabPager(int tabId, final GoodsSelectListener listener, boolean isNeedUpdateGoodsList,
            DataGoodsListNew dataGoodsListNew) {
        if (isDetached() || !isAdded()) {
            return;
        }
        AppLogger.debug(logTag, "addLuckDrawTabPager(tabId = " + tabId + ", isNeedUpdateGoodsList = "
                + isNeedUpdateGoodsList + ")");
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        LuckDrawGiftFragment fragment;
        String fragmentTag;
        if (dataGoodsListNew.isGashponUiType()) {
            fragment = GashponGiftFragment.newInstance(getGiftTheme().getTextColor(),
                    ((GiftPanelPresenter) getPresenter()).getRequestPageFrom(),
                    ((GiftPanelPresenter) getPresenter()).getContentId(),
                    ((GiftPanelPresenter) getPresenter()).getCurrentTabId(), 0);
            fragmentTag = "GashponGiftFragment";
        } else {
            fragment = DrawCardGiftFragment.newInstance(getGiftTheme().getTextColor(),
                    ((GiftPanelPresenter) getPresenter()).getRequestPageFrom(),
                    ((GiftPanelPresenter) getPresenter()).getContentId(),
                    ((GiftPanelPresenter) getPresenter()).getCurrentTabId(), 0);
            // Only the draw card page reports draws back to this class, through onDrawCardClick.
            fragment.setDrawCardListener(this);
            fragmentTag = "DrawCardGiftFragment";
        }
        List receivers = ((GiftPanelPresenter) getPresenter()).getReceiverList();
        // The first receiver in the presenter's list is preset on the fragment.
        if (receivers != null && receivers.size() > 0) {
            fragment.setReceiver((DataLogin) receivers.get(0));
        }
        // Final copy so the listener can name this fragment as the source when forwarding a
        // selection.
        final LuckDrawGiftFragment currentFragment = fragment;
        fragment.setLuckDrawListener(new LuckDrawGiftFragment.LuckDrawListener() {
            @Override
            public void onGoodsSelected(DataGoods dataGoods, boolean isShowIntroduce) {
                if (listener != null) {
                    listener.onGoodsSelected(currentFragment, dataGoods, isShowIntroduce);
                }
            }

            @Override
            public void onAvatarClick(long uid) {
                if (listener != null) {
                    listener.onAvatarClick(uid);
                }
            }

            @Override
            public void onJumpClick(DataLogin userInfo, DataGiftJumpUrlResp urlResp) {
                // Same handling as backpackCallback.onJumpClick, but the click is reported under
                // the static selectedTabId.
                if (urlResp != null) {
                    ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).reportJumpClick(selectedTabId,
                            urlResp);
                    if (urlResp.getType() == 1) {
                        if (giftListener != null && userInfo != null) {
                            giftListener.onOpenGiftCard(userInfo.getId(), userInfo.getNickname(),
                                    String.valueOf(selectedTabId));
                        }
                    } else if (!TextUtils.isEmpty(urlResp.getJumpUrl())) {
                        JumpUtil.jump(BaseGiftFragment.this.getContext(), urlResp.getJumpUrl());
                    }
                }
                BaseGiftFragment.this.dismissAllowingStateLoss();
            }
        });
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state, at the cost that the change can be lost on restore.
        transaction.add(R.id.fl_panel_container_full, fragment, fragmentTag).show(fragment);
        transaction.commitAllowingStateLoss();
        // fragmentMap already exists because showLuckDrawGiftTabPage calls showFragmentIfExists
        // before this method.
        fragmentMap.put(tabId, fragment);
        if (isNeedUpdateGoodsList && ((GiftPanelPresenter) getPresenter()).isNeedRequestGoodsList()) {
            ((GiftPanelPresenter) getPresenter()).requestTabData(tabId,
                    GiftPanelPresenter.UpdateType.UPDATE_TAB_GOODS_LIST_DATA);
        }
    }

    private BackpackGiftFragment addBackPackTabPager(int tabId, BackpackListener backpackListener,
            GoodsSelectListener goodsSelectListener) {
        // Returns null when the fragment is not added, so callers treat the backpack page as not
        // created.
        if (isDetached() || !isAdded()) {
            return null;
        }
        AppLogger.debug(logTag, "create back fragment : addBackPackTabPager(tabId = " + tabId + ")");
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        BackpackGiftFragment fragment = BackpackGiftFragment.newInstance(
                ((GiftPanelPresenter) getPresenter()).getRequestPageFrom(),
                ((GiftPanelPresenter) getPresenter()).getAnchorId(),
                ((GiftPanelPresenter) getPresenter()).getContentId());
        // The first receiver preset, then the presenter as backpack and selection listener, the
        // shared backpackCallback and this class as the panel view.
        List receivers = ((GiftPanelPresenter) getPresenter()).getReceiverList();
        if (receivers != null && receivers.size() > 0) {
            fragment.setReceiver((DataLogin) receivers.get(0));
        }
        fragment.setBackpackListener(backpackListener);
        fragment.setGoodsSelectListener(goodsSelectListener);
        fragment.setBackpackCallback(backpackCallback);
        fragment.setPanelView(this);
        // The tag must match the lookups in getBackpackFragment, getCurrentBackpackItem and
        // refreshBackpack, which find the fragment only by this string.
        transaction.add(R.id.fl_panel_container, fragment, "BackpackGift_Fragment");
        transaction.show(fragment).commitAllowingStateLoss();
        fragmentMap.put(tabId, fragment);
        return fragment;
    }

    /**
     * 已存在的fragment直接显示
     */
    private boolean showFragmentIfExists(int tabId) {
        // Creates fragmentMap on first use; the add methods put into it only after this has run.
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>(16);
        }
        Fragment fragment = fragmentMap.get(tabId);
        if (fragment != null) {
            // An existing fragment is shown in its own transaction and the caller skips creating a
            // new one.
            childFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    private void removeGiftPager(int tabId) {
        // Detaches the tab's pager from panelContainer but keeps it in pagerMap for reuse.
        if (pagerMap != null && pagerMap.size() > 0) {
            GiftViewPager2 viewPager2 = pagerMap.get(tabId);
            if (viewPager2 != null && viewPager2.getParent() != null) {
                panelContainer.removeView(viewPager2);
            }
        }
    }

    private void hideFragment(int tabId) {
        // Hides only a fragment that is added and visible; the fragment stays in fragmentMap and
        // in the fragment manager.
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Fragment fragment = fragmentMap.get(tabId);
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                childFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 背包标题栏的进入和退出动画
     */
    private void animateBackpackTitle(boolean isShow) {
        // A tap during a running slide is ignored, so two animations never fight over
        // backpackTitleView.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            return;
        }
        // Nothing happens when the title bar is already in the requested state.
        if (isShow ? backpackTitleView.getVisibility() == View.VISIBLE
                : View.GONE == backpackTitleView.getVisibility()) {
            return;
        }
        if (isShow) {
            // Entry: the bar is re-added to titleContainer and slides from one screen width to the
            // right to 0, becoming visible when the animation starts.
            if (backpackTitleView.getParent() != null) {
                ((ViewGroup) backpackTitleView.getParent()).removeView(backpackTitleView);
            }
            titleContainer.addView(backpackTitleView);
            slideAnimator = ObjectAnimator.ofFloat(backpackTitleView, "translationX",
                    ScreenUtil.getScreenWidth(getContext()), 0.0F);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    backpackTitleView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Exit returns to the stored last tab; its button has to exist in tabButtons.
            final RadioButton lastTabButton = tabButtons.get(
                    ((GiftPanelPresenter) getPresenter()).getLastBackPackTabId());
            // && binds tighter than ||: the exit stops when there is no button, or when the stored
            // tab is the backpack itself and it is the only tab.
            if (lastTabButton == null || lastTabButton.getId() == 5 && tabButtons.size() <= 1) {
                AppLogger.debug(logTag, "radioButton = " + lastTabButton + "\uff0cmGiftTabListMap.size() = "
                        + tabButtons.size() + "\uff0cgetLastBackPackTabId() = "
                        + ((GiftPanelPresenter) getPresenter()).getLastBackPackTabId());
                return;
            }
            clearBackpackRedDot();
            // The bar slides from 0 out to one screen width, and is hidden and removed when the
            // animation ends.
            slideAnimator = ObjectAnimator.ofFloat(backpackTitleView, "translationX",
                    0.0F, ScreenUtil.getScreenWidth(getContext()));
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    backpackTitleView.setVisibility(View.GONE);
                    titleContainer.removeView(backpackTitleView);
                    // RadioButton.toggle does nothing on a checked button, so an already checked
                    // target is switched with checkGiftTab and 5 as the previous tab; otherwise
                    // toggle lets the group listener switch.
                    if (lastTabButton.isChecked()) {
                        checkGiftTab(((GiftPanelPresenter) getPresenter()).getLastBackPackTabId(), 5);
                    } else {
                        lastTabButton.toggle();
                    }
                }
            });
        }
        // Both directions take 400 ms.
        slideAnimator.setDuration(400L);
        slideAnimator.start();
    }

    /**
     * Builds the backpack title bar once, then fills its sub-tab buttons whenever the group is
     * empty and scrolls the selected sub-tab into view.
     */
    private void initBackpackPagerTab(final BackpackGiftFragment backpackFragment) {
        AppLogger.debug(logTag, "initBackpackPagerTab( backpackGiftFragment = " + backpackFragment + " )");
        RadioButton checkedButton = null;
        // The bar and its listener are built only once; the listener keeps the fragment passed
        // that first time.
        if (backpackTitleView == null) {
            if (backpackTabGroup != null) {
                backpackTabGroup.removeAllViews();
            }
            AppLogger.debug(logTag, "initBackpackPagerTab() : init backpack view");
            backpackTitleView = inflater.inflate(R.layout.gift_include_backpack_title_scrollview, null);
            backpackScrollView = backpackTitleView.findViewById(R.id.backpack_tab_scrollview);
            tabTotalLayout = backpackTitleView.findViewById(R.id.rl_tab_total);
            backpackTabGroup = backpackTitleView.findViewById(R.id.rg_backpack_tab_title);
            backpackTitleView.findViewById(R.id.iv_backpack_back).setOnClickListener(this);
            backpackTitleView.findViewById(R.id.iv_backpack).setOnClickListener(this);
            backpackTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A sub-tab change clears the introduce view, stores the new static sub-tab
                    // and switches the fragment. It then resets the presenter's selection and
                    // refreshes the button, user list, notes, label and tracking.
                    if (backpackFragment != null && backpackFragment.isAdded()) {
                        clearIntroduce();
                        selectedBackpackTabId = checkedId;
                        backpackFragment.switchSubTab(checkedId);
                        ((GiftPanelPresenter) getPresenter()).resetSelectedGoods(
                                ((GiftPanelPresenter) getPresenter()).getCurrentTabId());
                        updateButtonForTab(5);
                        onBackpackItemChanged(getCurrentBackpackItem());
                        updateBackpackNotes(getCurrentBackpackItem());
                        showGiftPanelLabel(backpackFragment.getGoodsList(checkedId));
                        GiftTrackManager.getInstance().track(BaseGiftFragment.this, getActivity(),
                                "giftPanel_tab_show", "default", "3", null, null);
                        GiftTrackManager.getInstance().track(BaseGiftFragment.this, getActivity(),
                                "gift_tab_click", "default", "1", null);
                    }
                }
            });
        }
        // Buttons are added only when the group is empty, so repeated backpack visits keep the
        // existing row.
        if (backpackTabGroup != null && backpackTabGroup.getChildCount() <= 0) {
            int horizontalPadding = ScreenUtil.dip2px(getActivity(), 10.0F);
            int drawablePadding = ScreenUtil.dip2px(getActivity(), 3.0F);
            List subTabs = ((GiftPanelPresenter) getPresenter()).getSubTabList(5);
            if (subTabs != null && subTabs.size() > 0) {
                AppLogger.debug(logTag, "initBackpackPagerTab() : backpack tab title area add tab, subTabSize = "
                        + subTabs.size() + ", selectSubTabId = " + selectedBackpackTabId);
                if (backpackTabOffsets == null) {
                    backpackTabOffsets = new SparseArray<>();
                } else {
                    backpackTabOffsets.clear();
                }
                checkedButton = null;
                int totalWidth = 0;
                for (DataSubPanelTab tab : (List<DataSubPanelTab>) subTabs) {
                    RadioButton button = (RadioButton) inflater.inflate(R.layout.layout_gift_panel_tab, null);
                    button.setText(tab.getName());
                    button.setId(tab.getId());
                    button.setTextColor(context.getResources().getColorStateList(GiftConfig.getTabTextColor()));
                    Drawable drawable = context.getDrawable(GiftConfig.tabBottomDrawable);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    button.setCompoundDrawables(null, null, null, drawable);
                    button.setCompoundDrawablePadding(drawablePadding);
                    button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                    if (backpackTabOffsets != null) {
                        // measure(0, 0) uses unspecified specs to get each button's natural width
                        // before any layout pass.
                        button.measure(0, 0);
                        totalWidth += button.getMeasuredWidth();
                        // Each entry stores the right edge of its button: widths 80, 90 and 100 px
                        // store 80, 170 and 270.
                        backpackTabOffsets.put(tab.getId(), totalWidth);
                    }
                    // The button matching the static sub-tab is checked as it is created.
                    if (tab.getId() == selectedBackpackTabId) {
                        button.toggle();
                        checkedButton = button;
                    }
                    backpackTabGroup.addView(button);
                }
                // 滚动到选中的tab
                backpackScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls so the selected tab's right edge meets the right edge of
                        // tabTotalLayout, clamped at 0; offset 270 and a 200 px wide layout give
                        // scrollX 70. The post runs after the fallback below, so it reads the
                        // sub-tab id chosen there.
                        int scrollX = Math.max(backpackTabOffsets.get(selectedBackpackTabId)
                                - tabTotalLayout.getMeasuredWidth(), 0);
                        backpackScrollView.smoothScrollTo(scrollX, 0);
                    }
                });
            }
            // When the stored sub-tab is not among the buttons, the first button is selected and
            // becomes the static sub-tab.
            if (checkedButton == null && backpackTabGroup.getChildCount() > 0) {
                RadioButton firstButton = (RadioButton) backpackTabGroup.getChildAt(0);
                if (firstButton != null) {
                    selectBackpackTab(firstButton.getId());
                }
            }
        }
    }

    @Override
    public boolean isPortrait() {
        // Portrait means only SCREEN_ORIENTATION_PORTRAIT or SENSOR_PORTRAIT was requested; any
        // other requested orientation, or no activity, counts as landscape.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    @Override
    public void setNobleRemainVisible(boolean isVisible) {
        // With the noble balance shown, the gold balance shrinks from 15 to 13 sp so both fit.
        if (isVisible) {
            nobleRemainTextView.setVisibility(View.VISIBLE);
            remainGoldTextView.setTextSize(13f);
        } else {
            nobleRemainTextView.setVisibility(View.GONE);
            remainGoldTextView.setTextSize(15);
        }
    }

    @Override
    public void setRemainGold(long gold) {
        // The plural form is chosen by the raw count, while the shown number is formatted by
        // NumberUtil.
        if (!isDetached() && isAdded()) {
            String remainGold = PluralsUtil.getQuantityString(getContext(), R.plurals.gold_coin, gold,
                    NumberUtil.formatCount(gold));
            remainGoldTextView.setText(remainGold);
        }
    }

    @Override
    public void setNobleGold(long gold) {
        if (!isDetached() && isAdded()) {
            String noble = PluralsUtil.getQuantityString(getContext(), R.plurals.gift_noble_gold_coin, gold,
                    NumberUtil.formatCount(gold));
            nobleRemainTextView.setText(noble);
        }
    }

    /**
     * A RefreshEvent only asks the presenter to refresh the balance; the balance text is updated
     * through setRemainGold.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // 刷新用户金币
        ((GiftPanelPresenter) getPresenter()).refreshBalance();
    }

    /**
     * Shows the receiver list (true) or the user's own entry (false) in the shared slot.
     */
    @Override
    public void switchUserList(boolean isSendToGuy) {
        if (listContainer.getVisibility() != View.VISIBLE) {
            listContainer.setVisibility(View.VISIBLE);
        }

        // Refresh and gift card request happen only when a list turns visible, not on every call.
        if (isSendToGuy) {
            // 赠送对象列表
            if (receiverListView.getVisibility() != View.VISIBLE) {
                receiverListView.setVisibility(View.VISIBLE);
                receiverListView.refreshSelected();
                if (receiverListView.getCurrentReceiverInfo() != null) {
                    requestReceiverCard(receiverListView.getCurrentReceiverInfo().getUid());
                }
            }

            // INVISIBLE rather than GONE keeps the hidden list's space, so the slot's height does
            // not change between the two lists.
            if (userListView.getVisibility() != View.INVISIBLE) {
                userListView.setVisibility(View.INVISIBLE);
            }
        } else {
            // 我的用户信息
            if (receiverListView.getVisibility() != View.INVISIBLE) {
                receiverListView.setVisibility(View.INVISIBLE);
            }

            if (userListView.getVisibility() != View.VISIBLE) {
                userListView.setVisibility(View.VISIBLE);
                userListView.refreshSelected();
                if (userListView.getCurrentReceiverInfo() != null) {
                    requestReceiverCard(userListView.getCurrentReceiverInfo().getUid());
                }
            }
        }
    }

    private void refreshUserLists() {
        // Only the list currently visible refreshes its selection highlight.
        if (receiverListView.getVisibility() == View.VISIBLE) {
            receiverListView.refreshSelected();
        }

        if (userListView.getVisibility() == View.VISIBLE) {
            userListView.refreshSelected();
        }
    }

    public void refreshUserData() {
        // Fills both user lists once the fragment is added; called when the tabs load.
        if (isDetached() || !isAdded()) {
            return;
        }

        setGiverData();
        setSelfUserData();
    }

    private void setGiverData() {
        if (getPresenter() == null) {
            return;
        }

        List<DataLogin> users = ((GiftPanelPresenter) getPresenter()).getReceiverList();
        if (users != null && users.size() > 0) {
            // The list is filled only when the presenter has receivers, and it marks the
            // presenter's current receiver with the send-to title.
            receiverListView.setData(users, ((GiftPanelPresenter) getPresenter()).getCurrentReceiver(),
                    getString(R.string.gift_send_to));
            if (receiverListView.getCurrentReceiverInfo() != null) {
                requestReceiverCard(receiverListView.getCurrentReceiverInfo().getUid());
            }
        }
    }

    private void setSelfUserData() {
        if (getPresenter() == null) {
            return;
        }

        // The self list always holds exactly the logged-in account's user info, which is also the
        // selected entry.
        List<DataLogin> selfUsers = new ArrayList<>();
        selfUsers.add(UserManager.getInstance().getAccount().getUserInfo());
        userListView.setData(selfUsers, UserManager.getInstance().getAccount().getUserInfo(),
                getString(R.string.gift_user));
        if (userListView.getCurrentReceiverInfo() != null) {
            requestReceiverCard(userListView.getCurrentReceiverInfo().getUid());
        }

    }

    // 显示贵族开通
    private void showNobleGuardOpen() {
        // Open style: gold-toned text and button, and the charge and send area is hidden.
        nobleGuardOpenArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleGuardButton.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FFDDA0));
        nobleGuardButton.setTextColor(ContextCompat.getColor(context, R.color.color_664A17));
        nobleGuardButton.setBackgroundResource(R.drawable.rect_f0d19e_c100);
        // 隐藏充值发送布局
        totalChargeSendArea.setVisibility(View.GONE);
    }

    // 显示贵族开通次要样式
    private void showNobleGuardSecondary() {
        // Secondary style differs from the open style only in text colors and button background;
        // it also hides the charge and send area.
        nobleGuardOpenArea.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setVisibility(View.VISIBLE);
        nobleGuardButton.setVisibility(View.VISIBLE);
        nobleGuardInfoText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        nobleGuardButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        nobleGuardButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn_c100);
        // 隐藏充值发送布局
        totalChargeSendArea.setVisibility(View.GONE);
    }

    /**
     * Undoes both noble guard styles and brings back the charge and send area; showSendText and
     * showSendHint call it first.
     */
    @Override
    public void hideNobleGuard() {
        nobleGuardOpenArea.setVisibility(View.GONE);
        nobleGuardInfoText.setVisibility(View.GONE);
        nobleGuardButton.setVisibility(View.GONE);
        // 显示充值发送布局
        totalChargeSendArea.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the open style with the given texts; when the selection is a backpack item, a show
     * event is tracked with the noble type mapped from the button text.
     */
    @Override
    public void showNobleGuard(String buttonText, String infoText) {
        showNobleGuardOpen();
        nobleGuardInfoText.setText(infoText);
        nobleGuardButton.setText(buttonText);

        // 埋点上报
        DataGoods dataGoods = ((GiftPanelPresenter) getPresenter()).getSelectedGoods();
        if (dataGoods instanceof DataBackpackItem) {
            Map<String, String> map = new HashMap<>(6);
            map.put("goodtype", String.valueOf(((DataBackpackItem) dataGoods).getSubItemType()));
            map.put("guizutype", GoodsTypeHelper.getNobleType(buttonText));
            map.put("goodid", String.valueOf(dataGoods.getId()));
            if (getPresenter() != null) {
                map.put("tabId", String.valueOf(((GiftPanelPresenter) getPresenter()).getCurrentTabId()));
            }

            GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(), "bagsshipinguizu_show",
                    "default", "3", map, null);
        }

    }

    /**
     * Uses the secondary style and stores the free flag on the presenter for the later send.
     */
    @Override
    public void showNobleGuardAction(String infoText, String buttonText, boolean isFree) {
        showNobleGuardSecondary();
        nobleGuardInfoText.setText(infoText);
        nobleGuardButton.setText(buttonText);
        if (getPresenter() != null) {
            ((GiftPanelPresenter) getPresenter()).setNobleFree(isFree);
        }
    }

    /**
     * Undoes the EventBus registration made in onCreateViewExecute, then drops the cached pagers,
     * animator, fragments, tab buttons and send helper before the base class finishes.
     */
    @Override
    public void onDestroy() {
        AppLogger.debug(logTag, "gift panel on destroy");
        EventBusHelper.unregister(this);
        if (pagerMap != null) {
            for (Integer key : pagerMap.keySet()) {
                GiftViewPager2 viewPager2 = pagerMap.get(key);
                if (viewPager2 != null) {
                    androidx.viewpager2.adapter.FragmentStateAdapter adapter = viewPager2.getAdapter();
                    // Only GiftGoodsAdapter pagers get an explicit release; backpack adapters are
                    // just dropped with the map.
                    if (adapter instanceof GiftGoodsAdapter) {
                        ((GiftGoodsAdapter) adapter).release();
                    }
                }
            }

            pagerMap.clear();
            pagerMap = null;
        }

        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator.removeAllListeners();
            slideAnimator = null;
        }
        if (fragmentMap != null) {
            fragmentMap.clear();
            fragmentMap = null;
        }

        if (tabButtons != null) {
            tabButtons.clear();
            tabButtons = null;
        }

        // The helper's callback is cleared so it no longer reports to this panel's presenter.
        if (giftSendHelper != null) {
            giftSendHelper.setSendCallback((GiftSendCallback) null);
            giftSendHelper = null;
        }

        super.onDestroy();
    }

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
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0);

        View panelContainer = rootView.findViewById(R.id.view_gift_panel_container);

        ViewGroup.LayoutParams params = panelContainer.getLayoutParams();
        if (params == null) {
            return;
        }

        // Panel height is 453 dp in portrait and 347 dp otherwise; at 3x density that is 1359 or
        // 1041 px.
        final int height = isPortrait() ? ScreenUtil.dip2px(getContext(), 453.0F)
                : ScreenUtil.dip2px(getContext(), 347.0F);
        params.height = height;
        panelContainer.setLayoutParams(params);
        // The root height is only known after layout, so the top area is sized in a post; a 2000
        // px root with a 1359 px panel leaves 641 px for fixView.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int topMaskHeight = rootView.getHeight() - height;
                setTopLayoutHeight(topMaskHeight);
            }
        });
    }

    /**
     * Sized by setTopLayoutHeight; tapping it closes the input area or the panel.
     */
    private View fixView;// 面板上方的透明区域

    /**
     * Does nothing before bindViews has set fixView.
     */
    private void setTopLayoutHeight(int height) {
        if (fixView == null) {
            return;
        }
        ViewGroup.LayoutParams params = fixView.getLayoutParams();
        params.height = height;
        fixView.setLayoutParams(params);
    }

    @Override
    public void clearGoodsSelect(int currentGiftTabId) {
        if (pagerMap == null || pagerMap.size() <= 0) {
            return;
        }

        GiftViewPager2 viewPager2 = pagerMap.get(currentGiftTabId);
        if (viewPager2 != null) {
            ((GiftGoodsAdapter) viewPager2.getAdapter()).clearSelected();
        }
    }

    @Override
    public void refreshBackpack() {
        if (childFragmentManager != null) {
            Fragment fragment = childFragmentManager.findFragmentByTag("BackpackGift_Fragment");
            if (fragment instanceof BackpackGiftFragment) {
                ((BackpackGiftFragment) fragment).refreshList();
            }
        }

    }

    public void setGiftListener(GiftListener listener) {
        this.giftListener = listener;
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void onGiftSentToUser(long receiveMemberId) {
        if (giftListener != null) {
            if (!isPortrait()) {
                dismissPanel();
            }
            giftListener.onShowUserCard(0L, receiveMemberId, 1);
        }
    }

    /**
     * Subclasses receive the live and room ids from their host.
     */
    public abstract void setLiveId(long liveId);

    public abstract void setRoomId(long roomId);

    /**
     * The dot changes only once the backpack button is registered under tab id 5.
     */
    private void setBackpackRedDot(boolean isRedShow) {
        if (tabButtons == null) {
            return;
        }

        RadioButton backpackRadioBtn = tabButtons.get(5);
        if (backpackRedDot != null && backpackRadioBtn != null) {
            if (isRedShow) {
                backpackRedDot.setVisibility(View.VISIBLE);
            } else {
                backpackRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when the manager reports a dot. It then writes a null value under the
     * ARG_REQUEST_PAGE_FROM key, hides the dot and posts PanelShowEvent(false).
     */
    private void clearBackpackRedDot() {
        if (GiftDataManager.getInstance().isShowBackpackRedDot()) {
            GiftDataManager.getInstance().saveValue(ARG_REQUEST_PAGE_FROM, null);
            setBackpackRedDot(false);
            EventBusHelper.post(new PanelShowEvent(false));
        }
    }

    @Override
    public DataBackpackItem getCurrentBackpackItem() {
        if (childFragmentManager != null) {
            Fragment fragment = childFragmentManager.findFragmentByTag("BackpackGift_Fragment");
            if (fragment instanceof BackpackGiftFragment) {
                return (DataBackpackItem) ((BackpackGiftFragment) fragment).getSelectedGoods();
            }
        }

        return null;
    }

    public BackpackGiftFragment getBackpackFragment() {
        if (childFragmentManager != null) {
            Fragment fragment = childFragmentManager.findFragmentByTag("BackpackGift_Fragment");
            if (fragment instanceof BackpackGiftFragment) {
                return (BackpackGiftFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void dismissPanel() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showBalanceLowDialog() {
        Map<String, String> map = new HashMap<>(2);
        map.put("windowType", "3");
        GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(), "show_window_doublecheck", "default",
                "3", map, null);

        new CommonUseDialog(getActivity())
                .setTitleText(getString(R.string.gift_tv_balance_low_title))
                .setContentRes(R.string.gift_tv_balance_low_content)
                .setConfirmTextRes(R.string.gift_tv_balance_low_confirm)
                .setCancelTextRes(R.string.common_cancel)
                .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        long giverId = UserManager.getInstance().getAccount().getUid();
                        // A negative uid is sent as 0 in the recharge URL.
                        giverId = giverId < 0 ? 0 : giverId;
                        // 跳转充值页面
                        AnalyticsManager.getInstance().setPayEntrance("105");
                        JumpUtil.jump(getActivity(), UrlHelper.getRechargeUrl(giverId, 1));

                        Map<String, String> map = new HashMap<>(2);
                        map.put("windowType", "3");
                        map.put("buttonType", "9");
                        GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(),
                                "click_button_onwindow", "default", "3", map, null);
                        ((GiftPanelPresenter) getPresenter()).saveGiftSendHelper(giftSendHelper);
                        dismissPanel();
                    }
                })
                .setCancelListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("windowType", "3");
                        map.put("buttonType", "10");
                        GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(),
                                "click_button_onwindow", "default", "3", map, null);
                    }
                })
                .show();
    }

    @Override
    public String getCurrentPageId() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            return baseActivity.getCurrentPageId();
        }
        return null;
    }

    @Override
    public GiftListener getGiftListener() {
        return giftListener;
    }

    @Override
    public PanelListener getPanelListener() {
        return panelListener;
    }

    @Override
    public BackpackCallback getBackpackCallback() {
        return backpackCallback;
    }

    private CommonUseDialog confirmDialog;

    @Override
    public void showGoldNotEnoughDialog() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("windowType", "5");
        GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(), "show_window_doublecheck", "default",
                "3", map, null);

        confirmDialog = new CommonUseDialog(getContext());
        confirmDialog.hideTitle();
        confirmDialog.setContent(ResourceUtils.getString(R.string.gift_gift_not_enough));
        confirmDialog.setCancelText(ResourceUtils.getString(R.string.gift_4g_download_model_warning_cancel));
        confirmDialog.setConfirmText(ResourceUtils.getString(R.string.gift_go_gashapon));
        confirmDialog.setContentGravity(0);

        confirmDialog.setCancelListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                Map<String, String> map = new HashMap<>(2);
                map.put("windowType", "5");
                map.put("buttonType", "10");
                GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(), "click_button_onwindow",
                        "default", "3", map, null);
            }
        });
        // Confirm stores tab 4 as the return tab, then the exit animation leaves the backpack and
        // selects that tab's button when it exists.
        confirmDialog.setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ((GiftPanelPresenter) getPresenter()).setLastBackPackTabId(4);
                // 退出背包，切换到上一个tab
                animateBackpackTitle(false);
                Map<String, String> map = new HashMap<>(2);
                map.put("windowType", "5");
                map.put("buttonType", "9");
                GiftTrackManager.getInstance().track((TrackPage) getUI(), getContext(), "click_button_onwindow",
                        "default", "3", map, null);
            }
        });
        confirmDialog.show();
    }

    @Override
    public String getSelectedNickName() {
        // Reads the nickname from the receiver list, not from the presenter.
        return receiverListView.getCurrentSelectedNickName();
    }

    public void selectBackpackTab(int tabId) {
        // Selects a sub-tab by id. An id without a button changes nothing, and the group listener
        // does the actual switch.
        if (backpackTabGroup.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < backpackTabGroup.getChildCount(); i++) {
            if (backpackTabGroup.getChildAt(i).getId() == tabId) {
                selectedBackpackTabId = tabId;
                RadioButton button = (RadioButton) backpackTabGroup.getChildAt(i);
                if (button != null) {
                    button.toggle();
                }
                return;
            }
        }
    }

    /**
     * 选中指定的礼物tab，背包tab需要走点击事件
     */
    @Override
    public void selectTab(int tabId) {
        // Tab ids without a button are ignored.
        if (tabButtons == null) {
            return;
        }
        RadioButton rb = tabButtons.get(tabId);
        if (rb == null) {
            return;
        }

        // The backpack button sits outside tabGroup, so it needs a click to reach its listener;
        // the others toggle and fire the group listener.
        if (rb.getId() == backpackTabButton.getId()) {
            rb.performClick();
        } else {
            rb.toggle();
        }
    }

    /**
     * 隐藏背包标题栏
     */
    @Override
    public void hideBackpackTitle() {
        // Runs the same exit as the back arrow, including its guards for a running animation or a
        // missing return tab.
        animateBackpackTitle(false);
    }

    /**
     * 背包礼物发送成功后回调，子类可以处理
     */
    protected void onSendBackpackGiftSuccess(long goodsId) {}

    /**
     * 背包tab添加后回调，子类可以处理
     */
    protected void onBackpackTabAdded() {}

    /**
     * 根据当前tab更新发送按钮
     */
    @Override
    public void updateButtonForTab(int currentTabId) {
        // Recomputes the send area for a tab. The custom-number input is always closed first. With
        // a selection the presenter decides the button; without one the tab id chooses the text or
        // the presenter's specialised button.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        setSendAreaVisible(false);

        // A selected goods overrides every tab-specific default below.
        if (((GiftPanelPresenter) getPresenter()).getSelectedGoods() != null) {
            ((GiftPanelPresenter) getPresenter()).updateSendButton();
            return;
        }

        switch (currentTabId) {
            case 2:
                ((GiftPanelPresenter) getPresenter()).updatePropSendButton();
                break;
            case 3:
                ((GiftPanelPresenter) getPresenter()).updateNobleGuardButton();
                break;
            // Tab 4 leaves the send area as it is.
            case 4:
                break;
            case 5:
                DataGoodsListNew dataGoodsListNew = ((GiftPanelPresenter) getPresenter()).getGoodsList(currentTabId);
                if (dataGoodsListNew != null) {
                    DataBackpackListResp backpackListResp = dataGoodsListNew.getBackpackListResp();
                    if (backpackListResp != null) {
                        // The backpack list's own default text wins; when it is empty, the
                        // manager's default text for the list's tab id is used.
                        String buttonText = backpackListResp.getButtonDefaultNotes();
                        showSendText(TextUtils.isEmpty(buttonText)
                                ? GiftDataManager.getInstance().getDefaultButtonText(backpackListResp.getTabId())
                                : buttonText);
                    }
                }
                break;
            case 6:
                showSendText(getString(R.string.gift_draw_card));
                break;
            default:
                showSendText(getString(R.string.gift_send));
                break;
        }
    }

    /**
     * 样式1，设置发送按钮文案
     */
    @Override
    public void showSendText(String buttonText) {
        // Style 1: the noble area and style 2 group are hidden and the single send button shows
        // the text.
        hideNobleGuard();
        newSendAreaGroup.setVisibility(View.GONE);
        sendGiftTextView.setVisibility(View.VISIBLE);
        sendGiftTextView.setText(buttonText);
    }

    /**
     * 样式2，提示文案
     */
    @Override
    public void showSendHint(int hintResId) {
        // Style 2: the single button is hidden and the secondary group shows the hint from the
        // resource id.
        hideNobleGuard();
        sendGiftTextView.setVisibility(View.GONE);
        sendGiftSecondaryText.setText(getString(hintResId));
        newSendAreaGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGiftNum(int giftNum) {
        giftNumTextView.setText(String.valueOf(giftNum));
    }

    /**
     * 自定义数量输入区域
     */
    private View sendAreaView;// 输入和发送区域
    /**
     * The input area is built lazily by initSendArea and added to bottomContainer.
     */
    private EditText commentEditText;// 数量输入框
    private TextWatcher numWatcher;// 数量输入监听
    private TextView sendTextView;// 发送按钮
    /**
     * Sends the selected goods. It handles the main buttons and the custom-number send button,
     * prompts when nothing is selected, and routes one backpack item kind to a jump page instead
     * of a send.
     */
    private SingleClickListener sendClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            DataGoods goods = ((GiftPanelPresenter) getPresenter()).getSelectedGoods();
            // The presenter receives a deep copy. With nothing selected, the call on null throws,
            // the catch only logs, and goods stays null, which leads to the prompt below.
            try {
                // 克隆对象，发送成功不能清空赠送的商品
                goods = (DataGoods) goods.deepCopy();
            } catch (Exception e) {
                AppLogger.debug(logTag, "deepCopy fail：" + e.getMessage());
            }
            // 未选中商品时给出提示
            if (goods == null) {
                // On the backpack tab the prompt depends on the sub-tab list: type 1 and lottery
                // lists show the generic message, other type 2 lists show the list's own toast
                // note.
                if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() == 5) {
                    DataGoodsListNew dataGoodsListNew =
                            GiftDataManager.getInstance().getBackpackGoodsList(selectedBackpackTabId);
                    if (dataGoodsListNew != null) {
                        if (dataGoodsListNew.getType() == 1) {
                            ToastUtils.show(
                                    getContext().getResources().getString(R.string.not_select_gift_to_send));
                        } else if (dataGoodsListNew.getType() == 2) {
                            if (dataGoodsListNew.isLuckDrawUiType()) {
                                ToastUtils.show(getContext().getResources()
                                        .getString(R.string.not_select_gift_to_send));
                            } else if (dataGoodsListNew.getBackpackListResp() != null) {
                                ToastUtils.show(dataGoodsListNew.getBackpackListResp().getButtonToastNotes());
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getContext().getResources().getString(R.string.not_select_gift_to_send));
                }
                return;
            }

            // 背包提炼跳转
            if (goods instanceof DataBackpackItem) {
                DataBackpackItem item = (DataBackpackItem) goods;
                // A backpack item with item type 2 and sub-item type 19 tracks the click, opens
                // its selected jump URL through JumpHelper, and closes the panel without sending.
                if (item.getItemType() == 2 && item.getSubItemType() == 19) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("link", item.getSelectedJumpUrl());
                    map.put("tabId", String.valueOf(selectedTabId));
                    GiftTrackManager.getInstance().track(BaseGiftFragment.this, getContext(),
                            "gotorefining_button_click", "default", "1", map, null);
                    JumpHelper.jump(getContext(), item.getSelectedJumpUrl(), false, "",
                            ((GiftPanelPresenter) BaseGiftFragment.this.getPresenter()).getSourcePage());
                    dismissAllowingStateLoss();
                    return;
                }
            }

            // 自定义数量发送
            if (view.getId() == R.id.tv_send) {
                // The custom-number path reads the typed count. Empty input stops here; otherwise
                // the input area closes and the count goes to the presenter before the send.
                String addNum = commentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(addNum)) {
                    return;
                }

                // The text watcher keeps only digits up to the cap, so this parse sees a number no
                // larger than maxNum.
                int num = Integer.parseInt(addNum);
                if (sendAreaView != null) {
                    sendAreaView.setVisibility(View.GONE);
                }
                setSendAreaVisible(false);
                ((GiftPanelPresenter) getPresenter()).setGiftNum(num);
            }
            ((GiftPanelPresenter) getPresenter()).sendGoods(goods);

        }
    };

    /**
     * 设置数量输入区域是否显示
     */
    private void setSendAreaVisible(boolean isVisiable) {
        // Shows or hides the custom-number area together with the soft keyboard; the area is built
        // first if needed.
        if (getContext() == null) {
            return;
        }

        // Builds the input views on first use, so callers can reach sendAreaView after this call.
        initSendArea();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (isVisiable) {
            sendAreaView.setVisibility(View.VISIBLE);
            // The keyboard is shown for the edit text; hiding uses its window token.
            imm.showSoftInput(commentEditText, 0);
        } else {
            sendAreaView.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        }
    }

    private void initSendArea() {
        // Builds the input area only once; later calls reuse the same views.
        if (sendAreaView != null) {
            return;
        }
        sendAreaView = inflater.inflate(R.layout.include_regift_send_area, null);
        sendTextView = sendAreaView.findViewById(R.id.tv_send);
        commentEditText = sendAreaView.findViewById(R.id.et_live_comment);
        // The input's send button shares sendClickListener, which uses the tv_send id to read the
        // typed number.
        sendTextView.setOnClickListener(sendClickListener);
        bottomContainer.addView(sendAreaView);
    }

    /**
     * Applies a preset count from the selector: the presenter's count and the number view are
     * updated and the popup closes. A count of 0 opens the custom-number input instead.
     */
    @Override
    public void onComboSelected(DataComboInfo dataComboInfo, String title, String hint) {
        if (dataComboInfo.getNumber() == 0) {// 自定义数量
            if (giftNumPopup != null && giftNumPopup.isShowing()) {
                giftNumPopup.dismiss();
            }
            showSendInput(title, hint);
            return;
        }
        ((GiftPanelPresenter) getPresenter()).setGiftNum(dataComboInfo.getNumber());
        // Shows the count the presenter now holds, not the raw selector value.
        giftNumTextView.setText(String.valueOf(((GiftPanelPresenter) getPresenter()).getGiftNum()));
        if (giftNumPopup != null && giftNumPopup.isShowing()) {
            giftNumPopup.dismiss();
        }
    }

    /**
     * Kept so onComboSelected can dismiss the selector that showGiftNumSelect opened.
     */
    private PopupWindow giftNumPopup;

    private void showGiftNumSelect(DataGoods data) {
        // Opens the count selector above the number view; nothing happens before the fragment has
        // a view.
        if (getView() == null) {
            return;
        }
        GiftNumSelectView contentView = new GiftNumSelectView(getActivity());
        contentView.setChooseNumListener(this);
        // The custom-number entry is offered only for goods with an id greater than 0.
        contentView.setShowCustomNum(data.getId() > 0);
        contentView.setData(data);
        giftNumPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        giftNumPopup.setContentView(contentView);
        giftNumPopup.setOutsideTouchable(false);
        // Focusable so the popup takes touches and the back key while open.
        giftNumPopup.setFocusable(true);
        int[] location = new int[2];
        giftNumTextView.getLocationInWindow(location);
        int[] locationParent = new int[2];
        newSendAreaGroup.getLocationInWindow(locationParent);
        giftNumPopup.setAnimationStyle(R.style.pop_gift_num_list_animation);
        // With Gravity.BOTTOM and no horizontal gravity, x is an offset from the center. The popup
        // centers over the number view, e.g. a 100 px view at x 700 in a 1080 px root gives 750 -
        // 540 = 210. Its bottom sits 5 dp above the top of the style 2 send group.
        giftNumPopup.showAtLocation(giftNumTextView, Gravity.BOTTOM,
                location[0] + giftNumTextView.getWidth() / 2 - getView().getWidth() / 2,
                getView().getHeight() - locationParent[1] + ScreenUtil.dip2px(getContext(), 5.0F));
    }

    /**
     * Opens the custom-number input with an optional button title and hint. The count is capped by
     * GiftDisplayCache for this page source, and the keyboard appears 100 ms after focus.
     */
    private void showSendInput(String title, String hint) {
        if (getView() == null) {
            return;
        }
        // Relies on the views made by initSendArea, which updateButtonForTab triggers through
        // setSendAreaVisible.
        if (sendAreaView != null) {
            sendAreaView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            sendTextView.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            commentEditText.setHint(hint);
        } else {
            commentEditText.setHint(R.string.gift_num_input_use_hint);
        }
        // The field starts empty each time, so the old count is never reused.
        commentEditText.setText("");
        commentEditText.setHintTextColor(getResources().getColor(R.color.gray_hint));
        commentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cap is read once when the input opens and captured by the watcher.
        final int maxNum = GiftDisplayCache.getInstance().getMaxSendNum(
                ((GiftPanelPresenter) getPresenter()).getRequestPageFrom());
        // The previous watcher is removed, so only one cap check runs per edit.
        if (numWatcher != null) {
            commentEditText.removeTextChangedListener(numWatcher);
        }
        numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input greys out the send button and is left as it is.
                if (s.length() == 0) {
                    sendTextView.setTextColor(getResources().getColor(R.color.gray_hint));
                    return;
                }
                try {
                    int num = Integer.parseInt(s.toString());
                    // 超过上限时改为上限值
                    if (num > maxNum) {
                        // Text over the cap is replaced with the cap and the cursor moves to its
                        // end, e.g. 12345 with a cap of 9999 becomes 9999. The setText re-enters
                        // this watcher with the capped value.
                        String remodelNum = String.valueOf(maxNum);
                        commentEditText.setText(remodelNum);
                        commentEditText.setSelection(remodelNum.length());
                    }

                    // The color follows the parsed number: 0 stays grey, any other count turns the
                    // button red.
                    if (num == 0) {
                        sendTextView.setTextColor(getResources().getColor(R.color.gray_hint));
                    } else {
                        sendTextView.setTextColor(getResources().getColor(R.color.color_common_red));
                    }
                } catch (Exception e) {
                    // Text that does not parse as an int, such as a number too long for int, is
                    // cleared and the button greys out.
                    commentEditText.setText("");
                    sendTextView.setTextColor(getResources().getColor(R.color.gray_hint));
                }
            }
        };
        commentEditText.addTextChangedListener(numWatcher);
        commentEditText.requestFocus();
        // The keyboard is raised 100 ms after focus is requested instead of at once.
        commentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSendAreaVisible(true);
            }
        }, 100);
    }

    /**
     * 点击选中和页面滚动时候的介绍
     */
    @Override
    public void showIntroduce(DataGoods dataGoods, boolean show) {
        // Shows the scrolling name and description of the goods. Any previous introduce is cleared
        // first, even when show is false.
        if (introduceParent == null || !isAdded() || dataGoods == null || getActivity() == null) {
            return;
        }
        clearIntroduce();
        if (!show) {
            return;
        }
        // Goods without a name or a description show nothing.
        if (TextUtils.isEmpty(dataGoods.getName()) || TextUtils.isEmpty(dataGoods.getGoodsDesc())) {
            return;
        }
        GiftScrollIntroduceView introView = new GiftScrollIntroduceView(getActivity());
        // A visible lottery fragment for the current tab hosts the introduce in its own area;
        // otherwise the panel's area is used.
        LuckDrawGiftFragment currentFragment = getLuckDrawFragment(
                ((GiftPanelPresenter) getPresenter()).getCurrentTabId());
        if (currentFragment == null || currentFragment.isHidden()) {
            introduceParent.addView(introView);
        } else {
            luckDrawIntroduceParent = currentFragment.getIntroduceParent();
            luckDrawIntroduceParent.addView(introView);
        }
        introView.setGiftInfo(dataGoods);
    }

    /**
     * Stops the scrolling introduce in both the panel area and the lottery area before removing
     * it.
     */
    private void clearIntroduce() {
        if (introduceParent != null) {
            GiftScrollIntroduceView view = (GiftScrollIntroduceView) introduceParent.getChildAt(0);
            if (view != null) {
                view.stopScroll();
            }

            introduceParent.removeAllViews();
        }

        if (luckDrawIntroduceParent != null) {
            GiftScrollIntroduceView view = (GiftScrollIntroduceView) luckDrawIntroduceParent.getChildAt(0);
            if (view != null) {
                view.stopScroll();
            }

            luckDrawIntroduceParent.removeAllViews();
        }
    }

    /**
     * 根据tabId获取已添加的抽奖样式fragment
     */
    public LuckDrawGiftFragment getLuckDrawFragment(int id) {
        // Returns the lottery fragment stored for a tab only while it is added; otherwise null.
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Fragment fragment = fragmentMap.get(id);
            if (fragment instanceof LuckDrawGiftFragment && fragment.isAdded()) {
                return ((LuckDrawGiftFragment) fragment);
            }
        }
        return null;
    }

    /**
     * 刷新数据
     *
     * @param currentTabId 需要刷新的tabId
     */
    @Override
    public void updateTabData(int currentTabId, DataGoodsListNew dataGoodsListNew) {
        // Applies new data for a tab in place. The backpack goes to its fragment, lottery lists to
        // their fragment, and type 1 and type 2 lists to their cached pagers, creating each page
        // on first use.
        AppLogger.debug(logTag, "updateGiftDataGoodsForTabId(tabId = " + currentTabId + ")");

        if (dataGoodsListNew == null) {
            return;
        }

        // Notes and the bottom label are refreshed before the content for every data type.
        updateBackpackNotes(getCurrentBackpackItem());
        // 加载底部礼物面板标签View
        showGiftPanelLabel(dataGoodsListNew);

        // The backpack updates its fragment, or opens the backpack page when the fragment does not
        // exist yet.
        if (currentTabId == 5) {
            // 刷新背包
            updateBackpackTabData(currentTabId, dataGoodsListNew);
            updateButtonForTab(currentTabId);
            return;
        }
        // Lottery lists update their fragment; the send button is not recomputed on this path.
        if (dataGoodsListNew.isLuckDrawUiType()) {
            updateLuckDrawData(currentTabId, dataGoodsListNew.getBackpackListResp(), dataGoodsListNew);
        } else {
            if (dataGoodsListNew.getType() == 1) {
                updateCommonData(currentTabId, dataGoodsListNew.getGoodsResps());
            } else if (dataGoodsListNew.getType() == 2) {
                updateBackpackPagerData(currentTabId, dataGoodsListNew.getBackpackListResp());
            }
            updateButtonForTab(currentTabId);
        }
    }

    private void updateBackpackTabData(int currentTabId, DataGoodsListNew dataGoodsListNew) {
        // Existing fragments get the data for the static sub-tab; a missing fragment opens the
        // whole backpack page, passing the tab id as the previous tab.
        AppLogger.debug(logTag, "updateBackpackFragmentGiftData() update backpack data, backpack page: "
                + (getBackpackFragment() == null ? "not created" : "already create"));
        if (getBackpackFragment() != null) {
            getBackpackFragment().updateBackpackData(getSelectedBackpackTabId(), false, dataGoodsListNew);
        } else {
            showBackpackGiftTabPage(currentTabId);
        }
    }

    private void updateLuckDrawData(int currentTabId, DataBackpackListResp backpackListResp,
            DataGoodsListNew dataGoodsListNew) {
        // Lists without backpack data are ignored.
        if (backpackListResp == null) {
            return;
        }
        ArrayList<DataBackpackItem> backpackItems = backpackListResp.getData();
        if (backpackItems == null) {
            return;
        }
        LuckDrawGiftFragment fragment = getLuckDrawFragment(currentTabId);
        // No fragment yet means first entry: the page is created without asking for another list.
        if (fragment == null) {
            // 此时没有页面，第一次进入
            showLuckDrawGiftTabPage(currentTabId, false, dataGoodsListNew);
        } else {
            fragment.updateData(backpackListResp.getData(), dataGoodsListNew);
            AppLogger.debug(logTag, "updateLuckDrawTypeGiftData() update gashapon page data");
        }
    }

    /**
     * Replaces the DataGoods of a tab's pager, or creates the pager on first use with the receiver
     * list shown.
     */
    private void updateCommonData(int currentTabId, List<DataGoods> goodsResps) {
        if (goodsResps == null) {
            return;
        }

        if (pagerMap == null) {
            pagerMap = new HashMap<>(16);
        }

        GiftViewPager2 viewPager2 = pagerMap.get(currentTabId);

        if (viewPager2 == null) {
            // 此时没有页面，第一次进入
            checkCommonViewPager2GiftTab(currentTabId, true, goodsResps, false);
        } else {
            androidx.viewpager2.adapter.FragmentStateAdapter adapter = viewPager2.getAdapter();
            if (adapter instanceof GiftGoodsAdapter) {
                GiftGoodsAdapter goodsAdapter = (GiftGoodsAdapter) adapter;
                goodsAdapter.setData(goodsResps);
                // The page count is recomputed from the new size: 17 goods at 8 per page give 3.
                int count = (int) Math.ceil((double) goodsResps.size() / GiftConfig.pageItemCount);
                viewPager2.setPageCount(count);
                ((GiftPanelPresenter) getPresenter()).onTabDataUpdated(currentTabId);
                AppLogger.debug(logTag, "updateCommonTypeGiftData(tabId = " + currentTabId
                        + "), update tabId = " + currentTabId + " page data(DataGoods)");
                // On tab 1 the selection highlight is restored after the pager has laid out the
                // new data, as long as the fragment is still added.
                if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() == 1) {
                    viewPager2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isDetached() || !isAdded()) {
                                return;
                            }
                            goodsAdapter.updateSelectedState();
                        }
                    });
                }
            }
        }
    }

    /**
     * Same as updateCommonData for backpack item lists, without the selection restore.
     */
    private void updateBackpackPagerData(int currentTabId, DataBackpackListResp backpackListResp) {
        if (backpackListResp == null) {
            return;
        }
        if (backpackListResp.getData() == null) {
            return;
        }

        if (pagerMap == null) {
            pagerMap = new HashMap<>(16);
        }

        GiftViewPager2 viewPager2 = pagerMap.get(currentTabId);

        if (viewPager2 == null) {
            // 此时没有页面，第一次进入
            checkBackpackViewPager2GiftTab(currentTabId, true, backpackListResp.getData(), false);
        } else {
            ArrayList<DataBackpackItem> dataBackpackListNew = backpackListResp.getData();
            if (dataBackpackListNew != null) {
                androidx.viewpager2.adapter.FragmentStateAdapter adapter = viewPager2.getAdapter();
                if (adapter instanceof BackpackGiftAdapter) {
                    ((BackpackGiftAdapter) adapter).setData(dataBackpackListNew);
                    int count = (int) Math.ceil((double) dataBackpackListNew.size() / GiftConfig.pageItemCount);
                    viewPager2.setPageCount(count);
                    ((GiftPanelPresenter) getPresenter()).onTabDataUpdated(currentTabId);
                    AppLogger.debug(logTag, "updateBackpackTypeGiftData(tabId = " + currentTabId
                            + "), 更新了tabId = " + currentTabId + "页面的数据 DataBackpackListResp");
                }
            }
        }
    }

    /**
     * 背包选中商品变化时切换用户列表
     */
    @Override
    public void onBackpackItemChanged(DataBackpackItem backpackItem) {
        // An empty backpack hides the user list and lets the fragment show its empty view.
        if (getBackpackFragment() != null && getBackpackFragment().isShowEmpty()) {
            listContainer.setVisibility(View.GONE);
            getBackpackFragment().showEmpty();
            return;
        }

        // On sub-tab 501 the receiver list appears only for items of item type 1; on any other
        // sub-tab it appears only for sub-tab 502.
        if (selectedBackpackTabId == 501) {
            switchUserList(backpackItem != null && backpackItem.getItemType() == 1);
        } else {
            switchUserList(selectedBackpackTabId == 502);
        }
    }

    /**
     * 背包中的说明和记录区域
     */
    @Override
    public void updateBackpackNotes(DataBackpackItem backpackItem) {
        // The notes area appears only on the backpack tab. Sub-tabs 504 to 511 show the list's
        // right notes, sub-tab 501 shows notes for items of item type 0, and every other case
        // hides the area.
        if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() == 5) {
            if (selectedBackpackTabId != 501) {
                switch (selectedBackpackTabId) {
                    case 504:
                    case 505:
                    case 506:
                    case 507:
                    case 508:
                    case 509:
                    case 510:
                    case 511:
                        DataGoodsListNew dataGoodsListNew =
                                GiftDataManager.getInstance().getBackpackGoodsList(selectedBackpackTabId);
                        if (dataGoodsListNew != null) {
                            DataBackpackListResp backpackListResp = dataGoodsListNew.getBackpackListResp();
                            if (backpackListResp != null) {
                                // Right notes come from the manager's cached list for the sub-tab;
                                // when the manager has no list, the area keeps its current state.
                                explainLogView.showRightNotes(backpackListResp.getRightNotes());
                            } else {
                                explainLogView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        explainLogView.setVisibility(View.GONE);
                        break;
                }
            } else if (backpackItem != null && backpackItem.getItemType() == 0) {
                explainLogView.setGoods(backpackItem).showNotes(backpackItem, getGiftTheme().getTextColor());
            } else {
                explainLogView.setVisibility(View.GONE);
            }
        } else {
            explainLogView.setVisibility(View.GONE);
        }
    }

    /**
     * 普通礼物tab中扭蛋礼物的说明区域
     */
    @Override
    public void updateGoodsNotes(DataGoods goods) {
        // On tab 1 the area shows notes only for gashapon goods; on any other tab it is hidden.
        if (((GiftPanelPresenter) getPresenter()).getCurrentTabId() == 1) {
            if (goods == null || !goods.isGashaponType()) {
                explainLogView.setVisibility(View.GONE);
            } else {
                explainLogView.setGoods(goods).showNotes(goods, getGiftTheme().getTextColor());
            }
        } else {
            explainLogView.setVisibility(View.GONE);
        }
    }

    /**
     * A GiftPanelEvent reloads the data for the current backpack sub-tab; the result arrives
     * through backpackCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftPanelEvent giftEvent) {
        if (giftEvent != null) {
            GiftDataManager.getInstance().requestBackpackData(getPageName(),
                    ((GiftPanelPresenter) getPresenter()).getRequestPageFrom(),
                    ((GiftPanelPresenter) getPresenter()).getAnchorId(),
                    ((GiftPanelPresenter) getPresenter()).getContentId(), selectedBackpackTabId,
                    backpackCallback);
        }
    }

    @Override
    protected boolean isBottomShow() {
        return true;
    }

    /**
     * Starts a draw from the draw card page and closes the panel. An underage user is blocked only
     * when the draw has a price above 0; a free draw goes through.
     */
    @Override
    public void onDrawCardClick(DrawCardParam drawCardParam) {
        if (drawCardParam == null) {
            AppLogger.debug(logTag, "drawCardParam is null");
            return;
        }

        if (getPresenter() == null) {
            AppLogger.debug(logTag, "onDrawCardClick getPresenter is null");
            return;
        }

        if (((GiftPanelPresenter) getPresenter()).isUnderage()) {
            if (drawCardParam.price > 0) {
                ToastUtils.show(R.string.underage_ban_consumption);
                return;
            }
        }

        // The click source is set before the presenter starts the draw so the draw is tracked with
        // it.
        GiftTrackManager.getInstance().setClickFrom(getTrackSourceName(true));
        ((GiftPanelPresenter) getPresenter()).drawCard(drawCardParam);

        dismissAllowingStateLoss();
    }

    // 提供给子类表示当前页面的标识
    public String getTrackSourceName(boolean clickSend) {
        // Subclasses return their page name here; getTrackPageNameSimple passes false for the
        // flag.
        return "";
    }

    @Override
    protected UiProvider getUI() {
        return this;
    }

    // 错误页面
    @Override
    public void showErrorPage(boolean isEempty, boolean isNet) {
        // Shows or hides the error page. Loading always stops, the text depends on whether the
        // error came from the network, and the retry clicks work only for network errors.
        if (isDetached() || !isAdded()) {
            return;
        }

        ImageView errorIcon = errorRetryPage.findViewById(R.id.error_icon);
        TextView errorText = errorRetryPage.findViewById(R.id.error_tv);
        setLoadingVisible(false);

        errorRetryPage.setVisibility(isEempty ? View.VISIBLE : View.GONE);

        TextView retryTips = errorRetryPage.findViewById(R.id.error_tv);
        retryTips.setText(isNet ? R.string.gift_data_error_retry_text : R.string.gift_data_empty_text);

        // Both retry targets go to onClick, which re-requests the tab list.
        errorIcon.setOnClickListener(this::onClick);
        errorText.setOnClickListener(this::onClick);

        // 控制是否可以点击重新加载
        errorIcon.setClickable(isNet);
        errorText.setClickable(isNet);
    }

    // 加载动画
    private void setLoadingVisible(boolean isShow) {
        // The loading image must be an AnimationDrawable; the animation is started or stopped
        // together with the loading views.
        AnimationDrawable anim = (AnimationDrawable) loadingIcon.getDrawable();
        if (isShow) {
            if (anim != null && !anim.isRunning()) {
                anim.start();
            }
            loadingIcon.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            if (anim != null && anim.isRunning()) {
                anim.stop();
            }
            loadingIcon.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * On dismiss, a compound animation fragment left in the activity is removed, unless the
     * activity is finishing, and the host is told the panel closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getActivity() != null && !getActivity().isFinishing()) {
            CompoundAnimHelper.getInstance().removeFragment(getActivity().getSupportFragmentManager(),
                    "CompoundAnimFragment");
        }

        if (giftListener != null) {
            giftListener.onPanelDismiss();
        }
    }

    /**
     * Supplies the colors and backgrounds for initTheme and the text color passed to lottery pages
     * and notes.
     */
    public abstract GiftTheme getGiftTheme();

    @Override
    public String getTrackPageNameSimple() {
        return getTrackSourceName(false);
    }

    /**
     * Tracking parameters are filled by the presenter; a null map is skipped.
     */
    @Override
    public void fillTrackExtensionParams(Map<String, String> postMap) {
        if (postMap == null) {
            return;
        }

        ((GiftPanelPresenter) getPresenter()).fillTrackExtensionParams(postMap);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> postMap) {
        if (postMap == null) {
            return;
        }
        ((GiftPanelPresenter) getPresenter()).fillTrackObjectParams(postMap);
    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> postMap) {
        if (postMap == null) {
            return;
        }
        ((GiftPanelPresenter) getPresenter()).fillTrackObjectParamsForDevelop(postMap);
    }

    /**
     * A VisitorEvent closes the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent visitorEvent) {
        dismissPanel();
    }

    /**
     * 背包页面显示后回调，子类可以处理
     */
    protected void onBackpackPageShown() {

    }

    // 抽奖样式页面中的介绍和标签容器
    private RelativeLayout luckDrawIntroduceParent;
    /**
     * Label host inside the current lottery fragment, kept so clearLabelViews can empty it later.
     */
    private FrameLayout luckDrawJumpParent;

    /**
     * Rebuilds the bottom label for a list. Old labels and the tip bubble are cleared first. Type
     * 1 builds a present map view, other types a label view, and the result goes into the lottery
     * fragment's area or the panel's own area. Receiver data is then bound through
     * refreshLabelData.
     */
    public void showGiftPanelLabel(DataGoodsListNew dataGoodsListNew) {
        clearLabelViews();
        if (!isAdded() || getActivity() == null) {
            AppLogger.debug(logTag, "showGiftPanelLabel is failure");
            return;
        }
        // Lists without jump data end with no label, because the old ones were already removed.
        if (dataGoodsListNew == null || dataGoodsListNew.getJumpUrl() == null) {
            AppLogger.debug(logTag, "showGiftPanelLabel is null");
            return;
        }

        LuckDrawGiftFragment currentFragment = getLuckDrawFragment(
                ((GiftPanelPresenter) getPresenter()).getCurrentTabId());
        View jumpParent = null;
        DataGiftJumpUrlResp jumpUrlResp = dataGoodsListNew.getJumpUrl();
        // Type 1 needs present map support for this page source; without it no label is added.
        if (jumpUrlResp.getType() == 1) {
            boolean isShowPresentMap = GiftDisplayCache.getInstance().isShowPresentMap(
                    ((GiftPanelPresenter) getPresenter()).getRequestPageFrom());
            if (!isShowPresentMap) {
                return;
            }
            GiftPresentMapView presentMap = new GiftPresentMapView(getContext());
            jumpParent = presentMap;
            presentMap.setDataGiftJumpUrlResp(jumpUrlResp);
            presentMap.setOnClickCallBack(new GiftPresentMapView.PresentMapClickListener() {
                @Override
                public void onPresentMapClick(DataLogin userInfo, DataGiftJumpUrlResp urlResp) {
                    // A present map click reports and opens the gift card only for type 1 data,
                    // and always dismisses the panel.
                    if (urlResp != null && urlResp.getType() == 1) {
                        ((GiftPanelPresenter) getPresenter()).reportJumpClick(selectedTabId, urlResp);
                        if (giftListener != null && userInfo != null) {
                            giftListener.onOpenGiftCard(userInfo.getId(), userInfo.getNickname(),
                                    String.valueOf(selectedTabId));
                        }
                    }
                    dismissAllowingStateLoss();
                }
            });
            // 有数据后再显示
            jumpParent.setVisibility(View.GONE);
            ((GiftPanelPresenter) getPresenter()).reportLabelShow(selectedTabId, 1, "", "0");
        } else {
            // Other types build a text label that opens its jump URL on click and is reported at
            // once with "1".
            GiftPanelLabelView giftPanelLabelView = new GiftPanelLabelView(getContext());
            jumpParent = giftPanelLabelView;
            giftPanelLabelView.setData(jumpUrlResp);
            giftPanelLabelView.setOnClickCallBack(new GiftPanelLabelView.LabelClickListener() {
                @Override
                public void onLabelClick(DataLogin userInfo, DataGiftJumpUrlResp urlResp) {
                    if (urlResp != null && !TextUtils.isEmpty(urlResp.getJumpUrl())) {
                        // 跳转到装扮页面
                        if (urlResp.getType() == 3) {
                            // Type 3 labels first send visitors to login and close the panel;
                            // signed-in users get a tracked entry event before the jump.
                            if (VisitorManager.getInstance().showLoginIfVisitor(getContext())) {
                                dismissAllowingStateLoss();
                                return;
                            }
                            HashMap<String, String> map = new HashMap<>(4);
                            map.put("entertype", "1");
                            map.put("watchType",
                                    String.valueOf(((GiftPanelPresenter) getPresenter()).isInLiveRoom() ? 1 : 0));
                            AnalyticsBuilder.getInstance().create(context, "default", "zhuangbanenter_click")
                                    .setType("1").setParams(map).report();
                        }
                        ((GiftPanelPresenter) getPresenter()).reportJumpClick(selectedTabId, urlResp);
                        JumpHelper.jump(getContext(), urlResp.getJumpUrl(), false, "",
                                ((GiftPanelPresenter) getPresenter()).getSourcePage());
                    }
                    // Every label click dismisses the panel, even when there is no URL to open.
                    dismissAllowingStateLoss();
                }
            });
            // 标签上报
            ((GiftPanelPresenter) getPresenter()).reportLabelShow(selectedTabId, jumpUrlResp.getType(),
                    jumpUrlResp.getJumpUrl(), "1");
        }
        // Inside a lottery fragment the label goes into its jump area; no tip bubble is added
        // there.
        if (currentFragment != null) {
            luckDrawJumpParent = currentFragment.getJumpParent();
            if (luckDrawJumpParent != null) {
                luckDrawJumpParent.addView(jumpParent);
            }
        } else {
            this.jumpParent.addView(jumpParent);
            // 装扮标签首次显示时添加提示气泡
            if (jumpUrlResp.getType() == 3) {
                // On the panel's own area a type 3 label adds the tip bubble once, and the stored
                // flag prevents it on later panels.
                String isTipStr = (String) PrefsHelper.get(getContext(), PREFS_DECORATION_TIP, "0");
                if (!FLAG_TRUE_VALUE.equals(isTipStr)) {
                    addDecorationTip();
                    PrefsHelper.put(getContext(), PREFS_DECORATION_TIP, "1");
                }
            }
        }
        // 刷新布局内容
        refreshLabelData();
    }

    /**
     * Adds the tip bubble (text, close icon, triangle) to bottomContainerLayout. Any existing part
     * stops the method, so at most one bubble exists.
     */
    private void addDecorationTip() {
        if (getContext() == null) {
            return;
        }
        Resources resources = getContext().getResources();
        if (resources == null) {
            return;
        }

        if (decorationContentText != null || decorationCloseIcon != null || decorationTriangleIcon != null) {
            return;

        }

        // 添加气泡主体
        decorationContentText = new TextView(getContext());
        // Fixed ids let the bubble, close icon and triangle refer to each other in their
        // constraints.
        decorationContentText.setId(R.id.gift_panel_decoration_content);
        decorationContentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ScreenUtil.dip2px(getContext(), DECORATION_TIP_WIDTH_DP),
                ScreenUtil.dip2px(getContext(), DECORATION_TIP_HEIGHT_DP));
        layoutParams.A = R.id.cl_bottom_container;
        layoutParams.D = R.id.gift_panel_decoration_triangle;
        layoutParams.rightMargin = ScreenUtil.dip2px(getContext(), DECORATION_TIP_MARGIN_RIGHT_DP);

        decorationContentText.setBackgroundResource(R.drawable.rect_ffffff_c9);
        decorationContentText.setTextColor(resources.getColor(R.color.color_27292B));
        decorationContentText.setPadding(ScreenUtil.dip2px(getContext(), DECORATION_TIP_PADDING_LEFT_DP), 0,
                ScreenUtil.dip2px(getContext(), DECORATION_TIP_PADDING_RIGHT_DP), 0);
        decorationContentText.setTextSize(DECORATION_TIP_TEXT_SIZE);
        decorationContentText.setText(R.string.gift_decoration_tip);
        bottomContainerLayout.addView(decorationContentText, layoutParams);

        // 关闭按钮
        decorationCloseIcon = new ImageView(getContext());
        decorationCloseIcon.setId(R.id.gift_panel_decoration_close);
        // The close icon routes to onClick, which removes all three bubble views.
        decorationCloseIcon.setOnClickListener(this);
        decorationCloseIcon.setImageResource(R.drawable.gift_refining_melt_question_close);
        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        closeParams.A = R.id.gift_panel_decoration_content;
        closeParams.B = R.id.gift_panel_decoration_content;
        bottomContainerLayout.addView(decorationCloseIcon, closeParams);
        // 三角图标
        decorationTriangleIcon = new ImageView(getContext());
        decorationTriangleIcon.setId(R.id.gift_panel_decoration_triangle);
        decorationTriangleIcon.setImageResource(R.drawable.gift_decoration_tip_triangle);
        ConstraintLayout.LayoutParams triangleParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        triangleParams.A = R.id.cl_bottom_container;
        triangleParams.D = R.id.gift_jump_parent;
        triangleParams.rightMargin = ScreenUtil.dip2px(getContext(), DECORATION_TRIANGLE_MARGIN_RIGHT_DP);
        bottomContainerLayout.addView(decorationTriangleIcon, triangleParams);
    }

    private void removeDecorationTip() {
        // Removes the bubble only when all three views and the layout exist, then clears the
        // fields so addDecorationTip can run again.
        if (decorationContentText == null || decorationCloseIcon == null || decorationTriangleIcon == null
                || bottomContainerLayout == null) {
            return;
        }

        bottomContainerLayout.removeView(decorationContentText);
        bottomContainerLayout.removeView(decorationCloseIcon);
        bottomContainerLayout.removeView(decorationTriangleIcon);
        decorationContentText = null;
        decorationCloseIcon = null;
        decorationTriangleIcon = null;
    }

    /**
     * 移除已添加的标签，避免重复显示
     */
    private void clearLabelViews() {
        // Empties both label hosts and the tip bubble so a rebuilt label never shows twice.
        if (jumpParent != null) {
            jumpParent.removeAllViews();
        }

        if (luckDrawJumpParent != null) {
            luckDrawJumpParent.removeAllViews();
        }

        // 移除可能有的提示
        removeDecorationTip();
    }

    /**
     * 底部标签绑定当前接收者数据
     */
    private void refreshLabelData() {
        // Binds the current receiver to the label. The receiver comes from whichever user list is
        // visible, or from the gashapon fragment's own receiver on that page. Without a receiver
        // nothing is bound.
        DataLogin receiverLogin = null;
        if (userListView.getVisibility() == View.VISIBLE) {
            receiverLogin = userListView.getCurrentReceiverInfo();
        } else if (receiverListView.getVisibility() == View.VISIBLE) {
            receiverLogin = receiverListView.getCurrentReceiverInfo();
        }

        if (receiverLogin == null) {
            AppLogger.debug(logTag, "addGiftPanelLabelData mCurrentReceiverInfo is null");
            return;
        }

        LuckDrawGiftFragment currentFragment = getLuckDrawFragment(
                ((GiftPanelPresenter) getPresenter()).getCurrentTabId());
        if (currentFragment != null) {
            if (currentFragment instanceof GashponGiftFragment) {
                receiverLogin = currentFragment.getReceiver();
            }

            if (luckDrawJumpParent != null && luckDrawJumpParent.getChildCount() > 0) {
                setLabelData(luckDrawJumpParent.getChildAt(0), receiverLogin);
            }
        } else {
            if (this.jumpParent != null && this.jumpParent.getChildCount() > 0) {
                setLabelData(this.jumpParent.getChildAt(0), receiverLogin);
            }
        }
    }

    /**
     * Present map labels need the receiver's card from giftCardMap and become visible only once it
     * exists; text labels just take the receiver.
     */
    private void setLabelData(View jumpParent, DataLogin receiverLogin) {
        DataLogin mCurrentReceiverInfo = receiverLogin;
        if (mCurrentReceiverInfo == null) {
            AppLogger.debug(logTag, "setGiftPanelLabelViewData mCurrentReceiverInfo is null");
            return;
        }

        if (jumpParent instanceof GiftPresentMapView) {
            DataGiftCardResp dataGiftCardResp;
            if (giftCardMap == null || giftCardMap.size() <= 0) {
                AppLogger.debug(logTag, "setGiftPanelLabelViewData mDataGiftCardResp is null");
                return;
            } else {
                // Cards are looked up by the receiver's id; a missing card leaves the map hidden
                // until onGiftCardLoaded refreshes it.
                dataGiftCardResp = giftCardMap.get(mCurrentReceiverInfo.getId());
            }
            if (dataGiftCardResp == null) {
                AppLogger.debug(logTag, "setGiftPanelLabelViewData dataGiftCardResp is null");
                return;
            }
            GiftPresentMapView mapView = ((GiftPresentMapView) jumpParent);
            if (mapView != null) {
                mapView.setData(mCurrentReceiverInfo, dataGiftCardResp);
                mapView.setVisibility(View.VISIBLE);
                ((GiftPanelPresenter) getPresenter()).reportLabelShow(selectedTabId, 1, "", "1");
            }
        } else if (jumpParent instanceof GiftPanelLabelView) {
            GiftPanelLabelView labelView = ((GiftPanelLabelView) jumpParent);
            if (labelView != null) {
                labelView.setCurrentReceiverInfo(mCurrentReceiverInfo);
            }
        }
    }

    /**
     * Asks the presenter for a receiver's gift card. Ids of 0 or below are ignored, and so are
     * page sources where the present map is off.
     */
    private void requestReceiverCard(long uid) {
        if (uid <= 0) {
            return;
        }

        if (getPresenter() == null) {
            return;
        }

        boolean isShowPresentMap = GiftDisplayCache.getInstance().isShowPresentMap(
                ((GiftPanelPresenter) getPresenter()).getRequestPageFrom());
        if (!isShowPresentMap) {
            return;
        }

        ((GiftPanelPresenter) getPresenter()).requestGiftCard(uid);
    }

    /**
     * Stores the card under its uid and rebinds the label, which can now reveal a hidden present
     * map.
     */
    @Override
    public void onGiftCardLoaded(DataGiftCardInfoResp infoResp) {
        if (infoResp == null) {
            return;
        }

        giftCardMap.put(infoResp.getUid(), infoResp.getGiftCardResp());
        refreshLabelData();
    }

    /**
     * Both getters return null before the presenter exists.
     */
    @Override
    public List<DataLogin> getReceiverList() {
        if (getPresenter() == null) {
            return null;
        }
        return ((GiftPanelPresenter) getPresenter()).getReceiverList();
    }

    @Override
    public DataLogin getCurrentReceiver() {
        if (getPresenter() == null) {
            return null;
        }

        return ((GiftPanelPresenter) getPresenter()).getCurrentReceiver();
    }

    /**
     * Makes an externally chosen receiver the presenter's current one, requests its card and
     * refills the receiver list so the new selection is marked.
     */
    @Override
    public void onReceiverSelected(DataLogin dataLogin) {
        if (dataLogin == null) {
            return;
        }

        ((GiftPanelPresenter) getPresenter()).setCurrentReceiver(dataLogin);
        ((GiftPanelPresenter) getPresenter()).setReceiverUid(dataLogin.getUid());
        requestReceiverCard(dataLogin.getUid());
        setGiverData();
    }

    @Override
    public GiftSendHelper getGiftSendHelper() {
        return giftSendHelper;
    }

    /**
     * Must be called before onCreateViewExecute for the helper to be reset and wired to the
     * presenter.
     */
    public void setGiftSendHelper(GiftSendHelper giftSendHelper) {
        this.giftSendHelper = giftSendHelper;
    }

    /**
     * 道具开启成功的提示，选择不再提醒后改为toast
     */
    private void showPropOpenTip() {
        // Shows the prop open tip as a dialog until the user picks "no remind"; after that it is a
        // toast.
        if (getContext() == null) {
            return;
        }

        if (!GiftDataManager.getInstance().isNoRemindPropOpenTip()) {
            // The dialog is built once and reused while open; confirming stores the no-remind
            // choice when checked and drops the dialog.
            if (successDialog == null) {
                successDialog = new NoRemindDialog(getContext());
                successDialog.setTitle(R.string.gift_prop_open_success_tip_title);
                successDialog.setContentRes(R.string.gift_prop_open_success_tip_text).setShowNoRemind(true)
                        .setNoRemindTextRes(R.string.gift_no_remind).hideCancel()
                        .setNoRemindListener(new NoRemindDialog.NoRemindListener() {
                            @Override
                            public void onConfirm(View view, boolean isNoRemind) {
                                if (isNoRemind) {
                                    GiftDataManager.getInstance().setNoRemindPropOpenTip();
                                }
                                successDialog = null;
                            }
                        });
            }

            if (!successDialog.isShowing()) {
                successDialog.show();
            }
        } else {
            showToast(R.string.gift_prop_open_success_tip_toast);
        }
    }

    /**
     * Landscape hook run by onGachaSuccess before the result panel opens.
     */
    @Override
    public abstract void onGachaSuccessInLandscape();

}
