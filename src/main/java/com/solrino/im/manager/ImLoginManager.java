/*
 * Sets up the IM SDK client for the current user, logged in or visitor, using the IM token held by
 * LoginInfoManager, and fetches that token from the server when none is stored. initSdk and
 * initSdkFromApp both turn the token and login data into a UserModel, pick a host through
 * resolveImHost and call UXSDKClient.init with it; initSdkFromApp first stops the live SDK, while
 * initSdk afterwards updates WBIMLiveClient when its user's uid differs. requestTokenAndInit and
 * requestTokenForMain use a stored token at once or fetch one, save it and then call initSdk or
 * initSdkFromApp respectively, reporting through ChatCallback. requestImToken only fetches and
 * saves, and reInitSdk reruns initSdkFromApp and then rejoins the chat room.
 */
package com.solrino.im.manager;

import android.content.Context;
import android.text.TextUtils;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.chat.room.ChatCallback;
import app.eventbus.EventBusHelper;
import app.gift.model.ImSdkReInitEvent;
import app.im.ChatRoomApi;
import app.log.AppLogger;
import account.ServiceHub;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.im.bean.DataSelfImToken;
import com.solrino.im.bean.ResponseImToken;
import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.manager.UserManager;
import com.solrino.imsdk.core.models.UserModel;
import com.solrino.imsdk.im.UXSDKClient;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dns.DnsResolver;

public class ImLoginManager {

    private static final String TAG = "IMLoginManager";
    public static int initState;
    private static final String REQUEST_TAG = "Android_IMLoginManager";
    /**
     * Passed to UXSDKClient.init as it stands; both init methods read it at call time, so whatever
     * value it holds then is what the SDK gets.
     */
    public static String appKey;

    /**
     * Returns false without touching the SDK when no IM token is stored; otherwise initialises the
     * client and returns true.
     */
    public static boolean initSdk(Context context, String from) {
        String selfIMToken = LoginInfoManager.getInstance().getIMToken();
        if (TextUtils.isEmpty(selfIMToken)) {
            AppLogger.log(TAG, "initUXIMSdk：self im token is empty ,sdk init fail");
            return false;
        }

        UserModel userModel = new UserModel();
        userModel.setAccess_token(selfIMToken);
        // Login data supplies the uid and nickname; without it the visitor id becomes the uid and
        // no nickname is set.
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            userModel.setNickname(dataLogin.getNickname());
            userModel.setUid(dataLogin.getUid());
        } else {
            userModel.setUid(LoginInfoManager.getInstance().getVisitorUserID());
        }
        // The token is logged only through maskToken, so its characters never reach the log.
        AppLogger.log(
                TAG,
                "1)before initUXIMSdk：UserModel uid："
                        + userModel.getUid()
                        + " imToken："
                        + maskToken(userModel.getAccess_token()));
        // The live client's current user is read here only for logging, and again after init to
        // detect a uid mismatch.
        UserManager userManager = WBIMLiveClient.getInstance().getUserManager();
        if (userManager != null) {
            UserModel currentUser = userManager.getUser();
            if (currentUser != null) {
                AppLogger.log(
                        TAG,
                        "2)initUXIMSdk：current UserModel uid："
                                + currentUser.getUid()
                                + "  imToken："
                                + maskToken(currentUser.getAccess_token()));
            }
        }

        UXSDKClient imClient = UXSDKClient.getInstance();
        String uxId = DeviceIdHelper.getUxId();
        // A uid of 0 is reported as an error carrying the uid and a timestamp, but init still goes
        // ahead with that uid.
        if (userModel.getUid() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("uid: ")
                    .append(userModel.getUid())
                    .append("\n")
                    .append("timeStamp: ")
                    .append(System.currentTimeMillis())
                    .append("\n")
                    .append("isLogin: ")
                    .append(dataLogin == null);
            ServiceHub.getInstance()
                    .getCommonService()
                    .reportError(
                            new RuntimeException(
                                    sb.toString()));
        }
        // The host comes from resolveImHost, and the device id passed here is the same one written
        // to the log below.
        imClient.init(
                context,
                userModel,
                appKey,
                resolveImHost(),
                DeviceUtils.getBaseParams(context),
                uxId);

        AppLogger.log(TAG, "3)initUXIMSdk：sdk init success, deviceId is " + uxId);

        // If the live client still holds a user whose uid differs from the new one, the new
        // UserModel is pushed to it; for example, a held uid of 100 and a new uid of 200 triggers
        // updateUser, while equal uids skip it.
        if (userManager != null
                && userManager.getUser() != null
                && userManager.getUid() != userModel.getUid()) {
            WBIMLiveClient.getInstance().updateUser(userModel);
            AppLogger.log(TAG, "4)initUXIMSdk：initiative update userInfo because initUXIMSdk failure! ");
        }

