/*
 * Presenter for the live-room gift panel. It reads room arguments, loads panel tabs and then the
 * goods for the chosen tab, and checks gifts and backpack props before they are sent. Recommend
 * and intimacy cards must pass roomStatus and guard-group checks before BackpackManager deducts
 * them; each refusal shows a toast and tracks a "gift_send_status" event with send_status 2.
 * Fans-group gifts compare the selected goods level with the viewer's level, which comes from the
 * upper business presenter. roomStatus, hostName, receiverUid and the cached receiver list are all
 * set in initArguments, and async callbacks drop their results once the activity is gone.
 */
package com.solrino.gift.panel.live;

import android.os.Bundle;
import android.view.View;

import chat.JumpServiceLocator;
import chat.LoginNavigator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.event.UseGoWallOrBroadcastEvent;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.listener.PanelTabListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.BarrageText;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.gift.utils.LiveLottieGiftBuriedPointUtils;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseGuardianGroup;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

import guard.GuardGroupView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics3.AnalyticsUtil;
import app.eventbus.EventBusHelper;
import app.pay.ConsumeReporter;
import app.appinit.AppResources;
import app.log.AppLogger;
import noble.ActionRequest;
import track.analytics.GiftTrackHelper;

import com.solrino.analytics.track.TrackNode;

import account.ServiceHub;
import account.UserSession;

/**
 * Returns fixed values for panel id (1), order type (2) and VIP request type (-2), which the base
 * presenter and the draw card parameters read.
 */
public class LivePanelPresenter extends BaseGiftPresenter<AudiencePanelView> {

    /**
     * 获取粉丝团等级
     */
    public int getFansGroupLevel(long receiverId) {
        // Delegates to the upper business presenter. Without one the level is 0, so in
        // checkSendable any fans-group gift with level 1 or higher counts as too high for a
        // member.
        IGiftUpperBusinessPresenter temp = getUpperBusinessPresenter();
        if (temp != null) {
            return temp.getFansGroupLevel(receiverId);
        }
        return 0;
    }

    @Override
    public void queryGiftPanelAllData() {
        // Goods are queried only after the tabs arrive, because the returned tab list decides
        // which tab id is loaded.
        super.queryGiftPanelAllData();
        // Marked tab-data ready before the tab request, so the flag is set even if the request fails.
        isTabDataReady = true;
        GiftPanelManager.getInstance().requestPanelTabs(getPageId(), getPanelId(), getSubPanelId(), new PanelTabListener() {
            @Override
            public void onPanelTabsLoaded(DataPanelTabList resp) {
                if (!isActivityExist()) {
                    return;
                }
                List<DataPanelTab> tabList = resp.getTabs();
                // With a missing or empty tab list, the buttons are enabled from page completeness
                // and no goods query runs.
                if (tabList == null || tabList.size() <= 0) {
                    getUI().setButtonsEnabled(!isPageDataComplete(), false);
                    return;
                }
                tabList = resp.getTabs();
                // If the stored tab id is not in the returned list, the first tab's id is used
                // instead, or 1 when that entry is null. For example, stored tab 5 with returned
                // tabs [2, 3] loads tab 2.
                boolean found = containsTab(tabList, getTabId());
                if (!found) {
                    DataPanelTab firstTab = tabList.get(0);
                    if (firstTab != null) {
                        setTabId(firstTab.getId());
                    } else {
                        setTabId(1);
                    }
                }
                // Runs only after the tab id has been checked against the server list, so goods
                // are never requested for a tab the server did not return.
                queryGoodsListData(getTabId(), BehaviorType.UPDATE_PANEL_ALL_DATA);
            }

            @Override
            public void onPanelTabsFail(Throwable e) {
                if (isActivityExist()) {
                    // Unlike the empty-list case, a failed request passes true as the second
                    // argument.
                    getUI().setButtonsEnabled(!isPageDataComplete(), true);
                }
            }
        });
    }


