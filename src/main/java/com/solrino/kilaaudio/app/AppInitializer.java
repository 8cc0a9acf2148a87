package com.solrino.kilaaudio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.StringRes;

import com.solrino.base.imageloader.ImageLoaderImpl;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ConfigEntry;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.network.EncryptEntry;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.network.NetworkErrorHandlerKtKt;
import com.solrino.base.utils.ChannelUtil;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.certpin.PinnedCallFactory;
import com.solrino.collect.certpin.TokenCallFactory;
import com.solrino.collect.login.LoginCallbackImpl;
import com.solrino.collect.login.account.AccountServiceImpl;
import com.solrino.collect.login.account.SessionObserver;
import com.solrino.collect.videocache.LiveRoomRouter;
import com.solrino.collect.youth.TeenagerRestrictionActivity;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.collect.youth.utils.YouthPlayTimer;
import com.solrino.collect.youth.utils.YouthUsageUtils;
import com.solrino.common.analytics.AnalyticsConfig;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.scheme.HandleSchemaActivity;
import com.solrino.collect.skin.SkinManager;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.collect.skin.darkmode.DarkModeSkinDelegate;
import com.solrino.gift.service.GiftModuleServiceImpl;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.service.AnalyticsAccountStorage;
import com.solrino.kilaaudio.app.service.AppServiceBridge;
import com.solrino.kilaaudio.app.service.CommonServiceImpl;
import com.solrino.kilaaudio.app.service.GroupChatServiceImpl;
import com.solrino.kilaaudio.app.service.ImServiceImpl;
import com.solrino.kilaaudio.app.service.KilaShareServiceImpl;
import com.solrino.kilaaudio.skin.res.TabBarSkinResModel;
import com.solrino.kilaaudio.utils.NotificationUtil;
import com.solrino.room.service.LiveModuleServiceImpl;
import com.solrino.video.VideoModuleServiceImpl;

import account.ServiceHub;
import chat.JumpServiceLocator;
import com.solrino.gift.service.GiftJumpService;
import com.solrino.group.utils.GroupSchemeHandler;
import com.solrino.im.utils.MessageSchemeHandler;
import com.solrino.kilaaudio.utils.RouteNavigator;
import com.solrino.kilaaudio.utils.SchemeHandler;
import com.solrino.novel.util.NovelSchemeHandler;
import com.solrino.person.utils.PersonSchemeHandler;
import com.solrino.radio.utils.RadioSchemeHandler;
import com.solrino.room.utils.LiveJumpService;
import com.solrino.sse.SseClient;
import com.solrino.share.ShareConfig;
import com.solrino.sharedbox.location.LocationDelegate;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.sharedbox.location.SystemLocationHelper;
import com.solrino.video.util.VideoJumpHandler;
import comment.CommentSchemeHandler;
import app.analytics.EmptyLoginHost;
import app.analytics.SchemaConfig;
import app.appinit.AppConfig;
import app.appinit.NetworkStatus;
import app.appinit.PolicyState;
import app.collect.bridge.CollectBridgeImpl;
import app.constants2.RoutePaths;
import app.crash.CrashManager;
import app.fragment.CommentPageFactory;
import app.helper.HelperRegistry;
import app.log.AppLogger;
import app.radio.bridge.RadioBridgeImpl;
import app.seekbar.SeekBarSkinRes;
import app.skin.SkinConfigProvider;
import app.stub.EmptyRecordSource;
import app.stub.RecordSource;
import router.UxRouter;

/**
 * Start-up of the main process: called from UxinLiveApplication.onCreate once the application
 * context is set. Also holds the app-wide context, string lookups, the privacy-policy state and
 * the youth-mode play timer.
 */
public class AppInitializer {

    private static final String TAG = "AppInitializer";
    private static final String KEY_AGREE_POLICY = "user_has_agree_policy";

    private static volatile AppInitializer instance;
    private static LiveRoomRouter videoCache;

    private YouthPlayTimer timeTask;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public boolean isDebug() {
        return AppConfig.isDebug();
    }

    public Context getContext() {
        return UxinLiveApplication.getAppContext();
    }

