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
        // The sequence is the action code setAlias/deleteAlias passed; 6002 is the SDK's timeout,
        // the one failure worth a retry.
        int errorCode = jPushMessage.getErrorCode();
        JPushManager.handleAliasResult(jPushMessage.getAlias(), jPushMessage.getSequence(), errorCode == 0,
                errorCode == 6002, errorCode);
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
