/*
 * Builds Retrofit services over one lazily created, shared OkHttpClient. That client attaches a
 * freshly built set of request headers to each request it sends. Each header set comes from
 * buildHeaders, which combines configuration, device data, the stored auth token, the user session
 * and any caller-supplied common headers, with the common headers applied last. The shared
 * client's interceptor chain adds those headers, signs GET query strings and form POST bodies, and
 * logs traffic and response timing through AppLogger. setAuthToken, clearAuthToken and
 * setCommonHeaders change the static state that later header builds read. createBaseClient builds
 * a separate client that adds the same headers but no signature.
 */
package com.solrino.base.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.session.UserSession;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import app.appinit.AppResources;
import app.appinit.NetworkStatus;

import app.crypto.SignGenerator;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import app.tallalio.AddExtraParamInterceptor;
import app.log.AppLogger;

import com.solrino.base.network.dns.DnsStrategyManager;
import com.solrino.base.network.log.HttpLogInterceptor;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final int    MAX_LOG_LENGTH         = 200 * 1024;
    private static final String LOG_TOO_LONG_MESSAGE   = "Log content has exceeded max length. Ignored!";
    /**
     * A logged line starting with any of these strings is dropped by the body logger in
     * initHttpClient. Matching is by prefix and case-sensitive, so header lines such as Date: are
     * filtered out.
     */
    private static final String[] IGNORED_LOG_PREFIXES = new String[]{"Accept", "identify", "x-auth-token", "Transfer-Encoding", "Vary","Content-Type", "Connection", "Date", "Access-Control-Allow-Origin","Content-Length"};
    /**
     * Sent as the x-auth-token header by buildHeaders whenever non-empty. It is set by
     * setAuthToken and reset by clearAuthToken.
     */
    private static String authToken = null;
    /**
     * Created on first use by initHttpClient and then reused; buildService and getHttpClient both
     * check for null before reading it.
     */
    private static OkHttpClient     httpClient   = null;
    /**
     * Built once from the configured factory callback and the shared client, then handed to every
     * Retrofit instance that buildService creates.
     */
    private static CallFactoryWrapper callFactory = null;
    /**
     * Merged into every buildHeaders map after the defaults, so a key here replaces a default
     * header of the same name. setCommonHeaders swaps the whole map.
     */
    private static ConcurrentHashMap<String, String> commonHeaders = new ConcurrentHashMap<>();

    static String[] getIgnoredLogPrefixes() {
        return IGNORED_LOG_PREFIXES;
    }

    static void applyDefaultHeaders(@NonNull Request.Builder requestBuilder) {
        //添加公共请求头
        addDefaultHeaders(requestBuilder);
    }

    /**
     * Copies each common header with a non-empty name and value using addHeader, so an existing
     * header of the same name is kept alongside it. A null builder or an empty map does nothing.
     */
    private static void addCommonHeaders(Request.Builder builder) {
        if (builder == null || commonHeaders == null || commonHeaders.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entries = commonHeaders.entrySet();
        if (entries == null) {
            return;
        }

        String key;
        String value;
        for (Map.Entry<String, String> entry : entries) {
            if (entry == null) {
                continue;
            }

            key = entry.getKey();
            value = entry.getValue();

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addHeader(key, value);
            }
        }
    }

    /**
     * Calls buildHeaders once per request, so values such as requestId differ on every request.
     * Entries with an empty name or value are skipped, and addHeader appends rather than replacing
     * headers already on the request.
     */
    private static void addDefaultHeaders(Request.Builder builder) {
        String key;
        String value;
        Map<String, String> defaultHeaderMap = buildHeaders();
        for (Map.Entry<String, String> entry : defaultHeaderMap.entrySet()) {
            if (entry == null) {
                continue;
            }

            key = entry.getKey();
            value = entry.getValue();

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addHeader(key, value);
            }
        }
    }

    /**
     * Builds a new map on each call. It holds a random requestId, device and configuration fields,
     * the auth token and appId when non-empty, visitor_id when a user session exists, and
     * dark_mode when a skin helper is registered.
     */
    public static Map<String, String> buildHeaders() {
        final Map<String, String> headerMap = new HashMap<>();
        final ConfigEntry configEntry       = getConfig();

        String staticId    = configEntry.getClientId();
        String requestId   = DeviceUtils.generateRandomId();
        String requestParms= DeviceUtils.getRequestParams(AppResources.getInstance().getContext(), requestId);
        String identify    = DeviceUtils.getHidParams();

        headerMap.put("", requestParms);
        headerMap.put("", staticId);
        headerMap.put("Connection", "keep-alive");
        headerMap.put("device_name", DeviceUtils.getEncodedBrandAndModel());
        if (!TextUtils.isEmpty(identify)) {
            headerMap.put("identify", identify);
        }
        if (!TextUtils.isEmpty(authToken)) {
            headerMap.put("x-auth-token", authToken);
        }

        String appId = configEntry.getAppId();
        if (!TextUtils.isEmpty(appId)) {
            headerMap.put("appId", appId);
        }
        headerMap.put("requestId", requestId);
        headerMap.put("", DeviceUtils.supports64BitAbi());
        UserSession userSession = NetConfigHolder.getNetConfig().getUserInfoCallback();
        if (userSession != null) {
            headerMap.put("visitor_id", String.valueOf(userSession.getVisitorId()));
        }

        String expand = DeviceUtils.getSessionParams();
        String did = null;
        if (userSession != null) {
            did = userSession.getToken();
        }

        // The session token is appended to expand unless it is empty or the literal unknown. For
        // example, a token abc turns expand into the session params followed by &did=abc.
        if (!TextUtils.isEmpty(did) && !TextUtils.equals("unknown", did)) {
            expand = expand + "&did=" + did;
        }
        headerMap.put("expand", expand);
        headerMap.put("",NetworkStatus.getInstance().isDeviceReady()?"1":"0");

        SkinDelegateFactory skinDelegateFactory = HelperRegistry.getHelper();
        if (skinDelegateFactory != null) {
            headerMap.put("dark_mode", String.valueOf(skinDelegateFactory.isSkinEnabled()?1:0));
        }
        // putAll runs last, so a common header named Connection, for instance, replaces
        // keep-alive.
        if (commonHeaders != null && !commonHeaders.isEmpty()) {
            headerMap.putAll(commonHeaders);
        }

        return headerMap;
    }

    public static void clearAuthToken() {
        authToken = null;
    }

    /**
     * Uses the configured base URL; createTestApiService and createOnlineApiService differ only in
     * which config URL they read.
     */
    public static <T> T createApiService(Class<T> service) {
        return buildService(service, getConfig().getBaseUrl());
    }

    public static <T> T createTestApiService(Class<T> service) {
        return buildService(service, getConfig().getAiBusinessUrl());
    }

    /**
     * 构建网络服务
     *
     * @param service 网络
     * @param baseUrl 基准地址
     * @return 网络接口
     */
    private static <T> T buildService(Class<T> service, String baseUrl) {
        // A new Retrofit is built on each call, but the client and the call factory are created
        // once and shared by every service.
        if (null == httpClient) {
            initHttpClient();
        }
        if (null == callFactory) {
            callFactory = new CallFactoryWrapper(getConfig().getFactoryCallback(), httpClient);
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(callFactory)
                .build()
                .create(service);
    }

    public static <T> T createOnlineApiService(Class<T> service) {
        return buildService(service, getConfig().getBusinessUrl());
    }

    /**
     * 根据请求参数生成签名
     */

    public static String computeSign(List<String> paramList) {
        // paramList holds names and values in alternating order, so its size must be even or get(i
        // + 1) throws. Each value is URL-decoded, or kept as is if decoding throws. Each pair
        // becomes name=value, the pairs are sorted as whole strings and joined with &, and the
        // result goes to EncryptUtils.md5. Example: [b, 2, a, 1%20x] gives b=2 and a=1 x, which
        // sort to a=1 x&b=2.
        StringBuilder builder = new StringBuilder();
        ArrayList list = new ArrayList();
        int size = paramList.size();

        String value;
        int i;
        for(i = 0; i < size; i += 2) {
            value = paramList.get(i);
            String value2 = paramList.get(i + 1);

            try {
                value2 = URLDecoder.decode(value2, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            list.add(value + "=" + value2);
        }

        Collections.sort(list);
        size = list.size();

        for(i = 0; i < size; ++i) {
            value = (String)list.get(i);
            builder.append(value);
            if(i < size - 1) {
                builder.append("&");
            }
        }

        return EncryptUtils.md5("" + builder.toString());
    }

    /**
     * Creates a new, uncached client on each call, with 30 second timeouts, no retry on connection
     * failure and one interceptor that adds the buildHeaders headers. It adds no signature,
     * logging or custom DNS.
     */
    public static OkHttpClient createBaseClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().clear();

        builder.writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder original = chain.request().newBuilder();
                        Map<String, String> headerMap = buildHeaders();
                        for (Map.Entry<String, String> entry: headerMap.entrySet()) {
                            if (entry == null) {
                                continue;
                            }

                            String key = entry.getKey();
                            String value = entry.getValue();

                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                original.addHeader(key, value);
                            }
                        }
                        return chain.proceed(original.build());
                    }
                });
        return builder.build();
    }

    public static OkHttpClient getHttpClient() {
        if (null == httpClient) {
            initHttpClient();
        }
        return httpClient;
    }

    /**
     * 获取网络配置
     *
     * @return 配置
     */
    private static ConfigEntry getConfig() {
        return NetConfigHolder.getNetConfig();
    }


    /**
     * Interceptors run in the order added. The DNS and extra-param interceptors see the request
     * first, then headers and signatures are added, and both loggers see the signed request.
     */
    private static void initHttpClient() {
        Interceptor logHeadInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder original = chain.request().newBuilder();
                ApiClient.applyDefaultHeaders(original);
                original.addHeader("Accept", "*/*");
                // The URL and method are read from the incoming request, not from the builder
                // being changed.
                HttpUrl httpUrl = chain.request().url();
                Map<String, String> stringMap = new HashMap();
                // For a GET with a query, each parameter name maps to its first value, the map is
                // signed, and sign is appended as an extra query parameter. A GET without a query
                // is not signed.
                if("GET".equals(chain.request().method()) && httpUrl.querySize() > 0)
                {
                    Set<String> paramsName = httpUrl.queryParameterNames();
                    HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();

                    for (String param :
                            paramsName) {
                        stringMap.put(param, httpUrl.queryParameter(param));
                    }

                    httpUrlBuilder.addQueryParameter("sign", SignGenerator.signQuery(stringMap));
                    original.url(httpUrlBuilder.build());
                }

                // 获取请求body，如果是表单提交则加入签名参数。
                if("POST".equals(chain.request().method()))
                {
                    // Only FormBody posts are signed. The form is rebuilt from its encoded names
                    // and values, those encoded strings go into the map, and sign is added as the
                    // last field. A repeated name keeps only its last value in the map. Other POST
                    // bodies pass through unchanged.
                    RequestBody formBody = chain.request().body();
                    if (formBody instanceof FormBody) {
                        FormBody oldFormBody = (FormBody) formBody;
                        FormBody.Builder builder =new FormBody.Builder();
                        for (int i = 0; i < oldFormBody.size(); i ++) {
                            builder.addEncoded(oldFormBody.encodedName(i),oldFormBody.encodedValue(i));
                            stringMap.put(oldFormBody.encodedName(i),oldFormBody.encodedValue(i));
                        }

                        builder.addEncoded("sign", SignGenerator.signForm(stringMap));

                        original.post(builder.build());
                    }
                }

                return chain.proceed(original.build());
            }
        };

        // Drops lines that start with an ignored prefix and sends the rest to AppLogger.http. Any
        // exception while logging is printed instead of failing the request.
        HttpLogInterceptor.Logger logger = new HttpLogInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                try {
                    for (String logPrefix : getIgnoredLogPrefixes()) {
                        if (message.startsWith(logPrefix)) {
                            return;
                        }
                    }
                    AppLogger.http(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // At BASIC level, lines starting with <-- are the response summary lines carrying status
        // and elapsed time, and only those reach AppLogger.requestTime.
        HttpLoggingInterceptor.Logger responTimeLogger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (message.startsWith("<--")) {
                    try {
                        AppLogger.requestTime(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        HttpLogInterceptor loggingInterceptor = new HttpLogInterceptor(logger);
        loggingInterceptor.setLevel(HttpLogInterceptor.Level.BODY);

        HttpLoggingInterceptor cLoggingInterceptor = new HttpLoggingInterceptor(responTimeLogger);
        cLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().clear();

        builder.writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .dns(DnsStrategyManager.getInstance().createDns())
                .addInterceptor(DnsStrategyManager.getInstance().createInterceptor())
                .addInterceptor(new AddExtraParamInterceptor())
                .addInterceptor(logHeadInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(cLoggingInterceptor)
                .readTimeout(30L, TimeUnit.SECONDS);
        // The explicit hostname verifier is set only when the config flag is on; otherwise the
        // builder keeps its default.
        if (getConfig().isHttpHeaderCanAddHost()) {
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
        httpClient = builder.build();
    }

    /**
     * 设置公共http请求头
     */
    public static void setCommonHeaders(ConcurrentHashMap headers) {
        // A null or empty map is ignored, so common headers cannot be cleared here. The given map
        // is kept by reference, so later changes to it show up in new requests.
        if (headers != null && !headers.isEmpty()) {
            commonHeaders = headers;
        }
    }

    /**
     * token 更新
     */

    public static void setAuthToken(String token) {
        // A null or empty token makes buildHeaders omit x-auth-token, which has the same effect as
        // clearAuthToken.
        authToken = token;
    }
}
