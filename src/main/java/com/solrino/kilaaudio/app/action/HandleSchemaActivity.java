/*
 * Turns an incoming deep-link URI into a move to a screen of the app, and then usually closes
 * itself. onCreate first checks youth mode and login. It then takes the target URI from a
 * "scheme_url" control parameter inside a "lmLinkProperties" extra, or else from the intent's
 * data. handleUri offers the host to a chain of module handlers in a fixed order, and only if none
 * of them claims it does the host fall through to dispatchHost, which matches it against literal
 * names; unknown hosts land on the main screen. The shouldFinish field carries a module handler's
 * verdict on whether the activity stays open once routing ends. The fromPage field, filled from a
 * "fromPage" query parameter, feeds the page id reported through the UxaPageProvider methods.
 */
package com.solrino.kilaaudio.app.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.microquation.linkedme.android.util.LinkProperties;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import uxa.UxaPageProvider;
import com.solrino.base.ContainerActivity;
import com.solrino.base.loading.LoadingManager;
import com.solrino.base.log.AppLog;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.kilaaudio.R;
import appinit.AppEnvironment;
import com.solrino.collect.route.CollectModule;
import com.solrino.kilaaudio.chat.navigation.ChatNavigator;
import com.solrino.kilaaudio.home.anchor.HomeAnchorPkRankActivity;
import com.solrino.kilaaudio.home.anchor.HomeAnchorRankActivity;
import com.solrino.kilaaudio.home.anchor.HomeHistoryAnchorRankActivity;
import com.solrino.kilaaudio.home.column.ColumnDetailActivity;
import com.solrino.kilaaudio.home.column.ColumnListActivity;
import com.solrino.kilaaudio.home.gashapon.GashaponActivity;
import com.solrino.kilaaudio.home.party.PartyFragment;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.collection.guess.GuessYouLikeActivity;
import com.solrino.kilaaudio.main.person.group.GroupListActivity;
import com.solrino.kilaaudio.main.recommend.RecommendTabActivity;
import com.solrino.kilaaudio.message.MessageCenterFragement;
import com.solrino.kilaaudio.message.MessageListActivity;
import com.solrino.kilaaudio.message.PraiseOrCommentMsgActivity;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.kilaaudio.thirdplatform.alisign.AliSignManager;
import com.solrino.kilaaudio.thirdplatform.easeui.EaseUiManager;
import com.solrino.kilaaudio.thirdplatform.share.ShareManager;
import com.solrino.kilaaudio.user.account.UserAccountActivity;
import com.solrino.kilaaudio.user.other.SettingActivity;
import com.solrino.kilaaudio.user.other.auth.AuthInfoFragment;
import com.solrino.kilaaudio.web.WebNavigator;
import com.solrino.person.PersonalHostFragment;
import com.solrino.person.helper.YouthModeUtil;
import com.solrino.person.helper.YouthModeIntentChecker;
import com.solrino.radio.play.navigation.RadioPlayNavigator;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.schema.RadioSchemaHandler;
import com.solrino.room.schema.RoomSchemaHandler;
import com.solrino.video.schema.VideoSchemaHandler;

import java.io.Serializable;
import java.util.HashMap;

public class HandleSchemaActivity extends Activity implements UxaPageProvider {
    /**
     * Passed as the caller identifier to every module handler and to several navigators. TAG,
     * below, is used only for debug logging.
     */
    private final String ANDROID_TAG = "Android_HandleSchemaActivity";

    private final String TAG = "HandleSchemaActivity";

    /**
     * Starts as true, so the dispatchHost path, which never writes it, ends in finish(). Module
     * handlers overwrite it with their return value, and the catch block resets it to true.
     */
    private boolean shouldFinish = true;
    /**
     * Stays null until handleUri finds a non-empty "fromPage" query parameter or getUxaPageId
     * fills in a default; after that, calls return the cached value.
     */
    private String fromPage;

