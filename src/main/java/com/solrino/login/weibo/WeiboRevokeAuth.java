/*
 * Revokes a Weibo OAuth2 access token by POSTing it as access_token to the revoke endpoint through
 * the inherited request helper, reporting the result to the caller's OkHttp callback.
 */
package com.solrino.login.weibo;

import login.SocialToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

public class WeiboRevokeAuth extends DoubleHitOrderCallback {

    private static final String REVOKE_URL = "https://api.weibo.com/oauth2/revokeoauth2";


    public void revokeToken(SocialToken token,Callback callback){
        Map<String,String> param = new HashMap<>(2);
        param.put("access_token",token.getToken());
        request(REVOKE_URL,param,"POST",callback);
    }
}
