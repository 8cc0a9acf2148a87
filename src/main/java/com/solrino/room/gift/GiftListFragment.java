/*
 * Shows a bottom-anchored gift panel for a room and sends the chosen gift or uses the chosen
 * backpack item. It has top tabs for normal, personal, noble, gashapon and backpack goods, and the
 * backpack has its own sub-tabs. newInstance packs room, receiver and goods data into arguments;
 * onCreate reads them, starts a balance request and registers on the event bus. onCreateView
 * builds every pager, then asks BackpackManager for backpack data, and the shared backpackCallback
 * later builds or patches the backpack pages. Each tab remembers its own selection, and the
 * visible tab copies it into selectedGoods, which refreshSendButton, updateNobleArea and
 * sendClickListener read. A send passes a local balance check and an optional one-time notice,
 * then places a network order; on success the local balances are reduced and the GiftSendListener
 * is told.
 */
package com.solrino.room.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.analytics.EventBuilder;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.BaseAppProvider;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.base.bean.NobleCenterJumpPara;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.base.bean.data.DataBackpackTitleItem;
import com.solrino.data.user.DataBalance;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.base.bean.data.DataGashponGiftItem;
import com.solrino.data.gift.gacha.DataGashponPopMsg;
import com.solrino.gift.manager.data.DataGiftOrderResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsGuidanceInfo;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.data.noble.DataNobleGoodsResp;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.gift.manager.data.DataSendBackpackGift;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.ResponseBalance;
import com.solrino.gift.manager.data.ResponseGiftOrder;
import com.solrino.response.ResponseGuardianGroup;
import com.solrino.base.event.BackpackStateEvent;
import com.solrino.base.event.GuardJoinedEvent;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.base.event.bus.EventBus;
import com.solrino.base.gift.GiftAnimationManager;
import com.solrino.base.gift.GiftUtils;
import com.solrino.base.gift.ReGiftListView;
import com.solrino.base.gift.anim.GiftAnimationInfo;
import com.solrino.base.image.ImageRequestBuilder;
import com.solrino.base.log.AppLog;
import com.solrino.base.log.PerfEntry;
import com.solrino.base.log.PerfReporter;
import com.solrino.base.manager.NobleNavigator;
import com.solrino.base.manager.UserManager;
import account.ServiceHub;
import com.solrino.base.network.NetworkClient;
import com.solrino.base.network.ResponseCallback;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.SharedPrefs;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.UrlUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.config.AppConfig;
import com.solrino.config.ChargeUrls;
import com.solrino.config.H5Urls;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.library.view.round.RCFrameLayout;
import com.solrino.library.view.round.RCRelativeLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.core.config.ComboConfig;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.event.BackpackUpdateEvent;
import com.solrino.room.core.event.PkPropEvent;
import com.solrino.room.core.event.PropUseEvent;
import com.solrino.room.gift.backpack.BackpackCallback;
import com.solrino.room.gift.backpack.BackpackGachaCallback;
import com.solrino.room.gift.backpack.BackpackItemClickListener;
import com.solrino.room.gift.backpack.BackpackManager;
import com.solrino.room.gift.backpack.BackpackPageController;
import com.solrino.room.gift.backpack.BackpackPageFragment;
import com.solrino.room.gift.backpack.BackpackPagerAdapter;
import com.solrino.room.gift.backpack.BackpackViewPager;
import com.solrino.room.gift.backpack.CompoundAnimFragment;
import com.solrino.room.gift.gashapon.GashponGiftFragment;
import com.solrino.room.guard.pay.GuardianGradientPayFragment;
import com.solrino.room.guard.pay.GuardianPayCallback;
import com.solrino.room.guard.pay.GuardianPayDialogFragment;
import com.solrino.room.guide.BackpackGuideManager;
import com.solrino.room.manager.LiveRoomManager;
import com.solrino.room.network.data.BarrageText;
import com.solrino.room.playback.PlayerActivity;
import com.solrino.room.utils.GiftLottieFactory;
import com.solrino.room.utils.GiftPrefs;
import com.solrino.room.utils.GiftTracker;
import com.solrino.room.utils.RoomRouter;
import com.solrino.room.view.BackPackGuideView;
import com.solrino.room.view.GiftNumSelectView;
import com.solrino.room.view.GiftScrollIntroduceView;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The panel is the dialog's key listener so Back can close the custom-number input first. It is
 * the click listener for most panel buttons, the pay callback for the guardian join flow, and the
 * listener for the quantity popup.
 */
