/*
 * A request code goes through getPermissions to an array of permission names. requestPermission
 * wraps the CallBack in an IPermission, stores it in a concurrent map under a fresh index and
 * passes that index to PermissionActivity, so the result reaches the right callback. Stored
 * listeners stay until removeListener drops them. The service given to setService must be present
 * first, because it supplies the launch context and the preference storage behind the grant
 * records.
 */
package com.solrino.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.solrino.permission.config.PermissionTipsConfig;
import com.solrino.permission.service.IPermissionService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Entry point of the permission module: maps a request code to its system permissions, keeps the
 * caller's callback under an index and starts PermissionActivity, which reports back through
 * {@link #getListener(long)}.
 */
public class PermissionManager {

    /**
     * Volatile, so the double-checked locking in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile PermissionManager instance;

    /**
     * Maps each request index to its listener; the concurrent map allows registration, lookup and
     * removal from different threads without extra locking.
     */
    private final Map<Long, IPermission> listeners = new ConcurrentHashMap<>();
    /**
     * Starts at 0, and incrementAndGet hands out 1, 2, 3 and so on, so each request gets its own
     * index even when one request code is asked twice.
     */
    private final AtomicLong nextIndex = new AtomicLong();
    private final PermissionTipsConfig permissionTipsConfig = new PermissionTipsConfig();
    /**
     * Null until setService is called; until then every request reports false at once.
     */
    private IPermissionService service;

    public interface CallBack {
        void onGranted(boolean isGranted);
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void setService(IPermissionService service) {
        this.service = service;
    }

    public IPermissionService getService() {
        return service;
    }

    public PermissionTipsConfig getPermissionTipsConfig() {
        return permissionTipsConfig;
    }

    public IPermission getListener(long index) {
        return listeners.get(index);
    }

    public void removeListener(long index) {
        listeners.remove(index);
    }

    /**
     * With needRequest false (the grant is already recorded) the callback reports true at once.
     */
    public void requestPermission(int requestCode, boolean needRequest, CallBack callBack) {
        if (!needRequest) {
            if (callBack != null) {
                callBack.onGranted(true);
            }
            return;
        }
        requestPermission(requestCode, callBack);
    }

    public void requestPermission(int requestCode, final CallBack callBack) {
        Context context = service != null ? service.getAppContext() : null;
        String[] permissions = getPermissions(requestCode);
        // No context, or a code that maps to no permissions, ends the request here. For example,
        // an unknown code 99 with a context gives an empty array and reports true, because there
        // is nothing to ask for. With no service the result is false for any code.
        if (context == null || permissions.length == 0) {
            if (callBack != null) {
                callBack.onGranted(permissions.length == 0 && context != null);
            }
            return;
        }
        // The listener is stored before the activity starts, so its entry already exists when
        // PermissionActivity receives the index.
        long index = nextIndex.incrementAndGet();
        listeners.put(index, new IPermission() {
            @Override
            public void permissionGranted() {
                if (callBack != null) {
                    callBack.onGranted(true);
                }
            }

            @Override
            public void onPermissionNotGranted(boolean closed) {
                if (callBack != null) {
                    callBack.onGranted(false);
                }
            }
        });
        PermissionActivity.launch(context, permissions, requestCode, index);
    }

    public void savePermissionToSp(Activity activity, boolean granted, String key) {
        if (service != null) {
            service.setSPParams(activity, key, granted);
        }
    }

    public boolean getPermissionGrantedBySp(Activity activity, String key) {
        if (service == null) {
            return false;
        }
        Object value = service.getSPParams(activity, key, false);
        // Only a stored Boolean true counts. A missing service, a value of another type, or false
        // all read as not granted.
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    static String[] getPermissions(int requestCode) {
        switch (requestCode) {
            case Constant.REQUESTCODE_RECORD:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case Constant.REQUESTCODE_CAMERA:
            case Constant.REQUESTCODE_SCAN:
                return new String[]{Manifest.permission.CAMERA};
            case Constant.REQUESTCODE_SHOOT:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            case Constant.REQUESTCODE_SMS:
                return new String[]{Manifest.permission.READ_SMS};
            case Constant.REQUESTCODE_PHONE:
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case Constant.REQUESTCODE_SD:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case Constant.REQUESTCODE_BLUETOOTH_CONNECT:
                return new String[]{Manifest.permission.BLUETOOTH_CONNECT};
            case Constant.REQUESTCODE_LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
            case Constant.REQUESTCODE_POST_NOTIFICATIONS:
                return new String[]{Manifest.permission.POST_NOTIFICATIONS};
            case Constant.REQUESTCODE_CALENDAR:
                return new String[]{Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR};
            case Constant.SD_READ:
                // Codes 17 and 18 ask for the granular media permissions instead of the storage
                // pair of code 8; code 18 adds the user-selected media permission.
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
            case Constant.SD_WRITE:
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
            default:
                // Unknown codes give an empty array, which requestPermission treats as nothing to
                // ask for.
                return new String[0];
        }
    }
}
