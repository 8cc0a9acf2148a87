/*
 * Drives the paid live-room description page. handleIntent takes the room from the intent, then
 * starts loads for fresh room details, the owner's past rooms and the follow relation; loading
 * callbacks check the view is still alive before pushing results to PayLiveRoomDesView. roomInfo
 * is shared state that fresher server copies replace and that buying, ordering, sharing and room
 * jumps read, so handleIntent must run first. Buying passes minor, capability and login checks
 * before the view's payForRoom, and createOrder places the order. A Handler runs a minute
 * start-time refresh and a per-second tick.
 */
package com.solrino.room.paydesc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.common.DataOrder;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLives;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseRelation;
import com.solrino.room.R;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.unitydata.TimelineItemResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import app.network.ApiClient;
import app.ui.LoginGuideCallback;

public class PayLiveRoomDesPresenter extends BasePresenter2<PayLiveRoomDesView> {
    /**
     * Message id for the once-a-minute start-time refresh; the per-second countdown tick uses the
     * literal id 1.
     */
    private static final int MSG_START_TIME = 0;
    private CountdownHandler handler;
    private DataLiveRoomInfo roomInfo;
    /**
     * Accumulates every loaded page of history rooms; each successful page is appended and the
     * whole list is handed to the view.
     */
    private List<DataLiveRoomInfo> historyLives = new ArrayList<>();
    private boolean isFollowed;
    /**
     * pageIndex starts at 1 and only grows through loadMoreHistory, while startPage and pageSize
     * are sent unchanged with every history query.
     */
    private int pageIndex = 1;
    private int pageSize = 5;
    private int startPage = 1;


    /**
     * Holds the view and the room only weakly, so pending delayed messages do not keep a finished
     * page alive. Each message type reposts itself, forming a loop that stops when the view is
     * gone or destroyed, or when its messages are removed.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<PayLiveRoomDesView> uiRef;
        private WeakReference<DataLiveRoomInfo> roomInfoRef;

        public CountdownHandler(PayLiveRoomDesView ui, DataLiveRoomInfo dataLiveRoomInfo) {
            uiRef = new WeakReference<>(ui);
            roomInfoRef = new WeakReference<>(dataLiveRoomInfo);
        }

        @Override
        public void handleMessage(Message msg) {
            PayLiveRoomDesView ui = uiRef.get();
            if (ui == null || ui.isDestoryed()) {
                return;
            }
            switch (msg.what) {
                case MSG_START_TIME:
                    // The weak reference points at the room object passed when the handler was
                    // created; if that object has been collected, the refresh stops without
                    // reposting.
                    DataLiveRoomInfo dataLiveRoomInfo = roomInfoRef.get();
                    if (dataLiveRoomInfo != null) {
                        long time = dataLiveRoomInfo.getLiveStartTime();
                        ui.updateStartTime(time);
                        sendEmptyMessageDelayed(MSG_START_TIME, 60000);
                    }
                    break;
                // This loop is not started here: callers post message 1 through getHandler, it
                // then repeats every 1000 ms, and cancelCountdown removes it.
                case 1:
                    ui.onCountdownTick();
                    AppLogger.liveInfo("PayLiveRoomDesActivity", "receiver count down");
                    sendEmptyMessageDelayed(1, 1000);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 加载更多历史房间
     */
    public void loadMoreHistory(){
        // Advances the page before querying. From page 1 this requests page 2, and the returned
        // rows are appended to historyLives.
        pageIndex++;
        loadHistoryLives();
    }

    /**
     * 获取专栏封面
     * @return
     */
    public String getCoverPic2(){
        // Returns null when the room or its column is missing, so callers must handle a null
        // cover.
        if(roomInfo != null && roomInfo.getCategoryInfo()!= null){
            return roomInfo.getCategoryInfo().getCoverPic();
        }
        return null;
    }

