/*
 * Drives the suit detail page: it reads the suit and room ids from the page arguments, loads the
 * suit detail, buys the suit, refreshes the balance, applies the suit's bound props and sends
 * analytics events. readArguments must run before the other calls, because fetchSuitDetail does
 * nothing while suitId is 0 and every request attaches a room tag only when roomId is positive. A
 * purchase runs as a chain: createOrder, then loadSuitResources, then the view's
 * onResourcesLoaded, with one waiting dialog open across the whole chain. Callbacks check that the
 * activity still exists before touching the view.
 */
package com.solrino.collect.suit.detail;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.decor.DataBindPropResp;
import com.solrino.data.decor.DataSuitDetailInfo;
import com.solrino.data.file.DataFileResourceList;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import app.network.ApiClient;
import app.gift.model.FlagState;
import app.eventbus.EventBusHelper;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import app.order.OrderRepository;
import app.suit.response.SuitDetailResponse;

/**
 * 套装详情 Presenter
 */
public class SuitDetailPresenter  extends BasePresenter2<SuitDetailView> {
    /**
     * Log tag for every AppLogger call in this presenter.
     */
    public static final String TAG = "SuitDetailPresenter";
    /**
     * Sent as the business type of the saveAvatarDecor request in saveAvatarFrame.
     */
    private static final int SUIT_BIZ_TYPE = 3;

    //房间id
    private long roomId;
    /**
     * Set only by readArguments. A value of 0 stops fetchSuitDetail, and the value is sent as
     * "taozhuangid" in every analytics event.
     */
    private long suitId;
    /**
     * Becomes true on the first detail response that carries data. reportSuitShow returns early
     * until then, so the show event is sent once per presenter even if the detail is fetched
     * again.
     */
    private boolean suitDataLoaded = false;


