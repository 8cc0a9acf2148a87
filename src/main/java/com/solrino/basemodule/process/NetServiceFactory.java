/*
 * Builds Retrofit service proxies that share one OkHttp client and one call factory, both created
 * on first use and kept in static fields. initAppConfig must run before createService, because
 * createService reads the base URL from appConfig and the interceptors read appConfig on every
 * request. Each request passes through AddExtraParamInterceptor, then an interceptor that adds
 * device, identity and token headers and signs GET queries and form POST bodies, then two logging
 * interceptors. The token is read on each request, so updateToken takes effect on the next call
 * without rebuilding the client.
 */
package com.solrino.basemodule.process;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.collect.certpin.AppConfig;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;


import app.tallalio.AddExtraParamInterceptor;
import app.crypto.SignGenerator;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import app.log.AppLogger;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetServiceFactory {
    private static final int VERSION = 1;
    /**
     * Set by the first initAppConfig call only; later calls leave it as it is. createService and
     * the interceptors use it directly, so it has to be set before either runs.
     */
    private static AppConfig appConfig;
    /**
     * Written only by updateToken and read on each request for the x-auth-token header; while it
     * is null or empty that header is not sent.
     */
    private static String token;
    /**
     * Built on the first createService call that gets past the base URL check, then reused by
     * every later service; whether the custom hostname verifier is installed is decided at that
     * point.
     */
    private static OkHttpClient httpClient;
    /**
     * Created once around httpClient and appConfig, and shared by every Retrofit instance that
     * createService builds.
     */
    private static OkHttpCallFactory callFactory;

    static AppConfig getAppConfig() {
        return appConfig;
    }

    static String getAuthToken() {
        return token;
    }

    /**
     * Returns null, without building any client, when the configured base URL is empty, so callers
     * must handle a null service. Each call builds a new Retrofit instance but reuses the cached
     * call factory, so services made at different times share connections and interceptors.
     */
    public static <T> T createService(Class<T> serviceClass) {
        String baseUrl = appConfig.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        if (httpClient == null) {
            initHttpClient();
        }

        if (callFactory == null) {
            callFactory = new OkHttpCallFactory(httpClient, appConfig);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(callFactory);

        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    private static String buildSignature(List<String> paramList) {
        StringBuilder sb = new StringBuilder();

        StringBuilder extParamsStr = new StringBuilder();
        List<String> extList = new ArrayList<>();
        for (int i = 0, len = paramList.size(); i < len; i += 2) {
            String key = paramList.get(i);
            String value = paramList.get(i + 1);

            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            extList.add(key + "=" + value);
        }

        Collections.sort(extList);
        for (int i = 0, len = extList.size(); i < len; i++) {
            extParamsStr.append(extList.get(i));
            if (i < len - 1) {
                extParamsStr.append("&");
            }
        }

        sb.append("").append(extParamsStr.toString());
        return EncryptUtils.md5(sb.toString());
    }

    public static String getToken() {
        return token;
    }

    /**
     * Adds a header as ApiClient.addDefaultHeaders does: one without a name or value is left out (OkHttp refuses an
     * empty name, and its dispatcher thread then ends the process).
     */
    private static void addNamedHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            builder.addHeader(name, value);
        }
    }

    @SuppressLint("AllowAllHostnameVerifier")
    private static void initHttpClient() {
        // Rewrites each request before the logging interceptors see it: headers first, then the
        // signed URL or form body. The builder is copied from the incoming request, so headers set
        // by the service or by AddExtraParamInterceptor are kept.
        Interceptor userInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder builder = chain.request().newBuilder();
                // Generated once per request and also sent on its own as the requestId header.
                String requestId = DeviceUtils.generateRandomId();
                addNamedHeader(builder, "", appConfig.getClientInfo() + "" + requestId + "&isOrientation=" + (DeviceUtils.isLandscape() ? "1" : "0"));
                addNamedHeader(builder, "", appConfig.getExtraHeader());
                builder.addHeader("Connection", "keep-alive");
                builder.addHeader("Accept", "*/*");
                builder.addHeader("device_name", DeviceUtils.getEncodedBrandAndModel());
                // The identify, x-auth-token, visitor_id and appId headers are each added only
                // when their value is non-empty.
                if (!TextUtils.isEmpty(appConfig.getIdentify())) {
                    builder.addHeader("identify", appConfig.getIdentify());
                }

                if (!TextUtils.isEmpty(getAuthToken())) {
                    builder.addHeader("x-auth-token", getAuthToken());
                }

                if (!TextUtils.isEmpty(appConfig.getVisitorId())) {
                    builder.addHeader("visitor_id", appConfig.getVisitorId());
                }

                if (!TextUtils.isEmpty(appConfig.getAppId())) {
                    builder.addHeader("appId", appConfig.getAppId());
                }

                builder.addHeader("requestId", requestId);

                String sessionParams = DeviceUtils.getSessionParams();
                String did = appConfig.getDeviceId();
                // The did pair is appended only for a real id: an empty id or the literal
                // "unknown" leaves sessionParams as getSessionParams returned it. Example: did
                // "abc" turns "x=1" into "x=1&did=abc".
                if (!TextUtils.isEmpty(did) && !TextUtils.equals("unknown", did)) {
                    sessionParams += "&did=" + did;
                }
                builder.addHeader("expand", sessionParams);
                // DarkModeSkinDelegate.isSkinEnabled() is DarkModeManager.getInstance().isDarkAppColorMode()
                SkinDelegateFactory skinDelegate = HelperRegistry.getHelper();
                // Sends "1" only when a skin delegate is registered and reports the skin enabled;
                // when no delegate is registered it sends "0".
                builder.addHeader("dark_mode", String.valueOf(skinDelegate != null && skinDelegate.isSkinEnabled() ? 1 : 0));
                // The Host override is added only when custom host mode is on, the build is not a
                // debug build and a host is configured; the hostname verifier installed below
                // accepts certificates for that same host.
                if (appConfig.useCustomHost()) {
                    if (!AppConfig.isDebug() && !TextUtils.isEmpty(appConfig.getHost()))
                    builder.addHeader("Host", appConfig.getHost());
                }

                HttpUrl httpUrl = chain.request().url();
                Map<String, String> signMap = new HashMap<>();
                // A GET gains a sign query parameter computed from its existing query values, and
                // a GET with no query goes out unsigned. queryParameter returns the first value of
                // a repeated name, so only that value enters signMap. Example: ?a=1&b=2 is sent as
                // ?a=1&b=2&sign=, followed by signQuery of {a=1, b=2}.
                if ("GET".equals(chain.request().method())) {
                    if (httpUrl.querySize() > 0) {
                        Set<String> names = httpUrl.queryParameterNames();
                        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
                        for (String name : names) {
                            signMap.put(name, httpUrl.queryParameter(name));
                        }
                        httpUrlBuilder.addQueryParameter("sign", SignGenerator.signQuery(signMap));
                        builder.url(httpUrlBuilder.build());
                    }
                }

                // Only FormBody POSTs are signed; other body types and other methods pass through
                // unchanged. The form is rebuilt because FormBody is immutable: the copy keeps
                // every original pair in order and appends sign last. signMap holds the
                // still-encoded names and values, and a repeated name keeps only its last value
                // there.
                if ("POST".equals(chain.request().method())) {
                    RequestBody requestBody = chain.request().body();
                    if (requestBody instanceof FormBody) {
                        FormBody body = (FormBody) requestBody;

                        FormBody.Builder newFormBody = new FormBody.Builder();
                        for (int i = 0; i < body.size(); i++) {
                            newFormBody.addEncoded(body.encodedName(i), body.encodedValue(i));
                            signMap.put(body.encodedName(i), body.encodedValue(i));
                        }
                        String sign = SignGenerator.signForm(signMap);

                        newFormBody.addEncoded("sign", sign);
                        builder.post(newFormBody.build());
                    }
                }

                return chain.proceed(builder.build());
            }
        };

        // Passes every BODY-level line to AppLogger.http; catching the exception here keeps a
        // logging failure from aborting the network call.
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    AppLogger.http(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // At BASIC level, lines starting with "<--" are the response summary lines, which carry
        // status and elapsed time; only those reach AppLogger.requestTime.
        HttpLoggingInterceptor.Logger requestLogger = new HttpLoggingInterceptor.Logger() {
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

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中不输出鉴权令牌
        logging.redactHeader("x-auth-token");

        HttpLoggingInterceptor requestLoggingInterceptor = new HttpLoggingInterceptor(requestLogger);
        requestLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient
                .Builder();
        builder.interceptors().clear();
        // Interceptor order matters. AddExtraParamInterceptor runs first, so userInterceptor signs
        // the request with whatever it added. Both logging interceptors run after signing, so they
        // record the final headers, URL and body. Connect, read and write timeouts are all 30
        // seconds.
        builder
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AddExtraParamInterceptor())
                .addInterceptor(userInterceptor)
                .addInterceptor(logging)
                .addInterceptor(requestLoggingInterceptor)
                .readTimeout(30, TimeUnit.SECONDS);
        // Installed only in custom host mode. The default verifier is tried first against the
        // connected hostname; if that fails, the session is checked against the configured host
        // instead, so a connection made under another name is accepted when its certificate
        // matches that host.
        if (appConfig.useCustomHost()) {
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    if (defaultVerifier.verify(hostname, session)) {
                        return true;
                    }
                    String customHost = appConfig.getHost();
                    return !TextUtils.isEmpty(customHost) && defaultVerifier.verify(customHost, session);
                }
            });
        }
        httpClient = builder.build();
    }

    /**
     * Only the first call creates appConfig; later calls are ignored even when their arguments
     * differ, and an already built client is never rebuilt.
     */
    public static void initAppConfig(String hostname, String mode, String baseDir,
                                     String pinInfo,
                                     String packageName,
                                     String appName,
                                     String visitorId,
                                     String identifier,
                                     String channel
    ) {
        if (appConfig == null) {
            appConfig = new AppConfig(
                    baseDir,
                    "",
                    hostname,
                    mode,
                    false,
                    appName,
                    visitorId,
                    pinInfo,
                    identifier,
                    packageName,
                    channel
            );
        }
    }

    public static void updateToken(String newToken){
        // Logs only whether the new token is empty, never its value; a null or empty token stops
        // the x-auth-token header from being sent.
        AppLogger.common("ProcessNetServiceCreateFactory","updateToken token empty = " + TextUtils.isEmpty(newToken));
        token = newToken;
    }
}
