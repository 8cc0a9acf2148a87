// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in/share service whose served AAR loads libsharewind, which this host cannot load.
// The app's key, redirect url and scope, as given.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
