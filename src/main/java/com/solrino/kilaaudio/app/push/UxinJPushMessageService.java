package com.solrino.kilaaudio.app.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.solrino.base.log.Logger;
import com.solrino.kilaaudio.thirdplatform.jpush.JPushManager;

/**
 * Receives JPush operation results. Only alias results are acted on; tag results go to the base
 * class alone.
 */
public class UxinJPushMessageService extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Logger.log("UxinJPushMessageService",
                "onAliasOperatorResult jPushMessage :" + jPushMessage.toString());
        // Logs first, then forwards, so the push manager sees every alias result.
        JPushManager.handleAliasResult(jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
