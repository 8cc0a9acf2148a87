/*
 * Serializable holder of OAuth2 app settings (app id, secret, scope, state, redirect URI,
 * permissions, name and auth type) plus an authorized flag, each with a getter and setter. Three
 * getters return endpoint URL templates. The access-token and refresh URLs read the app id, and
 * the access-token URL also the secret, at call time, so setAppId and setAppSecret must run first.
 * Each remaining %s is filled by the caller with String.format.
 */
package weixin.auth;

import java.io.Serializable;

public class WeixinAuthConfig implements Serializable {

    /**
     * Starts false, and only setAuthorized changes it.
     */
    private boolean authorized = false;

    private String appId = "";
    private String appSecret = "";
    private String scope = "snsapi_userinfo";
    private String state = "";
    private String redirectUri = "http://www.vendor.example/down/index.html";
    /**
     * Comma-separated permission list; it is stored and returned but not used by any URL built
     * here.
     */
    private String permissions = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    private String appName = "";
    private String authType = "all";

    public String getAppName() {
        return appName;
    }

    public String getAuthType() {
        return authType;
    }

    /**
     * Leaves one %s at the end, which the caller fills with the refresh token.
     */
    public String getRefreshTokenUrl() {
        return "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + getAppId()
                + "&grant_type=refresh_token&refresh_token=%s";
    }

    /**
     * Only the authorization code placeholder remains; appId and appSecret are concatenated as
     * they are, without URL encoding.
     */
    public String getAccessTokenUrl() {
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getAppId() + "&secret=" + getAppSecret()
                + "&code=%s&grant_type=authorization_code";
    }

    /**
     * Takes two format arguments in order: the access token, then the openid.
     */
    public String getUserInfoUrl() {
        return "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

}
