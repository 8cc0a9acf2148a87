/*
 * Builds report requests for content, chat and users, and the report methods also open the
 * resulting report page. Each request starts from the current account id and then gets a biz type,
 * a publisher id and a content id, plus sub-content or root ids where needed. The build methods
 * return the request to the caller. The report methods append its generated parameters to a base
 * address chosen by AppConfig.isDebug and hand the result to RouteUtils.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;

import account.ServiceHub;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataReportBean;
import app.appinit.AppConfig;

import java.net.URLDecoder;

public class ReportUtils {

    /**
     * Base address for chat reports in release builds; the one below is used in debug builds.
     */
    public static final String REPORT_URL_HTTPS = "https://report.example/forapp/reportRoomChatkl";
    public static final String REPORT_URL_HTTP = "http://report-test.example/forapp/reportRoomChatkl";

    /**
     * Generic builder with a caller-chosen biz type; nothing is opened.
     */
    public static DataReportBean buildReport(long publisherId, long contentId, int bizType) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setPublisherId(publisherId);
        reportReq.setBizType(bizType);
        reportReq.setContentId(contentId);
        return reportReq;
    }

    public static void reportChat(Context context, long publisherId, long roomId, String content) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        // Chat reports use biz type 117, with the room id as content id.
        reportReq.setBizType(117);
        reportReq.setContentId(roomId);
        reportReq.setPublisherId(publisherId);

        // A decoding failure is only printed, which leaves the content unset, and the report page
        // still opens.
        try {
            reportReq.setContent(URLDecoder.decode(content, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url;
        if (AppConfig.isDebug()) {
            url = REPORT_URL_HTTP + reportReq.generateParams();
        } else {
            url = REPORT_URL_HTTPS + reportReq.generateParams();
        }
        RouteUtils.jumpToUrl(context, url);
    }
    /**
     * The room id serves as the publisher id and the broadcast user as the sub-content id, with
     * biz type 66 and the given root id.
     */
    public static void reportManWithRoot(Context context, long roomId, long content_id, long broadcast_user_id, long rootId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(66);
        reportReq.setPublisherId(roomId);
        reportReq.setContentId(content_id);
        reportReq.setSubContentId(broadcast_user_id);
        reportReq.setRootId(rootId);
        String url;
        if (AppConfig.isDebug()) {
            url = "http://report-test.example/forapp/reportMan" + reportReq.generateParams();
        } else {
            url = "https://report.example/forapp/reportMan" + reportReq.generateParams();
        }
        RouteUtils.jumpToUrl(context, url);
    }

    /**
     * Biz type 54, with the group id sent as the content id.
     */
    public static void reportContentMan(Context context, long publisherId, long groupId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(54);
        reportReq.setContentId(groupId);
        reportReq.setPublisherId(publisherId);
        String url;
        if (AppConfig.isDebug()) {
            url = "http://report-test.example/forapp/reportMan" + reportReq.generateParams();
        } else {
            url = "https://report.example/forapp/reportMan" + reportReq.generateParams();
        }
        RouteUtils.jumpToUrl(context, url);
    }

    /**
     * Fixed biz type 1; reportBasicMan builds the same request and opens it.
     */
    public static DataReportBean buildBasicReport(long publisherId, long contentId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(1);
        reportReq.setPublisherId(publisherId);
        reportReq.setContentId(contentId);
        return reportReq;
    }

    public static void reportBasicMan(Context context, long publisherId, long groupId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(1);
        reportReq.setPublisherId(publisherId);
        reportReq.setContentId(groupId);
        String url;
        if (AppConfig.isDebug()) {
            url = "http://report-test.example/forapp/reportMan" + reportReq.generateParams();
        } else {
            url = "https://report.example/forapp/reportMan" + reportReq.generateParams();
        }
        RouteUtils.jumpToUrl(context, url);
    }

    /**
     * The father id becomes the content id and the sub id the sub-content id, with a caller-chosen
     * biz type.
     */
    public static DataReportBean buildSubReport(long publisherId, long fatherId, long subId, int bizType) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(bizType);
        reportReq.setPublisherId(publisherId);
        reportReq.setContentId(fatherId);
        reportReq.setSubContentId(subId);
        return reportReq;
    }

    /**
     * Same request as buildSubReport, opened directly on the release address.
     */
    public static void reportSubMan(Context context, long publisherId, long fatherId, long subId, int bizType) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(bizType);
        reportReq.setPublisherId(publisherId);
        reportReq.setContentId(fatherId);
        reportReq.setSubContentId(subId);
        RouteUtils.jumpToUrl(context, "https://report.example/forapp/reportMan" + reportReq.generateParams());
    }

    /**
     * Fixed biz type 12 for the publisher and content pair.
     */
    public static DataReportBean buildPublisherReport(long publisherId, long contentId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setPublisherId(publisherId);
        reportReq.setBizType(12);
        reportReq.setContentId(contentId);
        return reportReq;
    }

    /**
     * Biz type 19 with the special id as content id; reportType19Man opens the same request.
     */
    public static DataReportBean buildReportType19(long publisherId, long specialId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(19);
        reportReq.setPublisherId(publisherId);
        reportReq.setContentId(specialId);
        return reportReq;
    }

    public static void reportType19Man(Context context, long publisherId, long specialId) {
        DataReportBean reportReq = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
        reportReq.setBizType(19);
        reportReq.setPublisherId(publisherId);
        reportReq.setContentId(specialId);
        String url;
        if (AppConfig.isDebug()) {
            url = "http://report-test.example/forapp/reportMan" + reportReq.generateParams();
        } else {
            url = "https://report.example/forapp/reportMan" + reportReq.generateParams();
        }
        RouteUtils.jumpToUrl(context, url);
    }
}
