/*
 * Logs the user out and puts app-wide state back to its logged-out form. logout and
 * cancelPrivacyLogout send a server logout and then run performLogout on both success and failure.
 * performLogout clears third-party sessions, notifications, IM, the stored account and token, live
 * rooms, radio playback, skin data and analytics. It then starts the main screen, the splash
 * screen, or nothing, depending on the jump type. The static loggingOut flag blocks further
 * logouts until resetLogoutStatus clears it, and performLogout never clears it itself.
 */
package com.solrino.kilaaudio.user.login.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntDef;

import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.ApiClient;
import com.solrino.collect.login.account.ILogoutUtil;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.skin.SkinConfigCache;
import com.solrino.collect.skin.SkinResourceIds;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.im.manager.IMChatManager;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.kilaaudio.thirdplatform.jpush.JPushManager;
import com.solrino.login.qq.QQSDKManager;
import com.solrino.person.helper.HostPageType;
import com.solrino.person.helper.PersonPageHelper;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.forground.TimingCloseManager;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.liveplayservice.LivePlayRoomManager;

import app.appinit.NetworkStatus;
import app.obdatec.ObdaTecManager;
import torlelia.TorleLiaManager2;
import social.proxy.SocialSsoProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.json.JSONObject;

public class LogoutUtil implements ILogoutUtil {

