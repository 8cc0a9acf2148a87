package com.solrino.imsdk.core.refactor.services;

import android.content.Context;

/**
 * Who the IM requests are made for: the user's uid, device id and token, the request language and
 * the client constants that go into every request header.
 */
public interface IAuthProvider {

    /** Client constants written into the header's auxiliaries. */
    interface IConstants {
        String getFrom();

        int getPlatform();

        String getSdkVersion();

        String getUserAgent();

        int getVP();

        String getWM();
    }

    Context context();

    String getAccessToken();

    String getAccess_token_type();

    IConstants getConstant();

    String getGdid();

    int getLanguage();

    String getRequestId();

    long getUid();

    String getAuthorization();
}
