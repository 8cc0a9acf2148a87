/*
 * Serves the preferences store behind SpUtils through a ContentProvider, so callers read and write
 * it with ContentResolver at CONTENT_URI and not with SpUtils directly. A read passes the wanted
 * keys as the query projection and gets back a one-row cursor of string values. A write sends
 * ContentValues, or key and value URI query parameters, to insert or update, and a null value
 * removes the key. The static helpers wrap this round trip. Some of them turn JSON strings into
 * the last drama set, the saved play progress and the jump extra with GsonUtil.
 */
package com.solrino.radio.play;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.forground.ForegroundPlayInfo;
import com.solrino.router.jump.extra.RadioJumpExtra;

/**
 * 播放页面SP的存取
 */
public class RadioPlaySPProvider extends ContentProvider {

    public static final String KEY_COLUMN = "key";
    public static final String VALUE_COLUMN = "value";

    public static final String TAG = "RadioPlaySPProvider";
    /**
     * The static helpers send every call to this URI, so it has to resolve to this provider for
     * them to work.
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.solrino.kilaaudio.sharedPreferencesProvider");

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        // A null or empty projection falls through to the single-key path.
        int defCount = projection == null ? 0 : projection.length;
        if (defCount > 0) {
            String[] valueArray = new String[defCount];
            for (int i = 0; i < defCount; i++) {
                // Every key is read with an empty default, so missing keys come back as "" in
                // their column rather than as absent columns.
                valueArray[i] = readValue(projection[i], "");
            }
            return buildCursor(projection, valueArray);
        } else {
            // Without a projection, the key comes from the URI's key query parameter. If it is
            // missing or empty, no lookup is made.
            String paramKey = uri.getQueryParameter(KEY_COLUMN);
            String result = null;
            if (!TextUtils.isEmpty(paramKey)) {
                String defValue = "";
                result = readValue(paramKey, defValue);
            }
            // The cursor has one column named after the key and gets a row only when the value is
            // non-empty. A missing or empty value gives a zero-row cursor.
            return buildSingleCursor(paramKey, result);
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "";
    }

    /**
     * 移除指定key的value
     *
     * @param key 关键字
     */
    protected void removeByKey(String key) {
        if (getContext() == null) {
            return;
        }
        SpUtils.remove(getContext(), key);
    }

    @Override
    public boolean onCreate() {
        // Creation counts as successful only when a Context is attached, because every read and
        // write goes through it.
        return getContext() != null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if (values != null && values.size() > 0) {
            // Non-empty ContentValues take priority, and the URI query parameters are used only
            // when there are no values.
            putValues(values);
        } else {
            final String key = uri.getQueryParameter(KEY_COLUMN);
            final String value = uri.getQueryParameter(VALUE_COLUMN);
            if (!TextUtils.isEmpty(key)) {
                // A key with no value parameter passes null, which removes the key.
                putValue(key, value);
            }
        }
        return null;
    }

