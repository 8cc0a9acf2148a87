/*
 * Drives the decoration list of one tab and the dress and remove actions on it, calling back into
 * a DecorCenterBaseView. loadDecorList hands a tab's items to the view and ends its loading state
 * whenever the activity still exists. useDecor wraps one request in a waiting dialog; on header
 * code 200 it tells the view which row changed, logs an analytics event, refreshes the stored
 * account and shows the server message, and on 5007 it logs a failure and opens a conflict dialog.
 * Every network callback checks isActivityExist before touching the view.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.decor.DataDecorCenterDataList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUser;
import com.solrino.room.utils.RoomPageManager;
import account.ServiceHub;
import app.decor.api.DecorRequests;
import app.tallalio.InterParamTag;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class DecorCenterPresenter extends BasePresenter2<DecorCenterBaseView> {

    /**
     * 按tab获取装扮列表数据
     */
    public void loadDecorList(int tabId) {
        // The live-room parameter tag is attached only when the view reports a live room;
        // otherwise the request carries null.
        InterParamTag interParamTag = null;
        if (getUI() != null && getUI().isLiveRoom()) {
            interParamTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        DecorRequests.getInstance().requestDecorCenterList(getUI().getPageName(), tabId, interParamTag, new ApiCallback<ResponseDecorCenterList>() {
            @Override
            public void onSuccess(ResponseDecorCenterList data) {
                if (isActivityExist()) {
                    if (data != null && data.isSuccess()) {
                        DataDecorCenterDataList list = data.getData();
                        if (list != null && list.getData() != null) {
                            getUI().showDecorCenterData(tabId, list.getData());
                        }
                    }
                    // Called after any response, so an empty or unsuccessful one still ends the
                    // loading state.
                    getUI().finishLoading();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().finishLoading();
                }
            }
        });
    }

    /**
     * Sends one event with the goods id under goodid and the tab under tabid, event type 1.
     * useDecor passes the card id as goodsId.
     */
    public void reportDecorClick(long goodsId, int tabId, String eventName) {
        Map<String, String> params = new HashMap<>(4);
        params.put("goodid", String.valueOf(goodsId));
        params.put("tabid", String.valueOf(tabId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", eventName)
                .setEventType("1")
                .setParams(params)
                .build();
    }

    /**
     * Runs only for a positive account id and pushes the returned user data into the login
     * service; a failure is dropped silently.
     */
    private void refreshAccountInfo(String pageType){
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (accountId > 0) {
            ApiClient.getInstance().fetchUserBrief(accountId, pageType,
                    RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseUser>() {
                @Override
                public void onSuccess(ResponseUser data) {
                    if (data != null && data.isSuccess()) {
                        DataLogin dataLogin = data.getData();
                        if (dataLogin != null) {
                            ServiceHub.getInstance().getLoginService().updateUserInfo(dataLogin);
                        }
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {

                }
            });
        }
    }

    public void useDecor(int position, long goodId, long cardId, int tabId, int op) {
        // Shown before the request; each callback path that finds the activity alive dismisses it
        // before anything else.
        getUI().showWaitingDialog();
        DecorRequests.getInstance().requestUseDecoration(getUI().getPageName(), cardId, tabId, op, new ApiCallback<ResponseUseDecorationResult>() {
            @Override
            public void onSuccess(ResponseUseDecorationResult data) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    BaseHeader header = data.getBaseHeader();
                    // A missing header ends the callback after the dialog is already gone.
                    if (header == null) {
                        return;
                    }
                    // Header codes other than 200 and 5007 do nothing beyond dismissing the
                    // dialog.
                    switch (header.getCode()) {
                        case 200:
                            // op 1 marks the row dressed and op 2 marks it removed; any other op
                            // skips both but still refreshes the account and shows the message.
                            if (op == 1) {
                                getUI().showDecorDressed(position);
                                reportDecorClick(cardId, tabId, "zhuangbanpeidai_click");
                            } else if (op == 2){
                                getUI().showDecorRemoved(position);
                                reportDecorClick(cardId, tabId, "zhuangbanxiexia_click");
                            }
                            refreshAccountInfo(getUI().getPageName());
                            getUI().showToast(header.getMsg());
                            break;
                        case 5007:
                            reportDecorClick(cardId, tabId, "zhuangbanpeidai_fail");
                            getUI().showConflictDialog(goodId, cardId, tabId, header.getMsg());
                            break;
                    }
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String tipsMsg) {
                switch (code) {
                    case 5007:
                        return true;
                    default:
                        return super.isCustomErrorCode(code, tipsMsg);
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


}
