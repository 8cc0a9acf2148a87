/*
 * Receives scheme (deep-link) intents and routes each one to a target screen. onCreate first gives
 * the current JumpPage a chance to intercept or translate the intent in handleSchemeIntent. Only
 * when that returns false does handleIntent either open a default page (no data) or pass the URI
 * to handleUri. handleUri offers the URI host to a fixed chain of RouteManager handlers, and the
 * first handler whose canHandle accepts it wins. That handler's boolean result, kept in handled,
 * decides whether the activity finishes, while fromPage feeds getUxaPageId.
 */
package com.solrino.base.sink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import uxa.UxaPageProvider;
import com.solrino.base.ActivityTracker;
import com.solrino.base.launch.LaunchManager;
import com.solrino.base.log.Logger;
import com.solrino.base.route.FeedSchemeHandler;
import com.solrino.base.route.GeneralSchemeHandler;
import com.solrino.base.route.JumpPage;
import com.solrino.base.route.LiveSchemeHandler;
import com.solrino.base.route.PageSchemeHandler;
import com.solrino.base.route.RoomJumper;
import com.solrino.base.route.RouteManager;
import com.solrino.base.route.ShareSchemeHandler;
import com.solrino.base.route.TopicSchemeHandler;
import com.solrino.base.route.UserSchemeHandler;
import com.solrino.base.route.WebSchemeHandler;
import com.solrino.base.service.ServiceFactory;
import com.solrino.res.BaseSchemaActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 统一处理 schema 跳转
 */

public class HandleSchemaActivity extends BaseSchemaActivity implements UxaPageProvider {

    public static final String sourceTag = "Android_HandleSchemaActivity";

    private final String tag = HandleSchemaActivity.class.getSimpleName();

