/*
 * Sends ad lifecycle analytics (click, dislike, load, render, show and close) as page events of
 * category adv through AdvAnalyticsApi. Each report method builds the same parameter map from the
 * ad bean, the ad result and the extra analysis params, then attaches it and sends. The
 * load-failure report adds an error code and a message to that map.
 */
package com.solrino.sharedbox.ad.core.analysis;

import android.content.Context;

import account.ServiceHub;
import com.solrino.data.adv.DataAdBean;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdAnalytics {
    @NotNull
    public static final AdAnalytics INSTANCE = new AdAnalytics();

    private AdAnalytics() {
    }

    /**
     * Every report method follows this shape: an event name starting with csj_ad_, a fixed event
     * param string, and the map from buildParams. Any of the arguments may be null.
     */
    public static void reportClick(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_click")
                .setEventParam("1")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    public static void reportDislikeSelect(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_dislike_select")
                .setEventParam("1")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    /**
     * Load, render, close and load-fail events pass event param 9. Click and dislike pass 1, and
     * show passes 3.
     */
    public static void reportLoadSuccess(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_load_success")
                .setEventParam("9")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    public static void reportRenderSuccess(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_render_success")
                .setEventParam("9")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    public static void reportRenderFail(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_render_fail")
                .setEventParam("9")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    public static void reportShow(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_show")
                .setEventParam("3")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    public static void reportClose(@Nullable Context context, @Nullable AdResult adResult, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams) {
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_close")
                .setEventParam("9")
                .setActRelationParams(buildParams(reportPage, adResult, adAnalysisParams)).send();
    }

    /**
     * A failed load has no AdResult, so the map has no request_id. error holds the code as text,
     * so 5 becomes "5", and both added keys may hold null.
     */
    public static void reportLoadFail(@Nullable Context context, @Nullable DataAdBean reportPage, @Nullable AdAnalysisParams adAnalysisParams, @Nullable Integer i, @Nullable String str) {
        Map<String, String> buildParams = buildParams(reportPage, null, adAnalysisParams);
        buildParams.put("error", i != null ? i.toString() : null);
        buildParams.put("msg", str);
        AdvAnalyticsApi.getInstance()
                .createPageEvent(context, "adv", "csj_ad_load_fail")
                .setEventParam("9")
                .setActRelationParams(buildParams).send();
    }

    /**
     * scene_id, csj_ad_type and code_id are always put, holding null when the bean or its field is
     * null. request_id is added only when an ad result is given, and each analysis field only when
     * it is non-null.
     */
    private static HashMap<String, String> buildParams(DataAdBean dataAdBean, AdResult adResult, AdAnalysisParams adAnalysisParams) {
        String str = null;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("scene_id", (dataAdBean == null || dataAdBean.getScene() == null) ? null : dataAdBean.getScene().toString());
        hashMap.put("csj_ad_type", (dataAdBean == null || dataAdBean.getAdType() == null) ? null : dataAdBean.getAdType().toString());
        // This runs on every build, before code_id is read, and its return value is not used here.
        ServiceHub.Companion.getInstance().prepare();
        if (dataAdBean != null) {
            str = dataAdBean.getCode();
        }
        hashMap.put("code_id", str);
        if (adResult != null) {
            hashMap.put("request_id", adResult.getRequestId());
        }
        if (adAnalysisParams != null) {
            // Numbers are cut through longValue or intValue, so a user id of 42.9 is sent as "42".
            Number userId = adAnalysisParams.getUserId();
            if (userId != null) {
                hashMap.put("user", String.valueOf(userId.longValue()));
            }
            Number contentId = adAnalysisParams.getContentId();
            if (contentId != null) {
                hashMap.put("content_id", String.valueOf(contentId.longValue()));
            }
            Number bizType = adAnalysisParams.getBizType();
            if (bizType != null) {
                hashMap.put("biz_type", String.valueOf(bizType.intValue()));
            }
            // close_type is added only when the caller set it, which in practice means close
            // reports.
            Number closeType = adAnalysisParams.getCloseType();
            if (closeType != null) {
                hashMap.put("close_type", String.valueOf(closeType.intValue()));
            }
        }
        return hashMap;
    }
}
