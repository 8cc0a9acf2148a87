/*
 * Builds analytics events and posts them to AnalyticsWorker for upload. The shared instance is set
 * up by init, which stores the login info, the config and the worker. EventBuilder instances come
 * from the factory methods and collect page, relation, extension and error data. On send, a
 * builder assembles an AnalyticsEvent whose request params (device UA and identity) are built
 * lazily on first need, then reused and refreshed for each event. init must run before any report
 * call or event build, because the worker and loginInfo are dereferenced without checks. The
 * enabled flag is checked before every post to the worker.
 */
package com.solrino.common.analytics;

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
import com.solrino.common.analytics.data.AnalyticsContent;
import com.solrino.common.analytics.data.AnalyticsEvent;
import com.solrino.common.analytics.data.ErrorInfo;
import com.solrino.common.analytics.data.EventInfo;
import com.solrino.common.analytics.data.PageInfo;
import com.solrino.common.analytics.data.RequestParams;
import com.solrino.common.analytics.data.UA;
import com.solrino.common.analytics.data.UXIdentify;

import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.log.AppLogger;
import app.log.DebugLog;
import uxa.UxaPageProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计 管理类
 */

public class AnalyticsManager {

    private static final String TAG = "n";

    private Context context;

    private final String platform = "android";
    /**
     * Supplies the uid, member type, member flag, login state and encryption key.
     * buildRequestParams accepts null here, but buildEvent calls it directly and so needs it set.
     */
    private AccountStorage loginInfo;
    /**
     * When true, validate logs an empty page id and throws on an empty topic or event key. When
     * false, those cases still produce an event.
     */
    private boolean debugMode;

    /**
     * Stays null until the first setLaunchType or buildEvent call, then is reused for every later
     * event.
     */
    private RequestParams requestParams;
    private AnalyticsWorker reporter;
    /**
     * Starts as the default config (limit 10, batch reporting). init replaces it only when it is
     * given a non-null config.
     */
    private AnalyticsConfig config = new AnalyticsConfig();
    /**
     * Read through the singleton by report, flush and reportImmediately.
     */
    private boolean enabled = true;

    public static AnalyticsManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialisation makes that creation happen once.
     */
    private static final class SingletonHolder {

        @SuppressLint("StaticFieldLeak")
        private static AnalyticsManager instance = new AnalyticsManager();

        static AnalyticsManager getInstance() {
            return instance;
        }
    }

    /**
     * Package-private, so code outside this package must use getInstance.
     */
    AnalyticsManager() {

    }

    /**
     * 初始化 requestParams
     */
    private void buildRequestParams() {
        // This runs only while requestParams is null. The model, tablet, landscape and device-id
        // values therefore reflect the state at the first build and are not recomputed for later
        // events.
        String model = DeviceUtils.getModel();
        // URL-encodes the model, so "Pixel 7" becomes "Pixel+7". If UTF-8 were reported
        // unsupported, the raw model would be kept.
        try {
            model = URLEncoder.encode(model, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String devId = DeviceUtils.getUxDeviceId(context);

        // The encryption key is the login's own key when it is non-empty, and otherwise the global
        // encrypt config's key.
        String uid = EncryptConfigHolder.getEncryptConfig().getEncryptKey();
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getEncryptKey())) {
            uid = loginInfo.getEncryptKey();
        }

        // An empty or null device id skips encryption and goes out as it is.
        if (!TextUtils.isEmpty(devId)) {
            try {
                devId = CryptoUtil.encrypt(devId, uid);
            } catch (Exception e) {
                // 加密失败时保留原值
            }
        }
        // The tablet, landscape and login flags are sent as the strings "1" or "0".
        String isTablet = "0";
        boolean isTabletDevice = DeviceUtils.isTabletDevice2(context);
        if (isTabletDevice == true) {
            isTablet = "1";
        }
        String isLandscape = "0";
        boolean landscape = DeviceUtils.isLandscape();
        if (landscape == true) {
            isLandscape = "1";
        }
        // The login flag stays "0" when loginInfo is null.
        String isLogin = "0";
        if (loginInfo != null && loginInfo.isLogin()) {
            isLogin = "1";
        }
        String procode = NetConfigHolder.getNetConfig().getProcode();
        UA ua = new UA(config.getOrientation(), devId, model,
                platform,
                DeviceUtils.getOsVersion(),
                DeviceUtils.getVersionName(context),
                ChannelUtil.getChannel(context),
                ChannelUtil.getChannelMaterial(context),
                isTablet,
                isLandscape,
                isLogin,
                procode);
        // The location map starts empty; 8 is only the initial capacity.
        Map<String, String> map = new HashMap<>(8);
        ua.setLocation(map);

        // prepareRequest later refills both ids whenever either one is empty.
        UXIdentify uxIdentify = new UXIdentify();
        uxIdentify.setHid(DeviceIdHelper.getPlatformName());
        uxIdentify.setUxid(DeviceIdHelper.getUxId());
        requestParams = new RequestParams(ua, uxIdentify);
    }