    @Override
    protected void handleRecommendCard(DataBackpackItem dataBackpackItem) {
        // Recommend cards are used one at a time, and only when roomStatus is 4. Any other value
        // shows a tip and tracks a failure with erro_type 0.
        if (roomStatus != 4) {
            String msg = getString(R.string.gift_recommendation_living_tips);
            ToastUtils.show4(msg);
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "2");
            map.put("erro_type", "0");
            map.put("erro_msg", msg);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", map);

            return;
        }
        usePropCard(dataBackpackItem, 1L);
    }

    /**
     * 使用亲密度卡
     */
    @Override
    protected void handleIntimacyProp(DataBackpackItem dataBackpackItem, int num) {
        // Three gates run in order: roomStatus must be 4, the current account must not be the
        // anchor, and then guard membership is checked asynchronously before the card is deducted.
        if (roomStatus != 4) {
            String msg = getString(R.string.gift_intimacy_living_tips);
            ToastUtils.show4(msg);
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "2");
            map.put("erro_type", "0");
            map.put("erro_msg", msg);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", map);
            return;
        }
        // Comparing the account id with anchorId stops the anchor from using an intimacy card on
        // themselves; this is tracked with the same erro_type 0 as the room check.
        if (ServiceHub.getInstance().getAccountService().getAccountId() == anchorId) {
            String msg = getString(R.string.gift_intimacy_toast_msg);
            ToastUtils.show4(msg);
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "2");
            map.put("erro_type", "0");
            map.put("erro_msg", msg);
            GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                    "default", "1", map);
            return;
        }
        checkGuardianGroup(dataBackpackItem, num);
    }

    /**
     * 使用PK道具卡
     */
    @Override
    protected void queryGoodsListDataPkProp(DataBackpackItem dataBackpackItem) {
        // When the panel listener is null, nothing happens at all, including tracking.
        LiveGiftPageFragmentListener listener = getUI().getPanelListener();
        if (listener != null) {
            long currentPKId = listener.getCurrentPKId();
            // A PK id of 0 means no PK is in progress, so the prop is refused with a tip. Any
            // other id is passed to the deduction call together with this panel's id.
            if (currentPKId != 0L) {
                BackpackManager.getInstance().deductBackpackPKProp(getPanelId(), dataBackpackItem, contentId, currentPKId,
                        getUI().getPageName(), getUI().getPageListener());
            } else {
                String msg = getString(R.string.gift_pk_prop_not_use);
                ToastUtils.show4(msg);
                Map<String, String> map = new HashMap<>(2);
                map.put("send_status", "2");
                map.put("erro_type", "0");
                map.put("erro_msg", msg);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", map);
            }
        }
    }

    /**
     * 查询是否已加入守护团，已加入则使用道具卡，否则提示加入
     */
    private void checkGuardianGroup(DataBackpackItem dataBackpackItem, int num) {
        // A network failure is only tracked, with erro_type 1 and the throwable's message or an
        // empty string; no toast is shown.
        GiftApiModel.getDefault().queryGuardianGroupInfo(getUI().getPageName(), anchorId, new ApiResponseCallback<ResponseGuardianGroup>() {
            @Override
            public void onFailure2(Throwable throwable) {
                Map<String, String> map = new HashMap<>(2);
                map.put("send_status", "2");
                map.put("erro_type", "1");
                map.put("erro_msg", throwable == null ? "" : throwable.getMessage());
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", map);
            }

            @Override
            public void onSuccess(ResponseGuardianGroup response) {
                // A destroyed activity, an unsuccessful response or any missing nested object ends
                // the flow silently, so the card is neither used nor prompted for.
                if (!isActivityExist() || response == null || !response.isSuccess()) {
                    return;
                }
                GuardianGroupResp data = response.getData();
                if (data == null) {
                    return;
                }
                FansGroupResp fansGroupResp = data.getFansGroupResp();
                if (fansGroupResp == null) {
                    return;
                }
                // Members use the card with the requested count; non-members get the join dialog
                // instead.
                if (fansGroupResp.isIfJoin()) {
                    usePropCard(dataBackpackItem, num);
                } else {
                    showJoinGuardDialog();
                }
            }
        });
    }

    private void usePropCard(DataBackpackItem dataBackpackItem, long num) {
        if (dataBackpackItem == null) {
            return;
        }
        // Refuses when the backpack holds fewer than num. For example, num 3 against getNum 2 logs
        // the mismatch and shows "not enough", while equal counts pass.
        if (dataBackpackItem.getNum() < num) {
            AppLogger.common("BaseGiftPresenter", "dataBackpackItem.getNum() " + dataBackpackItem.getNum() + " num " + num);
            ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.gift_gift_not_enough));
            return;
        }
        // Deduction is asynchronous. A failure tracks erro_type 1 with the server message; a
        // success shows a toast, sets the panel loading, dismisses it and tracks send_status 1.
        BackpackManager.getInstance().deductIntimacyRecommendProp(getPanelId(), dataBackpackItem, contentId, num, getUI().getPageName(), new BackpackCallbackAdapter() {
            @Override
            public void usePropFail(String msg) {
                Map<String, String> map = new HashMap<>(2);
                map.put("send_status", "2");
                map.put("erro_type", "1");
                map.put("erro_msg", msg);
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", map);
            }

            @Override
            public void usePropSuccess(BarrageText barrageText) {
                // The failure path above tracks even after the activity is gone; only the success
                // path checks it.
                if (!isActivityExist()) {
                    return;
                }
                ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.gift_card_use_succeed));
                getUI().setPanelLoading(true);
                getUI().dismissPanel();
                Map<String, String> map = new HashMap<>(2);
                map.put("send_status", "1");
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", map);
            }
        });
    }

    /**
     * 未加入守护团时弹出加入守护提示
     */
    private void showJoinGuardDialog() {
        // Confirming reports click_get_in and opens the audience panel at tab 0 with view type 9.
        // The other button has no listener here.
        if (getUI() == null) {
            return;
        }
        BaseActivity activity = getUI().getHostActivity();
        if (activity != null) {
            CommonUseDialog.showCommonDialog(activity, R.string.gift_tips_title, R.string.gift_intimacy_tips,
                    R.string.join_guard, R.string.gift_wait_thinking, new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            reportGetInClick();
                            if (getUI() instanceof AudiencePanelView) {
                                getUI().openAudiencePanel(0, 9);
                            }
                        }
                    }).show();
        }
        // The refusal is tracked even when there is no host activity and so no dialog was shown.
        String msg = getString(R.string.gift_intimacy_tips);
        Map<String, String> map = new HashMap<>(2);
        map.put("send_status", "2");
        map.put("erro_type", "0");
        map.put("erro_msg", msg);
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                "default", "1", map);
    }

    @Override
    protected boolean canSendOriginPlace() {
        DataGoods selectedGoods = getSelectedGoods();
        // True only for a limited-time call goods whose receiver is the anchor.
        return selectedGoods != null && selectedGoods.isLimitTimeCallGoods() && isReceiverSelf();
    }

    @Override
    public List<DataLogin> getLoginList() {
        // Returns the receiver list cached by initArguments under this content id, or null when no
        // list was passed in.
        DataReGiftUsers reGiftUsers = GiftPanelManager.getInstance().getReGiftUsers(getContentId());
        if (reGiftUsers != null) {
            return reGiftUsers.getUsers();
        }
        return null;
    }

    @Override
    protected int getVipRequestType() {
        return -2;
    }

    @Override
    protected int getOrderType() {
        return 2;
    }

    private long filterLiveReceiverUid(ArrayList<DataLogin> receiverInfoList) {
        //列表中包含receiver_uid时选中它，否则默认取主播uid
        AppLogger.common("BaseGiftPresenter", "filterLiveReceiverUid: receiverInfoList size = " + receiverInfoList.size()
                + ", mReceiverUid = " + receiverUid);

        long filterReceiverUid = getAnchorId();
        // The loop has no break, but every match assigns the same receiverUid, so the result does
        // not depend on duplicates.
        for (DataLogin info : receiverInfoList) {
            if (info != null && info.getId() == receiverUid) {
                filterReceiverUid = receiverUid;
            }
        }
        return filterReceiverUid;
    }


    /**
     * 处理购买守护的申请
     */
    @Override
    public void handleFansGroupGift() {
        // Three outcomes: with no user info or no membership, the open-guard dialog is shown with
        // the false flag. A member whose level is below the gift's level gets the upgrade dialog
        // with the gift level formatted in; otherwise the list and bottom button refresh. For
        // example, gift level 3 with member level 2 shows the upgrade dialog.
        if (isActivityDestoryed()) {
            return;
        }
        if (userInfo != null) {
            if (isJoinFansGroup(getReceiverUid())) {
                // This assumes a goods item is selected; getSelectedGoods() is not null-checked on
                // this path.
                int receiverGuardLevel = getSelectedGoods().getLevel();
                if (receiverGuardLevel > getFansGroupLevel(getReceiverUid())) {
                    //升级礼物
                    getUI().showConfirmDialog(StringResUtil.format(R.string.gift_open_guard_text, receiverGuardLevel), getString(R.string.live_upgrade_guard), true);
                } else {
                    //普通赠送守护礼物
                    getUI().refreshGiftList();
                    refreshBottomButtonOnly();
                }
            } else {
                //开通守护
                getUI().showConfirmDialog(getString(R.string.gift_open_guard_default_text), getString(R.string.live_open_guard), false);
            }
        } else {
            getUI().showConfirmDialog(getString(R.string.gift_open_guard_default_text), getString(R.string.live_open_guard), false);
        }
    }

    /**
     * 刷新守护礼物按钮
     */
    @Override
    public void onDataRefresh() {
        // Acts only while no goods item is selected. Without user info or membership it shows the
        // open-guard dialog; otherwise it sets the title to the send text.
        if (isActivityDestoryed()) {
            return;
        }
        if (getSelectedGoods() != null) {
            return;
        }
        if (userInfo == null) {
            getUI().showConfirmDialog(getString(R.string.gift_open_guard_default_text), getString(R.string.live_open_guard), false);
            return;
        }
        if (!isJoinFansGroup(getReceiverUid())) {
            getUI().showConfirmDialog(getString(R.string.gift_open_guard_default_text), getString(R.string.live_open_guard), false);
            return;
        }
        getUI().showTitle(getString(R.string.gift_send));
    }

    @Override
    protected DownloadEvent getLottieAnalytics(long giftId) {
        return LiveLottieGiftBuriedPointUtils.getLottieGiftBuriedPoint(getContext(), giftId, contentId, roomStatus);
    }

    /**
     * check礼物是否可以发送
     */
    @Override
    protected boolean checkSendable(DataGoods selectedGoods, int buyCount) {
        // The blacklist check runs first and applies to all goods; it only logs and toasts and
        // tracks no event.
        if (isAddedToBlack()) {
            AppLogger.common("BaseGiftPresenter", "send gift err : pulled black");
            ToastUtils.showLong(getString(R.string.user_be_forbided_gift));
            return false;
        }
        // Fans-group gifts add two checks: a non-member gets erro_type 10, and a member below the
        // gift level gets erro_type 11. In the second case the toast shows the current and
        // required levels, for example 2 and 4.
        if (selectedGoods.isFansGroupGift()) {
            long receiverUid = getReceiverUid();
            int fansGroupLevel = getFansGroupLevel(receiverUid);
            boolean isBuyFansGroup = isJoinFansGroup(receiverUid);
            AppLogger.common("BaseGiftPresenter", "send fans group gift : mReceiverUid = "
                    + receiverUid + ", mFansGroupLevel = "
                    + fansGroupLevel + ", isBuyFansGroup = " + isBuyFansGroup);
            if (!isBuyFansGroup) {
                AppLogger.common("BaseGiftPresenter", "send fans group gift, now not add fans group");
                ToastUtils.showLong(getString(R.string.gift_fans_group_not_buy_error));
                Map<String, String> map = new HashMap<>(2);
                map.put("send_status", "2");
                map.put("erro_type", "10");
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", map);

                return false;
            } else if (selectedGoods.getLevel() > fansGroupLevel) {
                Map<String, String> map = new HashMap<>(2);
                AppLogger.common("BaseGiftPresenter", "send fans group gift, user now level not unmet requirement fans group gift");
                ToastUtils.showLong(String.format(getString(R.string.gift_fans_group_level_error),
                        fansGroupLevel, selectedGoods.getLevel()));
                map.put("send_status", "2");
                map.put("erro_type", "11");
                GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status",
                        "default", "1", map);
                return false;
            }
        }
        return true;
    }

    /**
     * 接收方是否为主播
     */
    public boolean isReceiverSelf() {
        // Plain id equality. It also sets userType 0 in both analytics reports and is required for
        // traffic card purchases in refreshBottomButtonOnly.
        return getAnchorId() == getReceiverUid();
    }

    /**
     * 是否被加入黑名单
     */
    public boolean isAddedToBlack() {
        // Defaults to false when there is no upper business presenter, so sending is not blocked
        // by this check.
        IGiftUpperBusinessPresenter temp = getUpperBusinessPresenter();
        if (temp != null) {
            return temp.isAddBlack();
        }
        return false;
    }

    /**
     * 当前是否已经购买了守护
     */
    public boolean isJoinFansGroup(long receiverId) {
        // Defaults to false without an upper business presenter, which makes every fans-group gift
        // fail checkSendable.
        IGiftUpperBusinessPresenter temp = getUpperBusinessPresenter();
        if (temp != null) {
            return temp.isJoinFansGroup(receiverId);
        }
        return false;
    }

    /**
     * 当前登录用户是否为未成年
     */
    @Override
    protected boolean isUnderage() {
        // A null account session counts as not underage.
        UserSession session = ServiceHub.getInstance().getAccountService();
        return session != null && session.checkIsMinor();
    }

    @Override
    public void handlePropBroadcast(DataBackpackItem dataBackpackItem) {
        // Uses the same value 10 that isNotSupportWall checks, and only shows a toast in that
        // case.
        if (roomStatus == 10) {
            ToastUtils.show4(getString(R.string.gift_hint_not_support_wall));
        } else {
            // Otherwise the item's sub type is posted as a UseGoWallOrBroadcastEvent on the event
            // bus and the panel closes; the actual wall or broadcast handling is left to
            // subscribers.
            UseGoWallOrBroadcastEvent event = new UseGoWallOrBroadcastEvent();
            event.type = dataBackpackItem.getSubItemType();
            EventBusHelper.post(event);
            getUI().dismissPanel();
        }
    }

    @Override
    public void onDrawCardParam(DrawCardParam drawCardParam) {
        if (isActivityDestoryed()) {
            return;
        }
        if (drawCardParam == null) {
            AppLogger.common("BaseGiftPresenter", "drawCardParam is null");
            return;
        }
        // The param is filled with this panel's ids, order type 2 and the page hash from the
        // arguments before it is forwarded. With no operation listener, the param is left
        // unchanged and nothing is forwarded.
        OnGiftOperationListener listener = getUI().getOperationListener();
        if (listener != null) {
            drawCardParam.panelId = getPanelId();
            drawCardParam.contentId = contentId;
            drawCardParam.subContentId = subContentId;
            drawCardParam.orderType = getOrderType();
            drawCardParam.rootFromPageHashCode = rootFromPageHash;
            listener.onDrawCardClickSuccess(drawCardParam, getReceiverLogin());
        }
    }



    @Override
    public void closePanel() {
        // The operation listener's traffic card hook is told before the base close runs, so it
        // sees the panel still open.
        OnGiftOperationListener listener = getUI().getOperationListener();
        if (listener!=null){
            listener.onTrafficCardClick();
        }
        super.closePanel();
    }
    @Override
    public void refreshBottomButtonOnly() {
        // The bottom button is overridden only for traffic card goods that carry warm-panel data;
        // every other case falls through to the base implementation.
        DataAdvWarmGoodsPanel dataAdvWarmGoodsPanel=null;
        if (getSelectedGoods()!=null){
            dataAdvWarmGoodsPanel=getSelectedGoods().getDataAdvWarmGoodsPanel();
        }
        if (dataAdvWarmGoodsPanel!=null&&getSelectedGoods().isJoinTrafficCardType()){
            // A receiver other than the anchor gets a disabled state with a usage tip, and nothing
            // else is evaluated.
            if (!isReceiverSelf()){
                getUI().showNobleDisabled(getString(R.string.gift_traffic_card_use_tip),getString(R.string.gift_buy));
                return;
            }
            boolean canClick=false;
            String text;
            // Priority order: a current plan wins over stock, then stock of 0 or less shows sold
            // out. Only positive stock with no plan enables the buy button; for example, stock 5
            // with no plan is clickable.
            if (dataAdvWarmGoodsPanel.getHasNowPlan()){
                text=getString(R.string.gift_traffic_card_plan);
            }else if (dataAdvWarmGoodsPanel.getWarmGoodsStock()<=0){
                text=getString(R.string.gift_traffic_card_sell_out);
            }else {
                canClick=true;
                text=getString(R.string.gift_buy);
            }
            getUI().showPayNotice(text,canClick);
            return;
        }
        super.refreshBottomButtonOnly();
    }



    public String getHostName() {
        return hostName;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    /**
     * Read from the room_status argument and 0 until initArguments runs. Value 4 allows recommend
     * and intimacy cards, and value 10 blocks wall props.
     */
    private int roomStatus;

    /**
     * 当前房间是否不支持上墙
     */
    public boolean isNotSupportWall() {
        return roomStatus == 10;
    }

    /**
     * 初始化页面参数
     */
    @Override
    public void initArguments(Bundle bundle) {
        // The base arguments are read first. The keys below default to null or 0 when they are
        // missing from the bundle.
        super.initArguments(bundle);

        hostName = bundle.getString("host_name");
        roomStatus = bundle.getInt("room_status");
        rootFromPageHash = bundle.getInt("root_from_page_hashcode");

        receiverUid = bundle.getLong("receiver_uid");
        DataReGiftUsers reGiftUsers = new DataReGiftUsers();
        // The receiver list is optional; without it, receiverUid stays as read from the bundle and
        // no receiver-based queries run.
        ArrayList<DataLogin> receiverInfoList = (ArrayList<DataLogin>) bundle.getSerializable("receiver_info_list");
        if (receiverInfoList != null) {
            reGiftUsers.setUsers(receiverInfoList);
            // The list is cached under the content id, so getLoginList can return it later.
            GiftPanelManager.getInstance().putReGiftUsers(getContentId(), reGiftUsers);
            // The selected receiver is narrowed to receiver_uid when it appears in the list, and
            // falls back to the anchor otherwise.
            setReceiverUid2(filterLiveReceiverUid(receiverInfoList));
            // The batch fans check runs only for a logged-in user with more than one receiver. Its
            // result only updates the receiver type, and only while tab 2 is selected.
            if (LoginFactory.getInstance().getLoginUtil().isLogin() && receiverInfoList.size() > 1) {
                GiftPanelManager.getInstance().checkBatchBuyFans(getPageId(), getContentId(), ServiceHub.getInstance().getAccountService().getAccountId(),new GuardGroupView2() {
                    @Override
                    public void showGroups(List<DataUserGuardGroupInfo> list) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (2 == getTabId()) {
                            getUI().setReceiverType(getTabId());
                        }
                    }

                    @Override
                    public void clearGroups() {

                    }
                });
            }
            // Unlock and collect-style queries run for the same receiver list, right after the
            // cache is filled.
            queryUnlockGifts(receiverInfoList);
            queryCollectGiftStyles(receiverInfoList);
        }

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Reports button_show with buttonType 1 when visible and 0 when hidden, and userType 0
        // when the receiver is the anchor.
        HashMap<String,String> hashMap=new HashMap<>(2);
        hashMap.put("buttonType",isVisible?"1":"0");
        hashMap.put("userType",isReceiverSelf()?"0":"1");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "button_show").setEventType("3").setParams(hashMap).report();
    }
    public void onNobleOpenClick(long nobleId) {
        // The consume sub scene is set to 1 even when no jump service is available. The request
        // carries the selected noble id, the room id and the host name.
        LoginNavigator nobleAction = JumpServiceLocator.getInstance().getPersonJumpService();
        ConsumeReporter.getInstance().setSubScene("1");
        if (nobleAction != null) {
            ActionRequest request = new ActionRequest();
            request.selectId = nobleId;
            request.roomId = contentId;
            request.anchorName = hostName;
            AppLogger.common("BaseGiftPresenter", "onNobleOpenBtnClick: roomId =" + contentId + " nobleId:" + nobleId);
            request.invokeScene="1";
            nobleAction.launchNobleCenter(getContext(),  request);
        }
    }

    //上报按钮点击事件
    public void reportButtonClick() {
        HashMap<String, String> hashMap=new HashMap<>(2);
        // Here buttonType reflects fans-group membership rather than visibility, unlike the
        // button_show report.
        hashMap.put("buttonType",isJoinFansGroup(getReceiverUid())?"1":"0");
        hashMap.put("userType",isReceiverSelf()?"0":"1");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "button_click").setEventType("1").setParams(hashMap).report();
    }
    @Override
    public int getPanelId() {
        // This constant is also copied into draw card params and passed to every backpack
        // deduction.
        return 1;
    }

    private void reportGetInClick() {
        // Sent when the join guard dialog is confirmed, with the anchor id as a string.
        Map<String, String> map = new HashMap<>(2);
        map.put("anchor_uid", String.valueOf(anchorId));
        // The uid is included only when user info has been loaded.
        if (userInfo != null) {
            map.put("uid", String.valueOf(userInfo.getUid()));
        }
        AnalyticsUtil.logEventWithParams(getContext(), "click_get_in", map);
    }

    @Override
    public void onAdvWarmPanelClick(DataAdvWarmGoodsPanel item, int itemPosition) {
        // The operation listener takes the click when it exists; the base handler runs only when
        // there is no listener.
        OnGiftOperationListener listener=getUI().getOperationListener();
        if (listener!=null){
            listener.onBuyTrafficCard(item,itemPosition);
            return;
        }
        super.onAdvWarmPanelClick(item, itemPosition);
    }
}