    /**
     * A null bundle leaves both ids as they were. Bundle.getLong returns 0 for a missing key, so a
     * missing suit id later stops fetchSuitDetail.
     */
    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }

        suitId   = args.getLong("BUNDLE_PAGE_SUIT_ID");
        roomId  = args.getLong("BUNDLE_PAGE_FROM_ROOM_ID");
    }

    /**
     * The waiting dialog is closed on every response and on failure. Only a successful response
     * with a balance updates the stored user balance and then calls onBalanceUpdated.
     */
    public void refreshBalance() {
        getUI().showWaitingDialog();
        ApiClient.getInstance().fetchBalance(getUI().getPageName(), getRoomParam(), new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance response) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (response != null && response.isSuccess()) {
                        DataBalance data = response.getData();
                        if (null != data) {
                            LoginFactory.getInstance().getLoginUtil().updateUserBalance(data);
                            getUI().onBalanceUpdated();
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }


    public void reportBuyWindowClick(){

        HashMap<String, String> map = new HashMap<>(2);
        map.put("taozhuangid", String.valueOf(suitId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuangwindow_buyclick")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    /**
     * The order uses the mSuitId argument, not the suitId field. On success the dialog stays open
     * and loadSuitResources closes it; on an unsuccessful response or a failure, the dialog is
     * closed and the buying state is reset.
     */
    public void buySuit(long mSuitId) {
        getUI().showWaitingDialog();

        AppLogger.common(TAG,"mRoomId + " + roomId);
        OrderRepository.getInstance().createOrder(mSuitId, getUI().getPageName(), roomId, getRoomParam(), new ApiResponseCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder data) {
                if (!isActivityExist()) {
                    return;
                }
                if (data == null || !data.isSuccess()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().setBuying(false);
                    return;
                }
                loadSuitResources();
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().setBuying(false);
                    AppLogger.common(TAG,"suit buy fail " + throwable.getMessage());
                }
            }

            // Error code 5309 is handled here: the view stays in the buying state, shows the
            // server message and true marks the error as handled. Any other code clears the buying
            // state and falls back to the default handling.
            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Once the activity is destroyed, no view call is made and the error is reported
                // as not handled here.
                if (isActivityDestoryed()) {
                    return false;
                }
                if (code == 5309) {
                    getUI().setBuying(true);
                    getUI().showToast(msg);
                    return true;
                } else {
                    getUI().setBuying(false);
                    return super.isCustomErrorCode(code, msg);
                }
            }
        });
    }
    public void reportBuyClick(){

        HashMap<String, String> map = new HashMap<>(2);
        map.put("taozhuangid", String.valueOf(suitId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuangsale_buyclick")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    /**
     * The event type is "3", where the click events use "1". buyType carries the detail's display
     * status.
     */
    public void reportSuitShow(DataSuitDetailInfo dataInfo){
        if( dataInfo == null || !suitDataLoaded){
            return;
        }

        HashMap<String, String> map = new HashMap<>(4);
        map.put("taozhuangid", String.valueOf(suitId));
        map.put("buyType", String.valueOf(dataInfo.getDisplayStatus()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuangsale_show")
                .setEventType("3")
                .setParams(map)
                .commit();
    }

    /**
     * The radio fields and member_type are sent only when the view returns a report bean.
     * member_type is 0 when no login data is available. Without a bean, the event carries only the
     * suit id.
     */
    public void reportBuySuccess(){

        if(getUI() == null){
            return;
        }

        DataSuitMallRadioReportBean dataInfo = getUI().getReportBean();
        HashMap<String, String> map ;
        if(dataInfo == null){
            map = new HashMap<>(2);
        }else {
            map = new HashMap<>(8);
            map.put("radioId", String.valueOf(dataInfo.radioId));
            map.put("radiosetId", String.valueOf(dataInfo.radioSetId));
            map.put("biz_type", String.valueOf(dataInfo.bizType));
            map.put("color", String.valueOf(dataInfo.color));
            DataLogin context = LoginInfoManager.getInstance().getDataLogin();
            int mType = context == null ? 0 : context.getMemberType();
            map.put("member_type", String.valueOf(mType));
        }

        map.put("taozhuangid", String.valueOf(suitId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuang_buysuccess")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    public void fetchSuitDetail(String pageName) {
        if (suitId == 0) {
            AppLogger.common(TAG,"suit id is 0");
            return;
        }

        // Callbacks run after the request completes, so each one checks the activity before using
        // the view.
        OrderRepository.getInstance().fetchOrderStatus(pageName, suitId, getRoomParam(), new ApiResponseCallback<SuitDetailResponse>() {
            @Override
            public void onSuccess(SuitDetailResponse response) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                // An empty body shows the error state instead of the detail. The skeleton was
                // already hidden above.
                if (response.getData() == null) {
                    AppLogger.common(TAG,"suit data is null");
                    getUI().showLoadError(true);
                    return;
                }
                // The flag is set before reportSuitShow is called because reportSuitShow returns
                // early while the flag is false.
                if(!suitDataLoaded){
                    suitDataLoaded = true;
                    reportSuitShow(response.getData());
                }
                getUI().showSuitDetail(response.getData());
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG,"getSuitDetail:" + throwable.getMessage());
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().showLoadError(true);
                }
            }
        });
    }

    /**
     * The live room tag is attached only for a page opened from a room. For example, roomId 0
     * gives null and roomId 12 gives the tag.
     */
    private InterParamTag getRoomParam() {
        return roomId > 0 ? RoomPageManager.INSTANCE.getLiveInterParamTag2() : null;
    }


    /**
     * Fetches file resources of type 47 and stores a non-empty list in LottieDownloadManager under
     * the same key. onResourcesLoaded is called after a failure and after any response with data,
     * including an empty list. A null response or null data closes the dialog but skips
     * onResourcesLoaded.
     */
    private void loadSuitResources() {
        ApiClient.getInstance().fetchFileResource(getUI().getPageName(), 47, getRoomParam(), new ApiResponseCallback<ResponseDataFileResource>() {
            @Override
            public void onSuccess(ResponseDataFileResource response) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (response == null || response.getData() == null) {
                    return;
                }
                DataFileResourceList fileResourceList = response.getData();
                if (fileResourceList != null && fileResourceList.getData() != null && fileResourceList.getData().size() > 0) {
                    LottieDownloadManager.getInstance().setResourceList(47, fileResourceList.getData());
                }

                getUI().onResourcesLoaded();

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onResourcesLoaded();
                }
            }
        });
    }

    /**
     * Sets flags on a FlagState from the item type of each bound prop. Types 4 and 22 set
     * selected, and type 8 sets loaded. Types 20, 21, 22 and 23 prepare the prop's lottie resource
     * with the argument 100. Other types are ignored.
     */
    public void applySuitProps(DataSuitDetailInfo mDetailInfo) {
        if (null == mDetailInfo) {
            AppLogger.common(TAG,"suit mDetailInfo is null");
            return;
        }
        FlagState event =new FlagState();
        java.util.List<DataBindPropResp> propList = mDetailInfo.getBindPropList();
        if (null != propList && propList.size() > 0) {
            for (DataBindPropResp bindResp : propList) {
                switch (bindResp.getItemType()) {
                    case 4:
                        event.selected = true;
                        break;
                    case 8:
                        event.loaded = true;
                        break;
                    case 22:
                        event.selected = true;
                        DecorResourceProxy.Companion.getInstance().ensureResource(bindResp.getLottieId(),100);
                        break;
                    case 20:
                    case 21:
                    case 23:
                        DecorResourceProxy.Companion.getInstance().ensureResource(bindResp.getLottieId(),100);
                        break;
                }
            }
        } else {
            AppLogger.common(TAG,"suit propList is null");
        }
        // Only the first entry of the list is used. A nonzero value is stored as lastTime and
        // opens a radio room when the radio service is available.
        java.util.List<Long> audioList = mDetailInfo.getBindDramaDanmakuList();
        if (null != audioList && audioList.size() > 0) {
            event.lastTime = audioList.get(0);
            if(event.lastTime != 0){
                if(ServiceHub.getInstance().getRadioModuleService() != null){
                    ServiceHub.getInstance().getRadioModuleService().openRadioRoom(event.lastTime);
                }
            }
        }
        // The frame id passed is the constant 8 and does not come from the prop.
        if(event.loaded){

            saveAvatarFrame(8);
        }

        // hasChanged is always true, even with no props. The event is posted sticky, so subscribers
        // that register later still receive it.
        event.hasChanged = true;
        EventBusHelper.postSticky(event);
    }

    /**
     * No request is made without a logged-in account. On success, the returned select list is
     * stored on the account captured here. The callbacks never touch the view, so they do not
     * check the activity.
     */
    public void saveAvatarFrame(int frameId) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if(dataLogin == null){
            return;
        }
        OrderRepository.getInstance().saveAvatarDecor(getUI().getPageName(), SUIT_BIZ_TYPE, frameId,  getRoomParam(), new ApiResponseCallback<ResponseSaveAvatarDecor>() {
            @Override
            public void onSuccess(ResponseSaveAvatarDecor data) {

                if (data != null && data.isSuccess() && data.getData() != null) {
                    DataSaveAvatarDecor dataSaveAvatarDecor = data.getData();
                    dataLogin.setAvatarFrameList(dataSaveAvatarDecor.getSelectList());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG,throwable.getMessage());
            }
        });
    }


}
