/*
 * Holds the values one network setup needs: the base and secondary base urls, the device, app and
 * visitor ids, the host switch and host, client info, an extra header, an identify value and a
 * token. Every value except the token is fixed at construction. setToken can replace the token
 * later, so every holder of the same instance reads the new token on its next getToken call.
 * isDebug does not read any field here; it asks a different, process-wide AppConfig object.
 */
package com.solrino.collect.certpin;

/**
 * 网络请求的公共配置：接口地址、公共请求头取值与鉴权令牌。
 * <p>
 * Built by TokenCallFactory (main process, handed to HttpClientManager.setConfig) and by
 * NetServiceFactory.initAppConfig (play process, from the binding intent's extras).
 */
public class AppConfig {

    private final String baseUrl;
    private final String secondaryBaseUrl;
    private final String deviceId;
    private final String appId;
    private final boolean useCustomHost;
    private final String visitorId;
    private final String host;
    private final String clientInfo;
    private final String extraHeader;
    private final String identify;
    /**
     * This is the only field that is not final, so that setToken can swap a refreshed token into
     * an instance already handed out.
     */
    private String token;

    public AppConfig(String baseUrl, String secondaryBaseUrl, String deviceId, String appId,
                     boolean useCustomHost, String visitorId, String host, String clientInfo,
                     String extraHeader, String identify, String token) {
        this.baseUrl = baseUrl;
        this.secondaryBaseUrl = secondaryBaseUrl;
        this.deviceId = deviceId;
        this.appId = appId;
        this.useCustomHost = useCustomHost;
        this.visitorId = visitorId;
        this.host = host;
        this.clientInfo = clientInfo;
        this.extraHeader = extraHeader;
        this.identify = identify;
        this.token = token;
    }

    /**
     * This is static and needs no instance. It reads app.appinit.AppConfig.INSTANCE, which shares
     * this class's simple name but is a separate type in another package, so the fully qualified
     * name is required here.
     */
    public static boolean isDebug() {
        return app.appinit.AppConfig.INSTANCE.isDebug();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSecondaryBaseUrl() {
        return secondaryBaseUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean useCustomHost() {
        return useCustomHost;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getHost() {
        return host;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getExtraHeader() {
        return extraHeader;
    }

    /**
     * HttpClientManager sends this value in the slot where NetServiceFactory sends getExtraHeader().
     */
    public String getSessionKey() {
        return extraHeader;
    }

    public String getIdentify() {
        return identify;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
