/*
 * Turns failed network requests into analytics events and uploads them. onRequestFailed first
 * checks connectivity with a timestamp request. It then throttles to one ping round every ten
 * seconds, stamps the response with cached or fresh reachability results, and posts it to a
 * main-thread Handler. That Handler builds and uploads a "request_failure" event, and a failed
 * upload goes to the AnalyticsWorker. A separate path stores events in a local table and later
 * reloads and uploads them. A success clears the whole table, and a failure clears it once it
 * reaches 300 rows. Shared state (ping results, cached row count, user IP) lives on the singleton.
 */
package com.solrino.common.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.appinit.PolicyState;
import com.solrino.base.network.ApiResponse;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.data.ActRelation;
import com.solrino.common.analytics.data.AnalyticsContent;
import com.solrino.common.analytics.data.AnalyticsEvent;
import com.solrino.common.analytics.data.AnalyticsEventList;
import com.solrino.common.analytics.data.AnalyticsResponseNoData;
import com.solrino.common.analytics.db.ApiFailureDBHelper;
import com.solrino.common.analytics.error.AnalyticsCallback;
import com.solrino.common.analytics.error.AnalyticsApi;
import com.solrino.common.analytics.error.data.ResponseUserIp;
import com.solrino.db.data.DataApiFailureDB;
import net.lanvotro.NetworkUtils;
import connection.ConnectionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiFailureReporter {

    private static final String TAG = "ApiFailureReportHelper";
    /**
     * Sentinel returned by pingHost for an empty host, a nonzero ping exit status or any thrown
     * error. The reachability checks compare against it with equals.
     */
    public static final String PING_FAILED = "-1";
    /**
     * Global switch. When false, pings still run for the two status flags, but host IP resolution
     * is skipped, so no ping IP is attached.
     */
    public static boolean pingEnabled = true;

    //成功
    private final int statusOk = 1;
    //失败
    private final int statusFailed = 0;

    private URL probeUrl;
    /**
     * The reachability probe's address. As with the backend (NetConfigHolder), a system property points it at a
     * server; without it the probe asks this machine.
     */
    private final String timestampUrl = System.getProperty("solrino.probe.url", "http://127.0.0.1/api=mtop.common.getTimestamp");

    /**
     * Timestamp of the last full ping round, written by reportWithThrottle on the calling thread.
     */
    private long lastReportTime = 0;

    private final int reportIntervalMillis = 10000;//数据上报时间间隔

    public final String inlandHost = "203.0.113.10";//国内
    public final String foreignHost = "203.0.113.20";//国外

    /**
     * Results of the latest ping round, kept so that sendWithNetInfo can reuse them for reports
     * inside the ten-second window without pinging again.
     */
    private boolean inlandPingOk = false;
    private boolean foreignPingOk = false;
    private String pingIp = "";

    //提取字符串中的ip
    private Pattern ipPattern;
    /**
     * Matches a dotted four-part address whose parts each range 0 to 255. extractIp uses it to
     * pull the first such address out of ping output.
     */
    private final String ipRegex = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";

    private String userIp = "";//用户ip
    /**
     * Counts every user-IP request sent and is never reset, so fetchUserIp issues at most 21
     * requests (counts 0 through 20 pass the check) over the process lifetime.
     */
    private int ipRetryCount;//ip请求次数
    private String netService;//网络运营商
    private final int maxIpRetries = 20;

    private final int maxCachedCount = 300;//最大缓存条数
    /**
     * Zero means the count has not been loaded yet. trimIfOverLimit and saveEvents then query the
     * table size before using it.
     */
    private int cachedCount;//已经缓存的条数
    private int versionCode;//应用版本号

    /**
     * Guards reportFailure, trimIfOverLimit and clearStoredData. Java monitors are reentrant, so
     * trimIfOverLimit can call clearStoredData while already holding it.
     */
    private final Object lock = new Object();

    private AnalyticsWorker uploader;
    private final int messageWhat = 5;
    /**
     * Bound to the main looper, so every reportFailure reached through sendReportMessage runs on
     * the main thread, whichever thread did the ping. It always passes connected = true.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                ApiResponse apiResponse = (ApiResponse) msg.obj;
                ApiFailureReporter.getInstance().reportFailure(apiResponse, true);
            }
        }
    };

    private void sendReportMessage(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }
        // Message.obtain reuses a pooled message instead of allocating one each time.
        Message msg = Message.obtain();
        msg.what = messageWhat;//一个消息类型
        msg.obj = apiResponse;
        handler.sendMessage(msg);
    }

    /**
     * Runs once, on the first getInstance call. It caches the app version code, initialises the
     * shared worker, and registers a listener that asks for the user IP again on every reconnect.
     */
    private ApiFailureReporter() {
        Context context = AppResources.getInstance().getContext();
        versionCode = DeviceUtils.getVersionCode(context);

        uploader = AnalyticsWorker.getInstance();
        uploader.init(context, null);

        NetworkStateReceiver.addListener(new ConnectionListener() {
            @Override
            public void onConnect(NetworkUtils.NetworkType networkState) {
                //重新请求用户IP
                fetchUserIp(PolicyState.userAgreedPolicy);
            }

            @Override
            public void onDisConnect() {

            }
        });
    }

    /**
     * The holder class is loaded only on first access, so the JVM's class initialisation makes
     * construction lazy and happen exactly once.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final ApiFailureReporter INSTANCE = new ApiFailureReporter();

        private static ApiFailureReporter getInstance() {
            return INSTANCE;
        }
    }

    public static ApiFailureReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 超过300条 清空缓存表
     */
    private void trimIfOverLimit() {
        synchronized (lock) {
            // Loads the row count from the database only when nothing has been counted yet.
            if (cachedCount == 0) {
                cachedCount = ApiFailureDBHelper.queryDataSize();
            }

            // Reaching 300 rows deletes the whole table rather than the oldest rows. For example,
            // 300 cached rows become 0.
            if (cachedCount >= maxCachedCount) {
                clearStoredData();
            }
        }
    }

    /**
     * ping 后上报
     *
     * @param apiResponse 网络请求数据
     */
    private void probeAndReport(ApiResponse apiResponse) {

        //不开启埋点
        if (!AnalyticsConfig.enabled) {
            // With analytics disabled, no ping runs and no message is sent, so this response is
            // dropped.
            return;
        }

        //ping
        pingAndSendWithNetInfo(apiResponse);
    }

    /**
     * 提取字符串中的ip
     *
     * @param ip 字符串
     * @return 找到的ip，否则原字符串
     */
    private String extractIp(String ip) {
        // Compiled lazily on first use and then reused.
        if (ipPattern == null) {
            ipPattern = Pattern.compile(ipRegex);
        }
        Matcher matcher = ipPattern.matcher(ip);
        // Returns only the first match. Text with no address comes back unchanged, so the caller
        // may get the full ping output rather than an IP.
        if (matcher.find()) {
            return matcher.group();
        }
        return ip;
    }

    /**
     * 数据上报
     *
     * @param apiResponse 数据
     */
    private void reportWithThrottle(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Math.abs also triggers a fresh ping if the clock moved backwards. For example, last =
        // 100000 and now = 105000 gives 5000, which is not over 10000, so cached results are used;
        // now = 111000 gives 11000, so a new ping round is posted.
        if (Math.abs(currentTime - lastReportTime) > reportIntervalMillis) {
            // Pinging blocks for up to 30 seconds per host, so it is moved onto the thread pool.
            // The timestamp is updated right after posting, not after the ping finishes.
            ThreadPoolManager.getInstance().postTask(() -> probeAndReport(apiResponse));
            lastReportTime = currentTime;
        } else if (AnalyticsConfig.enabled) {
            // Inside the window, the response is stamped with the previous round's results. These
            // are the initial false values if no round has finished yet.
            sendWithNetInfo(apiResponse);
        }
    }

    /**
     * 国外 -1:失败
     */
    private boolean isForeignReachable() {
        return !pingHost(foreignHost).equals(PING_FAILED);
    }

    /**
     * 国内 -1:失败
     */
    private boolean isInlandReachable() {
        return !pingHost(inlandHost).equals(PING_FAILED);
    }

    private void pingAndSendWithNetInfo(ApiResponse apiResponse) {
        // The two pings run one after the other, so this can block for up to about a minute in
        // total.
        boolean inlandReachable = isInlandReachable();
        boolean foreignReachable = isForeignReachable();
        String ip = "";
        // Resolving the default page's host only makes sense if at least one ping got through.
        if (pingEnabled && (inlandReachable || foreignReachable)) {
            ip = resolveHostIp(AnalyticsConfig.defaultPageName);
        }

        // Maps reachability to 1 or 0. For example, inland reachable and foreign unreachable gives
        // p1 = 1 and p2 = 0.
        int p1 = inlandReachable ? statusOk : statusFailed;
        int p2 = foreignReachable ? statusOk : statusFailed;

        // Stored for the throttled path. An empty ip overwrites any earlier pingIp, so later
        // cached reports carry no ping IP either.
        inlandPingOk = inlandReachable;
        foreignPingOk = foreignReachable;
        pingIp = ip;

        if (apiResponse != null) {
            apiResponse.setPingInlandStatus(p1);// 国内
            apiResponse.setPingForeignStatus(p2);// 国外
            if (!TextUtils.isEmpty(ip)) {
                apiResponse.setPingIp(ip);//解析出的ip
            }
            //发送消息，上报数据
            sendReportMessage(apiResponse);
        }
    }

    private void sendWithNetInfo(ApiResponse apiResponse) {
        if (apiResponse != null) {
            // Same stamping as the fresh-ping path, but from the stored fields of the last round.
            int p1 = inlandPingOk ? statusOk : statusFailed;
            int p2 = foreignPingOk ? statusOk : statusFailed;

            apiResponse.setPingInlandStatus(p1);// 国内
            apiResponse.setPingForeignStatus(p2);// 国外
            if (!TextUtils.isEmpty(pingIp)) {
                apiResponse.setPingIp(pingIp);//解析出的ip
            }
            //发送消息，上报数据
            sendReportMessage(apiResponse);
        }
    }

    /**
     * ping 主机  -1:失败
     *
     * @param host 主机地址
     * @return ping 输出，失败为 -1
     */
    public static String pingHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return PING_FAILED;
        }
        String result = "";
        Process process = null;
        BufferedReader reader = null;
        InputStream errorStream = null;
        InputStreamReader inputReader = null;
        try {
            // Sends one echo packet with a 30-second deadline and runs the platform ping binary.
            // waitFor blocks the current thread until it exits.
            process = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 30 " + host);
            if (process != null) {
                // Only a zero exit status counts as reachable. Any other status returns the
                // sentinel without reading output.
                int status = process.waitFor();
                if (status != 0) {
                    return PING_FAILED;
                }

                // This is the process's standard output, despite the variable name. It is read
                // only after the process has exited.
                errorStream = process.getInputStream();
                inputReader = new InputStreamReader(errorStream);
                reader = new BufferedReader(inputReader);

                String line = "";
                StringBuilder value = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    value.append(line).append("\n");
                }
                // A successful result is the ping output followed by "value:0", so it never equals
                // the sentinel.
                value.append("value:").append(status);
                result = value.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = PING_FAILED;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (errorStream != null) {
                    errorStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on every path, including the early sentinel return, so the process is always
            // destroyed.
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 数据上报
     *
     * @param apiResponse 网络请求数据
     */
    private void checkConnectionThenReport(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }

        HttpURLConnection conn = null;
        try {
            // The URL object is built once and reused, and a malformed value is caught below like
            // any other failure.
            if (probeUrl == null) {
                probeUrl = new URL(timestampUrl);
            }
            conn = (HttpURLConnection) probeUrl.openConnection();
            // Two-second connect and read limits keep this check short compared with the pings
            // that may follow.
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            conn.setUseCaches(false);
            conn.connect();
            int code = conn.getResponseCode();
            // Only an HTTP 200 lets the report continue. Any other code or exception silently
            // drops this response.
            if (code == HttpURLConnection.HTTP_OK) {
                reportWithThrottle(apiResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 上传本地缓存数据
     *
     * @param eventList 事件列表
     */
    private void uploadBatch(AnalyticsEventList eventList) {
        // On success every stored row is deleted, including rows skipped by reloadAndUpload and
        // rows saved while the upload was in flight.
        AnalyticsApi.getInstance().uploadEvents(eventList, new AnalyticsCallback<AnalyticsResponseNoData>() {
            @Override
            public void onSuccess(AnalyticsResponseNoData response) {
                //清空已上传数据
                clearStoredData();
            }

            @Override
            public void onFailure(Throwable th) {
                // A failed batch stays stored unless the table has reached the 300-row limit.
                trimIfOverLimit();
            }
        });
    }

    public void saveEvents(AnalyticsEventList eventList) {
        // Both the list and its inner event collection must be non-empty before anything is
        // written.
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        if (eventList.getEvents() == null || eventList.getEvents().size() == 0) {
            return;
        }

        if (cachedCount == 0) {
            cachedCount = ApiFailureDBHelper.queryDataSize();
        }

        // The limit is checked before inserting, so one batch can push the table past 300. For
        // example, 299 rows plus 5 events gives 304 until the next trim.
        trimIfOverLimit();

        List<AnalyticsEvent> eventLists = eventList.getEvents();
        for (int i = 0; i < eventLists.size(); i++) {
            DataApiFailureDB db = new DataApiFailureDB();
            // Each event becomes its own row, holding its JSON and the current time, and the count
            // is kept in step without querying again.
            String jsonData = GsonUtil.toJson(eventLists.get(i));
            db.setDatetime(System.currentTimeMillis());
            db.setJsonData(jsonData);
            ApiFailureDBHelper.saveAnalyticsData(db);
            cachedCount++;
        }
    }

    public void reportFailure(ApiResponse apiResponse, boolean connected) {
        // Held for the whole build, so concurrent calls cannot interleave their reads of
        // netService and userIp.
        synchronized (lock) {
            if (apiResponse == null) {
                return;
            }
            // Disconnected reports are dropped, so the connect_status written below is always "1".
            if (!connected) {
                return;
            }
            //开始上传数据
            AnalyticsEvent event = Analytics.getInstance().createEventBuilderForPage(null, "default", "request_failure")
                    .withSource(TAG).buildEvent();
            // A null content is replaced so that the act_relation map always has somewhere to go.
            AnalyticsContent content = event.getContent();
            if (content == null) {
                content = new AnalyticsContent();
                event.setContent(content);
            }
            // Text fields are added only when non-empty, so the server sees only the keys that
            // have values.
            HashMap<String, String> data = new HashMap<>(16);
            if (!TextUtils.isEmpty(apiResponse.getFullUrl())) {
                data.put("full_url", apiResponse.getFullUrl());
            }
            if (!TextUtils.isEmpty(apiResponse.getRid())) {
                data.put("rid", apiResponse.getRid());
            }

            if (!TextUtils.isEmpty(apiResponse.getHttpMethod())) {
                data.put("http_method", apiResponse.getHttpMethod());
            }

            if (!TextUtils.isEmpty(apiResponse.getHttpProtocol())) {
                data.put("http_protocol", apiResponse.getHttpProtocol());
            }

            if (!TextUtils.isEmpty(apiResponse.getRequestDuration())) {
                data.put("request_duration", apiResponse.getRequestDuration());
            }

            if (!TextUtils.isEmpty(apiResponse.getRequestTime())) {
                data.put("request_time", apiResponse.getRequestTime());
            }

            if (!TextUtils.isEmpty(apiResponse.getResponseTime())) {
                data.put("response_time", apiResponse.getResponseTime());
            }

            // Always present, unlike the optional fields, even if the status was never set.
            data.put("request_status", String.valueOf(apiResponse.getRequestStatus()));
            data.put("connect_status", connected ? "1" : "0");

            if (!TextUtils.isEmpty(apiResponse.getErrorMessage())) {
                data.put("error_message", apiResponse.getErrorMessage());
            }

            if (!TextUtils.isEmpty(apiResponse.getErrorCode())) {
                data.put("error_code", apiResponse.getErrorCode());
            }

            // Zero stands for an unknown version, and the key is then omitted.
            if (versionCode != 0) {
                data.put("version_code", String.valueOf(versionCode));
            }

            //授权后  获取运营商
            if (PolicyState.userAgreedPolicy) {
                // The carrier name is looked up once after consent and then cached. An empty
                // result is retried on later reports.
                if (TextUtils.isEmpty(netService)) {
                    netService = DeviceUtils.getCarrierName(AppResources.getInstance().getContext());
                }
                if (!TextUtils.isEmpty(netService)) {
                    data.put("net_service", netService);
                }
            }

            //net_type:wifi
            data.put("net_type", NetworkStatus.getInstance().getNetTypeName());
            //人工 ping
            data.put("pingInlandStatus", String.valueOf(apiResponse.getPingInlandStatus()));
            // These values come from whichever path stamped the response: a fresh ping or the
            // cached results.
            data.put("pingForeignStatus", String.valueOf(apiResponse.getPingForeignStatus()));

            //用户IP
            if (!TextUtils.isEmpty(userIp)) {
                // Without a known IP this event goes out without user_ip. The fetch only helps
                // later events, since it finishes asynchronously.
                data.put("user_ip", userIp);
            } else {
                fetchUserIp(PolicyState.userAgreedPolicy);
            }

            //连接地址IP
            if (!TextUtils.isEmpty(apiResponse.getRemoteIp())) {
                data.put("remote_ip", apiResponse.getRemoteIp());
            }

            //赋值
            ActRelation actRelation = new ActRelation(data);
            // The event is sent as a one-item list. It is uploaded directly and not stored in the
            // local table.
            content.setAct_relation(actRelation);
            AnalyticsEventList eventList = new AnalyticsEventList();
            eventList.getEvents().add(event);
            uploadOrCache(eventList);
        }
    }

    /**
     * 上传服务器
     *
     * @param eventList 事件列表
     */
    private void uploadOrCache(AnalyticsEventList eventList) {
        // Guards the helper's own input, even though reportFailure always passes a list with one
        // event.
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        // Success needs no action. On failure the list goes to the worker, which decides how to
        // retry or store it.
        AnalyticsApi.getInstance().uploadEvents(eventList, new AnalyticsCallback<AnalyticsResponseNoData>() {
            @Override
            public void onSuccess(AnalyticsResponseNoData response) {

            }

            @Override
            public void onFailure(Throwable th) {
                //上传失败  交给worker处理
                uploader.postEventList(eventList);
            }
        });
    }

    /**
     * 清空 api 本地缓存
     */
    private void clearStoredData() {
        // Re-querying the size after deleting, instead of setting zero, keeps cachedCount equal to
        // what the database actually holds.
        synchronized (lock) {
            ApiFailureDBHelper.deleteAllData();
            cachedCount = ApiFailureDBHelper.queryDataSize();
        }
    }//清空API网络上报表 end

    /**
     * 重新从本地 Db中拉取埋点数据
     */
    public void reloadAndUpload() {
        // Refreshes the in-memory count from the database before deciding whether there is
        // anything to send.
        cachedCount = ApiFailureDBHelper.queryDataSize();
        if (cachedCount > 0) {
            //从数据库取出数据
            List<DataApiFailureDB> dbDatas = ApiFailureDBHelper.queryAnalyticsData();
            if (dbDatas != null && dbDatas.size() > 0) {
                //组装数据
                List<AnalyticsEvent> eventLists = new ArrayList<>();
                for (DataApiFailureDB dbData : dbDatas) {
                    // Rows whose JSON does not parse into an event are skipped, not removed, until
                    // a successful batch clears the table.
                    AnalyticsEvent event = GsonUtil.fromJson(dbData.getJsonData(), AnalyticsEvent.class);
                    if (event != null) {
                        eventLists.add(event);
                    }
                }
                //提交事件上报
                AnalyticsEventList eventList = new AnalyticsEventList();
                eventList.setEvents(eventLists);
                // Runs even if every row failed to parse, in which case an empty list is uploaded.
                uploadBatch(eventList);
            }
        }
    }

    /**
     * 获取用户IP
     *
     * @param policy 是否已同意隐私政策
     */
    public void fetchUserIp(boolean policy) {
        // Without consent, no request is sent and the retry counter is not used.
        if (!policy) {
            return;
        }
        if (ipRetryCount <= maxIpRetries) {
            ipRetryCount++;
            // Asynchronous: userIp is set later on a callback and is only updated when the
            // response reports success and carries data.
            AnalyticsApi.getInstance().getUserIp(new AnalyticsCallback<ResponseUserIp>() {
                @Override
                public void onSuccess(ResponseUserIp response) {
                    if (response != null && response.isSuccess()) {
                        if (response.getData() != null) {
                            userIp = response.getData().getIp();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                }
            });
        }
    }

    /**
     * @param errorObject  api请求失败对象
     */
    public void onRequestFailed(Object errorObject) {
        //上传网络上报数据
        if (errorObject instanceof ApiResponse) {
            // Other objects are ignored. Only an ApiResponse enters the connectivity check,
            // throttle and ping pipeline.
            checkConnectionThenReport((ApiResponse) errorObject);
        }
    }

    /**
     * 解析host 获取 ip-address
     *
     * @param host 域名
     * @return ip-address
     */
    public String resolveHostIp(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        // Pings the host and keeps the first address found in the output. If none is found, the
        // whole output is returned.
        return extractIp(PingUtil.ping(host));
    }

    /**
     * 发送网络数据 到worker
     * @param apiResponse 网络请求数据
     */
    public void uploadRecord(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }

        // Hands the response to the worker as is, without pinging, throttling or building an event
        // here.
        uploader.postNetworkData(apiResponse);
    }

    /**
     * 发送网络数据 到worker
     * @param json 解析的数据
     */
    public void uploadFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        // Unparseable or empty JSON yields null and is dropped without reaching the worker.
        ApiResponse response = GsonUtil.fromJson(json, ApiResponse.class);
        if (response == null) {
            return;
        }
        //数据到worker
        uploader.postNetworkData(response);
    }
}