public class GiftListFragment extends DialogFragment implements DialogInterface.OnKeyListener,
        View.OnClickListener, BasePayDialogFragment.PayCallback,
        GuardianPayCallback, GiftNumSelectView.ChooseNumListener {
    /**
     * Argument key naming the host page. The constant itself is also passed as the request tag in
     * several network and BackpackManager calls.
     */
    public static final String REQUEST_PAGE_FROM = "request_page_from";
    /**
     * Key written into the guardian pay dialog arguments; this panel always passes 0.
     */
    public static final String FROM_PAGE_TYPE = "fromPageType";
    public static final String TAG = "GiftListFragment";
    /**
     * Argument key for the flag that, when true, makes every send path stop with a warning toast.
     */
    public static final String USER_IS_FORBIDED_COMMENT = "user_is_forbided_comment";
    public static final String TAB_GIFT = "tab_gift";
    public static final String TAB_PENDANT = "tab_pendant";
    /**
     * Argument key for the initial tab index; newInstance writes 0 on both paths, so the normal
     * tab is requested unless a caller builds its own arguments.
     */
    public static final String TAB_ID = "tab_id";
    public static final String IS_SHOW_PENDANT_TAB = "is_show_pendant_tab";
    /**
     * Values matched against the TAB_ID argument in bindViews to pick the first tab; TAB_NONE
     * matches no case and leaves the tab to the static selectedTabId.
     */
    public static final int TAB_NORMAL_INDEX = 0;
    public static final int TAB_PERSONAL_INDEX = 1;
    public static final int TAB_NOBLE_INDEX = 2;
    public static final int TAB_GASHPON_INDEX = 3;
    public static final int TAB_BACKPACK_INDEX = 4;
    public static final int TAB_NONE = -1;
    /**
     * These values become currentTabPosition, which is reported in analytics, and are the tab
     * argument of updateNobleArea. Callers also pass -1 there to mean the backpack "all" sub-tab.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_PERSONAL = 1;
    private static final int TYPE_NOBLE = 2;
    private static final int TYPE_GASHPON = 3;
    private static final int TYPE_BACKPACK = 4;
    /**
     * Static, so the last checked top tab carries over to the next panel instance in the same
     * process. The tab listener writes it and the end of bindViews re-checks that button.
     */
    public static int selectedTabId = R.id.rb_normal_tab_title;
    /**
     * Static index shared by BackpackManager title items, backpack sub-tab buttons, backpack
     * container children and backpackSelectedItems; selectBackpackSubTab is the only writer.
     */
    public static int selectedBackpackTab = 0;

    // 背包物品类型
    private static final int BACKPACK_TAB_GASHAPON = 0;
    /**
     * Item-type codes compared with DataBackpackItem.getItemType() and with the title item's type;
     * BACKPACK_TAB_ALL marks the aggregate sub-tab that mixes every type.
     */
    private static final int BACKPACK_TAB_SYSTEM_GOODS = 1;
    private static final int BACKPACK_TAB_GIFT_PART = 2;
    private static final int BACKPACK_TAB_PROP = 3;
    private static final int BACKPACK_TAB_ALL = -1;

    /**
     * Modes stored by setNobleOpenMode and read by reportNobleClick to pick the analytics event.
     * setNobleOpenMode also accepts 0 (default open text) and 4 (member), and reportNobleClick
     * reports neither.
     */
    private static final int NOBLE_OPEN = 1;
    private static final int NOBLE_UPDATE = 2;
    private static final int NOBLE_RENEW = 3;

    /**
     * Read from arguments in onCreate and replaced by updateGoodsList; its custom-combo switch
     * gates the quantity popup.
     */
    private DataGoodsList goodsList;
    /**
     * Starts as the argument value and changes when a receiver is tapped in receiverList; every
     * gift order and backpack send is addressed to it.
     */
    private long receiverUid;
    private long roomId;
    private String hostName;
    /**
     * Set when the guard price is requested; onPaySuccess and onPayFailure measure pay duration
     * from it.
     */
    private long requestStartTime;
    /**
     * Copied from the fans group response before the join dialog; onPaySuccess uses it to pick the
     * success toast.
     */
    private boolean isFollowingAnchor;
    /**
     * Captured when the join-guard dialog opens, because the panel is dismissed right after and
     * the page id is read later in onPaySuccess.
     */
    private String joinGuardPageId;
    /**
     * Room status from arguments; status 4 is required for intimacy and recommend cards and
     * suppresses the send-failure toast.
     */
    private int roomStatus;
    /**
     * Room owner's uid; used to test whether the selected receiver is the room owner and whether
     * the viewer owns the room.
     */
    private long roomUid;
    /**
     * Selection of the visible tab. At runtime it may be plain DataGoods, DataNobleGIftItem,
     * DataGashponGiftItem or DataBackpackItem, and the send handler branches on that type.
     */
    private DataGoods selectedGoods;
    private GiftSendListener onGiftClickSendListener;
    private TextView balanceText;
    private TextView nobleBalanceText;
    private boolean isUserForbidden;
    private RadioGroup tabRadioGroup;
    private int initialTabId;
    private GiftViewPager normalGiftPager;
    private GiftPagerAdapter<DataGoods> normalGiftAdapter;
    /**
     * Per-tab memory: the tab listener copies it back into selectedGoods when the tab is
     * re-checked, and updateGoodsList clears it.
     */
    private DataGoods normalSelectedGoods;
    private RadioButton normalTabButton;
    private GiftViewPager personalGiftPager;
    private GiftPagerAdapter<DataGoods> personalGiftAdapter;
    private DataGoods personalSelectedGoods;
    private RadioButton personalTabButton;
    private GiftViewPager nobleGiftPager;
    private TextView buyNobleButton;
    private View liveSendArea;
    private EditText liveCommentEdit;
    private TextView liveSendText;
    private GiftActionListener actionListener;
    private RelativeLayout backpackContainer;
    private RadioGroup backpackTabGroup;
    private View backpackTabScroll;
    private View backpackTitleRoot;
    private View backpackClickView;
    /**
     * Only one slide animation runs at a time; animateBackpackPanel ignores calls while this one
     * is running.
     */
    private ObjectAnimator panelAnimator;
    private BackPackGuideView guideView;
    private RadioButton gashponTabButton;
    private GashponGiftFragment gashponFragment;
    /**
     * Set only by showGashponFragment; while null, setGashponVisible does nothing, so the gashapon
     * container stays as it is.
     */
    private FragmentManager childFragmentManager;
    private ImageRequestBuilder avatarRequest;
    private ReGiftListView receiverList;
    /**
     * Receivers offered in receiverList; when null or empty, that list is left without data.
     */
    private ArrayList<DataLogin> receiverInfo;
    private View gashponContainer;
    private Button noticeButton;
    private GiftPagerAdapter<DataNobleGIftItem> nobleGiftAdapter;
    private DataGoods nobleSelectedGoods;
    private DataGoods gashponSelectedGoods;
    private RadioButton nobleTabButton;
    private PopupWindow giftNumPopup;
    private PopupWindow secondPopup;
    private BackpackViewPager backpackPager;
    private BackpackPagerAdapter backpackAdapter;
    private DataBackpackItem selectedBackpackItem;
    private RadioButton backpackTabButton;
    private DataMicBean micBean;
    private DataLogin anchorInfo;
    private String requestPage;
    /**
     * Set in bindViews from the tab gift lists and read by the try-select methods to choose a
     * fallback tab.
     */
    private boolean isNormalEmpty;
    private boolean isPersonalEmpty;
    private boolean isNobleEmpty;
    private CommonUseDialog confirmDialog;
    private View redPointView;
    private RelativeLayout giftIntroParent;
    private ConstraintLayout nobleNormalArea;
    private TextView sendGiftButton;
    private Group newSendArea;
    private TextView giftNumText;
    private TextView sendGiftButton1;
    private ConstraintLayout nobleBuyArea;
    private TextView nobleInfoText;
    private ReGiftListView normalReceiverList;
    private RelativeLayout gashponIntroParent;
    private RCFrameLayout backpackBg;
    /**
     * Transparent area above the panel; onActivityCreated sizes it, and tapping it closes the
     * custom input first and otherwise the panel.
     */
    private View fixView;
    private DataLogin userInfo;
    /**
     * Last mode passed to setNobleOpenMode; reportNobleClick picks the buy, upgrade or renew event
     * from it.
     */
    private int nobleOpenMode;
    private String nobleName;
    private int fromType;
    private RCRelativeLayout gashponTopLayout;
    private LinearLayout gashponEnergyLayout;
    private TextView gashponEnergyText0;
    private TextView gashponEnergyText1;
    private TextView gashponEnergyText2;
    private ImageView gashponHelpIcon;
    private Button gashponNoticeButton;
    private Button gashponHistoryButton;
    private RelativeLayout rootView;
    private BubbleDialog tipPopup;
    /**
     * Kept so that opening the custom-number input again removes the previous watcher instead of
     * stacking a second one.
     */
    private TextWatcher customNumWatcher;
    /**
     * Last checked non-backpack top tab; the backpack back buttons re-check it.
     */
    public int currentTabId = R.id.rb_normal_tab_title;
    private String pageId = "";
    /**
     * Total spendable gold, the sum of goldBalance and nobleGoldBalance, compared with price times
     * count before any paid send.
     */
    private long balanceGold = 0L;
    /**
     * Plain and noble gold are shown on two labels; handleGiftOrderSuccess spends noble gold
     * first.
     */
    private long goldBalance = 0L;
    private long nobleGoldBalance = 0L;
    /**
     * Quantity for the next send. The popup or the custom input sets it, and resetGiftNum puts it
     * back to 1 whenever the send button is refreshed for a sendable selection.
     */
    private int sendNum = 1;
    private boolean isBackpackAnimating = true;
    /**
     * One slot per backpack sub-tab, aligned with the title item index; initBackpackTabs fills it
     * with nulls and item clicks set or clear a slot.
     */
    private ArrayList<DataBackpackItem> backpackSelectedItems = new ArrayList<>();
    /**
     * Noble id handed to the noble center: -2 is the default open case, -1 the member case,
     * otherwise an id from the goods or the user's noble data.
     */
    private long nobleId = -2L;
    /**
     * Top-tab and backpack sub-tab positions put into analytics, GiftTracker and the draw-card
     * callback.
     */
    int currentTabPosition = 0;
    int currentSubTabPosition = 0;

    /**
     * One handler for the plain send button, the combo send button and the custom-number confirm.
     * It first checks that something is selected, then dispatches on the runtime type of
     * selectedGoods to noble, gashapon, backpack or plain send paths.
     */
    private SafeClickListener sendClickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            // Any exception in the handler is logged and swallowed, so a failing send leaves the
            // panel open without a user message.
            try {
                AppLog.info(TAG, "btn send gift on click mSelect = " + String.valueOf(selectedGoods));
                // With nothing selected, the backpack tab shows its current sub-tab's toast notes
                // and the other tabs show a generic toast.
                if (selectedGoods == null) {
                    if (tabRadioGroup.getCheckedRadioButtonId() == R.id.rb_backpack_tab_title) {
                        ArrayList<DataBackpackTitleItem> backpackPageItems = BackpackManager.getInstance().getTitleItems();
                        if (backpackPageItems != null && !backpackPageItems.isEmpty()) {
                            // The sub-tab index is assumed valid for the title list; only
                            // emptiness is checked before reading it.
                            ToastUtils.show(backpackPageItems.get(selectedBackpackTab).getButtonToastNotes());
                        }
                        return;
                    }
                    ToastUtils.show(getContext().getResources().getString(R.string.not_select_gift_to_send));
                    return;
                }

                // The custom-number confirm hides its input and keyboard, then parses the typed
                // text into sendNum. For example "25" sends 25, while text that does not parse
                // stops the send. A parsed 0 stops it as well, although sendNum has already been
                // set to 0.
                if (v.getId() == R.id.tv_send) {
                    liveSendArea.setVisibility(View.GONE);
                    toggleKeyboard(false);
                    reportSendClick(selectedGoods);
                    AppLog.info(TAG, "点击了自定义数量送礼");
                    try {
                        String strNumber = liveCommentEdit.getText().toString().trim();
                        sendNum = Integer.parseInt(strNumber);
                    } catch (Exception e) {
                        AppLog.info(TAG, "点击了自定义数量送礼error" + e.getMessage());
                        return;
                    }
                    if (sendNum == 0) {
                        return;
                    }
                }

                // Both the runtime type and the remembered noble selection must be present;
                // otherwise the item falls through to the later type checks.
                if (selectedGoods instanceof DataNobleGIftItem && nobleSelectedGoods != null) {
                    handleSendGift();
                    // Records source position, room and page ids on the GiftTracker singleton
                    // after the send has been started.
                    GiftTracker.getInstance().setFromType(fromType).setRoomId(roomId).setPosition(currentTabPosition);
                    if (getContext() instanceof UxaPageProvider) {
                        String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                        String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                        GiftTracker.getInstance().setPageId(uxaPageId).setSourcePageId(sourcePageId);
                    }
                } else if (selectedGoods instanceof DataGashponGiftItem && gashponSelectedGoods != null) {
                    buyGashpon((DataBackpackItem) gashponSelectedGoods);
                    GiftTracker.getInstance().setFromType(fromType).setRoomId(roomId).setPosition(currentTabPosition);
                    if (getContext() instanceof UxaPageProvider) {
                        String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                        String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                        GiftTracker.getInstance().setPageId(uxaPageId).setSourcePageId(sourcePageId);
                    }
                } else if (selectedGoods instanceof DataBackpackItem && getSelectedBackpackItem() != null) {
                    // Gashapon items: report the click with the item id, record tracking data,
                    // then buyGashpon checks membership and balance before confirming the draw.
                    if (getSelectedBackpackItem().getItemType() == BACKPACK_TAB_GASHAPON) {
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("gacha_id", String.valueOf(getSelectedBackpackItem().getItemId()));
                        AnalyticsUtils.trackEvent(getActivity(), "click_giftniudan", maps);
                        EventBuilder.getInstance().newEvent(getActivity(), "pay_gold", "click_giftniudan")
                                .setEventType("1")
                                .setCurrentPageId("live_room")
                                .setParams(maps)
                                .report();
                        GiftTracker.getInstance().setFromType(fromType).setRoomId(roomId).setPosition(currentTabPosition)
                                .setSubPosition(currentSubTabPosition);
                        if (getContext() instanceof UxaPageProvider) {
                            String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                            String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                            GiftTracker.getInstance().setPageId(uxaPageId).setSourcePageId(sourcePageId);
                        }
                        buyGashpon(getSelectedBackpackItem());
                    } else if (getSelectedBackpackItem().getItemType() == BACKPACK_TAB_SYSTEM_GOODS) {
                        // Items of type 60 get an extra click report naming the room and the
                        // receiver before the ordinary backpack send.
                        if (getSelectedBackpackItem().getTypeId() == 60) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("living_room", String.valueOf(roomId));
                            map.put("user", String.valueOf(receiverUid));
                            AnalyticsUtils.trackEvent(getActivity(), "click_freegift_give", map);
                            String sourcePageId = getContext() instanceof UxaPageProvider
                                    ? ((UxaPageProvider) getContext()).getSourcePageId() : "";
                            EventBuilder.getInstance().newEvent(getActivity(), "default", "click_freegift_give")
                                    .setEventType("1").setCurrentPageId("live_room_living").setSourcePageId(sourcePageId)
                                    .setParams(map).report();
                        }
                        // System goods are sent with the current sendNum to receiverUid; the
                        // result arrives at backpackCallback.onSendGiftSuccess.
                        sendBackpackGiftWithAnimation(getSelectedBackpackItem(), sendNum);
                        GiftTracker.getInstance().setFromType(fromType).setRoomId(roomId).setPosition(currentTabPosition)
                                .setSubPosition(currentSubTabPosition);
                        if (getContext() instanceof UxaPageProvider) {
                            String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                            String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                            GiftTracker.getInstance().setPageId(uxaPageId).setSourcePageId(sourcePageId);
                        }
                    } else if (getSelectedBackpackItem().getItemType() == BACKPACK_TAB_GIFT_PART) {
                        // Compounding needs at least convertNum pieces; for example 3 pieces
                        // against a convertNum of 5 shows the not-enough toast and stops.
                        if (getSelectedBackpackItem().getNum() < getSelectedBackpackItem().getConvertNum()) {
                            ToastUtils.show(getString(R.string.tip_compound_gift_not_enough));
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("fragment_id", String.valueOf(getSelectedBackpackItem().getItemId()));
                        AnalyticsUtils.trackEvent(getActivity(), "click_suipianhecheng", map);
                        EventBuilder.getInstance().newEvent(getActivity(), "default", "click_suipianhecheng")
                                .setEventType("1")
                                .setCurrentPageId("live_room")
                                .setParams(map)
                                .report();
                        // The compounded gift comes back through
                        // backpackCallback.onCompoundSuccess, which animates it into the backpack.
                        BackpackManager.getInstance().compoundGift(getSelectedBackpackItem(), REQUEST_PAGE_FROM, backpackCallback);
                    } else if (getSelectedBackpackItem().getItemType() == BACKPACK_TAB_PROP) {
                        // Prop sub types 5 and 6 skip this block and go to the wall branch below;
                        // every other sub type is handled here.
                        if (getSelectedBackpackItem().getSubItemType() != 5 && getSelectedBackpackItem().getSubItemType() != 6) {
                            // Sub type 4 is used once with the mode from getBackpackSendType,
                            // which depends on the item status.
                            if (getSelectedBackpackItem().getSubItemType() == 4) {
                                int type = getBackpackSendType();
                                BackpackManager.getInstance().useProp(getSelectedBackpackItem(), 1, type, "GiftListFragment", backpackCallback);
                            } else if (getSelectedBackpackItem().getSubItemType() == 8) {
                                int bubbleStatus = getSelectedBackpackItem().getStatus();
                                long propId = getSelectedBackpackItem().getItemId();
                                if (bubbleStatus == 0) {
                                    BackpackManager.getInstance().buyBubble("GiftListFragment", propId, backpackCallback);
                                } else if (bubbleStatus == 1) {
                                    BackpackManager.getInstance().switchBubble("GiftListFragment", propId, 0, backpackCallback);
                                } else if (bubbleStatus == 3) {
                                    BackpackManager.getInstance().switchBubble("GiftListFragment", propId, 1, backpackCallback);
                                }
                            } else if (isPkPropType(getSelectedBackpackItem().getSubItemType())) {
                                // PK道具卡
                                sendPkProp();
                            } else if (isIntimacyType(getSelectedBackpackItem().getSubItemType())) {
                                // Intimacy cards need a room in status 4 and a viewer who is not
                                // the room owner; then checkGuardianGroup decides between using
                                // the card and offering to join.
                                if (roomStatus != 4) {
                                    ToastUtils.show(getString(R.string.intimacy_living_tips));
                                    return;
                                }
                                if (ServiceHub.getInstance().getAccountService().getAccountId() == roomUid) {
                                    ToastUtils.show(getString(R.string.intimacy_toast_msg));
                                    return;
                                }
                                checkGuardianGroup(getSelectedBackpackItem());
                            } else if (isRecommendType(getSelectedBackpackItem().getSubItemType())) {
                                // Recommend cards need status 4 and are used directly without the
                                // group check.
                                if (roomStatus != 4) {
                                    ToastUtils.show(getString(R.string.recommendation_living_tips));
                                    return;
                                }
                                useBackpackCard(getSelectedBackpackItem());
                            } else {
                                // Props matching none of the known sub types fall back to their
                                // guidance links.
                                showItemGuidance(getActivity(), getSelectedBackpackItem());
                            }
                        } else if (TextUtils.equals("PlayerActivity", requestPage)) {
                            ToastUtils.show(getString(R.string.hint_not_support_wall));
                        } else {
                            PropUseEvent event = new PropUseEvent();
                            event.propType = getSelectedBackpackItem().getSubItemType();
                            EventBus.post(event);
                            dismiss();
                        }
                    }
                } else {
                    // Type 56 goods that are not yet sendable do not place an order. The panel
                    // opens their jump URL with a "from" tag and the host page name, then closes.
                    if ((selectedGoods).getTypeId() == 56 && !(selectedGoods).isCanSend()) {
                        String jumpUrl = UrlUtils.appendParam((selectedGoods).getJumpUrl(), "from", "send_firstchargegift");
                        FragmentActivity activity = getActivity();
                        // The page name is read only from the two known host activities; other
                        // hosts pass null to appendParam.
                        String thisPageId = null;
                        if (activity != null) {
                            if (activity instanceof LiveStreamingActivity) {
                                thisPageId = ((LiveStreamingActivity) activity).getCurrentPageId();
                            } else if (activity instanceof PlayerActivity) {
                                thisPageId = ((PlayerActivity) activity).getCurrentPageId();
                            }
                        }
                        jumpUrl = UrlUtils.appendParam(jumpUrl, "pageName", thisPageId);
                        RoomRouter.navigate(getContext(), jumpUrl);
                        if (isPanelShowing()) {
                            dismiss();
                        }
                        GiftTracker.getInstance().setFromType(fromType).setRoomId(roomId).setPosition(currentTabPosition);
                        if (getContext() instanceof UxaPageProvider) {
                            String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                            String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                            GiftTracker.getInstance().setPageId(uxaPageId).setSourcePageId(sourcePageId);
                        }
                        return;
                    }
                    // Type 27 goods stop here for accounts without KVip and show the buy prompt.
                    if ((selectedGoods).getTypeId() == 27 && !ServiceHub.getInstance().getAccountService().isKVip()) {
                        // 点击会员礼物，如果不是会员，则显示会员提示文案
                        showPayTip(getString(R.string.member_gift_notify_msg));
                        return;
                    }
                    // Plain goods go through the balance, forbidden and notice checks before an
                    // order is placed.
                    sendGiftWithBalanceCheck(selectedGoods, sendNum);
                    GiftTracker.getInstance().setFromType(fromType).setRoomId(roomId).setPosition(currentTabPosition);
                    if (getContext() instanceof UxaPageProvider) {
                        String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                        String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                        GiftTracker.getInstance().setPageId(uxaPageId).setSourcePageId(sourcePageId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.info(TAG, "sendGiftException :" + e);
            }
        }
    };

    /**
     * Shared callback passed to most BackpackManager calls; it keeps the backpack pages, the
     * selection slots and the send button in step with loads, draws, sends, compounds and prop
     * results.
     */
    private BackpackCallback backpackCallback = new BackpackCallback() {
        // Rebuilds or patches the backpack pages after a load. A non-empty slot list means the
        // tabs already exist, so their adapters are refreshed in place; otherwise initBackpackTabs
        // builds them.
        @Override
        public void onBackpackLoaded(boolean refresh, ArrayList<DataBackpackTitleItem> backpackPageItems) {
            if (isAdded() && !isDetached() && backpackPageItems != null) {
                if (backpackSelectedItems != null && backpackSelectedItems.size() > 0) {
                    try {
                        // Container child i is matched with title item i; sub-tabs with no data
                        // are plain empty views and are skipped by the type check.
                        for (int i = 0; i < backpackContainer.getChildCount(); i++) {
                            if (backpackContainer.getChildAt(i) instanceof BackpackViewPager) {
                                BackpackViewPager backpackViewPager = (BackpackViewPager) backpackContainer.getChildAt(i);
                                BackpackPagerAdapter backpackPagerAdapter = (BackpackPagerAdapter) backpackViewPager.viewPager.getAdapter();
                                // When refresh is false every page gets new items. When it is true
                                // the visible sub-tab keeps its current items so its on-screen
                                // selection is not reset.
                                if (!refresh) {
                                    if (backpackContainer.getChildAt(i) instanceof BackpackViewPager) {
                                        backpackPagerAdapter.setItems(backpackPageItems.get(i).getData());
                                    }
                                } else if (backpackContainer.getChildAt(i) instanceof BackpackViewPager && i != selectedBackpackTab) {
                                    backpackPagerAdapter.setItems(backpackPageItems.get(i).getData());
                                }
                                // For hidden sub-tabs, a slot is overwritten only when that page's
                                // selection is a prop of sub type 4 or 8, so the stored item
                                // carries the reloaded status; other slots keep what they held.
                                if (backpackPagerAdapter != null && backpackViewPager.viewPager != null && i != selectedBackpackTab) {
                                    ArrayList<BackpackPageFragment> innerPageFragments = backpackPagerAdapter.getPages();
                                    int innerPageIndex = backpackViewPager.viewPager.getCurrentItem();
                                    if (innerPageFragments != null && innerPageIndex >= 0 && innerPageIndex < innerPageFragments.size()) {
                                        BackpackPageFragment pagerFragment = innerPageFragments.get(innerPageIndex);
                                        if (pagerFragment != null && pagerFragment.getController() != null) {
                                            DataBackpackItem sItem = pagerFragment.getController().getSelectedItem();
                                            if (sItem != null && sItem.getItemType() == BACKPACK_TAB_PROP
                                                    && (sItem.getSubItemType() == 4 || sItem.getSubItemType() == 8)) {
                                                backpackSelectedItems.set(i, sItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // 背包重新加载时，刷新上次选中的礼物
                        DataBackpackTitleItem titleItem = BackpackManager.getInstance().getTitleItems().get(selectedBackpackTab);
                        // Re-reads the visible sub-tab's selection from the reloaded data. The
                        // page controller reports a slot within the page, and the list index is
                        // slot plus page times eight; for example page 1, slot 3 gives element 11.
                        ArrayList<BackpackPageFragment> fragments = backpackAdapter.getPages();
                        int pageIndex = backpackPager.viewPager.getCurrentItem();
                        BackpackPageFragment backpackPageFragment = fragments.get(pageIndex);
                        int index = -1;
                        BackpackPageController controller = backpackPageFragment.getController();
                        if (controller != null) {
                            index = controller.getSelectedIndex();
                        }
                        if (index >= 0) {
                            backpackSelectedItems.set(selectedBackpackTab, titleItem.getData().get(index + pageIndex * 8));
                        }
                        // Page count is the item count divided by COLUMNS and rounded up; with a
                        // COLUMNS of 5, 11 items give ceil(2.2) = 3 pages.
                        backpackPager.setPageCount((int) Math.ceil(titleItem.getData().size() / (double) GiftLayoutConfig.COLUMNS));
                        refreshSendButton();
                        updateBackpackNotice();
                    } catch (Exception e) {
                        AppLog.error("GiftListFragment : queryGiftsSuccess", e);
                        e.printStackTrace();
                    }
                } else {
                    initBackpackTabs();
                }
            }
            // The guide check runs after every load, whichever branch ran above.
            showBackpackGuide(backpackPageItems);
        }

        // After a gashapon draw, the backpack is reloaded without a callback and, in landscape,
        // the room fragment's state is refreshed. With no item the panel just closes; otherwise
        // the result flow opens, chosen by the AppConfig flag, and the panel closes.
        @Override
        public void onGachaResult(DataBackpackGachagoList result, DataBackpackItem item) {
            if (getActivity() == null) {
                return;
            }
            BackpackManager.getInstance().refreshBackpack(0, requestPage, null);
            if (!isPortrait()) {
                // The room fragment is found by its tag in this fragment's manager and may be
                // absent.
                RoomFragment roomFragment = (RoomFragment) getFragmentManager().findFragmentByTag("roomFragment");
                if (roomFragment != null) {
                    roomFragment.refreshRoomState();
                }
            }
            if (item == null) {
                dismiss();
                return;
            }
            if (AppConfig.isBackpackUseNewFlow) {
                BackpackManager.getInstance().openGacha(getActivity(), item, new BackpackGachaCallback(result, item, roomId));
            } else {
                BackpackManager.getInstance().openGachaByLevel(getActivity(), item.getGachaLevel(),
                        new BackpackGachaCallback(result, item, roomId));
            }
            dismiss();
        }

        // Runs only while the panel is attached and visible. The returned item's count becomes the
        // selected item's count minus what was sent; for example 10 owned and 3 sent leaves 7.
        @Override
        public void onSendGiftSuccess(DataSendBackpackGift backpackGift, DataBackpackItem item, int sendNum, long orderId) {
            if (isAdded() && isPanelShowing()) {
                if (onGiftClickSendListener != null && item != null && getSelectedBackpackItem() != null) {
                    item.setNum(getSelectedBackpackItem().getNum() - sendNum);
                    String receiverName = receiverList.getCurrentSelectedNickName().toString();
                    item.setGiftReceiverID(receiverUid);
                    item.setGiftReceiverName(receiverName);
                    // An order id of 0 means there is no order to announce, and only the send
                    // itself is reported.
                    if (orderId != 0L) {
                        onGiftClickSendListener.onGiftOrderSuccess(orderId);
                    }
                    // The item's lun value goes in the start-time slot and 0 in the remaining-gold
                    // slot that handleGiftOrderSuccess fills for paid gifts.
                    onGiftClickSendListener.onGiftClickSend(item, sendNum, sendNum, item.getLun(), true, false, 0L, true);
                    reportBackpackSend(item.getId());
                }
                // The panel closes after a successful send even when no listener is set.
                dismissAllowingStateLoss();
            }
        }

        // Reports an extra click only for one fixed item id and only while the room is live.
        private void reportBackpackSend(long itemId) {
            Boolean isLiving = LiveRoomManager.getInstance().isLiving();
            if (isLiving != null && isLiving && itemId == 61651L) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
                EventBuilder.getInstance().newEvent(getActivity(), "default", "click_sendGift")
                        .setCurrentPageId("live_room_living").setParams(map).setEventType("1").report();
            }
        }

        @Override
        public void onSendGiftFailure(Throwable ex, DataBackpackItem item, int sendNum) {
            super.onSendGiftFailure(ex, item, sendNum);
        }

        // Places a newly compounded gift in the backpack with an animation. The piece count is
        // reduced, the view moves to sub-tab 1 and the page holding the gift's server index, and
        // then the compound animation plays. When it ends the gift is inserted or counted and the
        // backpack is reloaded.
        @Override
        public void onCompoundSuccess(final DataCompoundBackpackGift compoundBackpackGift) {
            if (!isAdded() || isDetached()) {
                return;
            }
            if (compoundBackpackGift == null || compoundBackpackGift.getData() == null) {
                AppLog.info(TAG, "compoundBackpackGift==null " + (compoundBackpackGift == null));
                return;
            }

            // The spent pieces are subtracted; a piece stack at zero is removed unless the item is
            // marked always-show.
            DataBackpackItem cItem = getSelectedBackpackItem();
            if (cItem != null) {
                cItem.setNum(cItem.getNum() - cItem.getConvertNum());
                DataBackpackTitleItem currentTitleItem = BackpackManager.getInstance().getTitleItems().get(selectedBackpackTab);
                if (cItem.getNum() <= 0 && !cItem.isAlwaysShow()) {
                    currentTitleItem.getData().remove(cItem);
                }
                backpackAdapter.setItems(currentTitleItem.getData());
            }
            // Moving to sub-tab index 1 also repoints backpackPager and backpackAdapter, which the
            // steps below read.
            selectBackpackSubTab(1);

            final ArrayList<BackpackPageFragment> backpackPageFragments =
                    ((BackpackPagerAdapter) backpackPager.viewPager.getAdapter()).getPages();
            int newGiftIndex = compoundBackpackGift.getIndex();
            AppLog.info(TAG, "合成礼物在背包的index：" + newGiftIndex);
            // With a COLUMNS of 8, server index 13 lands on page 1 in slot 5.
            final int pageIndex = newGiftIndex / GiftLayoutConfig.COLUMNS;
            final int newGiftOrder = newGiftIndex % GiftLayoutConfig.COLUMNS;
            AppLog.info(TAG, "合成礼物显示在哪一页，哪个位置：" + pageIndex + "---" + newGiftOrder);

            // The target rectangle is taken from the page shown before the pager scrolls; an empty
            // rectangle stands in when the slot has no view.
            Rect newGiftRect = backpackPageFragments.get(backpackPager.viewPager.getCurrentItem()).getItemRect(newGiftOrder);
            if (newGiftRect == null) {
                AppLog.info(TAG, "newGiftRect == null");
                newGiftRect = new Rect();
            }

            ArrayList<DataBackpackItem> backpackItems = BackpackManager.getInstance().getBackpackItems();
            backpackAdapter.setItems(backpackItems);
            backpackPager.setPageCount((int) Math.ceil(backpackItems.size() / (double) GiftLayoutConfig.COLUMNS));

            AppLog.info(TAG, compoundBackpackGift.toString());

            final DataBackpackItem compoundItem = compoundBackpackGift.getData();
            // When the target page does not exist yet, the gift is appended with alpha 0 so a page
            // is created for it; onEnd later reveals it.
            if (pageIndex >= backpackAdapter.getCount()) {
                ArrayList<DataBackpackItem> backpackList = BackpackManager.getInstance().getBackpackItems();
                backpackList.add(compoundItem);
                compoundItem.setLocalAlpha(0.0F);
                backpackAdapter.setItems(backpackList);
                backpackPager.setPageCount((int) Math.ceil(backpackItems.size() / (double) GiftLayoutConfig.COLUMNS));
            }
            // Scrolls before the animation so the insert in onStart lands on a visible page.
            backpackPager.viewPager.setCurrentItem(pageIndex, true);

            BackpackManager.getInstance().playCompoundAnim(getActivity(), compoundItem, newGiftRect, new CompoundAnimFragment.AnimListener() {

                @Override
                public void onStart() {
                    // The gift is placed into its slot as the animation starts.
                    backpackPageFragments.get(pageIndex).insertItem(compoundItem, newGiftOrder);
                }

                @Override
                public void onEnd() {
                    ArrayList<DataBackpackItem> backpackList = BackpackManager.getInstance().getBackpackItems();
                    if (backpackList == null) {
                        return;
                    }
                    // A gift not yet in the list is inserted at its server index, clamped to the
                    // end; index 20 in a list of 15 inserts at 15.
                    if (!backpackList.contains(compoundItem)) {
                        int order = compoundBackpackGift.getIndex();
                        if (compoundBackpackGift.getIndex() >= backpackList.size()) {
                            order = backpackList.size();
                        }
                        backpackList.add(order, compoundItem);
                    } else {
                        DataBackpackItem item = backpackList.get(backpackList.indexOf(compoundItem));
                        // Alpha 0 marks the placeholder added above, which is now made visible; an
                        // already visible gift of the same identity gets its count raised by one.
                        if (item.getLocalAlpha() == 0.0F) {
                            item.setLocalAlpha(1.0F);
                        } else {
                            item.setNum(item.getNum() + 1);
                        }
                    }
                    backpackAdapter.setItems(backpackList);
                    BackpackPageFragment backpackPageFragment = backpackPageFragments.get(pageIndex);
                    if (backpackPageFragment != null) {
                        backpackPageFragment.setSelectedIndex(newGiftOrder);
                    }
                    backpackPager.setPageCount((int) Math.ceil(backpackList.size() / (double) GiftLayoutConfig.COLUMNS));
                    backpackPager.setSelectIndicator(pageIndex);
                    // The final reload replaces the local edits with server data.
                    BackpackManager.getInstance().refreshBackpack(0, requestPage, backpackCallback);
                }
            });
        }

        @Override
        public void onFailure(Throwable ex) {
            super.onFailure(ex);
        }

        // Reloads only when a backpack page exists to show the result.
        @Override
        public void onRefresh() {
            if (backpackAdapter != null) {
                BackpackManager.getInstance().refreshBackpack(0, requestPage, backpackCallback);
            }
        }

        // pk道具使用成功
        @Override
        public void onPkPropSuccess(DataPKPropDetail propDetail) {
            // After a PK prop succeeds, the backpack is reloaded if built. For prop type 15 the
            // result is posted as a sticky PkPropEvent, and the panel closes either way.
            if (backpackAdapter != null) {
                BackpackManager.getInstance().refreshBackpack(0, requestPage, backpackCallback);
            }
            if (propDetail.getType() == 15) {
                EventBus.postSticky(new PkPropEvent(propDetail));
                AppLog.info(TAG, "发送PK互动道具成功（不走IM消息）");
            }
            dismiss();
        }

        // Raised when a gashapon draw needs membership; shows the buy prompt.
        @Override
        public void onNoPermission() {
            showPayTip(getString(R.string.member_gacha_notify_msg));
        }

        // Late gashapon data reveals the tab and adds its fragment; the tab is selected only if it
        // was the last tab checked.
        @Override
        public void onGashponLoaded(ArrayList<DataGashponGiftItem> giftItems) {
            gashponTabButton.setVisibility(View.VISIBLE);
            showGashponFragment();
            if (selectedTabId == R.id.rb_gashpon_tab) {
                selectGashponTab();
            }
        }
    };

    /**
     * Builds the panel arguments. From LiveStreamingActivity the receiver is the mic holder, or
     * the room owner when there is no mic data, and the forbid flag is kept. From any other page
     * the receiver is the room owner, anchor info is attached, the page is recorded as
     * PlayerActivity and sending is not forbidden.
     */
    public static GiftListFragment newInstance(DataGoodsList list, DataMicBean micBean,
            DataLiveRoomInfo roomInfo,
            String pageFrom, boolean isUserForbided, List<DataLogin> userList, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DataGoodss", list);
        bundle.putLong("roomId", roomInfo.getRoomId());
        // Falls back to an empty host name when the room has no user data.
        String hostName = "";
        if (roomInfo.getUserResp() != null) {
            hostName = roomInfo.getUserResp().getNickname();
        }
        bundle.putString("hostName", hostName);
        bundle.putInt("roomStatus",
                roomInfo.getStatus());
        bundle.putLong("roomUid", roomInfo.getUid());
        bundle.putInt("FROM_TYPE", fromType);
        if (TextUtils.equals(pageFrom, "LiveStreamingActivity")) {
            bundle.putString(REQUEST_PAGE_FROM, "LiveStreamingActivity");
            bundle.putBoolean(USER_IS_FORBIDED_COMMENT, isUserForbided);
            bundle.putInt(TAB_ID, 0);
            DataMicBean micBeanObj;

            // Without mic data, a mic bean is built from the room owner's uid and nickname so the
            // receiver still has a name.
            if (micBean == null) {
                micBeanObj = new DataMicBean();
                // 没有麦位信息时使用直播间详情里的主播信息
                micBeanObj.setId(roomInfo.getUid());
                if (roomInfo.getUserInfo() != null) {
                    micBeanObj.setNickname(roomInfo.getUserInfo().getNickname());
                }
                bundle.putLong("receiveUid", roomInfo.getUid());
            } else {
                micBeanObj = micBean;
                bundle.putLong("receiveUid", micBeanObj.getId());
            }
            bundle.putSerializable("DataMicBean", micBeanObj);
        } else {
            bundle.putLong("receiveUid", roomInfo.getUid());
            bundle.putInt(TAB_ID, 0);
            bundle.putSerializable("anchorInfo", roomInfo.getUserInfo());
            bundle.putString(REQUEST_PAGE_FROM, "PlayerActivity");
            bundle.putBoolean(USER_IS_FORBIDED_COMMENT, false);
        }
        // The receiver list is stored as Serializable, so the caller's List must be a serializable
        // implementation such as ArrayList.
        bundle.putSerializable("receiverInfo", (Serializable) userList);
        GiftListFragment listFragment = new GiftListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Reads every argument before any view exists and registers on the event bus, which onDestroy
     * undoes. A balance request also starts here, and handleBalance drops the answer if the
     * balance labels are not built yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        goodsList = (DataGoodsList) getArguments().getSerializable("DataGoodss");
        receiverUid = getArguments().getLong("receiveUid");
        roomId = getArguments().getLong("roomId");
        hostName = getArguments().getString("hostName");
        roomStatus = getArguments().getInt("roomStatus");
        roomUid = getArguments().getLong("roomUid");
        initialTabId = getArguments().getInt(TAB_ID);
        isUserForbidden = getArguments().getBoolean(USER_IS_FORBIDED_COMMENT);
        // The page id marks requests and perf reports, for example
        // "Android_PlayerActivity_GiftListFragment".
        pageId = "Android_" + getArguments().getString(REQUEST_PAGE_FROM)
                + "_GiftListFragment";
        micBean = (DataMicBean) getArguments().getSerializable("DataMicBean");
        receiverInfo = (ArrayList<DataLogin>) getArguments().getSerializable("receiverInfo");
        anchorInfo = (DataLogin) getArguments().getSerializable("anchorInfo");
        requestPage = getArguments().getString(REQUEST_PAGE_FROM);
        userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        fromType = getArguments().getInt("FROM_TYPE");
        EventBus.register(this);
        loadBalance();
        // Marks the backpack guide active for this panel's lifetime when the feature is enabled;
        // onDestroy clears it.
        if (BackpackGuideManager.getInstance().isEnabled()) {
            BackpackGuideManager.getInstance().setActive(true);
        }

        // A 24 dp square with a 12 dp corner radius renders the default avatar as a circle.
        int dp24 = DensityUtils.dp2px(getContext(), 24.0F);
        avatarRequest = ImageRequestBuilder.getInstance().load(R.drawable.pic_me_avatar)
                .radius(dp24 / 2).size(dp24, dp24);
    }

    /**
     * Registers the key listener on the dialog so Back first closes the custom-number input.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    /**
     * Inflates and wires the panel, then asks for backpack data; backpackCallback fills or patches
     * the backpack pages when it returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.gifts_fragment, container, false);
        bindViews(rootView);
        BackpackManager.getInstance().refreshBackpack(0, requestPage, backpackCallback);
        return rootView;
    }

    /**
     * Looks up and wires every view, builds the normal, personal and noble pagers from the tab
     * gift lists, and builds the backpack sub-tabs from cached data. It then sets tab listeners,
     * fills the receiver lists, and restores the last checked tab and sub-tab from the static
     * fields.
     */
    private void bindViews(View root) {
        guideView = new BackPackGuideView(requireContext());
        balanceText = root.findViewById(R.id.tv_remain);
        nobleBalanceText = root.findViewById(R.id.tv_noble_remain);
        // Depends on userInfo, which onCreate set from the account service.
        updateBalanceVisibility();
        root.findViewById(R.id.empty_click).setOnClickListener(this);
        nobleNormalArea = root.findViewById(R.id.cl_total_charge_send_area);
        nobleBuyArea = root.findViewById(R.id.cl_total_buy_noble_area);
        sendGiftButton = root.findViewById(R.id.tv_send_gift);
        receiverList = root.findViewById(R.id.regift_list_view);
        sendGiftButton.setOnClickListener(sendClickListener);
        fixView = rootView.findViewById(R.id.view_fix);
        // A tap above the panel first closes an open custom-number input; only a tap without that
        // input closes the panel.
        fixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveSendArea.getVisibility() == View.VISIBLE) {
                    toggleKeyboard(false);
                    liveSendArea.setVisibility(View.GONE);
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        gashponContainer = root.findViewById(R.id.fl_gashpon_container);
        normalReceiverList = root.findViewById(R.id.regift_list_normal_view);
        noticeButton = root.findViewById(R.id.btn_normal_notice);
        noticeButton.setOnClickListener(this);
        newSendArea = root.findViewById(R.id.group_new_send_area);
        giftNumText = root.findViewById(R.id.tv_gift_num);
        giftNumText.setOnClickListener(this);
        sendGiftButton1 = root.findViewById(R.id.tv_send_gift_1);
        liveSendArea = root.findViewById(R.id.include_live_send_area);
        liveCommentEdit = root.findViewById(R.id.et_live_comment);
        liveSendText = liveSendArea.findViewById(R.id.tv_send);
        sendGiftButton1.setOnClickListener(sendClickListener);
        liveSendText.setOnClickListener(sendClickListener);
        giftIntroParent = root.findViewById(R.id.gift_introduce_parent);
        buyNobleButton = root.findViewById(R.id.tv_buy_noble_btn);
        buyNobleButton.setOnClickListener(this);
        nobleInfoText = root.findViewById(R.id.tv_buy_noble_info);
        // Orientation is given to GiftLayoutConfig before any page count below is computed from
        // its COLUMNS.
        boolean isPortrait = isPortrait();
        int tabPosition = 1;
        GiftLayoutConfig.setLandscape(!isPortrait);
        tabRadioGroup = root.findViewById(R.id.rg_gift_tab_title);
        gashponTabButton = root.findViewById(R.id.rb_gashpon_tab);
        DataGoodsList.TabGift giftList = goodsList.getTabGift();
        // All tab pagers, the gashapon fragment, the backpack views and the top-tab listener are
        // set up only when the goods list has a tab gift block.
        if (giftList != null) {
            normalGiftPager = root.findViewById(R.id.normal_gift_view_pager);
            normalTabButton = root.findViewById(R.id.rb_normal_tab_title);
            if (giftList.getCommon() != null) {
                AppLog.info(TAG, "normal gift list size :" + giftList.getCommon().size());
                // A non-empty common list shows its tab and pager; a null or empty list hides both
                // and marks the tab empty for the fallback logic.
                if (giftList.getCommon().size() > 0) {
                    isNormalEmpty = false;
                    normalGiftPager.setVisibility(View.VISIBLE);
                    normalTabButton.setVisibility(View.VISIBLE);
                    // Page count is the item count over COLUMNS rounded up.
                    int page = (int) Math.ceil(giftList.getCommon().size() / (double) GiftLayoutConfig.COLUMNS);
                    normalGiftPager.setPageCount(page);
                    normalGiftAdapter = new GiftPagerAdapter<>(getChildFragmentManager(), giftList.getCommon(), new GiftPageListener() {
                        @Override
                        public void onPageGiftClick(GiftPageFragment fragment, DataGoods goods, boolean isSelect) {
                            onGiftClicked(fragment, goods, TYPE_NORMAL, isSelect);
                        }

                        @Override
                        public void onPageCardClick(long goodsId) {
                            notifyGiftCardClick(goodsId);
                        }
                    });
                    // Each inner ViewPager gets its own view id from its hash code, so pagers in
                    // the same layout do not share one id.
                    normalGiftPager.viewPager.setId(normalGiftPager.viewPager.hashCode());
                    normalGiftPager.setAdapter(normalGiftAdapter);
                } else {
                    isNormalEmpty = true;
                    normalGiftPager.setVisibility(View.GONE);
                    normalTabButton.setVisibility(View.GONE);
                }
            } else {
                isNormalEmpty = true;
                normalGiftPager.setVisibility(View.GONE);
                normalTabButton.setVisibility(View.GONE);
            }
            personalGiftPager = root.findViewById(R.id.personal_gift_view_pager);
            personalTabButton = root.findViewById(R.id.rb_personal_tab_title);
            // The personal list follows the same show-or-hide rule as the common list.
            if (giftList.getPersonal() != null) {
                AppLog.info(TAG, "personal gift list size :" + giftList.getPersonal().size());
                if (giftList.getPersonal().size() > 0) {
                    isPersonalEmpty = false;
                    personalGiftPager.setVisibility(View.VISIBLE);
                    personalTabButton.setVisibility(View.VISIBLE);
                    personalGiftPager.setPageCount((int) Math.ceil(giftList.getPersonal().size() / (double) GiftLayoutConfig.COLUMNS));
                    personalGiftAdapter = new GiftPagerAdapter<>(getChildFragmentManager(), giftList.getPersonal(), new GiftPageListener() {
                        @Override
                        public void onPageGiftClick(GiftPageFragment fragment, DataGoods goods, boolean isSelect) {
                            onGiftClicked(fragment, goods, TYPE_PERSONAL, isSelect);
                        }

                        @Override
                        public void onPageCardClick(long goodsId) {
                            notifyGiftCardClick(goodsId);
                        }
                    });
                    personalGiftPager.viewPager.setId(personalGiftPager.viewPager.hashCode());
                    personalGiftPager.setAdapter(personalGiftAdapter);
                } else {
                    isPersonalEmpty = true;
                    personalGiftPager.setVisibility(View.GONE);
                    personalTabButton.setVisibility(View.GONE);
                }
            } else {
                isPersonalEmpty = true;
                personalGiftPager.setVisibility(View.GONE);
                personalTabButton.setVisibility(View.GONE);
            }
            nobleGiftPager = root.findViewById(R.id.noble_gift_view_pager);
            nobleTabButton = root.findViewById(R.id.rb_noble_tab_title);
            // The vip list feeds the noble tab with the same show-or-hide rule.
            if (giftList.getVip() != null) {
                AppLog.info(TAG, "noble gift list size :" + giftList.getVip().size());
                if (giftList.getVip().size() > 0) {
                    isNobleEmpty = false;
                    nobleGiftPager.setVisibility(View.VISIBLE);
                    nobleTabButton.setVisibility(View.VISIBLE);
                    nobleGiftPager.setPageCount((int) Math.ceil(giftList.getVip().size() / (double) GiftLayoutConfig.COLUMNS));
                    nobleGiftAdapter = new GiftPagerAdapter<>(getChildFragmentManager(), giftList.getVip(), new GiftPageListener() {
                        @Override
                        public void onPageGiftClick(GiftPageFragment fragment, DataGoods goods, boolean isSelect) {
                            onGiftClicked(fragment, goods, TYPE_NOBLE, isSelect);
                        }

                        @Override
                        public void onPageCardClick(long goodsId) {
                            notifyGiftCardClick(goodsId);
                        }
                    });
                    nobleGiftPager.viewPager.setId(nobleGiftPager.viewPager.hashCode());
                    nobleGiftPager.setAdapter(nobleGiftAdapter);
                } else {
                    isNobleEmpty = true;
                    nobleGiftPager.setVisibility(View.GONE);
                    nobleTabButton.setVisibility(View.GONE);
                }
            } else {
                isNobleEmpty = true;
                nobleGiftPager.setVisibility(View.GONE);
                nobleTabButton.setVisibility(View.GONE);
            }
            // Cached gashapon data adds the fragment at once; otherwise the tab is hidden until
            // onGashponLoaded reveals it.
            ArrayList<DataGashponGiftItem> gashponGiftItems = BackpackManager.getInstance().getGashponItems();
            if (gashponGiftItems != null && gashponGiftItems.size() > 0) {
                showGashponFragment();
            } else {
                gashponTabButton.setVisibility(View.GONE);
                BackpackManager.getInstance().loadGashpon(requestPage, backpackCallback);
            }
            backpackContainer = root.findViewById(R.id.rela_backpack);
            View backpackBack = root.findViewById(R.id.iv_backpack_back);
            View backpackTab = root.findViewById(R.id.iv_backpack);
            backpackTabButton = root.findViewById(R.id.rb_backpack_tab_title);
            gashponTopLayout = root.findViewById(R.id.ll_gashapon_top);
            gashponEnergyLayout = root.findViewById(R.id.ll_gashapon_energy);
            gashponEnergyText0 = root.findViewById(R.id.tv_gashapon_energy0);
            gashponEnergyText1 = root.findViewById(R.id.tv_gashapon_energy1);
            gashponEnergyText2 = root.findViewById(R.id.tv_gashapon_energy2);
            gashponHelpIcon = root.findViewById(R.id.iv_gashapon_energy_help);
            gashponNoticeButton = root.findViewById(R.id.btn_gashapon_notice);
            gashponHistoryButton = root.findViewById(R.id.btn_gashapon_history);
            backpackBg = root.findViewById(R.id.rcf_bg);
            backpackTabGroup = root.findViewById(R.id.rg_backpack_tab_title);
            backpackTabScroll = root.findViewById(R.id.backpack_tab_scrollview);
            backpackTitleRoot = root.findViewById(R.id.root_backpack_title);
            backpackClickView = root.findViewById(R.id.view_click_backpack);
            backpackClickView.setOnClickListener(this);
            gashponHelpIcon.setOnClickListener(this);
            gashponNoticeButton.setOnClickListener(this);
            gashponHistoryButton.setOnClickListener(this);
            backpackBack.setOnClickListener(this);
            backpackTab.setOnClickListener(this);
            // Builds sub-tabs from the cached title items; with none cached this returns without
            // changes and backpackCallback builds them later.
            initBackpackTabs();

            // The first container child becomes the initial backpack pager only when it is a pager
            // and not an empty view.
            if (backpackContainer.getChildCount() > 0 && backpackContainer.getChildAt(0) instanceof BackpackViewPager) {
                backpackPager = (BackpackViewPager) backpackContainer.getChildAt(0);
                backpackAdapter = (BackpackPagerAdapter) backpackPager.viewPager.getAdapter();
            }

            // Picks the requested first tab. Each try-select returns false when its tab has goods,
            // and then that tab is selected normally; otherwise it has already switched to a
            // fallback or hidden all tabs.
            switch (initialTabId) {
                case TAB_NORMAL_INDEX:
                    if (!tryselectNormalTab()) {
                        selectNormalTab();
                        setReceiverListVisible(true);
                    }
                    break;
                case TAB_PERSONAL_INDEX:
                    if (!tryselectPersonalTab()) {
                        selectPersonalTab();
                        setReceiverListVisible(true);
                    }
                    break;
                case TAB_NOBLE_INDEX:
                    if (!trySelectNobleTab()) {
                        selectNobleTab();
                        setReceiverListVisible(true);
                    }
                    break;
                case TAB_GASHPON_INDEX:
                    selectGashponTab();
                    break;
                case TAB_BACKPACK_INDEX:
                    selectBackpackTab();
                    break;
                default:
                    break;
            }
            // Handles a top-tab change. The flag "show" is true only when the tab's content was
            // not already visible, so analytics fire for real switches. Returning to a goods tab
            // restores its remembered selection.
            tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectedTabId = checkedId;
                    clearGiftIntros();
                    boolean show = false;
                    // Backpack checks do not update currentTabId, so the backpack back buttons
                    // return to the last goods tab.
                    if (checkedId == R.id.rb_backpack_tab_title) {
                        if (backpackContainer != null && backpackContainer.getVisibility() != View.VISIBLE) {
                            show = true;
                        }
                        currentTabPosition = TYPE_BACKPACK;
                        showBackpackPanel();
                        // The noble area is evaluated as -1 when the backpack "all" sub-tab is
                        // current, otherwise as the backpack tab.
                        updateNobleArea(isAllTabSelected() ? -1 : TYPE_BACKPACK);
                    } else {
                        gashponTopLayout.setVisibility(View.GONE);
                        if (checkedId == R.id.rb_normal_tab_title) {
                            show = normalGiftPager != null && normalGiftPager.getVisibility() != View.VISIBLE;
                            setReceiverListVisible(true);
                            selectedGoods = normalSelectedGoods;
                            normalGiftPager.setVisibility(View.VISIBLE);
                            personalGiftPager.setVisibility(View.GONE);
                            nobleGiftPager.setVisibility(View.GONE);
                            backpackContainer.setVisibility(View.GONE);
                            setGashponVisible(false);
                            updateNobleArea(TYPE_NORMAL);
                            currentTabPosition = TYPE_NORMAL;
                        } else if (checkedId == R.id.rb_personal_tab_title) {
                            show = personalGiftPager != null && personalGiftPager.getVisibility() != View.VISIBLE;
                            setReceiverListVisible(true);
                            selectedGoods = personalSelectedGoods;
                            normalGiftPager.setVisibility(View.GONE);
                            personalGiftPager.setVisibility(View.VISIBLE);
                            nobleGiftPager.setVisibility(View.GONE);
                            backpackContainer.setVisibility(View.GONE);
                            setGashponVisible(false);
                            updateNobleArea(TYPE_PERSONAL);
                            currentTabPosition = TYPE_PERSONAL;
                        } else if (checkedId == R.id.rb_noble_tab_title) {
                            show = nobleGiftPager != null && nobleGiftPager.getVisibility() != View.VISIBLE;
                            setReceiverListVisible(true);
                            selectedGoods = nobleSelectedGoods;
                            normalGiftPager.setVisibility(View.GONE);
                            personalGiftPager.setVisibility(View.GONE);
                            nobleGiftPager.setVisibility(View.VISIBLE);
                            backpackContainer.setVisibility(View.GONE);
                            setGashponVisible(false);
                            updateNobleArea(TYPE_NOBLE);
                            currentTabPosition = TYPE_NOBLE;
                        } else if (checkedId == R.id.rb_gashpon_tab) {
                            if (gashponFragment != null && gashponFragment.isFragmentHidden()) {
                                show = true;
                            }
                            // The gashapon tab shows neither receiver list.
                            receiverList.setVisibility(View.INVISIBLE);
                            normalReceiverList.setVisibility(View.INVISIBLE);
                            selectedGoods = gashponSelectedGoods;
                            normalGiftPager.setVisibility(View.GONE);
                            personalGiftPager.setVisibility(View.GONE);
                            nobleGiftPager.setVisibility(View.GONE);
                            backpackContainer.setVisibility(View.GONE);
                            setGashponVisible(true);
                            updateNobleArea(TYPE_GASHPON);
                            currentTabPosition = TYPE_GASHPON;
                        }
                        currentTabId = checkedId;
                    }
                    refreshSendButton();
                    updateBackpackNotice();
                    // A backpack switch also reports its current sub-tab.
                    if (show) {
                        reportTabAnalytics("giftPanel_tab_click", currentTabPosition);
                        reportTabAnalytics("giftPanel_tab_show", currentTabPosition);
                        if (currentTabPosition == TYPE_BACKPACK) {
                            reportTabAnalytics("giftPanel_subTab_show", selectedBackpackTab);
                        }
                    }
                }
            });
        }

        // Handles a backpack sub-tab change. The checked id is matched against each child to find
        // the index, because title buttons are added with NO_ID and get their id from the
        // RadioGroup.
        backpackTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup backpackGroup, int checkedId) {
                int which = 0;
                for (int i = 0; i < backpackGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) backpackGroup.getChildAt(i);
                    if (radioButton.getId() == checkedId) {
                        which = i;
                        break;
                    }
                }
                currentSubTabPosition = which;
                selectBackpackSubTab(which);
                // The send target follows the new sub-tab's stored slot, which may be null.
                selectedGoods = getSelectedBackpackItem();
                refreshSendButton();
                updateBackpackNotice();
                updateNobleArea(isAllTabSelected() ? -1 : TYPE_BACKPACK);
                // Sub-tab analytics are sent only while the backpack container is visible.
                if (backpackContainer != null && backpackContainer.getVisibility() == View.VISIBLE) {
                    reportTabAnalytics("giftPanel_subTab_click", which);
                    reportTabAnalytics("giftPanel_subTab_show", which);
                }
            }
        });

        ConstraintLayout chargeWrapper = root.findViewById(R.id.cl_charge_area);
        chargeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The charge page URL is built from the account's current gold.
                long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
                UrlUtils.openUrl(getContext(), ChargeUrls.chargeUrl(gold, 1));
            }
        });
        initReceiverLists();
        // Choosing a receiver redirects later sends and refreshes both the normal adapter's anchor
        // flag and the backpack highlight.
        receiverList.setOnReceiverItemClickListener(new ReGiftListView.OnReceiverItemClickListener() {
            @Override
            public void onReceiverClick(DataLogin data) {
                if (receiverList != null) {
                    receiverUid = data.getId();
                    receiverList.setSelectItem(receiverUid);
                    updateNormalGiftState();
                    refreshBackpackItems();
                }
            }
        });
        // The second list only holds the current account, so a tap there just marks it.
        normalReceiverList.setOnReceiverItemClickListener(new ReGiftListView.OnReceiverItemClickListener() {
            @Override
            public void onReceiverClick(DataLogin data) {
                if (normalReceiverList != null) {
                    normalReceiverList.setSelectItem(data.getId());
                }
            }
        });
        redPointView = root.findViewById(R.id.red_point_new_gift);
        // Checking the stored top tab fires the listener set above and applies that tab's layout.
        RadioButton selectedRadioButton = tabRadioGroup.findViewById(selectedTabId);
        selectedRadioButton.setChecked(true);
        selectBackpackSubTab(selectedBackpackTab);

        // Off the backpack tab, the red point reflects BackpackManager's selection flag and the
        // tab position is reported: normal and unknown tabs as 0, personal as 1, noble as 2,
        // gashapon as 3. On the backpack tab the flag is cleared, the point hidden and a closed
        // state event posted.
        if (selectedTabId != R.id.rb_backpack_tab_title) {
            setRedPointVisible(BackpackManager.getInstance().hasSelectedItem());
            if (selectedTabId != R.id.rb_normal_tab_title) {
                if (selectedTabId != R.id.rb_personal_tab_title) {
                    if (selectedTabId == R.id.rb_noble_tab_title) {
                        tabPosition = 2;
                    } else if (selectedTabId == R.id.rb_gashpon_tab) {
                        tabPosition = 3;
                    } else {
                        tabPosition = 0;
                    }
                }
            } else {
                tabPosition = 0;
            }
            reportTabAnalytics("giftPanel_tab_show", tabPosition);
        } else {
            if (BackpackManager.getInstance().hasSelectedItem()) {
                BackpackManager.getInstance().clearSelection("request_page_from", null);
                setRedPointVisible(false);
                EventBus.post(new BackpackStateEvent(false));
            }
            reportTabAnalytics("giftPanel_subTab_show", selectedBackpackTab);
        }
        // Starts with the plain send button and hides the combo area until a selection refreshes
        // it.
        sendGiftButton.setVisibility(View.VISIBLE);
        newSendArea.setVisibility(View.GONE);
        giftNumText.setText(String.valueOf(sendNum));
        updateNormalGiftState();
    }

    /**
     * Sets the highlight flag on the first backpack adapter whose highlight index is -1, then
     * stops, so later adapters are left unchanged.
     */
    private void refreshBackpackItems() {
        if (backpackContainer == null) {
            return;
        }
        for (int i = 0; i < backpackContainer.getChildCount(); i++) {
            View view = backpackContainer.getChildAt(i);
            if (view instanceof BackpackViewPager) {
                ViewPager viewPager = ((BackpackViewPager) view).viewPager;
                if (viewPager == null) {
                    continue;
                }
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter instanceof BackpackPagerAdapter) {
                    BackpackPagerAdapter backpackPagerAdapter = (BackpackPagerAdapter) adapter;
                    if (backpackPagerAdapter.getHighlightIndex() == -1) {
                        backpackPagerAdapter.setHighlight(isTargetAnchorOrSelf());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Tells the normal pager whether the room owner is the current receiver.
     */
    private void updateNormalGiftState() {
        if (normalGiftAdapter != null) {
            normalGiftAdapter.setReceiverAnchor(isReceiverAnchor());
        }
    }

    /**
     * True only when receiverList has a positive selected id equal to the room owner's uid.
     */
    private boolean isReceiverAnchor() {
        return receiverList != null && receiverList.getAdapter() != null && receiverList.getAdapter().getSelectedId() > 0
                && receiverList.getAdapter().getSelectedId() == roomUid;
    }

    /**
     * Reads the selected id from whichever receiver list is visible, receiverList first. It
     * returns true when that id is the room owner or the current account, and false when neither
     * list is visible or the id is not positive.
     */
    private boolean isTargetAnchorOrSelf() {
        boolean isAnchor = false;
        if (receiverList != null && receiverList.getAdapter() != null
                && normalReceiverList != null && normalReceiverList.getAdapter() != null) {
            long selectedId = -1;
            if (receiverList.getVisibility() == View.VISIBLE) {
                selectedId = receiverList.getAdapter().getSelectedId();
            } else if (normalReceiverList.getVisibility() == View.VISIBLE) {
                selectedId = normalReceiverList.getAdapter().getSelectedId();
            }
            if (selectedId > 0) {
                return selectedId == roomUid || selectedId == ServiceHub.getInstance().getAccountService().getAccountId();
            }
        }
        return isAnchor;
    }

    /**
     * Exactly one of the two lists shows; INVISIBLE keeps the hidden list's layout space so the
     * panel does not shift.
     */
    private void setReceiverListVisible(boolean visible) {
        if (visible) {
            receiverList.setVisibility(View.VISIBLE);
            normalReceiverList.setVisibility(View.INVISIBLE);
        } else {
            receiverList.setVisibility(View.INVISIBLE);
            normalReceiverList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when the current sub-tab's title item carries the "all" type; false when no titles are
     * loaded.
     */
    private boolean isAllTabSelected() {
        ArrayList<DataBackpackTitleItem> titles = BackpackManager.getInstance().getTitleItems();
        if (titles == null || titles.isEmpty()) {
            AppLog.info(TAG, "isSelectBackpackPageAllTab backpackPageItems is null or isEmpty");
            return false;
        }
        return titles.get(selectedBackpackTab).getItemType() == BACKPACK_TAB_ALL;
    }

    /**
     * Used on the "all" sub-tab: system goods can be given to another user, so they show the
     * receiver list; other items or no item show the self list.
     */
    private void updateSendAreaVisibility() {
        DataBackpackItem item = getSelectedBackpackItem();
        if (item == null) {
            setReceiverListVisible(false);
            return;
        }
        if (item.getItemType() == BACKPACK_TAB_SYSTEM_GOODS) {
            setReceiverListVisible(true);
        } else {
            setReceiverListVisible(false);
        }
    }

    /**
     * receiverList is filled only when receivers were passed in; the second list always holds just
     * the current account.
     */
    private void initReceiverLists() {
        if (receiverInfo != null && receiverInfo.size() > 0) {
            receiverList.setTitle(getString(R.string.live_gift_send_to));
            receiverList.setSelectItem(receiverUid);
            receiverList.setData(receiverInfo);
        }
        List<DataLogin> dataLogin = new ArrayList<>();
        dataLogin.add(ServiceHub.getInstance().getAccountService().getAccount());
        normalReceiverList.setTitle(getString(R.string.live_gift_user));
        normalReceiverList.setSelectItem(ServiceHub.getInstance().getAccountService().getAccountId());
        normalReceiverList.setData(dataLogin);
    }

    /**
     * Adds a new gashapon fragment under its tag and records the child fragment manager, which
     * setGashponVisible needs.
     */
    private void showGashponFragment() {
        if (isDetached() || !isAdded()) {
            return;
        }
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        gashponFragment = new GashponGiftFragment();
        gashponFragment.setListener(new GashponGiftFragment.GashponListener() {
            @Override
            public void onGiftClick(DataGoods goods, boolean isSelect) {
                onGiftClicked(null, goods, TYPE_GASHPON, isSelect);
            }

            @Override
            public void onCardClick(long goodsId) {
                notifyGiftCardClick(goodsId);
            }
        });
        transaction.add(R.id.fl_gashpon_container, gashponFragment, "gashpon_fragment");
        transaction.commit();
        transaction.hide(gashponFragment);
    }

    private void notifyGiftCardClick(long goodId) {
        if (onGiftClickSendListener != null) {
            onGiftClickSendListener.onGiftCardClick(goodId);
        }
    }

    /**
     * Checking the button fires the tab listener; the explicit visibility calls also cover a
     * button that was already checked.
     */
    private void selectGashponTab() {
        tabRadioGroup.check(R.id.rb_gashpon_tab);
        normalGiftPager.setVisibility(View.GONE);
        personalGiftPager.setVisibility(View.GONE);
        nobleGiftPager.setVisibility(View.GONE);
        backpackContainer.setVisibility(View.GONE);
        setGashponVisible(true);
    }

    /**
     * Rebuilds every backpack sub-tab from the cached titles. Each title adds one tab button, one
     * null selection slot and one page, so the button, slot, page and title indexes stay aligned.
     * It ends by reapplying the stored sub-tab.
     */
    private void initBackpackTabs() {
        ArrayList<DataBackpackTitleItem> backpackPageItems = BackpackManager.getInstance().getTitleItems();
        if (backpackPageItems == null || backpackPageItems.isEmpty()) {
            return;
        }
        backpackTabGroup.removeAllViews();
        backpackContainer.removeAllViews();
        backpackSelectedItems.clear();
        for (int i = 0; i < backpackPageItems.size(); i++) {
            DataBackpackTitleItem titleItem = backpackPageItems.get(i);
            RadioButton button = createTitleButton(titleItem);
            if (button != null) {
                backpackTabGroup.addView(button);
            }
            backpackSelectedItems.add(null);
            View view = createBackpackPage(i, titleItem.getItemType(), titleItem.getData(), titleItem.getEmptyNotes(), titleItem.getTitle());
            if (view != null) {
                backpackContainer.addView(view);
            }
        }
        selectBackpackSubTab(selectedBackpackTab);
    }

    /**
     * Builds one sub-tab page. Empty data returns an inflated empty view that shows the title's
     * empty note; otherwise a hidden BackpackViewPager with its own adapter is returned, and
     * selectBackpackSubTab controls its visibility.
     */
    private View createBackpackPage(final int position, final int itemType, final ArrayList<DataBackpackItem> data, final String emptyNote,
        final String title) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        BackpackViewPager backpackViewPager = new BackpackViewPager(getActivity());
        backpackViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        backpackViewPager.setLayoutParams(params);

        if (data == null || data.isEmpty()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_view_backpack, null);
            ImageView imageView = emptyView.findViewById(R.id.empty_icon);
            TextView textView = emptyView.findViewById(R.id.empty_tv);
            textView.setText(emptyNote);
            imageView.setImageResource(R.drawable.icon_empty_dynamic);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(getActivity(), 80.0F);
            layoutParams.height = DensityUtils.dp2px(getActivity(), 76.0F);
            View rootLayout = emptyView.findViewById(R.id.ll_root);
            // -1 by -1 is MATCH_PARENT in both directions, so the empty view fills the page area.
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return emptyView;
        }
        BackpackPagerAdapter pagerAdapter = new BackpackPagerAdapter(getChildFragmentManager(), itemType, data, title,
            new BackpackItemClickListener() {
                @Override
                public void onItemClick(BackpackPageFragment pageFragment, DataBackpackItem backpackItem, boolean isSelect) {
                    if (backpackItem == null) {
                        return;
                    }
                    // Type 98 items are handed to the host only when the receiver is the room
                    // owner or the user, closing the panel. Otherwise a toast blocks them. The
                    // report's grey flag is 1 when handed over and 0 when blocked.
                    if (backpackItem.getTypeId() == 98) {
                        int isClickGrey;
                        if (isTargetAnchorOrSelf()) {
                            isClickGrey = 1;
                            notifyDrawCardClick(roomId, backpackItem.getItemId(), backpackItem.getPrice());
                            if (isPanelShowing()) {
                                dismiss();
                            }
                        } else {
                            isClickGrey = 0;
                            ToastUtils.showRes(R.string.live_open_draw_card_intercept);
                        }
                        reportLuckCardClick(backpackItem.getItemId(), isClickGrey);
                        return;
                    }
                    AppLog.info(TAG, "onBackpackItemClick onClickGift: " + backpackItem.getId());
                    AppLog.info(TAG, "onBackpackItemClick isSelect = " + isSelect);
                    showGiftIntro(backpackItem, isSelect);

                    // A deselect empties both selectedGoods and this sub-tab's slot. On the "all"
                    // sub-tab the receiver lists, highlight, noble area and gashapon header are
                    // reset as well.
                    if (!isSelect) {
                        selectedGoods = null;
                        backpackSelectedItems.set(position, null);
                        refreshSendButton();
                        updateBackpackNotice();
                        if (isAllTabSelected()) {
                            updateSendAreaVisibility();
                            refreshBackpackItems();
                            updateNobleArea(-1);
                            gashponTopLayout.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // A select fills this sub-tab's slot and clears selections on the other pages
                    // of the current backpack adapter.
                    selectedGoods = backpackItem;
                    backpackSelectedItems.set(position, backpackItem);
                    clearOtherBackpackSelection(pageFragment, backpackAdapter);
                    refreshSendButton();
                    updateBackpackNotice();
                    if (isAllTabSelected()) {
                        updateSendAreaVisibility();
                        refreshBackpackItems();
                        updateNobleArea(-1);
                    }
                }

                @Override
                public void onCardClick(long goodsId) {
                    if (onGiftClickSendListener != null) {
                        onGiftClickSendListener.onGiftCardClick(goodsId);
                    }
                }
            });
        int page = (int) Math.ceil(data.size() / (double) GiftLayoutConfig.COLUMNS);
        backpackViewPager.setPageCount(page);
        backpackViewPager.viewPager.setId(backpackViewPager.viewPager.hashCode());
        backpackViewPager.setAdapter(pagerAdapter);
        backpackViewPager.setVisibility(View.GONE);
        return backpackViewPager;
    }

    /**
     * Creates one sub-tab button. Its tag holds the title's item type, which selectBackpackSubTab
     * and showBackpackPanel read to choose the receiver list. A red dot is drawn below the text,
     * pulled up by a negative 6 dp padding.
     */
    private RadioButton createTitleButton(final DataBackpackTitleItem titleItem) {
        RadioButton titleButton = new RadioButton(getActivity());
        titleButton.setButtonDrawable(null);
        titleButton.setGravity(Gravity.CENTER_VERTICAL);
        titleButton.setTextColor(getResources().getColorStateList(R.color.selector_gift_top_tab));
        titleButton.setTextSize(13.0F);
        titleButton.setText(titleItem.getTitle());
        // NO_ID leaves id assignment to the RadioGroup when the button is added.
        titleButton.setId(View.NO_ID);
        titleButton.setTag(Integer.valueOf(titleItem.getItemType()));
        Drawable infoRedPoint = getResources().getDrawable(R.drawable.round_ff8383_6size);
        infoRedPoint.setBounds(0, 0, infoRedPoint.getMinimumWidth(), infoRedPoint.getMinimumHeight());
        titleButton.setCompoundDrawablePadding(-DensityUtils.dp2px(getActivity(), 6.0F));
        titleButton.setCompoundDrawables(null, null, null, infoRedPoint);
        titleButton.setPadding(DensityUtils.dp2px(getActivity(), 10.0F), 0, DensityUtils.dp2px(getActivity(), 10.0F), 0);
        return titleButton;
    }

    public void setRedPointVisible(boolean isVisible) {
        redPointView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Before an intimacy card is used, the user's fans group state is fetched. A member uses the
     * card at once; a non-member gets the join dialog. A failed request does nothing.
     */
    private void checkGuardianGroup(final DataBackpackItem item) {
        NetworkClient.getInstance().fetchGuardianGroup(REQUEST_PAGE_FROM, roomUid, new ResponseCallback() {

            @Override
            public void completed(Object partner) {
                handleGuardianGroup((ResponseGuardianGroup) partner);
            }

            public void handleGuardianGroup(ResponseGuardianGroup partner) {
                if (partner != null && partner.isSuccess() && isAdded()) {
                    GuardianGroupResp data = partner.getData();
                    if (data != null) {
                        FansGroupResp fansGroupResp = data.getFansGroupResp();
                        if (fansGroupResp != null) {
                            if (fansGroupResp.isIfJoin()) {
                                // 已经加入粉丝团，直接使用卡片
                                useBackpackCard(item);
                            } else {
                                long guardId = fansGroupResp.getId();
                                int joinType = fansGroupResp.getJoinType();
                                isFollowingAnchor = fansGroupResp.getIsFollow();
                                showJoinGuardDialog(guardId, joinType);
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(Throwable ex) {
            }
        });
    }

    /**
     * The page id is captured before the panel is dismissed, because onPaySuccess reads it later.
     * The dialog is built on the activity, so it stays open after this panel closes.
     */
    private void showJoinGuardDialog(final long guardId, final int joinType) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            joinGuardPageId = getCurrentPageId2();
            CommonUseDialog.showDialog(activity, R.string.live_tips_title, R.string.intimacy_tips, R.string.join_guard,
                    R.string.live_wait_thinking, new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    reportGetInClick();
                    requestGuardPrice(activity, guardId, joinType);
                }
            }, null).show();
            dismiss();
        }
    }

    private void reportGetInClick() {
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (getContext() != null && dataLiveRoomInfo != null && userInfo != null) {
            long uid = dataLiveRoomInfo.getUid();
            Map<String, String> map = new HashMap<>(2);
            map.put("anchor_uid", String.valueOf(uid));
            map.put("uid", String.valueOf(userInfo.getUid()));
            AnalyticsUtils.trackPageEvent(getContext(), "click_get_in", map);
        }
    }

    /**
     * Starts the pay timing, then fetches the guard price and opens the matching pay dialog; a
     * failed request does nothing.
     */
    private void requestGuardPrice(final FragmentActivity activity, final long guardId, final int joinType) {
        requestStartTime = System.currentTimeMillis();
        NetworkClient.getInstance().requestLiveRoomPrice(guardId, 45, REQUEST_PAGE_FROM,
                new ResponseCallback() {
                    @Override
                    public void completed(Object partner) {
                        handleLiveRoomPrice((LiveRoomPriceResponse) partner);
                    }

                    public void handleLiveRoomPrice(LiveRoomPriceResponse partner) {
                        if (activity != null) {
                            showGuardianPayDialog(activity, partner.getData(), joinType, guardId);
                        }
                    }

                    @Override
                    public void failure(Throwable ex) {
                    }
                });
    }

    /**
     * Opens the guardian pay dialog with this panel as the pay callback. Join type 2 uses the
     * gradient dialog under one tag and any other type uses the standard dialog under another. An
     * existing dialog under the same tag is removed first, and null price data opens nothing.
     */
    public void showGuardianPayDialog(FragmentActivity activity, LiveRoomPriceData priceData, int joinType, long guardId) {
        if (priceData == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("contentId", guardId);
        args.putLong("receiveId", roomUid);
        args.putLong("roomId", roomId);
        args.putInt(FROM_PAGE_TYPE, 0);
        args.putSerializable("LiveRoomPriceData", priceData);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (joinType == 2) {
            Fragment prev = fm.findFragmentByTag("GuardianPayDialogFragme");
            if (prev != null) {
                ft.remove(prev);
            }
            GuardianGradientPayFragment newFragmentGradient = GuardianGradientPayFragment.newInstance(args);
            newFragmentGradient.setPayCallback(this);
            ft.add(newFragmentGradient, "GuardianPayDialogFragme");
            ft.commit();
        } else {
            Fragment prev = fm.findFragmentByTag("GuardianPayDialogFragment");
            if (prev != null) {
                ft.remove(prev);
            }
            GuardianPayDialogFragment newFragment = GuardianPayDialogFragment.newInstance(args);
            newFragment.setPayCallback(this);
            ft.add(newFragment, "GuardianPayDialogFragment");
            ft.commit();
        }
    }

    /**
     * Uses a card item in this room. Success shows a toast, reloads the backpack if it is built
     * and closes the panel; failure shows the server message while attached.
     */
    private void useBackpackCard(DataBackpackItem item) {
        if (item == null) {
            return;
        }
        BackpackManager.getInstance().useBackpackCard(item, roomId, getCurrentPageId2(), new BackpackCallback() {

            @Override
            public void onCardUseSuccess(BarrageText barrageText) {
                if (isAdded()) {
                    ToastUtils.show(BaseAppProvider.getInstance().getContext().getString(R.string.card_use_succeed));
                    if (backpackAdapter != null) {
                        BackpackManager.getInstance().refreshBackpack(0, requestPage, backpackCallback);
                    }
                    dismiss();
                }
            }

            @Override
            public void onCardUseFailure(String info) {
                if (isAdded()) {
                    ToastUtils.show(info);
                }
            }
        });
    }

    /**
     * A PK id of 0 means no PK is running, so the prop is refused with a toast; nothing happens
     * when no action listener is set.
     */
    private void sendPkProp() {
        if (actionListener != null) {
            long pkId = actionListener.getCurrentPKId();
            AppLog.info(TAG, "send pk prop for PKId: " + pkId + " , gift SubItemType : " + getSelectedBackpackItem().getSubItemType());
            if (pkId != 0L) {
                BackpackManager.getInstance().sendPkProp(getSelectedBackpackItem(), roomId, pkId, TAG, backpackCallback);
            } else {
                ToastUtils.show(getString(R.string.live_gift_pk_prop_not_use));
            }
        }
    }

    /**
     * Status 1 gives send type 3; any other status gives 1.
     */
    private int getBackpackSendType() {
        return getSelectedBackpackItem().getStatus() != 0 && getSelectedBackpackItem().getStatus() == 1 ? 3 : 1;
    }

    private void reportSendClick(DataGoods goods) {
        EventBuilder.Builder builder = EventBuilder.getInstance().newEvent(getActivity(), "pay_gold", "click_sendBtn");
        HashMap<String, String> map = new HashMap<>();
        map.put("good_id", String.valueOf(goods.getId()));
        builder.setParams(map);
        builder.setEventType("1").setCurrentPageId(getCurrentPageId2()).report();
    }

    /**
     * Page id from the two known host activities, or null for any other host.
     */
    private String getCurrentPageId2() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof LiveStreamingActivity) {
                return ((LiveStreamingActivity) activity).getCurrentPageId();
            }
            if (activity instanceof PlayerActivity) {
                return ((PlayerActivity) activity).getCurrentPageId();
            }
        }
        return null;
    }

    /**
     * Send path for noble goods. It applies the same type 56 and type 27 checks as the plain path,
     * but opens the jump URL through UrlUtils and reads the page id from the host cast to
     * BaseActivity.
     */
    private void handleSendGift() {
        if ((selectedGoods).getTypeId() == 56 && !(selectedGoods).isCanSend()) {
            String jumpUrl = UrlUtils.appendParam((selectedGoods).getJumpUrl(), "from", "send_firstchargegift");
            BaseActivity activity = (BaseActivity) getActivity();
            String currentPageId = activity != null ? activity.getCurrentPageId() : null;
            jumpUrl = UrlUtils.appendParam(jumpUrl, "pageName", currentPageId);
            UrlUtils.openUrl(getContext(), jumpUrl);
            if (isPanelShowing()) {
                dismiss();
            }
            return;
        }
        if ((selectedGoods).getTypeId() == 27 && !ServiceHub.getInstance().getAccountService().isKVip()) {
            showPayTip(getString(R.string.member_gift_notify_msg));
            return;
        }
        sendGiftWithBalanceCheck(selectedGoods, sendNum);
    }

    /**
     * Shows the backpack guide only when the first sub-tab has items and the guide manager is
     * active and agrees. It is posted to the tab button so it runs after the current UI pass;
     * tapping the guide opens the backpack at the manager's target page.
     */
    private void showBackpackGuide(ArrayList<DataBackpackTitleItem> backpackPageItems) {
        if (backpackPageItems == null || backpackPageItems.isEmpty()) {
            return;
        }
        ArrayList<DataBackpackItem> items = backpackPageItems.get(0).getData();
        if (items == null || items.isEmpty()) {
            return;
        }
        if (!BackpackGuideManager.getInstance().isActive()) {
            return;
        }
        if (!BackpackGuideManager.getInstance().shouldShow(items)) {
            return;
        }
        backpackTabButton.post(new Runnable() {
            @Override
            public void run() {
                BackpackGuideManager.getInstance().show(
                        rootView,
                        guideView,
                        backpackTabButton,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideView.hide();
                                tabRadioGroup.check(R.id.rb_backpack_tab_title);
                                if (backpackPager != null && backpackPager.viewPager != null
                                        && backpackPager.viewPager.getVisibility() == View.VISIBLE) {
                                    backpackPager.viewPager.setCurrentItem(
                                            BackpackGuideManager.getInstance().getTargetIndex());
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BackpackGuideManager.getInstance().dismissGuide(requireContext(), guideView);
                            }
                        },
                        sendGiftButton1
                );
            }
        });
    }

    /**
     * Fallback for an empty noble tab: normal first, then personal; if all three are empty the tab
     * bar is hidden. Returns true whenever a fallback or hide happened.
     */
    private boolean trySelectNobleTab() {
        if (isNobleEmpty) {
            if (isNormalEmpty) {
                if (isPersonalEmpty) {
                    hideAllTabs();
                    return true;
                }
                selectPersonalTab();
                return true;
            }
            selectNormalTab();
            return true;
        }
        return false;
    }

    /**
     * Fallback for an empty personal tab: normal first, then noble, else hide everything.
     */
    private boolean tryselectPersonalTab() {
        if (isPersonalEmpty) {
            if (isNormalEmpty) {
                if (isNobleEmpty) {
                    hideAllTabs();
                    return true;
                }
                selectNobleTab();
                return true;
            }
            selectNormalTab();
            return true;
        }
        return false;
    }

    /**
     * Fallback for an empty normal tab: personal first, then noble, else hide everything.
     */
    private boolean tryselectNormalTab() {
        if (isNormalEmpty) {
            if (isPersonalEmpty) {
                if (isNobleEmpty) {
                    hideAllTabs();
                    return true;
                }
                selectNobleTab();
                return true;
            }
            selectPersonalTab();
            return true;
        }
        return false;
    }

    /**
     * Gacha type 1 needs KVip. The cost is price times sendNum compared with balanceGold; for
     * example price 200 times 10 needs 2000, and anything above the balance asks the host to show
     * its not-enough prompt.
     */
    private void buyGashpon(DataBackpackItem item) {
        if (item == null) {
            return;
        }
        if (item.getGachaType() == 1 && !ServiceHub.getInstance().getAccountService().isKVip()) {
            showPayTip(getString(R.string.member_gacha_notify_msg));
            return;
        }
        // The price is cast to long before multiplying, so the product is computed in long
        // arithmetic.
        if ((long) item.getPrice() * sendNum > balanceGold) {
            AppLog.info(TAG, "buy gashapon insufficient balance");
            if (onGiftClickSendListener != null) {
                onGiftClickSendListener.showBalanceNotEnough();
            }
        } else {
            showGashponBuyConfirm(item);
        }
    }

    /**
     * Draws at once when the item has no popup message, the popup is suppressed, the message lacks
     * a title or content, or the fragment is detached. Otherwise a confirm dialog draws and calls
     * gotoGashpon on confirm.
     */
    private void showGashponBuyConfirm(final DataBackpackItem item) {
        if (item == null) {
            return;
        }
        boolean isPopupSuppressed = BackpackManager.getInstance().isPopupSuppressed(item);

        DataGashponPopMsg dataGashponPopMsg = item.getButtonClickPopupMsg();

        if (isDetached() || dataGashponPopMsg == null || isPopupSuppressed || TextUtils.isEmpty(dataGashponPopMsg.getTitle())
                || TextUtils.isEmpty(dataGashponPopMsg.getContent())) {
            BackpackManager.getInstance().drawGashpon(item, sendNum, REQUEST_PAGE_FROM, backpackCallback);
            return;
        }

        String title = dataGashponPopMsg.getTitle();
        String content = dataGashponPopMsg.getContent();

        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessage(content);
        dialog.setTitleText(title);
        dialog.setConfirmText(getString(R.string.live_confirm_go_gashpon));
        dialog.setCancelText(getString(R.string.live_think_again));
        dialog.setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                BackpackManager.getInstance().drawGashpon(item, sendNum, REQUEST_PAGE_FROM, backpackCallback);
                BackpackManager.getInstance().gotoGashpon(item);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each select method checks its button, which fires the tab listener, and then sets pager
     * visibility itself.
     */
    private void selectNormalTab() {
        tabRadioGroup.check(R.id.rb_normal_tab_title);
        normalGiftPager.setVisibility(View.VISIBLE);
        personalGiftPager.setVisibility(View.GONE);
        nobleGiftPager.setVisibility(View.GONE);
        backpackContainer.setVisibility(View.GONE);
        setGashponVisible(false);
    }

    private void selectPersonalTab() {
        tabRadioGroup.check(R.id.rb_personal_tab_title);
        normalGiftPager.setVisibility(View.GONE);
        personalGiftPager.setVisibility(View.VISIBLE);
        nobleGiftPager.setVisibility(View.GONE);
        backpackContainer.setVisibility(View.GONE);
        setGashponVisible(false);
    }

    private void selectNobleTab() {
        tabRadioGroup.check(R.id.rb_noble_tab_title);
        normalGiftPager.setVisibility(View.GONE);
        personalGiftPager.setVisibility(View.GONE);
        nobleGiftPager.setVisibility(View.VISIBLE);
        backpackContainer.setVisibility(View.GONE);
        setGashponVisible(false);
    }

    public void selectBackpackTab() {
        tabRadioGroup.check(R.id.rb_backpack_tab_title);
        normalGiftPager.setVisibility(View.GONE);
        personalGiftPager.setVisibility(View.GONE);
        nobleGiftPager.setVisibility(View.GONE);
        backpackContainer.setVisibility(View.VISIBLE);
        setGashponVisible(false);
    }

    /**
     * Used when all three goods tabs are empty; the tab bar and every pager are hidden.
     */
    private void hideAllTabs() {
        tabRadioGroup.setVisibility(View.GONE);
        normalGiftPager.setVisibility(View.GONE);
        personalGiftPager.setVisibility(View.GONE);
        nobleGiftPager.setVisibility(View.GONE);
        if (backpackPager != null) {
            backpackPager.setVisibility(View.GONE);
        }
        setGashponVisible(false);
    }

    /**
     * Handles a tap on a goods tile. Types 28, 98 and 20 act at once instead of being selected.
     * Type 28 asks the host for a red packet and closes, 98 hands a draw card over only when the
     * receiver is the room owner, and 20 opens its URL. Other goods become or stop being the tab's
     * selection.
     */
    private void onGiftClicked(GiftPageFragment pageFragment, DataGoods goods, int type, boolean isSelect) {
        AppLog.info(TAG, "onClickGift: " + goods.getId());
        if (goods.getTypeId() == 28) {
            if (actionListener != null) {
                actionListener.clickRedPacketGift(roomId);
            }
            if (isPanelShowing()) {
                dismiss();
            }
        } else if (goods.getTypeId() == 98) {
            // The grey flag starts at 1 and becomes 0 when the receiver is not the room owner and
            // the card is blocked.
            int isClickGrey = 1;
            if (isReceiverAnchor()) {
                notifyDrawCardClick(roomId, goods.getItemId(), goods.getPrice());
                if (isPanelShowing()) {
                    dismiss();
                }
            } else {
                isClickGrey = 0;
                ToastUtils.showRes(R.string.live_open_draw_card_intercept);
            }
            reportLuckCardClick(goods.getItemId(), isClickGrey);
        } else if (goods.getTypeId() == 20) {
            UrlUtils.openUrl(getContext(), goods.getJumpUrl());
        } else {
            // A deselect stores null for the tab. Clearing other pages also drops the gashapon
            // selection; gashapon taps pass no page fragment and so skip that step.
            if (type == TYPE_NORMAL) {
                normalSelectedGoods = isSelect ? goods : null;
                selectedGoods = normalSelectedGoods;
                clearOtherPageSelection(pageFragment, normalGiftAdapter);
            } else if (type == TYPE_PERSONAL) {
                personalSelectedGoods = isSelect ? goods : null;
                selectedGoods = personalSelectedGoods;
                clearOtherPageSelection(pageFragment, personalGiftAdapter);
            } else if (type == TYPE_NOBLE) {
                nobleSelectedGoods = isSelect ? goods : null;
                selectedGoods = nobleSelectedGoods;
                clearOtherPageSelection(pageFragment, nobleGiftAdapter);
            } else if (type == TYPE_GASHPON) {
                gashponSelectedGoods = isSelect ? goods : null;
                selectedGoods = gashponSelectedGoods;
            }
            AppLog.info(TAG, "onClickGift: isSelect = " + isSelect);
            refreshSendButton();
            showGiftIntro(goods, isSelect);
            updateNobleArea(type);
        }
    }

    /**
     * Chooses the send controls from the selection. Combo-enabled goods show the count plus send
     * area, gashapon items show energy progress such as "3/10", gift parts show compound, props
     * show use or a toggle label, and no selection shows the tab's default text. Unless it returns
     * early for a missing backpack item, it ends by closing the custom input and keyboard.
     */
    private void refreshSendButton() {

        sendGiftButton1.setText(R.string.gift_send);

        if (selectedGoods instanceof DataNobleGIftItem && nobleSelectedGoods != null) {
            gashponTopLayout.setVisibility(View.GONE);
            noticeButton.setVisibility(View.GONE);
            sendGiftButton.setVisibility(isComboEnabled(selectedGoods) ? View.GONE : View.VISIBLE);
            newSendArea.setVisibility(isComboEnabled(selectedGoods) ? View.VISIBLE : View.GONE);
            sendGiftButton.setText(R.string.gift_send);
            resetGiftNum();
        } else if (selectedGoods instanceof DataBackpackItem) {
            DataBackpackItem item;
            // On the gashapon tab the gashapon selection wins over the backpack slot.
            if (selectedTabId == R.id.rb_gashpon_tab) {
                // 当前选中的礼物和当前tab可能不一致，以当前tab优先
                item = (DataBackpackItem) gashponSelectedGoods;
            } else {
                item = getSelectedBackpackItem();
            }
            // Without an item it returns before the trailing close of the custom input.
            if (item == null) {
                return;
            }
            if (item.getItemType() == BACKPACK_TAB_GASHAPON) {
                gashponTopLayout.setVisibility(View.VISIBLE);
                noticeButton.setVisibility(View.GONE);
                // The energy row is hidden when there is no description or convertNum is 0.
                if (TextUtils.isEmpty(item.getConvertDesc()) || item.getConvertNum() == 0) {
                    gashponEnergyLayout.setVisibility(View.GONE);
                } else {
                    gashponEnergyLayout.setVisibility(View.VISIBLE);
                    gashponEnergyText0.setText(item.getConvertDesc());
                    gashponEnergyText1.setText("" + item.getNum());
                    gashponEnergyText2.setText("/" + item.getConvertNum());
                }
                sendGiftButton1.setText(R.string.backpack_gashapon);
                newSendArea.setVisibility(View.VISIBLE);
                sendGiftButton.setVisibility(View.GONE);
                sendGiftButton.setText(R.string.backpack_gashapon);
                resetGiftNum();
            } else if (item.getItemType() == BACKPACK_TAB_GIFT_PART) {
                gashponTopLayout.setVisibility(View.GONE);
                noticeButton.setVisibility(View.GONE);
                newSendArea.setVisibility(View.GONE);
                sendGiftButton.setVisibility(View.VISIBLE);
                sendGiftButton.setText(R.string.backpack_debris_compound);
            } else if (item.getItemType() == BACKPACK_TAB_PROP) {
                gashponTopLayout.setVisibility(View.GONE);
                // Toggle props label by status: 0 shows start, 1 shows close, others show use.
                if (item.getSubItemType() == 8 || item.getSubItemType() == 4) {
                    if (item.getStatus() == 0) {
                        sendGiftButton.setText(R.string.bubble_start);
                    } else if (item.getStatus() == 1) {
                        sendGiftButton.setText(R.string.bubble_close);
                    } else {
                        sendGiftButton.setText(R.string.backpack_prop_use);
                    }
                } else {
                    sendGiftButton.setText(R.string.backpack_prop_use);
                }
                noticeButton.setVisibility(View.VISIBLE);
                newSendArea.setVisibility(View.GONE);
                sendGiftButton.setVisibility(View.VISIBLE);
            } else {
                gashponTopLayout.setVisibility(View.GONE);
                noticeButton.setVisibility(View.GONE);
                sendGiftButton.setVisibility(isComboEnabled(selectedGoods) ? View.GONE : View.VISIBLE);
                newSendArea.setVisibility(isComboEnabled(selectedGoods) ? View.VISIBLE : View.GONE);
                sendGiftButton.setText(R.string.gift_send);
                resetGiftNum();
            }
        } else if (selectedGoods != null) {
            gashponTopLayout.setVisibility(View.GONE);
            sendGiftButton.setVisibility(isComboEnabled(selectedGoods) ? View.GONE : View.VISIBLE);
            newSendArea.setVisibility(isComboEnabled(selectedGoods) ? View.VISIBLE : View.GONE);
            noticeButton.setVisibility(View.GONE);
            sendGiftButton.setText(R.string.gift_send);
            resetGiftNum();
        } else {
            gashponTopLayout.setVisibility(View.GONE);
            newSendArea.setVisibility(View.GONE);
            noticeButton.setVisibility(View.GONE);
            sendGiftButton.setVisibility(View.VISIBLE);
            // With nothing selected on the backpack tab, the button shows the sub-tab's default
            // notes when present.
            if (tabRadioGroup.getCheckedRadioButtonId() == R.id.rb_backpack_tab_title) {
                ArrayList<DataBackpackTitleItem> backpackPageItems = BackpackManager.getInstance().getTitleItems();
                if (backpackPageItems != null && !backpackPageItems.isEmpty()) {
                    DataBackpackTitleItem backpackTitleItem = backpackPageItems.get(selectedBackpackTab);
                    if (TextUtils.isEmpty(backpackTitleItem.getButtonDefaultNotes())) {
                        sendGiftButton.setText(R.string.gift_send);
                    } else {
                        sendGiftButton.setText(backpackTitleItem.getButtonDefaultNotes());
                    }
                }
            } else {
                sendGiftButton.setText(R.string.gift_send);
            }
        }
        toggleKeyboard(false);
        liveSendArea.setVisibility(View.GONE);
    }

    /**
     * Combo controls need a selection, the global combo switch and at least one combo entry.
     */
    private boolean isComboEnabled(DataGoods goods) {
        return (goods != null)
                && ComboConfig.getInstance().isComboEnabled()
                && goods.getComboInfoList() != null
                && goods.getComboInfoList().size() > 0;
    }

    /**
     * 清除其他分页的选中
     */
    private void clearOtherPageSelection(GiftPageFragment fragment, GiftPagerAdapter adapter) {
        // Does nothing without a fragment or an adapter. Otherwise every other page's controller
        // gets selection index -1, and the gashapon selection is dropped too.
        if (fragment == null || adapter == null) {
            return;
        }
        ArrayList pageFragments = adapter.getPages();
        for (int pageFragmentIndex = 0; pageFragmentIndex < pageFragments.size(); pageFragmentIndex++) {
            GiftPageFragment pageTemp = (GiftPageFragment) pageFragments.get(pageFragmentIndex);
            if (pageTemp.getController() != null && fragment != pageTemp) {
                pageTemp.getController().setSelectedIndex(-1);
            }
        }
        gashponSelectedGoods = null;
    }

    /**
     * 清除其他分页的选中
     */
    private void clearOtherBackpackSelection(BackpackPageFragment pageFragment, BackpackPagerAdapter adapter) {
        // Same reset across backpack pages; the adapter passed in must not be null.
        ArrayList<BackpackPageFragment> pageFragments = adapter.getPages();
        for (int i = 0; i < pageFragments.size(); i++) {
            BackpackPageFragment pageTemp = pageFragments.get(i);
            if (pageTemp.getController() != null && pageFragment != pageTemp) {
                pageTemp.getController().setSelectedIndex(-1);
            }
        }
        gashponSelectedGoods = null;
    }

    /**
     * Prompt whose confirm opens the buy page and closes itself.
     */
    private void showPayTip(String tip) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setConfirmText(getString(R.string.buy));
        dialog.setMessage(tip);
        dialog.setDefaultStyle();
        dialog.setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                UrlUtils.openUrl(getContext(), ChargeUrls.buyUrl());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The host supplies red packet handling and the current PK id through this listener.
     */
    public void setActionListener(GiftActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Registers the gift's animation before any check, then refuses on low balance and refuses
     * forbidden users with a warning. The first non-animated send shows the one-time notice, which
     * resends on confirm; otherwise the order is placed.
     */
    private void sendGiftWithBalanceCheck(DataGoods goods, int number) {
        if (goods.getLottieId() > 0L && !GiftUtils.isStaticGift(goods) && GiftUtils.isLottieGift(goods)) {
            GiftAnimationInfo giftAnimationInfo = GiftLottieFactory.create(getContext(), goods.getLottieId(), roomId, roomStatus);
            GiftAnimationManager.getInstance().register(goods.getLottieId(), giftAnimationInfo);
        }
        // For example price 50 times 20 is 1000; with a balance of 900 the host's not-enough
        // prompt is shown.
        if ((long) goods.getPrice() * number > balanceGold) {
            AppLog.info(TAG, "send gift insufficient balance");
            if (onGiftClickSendListener != null) {
                onGiftClickSendListener.showBalanceNotEnough();
            }
        } else if (isUserForbidden) {
            AppLog.info(TAG, "send gift err : pulled black");
            ToastUtils.showWarning(getString(R.string.user_be_forbided_gift));
        } else {
            if (!GiftUtils.isLottieGift(goods) && isGiftNoticeNotShown()) {
                showGiftNoticeDialog(goods, null, number, false);
                return;
            }
            sendGift(goods, number);
        }
    }

    /**
     * A missing preference counts as not shown, so the notice appears on the first eligible send.
     */
    private boolean isGiftNoticeNotShown() {
        Object value = GiftPrefs.get(getContext(), "isShowGiftNoticeDialog", Boolean.valueOf(false));
        return value == null || !(Boolean) value;
    }

    /**
     * Hidden gifts use the order call that can return a hidden animation; others use the plain
     * order call.
     */
    private void sendGift(DataGoods goods, int sendNum) {
        if (GiftUtils.isHiddenGift(goods)) {
            createHiddenGiftOrder(goods, sendNum, onGiftClickSendListener);
        } else {
            createGiftOrder(goods, sendNum, onGiftClickSendListener);
        }
    }

    /**
     * Backpack counterpart: hidden items go through the room-aware send, others through the direct
     * send.
     */
    private void sendBackpackItem(DataBackpackItem item, int sendNum) {
        if (GiftUtils.isHiddenGift(item)) {
            sendBackpackGiftWithRoom(item, sendNum);
        } else {
            sendBackpackGiftDirect(item, sendNum);
        }
    }

    /**
     * Stores the shown flag before displaying, so the notice appears once even if cancelled.
     * Confirm sends through the chosen path without repeating the balance check; both buttons and
     * the display are reported.
     */
    private void showGiftNoticeDialog(final DataGoods goods, final DataBackpackItem item, final int sendNum, final boolean isBackpack) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        GiftPrefs.put(context, "isShowGiftNoticeDialog", Boolean.valueOf(true));
        CommonUseDialog dialog = new CommonUseDialog(getContext())
                .setConfirmTextRes(R.string.live_continue_send)
                .setCancelTextRes(R.string.live_think_again)
                .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (isBackpack) {
                            sendBackpackItem(item, sendNum);
                        } else {
                            sendGift(goods, sendNum);
                        }

                        if (userInfo != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("is_kilanew", String.valueOf(userInfo.getIsKilaNew()));
                            map.put("uid", String.valueOf(userInfo.getUid()));
                            AnalyticsUtils.trackPageEvent(getActivity(), "click_liveroom_gift_send", map);
                            String sourcePageId = getContext() instanceof UxaPageProvider
                                    ? ((UxaPageProvider) getContext()).getSourcePageId() : "";
                            EventBuilder.getInstance().newEvent(getActivity(), "consume", "click_liveroom_gift_send")
                                    .setEventType("1").setCurrentPageId(getCurrentPageId2()).setSourcePageId(sourcePageId)
                                    .setParams(map).report();
                        }
                    }
                }).setCancelListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        if (userInfo != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("is_kilanew", String.valueOf(userInfo.getIsKilaNew()));
                            map.put("uid", String.valueOf(userInfo.getUid()));
                            AnalyticsUtils.trackPageEvent(getActivity(), "click_liveroom_gift_change", map);
                            String sourcePageId = getContext() instanceof UxaPageProvider
                                    ? ((UxaPageProvider) getContext()).getSourcePageId() : "";
                            EventBuilder.getInstance().newEvent(getActivity(), "consume", "click_liveroom_gift_change")
                                    .setEventType("1").setCurrentPageId(getCurrentPageId2()).setSourcePageId(sourcePageId)
                                    .setParams(map).report();
                        }
                    }
                }).setOutsideCancelable(true);
        dialog.setTitle(R.string.live_tips_title);
        dialog.setMessageRes(R.string.live_gift_send_notice);
        dialog.show();

        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("is_kilanew", String.valueOf(userInfo.getIsKilaNew()));
            map.put("uid", String.valueOf(userInfo.getUid()));
            AnalyticsUtils.trackPageEvent(getActivity(), "index_liveroom_gift", map);
            String sourcePageId = getContext() instanceof UxaPageProvider
                    ? ((UxaPageProvider) getContext()).getSourcePageId() : "";
            EventBuilder.getInstance().newEvent(getActivity(), "consume", "index_liveroom_gift").setEventType("1")
                    .setCurrentPageId(getCurrentPageId2()).setSourcePageId(sourcePageId).setParams(map).report();
        }
    }

    /**
     * Places an order for a hidden gift. The receiver name is read now, and any earlier hidden
     * result is cleared from the goods. A success may attach a hidden animation, registered unless
     * already shown, and then shares the success handling with plain orders.
     */
    private void createHiddenGiftOrder(final DataGoods goods, final int number, final GiftSendListener giftSendListener) {
        AppLog.info(TAG, "createHiddenGiftOrder listener == null？" + (giftSendListener == null));
        final long startTime = System.currentTimeMillis();
        final String receiverName = receiverList.getCurrentSelectedNickName().toString();
        goods.setGiftReceiverID(receiverUid);
        goods.setHiddenLottieGiftResp(null);
        AppLog.info(TAG, "createHiddenGiftOrder receiveUid = " + receiverUid + " , receiverName = " + receiverName);
        NetworkClient.getInstance().createHiddenGiftOrder(receiverUid, 2, number, goods.getId(), roomId, startTime, pageId, new ResponseCallback() {

            @Override
            public void completed(Object partner) {
                handleGiftOrder((ResponseGiftOrder) partner);
            }

            public void handleGiftOrder(ResponseGiftOrder partner) {
                // A reply without success, or without data, is only logged and changes nothing.
                if (partner != null && partner.isSuccess()) {
                    DataGiftOrderResp data = partner.getData();
                    if (data == null) {
                        AppLog.info(TAG, "createHiddenGiftOrder complete fail");
                        return;
                    }
                    DataHiddenGiftOrderResp hiddenLottieGiftResp = data.getHiddenLottieGiftResp();
                    if (hiddenLottieGiftResp != null && hiddenLottieGiftResp.getHiddenLottieId() > 0L) {
                        long hiddenLottieId = hiddenLottieGiftResp.getHiddenLottieId();
                        goods.setHiddenLottieGiftResp(hiddenLottieGiftResp);
                        if (!GiftUtils.isAnimationShown(goods)) {
                            GiftAnimationInfo giftAnimationInfo = GiftLottieFactory.create(getContext(), hiddenLottieId, roomId, roomStatus);
                            GiftAnimationManager.getInstance().register(hiddenLottieId, giftAnimationInfo);
                        }
                        AppLog.info(TAG, "createHiddenGiftOrder 触发隐藏款礼物 hiddenLottieId == " + hiddenLottieId);
                    } else {
                        AppLog.info(TAG, "createGiftOrder 未触发隐藏款礼物");
                    }

                    goods.setOrderNo(data.getOrderNo());
                    handleGiftOrderSuccess(goods, number, receiverName, startTime, partner);
                }
            }

            @Override
            public void failure(Throwable ex) {
                // A failure shows a toast only when the room status is not 4 and the panel is
                // attached; every failure goes to the perf report with a "300-" result.
                if (roomStatus != 4 && isAdded()) {
                    ToastUtils.show(getString(R.string.toast_send_gift_fail));
                }
                AppLog.info(TAG, "send gift err : " + ex.getMessage());
                long endTime = System.currentTimeMillis();
                PerfReporter.getInstance().report(
                        PerfEntry.create(startTime, "" + roomId,
                                "" + roomStatus, endTime, endTime - startTime,
                                "300-" + ex.getMessage(),
                                ServiceHub.getInstance().getAccountService().getAccountId(),
                                "" + goods.getId(),
                                (int) goods.getPrice(),
                                1));
            }
        });
    }

    /**
     * Places a plain order. Combination goods send a null timestamp, and all others send the
     * request start time.
     */
    private void createGiftOrder(final DataGoods goods, final int number, final GiftSendListener giftSendListener) {
        AppLog.info(TAG, "createGiftOrder listener == null？" + (giftSendListener == null));
        final long startTime = System.currentTimeMillis();
        final String receiverName = receiverList.getCurrentSelectedNickName().toString();
        goods.setGiftReceiverID(receiverUid);
        goods.setHiddenLottieGiftResp(null);
        Long stamp = goods.isCombinationGoods() ? null : Long.valueOf(startTime);
        AppLog.info(TAG, "createGiftOrder receiveUid = " + receiverUid + " , receiverName = " + receiverName);
        NetworkClient.getInstance().createGiftOrder(receiverUid, 2, number, goods.getId(), roomId, pageId, stamp, new ResponseCallback() {
            @Override
            public void completed(Object partner) {
                handleGiftOrder((ResponseGiftOrder) partner);
            }

            public void handleGiftOrder(ResponseGiftOrder partner) {
                if (partner != null && partner.isSuccess()) {
                    DataGiftOrderResp data = partner.getData();
                    // The order number is copied only when data is present, but the success
                    // handling runs either way.
                    if (data != null) {
                        goods.setOrderNo(data.getOrderNo());
                    }
                    handleGiftOrderSuccess(goods, number, receiverName, startTime, partner);
                } else {
                    AppLog.info(TAG, "createGiftOrder complete fail");
                }
            }

            @Override
            public void failure(Throwable ex) {
                if (roomStatus != 4 && isAdded()) {
                    ToastUtils.show(getString(R.string.toast_send_gift_fail));
                }
                AppLog.info(TAG, "send gift err : " + ex.getMessage());
                long endTime = System.currentTimeMillis();
                PerfReporter.getInstance().report(
                        PerfEntry.create(startTime, "" + roomId,
                                "" + roomStatus, endTime, endTime - startTime,
                                "300-" + ex.getMessage(),
                                ServiceHub.getInstance().getAccountService().getAccountId(),
                                "" + goods.getId(),
                                (int) goods.getPrice(),
                                1));
            }
        });
    }

    /**
     * Applies a successful order locally: noble gold is spent first, the host listener gets the
     * order id and send details, and the labels and perf report update while attached. It then
     * reports analytics and closes the panel. For example noble 500, gold 1000 and cost 300 leave
     * noble 200; cost 800 leaves noble 0 and gold 700.
     */
    private void handleGiftOrderSuccess(DataGoods goods, int number, String receiverName, long startTime, ResponseGiftOrder partner) {
        long costGold = (long) goods.getPrice() * number;
        long totalGold = balanceGold;
        long chargeLeft = totalGold - costGold;
        long nobleGold = nobleGoldBalance;
        // 先消耗贵族金币，然后消耗普通金币
        if (costGold < nobleGold) {
            nobleGoldBalance = nobleGold - costGold;
        } else {
            nobleGoldBalance = 0L;
            // Gold is recomputed from the combined total, so a cost equal to the noble gold leaves
            // gold unchanged and noble gold at 0.
            goldBalance = totalGold - costGold;
        }
        goods.setGiftReceiverName(receiverName);
        DataGiftOrderResp data = partner.getData();
        if (data != null && data.getGiftProgressResp() != null) {
            goods.setGiftProgressResp(data.getGiftProgressResp());
        }

        GiftTracker.getInstance().setSendNum(number);
        if (onGiftClickSendListener != null) {
            AppLog.info(TAG, "createGiftOrder listener != null");
            onGiftClickSendListener.onGiftOrderSuccess(BackpackManager.getGiftOrderId(partner));
            onGiftClickSendListener.onGiftClickSend(goods, number, number, startTime, true, false, chargeLeft, true);
        } else {
            AppLog.info(TAG, "createGiftOrder listener == null!!");
        }
        // balanceGold is lowered only while attached; a detached panel keeps its old total.
        if (isAdded()) {
            balanceGold = chargeLeft;
            balanceText.setText(NumberFormatUtils.format(goldBalance) + getString(R.string.gold_coin));
            nobleBalanceText.setText(NumberFormatUtils.format(nobleGoldBalance) + getString(R.string.live_noble_gold_coin));
            long endTime = System.currentTimeMillis();
            PerfReporter.getInstance().report(PerfEntry.create(startTime, "" + roomId, "" + roomStatus,
                    endTime, endTime - startTime, "200-success",
                    ServiceHub.getInstance().getAccountService().getAccountId(), "" + goods.getId(), (int) goods.getPrice(), 1));
        }
        AppLog.info(TAG, "send gift success");

        // Type 56 sends get extra reports; a missing host page id is reported as an error instead.
        if (goods.getTypeId() == 56) {
            AnalyticsUtils.trackEventValue(getContext(), "send_firstchargegift", "" + goods.getId());
            FragmentActivity activity = getActivity();
            String thisPageId = null;
            if (activity != null) {
                if (activity instanceof LiveStreamingActivity) {
                    thisPageId = ((LiveStreamingActivity) activity).getCurrentPageId();
                } else if (activity instanceof PlayerActivity) {
                    thisPageId = ((PlayerActivity) activity).getCurrentPageId();
                }
            }
            if (!TextUtils.isEmpty(thisPageId)) {
                EventBuilder.getInstance()
                        .newEvent(getActivity(), "consume", "send_firstchargegift")
                        .setCurrentPageId(thisPageId)
                        .setEventType("1")
                        .report();
            } else {
                UserManager.getInstance().getReporter().reportError(new IllegalStateException("giftListFragment context = " + activity));
            }
        }
        reportRestRoomSend(LiveSdkDelegate.getInstance().getDataLiveRoomInfo());
        AnalyticsUtils.trackSimpleEvent(getContext(), "click_liveroom_giftsuccess");
        if (isPanelShowing()) {
            dismiss();
        }

        // 礼物支付成功上报
        if (selectedGoods != null) {
            // The purchase report reads selectedGoods, the current selection, rather than the
            // goods passed in.
            UserManager.getInstance().getReporter().reportGiftPurchase(selectedGoods.getId(), selectedGoods.getName(),
                    selectedGoods.getPrice());
        }
    }

    /**
     * Reports a send to the current room, with extra reports when the room is in rest mode during
     * live.
     */
    private void reportRestRoomSend(DataLiveRoomInfo roomInfo) {
        if (roomInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
            if (roomInfo.isInRestModeInLive()) {
                AnalyticsUtils.trackEventValue(getContext(), "interactive_restroom", "" + roomInfo.getId());
                AnalyticsUtils.trackEvent(getContext(), "interactive_restroom_details", map);
            }
            EventBuilder.getInstance().newEvent(getActivity(), "interact", "restroom_send_gift").setCurrentPageId("live_room")
                    .setParams(map).setEventType("1").report();
        }
    }

    /**
     * Sends a backpack gift. Its animation is registered if not cached, then the count is checked;
     * for example 2 owned against 5 requested fails. Type 60 then gets a toast and other items the
     * dialog leading to gashapon; after the forbidden and notice checks the item is sent.
     */
    private void sendBackpackGiftWithAnimation(DataBackpackItem item, int sendNum) {
        long lottieId = item.getLottieId();
        if (lottieId > 0L && !GiftAnimationManager.getInstance().hasCachedAnimation(item)) {
            GiftAnimationInfo giftAnimationInfo = GiftLottieFactory.create(getContext(), lottieId, roomId, roomStatus);
            GiftAnimationManager.getInstance().register(lottieId, giftAnimationInfo);
        }

        if (item.getNum() - sendNum < 0) {
            if (item.getTypeId() == 60) {
                ToastUtils.show(getString(R.string.tip_gift_not_enough));
                return;
            }
            showGiftNotEnoughDialog();
            return;
        }
        if (isUserForbidden) {
            AppLog.info(TAG, "send gift err : pulled black");
            ((BaseActivity) getActivity()).showToast(R.string.user_be_forbided_gift);
        } else {
            if (!GiftUtils.isLottieGift(item) && isGiftNoticeNotShown()) {
                showGiftNoticeDialog(null, item, sendNum, true);
                return;
            }
            sendBackpackItem(item, sendNum);
        }
    }

    /**
     * Replaces any open not-enough dialog. Confirm slides the backpack panel away and checks the
     * gashapon tab.
     */
    public void showGiftNotEnoughDialog() {
        if (isAdded() && getActivity() != null) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = new CommonUseDialog(getContext());
            confirmDialog.setDefaultStyle();
            confirmDialog.setMessage(StringResUtil.getString(R.string.tip_gift_not_enough));
            confirmDialog.setCancelText(StringResUtil.getString(R.string.dialog_4g_download_model_warning_cancel));
            confirmDialog.setConfirmText(StringResUtil.getString(R.string.go_gashapon));
            confirmDialog.setStyleFlag(0);
            confirmDialog.setCancelListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    animateBackpackPanel(View.GONE);
                    tabRadioGroup.check(R.id.rb_gashpon_tab);
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Hidden backpack gifts send room, receiver, time, page and room status so the manager can
     * handle the hidden result.
     */
    private void sendBackpackGiftWithRoom(DataBackpackItem item, int sendNum) {
        BackpackManager.getInstance().sendHiddenBackpackGift(getContext(), item, sendNum, roomId, receiverUid,
                System.currentTimeMillis(), pageId, roomStatus, backpackCallback);
    }

    private void sendBackpackGiftDirect(DataBackpackItem item, int sendNum) {
        BackpackManager.getInstance().sendBackpackGift(item, sendNum, roomId, receiverUid, pageId, System.currentTimeMillis(), backpackCallback);
    }

    /**
     * Sizes the panel to 429 dp in portrait or 323 dp in landscape, and gives fixView the rest of
     * the screen. A first estimate uses the activity's decor view; a posted task corrects it with
     * the measured root height. The window fills the screen, sits at the bottom and has no dim.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity parent = getActivity();
        Window window = getDialog().getWindow();
        if (window == null || parent == null) {
            return;
        }

        RelativeLayout giftLayout = rootView.findViewById(R.id.rl_gift_area);
        RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams) giftLayout.getLayoutParams();
        int height;
        if (isPortrait()) {
            height = DensityUtils.dp2px(getContext(), 429.0F);
        } else {
            height = DensityUtils.dp2px(getContext(), 323.0F);
        }
        giftParams.height = height;
        giftLayout.setLayoutParams(giftParams);

        RelativeLayout.LayoutParams fixParams = (RelativeLayout.LayoutParams) fixView.getLayoutParams();
        fixParams.height = getActivity().getWindow().getDecorView().getHeight() - height;
        fixView.setLayoutParams(fixParams);
        final int heightCopy = height;
        rootView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams fixParams = (RelativeLayout.LayoutParams) fixView.getLayoutParams();
                fixParams.height = rootView.getHeight() - heightCopy;
                fixView.setLayoutParams(fixParams);
            }
        });

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.0F);
    }

    /**
     * Reads the activity's requested orientation, not the current configuration, and needs an
     * attached activity.
     */
    public boolean isPortrait() {
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    // 是否在显示礼物面板
    public boolean isPanelShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        rootView.setVisibility(View.GONE);
    }

    public void setOnGiftClickSendListener(GiftSendListener giftSendListener) {
        AppLog.info(TAG, "setOnGiftClickSendListener listener==null? " + (giftSendListener == null));
        this.onGiftClickSendListener = giftSendListener;
    }

    /**
     * Fetches balances. Noble gold is counted only for a noble user whose noble status is 1,
     * otherwise the previous noble value stays. The total is recomputed; failures and early
     * replies before the labels exist are ignored.
     */
    private void loadBalance() {
        NetworkClient.getInstance().fetchBalance(pageId, new ResponseCallback() {

            @Override
            public void completed(Object partner) {
                handleBalance((ResponseBalance) partner);
            }

            public void handleBalance(ResponseBalance partner) {
                if (partner != null && partner.isSuccess() && isAdded()) {
                    DataBalance data = partner.getData();
                    if (data != null && balanceText != null && nobleBalanceText != null) {
                        goldBalance = data.getGold();
                        balanceText.setText(NumberFormatUtils.format(goldBalance) + getString(R.string.gold_coin));

                        // 如果用户是贵族用户，并且贵族状态是开通
                        if (userInfo.isNobleUser() && data.getNobleStatus() == 1) {
                            // Noble status 1 is required before noble gold is read and shown.
                            nobleGoldBalance = data.getNobleGold();
                            nobleBalanceText.setText(NumberFormatUtils.format(nobleGoldBalance) + getString(R.string.live_noble_gold_coin));
                        }
                        balanceGold = goldBalance + nobleGoldBalance;
                    }
                }
            }

            @Override
            public void failure(Throwable ex) {
            }
        });
    }

    /**
     * Undoes the event bus registration from onCreate and resets the backpack guide state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        if (BackpackGuideManager.getInstance().isEnabled()) {
            BackpackGuideManager.getInstance().setActive(false);
        }
        BackpackGuideManager.getInstance().reset();
    }

    /**
     * Reloads balances from the account service. Negative values are clamped to 0, and noble gold
     * counts only for a noble user whose noble gold is not frozen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent userBalanceEvent) {
        try {
            long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
            boolean nobleExpired = ServiceHub.getInstance().getAccountService().isNobleGoldFreeze();
            goldBalance = gold < 0L ? 0L : gold;
            if (userInfo.isNobleUser() && !nobleExpired) {
                long nobleGold = ServiceHub.getInstance().getAccountService().getAccountNobleGold();
                nobleGoldBalance = nobleGold < 0L ? 0L : nobleGold;
            } else {
                nobleGoldBalance = 0L;
            }

            balanceText.setText(NumberFormatUtils.format(goldBalance) + getString(R.string.gold_coin));
            nobleBalanceText.setText(NumberFormatUtils.format(nobleGoldBalance) + getString(R.string.live_noble_gold_coin));
            balanceGold = goldBalance + nobleGoldBalance;
        } catch (Exception e) {
            AppLog.info(TAG, "onEventMainThread UpdateUserBalanceEvent err :" + e);
        }
    }

    /**
     * Replaces goods in existing pagers and clears the remembered selections, keeping only the
     * gashapon one when that tab is current. Tabs that were empty at build time have no adapter
     * and are not created here.
     */
    public void updateGoodsList(DataGoodsList goodsList) {
        if (goodsList == null) {
            return;
        }

        // 更新礼物列表时清空之前记录的选中礼物
        nobleSelectedGoods = null;
        personalSelectedGoods = null;
        normalSelectedGoods = null;
        selectedGoods = null;

        if (currentTabId == R.id.rb_gashpon_tab) {
            selectedGoods = gashponSelectedGoods;
        }
        this.goodsList = goodsList;
        DataGoodsList.TabGift giftList = this.goodsList.getTabGift();
        if (giftList != null) {
            if (giftList.getCommon() != null && normalGiftAdapter != null && normalGiftPager != null) {
                normalGiftAdapter.setItems(giftList.getCommon());
                normalGiftPager.setPageCount((int) Math.ceil(giftList.getCommon().size() / (double) GiftLayoutConfig.COLUMNS));
            }
            if (giftList.getPersonal() != null && personalGiftAdapter != null && personalGiftPager != null) {
                personalGiftAdapter.setItems(giftList.getPersonal());
                personalGiftPager.setPageCount((int) Math.ceil(giftList.getPersonal().size() / (double) GiftLayoutConfig.COLUMNS));
            }
            if (giftList.getVip() != null && nobleGiftAdapter != null && nobleGiftPager != null) {
                nobleGiftAdapter.setItems(giftList.getVip());
                nobleGiftPager.setPageCount((int) Math.ceil(giftList.getVip().size() / (double) GiftLayoutConfig.COLUMNS));
            }
        }
    }

    /**
     * Dispatches panel button taps by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The quantity popup for a gashapon backpack item uses a synthetic list of 1 and 10. Other
        // goods need a selection and the goods list's custom combo switch.
        if (id == R.id.tv_gift_num) {
            if (selectedGoods instanceof DataBackpackItem) {
                DataBackpackItem item;
                if (selectedTabId == R.id.rb_gashpon_tab) {
                    item = (DataBackpackItem) gashponSelectedGoods;
                } else {
                    item = getSelectedBackpackItem();
                }
                if (item != null && item.getItemType() == BACKPACK_TAB_GASHAPON) {
                    showGiftNumPopup(buildComboGoods());
                    return;
                }
            }
            if (selectedGoods == null || !goodsList.isCustomComboSwitcher()) {
                return;
            }
            showGiftNumPopup(selectedGoods);
        } else if (id == R.id.iv_gashapon_energy_help) {
            // The energy help bubble appears only for a gashapon item that has convert notes.
            boolean isShowHelp = false;
            DataBackpackItem item = null;
            if (selectedGoods instanceof DataBackpackItem) {
                if (selectedTabId == R.id.rb_gashpon_tab) {
                    item = (DataBackpackItem) gashponSelectedGoods;
                } else {
                    item = getSelectedBackpackItem();
                }
                if (item.getItemType() == BACKPACK_TAB_GASHAPON) {
                    isShowHelp = true;
                }
            }
            if (item != null && isShowHelp && !TextUtils.isEmpty(item.getConvertNotes())) {
                BubbleLayout bubbleContentView = (BubbleLayout) LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_bubble_backpack_gashpon_help, null);
                TextView textView = bubbleContentView.findViewById(R.id.tv_content);
                textView.setText(item.getConvertNotes());
                tipPopup = new BubbleDialog(getActivity()).a(bubbleContentView).a(gashponHelpIcon)
                        .a(new BubbleDialog.Position[]{BubbleDialog.Position.BOTTOM}).a(true).b();
                tipPopup.show();
            }
        } else if (id == R.id.btn_gashapon_notice) {
            String url = H5Urls.getGashponUrl(0);
            UrlUtils.openWebUrl(getContext(), url, false);
        } else if (id == R.id.btn_gashapon_history) {
            BackpackManager.getInstance().openGashponHistory(getActivity());
        } else if (id == R.id.iv_backpack_back || id == R.id.iv_backpack) {
            animateBackpackPanel(View.GONE);
            tabRadioGroup.check(currentTabId);
        } else if (id == R.id.view_click_backpack) {
            if (tabRadioGroup.getCheckedRadioButtonId() == R.id.rb_backpack_tab_title) {
                animateBackpackPanel(View.VISIBLE);
            } else {
                tabRadioGroup.check(R.id.rb_backpack_tab_title);
            }
        } else if (id == R.id.btn_normal_notice) {
            // The notice bubble shows the current sub-tab's right notes.
            DataBackpackTitleItem titleItem = BackpackManager.getInstance().getTitleItems().get(selectedBackpackTab);
            if (titleItem != null && !TextUtils.isEmpty(titleItem.getRightNotes())) {
                BubbleLayout bubbleContentView = (BubbleLayout) LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_bubble_backpack_gashpon_help, null);
                TextView textView = bubbleContentView.findViewById(R.id.tv_content);
                textView.setText(titleItem.getRightNotes());
                tipPopup = new BubbleDialog(getActivity()).a(bubbleContentView).a(noticeButton)
                        .a(new BubbleDialog.Position[]{BubbleDialog.Position.BOTTOM}).a(true).b();
                tipPopup.show();
            }
        } else if (id == R.id.empty_click) {
            // Tapping empty space closes the panel only in landscape.
            if (!isPortrait()) {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.tv_buy_noble_btn) {
            // Opens the noble center with the nobleId chosen by updateNobleArea and closes the
            // panel.
            reportNobleClick();
            NobleNavigator nobleNavigator = UserManager.getInstance().getNobleNavigator();
            if (nobleNavigator != null) {
                NobleCenterJumpPara para = new NobleCenterJumpPara();
                para.nobleId = nobleId;
                para.roomId = roomId;
                para.hostName = hostName;
                nobleNavigator.jumpToNobleCenter(getContext(), para);
                AppLog.info(TAG, "礼物面板贵族购买按钮点击进入贵族中心");
                if (isPanelShowing()) {
                    dismiss();
                }
            }
        }
    }

    /**
     * Reports a noble button tap. The user's noble id is the real id for nobles, -1 for members
     * and -2 otherwise; the event comes from nobleOpenMode, and modes 0 and 4 report nothing.
     */
    private void reportNobleClick() {
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (getContext() == null || userInfo == null) {
            return;
        }
        long anchorUid = dataLiveRoomInfo != null ? dataLiveRoomInfo.getUid() : 0L;
        long userNobleId = -2L;
        String userNobleName = getResources().getString(R.string.value_noble_normal);
        long uid = userInfo.getUid();
        int isMember = 0;
        if (userInfo.isNobleUser()) {
            DataNoble noble = userInfo.getUserNobleResp();
            if (noble != null) {
                userNobleId = noble.getNobleId();
                userNobleName = noble.getName();
                isMember = 1;
            }
        } else if (userInfo.isKVipUser()) {
            userNobleId = -1L;
            userNobleName = getResources().getString(R.string.value_noble_member);
            isMember = 1;
        }
        Map<String, String> map = new HashMap<>(5);
        map.put("anchor_uid", String.valueOf(anchorUid));
        map.put("uid", String.valueOf(uid));
        map.put("section_name", "section_name");
        if (nobleOpenMode == NOBLE_OPEN) {
            map.put("is_member", String.valueOf(isMember));
            AnalyticsUtils.trackPageEvent(getContext(), "click_buy_noble", map);
        } else if (nobleOpenMode == NOBLE_UPDATE) {
            map.put("user_noble_id", String.valueOf(userNobleId));
            map.put("user_noble_name", userNobleName);
            AnalyticsUtils.trackPageEvent(getContext(), "click_upgrade_noble", map);
        } else if (nobleOpenMode == NOBLE_RENEW) {
            map.put("user_noble_id", String.valueOf(userNobleId));
            map.put("user_noble_name", userNobleName);
            AnalyticsUtils.trackPageEvent(getContext(), "click_renew_noble", map);
        }
    }

    /**
     * Shows the backpack. It clears BackpackManager's selection flag and restores the current
     * sub-tab's slot as selectedGoods, then hides the goods pagers and slides the title panel in.
     * The receiver list follows the sub-tab type tag. It ends by marking the backpack as seen for
     * this account.
     */
    private void showBackpackPanel() {
        if (BackpackManager.getInstance().hasSelectedItem()) {
            BackpackManager.getInstance().clearSelection("request_page_from", null);
            setRedPointVisible(false);
            EventBus.post(new BackpackStateEvent(false));
        }
        selectedGoods = getSelectedBackpackItem();
        DataBackpackItem item = (DataBackpackItem) selectedGoods;
        normalGiftPager.setVisibility(View.GONE);
        personalGiftPager.setVisibility(View.GONE);
        nobleGiftPager.setVisibility(View.GONE);
        setGashponVisible(false);
        animateBackpackPanel(View.VISIBLE);
        gashponTopLayout.setVisibility(item != null && item.getItemType() == BACKPACK_TAB_GASHAPON ? View.VISIBLE : View.GONE);
        RadioButton currentSubTabButton = (RadioButton) backpackTabGroup.getChildAt(selectedBackpackTab);
        if (currentSubTabButton != null && backpackTitleRoot.getVisibility() == View.VISIBLE) {
            int backpackType = (Integer) currentSubTabButton.getTag();
            if (backpackType == -1) {
                // 当前选中的是背包的全部，判断是否展示赠送给谁
                updateSendAreaVisibility();
            } else {
                setReceiverListVisible(backpackType == BACKPACK_TAB_SYSTEM_GOODS);
            }
        }
        backpackContainer.setVisibility(View.VISIBLE);
        selectBackpackSubTab(selectedBackpackTab);
        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();
        SharedPrefs.put(requireContext(), "has_show_backpack" + myUid, Boolean.valueOf(true));
    }

    /**
     * Builds a throwaway goods whose combo entries are 10^0 = 1 and 10^1 = 10, used only for the
     * gashapon quantity popup.
     */
    private DataGoods buildComboGoods() {
        DataGoods goods = new DataGoods();
        ArrayList<DataComboInfo> comboInfos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DataComboInfo info = new DataComboInfo();
            info.setNumber((int) Math.pow(10.0, i));
            comboInfos.add(info);
        }
        goods.setComboInfoList(comboInfos);
        return goods;
    }

    /**
     * Opens the quantity popup above the count label; custom entry is offered only when the goods
     * id is positive.
     */
    private void showGiftNumPopup(DataGoods goods) {
        if (getView() == null) {
            return;
        }
        GiftNumSelectView giftNumSelectView = new GiftNumSelectView(getActivity());
        giftNumSelectView.setChooseNumListener(this);
        giftNumSelectView.setShowCustomNum(goods.getId() > 0L);
        giftNumSelectView.setData(goods);
        giftNumPopup = new PopupWindow(giftNumSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        giftNumPopup.setContentView(giftNumSelectView);
        giftNumPopup.setOutsideTouchable(false);
        giftNumPopup.setFocusable(true);
        int[] position = new int[2];
        giftNumText.getLocationInWindow(position);
        int[] localPosition = new int[2];
        newSendArea.getLocationInWindow(localPosition);
        giftNumPopup.setAnimationStyle(R.style.pop_gift_num_list_animation);
        // x centres the popup on the label relative to the view's centre. y lifts it above the
        // send area plus 5 dp; for a 1000 px view with the area at 850 px that is 150 px plus 5
        // dp.
        giftNumPopup.showAtLocation(giftNumText, Gravity.BOTTOM,
                position[0] + giftNumText.getWidth() / 2 - getView().getWidth() / 2,
                getView().getHeight() - localPosition[1] + DensityUtils.dp2px(getContext(), 5.0F));
    }

    /**
     * A combo number of 0 stands for custom entry and opens the text input; any other number
     * becomes sendNum and is shown.
     */
    @Override
    public void onChooseNum(DataComboInfo comboInfo) {
        if (comboInfo.getNumber() == 0) {
            if (giftNumPopup != null && giftNumPopup.isShowing()) {
                giftNumPopup.dismiss();
            }
            showCustomNumInput();
            return;
        }
        sendNum = comboInfo.getNumber();
        giftNumText.setText(String.valueOf(sendNum));
        if (giftNumPopup != null && giftNumPopup.isShowing()) {
            giftNumPopup.dismiss();
        }
    }

    /**
     * Opens the numeric input for a custom quantity. The watcher caps input at the configured
     * maximum, greys the confirm text for empty or zero input, and clears text that does not
     * parse. The keyboard is requested after 100 ms.
     */
    private void showCustomNumInput() {
        if (getView() == null) {
            return;
        }
        liveSendArea.setVisibility(View.VISIBLE);
        liveCommentEdit.setText("");
        liveCommentEdit.setHint(R.string.gift_num_input_hint);
        liveCommentEdit.setHintTextColor(getResources().getColor(R.color.gray_hint));
        liveCommentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        final int maxNum = ComboConfig.getInstance().getMaxCustomNum();
        if (customNumWatcher != null) {
            liveCommentEdit.removeTextChangedListener(customNumWatcher);
        }
        customNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    liveSendText.setTextColor(getResources().getColor(R.color.gray_hint));
                    return;
                }
                try {
                    int strNumber = Integer.parseInt(s.toString());
                    // Typing above the maximum replaces the text with the maximum; for a maximum
                    // of 9999, "12345" becomes "9999". This re-enters the watcher once, and that
                    // second pass stops at the maximum.
                    if (strNumber > maxNum) {
                        String max = String.valueOf(maxNum);
                        liveCommentEdit.setText(max);
                        liveCommentEdit.setSelection(max.length());
                    }
                    if (strNumber == 0) {
                        liveSendText.setTextColor(getResources().getColor(R.color.gray_hint));
                    } else {
                        liveSendText.setTextColor(getResources().getColor(R.color.color_common_red));
                    }
                } catch (Exception e) {
                    liveCommentEdit.setText("");
                    liveSendText.setTextColor(getResources().getColor(R.color.gray_hint));
                }
            }
        };
        liveCommentEdit.addTextChangedListener(customNumWatcher);
        liveCommentEdit.requestFocus();
        liveCommentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleKeyboard(true);
            }
        }, 100L);
    }

    /**
     * Back to one item and shown on the count label.
     */
    private void resetGiftNum() {
        sendNum = 1;
        giftNumText.setText(String.valueOf(sendNum));
    }

    /**
     * Any configuration change hides the keyboard and closes the panel rather than relaying it
     * out.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggleKeyboard(false);
        dismissAllowingStateLoss();
    }

    /**
     * Shows or hides the keyboard for the custom-number field; does nothing without a context or
     * input service.
     */
    private void toggleKeyboard(boolean isShow) {
        if (getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        if (isShow) {
            inputMethodManager.showSoftInput(liveCommentEdit, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(liveCommentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Shows one intro bubble for the selected goods. Any previous bubble is removed first, and a
     * deselect or missing name or description stops there. While the gashapon container is
     * visible, the bubble goes into the gashapon fragment's container, which is read on first use
     * and then kept.
     */
    public void showGiftIntro(DataGoods goods, boolean isSelect) {
        if (giftIntroParent == null || !isAdded() || goods == null || getActivity() == null) {
            return;
        }

        clearGiftIntros();

        if (!isSelect) {
            return;
        }

        if (TextUtils.isEmpty(goods.getName())
                || TextUtils.isEmpty(goods.getGoodsDesc())) {
            return;
        }
        GiftScrollIntroduceView introduceView = new GiftScrollIntroduceView(getContext());
        if (gashponContainer.getVisibility() == View.VISIBLE) {
            if (gashponIntroParent == null) {
                gashponIntroParent = gashponFragment.getBubbleContainer();
            }
            gashponIntroParent.addView(introduceView);
        } else {
            giftIntroParent.addView(introduceView);
        }
        introduceView.setGiftInfo(goods);
    }

    /**
     * Each container is assumed to hold an intro view as its first child, which is cleared before
     * the container is emptied.
     */
    private void clearGiftIntros() {
        if (giftIntroParent != null) {
            GiftScrollIntroduceView child = (GiftScrollIntroduceView) giftIntroParent.getChildAt(0);
            if (child != null) {
                child.clear();
            }
            giftIntroParent.removeAllViews();
        }
        if (gashponIntroParent != null) {
            GiftScrollIntroduceView child = (GiftScrollIntroduceView) gashponIntroParent.getChildAt(0);
            if (child != null) {
                child.clear();
            }
            gashponIntroParent.removeAllViews();
        }
    }

    /**
     * Back is consumed only while the custom input is visible, and it closes that input; otherwise
     * the dialog handles it.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || liveSendArea.getVisibility() != View.VISIBLE) {
            return false;
        }
        liveSendArea.setVisibility(View.GONE);
        return true;
    }

    /**
     * After a guard pay succeeds: reports timing, shows a toast chosen by the follow state, and
     * reports the join unless the receiver is the user. A sticky GuardJoinedEvent is posted for
     * other screens.
     */
    @Override
    public void onPaySuccess(String orderId, boolean isGoldPay) {
        PerfReporter.getInstance().report(PerfEntry.createPayEntry(Long.valueOf(requestStartTime),
                Long.valueOf(System.currentTimeMillis()), String.valueOf(receiverUid), String.valueOf(4), "200-success"));
        if (isFollowingAnchor) {
            ToastUtils.show(BaseAppProvider.getInstance().getContext().getString(R.string.guardian_group_joined_success_in));
        } else {
            ToastUtils.show(BaseAppProvider.getInstance().getContext().getString(R.string.join_guard_success_follow_success));
        }
        boolean isSelf = receiverUid == ServiceHub.getInstance().getAccountService().getAccountId();
        if (!isSelf) {
            EventBuilder.getInstance().newEvent(getActivity(), "consume", "click_join_guard")
                    .setCurrentPageId(joinGuardPageId).setEventType("1").report();
        }
        EventBus.postSticky(new GuardJoinedEvent(true));
    }

    /**
     * Reports a failed guard pay with its duration.
     */
    @Override
    public void onPayFailure() {
        PerfReporter.getInstance().report(PerfEntry.createPayEntry(Long.valueOf(requestStartTime),
                Long.valueOf(System.currentTimeMillis()), String.valueOf(receiverUid), String.valueOf(4),
                "fail-create-order-failure"));
    }

    /**
     * Closes an open help bubble before the dialog finishes dismissing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Acts on a prop with no specific handler. An online prop with none left opens its guidance
     * link, if any, and closes the panel; with stock it is used. Other props need guidance data
     * and open the empty or the available link by count; non-prop items open the guidance link.
     */
    public void showItemGuidance(FragmentActivity activity, DataBackpackItem item) {
        if (item == null) {
            return;
        }
        DataGoodsGuidanceInfo guidanceInfo = item.getGuidanceInfo();
        if (item.getItemType() == BACKPACK_TAB_PROP) {
            if (item.isOnlineProp()) {
                if (item.getNum() <= 0) {
                    if (guidanceInfo != null) {
                        UrlUtils.openUrl(getActivity(), guidanceInfo.getGuidanceUrl());
                    }
                    dismissAllowingStateLoss();
                } else {
                    useOnlineProp(item);
                }
            } else {
                if (guidanceInfo == null) {
                    return;
                }
                if (item.getNum() <= 0) {
                    UrlUtils.openUrl(getActivity(), guidanceInfo.getGuidanceUrl());
                } else {
                    UrlUtils.openUrl(getActivity(), guidanceInfo.getAvailableGuidanceUrl());
                }
            }
        } else if (guidanceInfo != null) {
            UrlUtils.openUrl(getActivity(), guidanceInfo.getGuidanceUrl());
        }
    }

    /**
     * Uses one online prop and reloads the backpack when the manager asks for a refresh.
     */
    private void useOnlineProp(DataBackpackItem item) {
        BackpackManager.getInstance().useProp(item, 1, 1, getCurrentPageId2(), new BackpackCallback() {

            @Override
            public void onRefresh() {
                if (isAdded() && backpackAdapter != null) {
                    BackpackManager.getInstance().refreshBackpack(0, requestPage, backpackCallback);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Slides the backpack title panel across the screen width in 400 ms and ignores calls while a
     * slide runs. Sliding in shows it at the start and squares the background corner; sliding out
     * hides it at the end and restores a 9 dp corner.
     */
    private void animateBackpackPanel(int visibility) {
        if (panelAnimator != null && panelAnimator.isRunning()) {
            return;
        }
        if (visibility == View.VISIBLE) {
            panelAnimator = ObjectAnimator.ofFloat(backpackTitleRoot, "translationX",
                    new float[]{DensityUtils.getScreenWidth(getContext()), 0.0F});
            panelAnimator.setDuration(400L);
            isBackpackAnimating = false;
            panelAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    backpackTitleRoot.setVisibility(View.VISIBLE);
                    backpackBg.setTopLeftRadius(0);
                }
            });
            panelAnimator.start();
        } else {
            panelAnimator = ObjectAnimator.ofFloat(backpackTitleRoot, "translationX",
                    new float[]{0.0F, DensityUtils.getScreenWidth(getContext())});
            panelAnimator.setDuration(400L);
            panelAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    backpackTitleRoot.setVisibility(View.GONE);
                    backpackBg.setTopLeftRadius(DensityUtils.dp2px(getContext(), 9.0F));
                }
            });
            panelAnimator.start();
        }
    }

    /**
     * Stores the index even when it is out of range, then returns early in that case. The matching
     * page is shown and the others hidden; only a real pager replaces backpackPager and
     * backpackAdapter, so an empty page keeps the previous ones. With the title panel visible the
     * receiver list follows the tab's type tag.
     */
    private void selectBackpackSubTab(int index) {
        selectedBackpackTab = index;
        if (index >= backpackTabGroup.getChildCount()) {
            return;
        }
        RadioButton selectTab = (RadioButton) backpackTabGroup.getChildAt(index);
        if (selectTab != null) {
            backpackTabGroup.check(selectTab.getId());
        }

        for (int i = 0; i < backpackContainer.getChildCount(); i++) {
            if (i == index) {
                if (backpackContainer.getChildAt(i) instanceof BackpackViewPager) {
                    backpackPager = (BackpackViewPager) backpackContainer.getChildAt(i);
                    backpackAdapter = (BackpackPagerAdapter) backpackPager.viewPager.getAdapter();
                }
                backpackContainer.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                backpackContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        if (backpackTitleRoot.getVisibility() == View.VISIBLE) {
            int backpackType = (Integer) selectTab.getTag();
            if (backpackType == -1) {
                // 当前选中的是背包的全部，判断是否展示赠送给谁
                updateSendAreaVisibility();
                refreshBackpackItems();
            } else {
                setReceiverListVisible(backpackType == BACKPACK_TAB_SYSTEM_GOODS);
            }
        }
    }

    /**
     * Reads the current sub-tab's slot; null when the index has no slot yet.
     */
    private DataBackpackItem getSelectedBackpackItem() {
        if (selectedBackpackTab < backpackSelectedItems.size()) {
            return backpackSelectedItems.get(selectedBackpackTab);
        }
        return null;
    }

    /**
     * The notice button shows only on the backpack tab, for a sub-tab other than "all" that has
     * right notes, and not when the item is gashapon or system goods. Showing it hides the
     * gashapon header.
     */
    private void updateBackpackNotice() {
        if (selectedTabId != R.id.rb_backpack_tab_title) {
            noticeButton.setVisibility(View.GONE);
            return;
        }
        if (getSelectedBackpackItem() != null && (getSelectedBackpackItem().getItemType() == BACKPACK_TAB_GASHAPON
                || getSelectedBackpackItem().getItemType() == BACKPACK_TAB_SYSTEM_GOODS)) {
            noticeButton.setVisibility(View.GONE);
            return;
        }
        ArrayList<DataBackpackTitleItem> backpackPageItems = BackpackManager.getInstance().getTitleItems();
        if (backpackPageItems == null || backpackPageItems.isEmpty()) {
            noticeButton.setVisibility(View.GONE);
            return;
        }
        DataBackpackTitleItem titleItem = backpackPageItems.get(selectedBackpackTab);
        if (backpackPageItems.get(selectedBackpackTab).getItemType() == BACKPACK_TAB_ALL) {
            noticeButton.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(titleItem.getRightNotes())) {
            noticeButton.setVisibility(View.GONE);
        } else {
            noticeButton.setVisibility(View.VISIBLE);
            gashponTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears everything written by the superclass, so nothing from this panel is restored from
     * saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    /**
     * A backpack update event reloads the backpack through the shared callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BackpackUpdateEvent event) {
        if (event != null) {
            BackpackManager.getInstance().reloadBackpack(0, requestPage, backpackCallback);
        }
    }

    /**
     * Shows or hides the gashapon container and fragment together; does nothing before the
     * fragment was added.
     */
    public void setGashponVisible(boolean visible) {
        if (childFragmentManager != null) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (visible) {
                gashponContainer.setVisibility(View.VISIBLE);
                transaction.show(gashponFragment).commit();
            } else {
                gashponContainer.setVisibility(View.GONE);
                transaction.hide(gashponFragment).commit();
            }
        }
    }

    /**
     * Noble users see a second balance line with smaller main text; nothing changes when the user
     * has no noble data.
     */
    private void updateBalanceVisibility() {
        if (userInfo != null && userInfo.getUserNobleResp() != null) {
            if (userInfo.isNobleUser()) {
                nobleBalanceText.setVisibility(View.VISIBLE);
                balanceText.setTextSize(13.0F);
            } else {
                nobleBalanceText.setVisibility(View.GONE);
                balanceText.setTextSize(15.0F);
            }
        }
    }

    /**
     * Decides between the normal send area and the noble buy area. It starts with the send area
     * and only acts for the noble tab, the gashapon tab or -1, the backpack "all" sub-tab. A
     * required level comes from the selection and is matched against the user type and noble data;
     * for example user type 0, goods needing level 3 and an open-flag-3 noble of level 2 give
     * upgrade.
     */
    private void updateNobleArea(int currentTabIndex) {
        AppLog.info(TAG, "hideOrShowNobleArea currentTabIndex : " + currentTabIndex);
        nobleBuyArea.setVisibility(View.GONE);
        nobleNormalArea.setVisibility(View.VISIBLE);
        if (currentTabIndex != TYPE_NOBLE
                && currentTabIndex != TYPE_GASHPON
                && currentTabIndex != -1) {
            return;
        }
        if (userInfo == null) {
            AppLog.info(TAG, "hideOrShowNobleArea userInfo == null , return");
            return;
        }
        int userType = userInfo.getNewUserType();
        DataNoble userNoble = userInfo.getUserNobleResp();
        // With nothing selected, only the noble tab for a user who has not paid changes mode:
        // renew for an open-flag-3 noble, otherwise default open.
        if (selectedGoods == null) {
            if (currentTabIndex == TYPE_NOBLE && !userInfo.isPayedUser()) {
                if (userNoble != null && userNoble.getOpenFlag() == 3) {
                    nobleId = userNoble.getNobleId();
                    setNobleOpenMode(NOBLE_RENEW, currentTabIndex);
                } else {
                    nobleId = -2L;
                    setNobleOpenMode(0, currentTabIndex);
                }
            }
            AppLog.info(TAG, "hideOrShowNobleArea no selected , userType : " + userType + " , return");
            return;
        }
        int level;
        // Type 27 needs level 0, type 97 takes its level from the noble goods data, and gashapon
        // goods on the gashapon tab use gacha type 1 for level 0 or type 2 for the noble level.
        // Anything else is -1.
        if (selectedGoods.getTypeId() == 27) {
            level = 0;
        } else if (selectedGoods.getTypeId() == 97) {
            DataNobleGoodsResp nobleGoodsResp = selectedGoods.getNobleGoodsResp();
            level = nobleGoodsResp != null ? nobleGoodsResp.getLevel() : -1;
        } else if (currentTabIndex == TYPE_GASHPON && selectedGoods instanceof DataGashponGiftItem) {
            if (gashponSelectedGoods != null) {
                // 当前选中的礼物和当前tab可能不一致，以当前tab优先
                selectedGoods = gashponSelectedGoods;
                DataNobleGoodsResp nobleGoodsResp;
                if (((DataBackpackItem) selectedGoods).getGachaType() == 1) {
                    level = 0;
                } else if (((DataBackpackItem) selectedGoods).getGachaType() == 2
                        && (nobleGoodsResp = selectedGoods.getNobleGoodsResp()) != null) {
                    level = nobleGoodsResp.getLevel();
                } else {
                    level = -1;
                }
            } else {
                level = -1;
            }
        } else {
            level = -1;
        }
        int requiredLevel = 0;
        // For the "all" sub-tab the selection must be a backpack item: gacha type 1 needs level 0,
        // type 2 its noble level, and any other type leaves the send area as it is.
        if (currentTabIndex == -1) {
            DataBackpackItem item = (DataBackpackItem) selectedGoods;
            if (item.getGachaType() != 1) {
                if (item.getGachaType() != 2) {
                    return;
                }
                DataNobleGoodsResp nobleGoodsResp = selectedGoods.getNobleGoodsResp();
                requiredLevel = nobleGoodsResp != null ? nobleGoodsResp.getLevel() : level;
            }
        } else {
            requiredLevel = level;
        }
        switch (userType) {
            case 0:
                // User type 0: an open-flag-3 noble renews or upgrades by level; otherwise a level
                // above 0 opens noble and level 0 selects mode 4.
                if (requiredLevel >= 0) {
                    if (userNoble != null && userNoble.getOpenFlag() == 3) {
                        if (userNoble.getLevel() >= requiredLevel) {
                            setNobleOpenMode(NOBLE_RENEW, currentTabIndex);
                        } else {
                            setNobleOpenMode(NOBLE_UPDATE, currentTabIndex);
                        }
                    } else if (requiredLevel > 0) {
                        setNobleOpenMode(NOBLE_OPEN, currentTabIndex);
                    } else if (requiredLevel == 0) {
                        setNobleOpenMode(4, currentTabIndex);
                    }
                }
                break;
            case 1:
                // User type 1 reacts only to levels above 0, renewing, upgrading or opening.
                if (requiredLevel > 0) {
                    if (userNoble != null && userNoble.getOpenFlag() == 3) {
                        if (userNoble.getLevel() >= requiredLevel) {
                            setNobleOpenMode(NOBLE_RENEW, currentTabIndex);
                        } else {
                            setNobleOpenMode(NOBLE_UPDATE, currentTabIndex);
                        }
                    } else {
                        setNobleOpenMode(NOBLE_OPEN, currentTabIndex);
                    }
                }
                break;
            case 2:
                // User type 2 only upgrades, when the required level is above its own noble level.
                if (userNoble != null && requiredLevel > 0 && requiredLevel > userNoble.getLevel()) {
                    setNobleOpenMode(NOBLE_UPDATE, currentTabIndex);
                }
                break;
            default:
                break;
        }
        AppLog.info(TAG, "hideOrShowNobleArea complete , userType : " + userType);
    }

    /**
     * Applies a noble mode: sets nobleId, the button text and, for the noble or gashapon tab or
     * -1, the info text. It then shows the buy area in place of the send area, even when the
     * mode's data was missing.
     */
    private void setNobleOpenMode(int openNobleMode, int tabCurrentIndex) {
        AppLog.info(TAG, "setNobleOpenMode openNobleMode : " + openNobleMode + ",from : " + tabCurrentIndex);
        this.nobleOpenMode = openNobleMode;
        switch (openNobleMode) {
            case 0:
                nobleId = -2L;
                buyNobleButton.setText(getString(R.string.live_open_noble));
                if (tabCurrentIndex == TYPE_NOBLE) {
                    nobleInfoText.setText(getString(R.string.live_gift_open_noble_default_text));
                }
                break;
            case NOBLE_OPEN:
                if (selectedGoods != null) {
                    DataNobleGoodsResp nobleGoodsResp = selectedGoods.getNobleGoodsResp();
                    if (nobleGoodsResp != null) {
                        nobleId = nobleGoodsResp.getNobleId();
                        nobleName = nobleGoodsResp.getName();
                        buyNobleButton.setText(getString(R.string.live_open_noble));
                        if (tabCurrentIndex == TYPE_NOBLE) {
                            nobleInfoText.setText(StringResUtil.formatString(R.string.live_gift_open_noble_text,
                                    new Object[]{nobleName}));
                        } else if (tabCurrentIndex == TYPE_GASHPON || tabCurrentIndex == -1) {
                            nobleInfoText.setText(StringResUtil.formatString(R.string.live_gashapon_open_noble_text,
                                    new Object[]{nobleName}));
                        }
                    }
                }
                break;
            case NOBLE_UPDATE:
                if (selectedGoods != null) {
                    DataNobleGoodsResp nobleGoodsResp = selectedGoods.getNobleGoodsResp();
                    if (nobleGoodsResp != null) {
                        nobleId = nobleGoodsResp.getNobleId();
                        nobleName = nobleGoodsResp.getName();
                        buyNobleButton.setText(getString(R.string.live_upgrade_noble));
                        if (tabCurrentIndex == TYPE_NOBLE) {
                            nobleInfoText.setText(StringResUtil.formatString(R.string.live_gift_open_noble_text,
                                    new Object[]{nobleName}));
                        } else if (tabCurrentIndex == TYPE_GASHPON || tabCurrentIndex == -1) {
                            nobleInfoText.setText(StringResUtil.formatString(R.string.live_gashapon_open_noble_text,
                                    new Object[]{nobleName}));
                        }
                    }
                }
                break;
            case NOBLE_RENEW:
                if (userInfo != null) {
                    DataNoble userNobleResp = userInfo.getUserNobleResp();
                    if (userNobleResp != null) {
                        nobleId = userNobleResp.getNobleId();
                        nobleName = userNobleResp.getName();
                        buyNobleButton.setText(getString(R.string.live_renew_noble));
                        if (tabCurrentIndex == TYPE_NOBLE) {
                            nobleInfoText.setText(StringResUtil.formatString(R.string.live_gift_renew_noble_text,
                                    new Object[]{nobleName}));
                        } else if (tabCurrentIndex == TYPE_GASHPON || tabCurrentIndex == -1) {
                            nobleInfoText.setText(StringResUtil.formatString(R.string.live_gashapon_renew_noble_text,
                                    new Object[]{nobleName}));
                        }
                    }
                }
                break;
            case 4:
                nobleId = -1L;
                buyNobleButton.setText(getString(R.string.live_open_vip));
                if (tabCurrentIndex == TYPE_NOBLE) {
                    nobleInfoText.setText(getString(R.string.live_gift_open_vip_text));
                } else if (tabCurrentIndex == TYPE_GASHPON || tabCurrentIndex == -1) {
                    nobleInfoText.setText(getString(R.string.live_gashapon_open_vip_text));
                }
                break;
            default:
                break;
        }
        nobleBuyArea.setVisibility(View.VISIBLE);
        nobleNormalArea.setVisibility(View.GONE);
    }

    /**
     * Sub-tab actions send the index as "subPosition", and other actions as "position".
     */
    private void reportTabAnalytics(String action, int position) {
        String uxaPageId;
        String sourceId;
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourceId = ((UxaPageProvider) getContext()).getSourcePageId();
        } else {
            uxaPageId = "";
            sourceId = "";
        }
        HashMap<String, String> reportBody = new HashMap<>(3);
        reportBody.put("living_room", String.valueOf(roomId));
        reportBody.put("fromType", String.valueOf(fromType));
        if (!"giftPanel_subTab_show".equals(action) && !"giftPanel_subTab_click".equals(action)) {
            reportBody.put("position", String.valueOf(position));
        } else {
            reportBody.put("subPosition", String.valueOf(position));
        }
        AnalyticsHelper.reportEvent(getActivity(), "consume", action, "1", reportBody, uxaPageId, sourceId);
    }

    /**
     * Reports a draw card tap; the sub-tab position is added only on the backpack tab.
     */
    private void reportLuckCardClick(long propId, int isClickGrey) {
        String uxaPageId;
        String sourceId;
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourceId = ((UxaPageProvider) getContext()).getSourcePageId();
        } else {
            uxaPageId = "";
            sourceId = "";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("living_room", String.valueOf(roomId));
        map.put("goodId", String.valueOf(propId));
        map.put("fromType", String.valueOf(fromType));
        map.put("position", String.valueOf(currentTabPosition));
        if (selectedTabId == R.id.rb_backpack_tab_title) {
            map.put("subPosition", String.valueOf(currentSubTabPosition));
        }
        map.put("isclickGrey", String.valueOf(isClickGrey));
        AnalyticsHelper.reportEvent(getActivity(), "consume", "luckcardGoods_click", "1", map, uxaPageId, sourceId);
    }

    /**
     * The last argument tells the host whether the card came from the backpack tab.
     */
    private void notifyDrawCardClick(long roomId, long itemId, double price) {
        if (onGiftClickSendListener != null) {
            onGiftClickSendListener.onDrawCardClickSuccess(roomId, itemId, price, fromType, currentTabPosition, currentSubTabPosition,
                    selectedTabId == R.id.rb_backpack_tab_title);
        }
    }

    // 亲密卡
    private boolean isIntimacyType(int subItemType) {
        // Sub type 17 is the intimacy card; it goes through the fans group check before use.
        return subItemType == 17;
    }

    // 推荐卡
    private boolean isRecommendType(int subItemType) {
        // Sub type 16 is the recommend card, usable only in a room with status 4.
        return subItemType == 16;
    }

    // PK道具卡
    private boolean isPkPropType(int subItemType) {
        // Seven sub types, 9 through 15, count as PK props; only type 15 posts a sticky
        // PkPropEvent on success.
        switch (subItemType) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    /**
     * Host callbacks: red packet handling, and the current PK id, where 0 means none.
     */
    public interface GiftActionListener {
        void clickRedPacketGift(long roomId);

        long getCurrentPKId();

        void showUserCard(long uid, String source);
    }
}
