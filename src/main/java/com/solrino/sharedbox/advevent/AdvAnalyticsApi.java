/*
 * Builds advert analytics events and hands them to AdvertReportHelper, which reports each one from
 * send and uploads its stored events on flush. A single process-wide instance holds the
 * application context, a RequestParams describing the device, app and login state, and the
 * reporter. Callers get an EventBuilder from createPageEvent or createLegacyEvent, chain setters,
 * then call send (or report/build). buildEvent validates the fields, assembles the page, relation
 * and error sections, and refreshes or rebuilds the shared RequestParams before attaching it.
 * Every builder of the instance reads and mutates that one RequestParams, whose UA and identify
 * are changed in place on each build.
 */
package com.solrino.sharedbox.advevent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.utils.ChannelUtil;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.common.analytics.data.ActRelation;
import com.solrino.common.analytics.data.ErrorInfo;
import com.solrino.common.analytics.data.EventInfo;
import com.solrino.common.analytics.data.PageInfo;
import com.solrino.common.analytics.data.RequestParams;
import com.solrino.common.analytics.data.UA;
import com.solrino.common.analytics.data.UXIdentify;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsContent;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.helper.HelperRegistry;
import app.log.AppLogger;
import app.log.DebugLog;
import account.ServiceHub;
import account.UserSession;
import uxa.UxaPageProvider;

public class AdvAnalyticsApi {
  private static final String TAG = "UxAdvAnalyticsAPI";

