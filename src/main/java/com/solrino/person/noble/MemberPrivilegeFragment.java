/*
 * Shows the member-privilege tab as a pull-to-refresh list whose first row is a header view and
 * whose other rows are partitions supplied by the presenter, and reports analytics exposure for
 * the rows on screen. onCreateViewExecute reads the arguments packed by newInstance and requests
 * the first load before the adapter and header exist. Presenter callbacks such as
 * showPrivilegeList, showUserMember, showPayMarket and showRecentChannel then fill the header and
 * adapter. Purchases go from the header through onGoodsPurchase into a MemberPayManager created on
 * first use, and pay-market requests are deduplicated through lastPaySource, which onRefresh and
 * onPhoneAuthPassed reset to -1.
 */
package com.solrino.person.noble;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.network.data.DataMemberPrivilegeList;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataUserMemberResp;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberPrivilegeHeaderView;
import com.solrino.person.noble.view.NobleDramaActionExecutor;
import com.solrino.person.recharge.MemberPayManager;

import app.analytics5.NobleParams;
import event.MemberPayFinishEvent;
import app.event2.PollingState;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import account.ServiceHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 会员特权Tab页面
 */
public class MemberPrivilegeFragment extends BaseMVPFragment<MemberNoblePresenter>
        implements MemberNobleView, SwipeRefreshListener,
                   NobleDramaActionExecutor,
                   MemberPrivilegeHeaderView.PrivilegeCallback,
                   MemberPayManager.MemberPayListener {

    public static final String TAG = "MemberPrivilegeFragment";
    /**
     * Argument keys shared by newInstance and initData; the value under SHOW_PAY_DIALOG_KEY is
     * compared with "1" in showUserMember.
     */
    public static final String USER_DATA_KEY = "user_data";
    public static final String SHOW_PAY_DIALOG_KEY = "member_show_pay_dialog";
    public static final String ROOM_ID_KEY = "room_id";

    /**
     * 用户信息
     */
    private DataLogin loginData;

    /**
     * Holds the partition rows; reportVisibleExposure treats position 0 as the header row and asks
     * this adapter for every later position.
     */
    private MemberPartitionAdapter adapter;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;

    /**
     * Created in initView and released in onDestroyView; it holds the goods, pay-market and
     * agreement-check state that the pay callbacks read and update.
     */
    private MemberPrivilegeHeaderView headerView;

    /**
     * Set by the host through setActionCallback and may stay null, so every use checks it first.
     */
    private MemberPrivilegeActions actionCallback;

    /**
     * Last response passed to showUserMember; showPayDialog takes goods and clause from it and
     * only logs while it is null.
     */
    private DataUserMemberResp memberConfig;
    /**
     * When it is "1" and the user is VIP, showUserMember opens the pay dialog once and then sets
     * it to "", so later refreshes do not reopen it.
     */
    private String payDialogFlag;
    // 分区ID(用于埋点)
    private long selectedId;

    /**
     * The payFrom of the last pay-market request, with -1 meaning none. onPayInfoChanged skips a
     * repeat of the same source, and showPayMarket drops any result whose source differs from it.
     */
    private int lastPaySource = -1;
    /**
     * Created on the first onGoodsPurchase and reused after that; onDestroyView clears its
     * listener, releases it and sets it to null.
     */
    private MemberPayManager rechargeDialog;

    private long roomId;

    // ========================================================================

    /**
     * 点击回调
     */
    public interface MemberPrivilegeActions {

        /**
         * 金币领取成功
         */
        void onGoldReceived();

        /**
         * 更新金币展示
         *
         * @param gold 领取金币数
         */
        void updateGold(long gold, boolean animating);

        /**
         * 点击贵族引导按钮
         */
        void onNobleGuideClick();

        /**
         * 显示支付弹框
         *
         * @param goodsInfo 商品信息
         * @param cover 文案
         */
        void showGoodsDialog(List<DataGoods> goodsInfo, String cover);

        /**
         * 支付通道改变
         *
         * @param defaultChannel 支付通道
         */
        void onDefaultChannelChanged(int defaultChannel);
    }

    // ========================================================================

    private void initData() {
        // Without the bundle stored by newInstance nothing is read and no initial load is
        // requested.
        if (getData() != null) {
            loginData = (DataLogin) getData().getSerializable(USER_DATA_KEY);
            payDialogFlag = getData().getString(SHOW_PAY_DIALOG_KEY);
            roomId = getData().getLong(ROOM_ID_KEY);
            // Called before initView, so the loads are requested while adapter and header are
            // still null.
            onRefresh();
        }
    }

    private void initView(View view) {

        // Uses the loginData that initData has just read, so initData has to run first.
        adapter = new MemberPartitionAdapter();
        adapter.setLoginInfo(loginData);
        adapter.setActionExecutor(this);

        swipeLayout = view.findViewById(R.id.member_swipe_layout);
        recyclerView = view.findViewById(R.id.swipe_target);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Added as the adapter header, which becomes the row reported as the banner at position 0.
        headerView = new MemberPrivilegeHeaderView(view.getContext());
        headerView.setSourcePageMap(getSourcePageData());
        headerView.setActionExecutor(this);
        headerView.setFragmentCallback(this);
        adapter.addHeader(headerView);
        initEmptyState();

        // Forwards the header's default channel to the host once the header exists; a host
        // callback set after this point misses this first value.
        syncDefaultChannel();

        addScrollListener();
    }

    private void addScrollListener() {
        // Exposure is reported only when scrolling settles to idle, so each settle sends one batch
        // for the rows then visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Only pull-down refresh is enabled, so onRefresh is the reload entry point for the list.
     */
    private void setupRefresh() {
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
    }

    // ========================================================================

    public static MemberPrivilegeFragment newInstance(DataLogin data, String showDialog, long roomId) {
        // The dialog flag is stored with putSerializable and read back with getString in initData;
        // a String value satisfies both.
        MemberPrivilegeFragment fragment = new MemberPrivilegeFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_DATA_KEY, data);
        args.putSerializable(SHOW_PAY_DIALOG_KEY, showDialog);
        args.putLong(ROOM_ID_KEY, roomId);
        fragment.setData(args);
        return fragment;
    }

    /**
     * Sends one exposure event for each visible position, with the code chosen from the partition
     * type; a type without a case sends no event.
     */
    private void reportVisibleExposure() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        // Any other layout manager type makes the method return without sending anything.
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (linearLayoutManager == null) {
            return;
        }
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int endVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        // Both ends are inclusive; for example, first 0 and last 3 give four passes, with position
        // 0 sent as the banner.
        for (int i = firstVisibleItem; i <= endVisibleItem; i++) {
            // Reset for each item, so an item whose type has no case sends no event.
            String pmCode = "";
            DataMemberPartitionResp partitionRespList = null;

            // Rebuilt on every pass so that keys added for one partition (radioplay_fenqu_id,
            // radioId, novels) never carry into the next item's event.
            HashMap<String, String> relationData = NobleParams.buildNobleParams(loginData);
            HashMap<String, Object> pmObject = null;
            // Position 0 is the header, so no adapter item is fetched for it.
            if (i == 0) {
                pmCode = "member_banner_show";
            } else {
                partitionRespList = adapter.getItem(i);
            }
            if (partitionRespList != null) {
                // Types 2 to 6 only choose an event code, while types 1 and 8 also build a
                // pmObject with uid and member_type when an account is present.
                if (partitionRespList.getType() == 2) {
                    pmCode = "foxCoupon_show";
                } else if (partitionRespList.getType() == 3) {
                    pmCode = "member_goods_show";
                } else if (partitionRespList.getType() == 6) {
                    pmCode = "noble_privilege_show";
                } else if (partitionRespList.getType() == 4) {
                    pmCode = "live_privilege_show";
                } else if (partitionRespList.getType() == 5) {
                    pmCode = "dress_privilege_show";
                } else if (partitionRespList.getType() == 1) {
                    // For drama partitions the partition id goes into the relation data here and
                    // into pmObject as radioplay_fenqu_type below.
                    relationData.put("radioplay_fenqu_id", String.valueOf(partitionRespList.getId()));
                    pmObject = new HashMap<>(4);
                    DataLogin tempLoginData = ServiceHub.getInstance()
                            .getAccountService()
                            .getAccount();
                    if (tempLoginData != null) {
                        pmObject.put("uid", String.valueOf(tempLoginData.getUid()));
                        pmObject.put("member_type", String.valueOf(tempLoginData.getMemberType()));
                    }
                    ArrayList<DataRadioDrama> dramaList = partitionRespList.getRadioDramaRespList();
                    if (dramaList != null) {
                        pmObject.put("radioplay_fenqu_type", String.valueOf(partitionRespList.getId()));
                        // Joins drama ids with "-", skipping null entries; ids 11, null, 42 give
                        // "11-42". With a null list no radioId keys are added, but the event is
                        // still sent.
                        StringBuilder busKey = new StringBuilder();
                        for (int j = 0; j < dramaList.size(); j++) {
                            DataRadioDrama dramaInfo = dramaList.get(j);
                            if (dramaInfo != null) {
                                if (busKey.length() > 0) {
                                    busKey.append("-");
                                }
                                busKey.append(dramaInfo.getRadioDramaId());
                            }
                        }
                        pmObject.put("radioId", busKey.toString());
                        relationData.put("radioId", busKey.toString());
                    }
                    pmCode = "member_radio_recommend_show";
                } else if (partitionRespList.getType() == 8) {
                    pmObject = new HashMap<>(4);
                    DataLogin tempLoginData = ServiceHub.getInstance()
                            .getAccountService()
                            .getAccount();
                    if (tempLoginData != null) {
                        pmObject.put("uid", String.valueOf(tempLoginData.getUid()));
                        pmObject.put("member_type", String.valueOf(tempLoginData.getMemberType()));
                    }
                    pmObject.put("module_id", String.valueOf(partitionRespList.getId()));
                    // The novels key comes from the bound row view; if the row at i is not a
                    // MemberBookView, the event goes out without it.
                    View itemView = linearLayoutManager.findViewByPosition(i);
                    if (itemView instanceof MemberBookView) {
                        MemberBookView bookView = (MemberBookView) itemView;
                        relationData.put("novels", bookView.getShowBookItems());
                    }
                    pmCode = "novel_show";
                }
            }
            // An empty code means no case matched, so that position sends nothing.
            if (!TextUtils.isEmpty(pmCode)) {
                AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(),
                                                   "consume",
                                                   pmCode)
                        .setNowPageIdIfEmpty(getCurrentPageId())
                        .setEventType("3")
                        .setRelationData(relationData);
                // Only types 1 and 8 create pmObject, so only those events carry it.
                if (pmObject != null) {
                    eventBuilder.setPmObject(pmObject);
                }
                eventBuilder.send();
            }

        }
    }

    /**
     * Needs both the host callback and memberConfig; otherwise it logs which of them was missing
     * and shows nothing.
     */
    private void showPayDialog() {
        if (actionCallback != null) {
            if (memberConfig != null) {
                actionCallback.showGoodsDialog(memberConfig.getGoodsRespList(), memberConfig.getClause());
            } else {
                AppLogger.common(TAG, "showPayDialog mMemberConfig = null");
            }
        } else {
            AppLogger.common(TAG, "showPayDialog memberFragmentAction = null");
        }
    }

    private void syncDefaultChannel() {
        // -1 is sent when the header has not been created yet.
        int defaultChannel = headerView != null ? headerView.getDefaultChannel() : -1;
        if (actionCallback != null) {
            actionCallback.onDefaultChannelChanged(defaultChannel);
        }
    }

    private void initEmptyState() {

    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_privilege_layout, container, false);
        initData();
        initView(view);
        setupRefresh();
        return view;
    }

    // ========================================================================
    // SwipeRefreshListener —— 下拉刷新回调
    // ========================================================================

    @Override
    public void onRefresh() {
        // Resetting the source first lets the next pay-info change request market data again, even
        // for the same source; refreshes also come from updateLoginData and from PollingState
        // events.
        lastPaySource = -1;
        getPresenter().loadNoblePrivilege();
        getPresenter().loadPrivilegeList();
        getPresenter().loadRecentChannel();
    }

    // ========================================================================
    // 来自子View的点击回调
    // ========================================================================

    @Override
    public void onItemSelected(int sourceType) {
        AppLogger.common(TAG, "vip tab showPayDialog source = " + sourceType);
        showPayDialog();
        ConsumeReporter.getInstance().reportCashConsumeClick(getContext());

        //上报点击购买事件
        HashMap<String, String> data = NobleParams.buildNobleParams(loginData);
        // The partition type chosen by the user is sent as member_fenqu_type, together with the
        // current sub-scene.
        data.put("member_fenqu_type", String.valueOf(sourceType));
        data.put("subScene", ConsumeReporter.getInstance().getSubScene());
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                                           "consume",
                                           "click_member_subscribe")
                .setEventType("1")
                .setRelationData(data)
                .send();
    }

    @Override
    public void showPrivilegeList(DataMemberPrivilegeList response) {
        if (adapter != null) {
            // Replaces all partition rows; the header is then filled with the current loginData
            // and the response's top text, privileges, ads and privilege count.
            adapter.setItems(response.getPartitionRespList());
        }
        if (headerView != null && response != null) {
            headerView.setData(loginData, response.getTopMemberText(),
                               response.getTopMemberPrivilege(),
                               response.getAdvInfoRespList(),
                               response.getMemberPrivilegeNumber());
        }
        // No scroll event follows a data load, so exposure for the rows now on screen is reported
        // right away.
        recyclerView.setVisibility(View.VISIBLE);
        reportVisibleExposure();
    }

    @Override
    public void hideLoading() {
        // Stops the refresh spinner only while it is running.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isLoading() {
        return swipeLayout != null && swipeLayout.isRefreshing();
    }

    @Override
    public void showUserMember(DataUserMemberResp response) {
        memberConfig = response;
        // VIP users may only get the pay dialog opened, while other users have the goods and
        // clause put into the header.
        if (loginData != null && loginData.isVipUser()) {
            if ("1".equals(payDialogFlag)) {
                showPayDialog();
                payDialogFlag = "";
            }
        } else {
            headerView.setGoodsData(response.getGoodsRespList(), response.getClause());
        }
        // Runs after each user-member load, so a purchase stopped by visitor login can resume once
        // data arrives.
        continueVisitorPay();
    }

    @Override
    public void onBuySuccessConfirmed() {
        // Finishes the hosting activity and posts a sticky MemberPayFinishEvent; nothing happens
        // when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().finish();
            EventBusHelper.postSticky(new MemberPayFinishEvent());
        }
    }

    @Override
    public void showPayMarket(DataPayMarketInfo payInfo, int sourceType) {
        // A late result for an earlier source is dropped; for example, after switching from source
        // 1 to 2, a response for 1 is ignored.
        if (sourceType != lastPaySource) {
            return;
        }
        if (headerView == null) {
            return;
        }
        headerView.setPayMarketInfo(payInfo);
    }

    @Override
    public void showRecentChannel(DataPayRecentChannel payRecentChannel) {
        if (headerView != null) {
            // More channels are shown only when a recent-channel record exists and isPayAlipay is
            // true.
            headerView.setMoreChannelsVisible(payRecentChannel != null && payRecentChannel.isPayAlipay());
        }
    }

    /**
     * Replaces the user, passes it to the adapter and reloads; the header gets the new user when
     * showPrivilegeList runs again.
     */
    public void updateLoginData(DataLogin login) {
        loginData = login;
        if (adapter != null) {
            adapter.setLoginInfo(login);
        }
        onRefresh();
    }

    @Override
    protected MemberNoblePresenter createPresenter() {
        return new MemberNoblePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.person_skeleton_layout_member_privilege)
                .h(4098)
                .d();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared before release so the manager cannot call back into this
        // destroyed view, and setting it to null makes the next purchase build a new manager.
        if (headerView != null) {
            headerView.release();
        }
        if (rechargeDialog != null) {
            rechargeDialog.setMemberPayListener(null);
            rechargeDialog.release();
            rechargeDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollingState event) {
        onRefresh();
    }

    @Override
    public void onLinkOpen(String url, String templateCode) {
        // An empty url opens nothing and sends nothing; templateCode becomes the event code.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RouteUtils.open(getActivity(), url);
        HashMap<String, String> map = new HashMap<>(2);
        DataLogin loginInfo = LoginInfoManager.getInstance().getDataLogin();
        // member_type comes from LoginInfoManager rather than loginData, and is 0 when no login is
        // present.
        map.put("member_type", String.valueOf(loginInfo != null ? loginInfo.getMemberType() : 0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                                           "consume",
                                           templateCode)
                .setEventType("1")
                .setRelationData(map)
                .send();
    }

    @Override
    public void onLoginRequired() {
        // The host is told first, then the click is tracked. The noble level and member type
        // default to "0" and 0 unless the user is noble or VIP.
        if (actionCallback != null) {
            actionCallback.onNobleGuideClick();
        }
        HashMap<String, String> map = new HashMap<>(4);
        String nobleId = "0";
        int memberType = 0;
        if (loginData != null && loginData.isNobleUser()) {
            nobleId = String.valueOf((loginData.getUserNobleResp().getLevel()));
        }
        if (loginData != null && loginData.isVipUser()) {
            memberType = loginData.getPrivilegeResp().getMemberType();
        }
        map.put("user_noble_id", nobleId);
        map.put("member_type", String.valueOf(memberType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                                           "consume",
                                           "click_noble_guide_button")
                .setEventType("1")
                .setRelationData(map)
                .send();
    }

    @Override
    public void onGetBeanClick() {
        AppLogger.common(TAG, "click get good");
        HashMap<String, String> map = NobleParams.buildNobleParams(loginData);
        // Tracks the click, then asks the presenter to claim; success comes back through
        // onRewardClaimed.
        AnalyticsTracker.trackWithParams(getContext(),
                                         "default",
                                         "click_draw_gold",
                                         "1",
                                         map,
                                         getCurrentPageId(),
                                         "");
        getPresenter().claimMemberReward();
    }

    @Override
    public void onRewardClaimed() {
        AppLogger.common(TAG, "member get gold success");
        // Marks the reward as taken on the local loginData so that later reads and the header
        // agree.
        if (loginData != null && loginData.getPrivilegeResp() != null) {
            loginData.getPrivilegeResp().setAlreadyGet(true);
        }
        if (headerView != null) {
            headerView.setAlreadySigned();
        }
        // The gold amount is pushed with animation before onGoldReceived is sent; without a
        // privilege record only onGoldReceived is sent.
        if (actionCallback != null) {
            if (loginData != null && loginData.getPrivilegeResp() != null) {
                actionCallback.updateGold(loginData.getPrivilegeResp().getGold(), true);
            }
        }
        if (actionCallback != null) {
            actionCallback.onGoldReceived();
        }
    }

    @Override
    public void onCheckConfirmed() {
        if (headerView != null) {
            headerView.selectVipCheck();
        }
    }

    @Override
    public void onGoodsPurchase(DataGoods goodsInfo, int historyFlag, DataPayMarketInfo payCost) {
        // Built once with this fragment as both owner and pay listener, then reused for later
        // purchases together with roomId.
        if (rechargeDialog == null) {
            rechargeDialog = new MemberPayManager(getActivity(), this, true, true, false,
                    ConsumeReporter.getInstance().getSubScene());
            rechargeDialog.setMemberPayListener(this);
        }
        rechargeDialog.pay(goodsInfo,historyFlag,payCost,roomId);
    }

    /**
     * 领取特权等级金币
     */
    public void claimPrivilegeGold() {
        // Applies only to paid users whose privilege record is present and shown. It makes no
        // request: when gold is above 0 it marks the record as taken and updates the header, while
        // gold 0 changes nothing.
        if (loginData == null || !loginData.isPayedUser()) {
            return;
        }
        DataPrivilegeResp privilegeResp = loginData.getPrivilegeResp();
        if (privilegeResp == null || !privilegeResp.isShow()) {
            return;
        }
        if (privilegeResp.getGold() > 0) {
            privilegeResp.setAlreadyGet(true);
            if (headerView != null) {
                headerView.setAlreadySigned();
            }
        }
    }

    public void setActionCallback(MemberPrivilegeActions actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onTabChanged(int payChannel) {
        // Forwards the channel picked in the header to the host, as syncDefaultChannel does at
        // start.
        if (actionCallback != null) {
            actionCallback.onDefaultChannelChanged(payChannel);
        }
    }


    @Override
    public boolean isAgreeChecked() {

        // Without a header the check counts as agreed.
        if (headerView == null) {
            return true;
        }

        return headerView.isPayCheckSelected();

    }

    @Override
    public void onContinueOpenShown() {

    }

    @Override
    public void onPayInfoChanged(int payFrom, DataGoods goodsInfo) {

        // Null goods are ignored, and a repeat of the last source is skipped. For example, with
        // lastPaySource at -1, payFrom 2 requests data; a second payFrom 2 is skipped until
        // onRefresh or onPhoneAuthPassed resets it.
        if (goodsInfo == null) {
            return;
        }
        if (payFrom == lastPaySource) {
            return;
        }
        // Recorded before the request so that showPayMarket accepts the matching result.
        lastPaySource = payFrom;

        MemberNoblePresenter presenter = getPresenter();

        if (presenter == null) {
            return;
        }
        presenter.loadPayMarket(goodsInfo.getPrice(), payFrom);

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * 访客登录后继续支付
     */
    public void continueVisitorPay() {
        // Resumes only when a pay manager exists, the user is known and not a paid VIP, and the
        // manager reports that a visitor login stopped the payment; the header then reselects its
        // goods.
        if (loginData == null) {
            return;
        }
        if (rechargeDialog == null) {
            return;
        }
        if (loginData.isPayVipUser()) {
            return;
        }
        if (rechargeDialog.isInterceptedByVisitor()) {
            AppLogger.common(TAG, "visitor login success continue pay");
            headerView.refreshSelectedGoods();
        }
    }

    @Override
    public void onPhoneAuthPassed() {
        // Resetting the source makes the goods-change notification request market data again, even
        // for the same source.
        if (headerView != null) {
            lastPaySource = -1;
            headerView.notifyGoodsChanged();
        }
    }

    @Override
    public void onPartitionMore(long radioDramaId) {
        // Stored only for the radioplay_fenqu_id value in getCurrentPageData.
        this.selectedId = radioDramaId;
    }

    @Override
    public String getCurrentPageId() {
        // Fixed page id, also used as the fallback page id for exposure and gold-claim tracking.
        return "member_and_noble";
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // radioplay_fenqu_id is 0 until onPartitionMore runs. Noble users get their noble id and
        // name, and everyone else gets user_noble_id "0".
        HashMap<String, String> map = new HashMap<>(6);
        map.put("radioplay_fenqu_id", String.valueOf(selectedId));
        if (loginData != null && loginData.getUserNobleResp() != null) {
            if (loginData.isNobleUser()) {
                map.put("user_noble_id", String.valueOf(loginData.getUserNobleResp().getNobleId()));
                map.put("user_noble_name", loginData.getUserNobleResp().getName());
            } else {
                map.put("user_noble_id", "0");
            }
        } else {
            map.put("user_noble_id", "0");
        }
        return map;
    }
}
