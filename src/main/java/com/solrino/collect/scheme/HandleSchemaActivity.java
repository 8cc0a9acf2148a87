/*
 * Receives deep-link intents and either hands them off before any page work or routes their URI
 * host to one of several feature scheme processors, finishing itself when the chosen handler says
 * so. onCreate first gives dispatchIntent the intent, and only when that returns false does
 * handleIntentData pull the URI and pass it to handleUri. After that, the deep link also goes to
 * TorleLiaManager2 and its pending work is flushed. handleUri tries processors in a fixed order,
 * and the first whose isSchemeExist accepts the host handles it and sets shouldFinish. The
 * fromPage query parameter read there becomes pageId, which getUxaPageId reports to page
 * analytics.
 */
package com.solrino.collect.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import chat.JumpServiceLocator;
import chat.MainNavigator;

import account.ServiceHub;

import app.log.AppLogger;

import app.scheme.SchemeHandler;
import app.scheme.SchemeProcessor;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.route.CollectModule;

import torlelia.TorleLiaManager2;

import java.io.Serializable;
import java.util.HashMap;

import uxa.UxaPageProvider;

public class HandleSchemaActivity extends Activity implements UxaPageProvider {

    /**
     * Passed as the last argument to every handleScheme call in handleUri.
     */
    public final static String LOG_TAG = "Android_HandleSchemaActivity";

    private final String simpleName = HandleSchemaActivity.class.getSimpleName();

    /**
     * Set from the fromPage query parameter in handleUri, otherwise filled lazily by getUxaPageId
     * and then kept for later calls.
     */
    private String pageId;

    /**
     * 由跳转处理结果决定是否finish
     */
    private boolean shouldFinish = true;

    /**
     * Returns true only when it has already handed the intent off or finished, telling onCreate to
     * stop. When CollectModule reports the overseas channel, nothing happens and the result is
     * false. With an extracted scheme string, the link is first opened through the common expand
     * service and the login state then decides the rest. Without one, an inactive common service
     * gets any non-splash data URI relaunched through launchFromScheme.
     */
    private boolean dispatchIntent(Intent intent) {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            AppLogger.common(simpleName, "channel is overseas, linkedMe return");
            return false;
        }