    public static void start(Context context, String scheme) {
        // The intent carries only the parsed URI, with no component or action, so the system picks
        // the target activity by matching the URI.
        Intent intent = new Intent();
        intent.setData(Uri.parse(scheme));
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // A null intent leaves nothing to route, so the activity closes without showing anything.
        if (intent == null) {
            finish();
            return;
        }

        // 当青少年模式开启的时候 进入正常功能未做拦截的页面时 进行弹框提示并且不进行后续操作
        if (YouthModeUtil.isYouthModeOn(this)) {
            // b is the checker's verdict for this exact intent. This gate runs before the login
            // check, so a rejected link never reaches the login screen.
            boolean b = YouthModeIntentChecker.getInstance().isAllowed(intent);
            if (!b) {
                ToastUtils.showPromptToast(getString(R.string.youth_model_prohibit_prompt_text));
                finish();
                return;
            }
        }

        // A non-empty scheme URL from the link-properties extra wins over intent.getData(). When
        // it is null or empty, the code falls through to the login check and then to
        // handleIntentData.
        String schemes = getSchemeUrl(intent);
        boolean isLogin = com.solrino.kilaaudio.user.login.manager.LoginManager.isLogin();
        if (!TextUtils.isEmpty(schemes)) {
            if (isLogin) {
                // When CollectModule is not active, the whole intent goes to setLaunchIntent and
                // nothing is routed here.
                if (!CollectModule.getInstance().isActive()) {
                    CollectModule.getInstance().setLaunchIntent(intent);
                    finish();
                    return;
                }
                // Returns right after handleUri, so handleIntentData is skipped and the intent's
                // own data URI is ignored in favour of the scheme URL.
                Uri uri = Uri.parse(schemes);
                if (uri != null) {
                    String host = uri.getHost();
                    handleUri(uri, host);
                    return;
                }
            } else {
                // A logged-out user with a scheme URL still has the intent stored, and then
                // reaches the login branch below.
                CollectModule.getInstance().setLaunchIntent(intent);
            }
        }

        // Reached when the user is logged out, with or without a scheme URL, or when logged in
        // with no scheme URL; only the logged-in case goes on to handleIntentData.
        if (!isLogin) {
            com.solrino.kilaaudio.user.login.manager.LoginManager.toLogin();
            finish();
            return;
        }

        handleIntentData(intent);
    }


    private void openMain() {
        // Common fallback: launches MainActivity with false and 0, then closes this activity.
        // Inside handleUri, the finally block may call finish() a second time.
        MainActivity.launch(this, false, 0);
        finish();
    }

    /**
     * 获取scheme的URL
     */
    private String getSchemeUrl(Intent getIntent) {
        // Returns the "scheme_url" entry of the LinkProperties control params. The result is null
        // when the extra is absent or the map is null or empty, and a map without that key also
        // gives null through map.get.
        Parcelable parcelable = getIntent.getParcelableExtra("lmLinkProperties");
        LinkProperties linkProperties = (LinkProperties) parcelable;
        if (linkProperties != null) {
            HashMap<String, String> map = linkProperties.getControlParams();
            if (map != null && map.size() > 0) {
                String uri = map.get("scheme_url");
                return uri;
            }
        }
        return null;
    }

    private void handleIntentData(Intent intent) {
        // Used when no scheme URL was found; an intent with no data URI, such as a plain launch,
        // opens the main screen.
        Uri uri = intent.getData();
        if (uri == null) {
            openMain();
            return;
        }

        String host = uri.getHost();
        handleUri(uri, host);
    }

