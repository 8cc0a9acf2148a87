/*
 * Runs the app's main screen: a ViewPager of tab fragments, supplied by MainPresenter through
 * setFragments, driven by a MainTabBar whose clicks, back-to-top labels and floating badge views
 * this activity manages. onCreateExecute builds the tab bar first, then registers receivers, binds
 * the radio play service, starts IM, update checks and login work, and only then builds the views,
 * the mini player and the skin listener. Handlers null-check tabBar, viewPager and pagerAdapter
 * because events and presenter callbacks can arrive before these exist. The launch intent and each
 * new intent choose a tab or sub-tab through initTabData and can open scheme links. EventBus
 * subscribers react to login, playback, skin, ad and badge events, and the mini-player callbacks
 * slide the tab bar; onDestroy releases receivers, the skin listener, the ad scheduler and the tab
 * bar animator.
 */
package com.solrino.kilaaudio.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.ChannelUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.basemodule.adapter.FragmentArrayAdapter;
import com.solrino.basemodule.utils.ApkCleanUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.basemodule.view.MainTabBar;
import com.solrino.basemodule.view.MainTabBtn;
import com.solrino.collect.ad.AdVideoPlayerActivity;
import com.solrino.collect.ad.AdvActivity;
import com.solrino.collect.ad.utils.AdEventScheduler;
import com.solrino.collect.ad.utils.AdHelper;
import com.solrino.collect.level.LevelUpgradeDialogManager;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.LogoutEvent;
import com.solrino.collect.login.account.ILogoutUtil;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.account.UpdateConfigurationEvent;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.miniplayer.MiniViewCallback;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.skin.SkinManager;
import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.collect.skin.data.TabBarSkinData;
import com.solrino.collect.skin.data.TabBtnFloatData;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.config.DataConfiguration;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.splash.DataSplash;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.manager.ImLoginManager;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.analytics.launcher.DateChangeReceiver;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.app.UxinLiveApplication;
import com.solrino.kilaaudio.app.push.PushManager;
import com.solrino.kilaaudio.main.community.CommunityFragment;
import com.solrino.radio.library.LibraryFragment;
import com.solrino.kilaaudio.main.live.tablive.Vip7DayDialog;
import com.solrino.kilaaudio.main.manbo.ManboFragment;
import com.solrino.kilaaudio.main.redpoint.RedPointManager;
import com.solrino.kilaaudio.manager.CollectionGuideHelper;
import com.solrino.kilaaudio.manager.UpdateManager;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.kilaaudio.view.BackTopView;
import com.solrino.kilaaudio.view.PlayTipPopup;
import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager;
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme;
import com.solrino.radio.miniplayer.RadioMiniPlayerUtils;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.listdialog.PlayListTabDataModel;
import com.solrino.radio.play.widget.BaseRadioCalendarWidget;
import com.solrino.radio.play.widget.ListeningStatisticsWidget;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.tablive.HomeLiveFragment;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.audiofocus.AudioFocusDialogHelper;
import com.solrino.sharedbox.receiver.ReplyPlayServiceStateReceiver;
import com.solrino.sharedbox.route.linkedme.ILinkedMeService;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.view.CustomDialog;
import com.solrino.ui.viewpager.CustomViewPager;
import com.solrino.video.FragmentTouchListener;
import com.solrino.video.TouchEventDispatcher;
import com.xiaomi.mipush.sdk.MiPushClient;

