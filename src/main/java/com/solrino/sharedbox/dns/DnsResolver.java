/*
 * Keeps a singleton table from host name to candidate IPs and uses it to rewrite player URLs and
 * to serve WebView GET requests by connecting straight to an IP while sending the original Host
 * header. init reads the server's DNS flag from preferences, registers the known hosts, asks the
 * HttpDNS service to pre-resolve them and seeds fixed addresses. onUnknownHost, called from
 * DnsInterceptor, switches the feature on and starts a background poll that fills the table from
 * HttpDNS and then notifies the listener. addResolvedIp replaces the table whole, and readers take
 * one snapshot of it. The lookup and rewrite methods all gate on isEnabled, which needs both the
 * stored server flag and a prior unknown-host event.
 */
package com.solrino.sharedbox.dns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.SslUtils;
import com.solrino.base.network.SystemDnsResolver;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.response.ResponseCommonConfiguration;
import com.solrino.sharedbox.R;

import account.ServiceHub;
import app.log.AppLogger;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class DnsResolver {
    public static final String TAG = "e";
    /**
     * Each of these host names is registered in initHostConfigs, and some also get fixed IPs in
     * preloadStaticIps.
     */
    private static final String ROOT_DOMAIN = "site-one.example";
    private static final String H5_LOG_HOST = "svc-a.site-one.example";
    private static final String LIVE_HOST = "svc-b.site-one.example";
    private static final String SECONDARY_V_HOST = "svc-a.site-two.example";
    private static final String SECONDARY_N_HOST = "svc-b.site-two.example";
    private static final String PERSONA_HOST = "svc-c.site-one.example";

    private static final String DOWNLOAD_HOST = "svc-d.site-one.example";
    private static final String IMG_HOST = "svc-e.site-one.example";
    private static final String SECONDARY_DOWNLOAD_HOST = "svc-c.site-two.example";
    private static final String LIVE_STREAM_HOST = "svc-f.site-one.example";
    public static final String PULL_LIVE_HOST = "svc-g.site-one.example";
    private static final String PRODUCT_API_HOST = "svc-h.site-one.example";
    private static final String WB_HOST = "svc-i.site-one.example";
    public static final String RES_HOST = "svc-j.site-one.example";
    private static final String DRAMA_HOST = "svc-k.site-one.example";

    /** The IM server's host from the system property solrino.im.host; without it, this machine. */
    public static final String CONFIGURED_IM_HOST = System.getProperty("solrino.im.host", "127.0.0.1");

    // IM 域名（可动态配置，默认值）
    public String imHost = CONFIGURED_IM_HOST;
    //小说
    private static final String NOVEL_HOST = "svc-l.site-one.example";


    /**
     * Preference key for the server's DNS flag. Both apply*Configuration methods write it, but it
     * is read only in init, so a new server value takes effect on the next init.
     */
    private static final String SERVER_ENABLE_DNS_KEY = "server_enable_dns";

    public interface DnsChangeListener {
        void onDnsChanged();
    }

    /**
     * Per-host config created in initHostConfigs. addResolvedIp does nothing until this map
     * exists, and its keys are the hosts that the HttpDNS poll walks.
     */
    private Map<String, HostConfig> hostConfigs;
    /**
     * Maps each host to its candidate IPs in insertion order. addResolvedIp replaces the whole map
     * instead of editing it, so a reader copies the reference once and iterates that snapshot.
     */
    private volatile Map<String, List<DnsRecord>> resolvedIps;
    /**
     * True while a poll runs; startPolling queues nothing new while it is set.
     */
    private boolean resolving;

    /**
     * Set only by onUnknownHost. Until then isEnabled stays false, even when the server flag is
     * on.
     */
    private boolean dnsOpened = false;

    /**
     * Keeps at most one failure dialog up at a time; the dialog's dismiss listener clears it.
     */
    private boolean dialogShown = false;

    /**
     * Server flag loaded from preferences in init, defaulting to true when nothing is stored.
     */
    private boolean enabled;

    private DnsChangeListener listener;
    public static final String HOST_HEADER = "Host";

    /**
     * Set by init. The configuration methods, getHttpDnsService and getAcceptLanguage return early
     * while it is null.
     */
    private Context context;

    private String accountId = "YOUR_HTTPDNS_ACCOUNT_ID";

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Must run before init to affect the tables, since initHostConfigs and preloadStaticIps read
     * imHost only during init.
     */
    public void setImHost(String imHost) {
        this.imHost = imHost;
    }

    /**
     * The listener is called after each HttpDNS poll, and only while the player switch is on.
     */
    public void setListener(DnsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The JVM creates INSTANCE when getInstance first loads this holder class, giving a lazily
     * built singleton without locking.
     */
    private static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static DnsResolver INSTANCE = new DnsResolver();

        static DnsResolver get() {
            return INSTANCE;
        }
    }

    /**
     * Shows the parse-failure dialog on the referenced activity. It does nothing when the server
     * flag is off, when the activity is gone or destroyed, or when a dialog is already up.
     */
    public void showDnsFailDialog(SoftReference<Activity> activitySoftReference) {

        if (!enabled) {
            return;
        }
        if (activitySoftReference == null || activitySoftReference.get() == null || activitySoftReference.get().isDestroyed()) {
            return;
        }

        if(dialogShown){
            return;
        }

        // Set before the dialog is shown, so a repeated call returns early until the dialog is
        // dismissed.
        dialogShown=true;
        CommonUseDialog mDialog = CommonUseDialog.showCommonDialog(
                activitySoftReference.get(),
                0,
                R.string.dialog_content_dns_parser_fail,
                R.string.common_confirm,
                0);
        mDialog.justShowConfirmBtn()
                .hideTitleView()
                .show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShown=false;
            }
        });
    }

    /**
     * True while the DNS failure dialog is up; other exception tips wait for it.
     */
    public boolean isHintDialogShowing() {
        return dialogShown;
    }

    /**
     * Resolves names with SystemDnsResolver and runs DnsInterceptor, so its own unknown-host
     * failures feed back into onUnknownHost on the singleton.
     */
    public OkHttpClient client;

    public final X509TrustManager trustManager = platformTrustManager();

    /**
     * A null KeyStore makes the factory use the platform's default trust store, and the first
     * X509TrustManager it returns is taken. If none exists, an IllegalStateException is thrown
     * while the instance is being built.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * TLS context whose only trust manager is the one given; the null key-manager and random
     * arguments leave those to the provider defaults.
     */
    private static SSLSocketFactory createSslSocketFactory(X509TrustManager tm) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{tm}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the shared client with 15 s connect and read timeouts and retry on connection
     * failure.
     */
    public DnsResolver() {
        client = new OkHttpClient.Builder()
                .dns(new SystemDnsResolver())
                .retryOnConnectionFailure(true)
                .addInterceptor(new DnsInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory(trustManager), trustManager)
                .build();
    }

    public static DnsResolver getInstance() {
        return InstanceHolder.get();
    }

    public byte[] ipToBytes(String ip) {
        if (ip == null || ip.isEmpty()) {
            return null;
        }

        if (!isEnabled()) {
            return null;
        }

        String[] split = ip.split("\\.");
        if (split == null || split.length < 4) {
            return null;
        }
        byte[] array = new byte[4];
        try {
            for (int i = 0; i < split.length; i++) {
                array[i] = (byte) Integer.parseInt(split[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
        return array;
    }

    /**
     * Stores the server's DNS flag when it is present; a null flag keeps the stored value. Without
     * init there is no context and the value is dropped.
     */
    public void applyDataConfiguration(DataConfiguration configuration) {
        if (context == null) {
            return;
        }
        
        Boolean enableDNS = configuration.isEnableDNS();
        if (enableDNS != null) {
            boolean isEnableDNS = enableDNS;
            AppLogger.common(TAG, "server isEnableDNS = " + isEnableDNS);
            SpUtils.put(context, SERVER_ENABLE_DNS_KEY, enableDNS);
        }
    }

    /**
     * Does the same for the common-configuration response. A null response, data or flag leaves
     * the stored value as it is.
     */
    public void applyCommonConfiguration(ResponseCommonConfiguration configuration) {
        if (context == null || configuration == null || configuration.getData() == null) {
            return;
        }

        DataCommonConfiguration data = configuration.getData();

        if (data.isEnableDNS() != null) {
            Boolean enableDNS = data.isEnableDNS();
            boolean isEnableDNS = enableDNS;
            AppLogger.common(TAG, "server isEnableDNS = " + isEnableDNS);
            SpUtils.put(context, SERVER_ENABLE_DNS_KEY, enableDNS);
        }
    }

    /**
     * Registers every known host. put overwrites, so a second call resets the entries rather than
     * duplicating them. A host missing here still gets HostConfig(true) when addResolvedIp sees
     * it.
     */
    private void initHostConfigs() {
        if (hostConfigs == null) {
            hostConfigs = new HashMap<>(32);
        }
        hostConfigs.put(ROOT_DOMAIN, new HostConfig(false));
        hostConfigs.put(H5_LOG_HOST, new HostConfig(false));
        hostConfigs.put(LIVE_HOST, new HostConfig(false));
        hostConfigs.put(SECONDARY_V_HOST, new HostConfig(false));
        hostConfigs.put(SECONDARY_N_HOST, new HostConfig(false));
        hostConfigs.put(PERSONA_HOST, new HostConfig(false));

        hostConfigs.put(DOWNLOAD_HOST, new HostConfig(true));
        hostConfigs.put(IMG_HOST, new HostConfig(true));
        hostConfigs.put(SECONDARY_DOWNLOAD_HOST, new HostConfig(true));
        hostConfigs.put(LIVE_STREAM_HOST, new HostConfig(true));
        hostConfigs.put(PULL_LIVE_HOST, new HostConfig(true));
        hostConfigs.put(WB_HOST, new HostConfig(true));
        hostConfigs.put(RES_HOST, new HostConfig(true));
        hostConfigs.put(imHost, new HostConfig(false));
        hostConfigs.put(NOVEL_HOST, new HostConfig(false));
        hostConfigs.put(PRODUCT_API_HOST, new HostConfig(false));
        hostConfigs.put(DRAMA_HOST, new HostConfig(true));
    }

    /**
     * Asks HttpDNS to resolve every registered host ahead of use and to return IPs even when they
     * have expired. hostConfigs must already be filled, since its keys are the list sent.
     */
    private void setupHttpDnsPreResolve() {
        HttpDnsService httpDnsService = HttpDns.getService(context, getAccountId5());
        if (httpDnsService == null) {
            return;
        }

        httpDnsService.setExpiredIPEnabled(true);
        httpDnsService.setPreResolveHosts(new ArrayList<>(hostConfigs.keySet()));
    }

    /**
     * Seeds fixed addresses as local records (isFromLocal true) through addResolvedIp, so they are
     * subject to its guards; one IP may serve several hosts.
     */
    private void preloadStaticIps() {
        if (resolvedIps == null) {
            resolvedIps = new HashMap<>(32);
        }

        addResolvedIp(ROOT_DOMAIN, "203.0.113.1", true);
        addResolvedIp(ROOT_DOMAIN, "203.0.113.2", true);

        addResolvedIp(H5_LOG_HOST, "203.0.113.3", true);
        addResolvedIp(LIVE_HOST, "203.0.113.4", true);
        addResolvedIp(SECONDARY_V_HOST, "203.0.113.5", true);
        addResolvedIp(SECONDARY_N_HOST, "203.0.113.5", true);
        addResolvedIp(PERSONA_HOST, "203.0.113.1", true);
        addResolvedIp(imHost, "203.0.113.6", true);
        addResolvedIp(imHost, "203.0.113.7", true);
        addResolvedIp(NOVEL_HOST, "203.0.113.1", true);
        addResolvedIp(NOVEL_HOST, "203.0.113.2", true);
        addResolvedIp(PRODUCT_API_HOST, "203.0.113.1", true);
    }

    private boolean isResolving() {
        return resolving;
    }

    /**
     * Runs on a pool thread from startPolling. For each registered host it retries the lookup
     * until IPs come back and adds each one as a non-local record. With the default imHost there
     * are 17 hosts, so a pass in which no host ever answers takes about 51 s.
     */
    private void pollHttpDnsResult() {
        if (!isEnabled()) {
            return;
        }
        resolving = true;
        HttpDnsService httpDnsService = getHttpDnsService();
        if (httpDnsService == null) {
            AppLogger.common(TAG, "pollHttpDnsResult httpDnsService is null");
            return;
        }
        Set<String> hosts = hostConfigs.keySet();
        for (String host : hosts) {
            if (TextUtils.isEmpty(host)) {
                continue;
            }
            //最多尝试3秒,每次循环100ms
            for (int i = 0; i < 30; i++) {
                // A null or empty answer means no IP yet, so the loop sleeps and asks again.
                String[] ips = httpDnsService.getIpsByHostAsync(host);
                if (ips != null && ips.length > 0) {
                    for (String ip : ips) {
                        addResolvedIp(host, ip, false);
                    }
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        resolving = false;
    }

    /**
     * Matches header names by case-sensitive substring, so "Cookie" matches but "cookie" does not.
     */
    private boolean hasCookieHeader(Map<String, String> requestHeaders) {
        for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
            if (entry.getKey().contains("Cookie")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches url by connecting to ipAddress directly while sending the original host name in the
     * Host header. Redirects to the same host are followed here with the same IP. Returns null for
     * a null IP, a redirect without Location, a redirect on a request carrying cookies, a redirect
     * to another host or to a URL already visited, a timeout or any other failure, so the caller
     * can leave the request to WebView.
     */
    private URLConnection openRedirectingConnection(String url, Map<String, String> headers, String ipAddress) {
        return openRedirectingConnection(url, headers, ipAddress, new HashSet<String>());
    }

    /**
     * visited holds every URL tried in this chain. A URL seen again returns null, which ends a
     * loop such as A to B and back to A.
     */
    private URLConnection openRedirectingConnection(String url, Map<String, String> headers, String ipAddress, Set<String> visited) {
        if (ipAddress == null || !visited.add(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            URL originUrl = new URL(url);
            // Connects to the IP while keeping the scheme, path and query of the original URL.
            String ipUrl = replaceHost(url, ipAddress);
            connection = (HttpURLConnection) new URL(ipUrl).openConnection();
            if (headers != null) {
                //设置用户传进来的Header,比如说User-Agent,Cookie
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    connection.setRequestProperty(key, val);
                }
            }
            // Set after the caller's headers, so it overrides any Host they sent. The server and
            // the hostname verifier below both read it.
            connection.setRequestProperty(HOST_HEADER, originUrl.getHost());
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Accept-Language", getAcceptLanguage());

            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Redirects are handled by hand below, so each hop keeps the same IP and Host header.
            connection.setInstanceFollowRedirects(false);

            if (connection instanceof HttpsURLConnection) {
                final HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;

                // 按原始域名(Host 头)校验证书
                httpsURLConnection.setSSLSocketFactory(new PinnedSslSocketFactory((HttpsURLConnection) connection));
                // The URL host is now an IP, so the certificate is checked against the name in the
                // Host header, falling back to the URL host only when that header is missing.
                httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        String host = httpsURLConnection.getRequestProperty(HOST_HEADER);
                        if (host == null) {
                            host = httpsURLConnection.getURL().getHost();
                        }
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    }
                });
            }

            // Sends the request; a redirect shows up here as a 3xx code.
            int responseCode = connection.getResponseCode();
            if (isRedirectCode(responseCode)) {
                if (hasCookieHeader(headers)) {
                    //带 Cookie 的请求不处理重定向
                    connection.disconnect();
                    return null;
                }
                String location = connection.getHeaderField("Location");
                if (location == null) {
                    location = connection.getHeaderField("location");
                }
                connection.disconnect();
                if (location != null) {
                    if (!(location.startsWith("http://") || location.startsWith("https://"))) {
                        // 相对路径，补全为绝对路径
                        //1.得到协议类型：http or https
                        URL schemeUrl = new URL(url);
                        String scheme = schemeUrl.getProtocol();
                        location = scheme + "://" + schemeUrl.getHost() + location;
                    }
                    // Only hops to the same host reuse ipAddress.
                    if (!originUrl.getHost().equalsIgnoreCase(new URL(location).getHost())) {
                        return null;
                    }
                    // The recursion shares visited, so each hop adds its URL.
                    return openRedirectingConnection(location, headers, ipAddress, visited);
                }
                return null;
            }
            // The caller now owns this open connection.
            return connection;
        } catch (MalformedURLException e) {

        } catch (SocketTimeoutException e) {
            // A timeout is reported against the original host under the WEBVIEW scene. Other
            // failures fall through to null without a report.
            String host = null;
            try {
                URL schemeUrl = new URL(url);
                host = schemeUrl.getHost();
            } catch (MalformedURLException e2) {
                e2.printStackTrace();
            }
            // webview 网络读取超时
            reportIpError(host, DnsScene.WEBVIEW);
        } catch (Exception e) {
        }
        // Reached only on failure, so the connection is released before returning null.
        if (connection != null) {
            connection.disconnect();
        }
        return null;
    }

    /**
     * Returns the text before the first ';': "text/html; charset=utf-8" gives "text/html".
     */
    private String getMimeType(String contentType) {
        if (contentType == null) {
            return null;
        }
        String[] array = contentType.split(";");
        return array[0];
    }

    /**
     * Returns the value after '=' in the second ';' part: "text/html; charset=utf-8" gives
     * "utf-8". A missing parameter or a part without '=' gives null.
     */
    private String getCharsetFromContentType(String contentType) {
        if (contentType == null) {
            return null;
        }
        String[] array = contentType.split(";");
        if (array == null || array.length <= 1) {
            return null;
        }
        String charset = array[1];
        if (!charset.contains("=")) {
            return null;
        }
        return charset.substring(charset.indexOf("=") + 1);
    }

    /**
     * Every 3xx code counts, including 304.
     */
    private boolean isRedirectCode(int responseCode) {
        return responseCode >= 300 && responseCode < 400;
    }

    /**
     * Called when a lookup fails. It checks the stored flag rather than isEnabled, because this
     * call is what sets dnsOpened. It then reports a dns_parser_open_switch event with the user
     * id, scene and failing host, and starts a poll.
     */
    public void onUnknownHost(DnsScene scene, String host) {
        if (!enabled) {
            return;
        }

        dnsOpened=true;

        HashMap<String, String> params = new HashMap<>(8);
        params.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        params.put("business_type", scene.name());
        params.put("unknown_host_address", host);
        Analytics.getInstance().createEventBuilder("dns", "dns_parser_open_switch")
                .setParams(params)
                .setPageName("dns")
                .setSourcePageName("dns")
                .report();
        startPolling();
    }

    /**
     * 对播放地址进行dns缓存优化
     */
    public String replaceHostWithIp(String url) {
        //开关没开,直接返回
        if (!isEnabled() || !DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_player_switch")) {
            return url;
        }
        try {
            // Uses the first table record that converts to an address. A host with no record or an
            // unparsable URL returns url unchanged.
            InetAddress inetAddress = getResolvedAddress(new URL(url).getHost());
            if (inetAddress != null) {
                return replaceHost(url, inetAddress.getHostAddress());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * WebView hook. It returns null, so WebView loads normally, when DNS or the web-view switch is
     * off or the host has no usable record. Otherwise it loads through that IP.
     */
    public WebResourceResponse shouldInterceptRequest(final WebResourceRequest request) {
        if (!isEnabled()) {
            return null;
        }
        if (!DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_web_view_switch")) {
            return null;
        }
        InetAddress inetAddress = getResolvedAddress(request.getUrl().getHost());
        if (inetAddress == null) {
            return null;
        }
        return interceptWebResource(request, inetAddress.getHostAddress());
    }

    public String replaceHost(String url, String ipStr) {
        if (StringUtils.isBlank(ipStr)) {
            return url;
        }

        if (!isEnabled()) {
            return url;
        }

        try {
            URL raw = new URL(url);
            String host = raw.getHost();
            url = url.replaceFirst(host, ipStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Serves only GET over http or https. Anything else, a null connection, a missing MIME type or
     * an IOException returns null, so WebView loads the request itself.
     */
    public WebResourceResponse interceptWebResource(WebResourceRequest request, String ipAddress) {
        HttpURLConnection handledRequest = null;
        //是否开启了httpdns解析
        if (!isEnabled()) {
            return null;
        }
        if (!DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_web_view_switch")) {
            return null;
        }
        String scheme = request.getUrl().getScheme().trim();
        String method = request.getMethod();
        Map<String, String> headers = request.getRequestHeaders();
        String url = request.getUrl().toString();
        //针对http&https的get请求做处理
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && "get".equalsIgnoreCase(method)) {
            try {
                URLConnection connection = openRedirectingConnection(url, headers, ipAddress);
                if (connection == null) {
                    return null;
                }
                //这里有可能被多次302
                String contentType = connection.getContentType();
                String mime = getMimeType(contentType);
                String charset = getCharsetFromContentType(contentType);
                // openRedirectingConnection only returns HttpURLConnection instances, so this cast
                // holds.
                handledRequest = (HttpURLConnection) connection;
                int responseCode = handledRequest.getResponseCode();
                String reason = handledRequest.getResponseMessage();
                Set<String> headerKeys = handledRequest.getHeaderFields().keySet();
                //如果有不能处理的contentType时,这儿返回null, 走系统进行加载
                if (TextUtils.isEmpty(mime)) {
                    handledRequest.disconnect();
                    return null;
                }
                // The body stream goes to WebView to read, so the connection is not disconnected
                // on success.
                WebResourceResponse resourceResponse = new WebResourceResponse(mime, charset, handledRequest.getInputStream());
                resourceResponse.setStatusCodeAndReasonPhrase(responseCode, reason);

                Map<String, String> responseHeader = new HashMap<>(4);
                // One value per header name is copied into the response.
                for (String key : headerKeys) {
                    responseHeader.put(key, handledRequest.getHeaderField(key));
                }
                resourceResponse.setResponseHeaders(responseHeader);
                return resourceResponse;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (handledRequest != null) {
                    handledRequest.disconnect();
                }
            }
        }
        return null;
    }

    public synchronized void addResolvedIp(String host, String ip, boolean isFromLocal) {
        if (hostConfigs == null || !isEnabled()) {
            return;
        }
        if (resolvedIps == null) {
            resolvedIps = new HashMap<>(32);
        }

        List<DnsRecord> ips = resolvedIps.get(host);
        if (ips == null) {
            ips = new ArrayList<>();
        }

        boolean isExist = false;
        //去重
        for (DnsRecord dnsRecord : ips) {
            if (dnsRecord == null) {
                continue;
            }
            if (dnsRecord.getIp().equals(ip) && dnsRecord.isFromLocal() == isFromLocal) {
                isExist = true;
            }
        }

        if (isExist) {
            return;
        }

        // Hosts that initHostConfigs did not register get HostConfig(true).
        HostConfig config = hostConfigs.get(host);
        if (config == null) {
            config = new HostConfig(true);
        }

        DnsRecord dnsRecord = new DnsRecord(ip, isFromLocal, config);
        // Copied so that the list held by the old map, which a reader may be iterating, stays
        // unchanged.
        ips = new ArrayList<>(ips);
        ips.add(dnsRecord);
        // A new map holding the new list is published whole, so readers never see a change in place.
        Map<String, List<DnsRecord>> copy = new HashMap<>(resolvedIps);
        copy.put(host, ips);
        resolvedIps = copy;
    }

    /**
     * Calls the listener only when the player switch is on, the same switch that gates
     * replaceHostWithIp.
     */
    private void applyPlayerDnsSwitch() {
        if (!isEnabled()) {
            return;
        }
        if (!DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_player_switch")) {
            return;
        }
        if (listener != null) {
            listener.onDnsChanged();
        }
    }

    /**
     * Queues one poll-then-notify task on the shared pool. It is skipped while disabled or while a
     * poll is marked as running.
     */
    public void startPolling() {
        if (!isEnabled()) {
            return;
        }

        if (isResolving()) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                DnsResolver.this.pollHttpDnsResult();
                DnsResolver.this.applyPlayerDnsSwitch();
            }
        });
    }

    /**
     * Parses the host with URI and passes the URL and the host's first table IP, which may be
     * null, to DnsUrlRewriter. A disabled resolver, an empty URL or an unparsable host returns url
     * unchanged.
     */
    public String resolveUrl(String url) {
        if (!isEnabled()) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String host = null;
        try {
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        return DnsUrlRewriter.replaceHostWithIp(url, getFirstIp(host));
    }

    /**
     * An empty id falls back to the field's initial value.
     */
    public String getAccountId5() {
        return accountId.isEmpty() ? "YOUR_HTTPDNS_ACCOUNT_ID" : accountId;
    }

    public String getImHost() {
        return imHost;
    }

    /**
     * Null before init or while disabled; otherwise the HttpDNS service for the stored context and
     * account id.
     */
    public HttpDnsService getHttpDnsService() {
        if (context == null || !isEnabled()) {
            return null;
        }
        return HttpDns.getService(context, getAccountId5());
    }

    /**
     * Returns an InetAddress that carries the host name together with the first record whose IP
     * converts cleanly.
     */
    public InetAddress getResolvedAddress(String host) {
        if (!isEnabled()) {
            return null;
        }
        // A local copy of the volatile field, so every read below sees the same map.
        Map<String, List<DnsRecord>> resolvedIps = this.resolvedIps;
        if (resolvedIps == null || resolvedIps.get(host) == null) {
            return null;
        }
        for (DnsRecord dnsRecord : resolvedIps.get(host)) {
            try {
                return InetAddress.getByAddress(host, ipToBytes(dnsRecord.getIp()));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        for (DnsRecord dnsRecord : resolvedIps.get(host)) {
            try {
                return InetAddress.getByAddress(host, ipToBytes(dnsRecord.getIp()));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Returns the first non-null record in insertion order, so an IP added earlier, such as a
     * local seed, wins over later HttpDNS ones.
     */
    public String getFirstIp(String host) {
        if (!isEnabled()) {
            return null;
        }
        Map<String, List<DnsRecord>> resolvedIps = this.resolvedIps;
        if (resolvedIps == null || host == null) {
            return null;
        }
        List<DnsRecord> ips = resolvedIps.get(host);
        if (ips == null) {
            return null;
        }

        for (int i = 0; i < ips.size(); i++) {
            DnsRecord dnsRecord = ips.get(i);
            if (dnsRecord != null) {
                return dnsRecord.getIp();
            }
        }
        return null;
    }

    /**
     * Builds the Accept-Language value from the first configured locale; for example, English in
     * the US gives "en-US". On API 24 and up it reads the locale list, and on earlier versions the
     * single locale.
     */
    public String getAcceptLanguage() {
        if (context == null) {
            return null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return null;
        }
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = configuration.getLocales();
            if (localeList != null && localeList.get(0) != null) {
                locale = localeList.get(0);
            }
        } else {
            locale = configuration.locale;
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * First adds the one IP the HttpDNS service returns for the host, then each table record whose
     * HostConfig reports isStrict() false. IPs that do not convert are skipped, and an IP present
     * in both sources appears twice.
     */
    public List<InetAddress> getAllAddresses(String host) {
        if (!isEnabled()) {
            return null;
        }

        List<InetAddress> inetAddresses = new ArrayList<>();
        HttpDnsService httpDnsService = getHttpDnsService();
        if (httpDnsService != null) {
            // A null answer becomes null bytes in ipToBytes and is skipped.
            String httpDnsIp = httpDnsService.getIpByHostAsync(host);
            try {
                byte[] bytes = ipToBytes(httpDnsIp);
                if (bytes != null && bytes.length != 0) {
                    inetAddresses.add(InetAddress.getByAddress(host, bytes));
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        Map<String, List<DnsRecord>> resolvedIps = this.resolvedIps;
        if (resolvedIps != null && resolvedIps.get(host) != null) {
            for (DnsRecord dnsRecord : resolvedIps.get(host)) {
                if (!dnsRecord.getHostConfig().isStrict()) {
                    try {
                        byte[] jsonBytes = ipToBytes(dnsRecord.getIp());
                        if (jsonBytes != null && jsonBytes.length != 0) {
                            inetAddresses.add(InetAddress.getByAddress(host, jsonBytes));
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return inetAddresses;
    }

    /**
     * hostConfigs must exist before setupHttpDnsPreResolve reads its keys and before
     * addResolvedIp, which returns early without it. A false server flag stops here and leaves the
     * tables unset.
     */
    public void init(Context context) {
        this.context = context;
        this.enabled = SpUtils.get(context, SERVER_ENABLE_DNS_KEY, Boolean.TRUE);
        if(!enabled){
            return;
        }
        initHostConfigs();
        setupHttpDnsPreResolve();
        preloadStaticIps();
        startPolling();
    }

    /**
     * Reports a dns_parser_ip_error event with the host and, as JSON, every address
     * getAllAddresses gives for it. It is skipped while disabled or for an empty host.
     */
    public void reportIpError(String hostName, DnsScene scene) {
        if (DnsResolver.getInstance().isEnabled() && !TextUtils.isEmpty(hostName)) {
            HashMap<String, String> params = new HashMap<>(8);
            params.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            params.put("business_type", scene.name());
            params.put("replace_before_host", hostName);
            params.put("replace_after_ip", GsonUtil.toJson(DnsResolver.getInstance().getAllAddresses(hostName)));
            Analytics.getInstance().createEventBuilder("dns", "dns_parser_ip_error")
                    .setPageName("dns")
                    .setSourcePageName("dns")
                    .setParams(params)
                    .report();
        }
    }

    /**
     * True only after init has read a true server flag and onUnknownHost has run.
     */
    public boolean isEnabled() {
        return dnsOpened && enabled;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }
}
