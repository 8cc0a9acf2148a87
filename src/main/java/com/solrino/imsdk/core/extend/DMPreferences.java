/*
 * Opens a private SharedPreferences file named from the prefix and the uid, so each uid gets its
 * own file; uid 42, for example, uses wbimlive_prefs_42.
 */
package com.solrino.imsdk.core.extend;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrino.imsdk.core.WBIMLiveClient;

/**
 * The IM core's preferences file of one uid.
 */
public class DMPreferences {

    private static final String NAME_PREFIX = "wbimlive_prefs_";

    private final SharedPreferences mPrefs;

    public DMPreferences(WBIMLiveClient client, long uid) {
        mPrefs = client.getContext().getSharedPreferences(NAME_PREFIX + uid, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }
}
