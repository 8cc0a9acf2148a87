/*
 * Builds one shared OkHttpClient with certificate pinning and hands out Retrofit services on top
 * of it. The client is created lazily by getOkHttpClient or the first create*Service call, using
 * the PublicKeyManager instance fetched once into pinConfig. Its header interceptor reads the
 * static config, authToken and device state on every request. So setConfig and setAuthToken change
 * later requests without rebuilding the client. setConfig must run before any service is created
 * or request sent, because both paths dereference the stored config without a null check.
 */
package com.solrino.collect.certpin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.crypto.SignGenerator;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import network.certpin.PinningTrustManager;
import app.tallalio.AddExtraParamInterceptor;
import com.solrino.base.network.dns.DnsStrategyManager;
import com.solrino.base.network.log.HttpLogInterceptor;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;
import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.log.AppLogger;

/**
 * 网络请求仓库管理
 *
 */

public class HttpClientManager {

    private static final int MAX_LOG_LENGTH = 204800;
    private static final String LOG_EXCEED_MESSAGE = "Log content has exceeded max length. Ignored!";

    /**
     * Read by the header interceptor on each request; null or empty means no x-auth-token header
     * is sent.
     */
    private static String authToken = null;
    /**
     * Built once by initClient and then reused by every service; stays null if building the
     * pinning SSL context throws.
     */
    private static OkHttpClient client = null;
    private static PublicKeyManager pinConfig = null;
    private static AppConfig config = null;

    /**
     * Replaced as a whole by setExtraHeaders rather than merged.
     */
    private static ConcurrentHashMap<String, String> extraHeaders = new ConcurrentHashMap<>();

    /**
     * 不需要记录日志的Header
     */
    private static final String[] IGNORED_HEADER_NAMES = {
            "Accept",
            "identify",
            "x-auth-token",
            "Transfer-Encoding",
            "Vary",
            "Content-Type",
            "Connection",
            "Date",
            "Access-Control-Allow-Origin",
            "Content-Length",
    };
    /**
     * Each entry is matched as a prefix of a log line in logListener, so "Date" drops any line
     * that begins with that word, whether it is a header or not.
     */
    static String[] getIgnoredHeaderNames(){
        return IGNORED_HEADER_NAMES;
    }

    static String getAuthToken() {
        return authToken;
    }

    /**
     * Returns whatever setConfig stored, which is null until setConfig has been called.
     */
    static AppConfig getConfig() {
        return getStoredConfig();
    }