        return true;
    }

    /**
     * Builds the same UserModel as initSdk after the same empty-token check, and logs the from
     * label, but stops the live SDK before init and does no uid check afterwards.
     */
    public static boolean initSdkFromApp(Context context, String from) {
        String selfIMToken = LoginInfoManager.getInstance().getIMToken();
        if (TextUtils.isEmpty(selfIMToken)) {
            AppLogger.log(
                    TAG, "initUXIMSdkFromApp：self im token is empty ,sdk init fail");
            return false;
        }

        UserModel userModel = new UserModel();
        userModel.setAccess_token(selfIMToken);
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            userModel.setNickname(dataLogin.getNickname());
            userModel.setUid(dataLogin.getUid());
        } else {
            userModel.setUid(LoginInfoManager.getInstance().getVisitorUserID());
        }

        AppLogger.log(
                TAG,
                "1-)initUXIMSdkFromApp：from:"
                        + from
                        + " uid："
                        + userModel.getUid()
                        + "  imToken："
                        + maskToken(userModel.getAccess_token()));

        UXSDKClient imClient = UXSDKClient.getInstance();
        // The live SDK is stopped before init, which makes this the path reInitSdk uses to rebuild
        // the client.
        WBIMLiveClient.getInstance().stopLiveSdk();

        String uxId = DeviceIdHelper.getUxId();
        if (userModel.getUid() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("uid: ")
                    .append(userModel.getUid())
                    .append("\n")
                    .append("timeStamp: ")
                    .append(System.currentTimeMillis())
                    .append("\n")
                    .append("isLogin: ")
                    .append(dataLogin == null);
            ServiceHub.getInstance()
                    .getCommonService()
                    .reportError(
                            new RuntimeException(
                                    sb.toString()));
        }
        imClient.init(
                context,
                userModel,
                appKey,
                resolveImHost(),
                DeviceUtils.getBaseParams(context),
                uxId);

        AppLogger.log(
                TAG, "3-)initUXIMSdkFromApp：sdk init success, deviceId is " + uxId);

        return true;
    }

    /**
     * Reports only whether a token exists: null or empty gives "empty", anything else "***".
     */
    private static String maskToken(String token) {
        return TextUtils.isEmpty(token) ? "empty" : "***";
    }

    /**
     * Reads the boolean change_to_debug_host preference, defaulting to false, and picks either the
     * resolver's host or the configured constant host.
     */
    private static String resolveImHost() {
        String imHost;
        boolean debug =
                (boolean)
                        SpUtils.get(
                                AppResources.getInstance().getContext(),
                                "change_to_debug_host",
                                false);
        // In debug builds the resolver host is used only when the saved change_to_debug_host flag
        // is on. In other builds it is used only when the flag is off. In both cases the flag
        // swaps between the resolver host and the debug host.
        int mode = AppConfig.isDebug() ? 2 : 1;
        switch (mode) {
            case 2:
                if (debug) {
                    imHost = DnsResolver.getInstance().getImHost();
                } else {
                    imHost = DnsResolver.CONFIGURED_IM_HOST;
                }
                break;
            case 1:
            default:
                if (debug) {
                    imHost = DnsResolver.CONFIGURED_IM_HOST;
                } else {
                    imHost = DnsResolver.getInstance().getImHost();
                }
                break;
        }
        // The chosen host is logged on every init.
        AppLogger.log(TAG, "imHost: " + imHost);
        return imHost;
    }

    /** 只做token请求 */
    public static void requestImToken(String from, ChatCallback chatCallback) {
        AppLogger.log(TAG, "onlyRequestIMToken, from [" + from + "]");
        // Fetches a token without initialising the SDK; the callback gets onConnected only when
        // the token was saved, and onMessage with a reason on empty data, a uid mismatch or a
        // request failure.
        ChatRoomApi.getInstance()
                .getSelfImToken(
                        REQUEST_TAG,
                        new ApiResponseCallback<ResponseImToken>() {
                            @Override
                            public void onSuccess(ResponseImToken resp) {

                                if (resp == null || resp.getData() == null) {
                                    if (chatCallback != null) {
                                        chatCallback.onMessage("token data is empty");
                                    }
                                    return;
                                }

                                DataSelfImToken data = resp.getData();
                                // The token is accepted only if its uid matches the current
                                // account: the logged-in uid, or the visitor id when not logged
                                // in. For example, visitor id 42 and token uid 42 saves the token,
                                // while token uid 43 stores nothing and sends onMessage.
                                boolean loginState = LoginInfoManager.getInstance().isLogin();
                                boolean uidCorrect = false;
                                if (loginState) {
                                    uidCorrect = LoginInfoManager.getInstance().getUid() == data.getU();
                                } else {
                                    uidCorrect = LoginInfoManager.getInstance().getVisitorUserID() == data.getU();
                                }

                                if (uidCorrect) {
                                    // Saved together with the login state read above.
                                    LoginInfoManager.getInstance()
                                            .setIMToken(loginState, data.getSelfImToken());
                                    if (chatCallback != null) {
                                        chatCallback.onConnected();
                                    }
                                } else {
                                    if (chatCallback != null) {
                                        chatCallback.onMessage(
                                                "token uid not match,current uid:"
                                                        + ServiceHub.getInstance().getAccountService().getUidOrVisitorId());
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (chatCallback != null) {
                                    // The callback receives the throwable's message, which can be
                                    // null if the throwable carries none.
                                    chatCallback.onMessage(throwable.getMessage());
                                }
                            }
                        });
    }

    /**
     * Posts a sticky ImSdkReInitEvent first, then rebuilds the SDK; the chat room is created and
     * logged into only if initSdkFromApp returned true, that is, only when a token was stored.
     */
    public static void reInitSdk(Context context) {
        EventBusHelper.postSticky(new ImSdkReInitEvent());
        boolean result = ImLoginManager.initSdkFromApp(context, "reInit");
        if (result) {
            IMChatManager.getInstance().createChatRoom2(context, "reInitUXIMSdk");
            IMChatManager.getInstance().loginImChatRoom(true, "reInitUXIMSdk");
        }
    }

    /**
     * Uses the stored token at once when there is one; otherwise fetches a token, saves it and
     * initialises. onConnected fires only after initSdk returns true, and onMessage reports empty
     * data or a failed request.
     */
    public static void requestTokenAndInit(ChatCallback chatCallback) {
        String selfToken = LoginInfoManager.getInstance().getIMToken();
        if (!TextUtils.isEmpty(selfToken)) {
            AppLogger.log(
                    TAG,
                    "requestIMToken：self token is not empty，initIMSDK");
            if (ImLoginManager.initSdk(AppResources.getInstance().getContext(), "requestToken1")) {
                if (chatCallback != null) {
                    chatCallback.onConnected();
                }
            }
        } else {
            // The login state is read before the request starts, so the token is saved under the
            // state from request time even if it changes while the call is pending.
            final boolean loginState = LoginFactory.getInstance().getLoginUtil().isLogin();
            AppLogger.log(TAG, "requestIMToken：empty token，getSelfIMToken");

            ChatRoomApi.getInstance()
                    .getSelfImToken(
                            REQUEST_TAG,
                            new ApiResponseCallback<ResponseImToken>() {
                                @Override
                                public void onSuccess(ResponseImToken resp) {

                                    if (resp == null || resp.getData() == null) {
                                        if (chatCallback != null) {
                                            chatCallback.onMessage("token data is empty");
                                        }
                                        return;
                                    }
                                    DataSelfImToken data = resp.getData();
                                    LoginInfoManager.getInstance()
                                            .setIMToken(loginState, data.getSelfImToken());
                                    // initSdk reads the token just saved, so the save must come
                                    // first; if init still returns false, the callback gets
                                    // neither call.
                                    if (ImLoginManager.initSdk(
                                            AppResources.getInstance().getContext(), "requestToken2")) {
                                        if (chatCallback != null) {
                                            chatCallback.onConnected();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    if (chatCallback != null) {
                                        chatCallback.onMessage(throwable.getMessage());
                                    }
                                }
                            });
        }
    }

    /** 获取token 并初始化main sdk */
    public static void requestTokenForMain(ChatCallback chatCallback) {
        // Same flow as requestTokenAndInit, but initialises through initSdkFromApp, so the live
        // SDK is stopped before each init.
        String selfToken = LoginInfoManager.getInstance().getIMToken();
        if (!TextUtils.isEmpty(selfToken)) {
            AppLogger.log(
                    TAG,
                    "requestIMToken：self token is not empty，initIMSDK");
            if (ImLoginManager.initSdkFromApp(
                    AppResources.getInstance().getContext(), "ForMain1")) {
                if (chatCallback != null) {
                    chatCallback.onConnected();
                }
            }
        } else {
            // As above, the login state is fixed before the request so the saved token matches the
            // state at request time.
            final boolean loginState = LoginFactory.getInstance().getLoginUtil().isLogin();
            AppLogger.log(TAG, "requestIMToken：empty token，getSelfIMToken");

            ChatRoomApi.getInstance()
                    .getSelfImToken(
                            REQUEST_TAG,
                            new ApiResponseCallback<ResponseImToken>() {
                                @Override
                                public void onSuccess(ResponseImToken resp) {

                                    if (resp == null || resp.getData() == null) {
                                        if (chatCallback != null) {
                                            chatCallback.onMessage("token data is empty");
                                        }
                                        return;
                                    }

                                    DataSelfImToken data = resp.getData();
                                    LoginInfoManager.getInstance()
                                            .setIMToken(loginState, data.getSelfImToken());
                                    // Runs after the token is saved, so initSdkFromApp finds it;
                                    // onConnected fires only when that init returns true.
                                    if (ImLoginManager.initSdkFromApp(
                                            AppResources.getInstance().getContext(), "ForMain2")) {
                                        if (chatCallback != null) {
                                            chatCallback.onConnected();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    if (chatCallback != null) {
                                        chatCallback.onMessage(throwable.getMessage());
                                    }
                                }
                            });
        }
    }
}
