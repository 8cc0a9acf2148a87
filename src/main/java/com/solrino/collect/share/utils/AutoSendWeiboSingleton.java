/*
 * Publishes a Weibo post for a room through a server request. When the server answers with code
 * 5216, it runs one Weibo re-login and publishes again with the fresh token. publishWeibo stores
 * the room id, share text, callback and a weak context reference in the shared singleton, then
 * sends the request. onUserInfoReceived, called by the login flow, reads those stored fields to
 * repeat the publish. The static sAllowRetry flag limits the re-login to one per getInstance call:
 * getInstance sets it to true and the retry path clears it.
 */
package com.solrino.collect.share.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.ApiRequests;
import app.log.AppLogger;
import login.LoginInfo;
import login.LoginResult;
import login.SocialUser;
import login.UserInfoCallback;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.data.base.ResponseNoData;
import com.solrino.login.weibo.WeiboLoginImpl;
import weixin.auth.WeixinAuthConfig;

import java.lang.ref.WeakReference;

public class AutoSendWeiboSingleton implements UserInfoCallback {

    private PublishCallback callback;
    private long roomId;
    private boolean sending = false;
    /**
     * Static, so it is shared across calls; a caller that keeps the instance and skips getInstance
     * before publishing inherits the value left by the previous retry.
     */
    private static boolean sAllowRetry = true;
    /**
     * Weak so the singleton does not hold the screen; when it has been cleared, both the retry
     * path and the login result return without doing anything.
     */
    private WeakReference<Context> contextRef;
    private String shareText = "";
    private static final String LOG_TAG = "AutoSendWeiboSingleton";

    public interface PublishCallback {
        void onPublishSuccess();

        void onPublishError(Throwable throwable);

        void onRetryResult(int errorCode, boolean success);

        void onLoginResult(int loginResult);
    }

    public static AutoSendWeiboSingleton getInstance() {
        sAllowRetry = true;
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        public static final AutoSendWeiboSingleton INSTANCE = new AutoSendWeiboSingleton();

    }

    private AutoSendWeiboSingleton() {

    }

    @Override
    public void onUserInfoReceived(@NonNull LoginResult loginResult) {
        AppLogger.common("CreateLieRoomPresenter onOauthResult", "----------");
        // Status 200 republishes with the new token, using the room id, text and callback stored
        // by the earlier publishWeibo call. 101 reports login result 3, 100 and 102 report 2, and
        // any other status does nothing.
        switch (loginResult.getStatusCode()) {
            case 200:
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                SocialUser socialUser = (SocialUser) loginResult.getData();
                // If the user or its token is missing, nothing is published and no callback fires,
                // though success is still logged.
                if (socialUser != null && socialUser.getToken() != null) {
                    publishWeibo(context,
                            roomId,
                            socialUser.getToken().getToken(),
                            socialUser.getToken().getOpenId(),
                            shareText,
                            callback);
                }
                AppLogger.common(LOG_TAG, "loginResult#" + "LOGIN_SUCCESS " + socialUser);
                break;
            case 101:
                ToastUtils.show4(ResourceUtils.getString(R.string.weibo_auth_cancel));
                if (callback != null) {
                    callback.onLoginResult(3);
                }
                AppLogger.common(LOG_TAG, "loginResult#" + "AUTH_CANCEL");
                break;
            case 100:
            case 102:
                ToastUtils.show4(ResourceUtils.getString(R.string.weibo_auth_failure));
                if (callback != null) {
                    callback.onLoginResult(2);
                }
                AppLogger.common(LOG_TAG, "loginResult#" + "AUTH_FAIL " + loginResult.getMessage());
                break;
            default:
        }
    }

    public void publishWeibo(Context context,
                             long roomId,
                             String accessToken,
                             String openId,
                             String shareText,
                             PublishCallback callback) {

        // This check comes before the fields are stored, so -99 goes to the callback passed in,
        // and the stored fields keep their earlier values.
        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) {
                callback.onRetryResult(-99, false);
            }
            AppLogger.common(LOG_TAG, "accessToken is null");
            return;
        }

        this.roomId = roomId;
        this.callback = callback;
        this.contextRef = new WeakReference<>(context);
        this.shareText = shareText;

        // The handlers read the callback field when the response arrives, so a later publishWeibo
        // on this shared instance changes where an earlier request's result goes.
        ApiRequests.getInstance().updateUserInfo(roomId, accessToken, openId, shareText, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (AutoSendWeiboSingleton.this.callback != null) {
                    AutoSendWeiboSingleton.this.callback.onPublishError(throwable);
                }
                AppLogger.common(LOG_TAG, "创建预告直播间成功后发表微博失败， onFailure");
            }

            @Override
            public boolean isCustomErrorCode(int errorCode, String message) {
                // Returns true only for 5216, the code that onSuccess routes to the re-login path.
                if (errorCode == 5216) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData object) {
                // A null response or null header ends here with no callback at all.
                if (object != null && object.getBaseHeader() != null) {
                    if (object.getBaseHeader().getCode() == 200) {
                        if (AutoSendWeiboSingleton.this.callback != null) {
                            AutoSendWeiboSingleton.this.callback.onPublishSuccess();
                        }

                        // The toast appears only after the re-login, when the flag has already
                        // been cleared; a first-try success reports only through the callback.
                        if (!sAllowRetry) {
                            ToastUtils.showLong(ResourceUtils.getString(R.string.sync_weibo_success));
                        }
                    } else if (object.getBaseHeader().getCode() == 5216) {
                        // Code 5216 triggers a single Weibo re-login before giving up
                        if (sAllowRetry) {
                            Context context = contextRef.get();
                            if (context == null) {
                                return;
                            }
                            if (AutoSendWeiboSingleton.this.callback != null) {
                                AutoSendWeiboSingleton.this.callback.onRetryResult(5216, true);
                            }
                            new WeixinAuthConfig().setState("71625435");
                            // The stored context must be an Activity here, or the cast throws
                            // ClassCastException. The singleton itself receives the login result
                            // in onUserInfoReceived, which then calls publishWeibo again.
                            new WeiboLoginImpl().login((Activity) context,
                                    new LoginInfo(4, 0),
                                    AutoSendWeiboSingleton.this);
                            // Cleared after launching login, so a second 5216 from the republish
                            // takes the else branch instead of looping. Example: the first publish
                            // gets 5216, login runs, the republish gets 5216 again, and the
                            // callback receives onRetryResult(5216, false).
                            sAllowRetry = false;
                        } else {
                            if (AutoSendWeiboSingleton.this.callback != null) {
                                AutoSendWeiboSingleton.this.callback.onRetryResult(5216, false);
                            }
                            AppLogger.common(LOG_TAG, "创建预告直播间成功后发表微博失败两次 5216");
                        }
                    } else {
                        // Any other header code is reported with success false, and the server
                        // message is shown to the user.
                        if (AutoSendWeiboSingleton.this.callback != null) {
                            AutoSendWeiboSingleton.this.callback.onRetryResult(object.getBaseHeader().getCode(), false);
                        }
                        ToastUtils.show4(object.getBaseHeader().getMsg());
                        AppLogger.common(LOG_TAG, "创建预告直播间成功后发表微博失败：" + object.getBaseHeader().getMsg());
                    }
                }
            }
        });
    }
}
