/*
 * Sends analytics events through the Analytics page event builder and builds the account fields
 * shared by events. reportEvent$default clears the param map when bit 0x20 of its flag is set,
 * then calls reportEvent.
 */
package app.report;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import account.ServiceHub;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 事件统计工具类
 */
public final class AnalyticsReporter {

    /**
     * 获取公共参数
     */
    @NotNull
    public static final Map<String, Object> buildAccountParams() {
        // LinkedHashMap keeps uid ahead of member_type in iteration order, and both values are
        // stored as strings.
        Map<String, Object> params = new LinkedHashMap();
        DataLogin login = ServiceHub.Companion.getInstance().getAccountService().getAccount();
        // With no logged-in account the map comes back empty, not null.
        if (login != null) {
            params.put("uid", String.valueOf(login.getUid()));
            params.put("member_type", String.valueOf(login.getMemberType()));
        }
        return params;
    }

    /**
     * 带默认参数的上报入口，i 的 0x20 位置位时 param 取默认值 null
     */
    public static void reportEvent$default(@Nullable Context context, @Nullable String relation, @Nullable String pageTag,
                         @Nullable String eventType, @Nullable HashMap<String, String> pmObject,
                         @Nullable Map<String, Object> param, int i, Object obj) {
        // Bit 0x20 is 32: a flag of 33 sets it, so param becomes null, while 31 leaves param as
        // passed.
        if ((i & 32) != 0) {
            param = null;
        }
        reportEvent(context, relation, pageTag, eventType, pmObject, param);
    }

    /**
     * 上报统计事件
     *
     * @param context   上下文
     * @param eventType 事件类型
     * @param pmObject  relation_data
     * @param param     可为 null，非空时一并上报
     */
    public static final void reportEvent(@Nullable Context context, @Nullable String relation, @Nullable String pageTag,
                                    @Nullable String eventType, @Nullable HashMap<String, String> pmObject,
                                    @Nullable Map<String, Object> param) {
        // The builder comes from the context, relation and page tag, then gets the event type and
        // relation data.
        Analytics.EventBuilder eventBuilder = Analytics.getInstance().createEventBuilderForPage(context, relation, pageTag)
                .setEventType(eventType)
                .setRelationData(pmObject);
        // A null param leaves the builder's pm object untouched rather than setting it to null.
        if (param != null) {
            eventBuilder.setPmObject(param);
        }
        // send() runs only after every field has been set on the builder.
        eventBuilder.send();
    }
}
