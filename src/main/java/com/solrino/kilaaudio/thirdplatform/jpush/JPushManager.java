/*
 * Wraps PushManager calls for alias binding, the registration id and pausing or resuming push, all
 * using the AppInitializer context. setAlias asks PushManager to set the alias under
 * ACTION_SET_ALIAS, and the result comes back through handleAliasResult. On success that method
 * sends the registration id to the server through bindJPush; on failure it logs an analytics event
 * and may schedule a delayed retry. The static retryHandler and its retry counter are the only
 * state shared between calls.
 */
package com.solrino.kilaaudio.thirdplatform.jpush;

import android.os.Handler;
import android.os.Message;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.LoginRepository;
import com.solrino.data.base.ResponseNoData;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.push.PushManager;

import analytics3.AnalyticsUtil;
import app.log.AppLogger;

import org.json.JSONObject;

/**
 * 极光推送
 *
 */
public class JPushManager {
    private static final String TAG = "JPushManager";

    public static final int ACTION_SET_ALIAS = 1;
    public static final int ACTION_DELETE_ALIAS = 2;

    private static Handler retryHandler;

    /**
     * 设置jpush 别名
     *
     * @param fromOutside 是否来自界面操作
     */
    public static void setAlias(String alias, boolean fromOutside) {
        AppLogger.common(TAG, "setAlias fromOutside:" + fromOutside);
        // A call from the UI drops any pending retry, which is a message with what 0, so a queued
        // alias is not set again after a new one; retries themselves pass false and leave the
        // queue alone.
        if (fromOutside) {
            if (retryHandler != null) {
                retryHandler.removeMessages(0);
            }
        }
        PushManager pushManager = PushManager.getInstance();
        // ACTION_SET_ALIAS is the code that handleAliasResult later switches on.
        pushManager.setAlias(AppInitializer.getInstance().getContext(), ACTION_SET_ALIAS, alias);

        // 构造的参数没有被使用
        try {
            JSONObject extras = new JSONObject();
            // A non-numeric alias makes Long.valueOf throw NumberFormatException, which the catch
            // swallows, so setAlias still returns normally.
            extras.put("uid", Long.valueOf(alias));
        } catch (Throwable t) {

        }
    }

    /**
     * 删除jpush 别名
     */
    public static void deleteAlias() {
        AppLogger.common(TAG, "deleteAlias");
        PushManager pushManager = PushManager.getInstance();
        pushManager.deleteAlias(AppInitializer.getInstance().getContext(), ACTION_DELETE_ALIAS);
    }

    /**
     * 处理别名结果
     *
     * @param alias      别名
     * @param actionCode 动作名
     */
    public static void handleAliasResult(String alias, int actionCode, Boolean isSuccess, Boolean success,
                                         int errorCode) {
        // isSuccess chooses the branch and success only decides whether a failed set is retried;
        // both are unboxed here, so they must be non-null.
        switch (actionCode) {
            case ACTION_SET_ALIAS:
                if (isSuccess) {
                    AppLogger.common(TAG, "jpush set alias success :" + alias + " registrationId : "
                            + getRegistrationId());
                    bindJPush();
                } else {
                    AppLogger.common(TAG, "jpush set alias faile code:" + errorCode);
                    AnalyticsUtil.logEventPair(AppInitializer.getInstance().getContext(), "jpush_setalias_failed",
                            "" + errorCode);
                    if (success) {
                        // 重试机制
                        if (retryHandler == null) {
                            // Created lazily on the first failure with the no-argument Handler
                            // constructor, so it is bound to the Looper of the thread that first
                            // reports a failure.
                            retryHandler = new AliasRetryHandler();
                        }

                        // Retried after 60 * 1000 ms, which is 60 s; what 0 matches the
                        // removeMessages call in setAlias, and obj carries the alias back to the
                        // handler.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = alias;
                        retryHandler.sendMessageDelayed(msg, 60 * 1000);
                    }
                }
                break;
            case ACTION_DELETE_ALIAS:
                if (isSuccess) {
                    AppLogger.common(TAG, "jpush delete alias success : " + alias);
                } else {
                    AppLogger.common(TAG, "jpush delete alias faile code=" + errorCode);
                }
                break;
            default:
                AppLogger.common(TAG, "handleAliasOperatorResult other errorcode:" + errorCode);
                break;
        }
    }

    /**
     * 绑定极光推送信息
     */
    private static void bindJPush() {
        String registrationId = getRegistrationId();
        // Sends the registration id to the server with the fixed arguments 1 and
        // "Android_MainActivity"; a failure is only logged, and isCustomErrorCode returns true for
        // any code.
        LoginRepository.getInstance().requestNoData(1, registrationId, "Android_MainActivity",
                new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onFailure2(Throwable e) {
                        AppLogger.common(TAG, "bind jPush failure");
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        return true;
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        AppLogger.common(TAG, "bind jPush success");
                    }
                });
    }

    public static String getRegistrationId() {
        PushManager pushManager = PushManager.getInstance();
        String id = pushManager.getRegistrationId(AppInitializer.getInstance().getContext());
        return id;
    }

    public static void stopPush() {
        PushManager pushManager = PushManager.getInstance();
        pushManager.stopPush(AppInitializer.getInstance().getContext());
    }

    public static void resumePush() {
        PushManager pushManager = PushManager.getInstance();
        pushManager.resumePush(AppInitializer.getInstance().getContext());
    }

    public static boolean isPushStopped() {
        PushManager pushManager = PushManager.getInstance();
        return pushManager.isPushStopped(AppInitializer.getInstance().getContext());
    }

    /**
     * retryCount lives on the single shared handler, so it counts across aliases. After three
     * failures, each retry has run setAlias and the count reaches 3; the message from the next
     * failure only resets it to 0, so one failure chain gets at most three retries.
     */
    private static class AliasRetryHandler extends Handler {
        private int retryCount = 0;

        @Override
        public void handleMessage(Message msg) {
            if (retryCount < 3) {
                JPushManager.setAlias((String) msg.obj, false);
                retryCount++;
            } else {
                retryCount = 0;
            }
        }
    }
}