    public static final String COMPLETE_INFO_SOURCE = "Android_CompleteUserInfoActivity";
    public static final String SETTING_ACTIVITY_SOURCE = "Android_SettingActivity";
    /**
     * 退出的跳转
     */
    @IntDef({LogOutJumpPage.JUMP_MAIN_PAGE, LogOutJumpPage.JUMP_SPLASH_PAGE, LogOutJumpPage.JUMP_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogOutJumpPage {
        // Runs the full teardown without starting any screen.
        int JUMP_NONE = -1;
        int JUMP_MAIN_PAGE = 0;
        int JUMP_SPLASH_PAGE = 1;
    }

    /**
     * 是否为密码登录
     */
    public boolean passwordLogin;

    /**
     * 注销（是否是在注销中）
     */
    public static boolean loggingOut;

    /*
     * 注销
     */
    @Override
    public void logout(String source) {
        // The one-argument form always restarts at the main screen.
        logout(source, LogOutJumpPage.JUMP_MAIN_PAGE);
    }

    @Override
    public void resetLogoutStatus() {
        // This is the only shown place that clears loggingOut. Until it is called, every later
        // logout returns at once, and every cancelPrivacyLogout skips the server call.
        loggingOut = false;
    }

    /**
     * app恢复原始状态
     */
    @Override
    public void restAppStatus() {
        // Local teardown only: no server request, no kicked flag, and loggingOut is left as it is.
        performLogout(LogOutJumpPage.JUMP_NONE);
    }

    @Override
    public void setPasswordLogin(boolean passwordLogin) {
        this.passwordLogin = passwordLogin;
    }

    @Override
    public void logout(String source, @LogOutJumpPage int jumpType) {
        if (loggingOut || !LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        // Set before the asynchronous request, so repeated calls while it is in flight are dropped
        // by the guard above.
        loggingOut = true;
        app.network.ApiClient.getInstance()
                .logout(source, new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData resp) {
                        // The kicked flag is recorded before teardown on both paths; failure also
                        // resets passwordLogin, while success leaves it as is.
                        markUserKicked(source);
                        performLogout(jumpType);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        passwordLogin = false;
                        markUserKicked(source);
                        performLogout(jumpType);
                    }
                });
    }

    @Override
    public void cancelPrivacyLogout(String source, @LogOutJumpPage int jumpType) {
        // Unlike logout, this guard does not just return: it still runs the local teardown when a
        // logout is already in progress or no one is logged in. This path never sets the kicked
        // flag.
        if (loggingOut || !LoginFactory.getInstance().getLoginUtil().isLogin()) {
            performLogout(jumpType);
            return;
        }
        loggingOut = true;
        app.network.ApiClient.getInstance()
                .logout(source, new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData resp) {
                        performLogout(jumpType);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        passwordLogin = false;
                        performLogout(jumpType);
                    }
                });
    }

    private void performLogout(@LogOutJumpPage int jumpType) {
        // Runs before the context check, so the social account is cleared even when context is
        // null and every later step is skipped.
        clearWBAccount();
        Context context = AppInitializer.getInstance().getContext();
        if (context == null) {
            return;
        }
        QQSDKManager.getInstance().logout(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Removes every notification this app has posted, not only the ones tied to the
            // account.
            notificationManager.cancelAll();
        }

        // Reports the current voice id list, then empties it and its stored keys. This happens
        // before the account and token are cleared below.
        clearVoiceReportState();

        // 退出 IM,IM清除数据
        IMChatManager.getInstance().signOutIM(null, true);

        // 清除登录状态 LoginInfo
        LoginInfoManager.getInstance()
                .clearAccount();

        // 清空token
        ApiClient.clearAuthToken();

        //关闭直播相关
        clearVoiceList();
        LivePlayRoomManager.getInstance()
                .sendLoginStatus(false);
        LiveSdkDelegate instance = LiveSdkDelegate.getInstance();
        // Quits the room played in the background before the delegate is destroyed.
        instance.backgroudPlayQuitRoom(true);
        instance.destroy();
        LivePlayBackRoomManager.getInstance().destroy();
        TimingCloseManager.getInstance().setCountDownAction(2, 0L, false);

        // Skipped on the overseas GP channel.
        if (!CollectModule.getInstance().isOverseasGPChannel()){
            ObdaTecManager.Companion.getInstance().logout();
        }


        // 清空极光的别名
        JPushManager.deleteAlias();

        // 退出app后，把各种状态恢复

        // 清空信息页
        PersonPageHelper.resetPage(HostPageType.HOST_PAGE_INFO);

        YouthModelUtils.reset();

        // 停止所有定时timer
        AppInitializer.getInstance()
                .cancelTimeTask(true);
        RadioPlayServiceManager.getInstance().setPlayIdentity(null);
        RadioPlayServiceManager.getInstance().setVipState(false);
        RadioPlayServiceManager.getInstance().setShuffleMode(false);
        RadioPlayServiceManager.getInstance().savePlayState(false);
        RadioPlayServiceManager.getInstance().unbindPlayService(context);
        RadioPlayServiceManager.getInstance().stopAndReleasePlayService();
        AnalyticsManager.getInstance().setLaunchType(false);

        SkinResourceIds.Companion.saveSkinId(0L);
        SkinResourceIds.Companion.saveProgressBarId(0L);
        SkinConfigCache.Companion.getInstance().clearCache();

        TorleLiaManager2.INSTANCE.logout();

        // The event records "1" when isDeviceReady is true and "0" otherwise.
        JSONObject events = new JSONObject();
        try {
            // JSONObject.put declares a checked JSONException; with a literal key and a string
            // value it does not throw here.
            events.put("is_emulator", NetworkStatus.getInstance().isDeviceReady() ? "1" : "0");
        } catch (Exception e) {
        }

        TorleLiaManager2.INSTANCE.trackCustomEvent("app_logout", events);

        AiFaqsDataHelper.INSTANCE.stopAndReset();
        // A jump type other than the three constants matches no case, so no screen is started.
        switch (jumpType) {
            case LogOutJumpPage.JUMP_NONE:
                break;
            case LogOutJumpPage.JUMP_MAIN_PAGE:
                Intent intent = new Intent();
                intent.setClass(AppInitializer.getInstance().getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppInitializer.getInstance().getContext().startActivity(intent);
                break;
            case LogOutJumpPage.JUMP_SPLASH_PAGE:
                Intent loginIntent = new Intent();
                loginIntent.setClass(AppInitializer.getInstance().getContext(), SplashActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Tells the splash screen it was not opened from the background.
                loginIntent.putExtra("splash_from_background", false);
                AppInitializer.getInstance().getContext().startActivity(loginIntent);
                break;
        }

    }

    /**
     * 被踢掉 - 标记用户被踢掉的状态
     */
    private void markUserKicked(String source) {
        // Only this exact source marks the user as kicked. Any other source, including null
        // (equals on the literal is null-safe), stores false.
        boolean isKicked = "Android_ServerErrorCode.ERROR_CODE_10".equals(source);
        LoginInfoManager.getInstance()
                .setUserKicked(isKicked);
    }

    /**
     * 清除微博账户授权
     */
    @Override
    public void clearWBAccount() {
        SocialSsoProxy.clearUser(AppInitializer.getInstance()
                .getContext());
    }

    /**
     * Empty implementation: calling it through ILogoutUtil does nothing.
     */
    @Override
    public void goLogout() {
    }

    /**
     * Empty implementation: navigation after logout is done in performLogout.
     */
    @Override
    public void goToMainActivity() {
    }

    private void clearVoiceList() {
        // Called after the account is cleared. It passes the locally stored visitor voice ids to
        // fetchVoiceDramaSets with null as the second argument.
        List<Long> list = VoiceDataModel.getInstance().getVisitorVoiceIdsLocal();
        VoiceDataModel.getInstance().fetchVoiceDramaSets(list, null);
    }

    private void clearVoiceReportState() {
        VoiceDataModel.getInstance().reportVoiceIdList();
        VoiceDataModel.getInstance().resetVoiceList();
        // Sets the stored report list to an empty string and the pull-complete key to false.
        RadioPrefsUtils.putPrefWithAppContext("sp_key_last_report_voice_id_list", "");
        RadioPrefsUtils.putPrefWithAppContext("sp_key_is_pull_voice_list_complete", Boolean.FALSE);
    }

}