    private void handleUri(Uri uri, String host) {
        // An empty host cannot be routed, so the main screen opens. This check runs before the
        // try, so here the only finish() comes from openMain.
        if (uri == null || TextUtils.isEmpty(host)) {
            openMain();
            return;
        }

        // Dismisses any loading indicator before navigation starts.
        LoadingManager.getInstance().dismissLoading();

        AppLog.debug(TAG, "uri data:" + uri.toString() + "; host:" + host);

        try {
            // Only a non-empty value replaces fromPage; otherwise an earlier value, or the later
            // default from getUxaPageId, is kept.
            String fromPageUri = uri.getQueryParameter("fromPage");
            if (!TextUtils.isEmpty(fromPageUri)) {
                fromPage = fromPageUri;
            }

            // Module handlers are tried in this fixed order, and the first whose canHandle accepts
            // the host wins, so a host claimed by two modules goes to the earlier one. Each
            // handler's boolean result decides whether finish() runs, and false keeps this
            // activity open.
            if (RoomSchemaHandler.canHandle(host)) {
                shouldFinish = RoomSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            if (RadioSchemaHandler.canHandle(host)) {
                shouldFinish = RadioSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            if (com.solrino.person.helper.PersonSchemaHandler.canHandle(host)) {
                shouldFinish = com.solrino.person.helper.PersonSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            if (com.solrino.group.schema.GroupSchemaHandler.canHandle(host)) {
                shouldFinish = com.solrino.group.schema.GroupSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            if (VideoSchemaHandler.canHandle(host)) {
                shouldFinish = VideoSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            if (com.solrino.novel.schema.NovelSchemaHandler.canHandle(host)) {
                shouldFinish = com.solrino.novel.schema.NovelSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            if (com.solrino.im.schema.ImSchemaHandler.canHandle(host)) {
                shouldFinish = com.solrino.im.schema.ImSchemaHandler.handle(uri, host, this, ANDROID_TAG);
                return;
            }

            // Reached only when no module claims the host; on this path shouldFinish keeps its
            // starting value of true.
            dispatchHost(uri, host);
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from parseLong or parseInt on a
            // non-numeric query value, is reported through CrashReport and ends with a trip to the
            // main screen.
            shouldFinish = true;
            CrashReport.postCatchedException(e);
            // 如果解析失败，就回首页好了
            openMain();
        } finally {
            // The finally block also runs after each return inside the try, so this one check
            // covers every route. For example, a handler that returns false skips finish() here.
            if (shouldFinish) {
                finish();
            }
        }
    }

    private void dispatchHost(Uri uri, String host) {
        // Hosts are compared exactly and case-sensitively with TextUtils.equals, so "Webpage"
        // misses this branch and falls to openMain at the end.
        if (TextUtils.equals(host, "webpage")) {
            openWebPage(uri);
            return;
        }

        if (TextUtils.equals(host, "alisign")) {
            AliSignManager.getInstance().handleSign(uri);
            return;
        }

        if (TextUtils.equals(host, "home")) {
            openHome(uri);
            return;
        }

        if (TextUtils.equals(host, "follow")) {
            // Opens tab 3 with the fixed sub-tab "main_follow"; the community host below opens the
            // same tab with a sub-tab taken from the link.
            MainActivity.launchWithSubTab(this, false, 3, "main_follow");
            return;
        }

        if (TextUtils.equals(host, "me")) {
            Bundle bundle = new Bundle(1);
            bundle.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.startWithFragment(this, PersonalHostFragment.class, bundle);
            return;
        }

        if (TextUtils.equals(host, "recommendList")) {
            String id = uri.getQueryParameter("id");
            // A missing id launches nothing, yet handleUri still finishes the activity, so the
            // link just closes. A non-numeric id throws and is caught in handleUri.
            if (!TextUtils.isEmpty(id)) {
                RecommendTabActivity.start(this, Long.parseLong(id));
            }
            return;
        }

        if (TextUtils.equals(host, "community")) {
            String subTab = uri.getQueryParameter("subtab");
            // subTab is null when the parameter is absent and is passed on as it is.
            MainActivity.launchWithSubTab(this, false, 3, subTab);
            return;
        }

        if (TextUtils.equals(host, "scheduleList")) {
            String dataNode = uri.getQueryParameter("dataNode");
            // Defaults to 0 when dataNode is absent; for example, dataNode=42 starts the schedule
            // list with 42.
            long dataNodeId = 0;
            if (!TextUtils.isEmpty(dataNode)) {
                dataNodeId = Long.parseLong(dataNode);
            }
            RadioDramaScheduleListActivity.start(this, dataNodeId);
            return;
        }

        if (TextUtils.equals(host, "favoriteList")) {
            GuessYouLikeActivity.start(this);
            return;
        }

        if (TextUtils.equals(host, "messagecenter")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.startWithFragment(this, MessageCenterFragement.class, bundle);
            return;
        }

        if (TextUtils.equals(host, "messagedetail")) {
            String detailID = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(detailID)) {
                MessageListActivity.start(this, Long.parseLong(detailID), "click_reward_notification");
            }
            return;
        }

        if (TextUtils.equals(host, "praisecommentmsglist")) {
            openPraiseComment(uri);
            return;
        }

        if (TextUtils.equals(host, "chatroom")) {
            String roomId = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(roomId)) {
                ChatNavigator.enterChatRoom(this, Long.parseLong(roomId), ANDROID_TAG);
            }
            return;
        }

        if (TextUtils.equals(host, "anchorrank")) {
            String index = uri.getQueryParameter("tabindex");
            int tabIndex = 0;
            if (!TextUtils.isEmpty(index)) {
                // The link's tabindex counts from one and the screen counts from zero, so
                // tabindex=1 opens index 0 and tabindex=3 opens index 2. An absent value also
                // gives 0, the same as tabindex=1.
                tabIndex = Integer.parseInt(index) - 1;
            }
            HomeAnchorRankActivity.start(this, tabIndex);
            return;
        }

        if (TextUtils.equals(host, "historyanchorrank")) {
            // Same one-to-zero conversion as anchorrank, but the query key here is "tab_index",
            // with an underscore.
            String index = uri.getQueryParameter("tab_index");
            int tabIndex = 0;
            if (!TextUtils.isEmpty(index)) {
                tabIndex = Integer.parseInt(index) - 1;
            }
            HomeHistoryAnchorRankActivity.start(this, tabIndex);
            return;
        }

        if (TextUtils.equals(host, "pkmatchranklist")) {
            HomeAnchorPkRankActivity.start(this, 0);
            return;
        }

        if (TextUtils.equals(host, "miniprogram")) {
            openMiniProgram(uri);
            return;
        }

        if (TextUtils.equals(host, "splash")) {
            SplashActivity.start(this, true);
            return;
        }

        // customerservice
        if (TextUtils.equals(host, "customerservice")) {
            EaseUiManager.getInstance().openCustomerService((Context) this);
            return;
        }

        if (TextUtils.equals(host, "setting")) {
            SettingActivity.start(this);
            return;
        }

        if (TextUtils.equals(host, "mylevel")) {
            WebNavigator.openWebPage(this, "https://app.example/forapp/getUserLevelInfo");
            return;
        }

        if (TextUtils.equals(host, "mycustomerservice")) {
            WebNavigator.openWebPage(this, "https://app.example/rule/help");
            return;
        }

        if (TextUtils.equals(host, "myincome")) {
            // The address depends on AppEnvironment.isTestEnvironment(), while the other web links
            // in this method use one fixed address each.
            String url = AppEnvironment.isTestEnvironment() ? "http://test.example/forapp/getUserProfit" : "https://app.example/forapp/getUserProfit";
            WebNavigator.openWebPage(this, url);
            return;
        }

        if (TextUtils.equals(host, "mydiamond")) {
            UserAccountActivity.start(this);
            return;
        }

        if (TextUtils.equals(host, "radioDramaPreviewPlay")) {
            String radioDramaSetId = uri.getQueryParameter("radioDramaSetId");
            String radioDramaId = uri.getQueryParameter("radioDramaId");
            // dramaId falls back to 0 when radioDramaId is absent, but nothing plays without
            // radioDramaSetId. For example, radioDramaSetId=7 alone starts a preview of set 7 with
            // dramaId 0.
            long dramaId = 0;
            if (!TextUtils.isEmpty(radioDramaId)) {
                dramaId = Long.parseLong(radioDramaId);
            }
            if (!TextUtils.isEmpty(radioDramaSetId)) {
                RadioPlayNavigator.playPreview(this,
                        ANDROID_TAG, Long.parseLong(radioDramaSetId), dramaId, null);
            }

            return;
        }

        if (TextUtils.equals(host, "grouplist")) {
            openGroupList(uri);
            return;
        }

        if (TextUtils.equals(host, "accountAuth")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.startWithFragment(this, AuthInfoFragment.class, bundle);
            return;
        }

        if (TextUtils.equals(host, "category")) {
            String categoryid = uri.getQueryParameter("categoryid");
            if (!TextUtils.isEmpty(categoryid)) {
                ColumnDetailActivity.start(this, Long.parseLong(categoryid), 0);
            }
            return;
        }

        if (TextUtils.equals(host, "finecolumn")) {
            ColumnListActivity.start(this);
            return;
        }

        if (TextUtils.equals(host, "activitylist")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.startWithFragment(this, PartyFragment.class, bundle);
            return;
        }

        // 双翻扭蛋机直达
        if (TextUtils.equals(host, "twicegashapon")) {
            GashaponActivity.start(this, 8, true);
            return;
        }

        // 跳转到豆卡签到页面
        if (TextUtils.equals(host, "superStarSign")) {
            WebNavigator.openWebPage(this, "https://app.example/DoukaSign/index");
            return;
        }

        if (TextUtils.equals(host, "debuglog")) {
            LogAndApiOperationActivity.start(this);
            return;
        }
        // Any host not matched above opens the main screen.
        openMain();
    }

    private void openWebPage(Uri uri) {
        String webUrl = uri.getQueryParameter("url");
        AppLog.debug(TAG, "webPage url:" + webUrl);
        // Without a url parameter nothing opens. web_type defaults to 0, and only the value 1
        // takes the typed path that carries ad_apk_name, so web_type=2 falls back to a plain
        // openWebPage.
        if (!TextUtils.isEmpty(webUrl)) {
            String webType = uri.getQueryParameter("web_type");
            int webTypeInt = 0;
            if (!TextUtils.isEmpty(webType)) {
                webTypeInt = Integer.parseInt(webType);
            }
            if (webTypeInt == 1) {
                String apkName = uri.getQueryParameter("ad_apk_name");
                WebNavigator.openWebPageWithType(this, webUrl, false, apkName, webTypeInt);
            } else {
                WebNavigator.openWebPage(this, webUrl);
            }
        }
    }

    private void openHome(Uri uri) {
        String subTab = uri.getQueryParameter("subtab");
        // With no subtab nothing is launched, unlike community, which passes a null sub-tab on;
        // handleUri still finishes the activity.
        if (!TextUtils.isEmpty(subTab)) {
            MainActivity.launchWithSubTab(this, false, 0, subTab);
        }

    }

    private void openPraiseComment(Uri uri) {
        String msgType = uri.getQueryParameter("msgType");
        // Only the exact strings "0" and "1" map to a list type; anything else, including an
        // absent msgType, opens the main screen.
        if (TextUtils.equals(msgType, "0")) {
            PraiseOrCommentMsgActivity.start(this, 0);
        } else if (TextUtils.equals(msgType, "1")) {
            PraiseOrCommentMsgActivity.start(this, 1);
        } else {
            openMain();
        }
    }

    private void openMiniProgram(Uri uri) {
        String userName = uri.getQueryParameter("userName");
        String path = uri.getQueryParameter("path");
        String programType = uri.getQueryParameter("programType");
        int type = 0;
        if (!TextUtils.isEmpty(programType)) {  // 0-正式版；1-测试版；2-体验版
            // A non-numeric programType throws here, before the WeChat check, and is handled by
            // the catch in handleUri.
            type = Integer.parseInt(programType);
        }
        IWXAPI api = ShareManager.getWxApi(this, "YOUR_WECHAT_APP_ID");
        // The launch request is built only when the WeChat client is installed; otherwise a toast
        // is shown, and handleUri still closes the activity.
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            if (!TextUtils.isEmpty(path)) {
                req.path = path;   // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType = type;
            api.sendReq(req);   //向微信发的微信相关请求,你的请求会被发送到微信终端----发起请求
        } else {
            ToastUtils.showToast(getString(R.string.uninstall_wechat_client));
        }
    }

    private void openGroupList(Uri uri) {
        String groupType = uri.getQueryParameter("group_type");
        String classificationName = uri.getQueryParameter("classification_name");
        String classificationId = uri.getQueryParameter("classification_id");
        String groupId = uri.getQueryParameter("group_id");
        long tid = 0;
        // Each id defaults to 0 when absent. classification_id is parsed as a long but group_id
        // and group_type as ints, so a group_id beyond int range throws NumberFormatException.
        if (!TextUtils.isEmpty(classificationId)) {
            tid = Long.parseLong(classificationId);
        }

        int gid = 0;
        if (!TextUtils.isEmpty(groupId)) {
            gid = Integer.parseInt(groupId);
        }
        int groupTypeInt = 0;
        if (!TextUtils.isEmpty(groupType)) {
            groupTypeInt = Integer.parseInt(groupType);
        }

        GroupListActivity.start(this, groupTypeInt, tid, gid, classificationName);
    }

    @Override
    public String getSourcePageId() {
        // Both source-page methods return null; only the Uxa page id and page data carry values in
        // this class.
        return null;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public String getUxaPageId() {
        // The page id is taken, in order, from a fromPage query parameter already stored by
        // handleUri, then the "key_source_page" extra, then "schema". The result is cached in
        // fromPage.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "schema";
            if (getIntent() != null) {
                String from = getIntent().getStringExtra("key_source_page");
                if (!TextUtils.isEmpty(from)) {
                    fromPage = from;
                }
            }
        }
        return fromPage;
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Returns the "key_source_data" extra when it is a HashMap, through an unchecked cast, so
        // its entries are taken to be string pairs. Any other type, or a missing extras bundle,
        // gives null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("key_source_data");
            if (serializable instanceof HashMap) {
                return (HashMap<String, String>) serializable;
            }
        }
        return null;
    }
}
