/*
 * Shows the page a viewer sees before joining a fans group: a ranking header, a grid of group
 * privileges, a join pay bar, and optional gift card and seal entry cards. Either factory method
 * packs data into arguments. onCreateViewExecute reads them, builds the views and calls
 * setUpFansGroupData, which fills the grid and asks the presenter for the join price. The
 * presenter answers through the view callbacks such as showRankingPayBean, showLoadError,
 * showGuardGiftReceive and setRefreshing. A join tap checks the account, loads the balance, and
 * then either creates an order or opens a recharge dialog. setPanelListener should run before the
 * view is created, because the seal card and ranking header are given the listener value held at
 * that moment.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.event.JoinFansGroupStateChangedEvent;
import com.solrino.room.guard.adapter.GroupPrivilegeAdapter;
import com.solrino.room.guard.gift.GuardGiftCallback;
import com.solrino.room.guard.gift.GuardGiftReceiveDialogFragment;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.network.data.DataGuardGiftReceiveResp;
import com.solrino.room.network.data.DataGuardianGiftList;
import com.solrino.room.network.data.DataGuardianGiftVO;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;
import com.solrino.room.view.RoomGuardRankingPayView;
import com.solrino.room.view.RoomGuardRankingTopView;

import account.ServiceHub;
import account.UserSession;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import skin.support.SkinCompat;
import uxa.UxaPageProvider;
import decoration.GridSpaceDecoration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MVP fragment whose presenter is a GuardianOrderPresenter; this fragment acts as that presenter's
 * view and as the click listener for the privilege details button.
 */
