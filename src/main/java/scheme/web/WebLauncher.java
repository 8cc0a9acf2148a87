/*
 * Opens a URL in one of two web view activities and passes along the current login token and user
 * id. openUrl is the plain entry point. openWebUrl reads the URL's webType query parameter and
 * sends a value of 1 to the full-screen activity after recording analytics events. Every other
 * case goes to the default activity: a missing or different webType, or any exception along the
 * way.
 */
package scheme.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.scheme.HandleSchemaActivity;
import com.solrino.collect.webview.YxFullScreenWebViewActivity;
import com.solrino.collect.webview.YxWebviewActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.live.network.entity.data.DataLogin;

import analytics3.AnalyticsUtil;

import app.appinit.AppResources;

import java.util.HashMap;

import uxa.UxaPageProvider;

public class WebLauncher {

    /**
     * 普通H5页
     */
    public static final int WEB_TYPE_DEFAULT = 0;
    /**
     * 全屏H5页
     */
    public static final int WEB_TYPE_FULLSCREEN = 1;

    /**
     * 首充礼包埋点
     */
    private static void trackFirstChargeGift(Context context, Uri uri) {
        String from = uri.getQueryParameter("from");
        String activityId = uri.getQueryParameter("activityId");
        String pageName = uri.getQueryParameter("pageName");
        // Tracking happens unless both from and activityId are empty; e.g. from=banner with no
        // activityId still logs, with a null activityId in both maps.
        if (!(TextUtils.isEmpty(from) && TextUtils.isEmpty(activityId))) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("from", from);
            eventParams.put("activityId", activityId);
            AnalyticsUtil.logEventWithMap(AppResources.getInstance().getContext(), "firstchargegift_popUp", eventParams);

            HashMap<String, String> ext = new HashMap<>(4);
            ext.put("from", from);
            ext.put("activityId", activityId);
            HashMap<String, String> curActParams = null;
            HashMap<String, String> prePageParams = null;
            String curPageID = "";
            // Page data comes from the context only when it is a UxaPageProvider. For
            // HandleSchemaActivity, its own page data and id serve as the source page. Otherwise
            // its page data is the current data, and its source page data and id are passed as the
            // source.
            if (context instanceof UxaPageProvider) {
                if (context instanceof HandleSchemaActivity) {
                    prePageParams = ((UxaPageProvider) context).getUxaPageData();
                    curPageID = ((UxaPageProvider) context).getUxaPageId();
                } else {
                    curActParams = ((UxaPageProvider) context).getUxaPageData();
                    prePageParams = ((UxaPageProvider) context).getSourcePageData();
                    curPageID = ((UxaPageProvider) context).getSourcePageId();
                }
            }
            // Falls back to firstchargegift_page when the URL has no pageName.
            String pageId = TextUtils.isEmpty(pageName) ? "firstchargegift_page" : pageName;
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "pay_amount", "firstchargegift_popUp")
                    .setPageId(pageId)
                    .setSourcePageId(curPageID)
                    .setEventType("1")
                    .setCurrentPageData(curActParams)
                    .setSourcePageData(prePageParams)
                    .setExtraData(ext)
                    .report();
        }
    }

    public static void openUrl(Context context, String url) {
        openWebUrl(context, url, false, null, WEB_TYPE_DEFAULT);
    }

    public static void openWebUrl(Context context, String originUrl, boolean needToken, String bgColor, int webType) {
        // uid stays null when there is no login data, while the token is read either way and
        // passed on as returned.
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();

        String token = LoginInfoManager.getInstance().getToken();
        String uid = null;
        if (dataLogin != null) {
            uid = dataLogin.getUidStr();
        }
        try {
            Uri uri = Uri.parse(originUrl);
            String webTypeStr = uri.getQueryParameter("webType");
            //如果跳转链接含有全屏打开参数webType，并且webType = 1，则使用全屏打开
            if (!TextUtils.isEmpty(webTypeStr)) {
                // A non-numeric webType such as abc makes parseInt throw, which the catch below
                // turns into a default launch.
                if (Integer.parseInt(webTypeStr) == WEB_TYPE_FULLSCREEN) {
                    trackFirstChargeGift(context, uri);
                    YxFullScreenWebViewActivity.start2(context, originUrl, token, uid, needToken);
                } else {
                    YxWebviewActivity.launch(context, originUrl, token, uid, needToken);
                }
            } else {
                YxWebviewActivity.launch(context, originUrl, token, uid, needToken);
            }
        } catch (Exception e) {
            YxWebviewActivity.launch(context, originUrl, token, uid, needToken);
            e.printStackTrace();
        }
    }
}