    /**
     * Starts true. If no handler in handleUri accepts the host, the field keeps its last value, so
     * with the initial true the finally block still finishes the activity.
     */
    private boolean handled = true;
    /**
     * Set from a non-empty "fromPage" query parameter in handleUri; otherwise filled lazily by
     * getUxaPageId.
     */
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }

        // A true result means the intent was consumed (routed, stored as pending, or intercepted),
        // so the general path must not run a second time.
        if (handleSchemeIntent(intent)) {
            //方式1，单页扩展跳转
            return;
        }

        //方式2，通用跳转
        handleIntent(intent);
    }

    /**
     * 处理JumpPage 页面中扩展跳转的schema
     */
    private boolean handleSchemeIntent(Intent intent) {

        // With no JumpPage registered, the method returns false and the intent goes straight to
        // the general path.
        JumpPage jumpPage = RouteManager.getInstance().getJumpPage();
        if (jumpPage != null) {
            // 由对应Page拦截处理
           if (jumpPage.interceptIntent(this, intent)){
               return true;
           }
            // An empty result means the intent carries no page-specific scheme, which leads to the
            // cold-start branch below.
            String uri = jumpPage.getSchemeFromIntent(intent);
            if (!TextUtils.isEmpty(uri)) {

                ServiceFactory.getInstance().getSchemeService().onSchemeReceived(uri);

                // With the sink config enabled and no main activity alive, the intent is parked as
                // pending and this activity closes. Otherwise the parsed URI is routed immediately
                // by its host.
                if (SinkManager.getInstance().getSinkConfig().isEnabled()) {
                    if(!ActivityTracker.getInstance().hasMainActivity()){
                        ActivityTracker.getInstance().setPendingIntent(intent);
                        finish();
                        return true;
                    }
                    Uri data = Uri.parse(uri);
                    if (data != null) {
                        handleUri(data, data.getHost());
                        return true;
                    }
                } else {
                    // With the sink config disabled, the intent is stored as pending but the
                    // method falls through to return false, so handleIntent still processes it.
                    ActivityTracker.getInstance().setPendingIntent(intent);
                }
            } else if (!ServiceFactory.getInstance().getAppService().isMainPageStarted() && null != intent) {
                Uri data = intent.getData();
                if (null != data && !TextUtils.isEmpty(data.toString()) && !TextUtils.equals(data.getHost(), "splash")) {
                    RouteManager.getInstance().getJumpPage().jumpByUrl(this, data.toString());
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the intent has no data, the default page opens, and this branch does not call finish
     * itself.
     */
    public void handleIntent(Intent intent) {
        //方式2，通用跳转
        Uri data = intent.getData();
        if (data == null) {
            JumpPage jumpPage = RouteManager.getInstance().getJumpPage();
            if (jumpPage != null) {
                jumpPage.openDefaultPage(this);
            }
        } else {
            handleUri(data, data.getHost());
        }
    }


    public void handleUri(Uri data, String host) {

        JumpPage jumpPage = RouteManager.getInstance().getJumpPage();

        // A null URI or an empty host opens the default page and returns before the try block, so
        // finish is not called here.
        if (null == data || TextUtils.isEmpty(host)) {
            if (null != jumpPage) {
                jumpPage.openDefaultPage(this);
            }
            return;
        }

        LaunchManager.getInstance().markSchemeLaunch();
        Logger.log(tag, "uri data:" + data.toString() + "; host:" + host);

        // When reached from handleSchemeIntent, the scheme service has already received the raw
        // string, and here it receives the Uri along with this activity.
        ServiceFactory.getInstance().getSchemeService().onSchemeReceived(this,data);
        try {

            // An existing fromPage is only replaced by a non-empty value, so a URI without the
            // parameter keeps the earlier one.
            String fromPageValue = data.getQueryParameter("fromPage");
            if (!TextUtils.isEmpty(fromPageValue)) {
                fromPage = fromPageValue;
            }

            // 借助RouteManager的页面路由单元处理schema
            PageSchemeHandler pageSchemeHandler = RouteManager.getInstance().getPageSchemeHandler();
            if (null != pageSchemeHandler && pageSchemeHandler.canHandle(host)) {
                // A false result keeps the activity open, because the finally block finishes it
                // only when handled is true.
                handled = pageSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            RoomJumper roomJumper = RouteManager.getInstance().getRoomJumper();
            if (null != roomJumper && roomJumper.canHandle(host)) {
                handled = roomJumper.handle(data, host, this, sourceTag);
                return;
            }

            UserSchemeHandler userSchemeHandler = RouteManager.getInstance().getUserSchemeHandler();
            if (null != userSchemeHandler && userSchemeHandler.canHandle(host)) {
                handled = userSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            LiveSchemeHandler liveSchemeHandler = RouteManager.getInstance().getLiveSchemeHandler();
            if (null != liveSchemeHandler && liveSchemeHandler.canHandle(host)) {
                handled = liveSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }


            ShareSchemeHandler shareSchemeHandler = RouteManager.getInstance().getShareSchemeHandler();
            if (null != shareSchemeHandler && shareSchemeHandler.canHandle(host)) {
                handled = shareSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            WebSchemeHandler webSchemeHandler = RouteManager.getInstance().getWebSchemeHandler();
            if (null != webSchemeHandler && webSchemeHandler.canHandle(host)) {
                handled = webSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            GeneralSchemeHandler generalSchemeHandler = RouteManager.getInstance().getGeneralSchemeHandler();
            if (null != generalSchemeHandler && generalSchemeHandler.canHandle(host)) {
                handled = generalSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            FeedSchemeHandler feedSchemeHandler = RouteManager.getInstance().getFeedSchemeHandler();
            if (null != feedSchemeHandler && feedSchemeHandler.canHandle(host)) {
                handled = feedSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            TopicSchemeHandler topicSchemeHandler = RouteManager.getInstance().getTopicSchemeHandler();
            if (null != topicSchemeHandler && topicSchemeHandler.canHandle(host)) {
                handled = topicSchemeHandler.handle(data, host, this, sourceTag);
                return;
            }

            // If JumpPage cannot handle the host either, handled is left unchanged.
            if (null != jumpPage && jumpPage.canHandle(host)) {
                handled = jumpPage.handle(data, host, this, sourceTag);
            }

        } catch (Exception e) {
            // Any exception from a handler forces a finish. When a JumpPage exists, it is also
            // told about the exception and opens the default page.
            handled = true;
            if (null != jumpPage) {
                jumpPage.onJumpException(e);
                Logger.log(tag, "jump scheme exception:" + e.toString());
                jumpPage.openDefaultPage(this);
            }
        } finally {
            // Runs after every early return inside the try as well, so each handler's result
            // decides here whether the activity closes.
            if (handled) {
                finish();
            }
        }
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Returns the "key_source_data" extra only when it is a HashMap; a missing extra or
        // another type yields null. The cast does not check entry types.
        Bundle bundle = getIntent().getExtras();
        HashMap<String, String> map = null;
        if (bundle != null) {
            Serializable resultFrom = bundle.getSerializable("key_source_data");
            if (resultFrom instanceof HashMap) {
                map = (HashMap<String, String>) resultFrom;
            }
        }
        return map;
    }

    @Override
    public String getUxaPageId() {
        // Fallback order: the fromPage query value, then the "key_source_page" extra, then
        // "schema". For example, with neither present the result is "schema", and it is cached in
        // fromPage for later calls.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "schema";
            Intent intent = getIntent();
            if (intent != null) {
                String sourcePage = intent.getStringExtra("key_source_page");
                if (!TextUtils.isEmpty(sourcePage)) {
                    fromPage = sourcePage;
                }
            }
        }
        return fromPage;
    }

    @Override
    public String getSourcePageId() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The JumpPage comes from the RouteManager singleton, so releasing it here affects
        // whatever page RouteManager currently holds.
        JumpPage jumpPage = RouteManager.getInstance().getJumpPage();
        if (jumpPage != null ){
            jumpPage.release();
        }
    }

}