public class GuardianGroupBeforeFragment extends BaseMVPFragment<GuardianOrderPresenter>
        implements GuardianGiftReceiveView, View.OnClickListener {
    public static final String TAG = GuardianGroupBeforeFragment.class.getSimpleName();
    /**
     * These public keys name the argument entries written by the two factory methods and read back
     * in readArguments.
     */
    public final static String LIVE_ROOM_INFO_KEY = "dataLiveRoomInfo";
    public final static String FANS_GROUP_INFO_KEY = "dataFansGroupInfo";
    public final static String GUARDIAN_SEAL_KEY = "dataMelbeNixResp";
    public final static String GIFT_CARD_KEY = "dataGuardianGiftCardResp";
    public final static String FROM_PAGE_TYPE_KEY = "fromPageType";
    /**
     * ANCHOR_ID_KEY is used both as an argument key and as the query parameter name appended to
     * the privilege detail URL in onClick.
     */
    private static final String ANCHOR_ID_KEY = "anchorId";
    private static final String ROOM_ID_KEY = "room_id";
    private static final String UID_KEY = "uid";
    private Context context;
    private RoomGuardRankingTopView rankingTopView;
    private TextView titleView;
    private TextView privilegesDetailsView;
    private RecyclerView privilegeRecyclerView;
    private RoomGuardRankingPayView rankingPayView;
    private NestedScrollView scrollView;
    private ViewStub emptyViewStub;
    private View emptyView;
    private MelbeNixEntryCardView sealEntryCardView;
    private GuardGiftCardView giftCardView;
    private ViewStub giftCardViewStub;
    /**
     * Values 1 and 2 mean the page sits in the fans panel (see isFromFansPanel), and 0 gives the
     * page id "profile_guard_group"; a missing argument reads as 1.
     */
    private int fromPageType;
    private DataFansGroupResp fansGroupResp;
    private DataLiveRoomInfo liveRoomInfo;
    private DataGuardRankingPayBean payBean;
    /**
     * Taken from the group response in readArguments and overwritten again in setUpFansGroupData;
     * it is the group id sent with the join price request and the order request.
     */
    private long fansGroupId;
    /**
     * roomId and anchorId come from liveRoomInfo when it was passed, otherwise from the plain long
     * arguments; they stay 0 when neither is present.
     */
    private long roomId;
    private long anchorId;
    /**
     * Can be null; every direct call checks for null, but initData and bindListeners hand the
     * current value to child views unchecked.
     */
    private GuardianPanelCallback panelListener;
    private int largeSpacing;
    private int smallSpacing;
    private GroupPrivilegeAdapter privilegeAdapter;
    private GridLayoutManager twoColumnLayoutManager;
    private GridLayoutManager threeColumnLayoutManager;
    private GridSpaceDecoration twoColumnDecoration;
    private GridSpaceDecoration threeColumnDecoration;
    private int fromBuriedType;
    private DataGuardSealActivity sealActivity;
    private DataGuardianGiftVO giftCardVO;

    /**
     * Set in readArguments from the same page types as isFromFansPanel; it picks which ViewStub
     * the gift card is inflated from.
     */
    private boolean isPanelStyle = false;
    private static final int LARGE_COLUMN_COUNT = 3;
    private static final int SMALL_COLUMN_COUNT = 2;

    /**
     * A single callback kept in a field so every receive dialog forwards its confirmed URL to the
     * panel listener the same way.
     */
    private final GuardGiftReceiveDialogFragment.ConfirmListener giftReceiveCallback =
            new GuardGiftReceiveDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm(@Nullable String url) {
                    if (panelListener != null) {
                        panelListener.guardGiftToUrl(url);
                    }
                }
            };

    /**
     * Runs once, right after the gift card is inflated in bindGiftCard, so the card's jump, remind
     * and receive clicks are wired only while a card exists.
     */
    private void registerGiftCardCallback() {
        if (giftCardView == null) {
            return;
        }
        giftCardView.setOnCallback(new GuardGiftCallback() {
            @Override
            public void onJumpUrl(@Nullable String url) {
                if (panelListener != null) {
                    panelListener.guardGiftToUrl(url);
                }
            }

            @Override
            public void onRemindClick(int position, @Nullable Long stageId, @Nullable DataGuardianGiftList item) {
                // The presenter reports success through onGuardGiftRemindSet, which shows a toast
                // and switches the card's prompt status on.
                getPresenter().setGiftRemind(anchorId);
            }

            @Override
            public void onReceiveItemClick(int position, @Nullable Long stageId, @Nullable DataGuardianGiftList item) {
                if (item == null) {
                    return;
                }
                AppLogger.common(TAG, "onReceiveItemClick position:" + position + ", stageId:" + stageId + ", item:" +
                        item);
                // On the overseas GP channel, receive taps are logged and then ignored.
                if (CollectModule.getInstance().isOverseasGPChannel()) {
                    return;
                }
                // A gift already received opens its link. Otherwise a receive request is sent only
                // when a stage id is known, and the presenter replies to showGuardGiftReceive with
                // the same position.
                if (item.isAlreadyReceive()) {
                    if (panelListener != null) {
                        panelListener.guardGiftToUrl(item.getQigumiLink());
                    }
                } else {
                    if (stageId != null) {
                        getPresenter().receiveGuardianGift(position, roomId, anchorId, stageId, item.getGearId());
                    }
                }
            }
        });
    }

    /**
     * Used when no live room info is available: room and anchor ids are stored as longs, and
     * readArguments falls back to those keys because LIVE_ROOM_INFO_KEY is absent.
     */
    public static GuardianGroupBeforeFragment newInstanceWithRoomId(Context context, long anchorId, long roomId,
                                                                    DataFansGroupResp dataFansGroupInfo,
                                                                    DataGuardSealActivity guardSealResp,
                                                                    int fromPageType, int fromBuriedType,
                                                                    DataGuardianGiftVO guardianGiftCardResp) {
        GuardianGroupBeforeFragment fragment = new GuardianGroupBeforeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FANS_GROUP_INFO_KEY, dataFansGroupInfo);
        bundle.putSerializable(GUARDIAN_SEAL_KEY, guardSealResp);
        bundle.putSerializable(GIFT_CARD_KEY, guardianGiftCardResp);
        bundle.putLong(ANCHOR_ID_KEY, anchorId);
        bundle.putLong(ROOM_ID_KEY, roomId);
        bundle.putInt(FROM_PAGE_TYPE_KEY, fromPageType);
        bundle.putInt("fromBuriedType", fromBuriedType);
        // The source page id is stored only when the context can supply one.
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the whole live room info, which readArguments prefers over the long id keys when
     * deriving roomId and anchorId.
     */
    public static GuardianGroupBeforeFragment newInstanceWithRoomInfo(Context context, DataLiveRoomInfo liveRoomInfo,
                                                                      DataFansGroupResp dataFansGroupInfo,
                                                                      DataGuardSealActivity guardSealResp,
                                                                      int fromPageType,
                                                                      int fromBuriedType,
                                                                      DataGuardianGiftVO guardianGiftCardResp) {
        GuardianGroupBeforeFragment fragment = new GuardianGroupBeforeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FANS_GROUP_INFO_KEY, dataFansGroupInfo);
        bundle.putSerializable(LIVE_ROOM_INFO_KEY, liveRoomInfo);
        bundle.putSerializable(GUARDIAN_SEAL_KEY, guardSealResp);
        bundle.putSerializable(GIFT_CARD_KEY, guardianGiftCardResp);
        bundle.putInt(FROM_PAGE_TYPE_KEY, fromPageType);
        bundle.putInt("fromBuriedType", fromBuriedType);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Places the seal card directly below the gift card by setting its top constraint. This needs
     * both views to exist and the seal card to sit in a ConstraintLayout; otherwise nothing
     * changes.
     */
    private void bindSealCardToGiftCard() {
        if (sealEntryCardView == null || giftCardView == null) {
            return;
        }
        ViewGroup.LayoutParams sealParams = sealEntryCardView.getLayoutParams();
        if (sealParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams sealLayoutParams = (ConstraintLayout.LayoutParams) sealParams;
            sealLayoutParams.topToBottom = giftCardView.getId();
        }
    }

    private boolean isFromFansPanel() {
        return fromPageType == 1
                || fromPageType == 2;
    }

    @Override
    protected GuardianOrderPresenter createPresenter() {
        return new GuardianOrderPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Arguments must be read before initView, because isPanelStyle chooses the gift card stub.
     * initData must follow initView, because it writes to the views found there.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        readArguments();
        View rootView = inflater.inflate(R.layout.live_fragment_guard_group_before, container, false);
        initView(rootView);
        initData();
        bindListeners();
        return rootView;
    }

    /**
     * Sends a page-show event on every resume, tagged with the entry type read from the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> mapEvent = new HashMap<>(4);
        mapEvent.put("joinType", "0");
        mapEvent.put("fromType", String.valueOf(fromBuriedType));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "guard_group_show")
                .setType("3").setExtras(mapEvent).report();
    }

    /**
     * The presenter's guard tips are reported as join error type "3", with the external data as
     * the error message.
     */
    @Override
    public void showGuardTips(String mExternalData) {
        reportJoinResult("3", mExternalData);
    }

    /**
     * Lets the host start a join from outside, by delegating to the pay view's trigger.
     */
    public void releasePayView() {
        if (rankingPayView != null) {
            rankingPayView.triggerJoin();
        }
    }

    /**
     * The page starts in the error state, with content and pay bar hidden and the empty view
     * shown, until showLoadError(false) is received.
     */
    private void initView(View rootView) {
        rankingTopView = rootView.findViewById(R.id.roomGuardRankingTopView);
        titleView = rootView.findViewById(R.id.title);
        privilegesDetailsView = rootView.findViewById(R.id.tv_privileges_details);
        privilegeRecyclerView = rootView.findViewById(R.id.guard_group_privilege);
        rankingPayView = rootView.findViewById(R.id.roomGuardRankingPayView);
        scrollView = rootView.findViewById(R.id.sl_guard_group);
        emptyViewStub = rootView.findViewById(R.id.empty_view_for_all);
        sealEntryCardView = rootView.findViewById(R.id.seal_entry_card_view);
        if (isPanelStyle){
            giftCardViewStub = rootView.findViewById(R.id.vs_guard_gift_card_panel);
        }else {
            giftCardViewStub = rootView.findViewById(R.id.vs_guard_gift_card);
        }
        showLoadError(true);
    }

    /**
     * Spacings are 25dp and 15dp converted to pixels. Both grid configurations are built up front
     * so setUpFansGroupData can switch between them on repeated calls without allocating new ones.
     */
    private void initData() {
        largeSpacing = DensityUtils.dip2px(context, 25);
        smallSpacing = DensityUtils.dip2px(context, 15);
        twoColumnLayoutManager = new GridLayoutManager(context, SMALL_COLUMN_COUNT);
        threeColumnLayoutManager = new GridLayoutManager(context, LARGE_COLUMN_COUNT);
        twoColumnDecoration = new GridSpaceDecoration(SMALL_COLUMN_COUNT, smallSpacing, largeSpacing, false);
        threeColumnDecoration = new GridSpaceDecoration(LARGE_COLUMN_COUNT, smallSpacing, largeSpacing, false);

        // Uses the argument data; when the group response is null this only shows the error state
        // and returns.
        setUpFansGroupData(fansGroupResp, giftCardVO);

        // Fans panel pages use fixed light text colors, while other pages go through the skin
        // library so colors follow the active skin.
        if (isFromFansPanel()) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
            privilegesDetailsView.setTextColor(ContextCompat.getColor(context, R.color.color_989A9B));
            privilegesDetailsView.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_0dffffff_c100_st1_666666));
        } else {
            SkinCompat.setTextColor(titleView, R.color.color_text);
            SkinCompat.setTextColor(privilegesDetailsView, R.color.color_text);
            SkinCompat.setBackground(privilegesDetailsView, R.drawable.rect_0dffffff_c100_st1_99c7c7c7);
        }
        // The seal card is filled only when group data exists and the seal activity has a
        // non-empty URL.
        if (fansGroupResp != null && sealActivity != null && !TextUtils.isEmpty(sealActivity.getUrl())) {
            sealEntryCardView.setListener(panelListener);
            sealEntryCardView.setData(fansGroupResp.getUserResp(), sealActivity);
        }
    }

    private void bindListeners() {
        privilegesDetailsView.setOnClickListener(this);
        // The pay view calls back with the price of the selected join option, and the whole join
        // check runs from here.
        rankingPayView.setOnCreateOrderListener(new RoomGuardRankingPayView.OnCreateOrderListener() {
            @Override
            public void onCreateOrder(final long price) {
                // Zero ids are left out of the click event rather than sent as "0".
                Map<String, String> mapClick = new HashMap<>(2);
                if (anchorId != 0) {
                    mapClick.put("user", String.valueOf(anchorId));
                }
                if (roomId != 0) {
                    mapClick.put("living_room", String.valueOf(roomId));
                }

                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "relation",
                        "his_guard_group_click_join").setType("1")
                        .setExtras(mapClick).report();

                UserSession userSession = ServiceHub.getInstance().getAccountService();
                // Minor accounts get a toast and a join report of type "1", and no balance is
                // loaded.
                if (userSession != null && userSession.checkIsMinor()) {
                    ToastUtils.postResource(com.solrino.giftmodule.R.string.underage_ban_consumption);
                    reportJoinResult("1", null);
                    return;
                }
                // Without pay data or with an empty goods list, the tap is only logged and no join
                // result is reported.
                if (payBean == null || payBean.getGoodsList() == null || payBean.getGoodsList().size() <= 0) {
                    AppLogger.liveInfo(TAG, "mDataGuardRankingPayBean is null");
                } else {
                    // The balance is fetched asynchronously, so the decision below runs later in
                    // the presenter callback.
                    getPresenter().loadUserBalance(new GuardianOrderPresenter.BalanceCallback() {
                        @Override
                        public void onError(Throwable error) {
                            String errorMsg = "unknown";
                            if (error != null) {
                                errorMsg = error.getMessage();
                            }
                            // A failed balance load is reported as join error type "4", with the
                            // exception message or "unknown".
                            reportJoinResult("4", errorMsg);

                        }

                        @Override
                        public void onBalance(DataBalance balance) {
                            // A null balance is logged and stops the flow with no report.
                            if (balance == null) {
                                AppLogger.common(TAG, "queryUserBalance error , dataBalance is null");
                                return;
                            }
                            // Negative balances are clamped to 0 so they cannot reduce the total.
                            long gold = balance.getGold();
                            if (gold < 0) {
                                gold = 0;
                            }
                            // 贵族的贵族币计算
                            boolean nobleGoldFreeze =
                                    ServiceHub.getInstance().getAccountService().isNobleGoldFreeze();
                            // Noble gold counts only for noble users whose noble gold is not
                            // frozen; with no account it stays 0. For example, with gold 80, noble
                            // gold 50 and price 120, the total is 130, so an order is created. If
                            // frozen, the total is 80, so the recharge dialog opens and type "2"
                            // is reported.
                            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                            long nobleGold = 0;
                            if (dataLogin != null) {
                                if (dataLogin.isNobleUser() && !nobleGoldFreeze) {
                                    nobleGold = balance.getNobleGold();
                                    if (nobleGold < 0) {
                                        nobleGold = 0;
                                    }
                                } else {
                                    nobleGold = 0;
                                }
                            }
                            long allBeanCount = gold + nobleGold;

                            if (allBeanCount >= price) {
                                // The order always uses the first goods entry, whatever the list
                                // holds.
                                getPresenter().createGuardianOrder(
                                        fansGroupId, anchorId, roomId, payBean.getGoodsList().get(0));
                            } else {
                                // The recharge dialog receives the missing price context, the code
                                // "109", and 1 for fans panel pages or 0 otherwise. Its confirm
                                // button sends its own analytics event.
                                RoomDialogs.showRechargeDialog(context, price,
                                        "109", isFromFansPanel() ? 1 : 0,
                                        new CommonUseDialog.OnConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick(View view) {
                                                Map<String, String> mapClick = new HashMap<>(4);
                                                mapClick.put("fromType",
                                                        String.valueOf(1));
                                                AnalyticsManager
                                                        .getInstance().createEventBuilderForPage(
                                                        context,
                                                        "default",
                                                        "fans_group_fans_panel_join_charge").
                                                        setType("1")
                                                        .setExtras(mapClick).report();
                                            }
                                        });
                                reportJoinResult("2", null);
                            }

                            // This event is sent on both the enough and not-enough branches,
                            // flagging 1 or 0.
                            Map<String, String> mapEvent = new HashMap<>(2);
                            mapEvent.put("fans_group_fans_panel_join_has_enough_bean",
                                    String.valueOf(allBeanCount >= price ? 1 : 0));
                            AnalyticsManager.getInstance()
                                    .createEventBuilderForPage(getContext(), "default",
                                            "fans_group_fans_panel_join")
                                    .setType("1")
                                    .setExtras(mapEvent)
                                    .report();
                        }
                    });

                }

            }
        });

        // The ranking header receives the panel listener held at this moment, and later calls to
        // setPanelListener do not reach it.
        rankingTopView.setGuardianGroupCallback(panelListener);
    }

    /**
     * With no arguments every field keeps its default. Serializable entries of an unexpected type
     * leave sealActivity and giftCardVO null instead of failing a cast.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPageType = bundle.getInt(FROM_PAGE_TYPE_KEY, 1);
            isPanelStyle = fromPageType == 2 ||
                    fromPageType == 1;
            fromBuriedType = bundle.getInt("fromBuriedType", 0);
            fansGroupResp = (DataFansGroupResp) bundle.getSerializable(FANS_GROUP_INFO_KEY);
            liveRoomInfo = (DataLiveRoomInfo) bundle.getSerializable(LIVE_ROOM_INFO_KEY);
            Serializable guardSealSerializable = bundle.getSerializable(GUARDIAN_SEAL_KEY);
            if (guardSealSerializable instanceof DataGuardSealActivity) {
                sealActivity = (DataGuardSealActivity) guardSealSerializable;
            }
            if (fansGroupResp != null) {
                fansGroupId = fansGroupResp.getId();
            }
            // The live room info wins when present; the separate long ids are read only without
            // it.
            if (liveRoomInfo != null) {
                roomId = liveRoomInfo.getRoomId();
                anchorId = liveRoomInfo.getUid();
            } else {
                roomId = bundle.getLong(ROOM_ID_KEY, 0);
                anchorId = bundle.getLong(ANCHOR_ID_KEY, 0);
            }
            Serializable giftCardSerializable = bundle.getSerializable(GIFT_CARD_KEY);
            if (giftCardSerializable instanceof DataGuardianGiftVO) {
                giftCardVO = (DataGuardianGiftVO) giftCardSerializable;
            }
        }
    }

    /**
     * A null gift VO clears an existing card and stops. Otherwise the stub is inflated the first
     * time only: the stub field is nulled because a ViewStub can be inflated once, and the seal
     * constraint and callbacks are attached once at that point.
     */
    private void bindGiftCard() {
        if (giftCardVO == null) {
            if (giftCardView != null) {
                giftCardView.bindGiftCard(null);
            }
            return;
        }
        if (giftCardViewStub != null && giftCardView == null) {
            View stubView = giftCardViewStub.inflate();
            giftCardViewStub = null;
            if (stubView instanceof GuardGiftCardView) {
                giftCardView = (GuardGiftCardView) stubView;
                // 关联到礼物卡片视图
                bindSealCardToGiftCard();
                registerGiftCardCallback();
            }
        }
        if (giftCardView != null) {
            // The card is rebound on every call, so repeated setUpFansGroupData calls refresh it
            // with the latest VO and anchor id.
            giftCardView.bindGiftCard(giftCardVO, anchorId);
        }
    }

    /**
     * The item at the position is marked selected before the checks, so it stays selected even
     * when no dialog can be shown. The dialog needs the item, the response and a fragment manager.
     */
    @Override
    public void showGuardGiftReceive(int position, long goodsId, Long stageId, DataGuardGiftReceiveResp data) {
        if (giftCardView == null) {
            return;
        }
        giftCardView.setItemSelected(position, true);
        DataGuardianGiftList item = giftCardView.getGiftAt(position);
        if (item == null || data == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            GuardGiftReceiveDialogFragment dialogFragment = GuardGiftReceiveDialogFragment
                    .newInstance(data.getJumpUrl(), data.getCopywriting(), item, goodsId, stageId);
            dialogFragment.setConfirmListener(giftReceiveCallback);
            dialogFragment.show(fragmentManager);
        }
    }

    @Override
    public void onGuardGiftRemindSet() {
        showToast(R.string.live_guard_gift_card_remind_success);
        if (giftCardView != null) {
            giftCardView.setPromptStatus(true);
        }
    }

    /**
     * After a join result, the panel gets the goods response and a sticky event is posted, so
     * subscribers that register later still see the state change. A refresh is reported as
     * backType "2", otherwise "0".
     */
    @Override
    public void setRefreshing(boolean isRefresh) {
        if (panelListener != null && payBean != null && payBean.getGoodsResp() != null) {
            panelListener.updatePanelData(payBean.getGoodsResp(), "");
        }
        //通知粉丝团加入状态变化
        EventBusHelper.postSticky(new JoinFansGroupStateChangedEvent());
        String backType = isRefresh ? "2" : "0";
        Map<String, String> mapEvent = new HashMap<>(5);
        mapEvent.put("backType", backType);
        mapEvent.put("fromType", String.valueOf(fromBuriedType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "pay_gold",
                        "join_guard_group")
                .setType("8")
                .setExtras(mapEvent)
                .report();
    }

    /**
     * 设置粉丝团详情数据
     */
    public void setUpFansGroupData(DataFansGroupResp dataFansGroupInfo, DataGuardianGiftVO guardianGiftCardResp) {
        if (dataFansGroupInfo == null) {
            showLoadError(true);
            return;
        }
        fansGroupResp = dataFansGroupInfo;
        giftCardVO = guardianGiftCardResp;
        List privilegeItems = dataFansGroupInfo.getPrivilegeList();
        // context is set only in onCreateViewExecute, so a call before the view exists skips the
        // grid. An empty privilege list leaves the previous grid unchanged.
        if (context != null && privilegeItems != null && privilegeItems.size() > 0) {
            // The adapter's dark styling is decided once, when it is first created, from dark mode
            // or the fans panel page type.
            if (privilegeAdapter == null) {
                privilegeAdapter = new GroupPrivilegeAdapter(context,
                        DarkModeManager.SingletonHolder.getInstance().isDarkAppColorMode() || isFromFansPanel());
                privilegeRecyclerView.setAdapter(privilegeAdapter);
            }
            // More than two privileges use three columns, and one or two use two columns. Removing
            // both decorations before adding one keeps repeated calls from stacking spacing.
            if (privilegeItems.size() > 2) {
                privilegeRecyclerView.setLayoutManager(threeColumnLayoutManager);
                privilegeRecyclerView.removeItemDecoration(twoColumnDecoration);
                privilegeRecyclerView.removeItemDecoration(threeColumnDecoration);
                privilegeRecyclerView.addItemDecoration(threeColumnDecoration);
            } else {
                privilegeRecyclerView.setLayoutManager(twoColumnLayoutManager);
                privilegeRecyclerView.removeItemDecoration(threeColumnDecoration);
                privilegeRecyclerView.removeItemDecoration(twoColumnDecoration);
                privilegeRecyclerView.addItemDecoration(twoColumnDecoration);
            }
            privilegeAdapter.setItems(privilegeItems);
        }
        if (rankingTopView != null) {
            rankingTopView.updateGuardInfo(dataFansGroupInfo, false, fromPageType);
        }
        // The price is loaded for fansGroupId, which is taken from dataFansGroupInfo.
        fansGroupId = dataFansGroupInfo.getId();
        long groupId = fansGroupId;
        // The price request's answer arrives in showRankingPayBean, which stores the pay data the
        // join button depends on.
        getPresenter().loadJoinPrice(groupId);

        bindGiftCard();
    }

    /**
     * Sends a join result event with backType "1". Codes sent from this class are "1" for minors,
     * "2" for insufficient balance, "3" for guard tips and "4" for balance errors; empty code or
     * message entries are left out.
     */
    private void reportJoinResult(String payResult, String joinBackExt) {
        Map<String, String> mapJoinBack = new HashMap<>(5);
        mapJoinBack.put("backType", "1");
        mapJoinBack.put("fromType", String.valueOf(fromBuriedType));
        if (!TextUtils.isEmpty(payResult)) {
            mapJoinBack.put("fans_group_error_type", payResult);
        }
        if (!TextUtils.isEmpty(joinBackExt)) {
            mapJoinBack.put("fans_group_error_message", joinBackExt);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "pay_gold",
                        "join_guard_group")
                .setType("8")
                .setExtras(mapJoinBack)
                .report();
    }

    /**
     * Replaces the listener used by later direct calls; child views that were already given a
     * listener are not updated.
     */
    public void setPanelListener(GuardianPanelCallback guardianPanelCallback) {
        panelListener = guardianPanelCallback;
    }

    /**
     * 获取直播间信息。
     */
    @Override
    public DataLiveRoomInfo getLiveRoomInfo() {
        return liveRoomInfo;
    }

    /**
     * The empty view is inflated at most once and then kept. Its visibility follows the flag, and
     * the scroll content and pay bar are shown exactly when there is no error.
     */
    @Override
    public void showLoadError(boolean isError) {
        if (isError) {
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }
            scrollView.setVisibility(View.GONE);
            rankingPayView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            rankingPayView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The stored bean is what the join flow and setRefreshing read; until it arrives, join taps
     * only log.
     */
    @Override
    public void showRankingPayBean(DataGuardRankingPayBean dataGuardRankingPayBean) {
        payBean = dataGuardRankingPayBean;
        rankingPayView.setData(dataGuardRankingPayBean, fromPageType);
    }

    /**
     * Profile pages (type 0) get a fixed page id, and every other type uses the base class id.
     */
    @Override
    public String getCurrentPageId() {
        if (fromPageType == 0){
            return "profile_guard_group";
        }
        return super.getCurrentPageId();
    }

    /**
     * The pre-join privilege URL gets the anchor id and the current account id as query parameters
     * before routing. Nothing happens when the URL is empty or the group data is missing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_privileges_details) {
            if (fansGroupResp != null && !TextUtils.isEmpty(fansGroupResp.getJoinBeforePrivilegeJumpUrl())) {
                Uri uri = Uri.parse(fansGroupResp.getJoinBeforePrivilegeJumpUrl());
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter(ANCHOR_ID_KEY, String.valueOf(anchorId));
                builder.appendQueryParameter(UID_KEY, String.valueOf(
                        ServiceHub.getInstance().getAccountService().getAccountId()));
                RouteUtils.route(context, (builder.toString()));
                //埋点
                Map<String, String> mapClick = new HashMap<>(2);
                mapClick.put("joinType", "0");
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(context, "default", "privilege_detaisl_click")
                        .setType("1")
                        .setExtras(mapClick)
                        .report();
            }
        }
    }

}
