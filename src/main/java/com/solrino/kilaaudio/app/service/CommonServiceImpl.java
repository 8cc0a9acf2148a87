/*
 * Implements RoomService for the app module by forwarding each call to app-wide singletons such as
 * crash recording, attribution analytics, the live-room and playback managers, payments and login
 * screens. Many methods get the current Application from AppInitializer and act only when it is
 * the app's own Application subclass; otherwise they return null, false or nothing. On the
 * overseas GP channel several paths change: a room id is also sent to third-party analytics,
 * isLogin is always false, one IllegalArgumentException is not recorded, and the time task is
 * never cancelled. Many overrides are empty, and the only state is two volatile flags.
 */
package com.solrino.kilaaudio.app.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.solrino.basemodule.webview.BaseWebviewFragment;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.videocache.LiveRoomRouter;
import com.solrino.collect.webview.YxWebViewFragment;
import com.solrino.base.analytics.ThirdPartyAnalytics;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.app.UxinLiveApplication;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.manager.UpdateManager;
import com.solrino.kilaaudio.skin.res.TabBarSkinResModel;
import com.solrino.kilaaudio.splash.AdvUtil;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.kilaaudio.utils.NotificationUtil;
import com.solrino.share.ShareImageUtils;
import com.solrino.person.recharge.UserRechargeActivity;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.sharedbox.utils.LocaleManager;
import com.solrino.video.util.VideoDownloadHelper;

import account.RoomService;
import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.config6.PrefsKeys;
import app.crash.CrashManager;
import app.event2.RoomExitEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.toggle.Toggle;
import applaunch.AppLaunchTracker;
import goods.GoodsCallback;
import pay.third.ThirdPayManager;
import router.UxRouter;

import org.json.JSONException;
import org.json.JSONObject;