    public Application getApplication() {
        return UxinLiveApplication.getApplicationInstance();
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public String getString4(@StringRes int resId) {
        return getString(resId);
    }

    public String getResourceString(@StringRes int resId) {
        return getString(resId);
    }

    /**
     * The video cache proxy is made on first use.
     */
    public static synchronized LiveRoomRouter getVideoCache() {
        if (videoCache == null) {
            videoCache = new LiveRoomRouter(getInstance().getContext());
        }
        return videoCache;
    }

    public void startApp() {
        Application application = getApplication();
        // AppResources gets its context here; most helpers read it from there.
        NetworkStatus.getInstance().init(application);
        NetworkStatus.getInstance().setupNetwork();
        ToastUtils.init(application);
        ChannelUtil.initChannel(application);
        // The app's greenDAO store (analytics, adverts, lottie files, downloads, ...) opens in the main process only.
        GreenDAOManager.getInstance().setupDatabase("kilaaudio.db");
        CrashHandler.getInstance().init(ChannelUtil.getChannel(application));
        // The backend config keeps its defaults (base URL from solrino.api.base_url) and makes its calls through
        // TokenCallFactory, which sends pinned URLs through the certificate-pinning client.
        ConfigEntry net = NetConfigHolder.getNetConfig();
        // Server session codes (10: signed out, 14: log in again, new token, failed requests) reach the account here.
        SessionObserver sessionObserver = new SessionObserver();
        NetworkErrorHandlerKtKt.registerSessionObserver(sessionObserver);
        NetConfigHolder.INSTANCE.init(new ConfigEntry(net.getBaseUrl(), net.getAppId(), net.getClientId(), net.getClientName(),
                net.isHttpHeaderCanAddHost(), net.isOpenDisableService(), net.isPkcEnabled(), net.getUserInfoCallback(),
                sessionObserver, net.getLockLocal(), net.getQuitRoom(), net.getApiFailReportCallback(), net.getBusinessUrl(),
                net.getAiBusinessUrl(), new TokenCallFactory(), net.getAppName(), net.getClientCode(), net.isSupportMcc(),
                net.getProcode(), net.getUserTypeCode(), net.getNetEnv()));
        // The keys and defaults shared with the backend are its deployment settings, as its address is: each field comes
        // from the system property solrino.encrypt.<field>, empty when unset.
        EncryptConfigHolder.INSTANCE.init(new EncryptEntry(encrypt("ope"), encrypt("hpe"), encrypt("nope"), encrypt("cfg"),
                encrypt("sfg"), encrypt("sfgs"), encrypt("iv"), encrypt("decryptKey"), encrypt("encryptKey"), encrypt("aesKey"),
                encrypt("aesIv"), encrypt("secretKey"), encrypt("rsaPublicKey"), encrypt("key"), encrypt("defaultSus"),
                encrypt("defaultSuss"), encrypt("defaultSecretKey"), encrypt("defaultOspk"), encrypt("defaultCfg")));
        // The AI answers' event streams go out with the app's headers and no body-reading log interceptor.
        SseClient.INSTANCE.init(ApiClient.createBaseClient());

        // A null argument keeps ServiceHub's default for that service.
        ServiceHub.getInstance().initServices(
                new AccountServiceImpl(),
                new LoginCallbackImpl(),
                new CollectBridgeImpl(),
                new KilaShareServiceImpl(),
                null,
                new GroupChatServiceImpl(),
                new LiveModuleServiceImpl(),
                new ImServiceImpl(),
                new AppServiceBridge(),
                new VideoModuleServiceImpl(),
                new CommentPageFactory(),
                null,
                new GiftModuleServiceImpl(),
                new CommonServiceImpl(),
                new RadioBridgeImpl(),
                null,
                null,
                null);
        // Shares with no picture of their own (a Weibo card's thumbnail) carry the app's icon.
        ShareConfig.getInstance().setDefaultShareIcon(R.drawable.icon_app);
        // Location queries go to the system location service (LocationManager2 answers nothing until a delegate is set).
        LocationManager2.INSTANCE.setLocationDelegate(new LocationDelegate(new SystemLocationHelper()));
        // The schema and host config SchemaConfig's readers take, as the play process sets its schema (LivePlayBaseService).
        SchemaConfig.INSTANCE.withSchema("kilaaudio", HandleSchemaActivity.class.getName()).withCommonExtra(new EmptyLoginHost());
        // Each module's scheme handler serves its jumps; goods and reader jumps keep their default routers.
        JumpServiceLocator.getInstance().setServices(new SchemeHandler(), new RouteNavigator(), new LiveJumpService(),
                new RadioSchemeHandler(), new PersonSchemeHandler(), new VideoJumpHandler(), new MessageSchemeHandler(),
                new NovelSchemeHandler(), new GroupSchemeHandler(), new GiftJumpService(), null,
                new CommentSchemeHandler(), null);
        // Events are reported only once this has run; the default config, its uploads made through PinnedCallFactory.
        AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        analyticsConfig.setStorage(new PinnedCallFactory());
        AnalyticsManager.getInstance().init(analyticsConfig, isDebug(), new AnalyticsAccountStorage());

        UxRouter.setup(isDebug(), application);
        CrashManager.Companion.getInstance().init(application, UxRouter.getInstance().findProviderByPath(RoutePaths.CRASH_PATH),
                UxinLiveApplication.mainProcessName);
        CollectModule.getInstance().init(application);
        ImageLoaderImpl imageLoader = new ImageLoaderImpl();
        UxinImageLoader.getInstance().setDelegate(imageLoader);
        // Image requests marked for certificate pinning (ImageLoadOptions.getCertPinSuffix) go through the pinning client.
        UxinImageLoader.getInstance().init(application, imageLoader, new network.certpin.PinnedCallFactory());
        // The skin library gets the application and the chosen colour mode; its delegate serves the views and requests
        // that ask HelperRegistry for skin colours, drawables and the dark-mode flag.
        DarkModeManager.SingletonHolder.getInstance().initSkin(application);
        HelperRegistry.register(new DarkModeSkinDelegate());
        // The skins that pages wait for (SkinManager hands out nothing before this): the theme's tab bar and navigation
        // bar (the worn skin's where its files are here, else the defaults) and the players' seek bar.
        SkinManager.Companion.getInstance().init(new SkinManager.SkinResProvider() {
            private final RecordSource tabBar = new TabBarSkinResModel();
            private final RecordSource navigation = new SkinConfigProvider();
            private final RecordSource seekBar = new SeekBarSkinRes();
            private final RecordSource none = new EmptyRecordSource();

            @Override public RecordSource getThemeSkinModel() { return tabBar; }
            @Override public RecordSource getWearSkinModel() { return navigation; }
            @Override public RecordSource getDefaultSkinModel() { return none; }
            @Override public RecordSource getSeekbarSkinModel() { return seekBar; }
        });

        // An agreement recorded in an earlier run holds for this one.
        Object agreed = SpUtils.getValue(application, KEY_AGREE_POLICY, false);
        PolicyState.userAgreedPolicy = agreed instanceof Boolean && (Boolean) agreed;
        initTimeTask();
        AppLogger.common(TAG, "startApp policy agreed=" + PolicyState.userAgreedPolicy);
    }

    /** The encrypt config's field of this name, from the system property solrino.encrypt.<field> ("" when unset). */
    private static String encrypt(String field) {
        return System.getProperty("solrino.encrypt." + field, "");
    }

    /**
     * Records the user's answer to the privacy policy in both stores that the dialog reads back.
     */
    public void agreePolicy(boolean agree) {
        PolicyState.userAgreedPolicy = agree;
        SpUtils.putValue(getContext(), KEY_AGREE_POLICY, agree);
        SharedPreferencesProvider.putValue(getContext(), KEY_AGREE_POLICY, agree);
    }

    /**
     * Builds a fresh youth-mode timer, stopping the one running before.
     */
    public void initTimeTask() {
        if (timeTask != null) {
            timeTask.stop();
        }
        timeTask = new YouthPlayTimer();
        timeTask.setListener(new YouthPlayTimer.TickListener() {
            @Override
            public void onTick() {
                checkYouthLimit();
            }
        });
    }

    /**
     * Counts play time only while youth mode is on.
     */
    public void startTimeTask() {
        if (timeTask == null) {
            initTimeTask();
        }
        if (getContext() != null && YouthModelUtils.isYouthModelEnabled(getContext())) {
            timeTask.start();
        }
    }

    /**
     * @param saveTime true stores the time played since the last tick before the timer stops
     */
    public void cancelTimeTask(boolean saveTime) {
        if (timeTask == null) {
            return;
        }
        if (saveTime && YouthPlayTimer.running) {
            YouthUsageUtils.flushPlayTime();
        }
        timeTask.stop();
    }

    private void checkYouthLimit() {
        int mode;
        if (YouthUsageUtils.checkPlayTimeLimit()) {
            mode = TeenagerRestrictionActivity.MODE_ANTI_ADDICTION;
        } else if (YouthUsageUtils.isInCurfew() && YouthUsageUtils.shouldShowCurfew()) {
            mode = TeenagerRestrictionActivity.MODE_CURFEW;
        } else {
            return;
        }
        timeTask.stop();
        Application application = getApplication();
        Activity current = application instanceof UxinLiveApplication
                ? ((UxinLiveApplication) application).getCurrentActivity() : null;
        TeenagerRestrictionActivity.Companion.start(current != null ? current : getContext(), mode);
    }

    /**
     * A common push shows a notification.
     */
    public void sendCommonPush(DataJPushInfo jPushInfo) {
        NotificationUtil.showJPushNotification(jPushInfo);
    }
}