  /**
   * Written into the UA as its ip by fillIdentity on every build, replacing any earlier value.
   */
  private static final String DEFAULT_IP = "0.0.0.0";
  private final String clientType = "0";
  private final String platform = "android";
  /**
   * Shared by every EventBuilder; replaced by buildRequestParams and mutated in place by
   * buildEvent and fillIdentity.
   */
  private RequestParams requestParams;
  private AdvertReportHelper sender;
  private boolean debugEnabled;
  private Context context;
  /**
   * Login state recorded when the UA was last built; buildEvent compares it with the current state
   * to decide whether requestParams must be rebuilt.
   */
  private boolean loginState;
  /**
   * The instance is created when SingletonHolder is first initialised, which the JVM does once, on
   * the first call here.
   */
  public static AdvAnalyticsApi getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Gathers device, app and channel values into a new UA and a fresh identify, then replaces
   * requestParams; building the UA also stores the current login state in loginState.
   */
  private void buildRequestParams() {
    String model = DeviceUtils.getModel();
    try {
      // URL-encoded so a model with spaces or non-ASCII characters travels as one token; if
      // encoding throws, the raw model is kept.
      model = URLEncoder.encode(model, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    String deviceId = DeviceUtils.getUxDeviceId(context);
    // A null or empty device id is passed to the UA without encryption.
    if (!TextUtils.isEmpty(deviceId)) {
      try {
        String defaultEncodeKey = EncryptConfigHolder.getEncryptConfig().getEncryptKey();
        DataCommonConfiguration dataCommonConfiguration =
            ServiceHub.getInstance().getAccountService().getCommonConfiguration();
        // The cfg value from the account's common configuration is the key when present; the
        // encrypt config key is used only when that configuration is null or its cfg is empty.
        final String encodeKey =
            dataCommonConfiguration == null || TextUtils.isEmpty(dataCommonConfiguration.getCfg())
                ? defaultEncodeKey
                : dataCommonConfiguration.getCfg();
        // Any exception during key lookup or encryption leaves deviceId as the plain value read
        // above.
        deviceId = CryptoUtil.encrypt(deviceId, encodeKey);
      } catch (Exception e) {
      }
    }

    // Tablet, landscape and login flags are sent as "1" or "0"; the login flag is assigned to
    // loginState inside the argument list.
    UA ua = new UA(
        NetConfigHolder.getNetConfig().getClientName(),
        deviceId,
        model,
        platform,
        DeviceUtils.getOsVersion(),
        DeviceUtils.getVersionName(context),
        ChannelUtil.getChannel(context),
        ChannelUtil.getChannelMaterial(context),
        DeviceUtils.isTabletDevice2(context) ? "1" : "0",
        DeviceUtils.isLandscape() ? "1" : "0",
        (loginState = ServiceHub.getInstance().getAccountService().isLogin()) ? "1" : "0",
        NetConfigHolder.getNetConfig().getProcode()

        );
    // Every rebuild starts the UA with an empty location map.
    ua.setLocation(new HashMap<String, String>(8));

    UXIdentify identify = new UXIdentify();
    identify.setHid(DeviceIdHelper.getPlatformName());
    identify.setUxid(DeviceIdHelper.getUxId());

    requestParams = new RequestParams(ua, identify);
  }

  /**
   * Delegates to the reporter's stored-event upload; no new event is built here.
   */
  public void flush() {
    sender.uploadStoredEvents();
  }

  /**
   * 根据目标Context 创建Event（自动设置NowPage，SoucePage）
   *
   * @param target 目标Context
   * @param topic 事件主题
   * @param eventKey 事件Key
   * @return EventBuilder
   */
  public EventBuilder createPageEvent(Context target, String topic, String eventKey) {
    // 自动设置NowPage，SoucePage
    EventBuilder builder = new EventBuilder(topic, eventKey);

    // 判断目标界面的Context，是否存在NowPage，SoucePage数据
    if (target instanceof UxaPageProvider) {
      UxaPageProvider uxaPageProvider = ((UxaPageProvider) target);

      // event builder 持有目标界面的NowPageId, SoucePageId的引用
      builder
          .setNowPageId(uxaPageProvider.getUxaPageId())
          .setSourcePageId(uxaPageProvider.getSourcePageId());

      // event builder 持有目标界面的NowPageData, SoucePagedata的引用
      HashMap<String, String> uxaPageData = uxaPageProvider.getUxaPageData();
      if (uxaPageData != null) {
        // uxaPageData在运行中变更后，事件的构建可以取到NowPage的实时值而不仅是build瞬间的值
        builder.setNowPageData(uxaPageData);
      }

      HashMap<String, String> sourcePageData = uxaPageProvider.getSourcePageData();
      if (sourcePageData != null) {
        builder.setSourcePageData(sourcePageData);
      }
    }

    // For a target that is not a page provider the builder holds only topic, eventKey and
    // currentPage, the same as from createLegacyEvent.
    return builder;
  }

  @Deprecated
  public EventBuilder createLegacyEvent(String topic, String eventKey) {
    // NowPage 由调用方手动设置
    return new EventBuilder(topic, eventKey);
  }

  /**
   * requestParams is always null at this point, so the first buildRequestParams always runs;
   * context must be set before it, because the UA reads version, channel and tablet state from it.
   */
  private AdvAnalyticsApi() {
    context = AppResources.getInstance().getContext();
    if (requestParams == null) {
      buildRequestParams();
    }

    debugEnabled = AppConfig.isDebug();
    sender = AdvertReportHelper.getInstance();
  }

  private static final class SingletonHolder {
    @SuppressLint("StaticFieldLeak")
    private static AdvAnalyticsApi instance = new AdvAnalyticsApi();

    static AdvAnalyticsApi getInstance() {
      return instance;
    }
  }

  /**
   * Inner, non-static class, so its builds read the enclosing instance's requestParams, context,
   * debugEnabled and sender; one builder collects one event's fields and can be built more than
   * once.
   */
  public class EventBuilder {

    private String topic;
    private String eventKey;
    private String currentPage;
    private String eventParam;
    private String sourcePageId;
    private Map<String, String> sourcePageData;
    private String nowPageId;
    private String nowPageName;
    private String nowPageRefer;
    private Map<String, String> nowPageData;
    private Map<String, ?> actRelationParams;
    private Map<String, String> input;
    private Map<String, String> choose;
    private Map<String, String> extension;
    private Map<String, Object> pmObject;
    private String errorCode;
    private String errorMessage;

    public EventBuilder(String topic, String eventKey) {
      this.topic = topic;
      this.eventKey = eventKey;
      // currentPage is the NetworkStatus uuid read when the builder is created, not when it is
      // built.
      this.currentPage = NetworkStatus.getInstance().getUuid();
    }

    /**
     * A missing nowPageId is only logged, and only in debug builds. A missing topic or eventKey
     * throws IllegalArgumentException in debug builds; otherwise the exception is reported through
     * the common service and building goes on with the empty value.
     */
    private void validateArguments() {
      if (TextUtils.isEmpty(nowPageId)) {
        if (debugEnabled) {
          AppLogger.common(TAG, "nowPageName is null, eventKey is " + eventKey);
        }
      }

      if (TextUtils.isEmpty(topic)) {
        IllegalArgumentException e = new IllegalArgumentException("The topic cannot be null or empty, " + eventKey);
        if (debugEnabled) {

          throw e;
        }

        ServiceHub.getInstance().getCommonService().reportError(e);
      }

      if (TextUtils.isEmpty(eventKey)) {
        IllegalArgumentException e = new IllegalArgumentException("The eventKey cannot be null or empty, " + nowPageId);
        if (debugEnabled) {

          throw e;
        }

        ServiceHub.getInstance().getCommonService().reportError(e);
      }
    }

    /**
     * Relies on requestParams and its UA being non-null, which buildEvent ensures by rebuilding
     * first; network is set to the current net type code on every build.
     */
    @SuppressWarnings("ConstantConditions")
    private void fillIdentity() {
      UA ua = requestParams.getUa();
      ua.setIp(DEFAULT_IP);
      ua.setNetwork(String.valueOf(NetworkStatus.getInstance().getNetTypeCode()));

      UXIdentify identify = requestParams.getIdentify();
      if (identify == null) {
        identify = new UXIdentify();
        requestParams.setIdentify(identify);
      }

      // 如果识别码未就绪，补充识别码相关数据
      if (TextUtils.isEmpty(identify.getUxid()) || TextUtils.isEmpty(identify.getHid())) {
        // Both values are refreshed together even when only one of them is empty.
        identify.setHid(DeviceIdHelper.getPlatformName());
        identify.setUxid(DeviceIdHelper.getUxId());
      }
    }

    /**
     * Validation runs before anything is built, so in debug builds a bad topic or key fails early.
     * Example: a builder made while logged out and built after login finds loginState false but
     * isLogin true, rebuilds the params, and the UA then carries login "1".
     */
    public AdvAnalyticsEvent buildEvent() {
      validateArguments();

      AdvAnalyticsEvent analyticsEvent = new AdvAnalyticsEvent(topic);
      AdvAnalyticsContent content = new AdvAnalyticsContent();
      boolean isChildModel = HelperRegistry.getHelper() != null ? HelperRegistry.getHelper().isNightMode(context) : false;
      // Night (dark) skin maps to "1", otherwise "0"; a missing skin helper counts as day mode.
      String maginCls = isChildModel ? "1" : "0";
      UserSession userSession = ServiceHub.getInstance().getAccountService();
      EventInfo info;
      info = new EventInfo(userSession.getAccountId(), eventKey, currentPage, eventParam, String.valueOf(userSession.getVisitorId()),
          maginCls);
      content.setRequired(info);

      // Both page infos are attached even when their ids and data are null.
      content.setSource_page(new PageInfo(sourcePageId, sourcePageData));
      content.setNow_page(new PageInfo(nowPageId, nowPageData, nowPageName, nowPageRefer));

      // The ad events carry lists (adv_arr) among the relation params; Gson writes each value by
      // its own type.
      @SuppressWarnings("unchecked")
      ActRelation actRelation = new ActRelation((Map<String, String>) actRelationParams);
      actRelation.setInput(input);
      actRelation.setChoose(choose);
      actRelation.setExtension(extension);
      actRelation.setPm_object(pmObject);

      // The error section is added when either the code or the message is non-empty; the other
      // part may be null.
      if (!TextUtils.isEmpty(errorCode) || !TextUtils.isEmpty(errorMessage)) {
        actRelation.setError(new ErrorInfo(errorCode, errorMessage));
      }

      content.setAct_relation(actRelation);

      // requestParams is normally set by the constructor, and is rebuilt when the login state has
      // changed since. Otherwise orientation is refreshed, since the device may have rotated after
      // the UA was built.
      if (requestParams == null
          || loginState != ServiceHub.getInstance().getAccountService().isLogin()) {
        buildRequestParams();
      } else {
        final UA ua = requestParams.getUa();
        if (ua != null) {
          ua.setIsOrientation(DeviceUtils.isLandscape() ? "1" : "0");
        }
      }

      // Runs after any rebuild so the ip, network and identify values land on the UA that is
      // attached.
      fillIdentity();
      content.setRequest_params(requestParams);

      analyticsEvent.setContent(content);
      return analyticsEvent;
    }

    public void send() {

      // Each send builds afresh, so sending the same builder twice reports two events with the
      // device and login state of each moment.
      AdvAnalyticsEvent analyticsEvent = buildEvent();

      DebugLog.debug(TAG, "----------------------------埋点数据--------------------------------");
      // GsonUtil.toJson is evaluated on every send, whatever the logger does with the message.
      DebugLog.debug(TAG, "analyticsEvent:" + GsonUtil.toJson(analyticsEvent));
      DebugLog.debug(TAG, "-------------------------------------------------------------------");
      sender.reportEvent(analyticsEvent);
    }

    /**
     * 获取AdvAnalyticsEvent对象
     *
     * @return AdvAnalyticsEvent对象
     */
    public AdvAnalyticsEvent getEvent() {
      // Builds the event without reporting it.
      return buildEvent();
    }

    public EventBuilder setEventParam(String eventParam) {
      this.eventParam = eventParam;
      return this;
    }

    // The event type code under the other names the search and rank pages call it ("3" on expose_search_hotword).
    public EventBuilder setSourceType(String eventParam) { return setEventParam(eventParam); }
    /**
     * setSourceType, setModuleId, setType and setEventType all write the one eventParam field, so
     * the last call wins.
     */
    public EventBuilder setModuleId(String eventParam) { return setEventParam(eventParam); }
    public EventBuilder setType(String eventParam) { return setEventParam(eventParam); }
    public EventBuilder setEventType(String eventParam) { return setEventParam(eventParam); }
    /**
     * setParams, withParams, setRelationData and setData replace the whole relation map rather
     * than merging into it.
     */
    public EventBuilder setParams(Map<String, ?> params) { return setActRelationParams(params); }
    public EventBuilder withParams(Map<String, ?> params) { return setActRelationParams(params); }
    public EventBuilder setRelationData(Map<String, ?> params) { return setActRelationParams(params); }
    /**
     * setExtras and setRequestData replace extension outright, dropping anything setModuleParams
     * merged in before.
     */
    public EventBuilder setExtras(Map<String, String> params) { return setExtension(params); }
    // The event data may hold lists (adv_arr): it goes with the relation values, as setParams.
    public EventBuilder setData(Map<String, ?> params) { return setActRelationParams(params); }
    // The request's values (its link) are the extension values here, beside the data above.
    public EventBuilder setRequestData(Map<String, String> params) { return setExtension(params); }
    public EventBuilder setCurrentPage(String pageId) { return setNowPageId(pageId); }
    public EventBuilder setSourcePage(String sourcePageId) { return setSourcePageId(sourcePageId); }
    // The module values (module_name, module_index, ...) go among the extension values, beside the extras.
    public EventBuilder setModuleParams(Map<String, String> params) {
      if (params != null) {
        // Merges into a copy so a map given to setExtension is never changed; on duplicate keys
        // the module value wins, e.g. extension {a=1} plus {a=2, b=3} gives {a=2, b=3}. A null
        // params leaves extension as it was.
        Map<String, String> merged = extension == null ? new HashMap<>() : new HashMap<>(extension);
        merged.putAll(params);
        extension = merged;
      }
      return this;
    }
    /**
     * report and build are aliases of send; unlike buildEvent, build returns nothing.
     */
    public void report() { send(); }
    public void build() { send(); }

    public EventBuilder setChoose(Map<String, String> choose) {
      this.choose = choose;
      return this;
    }

    /**
     * Stored as a decimal string, e.g. 404 becomes "404", so even a code of 0 counts as present
     * when buildEvent decides whether to add the error section.
     */
    public EventBuilder setErrorCodeValue(int errorCode) {
      this.errorCode = String.valueOf(errorCode);
      return this;
    }

      public EventBuilder setErrorCode(String errorCode) {
          this.errorCode = errorCode;
          return this;
      }

    public EventBuilder setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    public EventBuilder setExtension(Map<String, String> extension) {
      this.extension = extension;
      return this;
    }

    public EventBuilder setInput(Map<String, String> input) {
      this.input = input;
      return this;
    }

    /**
     * 当nowPageId为空时，用页面名称设置nowPageId
     *
     * @param nowPageName 页面名称
     * @return EventBuilder
     */
    public EventBuilder setNowPageNameIfEmpty(String nowPageName) {
      // Writes nowPageId, not nowPageName, and only when nowPageId is null or empty.
      if (TextUtils.isEmpty(nowPageId)) {
        this.nowPageId = nowPageName;
      }

      return this;
    }

    public EventBuilder setNowPageId(String nowPageId) {
      this.nowPageId = nowPageId;
      return this;
    }

    public EventBuilder setNowPageData(Map<String, String> nowPageData) {
      this.nowPageData = nowPageData;
      return this;
    }

    public EventBuilder setActRelationParams(Map<String, ?> actRelationParams) {
      this.actRelationParams = actRelationParams;
      return this;
    }

    public EventBuilder setNowPageName(String nowPageName) {
      this.nowPageName = nowPageName;
      return this;
    }

    public EventBuilder setNowPageRefer(String nowPageRefer) {
      this.nowPageRefer = nowPageRefer;
      return this;
    }

    public EventBuilder setPmObject(Map<String, Object> pmObject) {
      this.pmObject = pmObject;
      return this;
    }

    public EventBuilder setSourcePageId(String sourcePageId) {
      this.sourcePageId = sourcePageId;
      return this;
    }

    public EventBuilder setSourcePageData(Map<String, String> sourcePageData) {
      this.sourcePageData = sourcePageData;
      return this;
    }
  }
}
