package com.solrino.permission;

import android.app.Activity;

import com.solrino.permission.service.IPermissionService;

/**
 * Asks the system for one request code at most once in 48 hours; in between, PermissionActivity
 * shows its go-to-settings dialog instead.
 */
public class PermissionTimeLimitHelper {

    private static final long LIMIT_MILLIS = 48L * 60 * 60 * 1000;
    private static final String KEY_PREFIX = "permission_apply_time_";

    private static final PermissionTimeLimitHelper INSTANCE = new PermissionTimeLimitHelper();

    public static PermissionTimeLimitHelper getInstance() {
        return INSTANCE;
    }

    /** Records the time of an allowed request, so the next one within 48 hours is refused. */
    public boolean canApplyPermission(Activity activity, int requestCode) {
        IPermissionService service = PermissionManager.getInstance().getService();
        if (service == null) {
            return true;
        }
        String key = KEY_PREFIX + requestCode;
        Object last = service.getSPParams(activity, key, 0L);
        long now = System.currentTimeMillis();
        if (last instanceof Long && (Long) last > 0 && now - (Long) last < LIMIT_MILLIS) {
            return false;
        }
        service.setSPParams(activity, key, now);
        return true;
    }
}