    public Handler getHandler() {
        return handler;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    private long lastClickTime;

    /**
     * Checks run in this order: a minor account is refused with a toast; otherwise, if
     * CapabilityGuard allows the CapabilityOptionP request, the view pays straight away; otherwise
     * the login check runs. The column analytics event fires in all three cases whenever the room
     * has a column. Nothing happens before handleIntent has set roomInfo.
     */
    public void onBuyClick() {
        lastClickTime = System.currentTimeMillis();

        if(roomInfo != null){


            UserSession accountService = ServiceHub.getInstance().getAccountService();
            if (accountService != null && accountService.checkIsMinor()) {
                ToastUtils.show4(getString(R.string.underage_ban_consumption));
            } else if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CapabilityOptionP.INSTANCE)) {
                getUI().payForRoom(roomInfo);
            } else {
                checkLoginBeforeBuy();
            }

            if (null != roomInfo.getCategoryInfo()) {
                AnalyticsUtil.logPageStart(getContext(), "click_room_buy_column");
            }
        }
    }

    private void checkLoginBeforeBuy(){
        // Logged-in users go straight to payForRoom; everyone else is sent to the login page.
        if (ServiceHub.getInstance().getAccountService().isLogin()) {
            getUI().payForRoom(roomInfo);
            return;
        }

        ServiceHub.getInstance().getLoginService().openLoginPage(getContext(), new LoginGuideCallback() {
            @Override
            public void onLoginResult(boolean isLogin, @Nullable String errorMessage) {
                // The login result can arrive after the page has been torn down, so nothing is
                // done then.
                if (isActivityDestoryed()) {
                    return;
                }

                // A successful login does not resume the purchase, so the user has to tap buy
                // again. A failed login shows the message if there is one and closes the page.
                if (isLogin) {
                    //登录成功时不做处理
                } else {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        getUI().showToast(errorMessage);
                    }
                    //结束页面
                    getUI().finishPage();
                }
            }
        });
    }

    /**
     * 跳转至专栏详情页
     * code = 0 点击专栏头部item，1 为更多
     *
     * @param columnId
     */
    public void openColumn(long columnId) {
        JumpServiceLocator.getInstance().getAppJumpService().jumpToColumn(getContext(), columnId, 0);
        AnalyticsUtil.logPageStart(getContext(), "click_room_column");
    }

    public void openColumnMore(long columnId) {
        JumpServiceLocator.getInstance().getAppJumpService().jumpToColumn(getContext(), columnId, 1);
        AnalyticsUtil.logPageStart(getContext(), "click_room_column_more");
    }

    /**
     * 分享直播间
     */
    public void shareRoom() {
        // Passes the view's hash code along with roomInfo, which is null if handleIntent has not
        // set it.
        ServiceHub.getInstance().getShareService().shareLiveRoom(getContext(), "Android_PayLiveRoomDesActivity", roomInfo, getUI().hashCode());
    }

    /**
     * 购买当前直播间有两种购买方式，一种是购买专栏，需要传递专栏id，
     * 另一种是直接购买直播间
     */
    public void createOrder() {
        // Requires roomInfo to be set, since it is read without a check. Example: a room in column
        // 88 sends order type 15, column id 88 and room id 0; a room with no column, or with a
        // column id of 0, sends type 13, column 0 and its own room id.
        int orderType = 0;//订单类型 直播打赏：13   付费专栏打赏：15
        long columnId = 0;
        long roomId = roomInfo.getRoomId();
        if (roomInfo.getCategoryInfo() != null && roomInfo.getCategoryInfo().getCategoryId() > 0) {
            //在专栏购买时传专栏id，房间id不填写
            orderType = 15;
            columnId = roomInfo.getCategoryInfo().getCategoryId();
            roomId = 0;
        } else {
            orderType = 13;
            columnId = 0;
        }
        //若是正在展示的折扣价格，则传给后台需要使用折扣价
        boolean isDiscountPrice = false;
        DataRoomDiscount roomDiscountResp = roomInfo.getRoomDiscountResp();
        if(roomDiscountResp != null){
            // The flag sent is 1 only when a discount object exists with status 2; with no
            // discount object it is 0.
            isDiscountPrice = roomDiscountResp.getDiscountStatus() == 2;
        }
        ApiLiveModel.getDefault().createOrderForPayRoom(orderType, columnId
                , 4, roomId, "Android_PayLiveRoomDesActivity", isDiscountPrice ? 1 :0,new ApiCallback<ResponseOrder>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Code 2109 shows a state-changed toast and reloads the room so the page shows the
                // new state. Any other code, or a null throwable, runs showPayFailure.
                NetworkException networkException = (NetworkException) throwable;
                if (networkException != null) {
                    if (networkException.getCode() == 2109) {
                        ToastUtils.show4("直播间状态发生改变");
                        loadRoomInfo();
                    } else {
                        showPayFailure();
                    }
                } else {
                    showPayFailure();
                }
                if (throwable != null) {
                    logPayResult("300-" + throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseOrder data) {
                // Success needs both a successful response and non-null order data. If either is
                // missing, the pay-failure toast shows and, when a header is present, its code and
                // message are passed to logPayResult.
                if (data != null && data.isSuccess()) {
                    DataOrder dataOrder = data.getData();
                    if (dataOrder != null) {
                        showToast(R.string.pay_success);

                        // Marks the room paid before jumpToRoom opens it and finishes this page.
                        // The analytics cast requires the view to be a PayLiveRoomDesActivity.
                        roomInfo.setPaid(true);
                        jumpToRoom();
                        AnalyticsUtil.logPageStart((PayLiveRoomDesActivity) getUI(), "click_paidroomcard_paysuccess");
                        logPayResult("200-success");
                    } else {
                        showPayFailure();
                        BaseHeader baseHeader = data.getBaseHeader();
                        if (baseHeader != null) {
                            logPayResult(baseHeader.getCode() + "-" + baseHeader.getMsg());
                        }
                    }
                } else {
                    showPayFailure();
                    if (data != null) {
                        BaseHeader baseHeader = data.getBaseHeader();
                        if (baseHeader != null) {
                            logPayResult(baseHeader.getCode() + "-" + baseHeader.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载节目列表
     *
     * @param columnId
     */
    public void loadProgramList(long columnId) {
        // Requests the first page of six rooms in the column. A null body or null list data counts
        // as an error, and results are dropped once the view is destroyed.
        ApiLiveModel.getDefault().getProgramList(columnId, 1, 6, "Android_PayLiveRoomDesActivity", new ApiCallback<ResponseLivesList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().showProgramListError();
                }
            }

            @Override
            public void onSuccess(ResponseLivesList data) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    if (data != null && data.getData() != null) {
                        DataLives dataLives = data.getData();
                        getUI().showProgramList(dataLives.getData());
                    } else {
                        getUI().showProgramListError();
                    }

                }
            }
        });
    }

    public void loadRoomDetail() {

        if (roomInfo == null) {
            return;
        }
        // The optional source fields are sent as null.
        Double from = null;
        Double sessionUid = null;
        String originUid = null;
        String originId = null;
        ApiClient.getInstance().fetchDynamicInfo(roomInfo.getRoomId(), 1, "Android_PayLiveRoomDesActivity", from, sessionUid, originId,
                originUid, null, null ,new ApiCallback<ResponseDynamicInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseDynamicInfo data) {
                        // On success, the room inside the returned timeline item replaces roomInfo
                        // and is redrawn; failures are ignored and the old roomInfo stays.
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        if (data != null && data.getData() != null) {
                            TimelineItemResp resp = data.getData();
                            if (resp != null) {
                                DataLiveRoomInfo newRoom = resp.getRoomResp();
                                if (newRoom != null) {
                                    roomInfo = newRoom;
                                    getUI().showRoomInfo(roomInfo);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 查询房间金额
     *
     * @param roomId
     */
    public void loadRoomPrice(long roomId) {
        ApiClient.getInstance().fetchLiveRoomPrice(roomId, 1, "Android_PayLiveRoomDesActivity", new ApiCallback<LiveRoomPriceResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(LiveRoomPriceResponse data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }

                // Only a null response is dropped; a response whose data is null still reaches
                // showRoomPrice, so the view must accept null.
                if (data == null) {
                    return;
                }

                getUI().showRoomPrice(data.getData());
            }
        });
    }


    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Removes both the minute refresh and the countdown tick, so no message runs against the
        // destroyed page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void showPayFailure() {
        showToast(R.string.pay_fail);
    }

    private void logPayResult(String errorMsg) {
        if (roomInfo == null) {
            return;
        }
        long goldPrice = 0;
        DataColumnInfo columnInfo = roomInfo.getCategoryInfo();
        if (columnInfo != null) {
            goldPrice = columnInfo.getPrice();
        } else {
            goldPrice = roomInfo.getGoldPrice();
        }
    }

    /**
     * Stops when there is no room or no live view. Otherwise it queries and opens the room by id,
     * then finishes this page.
     */
    private void jumpToRoom() {
        if (roomInfo == null) {
            return;
        }
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        LiveRoomUtil.queryAndJumpToRoom((PayLiveRoomDesActivity) getUI(), "Android_PayLiveRoomDesActivity", roomInfo.getRoomId(), 18007L);
        getUI().finishPage();
    }


    public void loadFollowState() {
        if (roomInfo == null) {
            return;
        }
        // Queries the relation between the current account and the room owner. Only a successful
        // response with data updates isFollowed, and the view is not told here.
        long currentAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiClient.getInstance().fetchRelation(currentAccountId, roomInfo.getUid(), "Android_PayLiveRoomDesActivity", roomInfo.getLiveInterParamTag(), new ApiCallback<ResponseRelation>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseRelation data) {
                if (data != null && data.isSuccess() && data.getData() != null) {
                    isFollowed = data.getData().isFollow();
                }
            }
        });
    }


    /**
     * Entry point that must run before the methods that read roomInfo. The room is read from the
     * "pay_live_room_info" extra; a missing intent or extra leaves nothing loaded.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        roomInfo = (DataLiveRoomInfo) intent.getSerializableExtra("pay_live_room_info");
        if(roomInfo == null){
            return;
        }
        // The handler is created once per presenter and is bound to the first room object; later
        // calls reuse it.
        if (handler == null) {
            handler = new CountdownHandler(getUI(), roomInfo);
        }
        // The minute refresh is scheduled only for status 1, and only if one is not already
        // queued, so a repeated handleIntent does not start a second loop.
        if (!handler.hasMessages(MSG_START_TIME) && roomInfo.getStatus() == 1) {
            //未开播时每分钟刷新开始时间
            handler.sendEmptyMessageDelayed(MSG_START_TIME, 60000);
        }

        // The three requests run independently, so their callbacks may arrive in any order.
        loadRoomInfo();
        loadHistoryLives();
        loadFollowState();
    }

    /**
     * 加载房间基本信息
     */
    private void loadRoomInfo() {
        // Assumes roomInfo is non-null, which both callers ensure. The server copy replaces
        // roomInfo even when the view is gone, but only a live view is redrawn.
        ApiClient.getInstance().fetchLiveRoomInfo(roomInfo.getRoomId(), "Android_PayLiveRoomDesActivity", roomInfo.getLiveInterParamTag(), new ApiCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseLiveRoomInfo data) {
                if (data == null) {
                    return;
                }
                DataLiveRoomInfo newInfo = data.getData();
                if(newInfo != null){
                    roomInfo = newInfo;
                    if(getUI() != null && !getUI().isDestoryed()){
                        getUI().showRoomInfo(roomInfo);
                    }
                }
            }
        });
    }

    /**
     * 加载历史房间
     */
    private void loadHistoryLives() {
        if (roomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().queryHistoryLives(roomInfo.getUid(), 10, startPage, pageIndex, pageSize, "Android_PayLiveRoomDesActivity", null, new ApiCallback<ResponseLivesList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if(getUI() != null && !getUI().isDestoryed()){
                    getUI().overRefreshAndLoadMore();
                }
            }

            @Override
            public void onSuccess(ResponseLivesList data) {
                if(getUI() !=null && !getUI().isDestoryed()){
                    // Each response from a live view ends the refresh and load-more indicators, on
                    // failure too.
                    getUI().overRefreshAndLoadMore();
                    if (data != null && data.isSuccess()) {
                        DataLives listData = data.getData();
                        if (listData != null && listData.getData() != null) {
                            List<DataLiveRoomInfo> dataCategoryInfos = listData.getData();
                            historyLives.addAll(dataCategoryInfos);
                            getUI().showHistoryLives(historyLives);
                            // Example: page 1 returning 5 rooms shows 5 and keeps load more
                            // enabled; a later page returning 0 shows the same 5 and disables it.
                            // A successful response without list data shows the query failure
                            // message instead.
                            if(dataCategoryInfos.size() > 0){
                                getUI().setLoadMoreEnable(true);
                            }else{
                                getUI().setLoadMoreEnable(false);
                            }
                        } else {
                            getUI().showErrorMessage(getString(R.string.query_history_live_rooms_failure));
                        }
                    }
                }
            }
        });
    }


    /**
     * 关注用户
     *
     * @param toastFailure 是否显示失败提示
     */
    private void followUser(long uId, final boolean toastFailure) {
        // Reports the follow action before sending the request. toastFailure also gates the
        // success feedback, which is the group toast (only for group type 1 with a message) and
        // the push-permission guide. isFollowed is set on any successful response.
        ServiceHub.getInstance().getCommonExpandService().reportAction("follow");
        ApiClient.getInstance().fetchJoinGroupMsgBasic(AccountUtils.getCurrentAccountId(), uId, "Android_PayLiveRoomDesActivity", new ApiCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (toastFailure) {
                    showToast(R.string.common_follow_error);
                }
            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData data) {
                if (null != data && data.isSuccess()) {
                    //关注成功
                    isFollowed = true;
                    if (toastFailure) {
                        //点击关注弹toast
                        if (null != data.getData() && data.getData().getGroupType() == 1 && data.getData().getToastMessage() != null) {
                            ToastUtils.show4(data.getData().getToastMessage());
                        }
                        OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
                    }
                }
            }
        });
    }

    public void jumpToRoomFromContext(long id, Context context){
        // Requires roomInfo to be set. Asking for the current room's id shows same_room_msg
        // instead of reopening it; any other id is queried and opened from the given context.
        if(id == roomInfo.getRoomId()){
            getUI().showToast(R.string.same_room_msg);
        }else{
            LiveRoomUtil.queryAndJumpToRoom(context, getUI().getPageName(), id, 18007L);
        }
    }

    public void jumpToRoomById(long id) {

        // Same check as jumpToRoomFromContext, but it opens from the view, which must be a
        // PayLiveRoomDesActivity.
        if(id == roomInfo.getRoomId()){
            getUI().showToast(R.string.same_room_msg);
        }else{
            LiveRoomUtil.queryAndJumpToRoom((PayLiveRoomDesActivity)getUI(), getUI().getPageName(), id, 18007L);
        }
    }

    public void cancelCountdown() {
        // Removes only the per-second tick messages; the minute start-time refresh keeps running.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }
}