    @Override
    public int update(
            @NonNull Uri uri,
            @Nullable ContentValues values,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        if (values != null && values.size() > 0) {
            putValues(values);
            // The count is the number of entries given, including any skipped because their key
            // was empty.
            return values.size();
        } else {
            final String key = uri.getQueryParameter(KEY_COLUMN);
            final String value = uri.getQueryParameter(VALUE_COLUMN);
            if (!TextUtils.isEmpty(key)) {
                putValue(key, value);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (selection == null) {
            // The key can come either as the selection string or as the URI's key parameter.
            selection = uri.getQueryParameter(KEY_COLUMN);
        }
        if (!TextUtils.isEmpty(selection)) {
            removeByKey(selection);
            // Returns 1 for any non-empty key, whether or not it was stored.
            return 1;
        }
        return 0;
    }

    protected void putValue(String key, String value) {
        if (getContext() == null) {
            return;
        }
        if (value != null) {
            SpUtils.put(getContext(), key, value);
        } else {
            SpUtils.remove(getContext(), key);
        }
    }

    protected void putValues(ContentValues values) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        for (String key : values.keySet()) {
            // getAsString turns non-string values into strings, and a null value means the key is
            // removed rather than stored.
            final String value = values.getAsString(key);
            if (!TextUtils.isEmpty(key)) {
                if (value != null) {
                    SpUtils.put(context, key, value);
                } else {
                    SpUtils.remove(context, key);
                }
            }
        }
    }

    private String readValue(String key, String defValue) {
        if (getContext() == null) {
            return "";
        }
        // The default is a String, so toString gives back either the stored value or that default.
        return SpUtils.get(getContext(), key, defValue).toString();
    }

    private Cursor buildCursor(String[] keys, String[] values) {
        MatrixCursor cursor = new MatrixCursor(keys, 1);
        cursor.addRow(values);
        return cursor;
    }

    private Cursor buildSingleCursor(String key, String value) {
        MatrixCursor cursor = new MatrixCursor(new String[]{key}, 1);
        if (!TextUtils.isEmpty(value)) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    /**
     * Returns null when ctx is null or when nothing has been saved under sp_last_radio_play_data.
     */
    public static DataRadioDramaSet getLastRadioDramaSet(Context ctx) {
        DataRadioDramaSet dataRadioDramaSet = null;
        if (ctx != null) {
            String result = getSpValue(ctx, "sp_last_radio_play_data", "");
            if (!TextUtils.isEmpty(result)) {
                dataRadioDramaSet = GsonUtil.fromJson(result, DataRadioDramaSet.class);
            }
        } else {
            AppLogger.common(TAG, "getLastRadioDramaSet context = null");
        }
        return dataRadioDramaSet;
    }

    public static void saveRadioPlayProgress(
            Context ctx, long radioId, RadioJumpExtra extra, String playInfo) {
        if (ctx == null) {
            return;
        }
        String key;
        // Listen-list playback stores its progress by listen id, and other playback stores it by
        // radio id. For example, radioId 42 with no listen list uses
        // sp_key_radio_current_play_progress42. getRadioPlayProgress must build the same key.
        if (extra != null && extra.isListenList()) {
            key = "sp_key_radio_current_play_progress" + extra.getListenId();
        } else {
            key = "sp_key_radio_current_play_progress" + radioId;
        }
        // A null playInfo removes the saved progress for this key.
        putSpValue(ctx, key, playInfo);
    }

    public static ForegroundPlayInfo getRadioPlayProgress(
            Context ctx, long radioId, RadioJumpExtra extra) {
        ForegroundPlayInfo foregroundPlayInfo = null;
        if (ctx != null) {
            String defValue = "";
            String result;
            String key;
            if (extra != null && extra.isListenList()) {
                key = "sp_key_radio_current_play_progress" + extra.getListenId();
            } else {
                key = "sp_key_radio_current_play_progress" + radioId;
            }
            // The key is built exactly as in saveRadioPlayProgress, so a save and a read with the
            // same radioId and extra match.
            result = getSpValue(ctx, key, defValue);
            if (!TextUtils.isEmpty(result)) {
                foregroundPlayInfo = GsonUtil.fromJson(result, ForegroundPlayInfo.class);
            }
        }

        return foregroundPlayInfo;
    }

    public static RadioJumpExtra getRadioPlayExtra(Context ctx) {
        RadioJumpExtra radioJumpExtra = null;
        if (ctx != null) {
            String result = getSpValue(ctx, "sp_key_radio_play_extra", "");
            if (!TextUtils.isEmpty(result)) {
                radioJumpExtra = GsonUtil.fromJson(result, RadioJumpExtra.class);
            }
        }

        return radioJumpExtra;
    }

    public static Uri removeSpValue(Context context, String key) {
        // Sending null through putSpValue makes the provider remove the key.
        return putSpValue(context, key, null);
    }

    public static String getSpValue(Context context, String key, String defaultValue) {
        String spValue;
        if (context != null && context.getContentResolver() != null) {
            Cursor cursorSpKey =
                    context.getContentResolver().query(CONTENT_URI, new String[]{key}, null, null, null);
            if (cursorSpKey == null) {
                // A null cursor returns "" and not defaultValue.
                return "";
            }
            if (cursorSpKey.moveToNext()) {
                String cursorValue = cursorSpKey.getString(0);
                // The provider reads with an empty default, so defaultValue is applied here. For
                // example, a missing key with defaultValue "x" comes back from the provider as ""
                // and is returned as "x".
                spValue = TextUtils.isEmpty(cursorValue) ? defaultValue : cursorValue;
            } else {
                spValue = defaultValue;
            }
            cursorSpKey.close();
            return spValue;
        } else {
            return "";
        }
    }

    public static Uri putSpValue(Context context, String key, String spValue) {
        ContentValues values = new ContentValues(1);
        values.put(key, spValue);
        // ctx must not be null because it is used with no check. When this provider handles the
        // call, the returned Uri is null.
        return context.getContentResolver().insert(CONTENT_URI, values);
    }
}