import torlelia.TorleLiaManager2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonServiceImpl implements RoomService {
  private static final String TAG = "CommonExpandService";
  
  @Override
  public void clear() {}
  
  /**
   * Each call builds a new fragment, passing url, title and source through unchanged with a fixed
   * false as the last argument.
   */
  @Override
  public BaseWebviewFragment createFragment(String url, String title, String source) {
    return YxWebViewFragment.newInstanceWithArgs(url, title, source, false);
  }
  
  @Override
  public void setRoomId(long id) {
    // The crash manager gets the id on every channel; only the overseas GP channel also sends it
    // to analytics, as decimal text (12345 becomes "12345").
    CrashManager.Companion.getInstance().recordElapsed(id);
    if (CollectModule.getInstance().isOverseasGPChannel()) {
      String idText = String.valueOf(id);
      ThirdPartyAnalytics thirdPartyAnalytics = (ThirdPartyAnalytics)UxRouter.getInstance().findProviderByPath("/sharedbox/third_analytics");
      // The provider lookup by path can return null, and then the analytics event is skipped.
      if (thirdPartyAnalytics != null)
        thirdPartyAnalytics.trackEvent(AppResources.getInstance().getContext(), idText); 
    } 
  }
  
  @Override
  public Activity getActivity() {
    Application application = AppInitializer.getInstance().getApplication();
    // Gives the Application's tracked current activity, or null when the Application is not the
    // app's subclass, so callers must check for null.
    return !(application instanceof UxinLiveApplication) ? null : ((UxinLiveApplication)application).getCurrentActivity();
  }
  
  @Override
  public Map<String, String> getReportData() {
    // Returns null, not an empty map, so callers must handle null.
    return null;
  }
  
  @Override
  public String getSource() {
    // Returns a fixed endpoint string that is the same on every call.
    return "https://oss-cn-shenzhen.aliyuncs.com";
  }
  
  @Override
  public String getTag() {
    return "https://oss-cn-hangzhou.aliyuncs.com";
  }
  
  @Override
  public void initialize() {
    // Tears down room playback in order: background playback first, then any live room, then the
    // playback-room manager.
    if (LiveSdkDelegate.isBackgroundPlaying())
      LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(true); 
    if (LiveSdkDelegate.getInstance().getDataLiveRoomInfo() != null) {
      // The room info is read into a local before the quit calls, so the id passed to
      // quitSelfLiveRoom is the one taken before teardown.
      DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
      LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(true);
      LiveSdkDelegate.getInstance().quitSelfLiveRoom(String.valueOf(dataLiveRoomInfo.getRoomId()));
      // Exit event is posted only when a live room was held; background playback or playback-room
      // teardown alone posts nothing.
      EventBusHelper.post(new RoomExitEvent());
    } 
    if (LivePlayBackRoomManager.getInstance().isActive())
      LivePlayBackRoomManager.getInstance().destroy(); 
  }
  
  @Override
  public boolean isLogin(Context context) {
    // True only off the overseas GP channel and only when ShareImageUtils.isWeChatInstalled
    // reports true for this context.
    return (!CollectModule.getInstance().isOverseasGPChannel() && ShareImageUtils.isWeChatInstalled(context));
  }
  
  @Override
  public boolean isEmpty() {
    Application application = AppInitializer.getInstance().getApplication();
    // False when the Application is not the app's subclass; otherwise the Application's
    // hasMainActivity answer.
    return !(application instanceof UxinLiveApplication) ? false : ((UxinLiveApplication)application).hasMainActivity();
  }
  
  @Override
  public boolean isReady() {
    // Reads the static foreground flag that setFlag also checks.
    return UxinLiveApplication.isForeground;
  }
  
  @Override
  public boolean isEnabled() {
    return false;
  }
  
  @Override
  public boolean isPlaying() {
    Activity activity = getActivity();
    // With no live current activity the answer is false; otherwise it is true while the login page
    // is open or while the current activity is CompleteUserInfoActivity.
    return (activity == null || activity.isDestroyed()) ? false : ((BaseLoginActivity.isLoginPageOpened() || activity instanceof CompleteUserInfoActivity));
  }
  
  @Override
  public boolean isFollowed() {
    Application application = AppInitializer.getInstance().getApplication();
    // True only when the current activity is MainActivity; a null activity fails the instanceof
    // test and gives false.
    return !(application instanceof UxinLiveApplication) ? false : (((UxinLiveApplication)application).getCurrentActivity() instanceof com.solrino.kilaaudio.main.MainActivity);
  }
  
  @Override
  public boolean isVisible() {
    return false;
  }
  
  @Override
  public String getConfigValue(String url) {
    LiveRoomRouter router = AppInitializer.getVideoCache();
    // Without a video cache router this returns an empty string, not null; otherwise the router
    // maps the url to its cache url.
    return (router == null) ? "" : router.getCacheUrl(url);
  }
  
  @Override
  public String getOwnerName() {
    // Returns a fixed constant string unchanged.
    return "jlgIyge7JHb6Chu+IjyPd1rWsUt0tObWMQyN5abnEH9YcqFKfAxG/fwv5SQzDGnE9Sc7g+lXIWObaN70prOUMXoJZTzd29OL3WOU7wQ6UtRZ6K5KAvpxkTqcbpdq51uIwFHF4dbk6nEuh6YApXZByFL9R2PC4J3zjrs6d3Sk7mLZnWDdbsGgbmWGLXUHpQCPA+54FvsuwqMRV0D0M7/BTiNGPYwXo6KgdXPf7Y2FaiVWPl7JxX+GZKgXm/BLdixmaqMdpPdxw5yff3prblqwVnzLXfPU4gHE96akMN/mRFqRPmTRJy/9zQ==";
  }
  
  @Override
  public void getList(List<DataGoods> goodsList, GoodsCallback callback) {
    // Goods and callback go straight to the payment manager, which answers through the callback.
    ThirdPayManager.Companion.getInstance().requestGoods(goodsList, callback);
  }
  
  @Override
  public void logEvent(String errorCode) {
    // Error code 14 while the login page is already shown is only logged, so a second login screen
    // is not launched on top of it.
    if ("Android_ServerErrorCode.ERROR_CODE_14".equals(errorCode) && LoginGuideManager.getInstance().isLoginPageShown()) {
      AppLogger.common("CommonExpandService", "show login error code = 14， isUserKickedLaunch = true");
      return;
    } 
    Application application = AppInitializer.getInstance().getApplication();
    if (!(application instanceof UxinLiveApplication))
      return; 
    Activity activity = ((UxinLiveApplication)application).getCurrentActivity();
    // A null or destroyed activity cannot host the launch, so the event is dropped silently.
    if (activity == null || activity.isDestroyed())
      return; 
    BaseLoginActivity.launch(activity, true);
  }
  
  @Override
  public void showCoupon(Context context) {}
  
  @Override
  public void openHistory(Context context) {}
  
  @Override
  public void showRoom(Context context, int index) {}
  
  @Override
  public void openPage(Context context, int index) {}
  
  @Override
  public void openLink(String link) {
    // Forwards the link to the launch tracker with fixed type and id arguments.
    AppLaunchTracker.getInstance().tryReportLaunch(2, link, -1L);
  }
  
  @Override
  public void showProfile(Context context, long firstId, long secondId) {}
  
  @Override
  public void openRecharge(Context context) {}
  
  @Override
  public void openRoom(Context context, long id, int source) {
    // Starts the recharge activity with the given id and source.
    UserRechargeActivity.startFromSource(context, id, source);
  }
  
  @Override
  public void openRoomDetail(Context context, long firstId, long secondId) {}
  
  @Override
  public void showTab(Context context, int index) {}
  
  @Override
  public void handleUri(Context context, Uri uri) {}
  
  @Override
  public void openWallet(Context context) {}
  
  @Override
  public void report() {
    // Starts an APK download into the default directory with an empty second argument.
    UpdateManager.downloadApk(PrefsKeys.defaultDirectory, "");
  }
  
  @Override
  public void suspend() {
    // Pauses the playback-room manager only when it is active; initialize and
    // ImServiceImpl.stopAudio destroy it instead.
    if (LivePlayBackRoomManager.getInstance().isActive())
      LivePlayBackRoomManager.getInstance().pause(); 
  }
  
  @Override
  public void setTitle(String text) {}
  
  // Both int parameters are passed through in order
  @Override
  public void reportAdvClick(DataAdv adv, int firstValue, int secondValue, String text) {
    AdvUtil.reportAdv(adv, firstValue, secondValue, text);
  }
  
  @Override
  public void reportError(Exception exception) {
    // The null check on the message comes before contains, so an exception with no message is
    // recorded instead of throwing here.
    if (CollectModule.getInstance().isOverseasGPChannel() && exception instanceof IllegalArgumentException && exception.getMessage() != null && exception.getMessage().contains("The nowPageName cannot be null or empty"))
      return; 
    CrashManager.Companion.getInstance().recordException(exception);
  }
  
  @Override
  public void reportPrice(long id, String text, double price) {}
  
  @Override
  public void reportProgress(String firstText, long id, String secondText, float progress) {}
  
  @Override
  public void resume() {
    // Restarts the app-wide time task that setLoading cancels.
    AppInitializer.getInstance().startTimeTask();
  }
  
  @Override
  public void saveProfile(String text, long id) {}
  
  @Override
  public void showHeartbeat(long firstId, long secondId, int type) {}
  
  @Override
  public void setFlag(String message, boolean enabled) {
    // Shows a private-message notification only when the app is in the background and enabled is
    // true; in the foreground nothing is shown.
    if (!UxinLiveApplication.isForeground && enabled)
      NotificationUtil.showPrivateMessageNotification(message); 
  }
  
  @Override
  public void setLoading(boolean loading) {
    // On the overseas GP channel the time task is never cancelled here.
    if (CollectModule.getInstance().isOverseasGPChannel())
      return; 
    AppInitializer.getInstance().cancelTimeTask(loading);
  }
  
  @Override
  public void setLocale(Context context, Locale locale, String language) {
    Context appContext = context.getApplicationContext();
    // Without an application context nothing below can run, so the locale change is logged and
    // skipped.
    if (appContext == null) {
      AppLogger.common("CommonExpandService", "appContext is null.");
      return;
    } 
    NetworkStatus.getInstance().init(appContext);
    // The language changes before the tab texts are refreshed and activities are recreated, so
    // both pick up the new locale.
    LocaleManager.changeLanguage(appContext, locale, language);
    TabBarSkinResModel.Companion.refreshTabTexts();
    Application application = AppInitializer.getInstance().getApplication();
    // Activities are recreated only when the Application is the app's subclass; otherwise the new
    // locale shows on later screens only.
    if (application instanceof UxinLiveApplication)
      ((UxinLiveApplication)application).recreateActivities(); 
  }
  
  @Override
  public void setMute(boolean mute) {}
  
  @Override
  public void setTag(String tag) {}
  
  @Override
  public void setVisible(boolean visible) {
    // Posts the flag on the event bus as a Toggle for any subscriber.
    EventBusHelper.post(new Toggle(visible));
  }
  
  @Override
  public void share(String text) {}
  
  @Override
  public void showDialog(Context context, Object data, int type, String text, int position) {
    (new VideoDownloadHelper(context)).startVideoDownload(data, type, text, position);
  }

  @Override
  public void reportAction(String action) {
    // Sends the action as an event name with an empty property object.
    TorleLiaManager2.INSTANCE.trackCustomEvent(action, new JSONObject());
  }

  @Override
  public void onWorkPublished(String workType) {
    track("work_publish", "work_type", workType);
  }

  @Override
  public void onRadioDramaPurchased(Context context, long radioDramaId, long price) {
    // Both longs are sent as text: id 42 and price 600 give {"radio_drama_id":"42","price":"600"}.
    JSONObject properties = new JSONObject();
    try {
      properties.put("radio_drama_id", String.valueOf(radioDramaId));
      properties.put("price", String.valueOf(price));
    } catch (JSONException e) {
    }
    TorleLiaManager2.INSTANCE.trackCustomEvent("radio_drama_purchase", properties);
  }

  @Override
  public void onTimelineItemClick(Context context, int itemType) {
    // The item type goes out as text, so 3 becomes "3"; the context is not used.
    track("group_content_click", "item_type", String.valueOf(itemType));
  }

  @Override
  public void onGroupClick(Context context) {
    TorleLiaManager2.INSTANCE.trackCustomEvent("group_click", new JSONObject());
  }

  @Override
  public void onRecommendPageShow(Context context) {
    TorleLiaManager2.INSTANCE.trackCustomEvent("recommend_page_show", new JSONObject());
  }

  @Override
  public void onModuleMoreClick(Context context, int moduleType) {
    track("recommend_module_more_click", "module_type", String.valueOf(moduleType));
  }

  @Override
  public void onRecommendItemClick(Context context, int itemType) {
    track("recommend_item_click", "item_type", String.valueOf(itemType));
  }

  @Override
  public void onScheduleItemClick(Context context) {
    TorleLiaManager2.INSTANCE.trackCustomEvent("schedule_item_click", new JSONObject());
  }

  @Override
  public void onDramaItemClick(Context context) {
    TorleLiaManager2.INSTANCE.trackCustomEvent("schedule_drama_click", new JSONObject());
  }

  /**
   * Sends an attribution event with one property. Values are sent as strings, as the room events do;
   * a JSONException only drops the field.
   */
  private static void track(String event, String key, String value) {
    JSONObject properties = new JSONObject();
    try {
      properties.put(key, value);
    } catch (JSONException e) {
    }
    TorleLiaManager2.INSTANCE.trackCustomEvent(event, properties);
  }

  /**
   * Both flags are written and read only through the setters and getters below; volatile makes a
   * write on one thread visible to reads on another.
   */
  private volatile boolean networkError;
  private volatile boolean autoRecommend;

  @Override
  public boolean isServiceDisabled() {
    // Reports the network-error flag set by setNetworkError, false until set.
    return networkError;
  }

  @Override
  public void setNetworkError(boolean networkError) {
    this.networkError = networkError;
  }

  @Override
  public boolean getAutoRecommend() {
    return autoRecommend;
  }

  @Override
  public void setAutoRecommend(boolean autoRecommend) {
    this.autoRecommend = autoRecommend;
  }
}