        SchemeHandler appSchemeService = JumpServiceLocator.getInstance().getAppJumpService();
        if (appSchemeService != null) {
            String extraScheme = appSchemeService.extractScheme(intent);
            if (!TextUtils.isEmpty(extraScheme)) {
                ServiceHub.getInstance().getCommonExpandService().openLink(extraScheme);
                if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
                    if (!CollectModule.getInstance().isActive()) {
                        // Logged in but with the module inactive, the intent is stored on
                        // CollectModule instead of being routed now, and this activity closes.
                        CollectModule.getInstance().setLaunchIntent(intent);
                        finish();
                        return true;
                    }
                    // The extracted string is routed, not intent.getData(), so the host comes from
                    // that scheme.
                    Uri data = Uri.parse(extraScheme);
                    if (data != null) {
                        handleUri(data, data.getHost());
                        return true;
                    }
                }
                else {
                    // Logged out, the intent is only stored and the method falls through to false,
                    // so onCreate continues with handleIntentData on the raw intent data.
                    CollectModule.getInstance().setLaunchIntent(intent);
                }
            }
            else {
                if (!ServiceHub.getInstance().getCommonService().isActive()) {
                    if (intent != null) {
                        Uri data = intent.getData();
                        // The splash host is excluded, so an intent whose data host is splash
                        // returns false here and goes on to handleIntentData.
                        if (data != null && !TextUtils.isEmpty(data.toString()) && !TextUtils.equals(data.getHost(),
                                "splash")) {
                            JumpServiceLocator.getInstance().getAppJumpService().launchFromScheme(this, data.toString());
                            finish();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 打开web页面
     *
     * @param uri
     */
    private void openWebPage(Context context, Uri uri) {
        // Only the url query parameter is used, and an empty or missing value is logged and opens
        // nothing.
        String url = uri.getQueryParameter("url");
        AppLogger.common(simpleName, "webPage url:" + url);
        if (!TextUtils.isEmpty(url)) {
            JumpServiceLocator.getInstance().getAppJumpService().openWebView(context, url);
        }
    }

    /**
     * 处理uri 跳转
     *
     * @param data 数据
     * @param host host
     */
    public void handleUri(Uri data, String host) {
        MainNavigator scheme;
        scheme = JumpServiceLocator.getInstance().getAppJumpService();
        // A missing URI or host skips every processor and only calls onStart. This return sits
        // before the try, so the finally block does not run and the activity is not finished.
        if (data == null || TextUtils.isEmpty(host)) {
            if (scheme != null) {
                scheme.onStart(this);
            }
            return;
        }
        // Shared publish parameters are cleared before each routed link.
        PublishParams.getInstance()
                .reset();
        AppLogger.common(simpleName, "uri data:" + data.toString() + "; host:" + host);
        // The common expand service sees every URI that has a host, before any specific processor
        // runs.
        ServiceHub.getInstance()
                .getCommonExpandService()
                .handleUri(this, data);
        // The outer try exists for its finally block: on every path below, including the early
        // returns and the catch, finish() runs when shouldFinish is true.
        try {
            try {
                // A non-empty fromPage overrides pageId, so getUxaPageId returns it instead of the
                // intent extra or the default.
                String fromPage = data.getQueryParameter("fromPage");
                if (!TextUtils.isEmpty(fromPage)) {
                    pageId = fromPage;
                }
                if (TextUtils.equals(host, "webpage")) {//单独处理url，增加转码
                    // shouldFinish is not changed on this path, so the finally block uses its
                    // current value, which is true unless an earlier call cleared it.
                    openWebPage(this, data);
                    return;
                }
                // The first processor whose isSchemeExist accepts the host wins, so a host claimed
                // by two processors always goes to the earlier one. Its handleScheme result
                // decides whether the activity finishes.
                SchemeProcessor readerScheme = JumpServiceLocator.getInstance().getReaderJumpService();
                if (readerScheme.isSchemeExist(host)) {
                    shouldFinish = readerScheme.handleScheme(data, host, this, LOG_TAG);
                    return;
                }
                SchemeProcessor mallSchemeService = JumpServiceLocator.getInstance().getMallJumpService();
                if (mallSchemeService.isSchemeExist(host)) {
                    shouldFinish = mallSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }
                SchemeProcessor giftSchemeService = JumpServiceLocator.getInstance().getGiftJumpService();
                if (giftSchemeService != null && giftSchemeService.isSchemeExist(host)) {
                    shouldFinish = giftSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor liveSchemeService = JumpServiceLocator.getInstance().getLiveJumpService();
                if (liveSchemeService != null && liveSchemeService.isSchemeExist(host)) {
                    shouldFinish = liveSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor schemeService = JumpServiceLocator.getInstance().getRadioJumpService();
                if (schemeService != null && schemeService.isSchemeExist(host)) {
                    shouldFinish = schemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor imSchemeService = JumpServiceLocator.getInstance().getPersonJumpService();
                if (imSchemeService != null && imSchemeService.isSchemeExist(host)) {
                    shouldFinish = imSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor groupSchemeService = JumpServiceLocator.getInstance().getGroupJumpService();
                if (groupSchemeService != null && groupSchemeService.isSchemeExist(host)) {
                    shouldFinish = groupSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor videoSchemeService = JumpServiceLocator.getInstance().getVideoJumpService();
                if (videoSchemeService != null && videoSchemeService.isSchemeExist(host)) {
                    shouldFinish = videoSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor novelSchemeService = JumpServiceLocator.getInstance().getNovelJumpService();
                if (novelSchemeService != null && novelSchemeService.isSchemeExist(host)) {
                    shouldFinish = novelSchemeService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor imService = JumpServiceLocator.getInstance().getImJumpService();
                if (imService != null && imService.isSchemeExist(host)) {
                    shouldFinish = imService.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                SchemeProcessor commenScheme = JumpServiceLocator.getInstance().getCommentJumpService();
                if (commenScheme.isSchemeExist(host)) {
                    shouldFinish = commenScheme.handleScheme(data, host, this, LOG_TAG);
                    return;
                }

                // The app jump service is the last fallback. A host that no processor accepts
                // leaves shouldFinish unchanged, so with its initial true the activity just
                // closes.
                if (scheme != null) {
                    if (scheme.isSchemeExist(host)) {
                        shouldFinish = scheme.handleScheme(data, host, this, LOG_TAG);
                    }
                }
            } catch (Exception e) {
                // Any exception from the routing forces finishing, and when the app jump service
                // exists, it gets the error and onStart is called on it.
                shouldFinish = true;
                if (scheme != null) {
                    scheme.onError(e);
                    AppLogger.common(simpleName, "jump scheme exception:" + e.toString());
                    scheme.onStart(this);
                }
            }
        } finally {
            if (shouldFinish) {
                finish();
            }
        }
    }

    /**
     * An intent without data only triggers onStart and leaves the activity open. Otherwise the URI
     * and its host go to handleUri, which treats a null host the same way.
     */
    public void handleIntentData(Intent intent) {
        //获取scheme数据
        Uri data = intent.getData();
        if (data == null) {
            SchemeHandler appExpandService = JumpServiceLocator.getInstance().getAppJumpService();
            if (appExpandService != null) {
                appExpandService.onStart(this);
            }
            return;
        }
        //获取scheme的host字段
        String host = data.getHost();
        handleUri(data, host);
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Returns the key_source_data extra when it is a HashMap, cast to HashMap<String, String>
        // without checking its entries. A missing bundle, or any other type, gives null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("key_source_data");
            if (serializable instanceof HashMap) {
                return (HashMap) serializable;
            }
        }
        return null;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public String getUxaPageId() {
        // Resolution order: a fromPage value already stored by handleUri, then the key_source_page
        // extra, then the literal "schema". Once set, pageId is returned unchanged by later calls.
        if (TextUtils.isEmpty(pageId)) {
            pageId = "schema";

            if (getIntent() != null) {
                String extraPageId = getIntent().getStringExtra("key_source_page");
                if (!TextUtils.isEmpty(extraPageId)) {
                    pageId = extraPageId;
                }
            }
        }
        return pageId;
    }

    @Override
    public String getSourcePageId() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        //在这里派发Intent，有结果，则不再继续执行当前activity的逻辑
        if (dispatchIntent(intent)) {
            return;
        }

        // Reached only when dispatchIntent did not take over, so TorleLiaManager2 sees the deep
        // link after handleUri has routed it, and flushPending always follows handleDeepLink.
        handleIntentData(intent);
        TorleLiaManager2.INSTANCE.handleDeepLink(intent.getData());
        TorleLiaManager2.INSTANCE.flushPending();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every destroy calls onFinish on the app jump service when it exists, whether or not a
        // link was handled.
        SchemeHandler router = JumpServiceLocator.getInstance().getAppJumpService();
        if (router != null) {
            router.onFinish();
        }
    }
}
