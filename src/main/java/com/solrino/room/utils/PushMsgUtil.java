/*
 * Handles a push message carried in a chat message. The JSON in its "c" field is read only when a
 * capability check allows live push messages, parsed into DataJPushInfo, and dispatched on its
 * type. Depending on the type, it refreshes balance or user info through the login helpers or
 * posts sticky events on the event bus. The class is a stateless singleton: the constructor is
 * private and the work is done by the static method.
 */
package com.solrino.room.utils;

import android.text.TextUtils;

import app.event2.ActiveTimestamp;
import app.event2.ExpireTimeHolder;
import app.event2.GenericRefreshEvent;
import app.event2.PollingState;
import app.eventbus.EventBusHelper;
import app.gift.model.PushRefreshEvent;
import app.log.AppLogger;
import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.room.core.LiveChatFactory;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PushMsgUtil {
    @NotNull
    public static final PushMsgUtil INSTANCE = new PushMsgUtil();
    @NotNull
    public static final String TAG = "SdkPushMsgUtil";

    @JvmStatic
    public static final void parsePushMsg(@Nullable LiveChatFactory.ChatMessageParser pushMsg) {
        // A null message leaves pushData null, and the empty check below then stops processing.
        String pushData = null;
        if (pushMsg != null) {
            pushData = pushMsg.getString("c");
        }
        AppLogger.info("SdkPushMsgUtil", "parsePushMsg pushData = " + pushData);
        // An empty payload returns before the capability check, so only messages that carry
        // content are checked.
        if (TextUtils.isEmpty(pushData)) return;
        if (!CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.LivePushMessage.INSTANCE)) {
            AppLogger.info("SdkPushMsgUtil", "dealPushMsg Capability check deny! ");
            return;
        }
        DataJPushInfo jPushInfo = null;
        // Any parse error is logged and swallowed; the null check below then drops the message.
        try {
            jPushInfo = GsonUtil.fromJson(pushData, DataJPushInfo.class);
        } catch (Throwable exception) {
            AppLogger.info("SdkPushMsgUtil", "parsePushMsg JsonSyntaxException: " + exception);
        }
        if (jPushInfo == null) {
            return;
        }
        AppLogger.info("SdkPushMsgUtil", "dealPushMsg uid = " + jPushInfo.getUid() + "  room = " + jPushInfo.getRoomInfo());
        switch (jPushInfo.getType()) {
            // Type 5 refreshes the balance and records that the user has recharged.
            case 5:
                LoginFactory.getInstance().getLoginUtil().getUserBalanceInfo();
                LoginInfoManager.getInstance().setUserHasRecharge();
                break;
            // Types 11 and 16 share one branch: user info is requested again and two refresh
            // events are posted.
            case 11:
            case 16:
                LoginFactory.getInstance().getLoginUtil().queryUserInfo();
                EventBusHelper.postSticky(new PollingState());
                EventBusHelper.postSticky(new GenericRefreshEvent());
                break;
            case 12:
                // Type 12 acts only when the subtype is 1; other subtypes are ignored.
                if (jPushInfo.getSubType() == 1) {
                    EventBusHelper.postSticky(new PushRefreshEvent());
                }
                break;
            // Types 17 and 18 are handled alike. The event carries the uid of the room in the
            // payload and is skipped when the payload has no room.
            case 17:
            case 18: {
                DataLiveRoomInfo roomInfo = jPushInfo.getRoomInfo();
                if (roomInfo != null) {
                    EventBusHelper.postSticky(new ActiveTimestamp(true, roomInfo.getUid()));
                }
                break;
            }
            case 20: {
                // Type 20 posts the room uid in an expiry event, again only when room info is
                // present. Any other type falls through without action.
                DataLiveRoomInfo roomInfo = jPushInfo.getRoomInfo();
                if (roomInfo != null) {
                    EventBusHelper.postSticky(new ExpireTimeHolder(roomInfo.getUid()));
                }
                break;
            }
            default:
                break;
        }

    }

    private PushMsgUtil() {
    }
}
