/*
 * Base class for push events: message arrival with request id, success flag and code, enable
 * changes, notification clicks and arrivals, command results, and register and unregister results.
 */
package com.solrino.push;

import android.content.Context;

import app.push2.PushCustomMessage;
import app.push2.PushNotificationMessage;

import org.jetbrains.annotations.Nullable;

/**
 * 推送回调
 *
 */
public abstract class PushCallback {


    /**
     * All bodies are empty, so a subclass overrides only the events it needs; every object
     * argument may be null.
     */
    public void onMessageArrived(@Nullable Context context, @Nullable String key, int requestId, boolean isSuccess, boolean isEnabled, int code){}

    public void onPushStateChanged(@Nullable Context context, boolean enable){}

    public void onNotificationClicked(@Nullable Context context,@Nullable PushCustomMessage message){}

    public void onCommandResult(@Nullable Context context,@Nullable PushNotificationMessage message){}

    public void onNotificationArrived(@Nullable Context context,@Nullable PushNotificationMessage message){}

    public void onRegisterResult(@Nullable Context context,@Nullable PushNotificationMessage message){}

    public void onUnregisterResult(@Nullable Context context,@Nullable PushNotificationMessage message){}

}
