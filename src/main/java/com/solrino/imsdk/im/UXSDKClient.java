/*
 * Serves as the IM SDK entry point: a single client that keeps the application context, forwards
 * setup values to WBIMLiveClient and lazily creates the chat manager. It also sets up UXSDKLog
 * output and lets the host app supply a replacement IM server host, which updateHost writes into
 * the shared PsAddressProvider field. init should run before chatManager, because the manager is
 * built only once from whatever mContext holds at that moment.
 */
package com.solrino.imsdk.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.models.UserModel;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;
import com.solrino.imsdk.im.live.UXIMManager;

import java.io.File;

/**
 * IM SDK 入口。
 *
 * 在application中调用 UXSDKClient.getInstance().init 初始化，参数：
 * 1.context（全局的context），2.IM用户信息，3.appkey，4.imserverhost，5.useragent，6.deviceID
 */

public class UXSDKClient {
    public interface UXSourceErrorCallBack {
        void onSourceError();
    }

    public interface UXHostUpdateCallback {
        String getImHost();
    }

    /**
     * onSuccess receives two values of the same type, and onError receives a code plus three
     * message strings.
     */
    public interface UXValueCallback<T> {
        void onSuccess(T response, T state);

        void onError(int errCode, String errMessage, String originMsg, String respMsg);
    }

    public interface UXCallback {
        void onSuccess();

        void onError(int errCode, String errMessage);
    }

    private UXIMManager mUXIMManager;

    private static UXSDKClient client;

    private Context mContext;

    private UXHostUpdateCallback mHostUpdateCallback;

    private UXSDKClient() {

    }

    /**
     * Creates the client on the first call, and every later call returns that same object.
     */
    public static UXSDKClient getInstance() {
        if (client == null) {
            client = new UXSDKClient();
        }
        return client;
    }

    /**
     * The manager is built only once, so one created before init keeps a null context.
     */
    public UXIMManager chatManager() {
        if (mUXIMManager == null) {
            mUXIMManager = new UXIMManager(mContext);
        }
        return mUXIMManager;
    }

    /**
     * Only the application context of the passed context is kept. The setup values reach
     * WBIMLiveClient in a Bundle under fixed keys, together with a fixed "from" value.
     */
    public void init(Context context, final UserModel userModel, String appKey, String imServerHost, String userAgent, String deviceId) {
        mContext = context.getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putString("appkey", appKey);
        bundle.putString("im_server_host", imServerHost);
        bundle.putString("user_agent", userAgent);
        bundle.putString("device_id", deviceId);
        bundle.putString("from", "1054095010");
        WBIMLiveClient.getInstance().init(mContext, userModel, bundle);
    }

    public void setLog(UXSDKLog.CustomLogger log) {
        UXSDKLog.init(log);
    }

    /**
     * Switches all six UXSDKLog level flags together, so this method offers no per-level control.
     */
    public void setLogEnable(boolean enable) {
        UXSDKLog.allowD = enable;
        UXSDKLog.allowE = enable;
        UXSDKLog.allowI = enable;
        UXSDKLog.allowV = enable;
        UXSDKLog.allowW = enable;
        UXSDKLog.allowWtf = enable;
    }

    public void enableDebugLog(boolean enable) {
        WBIMLiveClient.getInstance().enableDebugLog(enable);
    }

    /**
     * Does nothing when there is no callback or when the callback returns a null or empty host.
     * Otherwise the new host replaces the static PsAddressProvider.IM_SERVER_HOST, which every
     * later reader of that field sees.
     */
    public void updateHost() {
        if (getHostUpdateCallback() != null) {
            String host = getHostUpdateCallback().getImHost();
            if (!TextUtils.isEmpty(host)) {
                UXSDKLog.i("连接失败,替换host old host:" + PsAddressProvider.IM_SERVER_HOST + " new host:" + host);
                PsAddressProvider.IM_SERVER_HOST = host;
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public UXHostUpdateCallback getHostUpdateCallback() {
        return mHostUpdateCallback;
    }

    /**
     * Sets the interval back to 180 * 1000 = 180000 through setLocalHeartbeatInterval.
     */
    public void resetLocalHeartbeatInterval() {
        setLocalHeartbeatInterval(180 * 1000);
    }

    public void setHostUpdateCallback(UXHostUpdateCallback hostUpdateCallback) {
        this.mHostUpdateCallback = hostUpdateCallback;
    }

    public void setLocalHeartbeatInterval(long interval) {
        WBIMLiveClient.getInstance().setLocalHeartbeatInterval(interval);
    }

    /**
     * Gives UXSDKLog a File, where the other setLog overload gives it a custom logger.
     */
    public void setLog(File file) {
        UXSDKLog.init(file);
    }
}
