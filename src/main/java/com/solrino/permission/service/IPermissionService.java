package com.solrino.permission.service;

import android.app.Activity;
import android.content.Context;

/**
 * What the permission module needs from the app: preferences, logging, colours, context and locale.
 */
public interface IPermissionService {

    Object getSPParams(Activity activity, String key, Object defaultValue);

    void setSPParams(Activity activity, String key, Object param);

    void logCommon(String tag, String msg);

    /** A colour resource id, or null to keep the layout's own background. */
    Integer getPermissionTipBackground();

    Context getAppContext();

    Context getLanguageContext(Context newBase);
}
