// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in/share service whose served AAR loads libsharewind, which this host cannot load.
// A Weibo access token (the stand-in never hands one out).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid;
    private String accessToken;
    private String refreshToken;
    private long expiresTime;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