import adevent.ShowAdEvent;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.chat.room.ChatCallback;
import ui.click.DebouncedClickListener;
import app.eventbus.EventBusHelper;
import events.BuySkinSuccessEvent;
import app.event2.CheckedFlag;
import events.CollectionLiveShowEvent;
import app.event2.EnabledHolder;
import events.FinishLivePlaybackEvent;
import events.FinishLiveStreamingActivityEvent;
import events.FinishRadioPlayEvent;
import events.HidePlayTipEvent;
import events.MainAttachedEvent;
import app.event2.StateHolder;
import app.event2.UserInfoHolder;
import app.analytics4.AppLaunchTracker;
import app.log.AppLogger;
import login.LoginSuccessEvent;
import loginevent.LoginInitEvent;
import skinwear.EventCenter;
import app.fragment.contract.FragmentProvider;
import app.fragment.contract.ParamsCallback;
import playback.StopPlaybackEvent;
import app.miniplayer.MiniPlayerHost;
import router.UxRouter;
import account.ServiceHub;
import skinevent.SkinRefreshEvent;
import app.skin4.SkinStateApi;
import app.skin3.SkinUpdateListener;
import voice.VoiceListChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity<MainPresenter>
        implements MainPageView, ViewPager.OnPageChangeListener,
                   FragmentProvider, MiniViewCallback, ParamsCallback,
                   SkinStateApi {

    private static final boolean FLAG_ENABLED     = true;
    /**
     * Page indexes in the ViewPager and button positions in the tab bar. The five dot badges in
     * tabBtnFloatDataList are indexed by the same values, so these must stay in the range 0 to 4.
     */
    public static final  int     TAB_HOME         = 0;
    public static final  int     TAB_LIBRARY      = 1;
    public static final  int     TAB_LIVE         = 2;
    public static final  int     TAB_COMMUNITY    = 3;
    public static final  int     TAB_MINE         = 4;
    /**
     * Sub-tab tags read from the main_sub_tab extra. initTabData maps each tag to a tab. All tags
     * except MAIN_LIVE and MAIN_ME also name a child index, which is selected after a delay.
     */
    public static final  String  MAIN_RECOMMEND   = "main_recommend";
    public static final  String  MAIN_MUSIC       = "main_music";
    public static final  String  MAIN_GRASS_VIDEO = "main_grass_video";
    public static final  String  MAIN_ACTIVITY    = "main_activity";//活动
    public static final  String  MAIN_LIVE        = "main_live";//直播
    public static final  String  MAIN_COLLECTION  = "main_collection";//收藏
    public static final  String  MAIN_ME          = "main_me";
    public static final  String  COMMUNITY_FOLLOW = "community_follow";
    public static final  String  COMMUNITY_GROUP  = "community_group";
    /**
     * Skin mode values compared in onPageEvent. Any value other than MODEL_BRIGHT takes the dark
     * branch there.
     */
    public static final  String  MODEL_BRIGHT     = "model_bright";
    public static final  String  MODEL_DARK       = "model_dark";
    public static final  String  TAG              = "MainActivity";
    public static final  String  PAGE_NAME        = "Android_MainActivity";
    /**
     * Intent extra keys. KEY_SUB_TAB_ID carries the child index, which is used only with
     * MAIN_COLLECTION. KEY_SPLASH_DATA holds a DataSplash read by dealSplashIntent, and
     * KEY_SCHEME_DATA holds a DataAdvertInfo read by dealAdvInfo.
     */
    public static final  String  KEY_SUB_TAB_ID   = "sub_tab_id";
    public static final  String  KEY_SPLASH_DATA  = "key_splash_data";
    public static final  String  KEY_SCHEME_DATA  = "key_scheme_data";
    /**
     * Last skin mode applied by onPageEvent. It starts as bright, so a first bright event restyles
     * nothing.
     */
    private              String  skinMode         = MODEL_BRIGHT;
    /**
     * Tag from the last onPageEvent. dispatchTouchEvent intercepts leftward drags only while this
     * equals "VideoBlackFragment".
     */
    private              String  pageTag;
    /**
     * X of the last ACTION_DOWN and the running offset from it. Both are updated only while
     * pageTag selects the video page.
     */
    private              float   touchDownX;
    private              float   touchDeltaX;
    //底部标签的容器
    private              MainTabBar                    tabBar;
    //页面容器
    private              CustomViewPager               viewPager;
    private              FragmentArrayAdapter          pagerAdapter;
    private              PlayTipPopup                  miniPlayerWindow;
    /**
     * Login prompt. It is looked up and shown only when the user is logged out at initView and
     * stays null otherwise, which the margin logic and the LoginSuccessEvent handler test for.
     */
    private              View                          loginRegisterView;
    /**
     * Extra page parameters merged in by submitParams and added to every getUxaPageData result.
     * The field stays null until the first submit.
     */
    private              HashMap<String, String>       analyticsData;
    private              ConstraintLayout.LayoutParams loginViewParams;
    /**
     * Bottom margins for the login prompt in pixels, converted once in initView from 24dp and
     * 58dp. onResume chooses the raised one while the mini player is visible.
     */
    private              int                           defaultBottomMargin;
    private              int                           raisedBottomMargin;
    /**
     * Latest navigation skin from skinChangedListener. It is pushed to each pager fragment that
     * implements SkinUpdateListener and returned by getCurrentSkin, and stays null until the first
     * such callback.
     */
    private              NvgSkinData                   nvgSkinData;
    /**
     * Current tab bar slide. It is kept so that a later show or hide, and onDestroy, can cancel it
     * before it finishes.
     */
    private              ObjectAnimator                translationAnimator;
    /**
     * Created lazily by registerDateReceiver, which runs only on the logged-in path.
     * unregisterDateReceiver sets both fields to null, so a later registration builds new
     * instances.
     */
    private              DateChangeReceiver            dateChangeReceiver;
    private              IntentFilter                  dateIntentFilter;
    //收藏按钮
    private              TabBtnFloatData               radioCollectionFloatData;
    //回到顶部按钮
    private              TabBtnFloatData               backTopFloatData;
    //直播按钮
    private              TabBtnFloatData               liveFloatData;
    /**
     * One dot badge per tab, indexed by tab position and built in initTabBar. updateTabFloat adds
     * and removes these.
     */
    private              List<TabBtnFloatData>         tabBtnFloatDataList;
    /**
     * Set the first time showLiveTabDialog passes all its checks and never cleared, so the dialog
     * is built at most once per activity instance.
     */
    private              Vip7DayDialog                 liveTabDialog;

    /**
     * Clears the back-to-top marker on the current tab and refreshes that tab's fragment. The mine
     * tab is not listed, and resetSkin never marks it either.
     */
    private View.OnClickListener backTopClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (tabBar == null) {
                return;
            }
            // Uses the tab bar's selected position, not the pager's. handleBackToTop calls this
            // listener with a null view, which this code never reads.
            int currentItem = tabBar.getCurrentItem();
            switch (currentItem) {
                case MainActivity.TAB_HOME: {
                    setBackTopVisible(MainActivity.TAB_HOME, false);
                    refreshFragmentAt(MainActivity.TAB_HOME);
                    break;
                }
                case MainActivity.TAB_LIBRARY: {
                    setBackTopVisible(MainActivity.TAB_LIBRARY, false);
                    refreshFragmentAt(MainActivity.TAB_LIBRARY);
                    break;
                }
                case MainActivity.TAB_LIVE: {
                    setBackTopVisible(MainActivity.TAB_LIVE, false);
                    refreshFragmentAt(MainActivity.TAB_LIVE);
                    break;
                }
                case MainActivity.TAB_COMMUNITY: {
                    setBackTopVisible(MainActivity.TAB_COMMUNITY, false);
                    refreshFragmentAt(MainActivity.TAB_COMMUNITY);
                    break;
                }
            }
        }
    };

    /**
     * Handles a tab tap. It returns true only when the live tab is tapped while the live logo
     * float is showing; in that case it has already reset the logo and set the tab bar selection
     * itself. Every other path returns false.
     */
    private MainTabBar.OnItemClickListener tabItemClickListener = new MainTabBar.OnItemClickListener() {
        @Override
        public boolean onClick(int position) {
            // A tab whose label currently reads the back-to-top text acts as the back-to-top
            // button instead of switching pages.
            if (handleBackToTop(position)) {
                return false;
            }
            if (viewPager == null) {
                return false;
            }

            // Tapping the tab that is already selected refreshes its fragment before the same page
            // is selected again.
            if (viewPager.getCurrentItem() == position) {
                refreshFragmentAt(position);
            }
            viewPager.setCurrentItem(position, false);
            trackTabClick(position);
            updateTabRedPoint(position);
            showRadioGuide();
            // Opening the live tab drops its logo float, restores the tab icon and reports the
            // logo click.
            if (position == MainActivity.TAB_LIVE && isLiveFloatShowing()) {
                resetFloatView();
                getPresenter().reportLiveLogoClick();
                tabBar.setCurrentItem(position, false);
                return true;
            }
            return false;
        }
    };

    /**
     * Each size change of the tab bar re-runs refreshManboSkin, which recomputes the home
     * fragment's dark mode from isDefSkin.
     */
    private MainTabBar.OnSizeChangeListener tabSizeChangeListener = new MainTabBar.OnSizeChangeListener() {
        @Override
        public void onSizeChanged() {
            refreshManboSkin();
        }
    };

    /**
     * Receives skin data for listener id 1001, registered in initSkinListener. TabBarSkinData
     * restyles the tab bar. NvgSkinData is stored and pushed to each pager fragment that
     * implements SkinUpdateListener. Data of any other type is only logged.
     */
    private EventCenter.SkinChangeCallback skinChangedListener = new EventCenter.SkinChangeCallback() {
        @Override
        public void onChanged(@Nullable Object data) {
            AppLogger.log("[SKIN]", "MainActivity onSkinChangedListener onChanged data = " + data);
            if (data instanceof TabBarSkinData) {
                TabBarSkinData tabBarSkinData = (TabBarSkinData) data;
                if (tabBar != null) {
                    tabBar.updateData(tabBarSkinData);
                }
            } else if (data instanceof NvgSkinData) {
                nvgSkinData = (NvgSkinData) data;
                // Before setFragments the adapter is null, so the skin is only kept in
                // nvgSkinData, where getCurrentSkin returns it.
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    int count = pagerAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        Fragment fragment = pagerAdapter.getItem(i);
                        if (fragment instanceof SkinUpdateListener) {
                            SkinUpdateListener skinUpdateListener = (SkinUpdateListener) fragment;
                            skinUpdateListener.updateNvgSkinData(nvgSkinData);
                        }
                    }
                }
            }
        }
    };

    /**
     * Dark mode for the home fragment is the inverse of isDefSkin. A tab bar that holds skin data
     * (not empty) turns dark mode on. Before initTabBar, isDefSkin is false, so dark mode would
     * also be on.
     */
    private void refreshManboSkin() {
        if (pagerAdapter == null) {
            return;
        }
        Fragment fragment = pagerAdapter.getItem(TAB_HOME);
        if (fragment instanceof ManboFragment) {
            ManboFragment manboFragment = (ManboFragment) fragment;
            manboFragment.setDarkMode(!isDefSkin());
        }
    }

    /**
     * Runs the back-to-top action and returns true when the tapped tab's label equals the
     * back_to_top string. setBackTopVisible sets that label only when the tab bar holds skin data.
     * With the default skin, back-to-top is a float view with its own click listener.
     */
    private boolean handleBackToTop(int position) {
        if (tabBar == null) {
            return false;
        }
        if (!tabBar.isEmptyData()) {
            MainTabBtn tabTv = tabBar.getTabBtn(position);
            if (tabTv != null) {
                CharSequence mainTabBtnText = tabTv.getBtnText();
                String backToTopText = ResourceUtils.getString(R.string.back_to_top);
                if (backToTopText.equals(mainTabBtnText)) {
                    backTopClickListener.onClick(null);
                    return true;
                }
            }
        }
        return false;
    }

    private ReplyPlayServiceStateReceiver replyReceiver;

    /**
     * Listens for the play service's status reply. onCreateExecute registers it before
     * broadcasting the matching ASK action, so a reply sent at once has a receiver. The receiver
     * is built once around the presenter and reused on later calls.
     */
    private void registerReplyReceiver() {
        if (replyReceiver == null) {
            replyReceiver = new ReplyPlayServiceStateReceiver(getPresenter());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_REPLY");
        ReceiverUtils.registerReceiver(this,
                replyReceiver, intentFilter);
    }

    /**
     * Any failure while unregistering is swallowed, such as the IllegalArgumentException Android
     * throws for a receiver that is not registered.
     */
    private void unregisterReplyReceiver() {
        try {
            if (replyReceiver != null) {
                unregisterReceiver(replyReceiver);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Applies the active_tab, main_sub_tab and sub_tab_id extras, which default to home, null and
     * 0, then opens any main_Schema link. It runs from initView and, after setIntent, from
     * onNewIntent.
     */
    private void handleIntentTab() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        //切换tab
        if (viewPager != null) {
            int tab = intent.getIntExtra("active_tab", TAB_HOME);
            String subTab = intent.getStringExtra("main_sub_tab");
            int subTabId = intent.getIntExtra(KEY_SUB_TAB_ID, 0);
            initTabData(tab, subTab, subTabId);
        }
        handleSchemeIntent();
    }

    /**
     * Removes the live logo float and shows the live tab's own icon again. liveFloatData is set to
     * null, so the next setTitle builds a fresh float.
     */
    private void resetFloatView() {
        if (tabBar != null) {
            tabBar.setIconVisibility(TAB_LIVE, View.VISIBLE);
            tabBar.removeFloatView(TAB_LIVE, liveFloatData);
        }
        if (liveFloatData != null) {
            liveFloatData.setFloatView(null);
            liveFloatData = null;
        }
    }

    /**
     * Acts on splash data passed by launchWithSplash. An interaction value of 10 hands the data to
     * the splash ad video player and stops there. Otherwise, a non-empty widget scheme is opened
     * with the source "splash" and the audio guide is enabled.
     */
    private void dealSplashIntent() {
        DataSplash dataSplash = (DataSplash) getIntent().getSerializableExtra(KEY_SPLASH_DATA);
        if (dataSplash == null) {
            return;
        }
        if (10 == dataSplash.getScreenInteraction()) {
            AdVideoPlayerActivity.launchSplashAd(this, dataSplash);
            return;
        }
        if (!TextUtils.isEmpty(dataSplash.getWidgetScheme())) {
            RouteUtils.openScheme(this, dataSplash.getWidgetScheme(), "splash");
            LoginGuideManager.getInstance().setAudioGuideEnabled(true);
        }
    }

    /**
     * main_Schema is put only by startMainActivity, and only when its scheme argument is
     * non-empty. Blank values are ignored here.
     */
    private void handleSchemeIntent() {
        String scheme = getIntent().getStringExtra("main_Schema");
        if (!StringUtils.isBlank(scheme)) {
            RouteUtils.openScheme(this, scheme);
            AppLogger.log("MAIN_SCHEMA", scheme);
            LoginGuideManager.getInstance().setAudioGuideEnabled(true);
        }
    }

    /**
     * Opens a scheme left pending in CollectModule, then clears it, so each pending scheme opens
     * once even though this runs on every onResume.
     */
    private void handleRouteUri() {
        String scheme = CollectModule.getInstance().getPendingScheme();
        if (!TextUtils.isEmpty(scheme)) {
            RouteUtils.openScheme(this, scheme);
            CollectModule.getInstance().setPendingScheme(null);
        }
    }

    /**
     * Starts a launch intent saved in CollectModule only for a logged-in user. The saved intent is
     * cleared before startActivity, so each one is started once.
     */
    private void openPendingRoute() {
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        if (CollectModule.getInstance().getLaunchIntent() == null) {
            return;
        }
        Intent intent = CollectModule.getInstance().getLaunchIntent();
        CollectModule.getInstance().setLaunchIntent(null);
        startActivity(intent);
    }

    /**
     * Refreshes the fragment for a tab position. Home, library and live call autoRefresh,
     * community refreshes its current child, and mine scrolls to the top. Each case checks the
     * fragment's type and isAdded, so a fragment that is not attached is skipped. Positions at or
     * past the adapter's count return early.
     */
    private void refreshFragmentAt(int position) {
        if (pagerAdapter == null || position >= pagerAdapter.getCount()) {
            return;
        }
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment == null) {
            return;
        }
        switch (position) {
            case TAB_HOME:
                if (fragment instanceof ManboFragment) {
                    if (fragment.isAdded()) {
                        ManboFragment manboFragment = (ManboFragment) fragment;
                        manboFragment.autoRefresh();
                    }
                }
                break;
            case TAB_LIBRARY:
                if (fragment instanceof LibraryFragment) {
                    if (fragment.isAdded()) {
                        LibraryFragment libraryContainerFragment = (LibraryFragment) fragment;
                        libraryContainerFragment.autoRefresh();
                    }
                }
                break;
            case TAB_LIVE:
                if (fragment instanceof HomeLiveFragment) {
                    if (fragment.isAdded()) {
                        HomeLiveFragment friendsLiveFragment = (HomeLiveFragment) fragment;
                        friendsLiveFragment.autoRefresh();
                    }
                }
                break;
            case TAB_COMMUNITY:
                if (fragment instanceof CommunityFragment) {
                    if (fragment.isAdded()) {
                        CommunityFragment communityFragment = (CommunityFragment) fragment;
                        communityFragment.refreshCurrentFragment();
                    }
                }
            case TAB_MINE:
                if (fragment instanceof HomeMineFragmentTheme) {
                    if (fragment.isAdded()) {
                        HomeMineFragmentTheme mineFragment = (HomeMineFragmentTheme) fragment;
                        mineFragment.scrollToTop();
                    }
                }
                break;

        }
    }

    /**
     * Starts the main screen on the home tab with optional splash and advert data and no
     * transition animation. Null data is simply not put into the bundle.
     */
    public static void launchWithSplash(Activity activity, DataSplash data, DataAdvertInfo schemeData) {
        Intent intent = new Intent(activity, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("active_tab", 0);
        if (data != null) {
            bundle.putSerializable(KEY_SPLASH_DATA, data);
        }
        if (schemeData != null) {
            bundle.putSerializable(KEY_SCHEME_DATA, schemeData);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Works like launchWithSplash but without splash data. The slide-from-bottom transition runs
     * only when the context is an Activity. schemeData is put even when it is null, and
     * dealAdvInfo ignores a null value.
     */
    public static void launchWithAdvert(Context context, DataAdvertInfo schemeData) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("active_tab", 0);
        bundle.putSerializable(KEY_SCHEME_DATA, schemeData);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in_ex,
                    R.anim.slide_bottom_out);
        }
    }

    /**
     * Passes an empty sub-tab, so initTabData falls back to selectTabIndex(position).
     */
    public static void launchAtTab(Context context, boolean animOut, int position) {
        launchWithSubTab(context, animOut, position, "");
    }

    // 跳转到推荐
    public static void launchRecommend(Context context, boolean animOut, int position) {
        // initTabData ignores position for MAIN_RECOMMEND and always goes to child 1 of the home
        // tab.
        launchWithSubTab(context, animOut, position, MAIN_RECOMMEND);
    }

    public static void launchWithSubTab(Context context, boolean animOut, int position, String subTab) {
        startMainActivity(context, animOut, position, subTab, null, 0);
    }

    public static void launchWithSubTabIndex(Context context, boolean animOut, int position, String subTab, int subTabIndex) {
        startMainActivity(context, animOut, position, subTab, null, subTabIndex);
    }

    /**
     * Starts with no extras, so handleIntentTab gets the home tab default and a null sub-tab.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the intent that handleIntentTab reads. Android requires FLAG_ACTIVITY_NEW_TASK to
     * start an activity from a non-Activity context, and only an Activity can override its
     * transition, so animOut has effect only for an Activity.
     */
    public static void startMainActivity(Context context, boolean animOut, int position,
                                         String subTab, String scheme, int subTabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("active_tab", position);
        bundle.putString("main_sub_tab", subTab);
        if (!TextUtils.isEmpty(scheme)) {
            bundle.putString("main_Schema", scheme);
        }
        bundle.putInt(KEY_SUB_TAB_ID, subTabIndex);
        intent.putExtras(bundle);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (animOut && isActivity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in_ex,
                    R.anim.slide_bottom_out);
        }
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Records the main-create mark with AppLaunchTracker before the layout is set.
        AppLaunchTracker.markMainCreate();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);

        AppLogger.log(TAG, "setHomeStarted true");
        // Marks the main screen active in CollectModule; onDestroy resets the flag.
        CollectModule.getInstance().setActive(true);

        // Runs before initView, so the tab selection and mini-player tip that initView sets up
        // find an existing tabBar.
        initTabBar();
        registerReplyReceiver();
        RadioMiniPlayerUtils.setupRadioMiniPlayer(this);
        RadioPlayServiceManager.getInstance().bindPlayService(getApplicationContext());
        // A finished radio download is unzipped and its media file recorded by this receiver.
        RadioDownloadHelper.getInstance().registerReceiver(this);
        // Asks the play service for its state. The receiver registered just above handles the
        // reply.
        Intent sendIntent = new Intent("com.solrino.kilaaudio.ACTION_PLAY_SERVICE_STATUS_ASK");
        sendBroadcast(sendIntent);
        initImSocket();
        checkAppLaunchGate();
        resetLoginState();
        dealAdvInfo();
        initView();
        initMiniPlayer();
        initSkinListener();
        initPushAndIm();
        AdEventScheduler.getInstance().start();
        initWidgets();
        // Startup data requests: the presenter's radio play list, then the visitor voice list sync
        // and the voice id report.
        getPresenter().showRadioPlayList();
        VoiceDataModel.getInstance().syncVisitorVoiceList();
        VoiceDataModel.getInstance().reportVoiceIdList();
        // The play list's tabs, cached for the play list dialogs (PlayListTabDataModel.loadTabList).
        new PlayListTabDataModel().fetchTabList(getPageName());
    }

    /**
     * Refreshes the calendar widgets and sends listening statistics to the statistics widget at
     * startup.
     */
    private void initWidgets() {
        BaseRadioCalendarWidget.Companion.refreshAll(this);
        ListeningStatisticsWidget.Companion.sendDataUpdate(this);
    }

    /**
     * Runs only for a logged-in user, both at startup and from the LoginSuccessEvent handler. Each
     * run queries the user's live room, posts a sticky LoginInitEvent, registers the date receiver
     * and reports the launch and the home visit.
     */
    private void initPushAndIm() {
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        String regID = MiPushClient.getRegId(getApplicationContext());
        if (regID != null) {
            AppLogger.log(TAG, "xiao mi push\uff1a" + regID);
        }
        getPresenter().queryUserLiveRoom();
        EventBusHelper.postSticky(new LoginInitEvent());
        registerDateReceiver();
        applaunch.AppLaunchTracker.getInstance().tryReportLaunch(1, "", -1L);
        PersonalizedRecommendManager.isRecommendOn(this);
        getPresenter().reportHomeVisit();
    }

    /**
     * Resets the QiyuServiceManager session to the newly logged-in user. Any exception is only
     * logged.
     */
    private void resetQiyuUser() {
        try {
            QiyuServiceManager.getInstance().logout();
            QiyuServiceManager.getInstance().setUserInfo();
        } catch (Exception e) {
            AppLogger.log(TAG, e.getMessage());
        }
    }

    /**
     * Acts only when the IM socket is unavailable. It requests a token and, once connected,
     * creates and logs into the chat room. Incoming messages are ignored by this callback.
     */
    public void initImSocket() {
        if (!IMChatManager.isSocketAvailable) {
            ImLoginManager.requestTokenForMain(new ChatCallback() {
                @Override
                public void onConnected() {
                    IMChatManager.getInstance().createChatRoom2(getActivity(), "MainActivity onCreate socket unavailable");
                    IMChatManager.getInstance().loginImChatRoom(true, "MainActivity onCreate " +
                            "socket unavailable");

                }

                @Override
                public void onMessage(String msgTxt) {

                }
            });
        }
    }

    //检查版本更新
    private void checkAppLaunchGate() {
        // Skipped entirely for channel "29". Otherwise it cleans old APKs in the background and
        // runs the update check. If the update flow lets the user proceed, the present-activity
        // query runs after 500 ms. If the flow is dismissed, the login guide is updated and the
        // kicked-login notice is shown.
        if (!"29".equals(ChannelUtil.getChannel(this))) {
            checkUpdateLaunch();
            UpdateManager.checkUpdateWithCallback(true, true, this,
                    PAGE_NAME, new UpdateManager.UpdateCallback() {
                        @Override
                        public void onProceed() {
                            //检查是否能显示活动
                            Handler handle = new Handler();
                            handle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPresenter().queryPresentAct();
                                }
                            }, 500);
                        }

                        @Override
                        public void onDismiss() {
                            getPresenter().updateLoginGuide(1);
                            LoginInfoManager.getInstance().showUserKickedLogin();
                        }
                    });
        }
    }

    //检查删除旧apk
    private void checkUpdateLaunch() {
        // Compares the installed version name with the one stored under is_update_launch. On any
        // mismatch, including when no value was stored, it saves the new name and deletes leftover
        // update APKs, so the cleanup runs once per installed version. This runs on the thread
        // pool.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                String sp_is_update_launch = SpUtils.get(AppResources.getInstance()
                        .getContext(), "is_update_launch", "");
                String is_update_launch = DeviceUtils.getVersionName(MainActivity.this);
                if (is_update_launch != null && !is_update_launch.equals(sp_is_update_launch)) {
                    //版本变化后重新保存一份
                    SpUtils.put(AppResources.getInstance().getContext(), "is_update_launch",
                            is_update_launch);
                    //删除升级包
                    ApkCleanUtils.deleteOldUpdateApks();
                }
            }
        });
    }

    /**
     * Clears any pending logout status, then reloads the configuration, its sub-configuration and
     * common info. It is called at startup and after each login.
     */
    private void resetLoginState() {
        ILogoutUtil iLogoutUtil = LoginFactory.getInstance().getLogoutUtil();
        if (iLogoutUtil != null) {
            iLogoutUtil.resetLogoutStatus();
        }
        getPresenter().loadConfiguration();
        getPresenter().queryConfigurationSub();
        getPresenter().queryCommonInfo();
    }

    /**
     * Opens the advert's encoded link with the source "splash" and enables the audio guide. It
     * runs at startup and on each new intent, so every intent that carries KEY_SCHEME_DATA opens
     * its link.
     */
    private void dealAdvInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            DataAdvertInfo advInfo = (DataAdvertInfo) intent.getSerializableExtra(KEY_SCHEME_DATA);
            if (advInfo != null) {
                AppLogger.log(TAG, "dealAdvInfo advInfo:" + advInfo.toString());
                String schema = advInfo.getEncodeLink();
                if (!TextUtils.isEmpty(schema)) {
                    RouteUtils.openScheme(this, schema, "splash");
                    LoginGuideManager.getInstance().setAudioGuideEnabled(true);
                }
            }
        }
    }

    private void initView() {
        EdgeToEdgeKt.attachEdgeView(findViewById(R.id.container));
        viewPager = findViewById(R.id.main_view_pager);
        // This listener shows the live-tab dialog when the live tab is selected. setFragments
        // later sets the activity as the pager's single OnPageChangeListener, which ViewPager
        // calls in addition to listeners added here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == TAB_LIVE) {
                    showLiveTabDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The presenter delivers the tab fragments through setFragments. selectTabIndex, called
        // from handleIntentTab below, returns early while pagerAdapter is still null.
        getPresenter().initFragments();
        dealSplashIntent();
        //获取登录状态
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            loginRegisterView = findViewById(R.id.tv_register_login);
            loginRegisterView.setVisibility(View.VISIBLE);
            loginRegisterView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    BaseLoginActivity.launch(MainActivity.this, true);
                }
            });
        }
        defaultBottomMargin = DensityUtils.dip2px(this, 24.0F);
        raisedBottomMargin = DensityUtils.dip2px(this, 58.0F);
        handleIntentTab();
        // Shows the play tip for a mini player that is already playing when the screen opens.
        setMiniPlayerVisible(MiniPlayerManager.getInstance().getCurrentPlayerInfo());
    }

    private void initMiniPlayer() {
        // Gives MiniPlayerManager the application and the root container view.
        MiniPlayerManager.getInstance().init(AppInitializer.getInstance().getApplication(), findViewById(R.id.container));
    }

    /**
     * Only home and community taps send an analytics event.
     */
    private void trackTabClick(int position) {
        switch (position) {
            case TAB_HOME:
                AnalyticsUtil.onEvent(this, "um_event_click_index");
                break;
            case TAB_COMMUNITY:
                AnalyticsUtil.onEvent(this, "um_event_click_myresume");
                break;
        }
    }

    /**
     * Registers skinChangedListener for skin id 1001, then calls onWearResChanged(1001). The
     * logout and skin-refresh handlers make the same call to re-apply tab labels.
     */
    private void initSkinListener() {
        SkinManager.Companion companion = SkinManager.Companion;
        companion.getInstance().addWearListener(1001, skinChangedListener);
        companion.getInstance().onWearResChanged(1001);
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Merges analyticsData into the base class's page data and copies the result into a new
        // HashMap.
        HashMap<String, String> result = new HashMap<>(RadioReportParams.mergeParams(analyticsData,
                super.getUxaPageData()));
        return result;
    }

    @Override
    public void submitParams(HashMap<String, String> params) {
        // Each call merges the new params into the stored map, which getUxaPageData reads.
        analyticsData = RadioReportParams.mergeParams(analyticsData, params);
    }

    /**
     * True only while the live logo view exists and has a parent.
     */
    private boolean isLiveFloatShowing() {
        return liveFloatData != null
                && liveFloatData.getFloatView() != null
                && liveFloatData.getFloatView().getParent() != null;
    }

    /**
     * Clears badges on the tapped tab. Live drops its dot and asks the presenter to refresh red
     * points. Library drops its dot and the collection live icon. Mine drops its dot only once the
     * new-user task is done.
     */
    private void updateTabRedPoint(int ratio) {
        if (tabBar == null) {
            return;
        }
        if (ratio == MainActivity.TAB_LIVE) {
            updateTabFloat(MainActivity.TAB_LIVE, false);
            if (getPresenter() != null) {
                getPresenter().refreshRedPoint();
            }
        }

        if (ratio == MainActivity.TAB_LIBRARY) {
            updateTabFloat(MainActivity.TAB_LIBRARY, false);
            if (tabBar != null) {
                tabBar.removeFloatView(1, radioCollectionFloatData);
            }
        }

        if (ratio == MainActivity.TAB_MINE
                && RedPointManager.checkNewUserTaskDone()) {
            updateTabFloat(MainActivity.TAB_MINE, false);
        }
    }

    /**
     * Shows the collection guide, anchored to the library tab button, while another tab is
     * selected and the tab bar is not moved. When the library tab itself is selected and a
     * collection exists, the first guide is marked as shown instead.
     */
    private void showRadioGuide() {
        if (viewPager == null) {
            return;
        }
        if (tabBar == null || tabBar.getTabBtn(TAB_LIBRARY) == null) {
            return;
        }
        if (viewPager.getCurrentItem() == TAB_LIBRARY) {
            boolean hasCollection = (Boolean) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_have_collection", Boolean.FALSE);
            if (hasCollection) {
                RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_have_show_guide1", Boolean.TRUE);
            }
            return;
        }
        // onMiniShow moves the bar, and a non-zero offset skips the guide. onMiniHide calls this
        // again when its slide back to 0 ends.
        if (tabBar.getTranslationY() != 0) {
            return;
        }
        CollectionGuideHelper.showCollectionGuide(this, tabBar.getTabBtn(TAB_LIBRARY));
    }

    /**
     * Selects a child inside the current tab's fragment: a community page, a home sub-tab or a
     * library category. Other tabs ignore the index, and fragments that are not attached are
     * skipped. It reads the pager's current item when it runs, not the tab that was requested.
     */
    private void scrollTabTo(int position) {
        int tab = viewPager.getCurrentItem();
        if (tab == TAB_COMMUNITY) {
            Fragment forumFragment = pagerAdapter.getItem(TAB_COMMUNITY);
            if (forumFragment instanceof CommunityFragment) {
                if (forumFragment.isAdded()) {
                    CommunityFragment communityFragment = (CommunityFragment) forumFragment;
                    communityFragment.setCurrentPage(position, true, false);
                }
            }
        } else if (tab == TAB_HOME) {
            Fragment fragment = pagerAdapter.getItem(TAB_HOME);
            if (fragment instanceof ManboFragment) {
                if (fragment.isAdded()) {
                    ManboFragment manboFragment = (ManboFragment) fragment;
                    manboFragment.selectTab(position, true, false);
                }
            }
        } else if (tab == TAB_LIBRARY) {
            Fragment fragment = pagerAdapter.getItem(TAB_LIBRARY);
            if (fragment instanceof LibraryFragment) {
                if (fragment.isAdded()) {
                    LibraryFragment libraryContainerFragment = (LibraryFragment) fragment;
                    libraryContainerFragment.setLibraryCategory(position);
                }
            }
        }
    }

    /**
     * The default skin means the tab bar holds no skin data. Before initTabBar this returns false.
     */
    @Override
    public boolean isDefSkin() {
        if(tabBar == null){
            return false;
        }
        return tabBar.isEmptyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogoutEvent(LogoutEvent event) {
        SkinManager.Companion companion = SkinManager.Companion;
        companion.getInstance().onWearResChanged(1001);
        companion.getInstance().onWearResChanged(1002);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVoiceListChanged(VoiceListChangedEvent event) {
        List<DataRadioDramaSet> list = VoiceDataModel.getInstance().getVoiceList();
        if (list == null) {
            return;
        }

        if (event.getType() == 4097 && !list.isEmpty() && !MiniPlayerManager.getInstance().isVisible()) {
            DataRadioDramaSet radioDramaSet = list.get(0);
            if (radioDramaSet == null) {
                return;
            }
            RadioPlaySPProvider.putSpValue(getApplicationContext(),
                    "sp_last_radio_play_data",
                    GsonUtil.toJson(radioDramaSet));
            RadioJumpExtra jumpExtra = VoiceDataModel.getInstance().createRecordExtra();
            RadioPlayServiceManager.getInstance().setJumpExtra(jumpExtra);
            RadioPlayServiceManager.getInstance().saveJumpExtra(jumpExtra);
            RadioMiniPlayerUtils.setupRadioMiniPlayer(this);

            if (getApplication() instanceof UxinLiveApplication) {
                UxinLiveApplication app = (UxinLiveApplication) getApplication();
                Activity activity = app.getCurrentActivity();
                if (activity instanceof MiniPlayerHost) {
                    MiniPlayerHost miniPlayerContainer = (MiniPlayerHost) activity;
                    MiniPlayerManager.getInstance().attachToActivity(miniPlayerContainer);
                }
            }
        }
    }

    /**
     * Replaces miniPlayerWindow with a new tip on each call. The tip is anchored to tabBar unless
     * the activity is already destroyed.
     */
    private void showMiniPlayer(DataMiniPlayerInfo info) {
        miniPlayerWindow = new PlayTipPopup(MainActivity.this);
        miniPlayerWindow.setTitle(info.getPlayerTitle());
        if (!isDestoryed()) {
            miniPlayerWindow.showTip(tabBar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowAdEvent event) {
        if (event != null) {
            DataAdBean data = event.getAdBean();
            UxinLiveApplication app = (UxinLiveApplication) getApplication();
            Activity activity = app.getCurrentActivity();
            AdHelper.INSTANCE.loadAd(this, activity, data, new AdHelper.AdLoadListener() {
                @Override
                public void onLoadFinished() {
                    Activity currentActivity = app.getCurrentActivity();
                    if (currentActivity instanceof LiveStreamingActivity) {
                        return;
                    }
                    if (currentActivity instanceof RadioStreamActivity) {
                        return;
                    }
                    if (currentActivity instanceof CompleteUserInfoActivity) {
                        return;
                    }
                    if (currentActivity instanceof SplashActivity) {
                        return;
                    }
                    if (currentActivity instanceof AdvActivity) {
                        return;
                    }
                    if (RadioPlayServiceManager.getInstance().isRemotePlaying()) {
                        return;
                    }
                    if (LivePlayRoomManager.getInstance().isPlaying()) {
                        return;
                    }
                    if (LivePlayBackRoomManager.getInstance().isPlaying()) {
                        return;
                    }
                    AdvActivity.Companion.start(currentActivity, null);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRadioPlayEvent event) {
        AppLogger.log(TAG, "FinishRadioPlayEvent main finish radio play");
        RadioPlayServiceManager.getInstance().stopPlaybackFrom(event.getFrom());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLiveStreamingActivityEvent event) {
        LiveSdkDelegate liveSdkDelegate = LiveSdkDelegate.getInstance();
        if (liveSdkDelegate == null) {
            AppLogger.log(TAG, "FinishLiveStreamingActivityEvent instance null");
            return;
        }
        boolean playbackIng = LivePlayRoomManager.getInstance().isPlaying();
        if (LiveSdkDelegate.isBackgroundPlaying() || playbackIng) {
            AppLogger.log(TAG, "FinishLiveStreamingActivityEvent main backgroud quit room");
            liveSdkDelegate.backgroudPlayQuitRoom(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLivePlaybackEvent event) {
        boolean isActive = LivePlayBackRoomManager.getInstance().isActive();
        boolean playbackIng = LivePlayBackRoomManager.getInstance().isPlaying();
        if (isActive || playbackIng) {
            LivePlayBackRoomManager.getInstance().stopPlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopPlaybackEvent event) {
        if (LivePlayBackRoomManager.getInstance().isActive()) {
            LivePlayBackRoomManager.getInstance().stopPlayback();
        }
        if (LiveSdkDelegate.isBackgroundPlaying()) {
            LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(true);
        }

        RadioPlayServiceManager.getInstance().stopPlaybackFrom(509);
        RadioPlayServiceManager.getInstance().stopPlayService(getApplicationContext());
        RadioPlayServiceManager.getInstance().release();
        RadioPlayServiceManager.getInstance().refreshForeground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HidePlayTipEvent event) {
        dismissMiniPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoHolder event) {
        if (event == null) {
            return;
        }
        if (tabBar == null) {
            return;
        }
        UpdateUserInfoData updateInfo = event.getUserInfo();
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getHeadPortraitUrl())) {
            getPresenter().loadAvatarFromLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledHolder event) {
        if (tabBar == null) {
            return;
        }
        if (event != null && event.isEnabled()) {
            updateTabFloat(TAB_MINE, true);
        } else {
            updateTabFloat(TAB_MINE, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckedFlag event) {
        if (event.checked) {
            UxinLiveApplication application = (UxinLiveApplication) getApplication();
            Activity currentActivity = application.getCurrentActivity();
            AudioFocusDialogHelper.getInstance().showFocusLossDialog(currentActivity);
        } else {
            AudioFocusDialogHelper.getInstance().dismissFocusLossDialog();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateHolder event) {
        if (event != null && event.isActive() && tabBar != null && !isRadioFloatShowing()) {
            updateTabFloat(TAB_LIBRARY, true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionLiveShowEvent event) {
        EventBusHelper.removeStickyEvent(CollectionLiveShowEvent.class);
        if (viewPager == null || tabBar == null) {
            return;
        }
        if (viewPager.getCurrentItem() != TAB_LIBRARY) {
            updateTabFloat(TAB_LIBRARY, false);
            if (tabBar != null) {
                tabBar.addFloatView(TAB_LIBRARY, radioCollectionFloatData);
            }
            AnalyticsManager.getInstance().createEvent("consume", "index_collectionlist_live_logo_show").setType("3").setPageId(getUxaPageId()).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuySkinSuccessEvent buySkinSuccessEvent) {
        AppLogger.log("onEventMainThread BuySkinSuccessEvent");
        getPresenter().applyDecorSkin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        if (loginRegisterView != null) {
            loginRegisterView.setVisibility(View.GONE);
        }
        resetLoginState();
        getPresenter().onLoginSuccess();
        initPushAndIm();
        getPresenter().loadAvatarFromLogin();
        getPresenter().applyDecorSkin();
        getPresenter().queryUserPermanentStatus();
        getPresenter().resetVoiceList();
        resetQiyuUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinRefreshEvent event) {
        if (event.refreshTabLabel) {
            SkinManager.Companion.getInstance().onWearResChanged(1001);
        }
        if (event.refreshBottomSkin) {
            SkinManager.Companion.getInstance().onWearResChanged(1002);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateConfigurationEvent event) {
        DataConfiguration data = event.getData();
        if (data != null && data.getImDefaultHeartbeat() > 0) {
            IMChatManager.getInstance().updateHeartbeat();
        }
    }

    //小播放器隐藏时，动态设置tab bar的位置
    @Override
    public void onMiniHide() {
        float currentTranslationY = tabBar.getTranslationY();
        // Animates the bar back to 0 over 500 ms only when it is moved. A running slide has its
        // listeners removed before it is cancelled, because cancel also ends the animator and
        // would otherwise fire the old end callback.
        if (currentTranslationY != 0) {

            if (translationAnimator != null && translationAnimator.isRunning()) {
                translationAnimator.removeAllListeners();
                translationAnimator.cancel();
            }
            translationAnimator = ObjectAnimator.ofFloat(tabBar, "translationY", currentTranslationY, 0);
            translationAnimator.setDuration(500);
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showRadioGuide();
                }
            });
            translationAnimator.start();
        }

        if ((loginRegisterView != null) && (loginRegisterView.getVisibility() != View.GONE)) {
            loginViewParams = (ConstraintLayout.LayoutParams) loginRegisterView.getLayoutParams();
            if (loginViewParams.bottomMargin < raisedBottomMargin) {
                loginViewParams.bottomMargin = raisedBottomMargin;
                loginRegisterView.setLayoutParams(loginViewParams);
            }
        }
    }

    @Override
    public void onMiniShow() {
        // Ignored while the activity is paused, so the bar is not moved for a hidden screen.
        if (isPaused()) {
            return;
        }
        // A running hide slide loses its listeners before it is cancelled, so its end does not run
        // showRadioGuide while the player is shown.
        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.removeAllListeners();
            translationAnimator.cancel();
        }
        float currentTranslationY = tabBar.getTranslationY();
        float dashY = MiniPlayerManager.getInstance().getBottomSpacing();
        // The bar moves to the spacing itself, so repeated calls leave it at the same offset.
        // With spacing 120, the bar ends at 120. Only onMiniHide brings it back to 0.
        float targetTransY = dashY;
        // This animator is kept in translationAnimator so a later hide or show can cancel it.
        ObjectAnimator animation = ObjectAnimator.ofFloat(tabBar, "translationY", currentTranslationY, targetTransY);
        translationAnimator = animation;
        // The show slide lasts 100 ms, compared with 500 ms for the hide.
        animation.setDuration(100);
        animation.start();
    }

    @Override
    public boolean canShowMini() {
        // Always allows the mini player on this screen.
        return true;
    }
    
    @Override
    protected void onPause() {
        // The play tip is dismissed on every pause; setMiniPlayerVisible builds a new one later.
        super.onPause();
        dismissMiniPlayer();
    }

    /**
     * Marks the tip as suppressed, dismisses it only if it is showing and drops the reference, so
     * a second call does nothing.
     */
    private void dismissMiniPlayer() {
        if (miniPlayerWindow != null) {
            miniPlayerWindow.setSuppressed(true);
            if (miniPlayerWindow.isShowing()) {
                miniPlayerWindow.dismiss();
            }
            miniPlayerWindow = null;
        }
    }

    /**
     * Adds or removes one tab's dot. Positions at or past the list size, and null entries, are
     * ignored.
     */
    private void updateTabFloat(int position, boolean isAdd) {
        if (tabBar == null || tabBtnFloatDataList == null || position >= tabBtnFloatDataList.size()) {
            return;
        }

        if (tabBtnFloatDataList.get(position) == null) {
            return;
        }
        TabBtnFloatData data = tabBtnFloatDataList.get(position);
        if (isAdd) {
            tabBar.addFloatView(position, data);
        } else {
            tabBar.removeFloatView(position, data);
        }
    }

    /**
     * True only while the collection live icon has a parent.
     */
    private boolean isRadioFloatShowing() {
        return radioCollectionFloatData != null
                && radioCollectionFloatData.getFloatView() != null
                && radioCollectionFloatData.getFloatView().getParent() != null;
    }

    /**
     * Selects a page without smooth scrolling and marks it in the tab bar.
     */
    private void switchToTab(int index) {
        viewPager.setCurrentItem(index, false);
        setTabBarItem(index, true);
    }

    private void switchAndScrollTo(int tabIndex, int scrollIndex) {
        viewPager.setCurrentItem(tabIndex, false);
        setTabBarItem(tabIndex, true);

        //等待页面切换后再滚动到子tab
        int delayScrollTime = 1000;
        // After 1000 ms the task runs scrollTabTo against the tab that is current then, so a tab
        // switch in between sends the index to that tab instead.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTabTo(scrollIndex);
            }
        }, delayScrollTime);
    }

    private void setTabBarItem(int index, boolean checked) {
        if (tabBar != null) {
            tabBar.setCurrentItem(index, checked);
        }
    }

    /**
     * Maps a sub-tab tag to a tab and a child. Recommend, music, grass video and activity are home
     * children 1, 0, 2 and 3. Collection uses subTabIndex on library. Follow and group are
     * community children 1 and 0. Unknown or empty tags select position directly. For example,
     * MAIN_COLLECTION with index 2 switches to library and calls setLibraryCategory(2) one second
     * later.
     */
    public void initTabData(int position, String tabTag, int subTabIndex) {
        AppLogger.log(TAG, "initTabData_position = " + position + " subTab = " + tabTag);
        if (!TextUtils.isEmpty(tabTag)) {
            if (MAIN_LIVE.equals(tabTag)) {
                switchToTab(TAB_LIVE);
            } else if (MAIN_RECOMMEND.equals(tabTag)) {
                switchAndScrollTo(TAB_HOME, 1);
            } else if (MAIN_MUSIC.equals(tabTag)) {
                switchAndScrollTo(TAB_HOME, 0);
            } else if (MAIN_GRASS_VIDEO.equals(tabTag)) {
                switchAndScrollTo(TAB_HOME, 2);
            } else if (MAIN_ACTIVITY.equals(tabTag)) {
                switchAndScrollTo(TAB_HOME, 3);
            } else if (MAIN_COLLECTION.equals(tabTag)) {
                switchAndScrollTo(TAB_LIBRARY, subTabIndex);
            } else if (COMMUNITY_FOLLOW.equals(tabTag)) {
                switchAndScrollTo(TAB_COMMUNITY, 1);
            } else if (COMMUNITY_GROUP.equals(tabTag)) {
                switchAndScrollTo(TAB_COMMUNITY, 0);
            } else if (MAIN_ME.equals(tabTag)) {
                switchToTab(TAB_MINE);
            } else {
                selectTabIndex(position);
            }
        } else {
            selectTabIndex(position);
        }
    }

    /**
     * The back-to-top float fills its tab in both directions and runs backTopClickListener when
     * tapped. It has only a default-skin layout because setBackTopVisible uses the float only with
     * the default skin.
     */
    private TabBtnFloatData createBackTopFloatData() {
        TabBtnFloatData data = new TabBtnFloatData();
        Constraints.LayoutParams defSkinLp = new Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = new BackTopView(getApplicationContext());
        data.setFloatView(view);
        view.setOnClickListener(backTopClickListener);
        data.setDefSkinLp(defSkinLp);
        return data;
    }

    /**
     * The collection live icon is 33x14dp, pinned to the top of the tab and centred horizontally
     * (0 is ConstraintLayout's parent id), then shifted by a 42dp left margin. The skinned layout
     * differs only by a 10dp top margin instead of 5dp.
     */
    private TabBtnFloatData createRadioFloatData() {
        TabBtnFloatData data = new TabBtnFloatData();
        ImageView view = new ImageView(getApplicationContext());
        view.setImageResource(R.drawable.icon_radio_living);
        ConstraintLayout.LayoutParams defSkinLp = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxInt(33), DisplayUtils.dpToPxInt(14));
        defSkinLp.startToStart = 0;
        defSkinLp.endToEnd = 0;
        defSkinLp.topToTop = 0;
        defSkinLp.leftMargin = DisplayUtils.dpToPxInt(42);
        defSkinLp.topMargin = DisplayUtils.dpToPxInt(5);

        ConstraintLayout.LayoutParams skinLp = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxInt(33), DisplayUtils.dpToPxInt(14));
        skinLp.startToStart = 0;
        skinLp.endToEnd = 0;
        skinLp.topToTop = 0;
        skinLp.leftMargin = DisplayUtils.dpToPxInt(42);
        skinLp.topMargin = DisplayUtils.dpToPxInt(10);
        data.setFloatView(view);
        data.setDefSkinLp(defSkinLp);
        data.setSkinLp(skinLp);
        return data;
    }

    /**
     * The live logo sits centred above the tab text and is cropped to fill. It is 44x30dp with the
     * default skin and 44x44dp with a custom skin.
     */
    private TabBtnFloatData createLiveFloatData() {
        TabBtnFloatData data = new TabBtnFloatData();
        ImageView view = new ImageView(getApplicationContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ConstraintLayout.LayoutParams defSkinLp = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxInt(44), DisplayUtils.dpToPxInt(30));
        defSkinLp.startToStart = 0;
        defSkinLp.endToEnd = 0;
        defSkinLp.bottomToTop = R.id.tv_tab_bar_text;

        ConstraintLayout.LayoutParams skinLp = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxInt(44), DisplayUtils.dpToPxInt(44));
        skinLp.startToStart = 0;
        skinLp.endToEnd = 0;
        skinLp.bottomToTop = R.id.tv_tab_bar_text;
        data.setFloatView(view);
        data.setDefSkinLp(defSkinLp);
        data.setSkinLp(skinLp);
        return data;
    }

    /**
     * A 10dp dot at the top of the tab, with its end aligned to the tab icon's end. initTabBar
     * tunes its margins for each tab.
     */
    private TabBtnFloatData createTabBtnFloatData() {
        TabBtnFloatData data = new TabBtnFloatData();
        ImageView view = new ImageView(getApplicationContext());
        int size = DisplayUtils.dpToPxInt(10);
        ConstraintLayout.LayoutParams defSkinLp = new ConstraintLayout.LayoutParams(size, size);
        defSkinLp.topToTop = 0;
        defSkinLp.endToEnd = R.id.iv_tab_bar_icon;

        ConstraintLayout.LayoutParams skinLp = new ConstraintLayout.LayoutParams(size, size);
        skinLp.topToTop = 0;
        skinLp.endToEnd = R.id.iv_tab_bar_icon;
        view.setImageResource(R.drawable.oval_stfff_fd5860);
        data.setFloatView(view);
        data.setDefSkinLp(defSkinLp);
        data.setSkinLp(skinLp);
        return data;
    }

    /**
     * Builds the floats once: the back-to-top view, the collection live icon and the dot badges,
     * then adjusts each badge's margins. Tabs 0 and 3 get only default-skin margins. A negative
     * right margin pushes the dot past the icon's end; for example, tab 4's skinned dot moves 6dp
     * outward.
     */
    private void initTabBar() {
        tabBar = findViewById(R.id.main_tab_bar);
        tabBar.setOnItemClickListener(tabItemClickListener);
        tabBar.setOnSizeChangeListener(tabSizeChangeListener);
        backTopFloatData = createBackTopFloatData();
        radioCollectionFloatData = createRadioFloatData();
        tabBtnFloatDataList = new ArrayList<>();
        // Five badges, matching TAB_HOME through TAB_MINE.
        for (int i = 0; i < 5; i++) {
            tabBtnFloatDataList.add(createTabBtnFloatData());
        }
        ViewGroup.MarginLayoutParams defSkinLp = tabBtnFloatDataList.get(0).getDefSkinLp();
        if (defSkinLp != null) {
            defSkinLp.rightMargin = DisplayUtils.dpToPxInt(2);
            defSkinLp.topMargin = DisplayUtils.dpToPxInt(4);
        }

        defSkinLp = tabBtnFloatDataList.get(1).getDefSkinLp();
        if (defSkinLp != null) {
            defSkinLp.rightMargin = DisplayUtils.dpToPxInt(0);
            defSkinLp.topMargin = DisplayUtils.dpToPxInt(3);
        }
        ViewGroup.MarginLayoutParams skinLp = tabBtnFloatDataList.get(1).getSkinLp();
        if (skinLp != null) {
            skinLp.rightMargin = -DisplayUtils.dpToPxInt(1);
            skinLp.topMargin = DisplayUtils.dpToPxInt(9);
        }
        defSkinLp = tabBtnFloatDataList.get(2).getDefSkinLp();
        if (defSkinLp != null) {
            defSkinLp.rightMargin = -DisplayUtils.dpToPxInt(2);
            defSkinLp.topMargin = DisplayUtils.dpToPxInt(3);
        }
        skinLp = tabBtnFloatDataList.get(2).getSkinLp();
        if (skinLp != null) {
            skinLp.rightMargin = DisplayUtils.dpToPxInt(0);
            skinLp.topMargin = DisplayUtils.dpToPxInt(9);
        }
        defSkinLp = tabBtnFloatDataList.get(3).getDefSkinLp();
        if (defSkinLp != null) {
            defSkinLp.rightMargin = DisplayUtils.dpToPxInt(4);
            defSkinLp.topMargin = DisplayUtils.dpToPxInt(4);
        }
        defSkinLp = tabBtnFloatDataList.get(4).getDefSkinLp();
        if (defSkinLp != null) {
            defSkinLp.rightMargin = DisplayUtils.dpToPxInt(0);
            defSkinLp.topMargin = DisplayUtils.dpToPxInt(3);
        }
        skinLp = tabBtnFloatDataList.get(4).getSkinLp();
        if (skinLp != null) {
            skinLp.rightMargin = -DisplayUtils.dpToPxInt(6);
            skinLp.topMargin = DisplayUtils.dpToPxInt(9);
        }
        getPresenter().loadAvatarFromLogin();
    }

    /**
     * Shows Vip7DayDialog only when all of these hold: no dialog was built yet, login and
     * configuration data exist, the room icon type is 1 with a non-empty icon URL, and no shown
     * flag is stored for this uid. It loads live room info first. Going to the room calls
     * gotoVip7DayRoom.
     */
    private void showLiveTabDialog() {
        if (liveTabDialog != null) {
            return;
        }
        LoginInfoManager loginInfoManager = LoginInfoManager.getInstance();
        if (loginInfoManager == null || loginInfoManager.getDataLogin() == null
                || loginInfoManager.getDataConfiguration() == null) {
            return;
        }
        DataConfiguration configuration = loginInfoManager.getDataConfiguration();
        if (configuration.getRoomIconType() != 1) {
            return;
        }
        if (TextUtils.isEmpty(configuration.getRoomIconUrl())) {
            return;
        }
        Boolean haveShowLiveTabDialog = (Boolean) LiveSharedPreferencesUtils.getParam(this,
                "HAVE_SHOW_LIVE_TAB_7DAY_VIP_DIALOG" + loginInfoManager.getDataLogin().getUid(),
                Boolean.FALSE);
        if (haveShowLiveTabDialog) {
            return;
        }
        if(getPresenter() == null){
            return;
        }
        getPresenter().loadLiveRoomInfo(false);
        liveTabDialog = Vip7DayDialog.newInstance(this, new Vip7DayDialog.GoRoomListener() {
            @Override
            public void onGoRoom() {
                MainActivity.this.getPresenter().gotoVip7DayRoom();
            }
        });
        liveTabDialog.show();
    }

    public void selectTabIndex(int index) {
        // The bound is the adapter's tab count (the pages are not attached before the first layout,
        // when onCreate reads the launch tab). Any index outside it is ignored.
        if (pagerAdapter == null || index < 0 || index >= pagerAdapter.getCount()) {
            return;
        }

        viewPager.setCurrentItem(index, false);
        setTabBarItem(index, true);
    }

    /**
     * Shows the play tip only for a player with a non-zero id whose play state is stored; null
     * info does nothing. View.post defers showMiniPlayer until the tab bar is attached and its
     * queue runs.
     */
    public void setMiniPlayerVisible(DataMiniPlayerInfo dataInfo) {
        if (tabBar == null) {
            return;
        }
        final DataMiniPlayerInfo info = dataInfo;
        if (info != null) {
            if (info.getPlayerId() == 0) {
                return;
            }
            if (!RadioPlayServiceManager.getInstance().isPlayStateStored()) {
                return;
            }
            tabBar.post(() -> showMiniPlayer(info));
        }
    }

    @Override
    public void applyConfiguration(DataConfiguration data) {
    }

    /**
     * With the default skin, sets the tab bar background to the skin-compat drawable and redraws
     * it. The home fragment re-applies its own skin whenever the adapter holds a ManboFragment at
     * home.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        if (tabBar != null && isDefSkin()) {
            TabBarSkinData tabBarSkinData = tabBar.getTabBarSkinData();
            if (tabBarSkinData != null) {
                tabBarSkinData.getTabBarData()
                        .setTabBarBg(skin.support.SkinCompat.c(R.drawable.rect_skin_ffffff_c9_sc_e9e8e8));
                tabBar.updateBgView();
            }
        }
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(TAB_HOME);
            if (fragment instanceof ManboFragment) {
                ((ManboFragment) fragment).applySkin();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On the video page, each event first goes to every TouchEventDispatcher listener, and
        // leftward moves are then consumed. Any exception is printed, reported and treated as not
        // handled.
        try {
            if (TextUtils.equals(pageTag, "VideoBlackFragment")) {
                for (FragmentTouchListener l : TouchEventDispatcher.getInstance().getListeners()) {
                    l.onFragmentTouchEvent(event);
                }

                //视频页左滑时拦截事件
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchDeltaX = event.getX() - touchDownX;
                        // The anchor stays at the down point, so the delta covers the whole drag.
                        // For example, down at 300 then a move to 290 gives -10 and is consumed.
                        // A following move to 305 gives +5 and passes through.
                        if (touchDeltaX < 0) {
                            return true;
                        }
                        break;
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            ServiceHub.getInstance().getCommonService().reportError(e);
            return false;
        }
    }

    /**
     * Called with the tab fragments. A null or empty list leaves the pager without an adapter. All
     * pages stay alive because the offscreen limit equals the list size. The first item is cast to
     * ManboFragment, so the list must put that fragment at TAB_HOME.
     */
    @Override
    public void setFragments(ArrayList<BaseFragment> list) {
        if (list != null && list.size() > 0) {
            viewPager.setEnableScroll(false);
            viewPager.setOffscreenPageLimit(list.size());
            viewPager.setOnPageChangeListener(this);
            ((ManboFragment) list.get(TAB_HOME)).setRecommendListener(this);
            pagerAdapter = new FragmentArrayAdapter(getSupportFragmentManager(), list);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void resetSkin() {
        // Marks the current tab with the back-to-top control.
        if (viewPager == null) {
            return;
        }
        int tab = viewPager.getCurrentItem();
        switch (tab) {
            case TAB_HOME: {
                setBackTopVisible(TAB_HOME, true);
                break;
            }
            case TAB_LIBRARY: {
                setBackTopVisible(TAB_LIBRARY, true);
                break;
            }
            case TAB_LIVE: {
                setBackTopVisible(TAB_LIVE, true);
                break;
            }
            case TAB_COMMUNITY: {
                setBackTopVisible(TAB_COMMUNITY, true);
                break;
            }
        }
    }

    /**
     * Clears the back-to-top control from the four tabs that can carry it. onPageSelected calls
     * this on every page change.
     */
    @Override
    public void refreshSkin() {
        setBackTopVisible(TAB_HOME, false);
        setBackTopVisible(TAB_LIBRARY, false);
        setBackTopVisible(TAB_LIVE, false);
        setBackTopVisible(TAB_COMMUNITY, false);
    }

    @Override
    public void onTabSelected(int index) {
        if (index >= 0 && index < viewPager.getChildCount()) {
            viewPager.setCurrentItem(index, false);
            setTabBarItem(index, true);
        }
    }

    /**
     * With the default skin, the float view is detached from any earlier parent, because a view
     * can have only one parent, and then added to the tab. With a custom skin, the tab's temporary
     * text is set to the back_to_top string, and null clears it.
     */
    private void setBackTopVisible(int position, boolean isAdd) {
        if (tabBar == null) {
            return;
        }
        if (backTopFloatData == null || backTopFloatData.getFloatView() == null) {
            return;
        }
        if (tabBar.isEmptyData()) {
            View view = backTopFloatData.getFloatView();
            if (isAdd) {
                if (view.getParent() != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
                tabBar.addFloatView(position, backTopFloatData);
            } else {
                tabBar.removeFloatView(position, backTopFloatData);
            }
        } else {
            if (isAdd) {
                tabBar.setTempText(position, ResourceUtils.getString(R.string.back_to_top));
            } else {
                tabBar.setTempText(position, null);
            }
        }
    }

    /**
     * Reuses the filter and receiver across calls; every call registers the receiver again.
     */
    private void registerDateReceiver() {
        if (dateIntentFilter == null) {
            dateIntentFilter = new IntentFilter();
            dateIntentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        }

        if (dateChangeReceiver == null) {
            dateChangeReceiver = new DateChangeReceiver();
        }

        ReceiverUtils.registerReceiver(this, dateChangeReceiver, dateIntentFilter);
    }

    /**
     * Re-registers the mini player callback and fits the login prompt's margin to whether the mini
     * player is visible. It then runs pending routes and level dialogs. The steps after the login
     * check run only for a logged-in user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MiniPlayerManager.getInstance().setCallback(this);
        AppLaunchTracker.markMainResume(this);

        // 适配miniFloat显示效果
        if (loginRegisterView != null && loginRegisterView.getVisibility() == View.VISIBLE) {
            loginViewParams = (ConstraintLayout.LayoutParams) loginRegisterView.getLayoutParams();
            if (MiniPlayerManager.getInstance().isVisible()) {
                if(loginViewParams.bottomMargin != raisedBottomMargin){
                    loginViewParams.bottomMargin = raisedBottomMargin;
                    loginRegisterView.setLayoutParams(loginViewParams);
                }
            } else {
                if(loginViewParams.bottomMargin != defaultBottomMargin){
                    loginViewParams.bottomMargin = defaultBottomMargin;
                    loginRegisterView.setLayoutParams(loginViewParams);
                }
            }
        }
        handleRouteUri();
        LevelUpgradeDialogManager.showUpgradeIfPending(this);
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            return;
        }

        // Outside the overseas channel, turns on debug mode for the link service found at the
        // router path, if one exists, and starts any saved launch intent.
        if (!CollectModule.getInstance().isOverseasGPChannel()) {
            ILinkedMeService linkedMeService =
                    (ILinkedMeService) UxRouter.getInstance().findProviderByPath("/collect/linkedme");
            if (linkedMeService != null) {
                linkedMeService.setDebugMode(true);
            }
            openPendingRoute();
        }
        PushManager.getInstance().handleWakeApp(this);
        getPresenter().onResumeRefresh();
        showRadioGuide();
        // Resumes the dialog animation that onStop paused.
        if (liveTabDialog != null) {
            liveTabDialog.resumeGoRoomAnimation();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so dealAdvInfo and handleIntentTab read the new extras through
        // getIntent. A media_type of 9 or 10 resets the community fragment's upload progress for
        // that type to 0.
        setIntent(intent);
        AppLogger.log(TAG, "onNewIntent dealAdvInfo");
        MiniPlayerManager.getInstance().setContainer(this);
        dealAdvInfo();
        handleIntentTab();
        if (intent != null) {
            int mediaType = intent.getIntExtra("media_type", 0);
            if (mediaType == 9 || mediaType == 10) {
                Fragment fragment = pagerAdapter.getItem(TAB_COMMUNITY);
                if (fragment instanceof CommunityFragment) {
                    CommunityFragment communityFragment = (CommunityFragment) fragment;
                    communityFragment.updateUploadProgress(mediaType, 0);
                }
            }
        }
        LoginInfoManager.getInstance().showUserKickedLogin();
    }

    @Override
    public void reloadContent() {

    }

    @Override
    protected void onStop() {
        // Resets the login guide's page-shown flag and turns off the exit guide. It also collapses
        // the mine header if that tab is current and pauses the dialog animation.
        super.onStop();
        LoginGuideManager.getInstance().setLoginPageShown(false);
        if (LoginGuideManager.getInstance().isExitGuideEnabled()) {
            LoginGuideManager.getInstance().setExitGuideEnabled(false);
        }
        if (getCurrentFragment() instanceof HomeMineFragmentTheme) {
            ((HomeMineFragmentTheme) getCurrentFragment()).closeHeadView(false);
        }

        if (liveTabDialog != null) {
            liveTabDialog.pauseGoRoomAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, so the activity is not
        // destroyed by Back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change to MiniPlayerManager's pad check.
        MiniPlayerManager.getInstance().checkPadCompatible(hasFocus);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The tab bar's check flag is off for the live tab while its logo float shows. Every page
        // change clears the back-to-top markers, and leaving the home tab turns off the exit
        // guide.
        if (i == TAB_LIVE && isLiveFloatShowing()) {
            setTabBarItem(i, false);
        } else {
            setTabBarItem(i, true);
        }
        refreshSkin();
        if (i != TAB_HOME && LoginGuideManager.getInstance().isExitGuideEnabled()) {
            LoginGuideManager.getInstance().setExitGuideEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate: the download and reply receivers, the date
        // receiver, the skin listener, the ad scheduler and the animator. A logged-out user's mini
        // player view is hidden; a logged-in user's mini players are reset.
        super.onDestroy();
        RadioDownloadHelper.getInstance().unregisterReceiver(this);
        CollectModule.getInstance().setActive(false);
        AppLogger.log(TAG, "main on destroy setHomeStarted false");
        getPresenter().clearCacheFiles();
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            MiniPlayerManager.getInstance().hideCurrentPlayerView();
        } else {
            MiniPlayerManager.getInstance().resetMiniPlayers();
        }
        MiniPlayerManager.getInstance().clearCallback();
        RadioPlayServiceManager.getInstance().refreshForeground();
        unregisterReplyReceiver();
        unregisterDateReceiver();
        if (liveTabDialog != null) {
            // Any exception from dismissing the dialog is ignored.
            try {
                liveTabDialog.dismiss();
            } catch (Exception e) {

            }
        }
        SkinManager.Companion companion = SkinManager.Companion;
        companion.getInstance().removeWearListener(1001, skinChangedListener);
        AdEventScheduler.getInstance().stop();
        if (translationAnimator != null) {
            translationAnimator.removeAllListeners();
            translationAnimator.cancel();
            translationAnimator = null;
        }
    }

    /**
     * dateChangeReceiver is non-null only after registerDateReceiver. Clearing it lets a later
     * call register new instances.
     */
    private void unregisterDateReceiver() {
        if (dateChangeReceiver != null) {
            unregisterReceiver(dateChangeReceiver);
            dateChangeReceiver = null;
            dateIntentFilter = null;
        }
    }

    @Override
    public void setTitle(String title, String messgae, String btnMsg) {
        CustomDialog customDialog = createPresentDialog(title, messgae, btnMsg);
        customDialog.setCancelable(false);
        if (customDialog.getDialogView() != null) {
            Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim
                    .anim_dialog_enlarge_full_in);
            customDialog.getDialogView().startAnimation(scaleAnimation);
        }
        customDialog.show();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Null before the adapter and pager exist, and for a page that is not a BaseFragment.
        Fragment fragment = null;
        if (pagerAdapter != null && viewPager != null) {
            fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getCurrentTab() {
        // Returns 0, the home tab, before initView sets the pager.
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    @Override
    public String getPageId() {
        // Empty when there is no presenter.
        if (getPresenter() != null) {
            return getPresenter().getActivityTabName();
        }
        return "";
    }

    @Override
    public NvgSkinData getCurrentSkin() {
        return nvgSkinData;
    }

    @Override
    public void onPageEvent(String skin, String tag) {
        pageTag = tag;
        if (TextUtils.equals(skin, skinMode)) {
            return;
        }
        this.skinMode = skin;
        Drawable avatarDrawable = getPresenter().getAvatarDrawable();
        float borderWidth = 1f;
        if (avatarDrawable == null) {
            avatarDrawable = ResourceUtils.getDrawable(R.drawable.pic_me_avatar);
            borderWidth = 7f;
        }

        Drawable borderDrawable = ResourceUtils.combineDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.transparent)), avatarDrawable,borderWidth);
        if (TextUtils.equals(skin, MODEL_BRIGHT)) {
            if (tabBar != null) {
                tabBar.setBgDrawable(null);
                Drawable liveClick = ResourceUtils.combineDrawable(ResourceUtils.getDrawable(R.drawable.rect_8c54f2_c100), avatarDrawable, borderWidth);
                tabBar.setTempDrawables(TAB_MINE, liveClick, borderDrawable);
                tabBar.setTempTextColors(null, null);
            }

            MiniPlayerManager.getInstance().setBackgroundColorRes(R.color.color_skin_FFFFFF);
        } else {
            if (tabBar != null) {
                int bgColor = ResourceUtils.getColor(R.color.color_CC000000);
                tabBar.setBgDrawable(new ColorDrawable(bgColor));
                Drawable liveClick = ResourceUtils.combineDrawable(ResourceUtils.getDrawable(R.drawable.rect_bbbec0_c100),avatarDrawable, borderWidth);
                tabBar.setTempDrawables(TAB_MINE, liveClick, borderDrawable);
                tabBar.setTempTextColors(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_cc989A9B));
            }

            MiniPlayerManager.getInstance().setBackgroundColorRes(R.color.transparent);
        }
    }

    @Override
    public boolean isMainTab() {
        return true;
    }

    @Override
    public void setTitle(String title) {
        if (tabBar == null) {
            return;
        }
        if (liveFloatData == null) {
            liveFloatData = createLiveFloatData();
        }
        tabBar.addFloatView(TAB_LIVE, liveFloatData);
        View floatView = liveFloatData.getFloatView();
        if (floatView instanceof ImageView) {
            getPresenter().loadLiveLogo(title, (ImageView) floatView);
        }
    }

    /**
     * Inflates the present layout. An empty headline, subline or button text keeps the layout's
     * own text. Both the button and the close icon only dismiss the dialog.
     */
    public CustomDialog createPresentDialog(String headline, String subline, String btn) {
        View customCenterView =
                LayoutInflater.from(this).inflate(R.layout.dialog_homepage_present_act, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomCenterView(customCenterView);
        if (!TextUtils.isEmpty(headline)) {
            TextView tvHeadLine = (TextView) customCenterView.findViewById(R.id.tv_present_headline);
            tvHeadLine.setText(headline);
        }
        if (!TextUtils.isEmpty(subline)) {
            TextView tvSubLine = (TextView) customCenterView.findViewById(R.id.tv_present_subline);
            tvSubLine.setText(subline);
        }
        TextView tvBtn = (TextView) customCenterView.findViewById(R.id.tv_present_btn);
        tvBtn.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(btn)) {
            tvBtn.setText(btn);
        }

        customCenterView.findViewById(R.id.iv_present_cancel).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void setLoadingVisible(Boolean visible) {
        if (tabBar == null || liveFloatData == null) {
            return;
        } else {
            if (visible) {
                int currentTab = tabBar.getCurrentItem();
                if (currentTab == TAB_LIVE) {
                    resetFloatView();
                } else {
                    tabBar.setIconVisibility(TAB_LIVE, View.INVISIBLE);
                    getPresenter().reportLiveLogoShow();
                }
            } else {
                resetFloatView();
            }
        }
    }

    public void setRegisterLoginVisible(boolean visible) {
        // Does nothing when the prompt was never looked up, that is, when the user was logged in
        // at initView.
        if (loginRegisterView != null) {
            loginRegisterView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setBackgroundImages(Drawable selected, Drawable unSelected) {
        if (selected == null || unSelected == null) {
            return;
        }
        if (tabBar != null) {
            tabBar.setTempDrawables(MainActivity.TAB_MINE, selected, unSelected);
        }
    }

    @Override
    public void refreshTabs() {
        if (isRadioFloatShowing()) {
            return;
        }
        updateTabFloat(TAB_LIVE, true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.postSticky(new MainAttachedEvent());
    }

    @Override
    protected void backToHome() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere(){
        return true;
    }

    /**
     * Edge-to-edge is on but not auto-adapted; initView attaches the container itself.
     */
    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

}
