/*
 * Keeps the account cached in LoginInfoManager in step with the server and with the play services.
 * initUserInfo stores a new login with its token, passes both to the radio and live services,
 * refreshes the id sent through setBuglyUserId and may join a saved room group once. The balance
 * and profile requests write their results back through updateUserBalance and updateUserInfo and
 * post update events. Network failures and unsuccessful responses are dropped without changing
 * state.
 */
package com.solrino.collect.login;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.ILoginUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseUser;

import account.ServiceHub;
import app.appinit.AppResources;
import app.config.constants.AppConstants;
import app.eventbus.EventBusHelper;
import app.network.ApiClient;
import app.radio.play.RadioPlayController;

import java.util.HashMap;

public class LoginUtil implements ILoginUtil {

    /**
     * Joins the room group saved under SP_KEY_ROOM_UID at most once. A missing, 0 or non-Long room
     * uid stops here. SP_KEY_HAVE_USE is set to true before the request goes out, so while that
     * flag stays true a later login skips the join even if this request failed.
     */
    private void joinRoomGroupOnce(final long currentUid) {
        Object roomUidValue = SpUtils.get(
                AppResources.getInstance().getContext(), "SP_KEY_ROOM_UID", 0L);

        if (roomUidValue instanceof Long) {
            final long roomUid = (Long) roomUidValue;
            if (roomUid == 0L) {
                return;
            }

            Object haveUseValue = SpUtils.get(
                    AppResources.getInstance().getContext(), "SP_KEY_HAVE_USE", false);
            if (haveUseValue instanceof Boolean && !((Boolean) haveUseValue)) {
                SpUtils.put(AppResources.getInstance().getContext(), "SP_KEY_HAVE_USE", true);

                // The request is tagged user_login. Its overrides turn the alert off and answer
                // true for every error code, and only a present, successful response reaches
                // trackFocusSuccess.
                ApiClient.getInstance().fetchJoinGroupMsgBasic(currentUid, roomUid, "user_login", new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public boolean shouldShowAlert() {
                        return false;
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        return true;
                    }

                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        if (data != null && data.isSuccess()) {
                            trackFocusSuccess(currentUid, roomUid);
                        }
                    }
                });
            }
        }
    }

    private void trackFocusSuccess(long visitorUId, long anchorId) {
        HashMap<String, String> params = new HashMap<>(4);
        // visitor_id is the stored visitor id, uid is the logged-in user passed in, and anchor_id
        // is the saved room uid.
        params.put("visitor_id", String.valueOf(LoginInfoManager.getInstance().getVisitorUserID()));
        params.put("anchor_id", String.valueOf(anchorId));
        params.put("uid", String.valueOf(visitorUId));
        Analytics.getInstance()
                .createEventBuilderForPage(null,
                        "default",
                        "defaultfocus_success")
                .setEventType("1")
                .setPageName("user_login")
                .setExtraParams(params)
                .report();
    }

    @Override
    public void getUserBalanceInfo() {
        ApiClient.getInstance().fetchBalanceSimple("Android_UxinJPushRecevier", new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseBalance data) {
                // A null or unsuccessful response returns here, so neither the account nor any
                // listener is updated.
                if (data == null || !data.isSuccess()) {
                    return;
                }
                DataBalance dataBalance = data.getData();
                updateUserBalance(dataBalance);
                // Posted even when getData() is null; in that case updateUserBalance has returned
                // without saving.
                EventBusHelper.postSticky(new UpdateUserBalanceEvent());
            }
        });
    }

    @Override
    public void initUserInfo(DataLogin data, String accessToken) {
        if (data == null) {
            return;
        }
        AccountBean accountBean = new AccountBean();
        accountBean.setUserBean(data);
        accountBean.setToken(accessToken);
        // Saved before setBuglyUserId, which reads the login back from LoginInfoManager rather
        // than from data.
        LoginInfoManager.getInstance().saveAccountInfo(accountBean);
        setBuglyUserId();
        RadioPlayController radioService = ServiceHub.getInstance().getRadioModuleService();
        // The radio service may be absent. When present, its playback is released and its play
        // state cleared before it learns the new login and token, and the mini player is shown
        // only when isPayedUser is true.
        if (radioService != null) {
            radioService.release();
            radioService.clearPlayState();
            radioService.updatePlayServiceLoginStatus(true);
            radioService.setMiniPlayerVisible(data.isPayedUser());
            radioService.updatePlayServiceToken(accessToken);
        }

        ServiceHub.getInstance().getLiveModuleService().updatePlayServiceToken(accessToken);
        ServiceHub.getInstance().getLiveModuleService().updatePlayServiceLoginStatus(true);

        Analytics.getInstance().setLaunchType(true);

        // The one-time room-group join runs only while AppConstants.boxedFalseCopy is true.
        if (AppConstants.boxedFalseCopy) {
            long currentUid = data.getUid();
            joinRoomGroupOnce(currentUid);
        }
        LoginGuideManager.getInstance().setLoginPageShown(false);
    }

    @Override
    public boolean isLogin() {
        // Logged in means LoginInfoManager holds a DataLogin; the token is not checked.
        return LoginInfoManager.getInstance().getDataLogin() != null;
    }

    @Override
    public void queryUserInfo() {
        queryUserInfo(null, null);
    }

    @Override
    public void setBuglyUserId() {
        DataLogin accountBean = LoginInfoManager.getInstance().getDataLogin();
        long currentId;
        // Uses the cached user's getId() when a login exists and the visitor id otherwise, then
        // hands that value to setRoomId.
        if (accountBean != null) {
            currentId = accountBean.getId();
        } else {
            currentId = LoginInfoManager.getInstance().getVisitorUserID();
        }
        ServiceHub.getInstance().getCommonExpandService().setRoomId(currentId);
    }

    @Override
    public void updateUserBalance(DataBalance data) {
        if (null == data) {
            return;
        }
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        // With no cached account nothing is stored; otherwise the four balance values overwrite
        // the cached ones and the account is saved again.
        if (null != accountBean) {
            accountBean.setDiamond(data.getDiamondBalance());
            accountBean.setGold(data.getGold());
            accountBean.setNobleStatus(data.getNobleStatus());
            accountBean.setNobleGold(data.getNobleGold());
            LoginInfoManager.getInstance().saveAccountInfo(accountBean);
        }
    }

    @Override
    public void updateUserCharacter(DataLogin data) {
        if (null == data) {
            return;
        }
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (null != dataLogin) {
            // Writes into the DataLogin from LoginInfoManager but, unlike updateUserInfo, neither
            // calls saveAccountInfo nor posts an event.
            dataLogin.setUserInfo(data);
        }
    }

    @Override
    public void updateUserInfo(DataLogin data) {
        if (null == data) {
            return;
        }
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        if (null != accountBean) {
            accountBean.setUserBean(data);
            LoginInfoManager.getInstance().saveAccountInfo(accountBean);
        }
        // Posted whenever data is non-null, even when there was no cached account to update.
        EventBusHelper.postSticky(new UpdateUserInfoEvent());
    }


    @Override
    public void queryUserInfo(String androidID, Object o) {

        long hostUid = LoginInfoManager.getInstance().getUid();
        // No request is sent unless the stored uid is above 0. On success, a non-null DataLogin
        // goes through updateUserInfo, so it is saved and UpdateUserInfoEvent is posted.
        if (hostUid > 0) {
            ApiClient.getInstance().fetchUserBrief(hostUid, "Android_UxinJPushRecevier", null, new ApiResponseCallback<ResponseUser>() {
                @Override
                public void onFailure2(Throwable throwable) {

                }

                @Override
                public void onSuccess(ResponseUser data) {
                    if (data == null || !data.isSuccess()) {
                        return;
                    }

                    DataLogin dataLogin = data.getData();

                    if (dataLogin != null) {
                        updateUserInfo(dataLogin);
                    }
                }
            });
        }
    }
}
