/*
 * Installs itself as the process-wide uncaught-exception handler and keeps the previous handler so
 * it can pass crashes on to it. Each crash is logged with the channel passed to init. It is then
 * sent as a "main_process_crash" analytics event with the user or visitor id and device details,
 * and forwarded to the saved handler. When no handler was saved, it waits three seconds and kills
 * the process. A TimeoutException on the finalizer watchdog thread is only logged and never stops
 * the process.
 */
package com.solrino.kilaaudio.app;

import android.content.Context;
import android.util.Log;

import com.solrino.base.utils.ProcessUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

import app.appinit.AppResources;

import app.log.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 异常拦截处理类.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler defaultHandler;

    private String appChannel;

    /**
     * Created on first getInstance call and then reused.
     */
    private static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Logs the crash tagged with the channel and returns false in every case. Because of that,
     * uncaughtException reports and forwards whenever a previous handler exists.
     */
    private boolean handleLogException(Throwable ex) {

        if (null == ex) {
            return false;
        }
        AppLogger.crash("device: " + appChannel + ", crash handle exception!!!", ex);

        return false;
    }

    private void reportCrash(Throwable ex) {
        if (null == ex) {
            return;
        }

        // Skipped entirely when the app shell service says reports should be suppressed.
        if (ServiceHub.getInstance().getAppShellService().shouldSkipReport()) {
            return;
        }

        Map<String, String> params = new HashMap<>(8);

        // Logged-in users are identified by uid, and anyone else by the visitor user id. Exactly
        // one of the two keys is sent.
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin == null) {
            params.put("visitor_id",
                    String.valueOf(LoginInfoManager.getInstance().getVisitorUserID()));
        } else {
            params.put("uid", String.valueOf(dataLogin.getUid()));
        }

        params.put("crash_stack_trace", Log.getStackTraceString(ex));
        params.put("device_operation", DeviceUtils.getOsVersion());
        params.put("device_brand", DeviceUtils.getBrand());
        params.put("device_model", DeviceUtils.getModel());
        params.put("device_manufacturer", DeviceUtils.getManufacturer());
        params.put("device_fingerprint", DeviceUtils.getFingerprint());
        params.put("device_product", DeviceUtils.getProduct());
        params.put("device_board", DeviceUtils.getBoard());
        params.put("device_host", DeviceUtils.getHost());
        // The int result is turned into "true" only when it equals 1, so any other value reports
        // "false".
        params.put("device_is_root", String.valueOf(DeviceUtils.isRooted() == 1));
        params.put("device_cpu_core_num", String.valueOf(DeviceUtils.getCpuCoreCount()));
        Context context = AppResources.getInstance().context;
        // Without an application context, the screen-resolution and RAM fields are left out of the
        // event.
        if (context != null) {
            params.put("device_screen_resolution", DeviceUtils.getScreenResolution(context));
            params.put("device_ram", String.valueOf(DeviceUtils.getMemoryGb(context)));
        }

        Analytics.getInstance().createEventBuilder("default", "main_process_crash")
                .setSource("CrashHandler")
                .setParams(params).send();
    }

    /**
     * Must run before crashes occur. The old default handler is read before this object replaces
     * it, so it can be chained later.
     */
    public void init(String channel) {
        this.appChannel = channel;

        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A finalizer timeout on the watchdog daemon is logged and swallowed. It is neither
        // reported nor passed on, so the process keeps running.
        if ("FinalizerWatchdogDaemon".equals(thread.getName()) && ex instanceof TimeoutException) {
            handleLogException(ex);
            return;
        }
        // Reporting happens before forwarding, because the default handler usually ends the
        // process.
        if (!handleLogException(ex) && defaultHandler != null) {
            reportCrash(ex);
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Only reached when no previous handler was saved. An interrupt during the 3000 ms
            // sleep is printed, and the process is still killed.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ProcessUtil.killCurrentProcess();
        }
    }
}