    private static void addExtraHeaders(Request.Builder builder) {
        if (builder == null || extraHeaders == null || extraHeaders.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, String>> entrySet = extraHeaders.entrySet();
        if (entrySet != null) {
            Iterator<Map.Entry<String, String>> each = entrySet.iterator();
            while (each.hasNext()) {
                Map.Entry<String, String> entry = each.next();
                if (entry != null) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        builder.addHeader(key, value);
                    }
                }

            }
        }
    }

    /**
     * Only affects requests built after this call; the shared client itself is not rebuilt.
     */
    public static void clearAuthToken() {
        authToken = null;
    }

    /**
     * Creates a new Retrofit instance on each call against the configured primary base URL;
     * Retrofit rejects a base URL that does not end in a slash.
     */
    public static <T> T createPrimaryService(Class<T> serviceClass) {
        String baseUrl = getStoredConfig().getBaseUrl();
        return buildService(serviceClass, baseUrl);
    }

    /**
     * pinConfig is filled before initClient because the trust manager and the retry interceptor
     * are both built from it; every service built here wraps the same client with a Gson
     * converter.
     */
    private static <T> T buildService(Class<T> serviceClass, String baseUrl) {
        if (pinConfig == null) {
            pinConfig = PublicKeyManager.Companion.getInstance();
        }
        if (client == null) {
            initClient();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Same as createPrimaryService but against the secondary base URL; both share the one
     * OkHttpClient.
     */
    public static <T> T createSecondaryService(Class<T> serviceClass) {
        String baseUrl = getStoredConfig().getSecondaryBaseUrl();
        return buildService(serviceClass, baseUrl);
    }


    /**
     * 签名，生成完整字符串，然后加密
     */
    private static String signParams(List<String> params) {
        StringBuilder builder = new StringBuilder();

        List<String> forSort = new ArrayList<>();

        int length = params.size();

        String name, value;
        for (int i = 0; i < length; i += 2) {
            name = params.get(i);
            value = params.get(i + 1);

            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            forSort.add(name + "=" + value);
        }

        Collections.sort(forSort);

        int forSortLength = forSort.size();
        for (int i = 0; i < forSortLength; i++) {
            builder.append(forSort.get(i));

            if (i < forSortLength - 1) {
                builder.append("&");
            }
        }

        return EncryptUtils.md5("" + builder.toString());
    }

    /**
     * Uses the same lazy init as buildService; the returned client is null if initClient failed.
     */
    public static OkHttpClient getOkHttpClient() {
        if (pinConfig == null) {
            pinConfig = PublicKeyManager.Companion.getInstance();
        }
        if (client == null) {
            initClient();
        }

        return client;
    }

    private static AppConfig getStoredConfig() {
        return config;
    }

    /**
     * Assembles the interceptor chain and the pinning SSL setup. Any exception while building is
     * only logged and leaves client null, so the next caller runs initClient again.
     */
    private static void initClient() {
        //添加公共请求头
        Interceptor headerInterceptor = new Interceptor() {

            // Runs once per request. It copies the request and adds device, session and auth
            // headers. It then appends a sign parameter to GET queries and form POST bodies before
            // passing the rebuilt request on.
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder requestBuilder = chain.request().newBuilder();

                String sessionKey = getConfig().getSessionKey();
                // One random id per request, fed both into the encoded request params and into the
                // requestId header, so the two carry the same value.
                String requestId = DeviceUtils.generateRandomId();
                String requestParams = DeviceUtils.getRequestParams(AppResources.getInstance().getContext(), requestId);
                String identify = getConfig().getIdentify();
                requestBuilder.addHeader("", requestParams)
                        .addHeader("", sessionKey)
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("device_name", DeviceUtils.getEncodedBrandAndModel());
                if (!TextUtils.isEmpty(identify)) {
                    requestBuilder.addHeader("identify", identify);
                }

                if (!TextUtils.isEmpty(getAuthToken())) {
                    requestBuilder.addHeader("x-auth-token", getAuthToken());
                }

                String appId = getConfig().getAppId();
                if (!TextUtils.isEmpty(appId)) {
                    requestBuilder.addHeader("appId", appId);
                }

                requestBuilder.addHeader("requestId", requestId);

                requestBuilder.addHeader("", DeviceUtils.supports64BitAbi());

                String vid = getConfig().getVisitorId();
                if (!TextUtils.isEmpty(vid)) {
                    requestBuilder.addHeader("visitor_id", vid);
                }

                String sessionId = DeviceUtils.getSessionParams();
                // 设备号追加在session id的后面
                String deviceId = getConfig().getDeviceId();
                // Skipped when the id is empty or the literal "unknown"; e.g. session "a=1" with
                // device id 42 becomes "a=1&did=42".
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.equals("unknown", deviceId)) {
                    sessionId += "&did=" + deviceId;
                }

                requestBuilder.addHeader("expand", sessionId);
                requestBuilder.addHeader("", NetworkStatus.getInstance().isDeviceReady() ? "1" : "0");

                SkinDelegateFactory delegate = HelperRegistry.getHelper();
                if (delegate != null) {
                    requestBuilder.addHeader("dark_mode", String.valueOf(delegate.isSkinEnabled() ? 1 : 0));
                }

                //sign
                HttpUrl url = chain.request().url();

                // Shared by both branches below but filled by at most one, since a request has one
                // method; other methods get no sign.
                Map<String, String> params = new HashMap<>();
                // Only the first value of each query name goes into the map, so repeated names
                // sign one value; GET requests with no query are sent unsigned.
                if ("GET".equals(chain.request().method()) && url.querySize() > 0) {
                    Set<String> queryNames = url.queryParameterNames();

                    HttpUrl.Builder urlBuilder = url.newBuilder();
                    for (String queryName : queryNames) {
                        params.put(queryName, url.queryParameter(queryName));
                    }
                    urlBuilder.addQueryParameter("sign", SignGenerator.signQuery(params));

                    // The request URL is replaced only here; in every other case the original URL
                    // is kept.
                    requestBuilder.url(urlBuilder.build());
                }

                if ("POST".equals(chain.request().method())) {
                    RequestBody body = chain.request().body();
                    // Only FormBody is rebuilt; other POST body types pass through unsigned. Names
                    // and values stay URL-encoded in both the copy and the signed map, and a
                    // repeated name keeps its last value in the map.
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) body;
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        for (int i = 0; i < formBody.size(); i++) {
                            formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                            params.put(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                        formBuilder.addEncoded("sign", SignGenerator.signForm(params));
                        requestBuilder.post(formBuilder.build());
                    }
                }

                return chain.proceed(requestBuilder.build());
            }
        };

        // Receives body-level log lines; lines starting with an ignored header name are dropped
        // before AppLogger, and logging errors are caught here rather than thrown into the
        // request.
        HttpLogInterceptor.Logger logListener = new HttpLogInterceptor.Logger() {

            @Override
            public void log(@NonNull String message) {
                // 跳过无需记录的请求头日志
                try {
                    String[] headerNames = getIgnoredHeaderNames();
                    for (String name : headerNames) {
                        if (message.startsWith(name)) {
                            return;
                        }
                    }
                    AppLogger.http(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(logListener);
        logInterceptor.setLevel(HttpLogInterceptor.Level.BODY);

        HttpLoggingInterceptor.Logger loggingLogger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
// At BASIC level the response line starts with "<--" and carries the status and elapsed time, so
// only those lines are kept as timing records.
if (message.startsWith("<--")) {
    try {
        AppLogger.requestTime(message);
    } catch (Exception e) {
        e.printStackTrace();
    }
}
            }
        };
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(loggingLogger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        PinningTrustManager trustManager;
        try {
            trustManager = new PinningTrustManager(pinConfig);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The pinning trust manager replaces the system default for TLS on this client; the
            // same instance is also passed to sslSocketFactory, which OkHttp requires alongside
            // the factory.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.interceptors().clear();
            // Application interceptors run in the order added: DNS handling and extra params
            // first, then headers and signing, then the two loggers see the finished request, and
            // the public key retry runs last, nearest the network.
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .dns(DnsStrategyManager.getInstance().createDns())
                    .addInterceptor(DnsStrategyManager.getInstance().createInterceptor())
                    .addInterceptor(new AddExtraParamInterceptor())
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(interceptor)
                    .addInterceptor(new PublicKeyRetryInterceptor(pinConfig))
                    .readTimeout(30, TimeUnit.SECONDS);
            client = clientBuilder.build();
        } catch (Exception e) {
            AppLogger.common("set PinningTrustManager fail " + e.getMessage());
        }

    }


    /**
     * Read on every request by the header interceptor, so swapping the config changes later
     * headers without rebuilding the client.
     */
    public static void setConfig(AppConfig config) {
        HttpClientManager.config = config;
    }

    /**
     * Null or empty maps are ignored, leaving the previous headers in place; a non-empty map is
     * stored by reference, so later edits by the caller show through.
     */
    public static void setExtraHeaders(ConcurrentHashMap headers) {
        if (headers != null && !headers.isEmpty()) {
            extraHeaders = headers;
        }
    }

    public static void setAuthToken(String token) {
        authToken = token;
    }

}