    /**
     * Posts the event through postSaveEvent rather than the single-event path used by
     * EventBuilder.send.
     */
    public void report(AnalyticsEvent event) {
        // The flag is read from the singleton, not from this object, so setEnabled on
        // getInstance() governs calls on any instance.
        AnalyticsManager instance = AnalyticsManager.getInstance();
        if (instance.enabled) {
            reporter.postSaveEvent(event);
        }
    }

    /**
     * Posts a clear-failures request to the worker, under the same enabled check.
     */
    public void flush() {
        AnalyticsManager instance = AnalyticsManager.getInstance();
        if (instance.enabled) {
            reporter.postClearFailures();
        }
    }

    public AnalyticsConfig getConfig() {
        return config;
    }

    /**
     * 初始化
     *
     * @param config     如果为null,则使用默认配置
     * @param debugMode  如果为true,则配置为Debug模式
     * @param loginInfo  账户信息
     */
    public void init(AnalyticsConfig config, boolean debugMode, AccountStorage loginInfo) {
        // The context comes from AppResources, not from a caller. It feeds the device, version and
        // channel lookups in buildRequestParams.
        this.context = AppResources.getInstance().getContext();
        this.loginInfo = loginInfo;
        if (config != null) {
            this.config = config;
        }
        this.debugMode = debugMode;
        // Each init call reassigns the worker and initialises it with the resolved config, which
        // is the previous one when the config argument was null.
        this.reporter = AnalyticsWorker.getInstance();
        this.reporter.init(context, this.config);
    }

    // The same builders, under the other names the callers use.
    public EventBuilder createEvent(String topic, String eventKey) { return createEventBuilder(topic, eventKey); }
    /**
     * The aliases that take a Context read page ids and data from it. The two without a Context
     * return a builder with no page fields set.
     */
    public EventBuilder createEvent(Context context, String topic, String eventKey) { return createEventBuilderForPage(context, topic, eventKey); }
    public EventBuilder newEvent(Context context, String topic, String eventKey) { return createEventBuilderForPage(context, topic, eventKey); }
    public EventBuilder eventBuilderForPage(Context context, String topic, String eventKey) { return createEventBuilderForPage(context, topic, eventKey); }
    public EventBuilder event(Context context, String topic, String eventKey) { return createEventBuilderForPage(context, topic, eventKey); }
    public EventBuilder event(String topic, String eventKey) { return createEventBuilder(topic, eventKey); }
    public EventBuilder buildEvent(Context context, String topic, String eventKey) { return createEventBuilderForPage(context, topic, eventKey); }

