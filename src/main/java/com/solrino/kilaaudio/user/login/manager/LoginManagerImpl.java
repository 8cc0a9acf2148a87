/*
 * Runs the steps that follow a login. It first sends the device's push registration id to the
 * server without waiting for the reply, then gives the user id to tracking and TorleLia. If login
 * data is present, a new user is sent to the profile completion screen. A returning user gets a
 * per-user flag file, two sticky events and a restart at the main screen. goToMainActivity is also
 * part of the interface, and requestErrorToLogin only logs an analytics event.
 */
package com.solrino.kilaaudio.user.login.manager;

import android.content.Intent;

import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.collect.login.LoginRepository;
import com.solrino.collect.login.account.ILoginManagerUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.data.base.ResponseNoData;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.thirdplatform.jpush.JPushManager;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.sharedbox.tracking.TrackingManager;

import account.ServiceHub;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import torlelia.TorleLiaManager2;

import loginevent.LoginStateEvent;
import refresh.RefreshEvent;

public class LoginManagerImpl implements ILoginManagerUtil {

    /**
     * 登录成功
     *
     * @param dataLogin
     * @param source
     */
    @Override
    public void onCompleteLogin(DataLogin dataLogin, String source) {
        //登录成功，则绑定别名
        bindJPushAlias();
        // A null dataLogin still reports uid "0" to tracking and TorleLia, but everything below
        // is then skipped: no IM init and no navigation.
        TrackingManager.setLoginUser(String.valueOf(dataLogin == null ? 0 : dataLogin.getUid()));
        TorleLiaManager2.INSTANCE.login(String.valueOf(dataLogin == null ? 0 : dataLogin.getUid()));
        if (dataLogin != null) {
            ServiceHub.getInstance().getIMService().showGuide(AppInitializer.getInstance().getContext());
            // Copies the current background-playing state into the enter-room message setting, so
            // the setting follows whatever is playing at login time.
            LiveSdkDelegate.getInstance().setSendEnterRoomMsg(LiveSdkDelegate.isBackgroundPlaying());
            //如果是新用户，则跳转到完善资料页，不是新用户就跳去主页
            if (dataLogin.isNewUser()) {
                CompleteUserInfoActivity.launch(AppInitializer.getInstance()
                        .getContext(), source);

            } else {
                // The flag file path is the directory prefix plus the login's id (getId, not the
                // getUid used for tracking), e.g. prefix + "42" for id 42, and its content is the
                // text "0".
                FileUtils.writeText(LoginInfoManager.getUxUserFlagFilePath() + String.valueOf(dataLogin.getId()), "0");
                // Both events are sticky, so subscribers that register after the main screen
                // starts still get them. The refresh event carries the visitor guard's uid, not
                // the uid from dataLogin.
                EventBusHelper.postSticky(new RefreshEvent(VisitorLoginGuard.getInstance().getUid()));
                EventBusHelper.postSticky(new LoginStateEvent());
                goToMainActivity();
            }

        }
    }

    @Override
    public void requestErrorToLogin(String source) {
        // The source argument is not used; only a fixed event name is logged.
        ServiceHub.getInstance().getCommonExpandService().logEvent("Android_ServerErrorCode.ERROR_CODE_14");
    }

    /**
     * 不是新用户跳转主页
     */
    @Override
    public void goToMainActivity() {
        Intent intent = new Intent();
        intent.setClass(AppInitializer.getInstance().getContext(), MainActivity.class);
        // NEW_TASK lets startActivity work from a non-Activity context. Combined with CLEAR_TASK,
        // it replaces the whole existing task, so pressing back does not return to the login
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppInitializer.getInstance().getContext().startActivity(intent);
    }

    private void bindJPushAlias() {
        String registrationID = JPushManager.getRegistrationId();
        // Asynchronous: onCompleteLogin goes on at once, and the result of this request type 1
        // call is only written to the log.
        LoginRepository.getInstance().requestNoData(1, registrationID, "Android_BaseLoginActivity", new ApiCallback<ResponseNoData>() {
            @Override
            public boolean isCustomErrorCode(int code, String message) {
                //如果失败直接忽略即可
                return true;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                AppLogger.common("LoginPresenter", "bind jPush success");
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common("LoginPresenter", "bind jPush failure");
            }
        });
    }
}
