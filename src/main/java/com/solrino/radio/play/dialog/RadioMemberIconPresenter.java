/*
 * Reports a click_member_icon analytics event for a radio. The event is tagged with the current
 * account's member type, the radio id and, when given, the set id. reportMemberIconClickDefault is
 * a static entry point that takes a bit mask for omitted arguments before delegating to
 * reportMemberIconClick.
 */
package com.solrino.radio.play.dialog;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

import account.ServiceHub;

public final class RadioMemberIconPresenter extends BasePresenter2<RadioBuySinglePayView> {

    public static /* synthetic */ void reportMemberIconClickDefault(
            RadioMemberIconPresenter radioMemberIconPresenter,
            long radioId,
            Long setId,
            int mask,
            Object marker) {
        // Bit 2 of the mask marks the set id as omitted, so it becomes null; the marker argument
        // is ignored.
        if ((mask & 2) != 0) {
            setId = null;
        }
        radioMemberIconPresenter.reportMemberIconClick(radioId, setId);
    }

    public final void reportMemberIconClick(long radioId, @Nullable Long setId) {
        DataLogin account = ServiceHub.Companion.getInstance().getAccountService().getAccount();
        // With no logged-in account, member_type is reported as 0.
        int memberType = account != null ? account.getMemberType() : 0;
        Map params =
                MapsKt.mutableMapOf(
                        TuplesKt.to("member_type", String.valueOf(memberType)),
                        TuplesKt.to("radioId", String.valueOf(radioId)));
        // The setId key is added only when an id is present, so events without one lack the key
        // entirely.
        if (setId != null) {
            params.put("setId", String.valueOf(setId.longValue()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(), "default", "click_member_icon")
                .setEventType("1")
                .setExtraParams(params)
                .report();
    }
}