    /**
     * 构建一个EventBuilder,需要发送事件时，调用EventBuilder的send()，即可发送 <br/>
     *
     * @param topic    数据分析topic名称
     * @param eventKey 事件名称
     */
    public EventBuilder createEventBuilderForPage(Context context, String topic, String eventKey) {
        // Only a context that implements UxaPageProvider adds page values. Any other context, or
        // null (instanceof is false for null), gives the same bare builder as createEventBuilder.
        EventBuilder eventBuilder = new EventBuilder(topic, eventKey);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
            // Both page ids are copied even when null. The two data maps are set only when they
            // are non-null.
            eventBuilder.setNowPageId(uxaPageProvider.getUxaPageId()).setSourcePageId(uxaPageProvider.getSourcePageId());
            HashMap<String, String> uxaPageData = uxaPageProvider.getUxaPageData();
            if (uxaPageData != null) {
                eventBuilder.setNowPageData(uxaPageData);
            }
            HashMap<String, String> sourcePageData = uxaPageProvider.getSourcePageData();
            if (sourcePageData != null) {
                eventBuilder.setSourcePageData(sourcePageData);
            }
        }
        return eventBuilder;
    }

    /**
     * 构建一个EventBuilder,需要发送事件时，调用EventBuilder的send()，即可发送 <br/>
     *
     * @param topic    数据分析topic名称
     * @param eventKey 事件名称
     */
    @Deprecated
    public EventBuilder createEventBuilder(String topic, String eventKey) {
        // No page id is set, so unless one is added later, validate only logs the gap, and only in
        // debug mode.
        return new EventBuilder(topic, eventKey);
    }

    /**
     * 更新launchType
     *
     * @param autoStart 是否自启动
     */
    public void setLaunchType(boolean autoStart) {
        // Building the params here creates the UA before any event exists, so the launch type set
        // now stays on it for later events.
        if (requestParams == null) {
            buildRequestParams();
            // buildRequestParams always creates a UA, so this dereference needs no check.
            requestParams.getUa().setLaunchType(autoStart ? "1" : "0");
        } else {
            UA ua = requestParams.getUa();
            // When the existing params have no UA, the launch type is not recorded.
            if (ua != null) {
                ua.setLaunchType(autoStart ? "1" : "0");
            }
        }
    }

    /**
     * 设置统计插件是否启动
     */
    public void setEnabled(boolean enabled) {
        // Only the posting calls check this flag. Builders still build events, and send still
        // builds and logs before the post is skipped.
        this.enabled = enabled;
    }

    /**
     * Toggles 1 to 2 and 2 to 1; for example, 5 becomes 1. Returns the new type.
     */
    public int switchReportType() {
        config.setReportType(config.getReportType() == 1 ? 2 : 1);
        return config.getReportType();
    }

    /**
     * 上报单条事件
     *
     * @param event 需要上报的事件
     */
    public void reportImmediately(AnalyticsEvent event) {
        // This path is taken whatever the configured report type. In this class, the type only
        // changes the text of send's debug log.
        AnalyticsManager instance = AnalyticsManager.getInstance();
        if (instance.enabled) {
            reporter.postSingleEvent(event);
        }
    }

    /**
     * An inner, non-static class, because it reads the manager's loginInfo, debugMode,
     * requestParams and config. Setters return this for chaining. Assembly happens in buildEvent,
     * which may run more than once on the same builder.
     */
    public class EventBuilder {
        private String nowPageId;
        private Map<String, String> nowPageData;
        private String sourcePageId;
        private Map<String, String> sourcePageData;
        private Map<String, String> relationData;
        private Map<String, String> choose;
        private Map<String, String> input;
        private Map<String, String> extension;
        private Map<String, Object> pmObject;
        private String errorCode;
        private String errorMessage;
        private String sessionId;
        private String topic;
        private String eventKey;
        private String eventType;
        private String nowPageTag;
        private String nowPageRef;
        // source, position and status: sent among the extension values, whenever they are set
        private final Map<String, String> fields = new HashMap<>();

        /**
         * The session id is read from NetworkStatus when the builder is created, not when the
         * event is built or sent.
         */
        public EventBuilder(String topic, String eventKey) {
            this.topic = topic;
            this.eventKey = eventKey;
            sessionId = NetworkStatus.getInstance().getUuid();
        }

        /**
         * Exceptions are created in both modes but thrown only in debug mode. Outside debug mode
         * an empty topic or event key still yields an event.
         */
        private void validate() {
            if (TextUtils.isEmpty(nowPageId) && debugMode) {
                AppLogger.common(TAG, "nowPageName is null, eventKey is " + eventKey);
            }
            if (TextUtils.isEmpty(topic)) {
                IllegalArgumentException exception = new IllegalArgumentException("The topic cannot be null or empty, " + eventKey);
                if (debugMode) {
                    throw exception;
                }
            }
            if (TextUtils.isEmpty(eventKey)) {
                IllegalArgumentException exception = new IllegalArgumentException("The eventKey cannot be null or empty, " + nowPageId);
                if (debugMode) {
                    throw exception;
                }
            }

        }

        private void prepareRequest() {
            UA ua = requestParams.getUa();
            ua.setIp("0.0.0.0");
            ua.setNetwork(String.valueOf(NetworkStatus.getInstance().getNetTypeCode()));

            UXIdentify identify = requestParams.getIdentify();
            // Recreates the identity when it has been removed from the shared params.
            if (null == identify) {
                identify = new UXIdentify();
                requestParams.setIdentify(identify);
            }
            // Refills both ids when either is empty, so an id that was missing at first build can
            // appear on a later event.
            if (TextUtils.isEmpty(identify.getUxid())
                    || TextUtils.isEmpty(identify.getHid())) {
                identify.setHid(DeviceIdHelper.getPlatformName());
                identify.setUxid(DeviceIdHelper.getUxId());
            }
        }

        public AnalyticsEvent buildEvent() {
            validate();
            AnalyticsEvent analyticsEvent = new AnalyticsEvent(topic);

            AnalyticsContent analyticsContent = new AnalyticsContent();

            // Requires loginInfo from init. The uid, member type and member flag ("1"/"0") are
            // read again on each build.
            EventInfo eventInfo = new EventInfo(loginInfo.getUid(), eventKey, sessionId, eventType,
                    String.valueOf(loginInfo.getMemberType()),
                    loginInfo.isMember() ? "1" : "0");
            analyticsContent.setRequired(eventInfo);

            // The source page gets only its id and data; the tag and ref go on the current page
            // alone.
            PageInfo sourcePage = new PageInfo(sourcePageId, sourcePageData);
            analyticsContent.setSource_page(sourcePage);

            PageInfo nowPage = new PageInfo(nowPageId, nowPageData, nowPageTag, nowPageRef);
            analyticsContent.setNow_page(nowPage);

            ActRelation actRelation = new ActRelation(relationData);
            actRelation.setInput(input);
            actRelation.setChoose(choose);
            // With no fields, the caller's extension map is passed unchanged. With fields, they
            // are merged into a copy, leaving the caller's map untouched, and field values win on
            // a shared key. For example, extension {a=1, source=x} with setSource("y") gives {a=1,
            // source=y}.
            Map<String, String> extensionData = extension;
            if (!fields.isEmpty()) {
                extensionData = extension == null ? new HashMap<>() : new HashMap<>(extension);
                extensionData.putAll(fields);
            }
            actRelation.setExtension(extensionData);
            actRelation.setPm_object(pmObject);
            //设置错误
            if (!TextUtils.isEmpty(errorCode) || !TextUtils.isEmpty(errorMessage)) {
                ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMessage);
                actRelation.setError(errorInfo);
            }
            analyticsContent.setAct_relation(actRelation);

            // Must run before prepareRequest, which dereferences requestParams. The first event
            // builds the UA with the current landscape state; later events only refresh the
            // orientation and login flags.
            if (requestParams == null) {
                buildRequestParams();
            } else {
                // A params object with no UA skips this refresh; prepareRequest below would still
                // dereference the UA.
                UA ua = requestParams.getUa();
                if (ua != null) {
                    ua.setIsOrientation(DeviceUtils.isLandscape() ? "1" : "0");
                    ua.setIsLogin(loginInfo.isLogin() ? "1" : "0");
                }
            }
            // Runs after the branch above, so requestParams is never null here.
            prepareRequest();
            analyticsContent.setRequest_params(requestParams);
            analyticsEvent.setContent(analyticsContent);

            return analyticsEvent;
        }

        /**
         * 上报数据分析事件
         */
        public void send() {
            // Builds the event, logs it as JSON through DebugLog, then posts it as a single event.
            AnalyticsEvent analyticsEvent = buildEvent();
            DebugLog.debug(TAG, "----------------------------埋点数据--------------------------------");
            DebugLog.debug(TAG, "analyticsEvent:" + GsonUtil.toJson(analyticsEvent));
            DebugLog.debug(TAG, "当前上报开关为:" + (config.getReportType() == AnalyticsConfig.REPORT_SINGLE ? "单条上报" : "批量上报"));
            DebugLog.debug(TAG, "-------------------------------------------------------------------");
            AnalyticsManager.this.reportImmediately(analyticsEvent);
        }

        /**
         * 获取一个{@link AnalyticsEvent}对象
         *
         * @return AnalyticsEvent
         */
        public AnalyticsEvent getEvent() {
            // Builds without posting. Each call validates again and refreshes the shared request
            // params again.
            return buildEvent();
        }

        /**
         * 设置事件类型
         *
         * @param eventType 事件类型
         * @return Builder 实例
         */
        public EventBuilder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * 复合选择
         */
        public EventBuilder setChoose(Map<String, String> choose) {
            this.choose = choose;
            return this;
        }

        public EventBuilder setErrorCode(int errorCode) {
            // Any int, including 0 or a negative one, becomes a non-empty string, so an error
            // block is always attached.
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

        /**
         * 扩展字段
         */
        public EventBuilder setExtension(Map<String, String> extension) {
            this.extension = extension;
            return this;
        }

        /**
         * 输入内容
         */
        public EventBuilder setInput(Map<String, String> input) {
            this.input = input;
            return this;
        }

        /**
         * 当前页面标识 如果为空的话使用默认值
         *
         * @param defaultId nowPageId为空的情况下,生效
         */
        public EventBuilder setNowPageIdIfEmpty(String defaultId) {
            // Keeps an id already set by the page provider or setNowPageId; null and "" count as
            // unset.
            if (TextUtils.isEmpty(nowPageId)) {
                this.nowPageId = defaultId;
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

        /**
         * 数据关联关系
         */
        public EventBuilder setRelationData(Map<String, String> relationData) {
            this.relationData = relationData;
            return this;
        }

        /**
         * 当前页面的标识信息
         */
        public EventBuilder setNowPageTag(String nowPageTag) {
            this.nowPageTag = nowPageTag;
            return this;
        }

        /**
         * 记录页面的路由内容
         */
        public EventBuilder setNowPageRef(String nowPageRef) {
            this.nowPageRef = nowPageRef;
            return this;
        }

        public EventBuilder setPmObject(Map<String, Object> pmObject) {
            this.pmObject = pmObject;
            return this;
        }

        // The block, the result, dimension and additional values go among the extension values (the
        // fields map, merged at send), as setModule/setModuleParams do, so setParams on the same chain stays.
        public EventBuilder setBlock(String block) { fields.put("block", block); return this; }
        public EventBuilder setTab(String tab) { fields.put("tab", tab); return this; }
        /**
         * The result, dimension and additional maps all merge into the same fields. When these
         * calls share a key, the last value wins.
         */
        public EventBuilder setResultMap(Map<String, String> params) { return setModuleParams(params); }
        public EventBuilder setDimensions(Map<String, String> params) { return setModuleParams(params); }
        public EventBuilder setAdditionalParams(Map<String, String> params) { return setModuleParams(params); }
        // The event's own values (what was typed or sent) are its extension values, as setExtraData.
        public EventBuilder setEventData(Map<String, String> params) { return setExtension(params); }
        // The request's values (its link) go with the data relation, beside the data set by setData.
        public EventBuilder setRequestData(Map<String, String> data) { return setRelationData(data); }
        // Values that may be lists go in the one map that holds objects, as setContentParams.
        public EventBuilder withExtra(Map<String, ?> params) { return setContentParams(params); }

        public EventBuilder setSourcePageId(String sourcePageId) {
            this.sourcePageId = sourcePageId;
            return this;
        }

        public EventBuilder setSourcePageData(Map<String, String> sourcePageData) {
            this.sourcePageData = sourcePageData;
            return this;
        }

        /**
         * Goes into fields, so it reaches the event only through the extension merge in
         * buildEvent. A null value is kept as a null entry.
         */
        public EventBuilder setSource(String source) {
            fields.put("source", source);
            return this;
        }

        public EventBuilder setPosition(String position) {
            fields.put("position", position);
            return this;
        }

        public EventBuilder setStatus(String status) {
            fields.put("status", status);
            return this;
        }
            // The same fields, under the other names the callers use.
        public EventBuilder setType(String eventType) { return setEventType(eventType); }
        public EventBuilder setPageId(String pageId) { return setNowPageId(pageId); }
        public EventBuilder setCurrentPageId(String pageId) { return setNowPageId(pageId); }
        public EventBuilder setCurrentPage(String pageId) { return setNowPageId(pageId); }
        public EventBuilder setCurrentPageData(Map<String, String> data) { return setNowPageData(data); }
        /**
         * Each extension alias replaces the whole extension map instead of merging, so the last
         * call on the chain wins.
         */
        public EventBuilder setParams(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setExtraParams(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setExtras(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setExtraData(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setEventParams(Map<String, String> params) { return setExtension(params); }
        public EventBuilder withParams(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setDataMap(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setParamsMap(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setExtraMap(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setExtra(Map<String, String> params) { return setExtension(params); }
        public EventBuilder withPageId(String pageId) { return setNowPageId(pageId); }
        /**
         * These three post the event at once and return nothing, so build() sends rather than
         * returning an event; getEvent returns one.
         */
        public void report() { send(); }
        public void commit() { send(); }
        public void build() { send(); }
        public EventBuilder withSource(String source) { return setSource(source); }
        public EventBuilder setPageName(String pageId) { return setNowPageId(pageId); }
        public EventBuilder setPage(String pageId) { return setNowPageId(pageId); }
        public EventBuilder setPageParams(Map<String, String> data) { return setNowPageData(data); }
        public EventBuilder setSourcePage(String sourcePageId) { return setSourcePageId(sourcePageId); }
        public EventBuilder setValue(String eventType) { return setEventType(eventType); }
        public EventBuilder withType(String eventType) { return setEventType(eventType); }
        public EventBuilder withExtras(Map<String, String> params) { return setExtension(params); }
        public EventBuilder type(String eventType) { return setEventType(eventType); }
        public EventBuilder eventType(String eventType) { return setEventType(eventType); }
        public EventBuilder pageId(String pageId) { return setNowPageId(pageId); }
        public EventBuilder params(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setCurrentPageName(String pageId) { return setNowPageId(pageId); }
        public EventBuilder setSourcePageName(String pageId) { return setSourcePageId(pageId); }
        /**
         * Replaces the key given to the constructor; validate checks the final value at build
         * time.
         */
        public EventBuilder setEventKey(String eventKey) { this.eventKey = eventKey; return this; }
        public EventBuilder setModule(String module) { fields.put("module", module); return this; }
        public EventBuilder setMethod(String method) { fields.put("method", method); return this; }
        public EventBuilder setEnsid(String ensid) { fields.put("ensid", ensid); return this; }
        public EventBuilder setRecomInfo(String recomInfo) { fields.put("recom_info", recomInfo); return this; }
        /**
         * A null map is ignored. Otherwise its keys overwrite earlier fields: setSource("a") then
         * setModuleParams({source=b}) leaves source=b.
         */
        public EventBuilder setModuleParams(Map<String, String> params) { if (params != null) fields.putAll(params); return this; }
        public EventBuilder setContentType(String contentType) { fields.put("content_type", contentType); return this; }
        public EventBuilder setActType(String eventType) { return setEventType(eventType); }
        public EventBuilder setActionType(String eventType) { return setEventType(eventType); }
        public EventBuilder withExtraParams(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setFlag(String eventType) { return setEventType(eventType); }
        public EventBuilder setCategory(String eventType) { return setEventType(eventType); }
        public EventBuilder currentPage(String pageId) { return setNowPageId(pageId); }
        /**
         * These relation aliases replace the whole relation map, like setRelationData.
         */
        public EventBuilder setCommonParams(Map<String, String> data) { return setRelationData(data); }
        public EventBuilder setObjectParams(Map<String, String> data) { return setRelationData(data); }
        // The event type code under the callers' other names: "1" on click events, "3" or "7" on show/expose events.
        public EventBuilder setSourceType(String eventType) { return setEventType(eventType); }
        public EventBuilder setOperationType(String eventType) { return setEventType(eventType); }
        public EventBuilder setModuleId(String eventType) { return setEventType(eventType); }
        public EventBuilder setPageData(Map<String, String> data) { return setNowPageData(data); }
        public EventBuilder setData(Map<String, String> params) { return setExtension(params); }
        public EventBuilder setPublicData(Map<String, String> data) { return setRelationData(data); }
        public EventBuilder setPropertyMap(Map<String, String> params) { return setExtension(params); }
        // The content values may be lists ("contents"): they go in the one map that holds objects.
        public EventBuilder setContentParams(Map<String, ?> params) { return setPmObject(params == null ? null : new HashMap<String, Object>(params)); }
    }
}
