/*
 * Shows toasts on the main thread through one cached Toast built on the application context, so
 * each new request cancels the toast this class showed last. Each public method returns at once on
 * a null context, empty text or a null view, then posts to mainHandler. There getToast cancels the
 * previous toast, builds a fresh one and, below Android P, swaps the toast's internal handler for
 * a GuardedHandler located by reflection in the static block. Text methods differ only in duration
 * and whether the toast is centred vertically; showView places a caller-built view.
 */
package com.solrino.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 和系统toast差不多。如果自定义的view不文主动引用context，可以节约一点内存
 */
public class AppToast {
    /**
     * Reflected handles to Toast's mTN and its mHandler; both stay null on Android P and above or
     * when lookup fails, which turns hookHandler into a no-op.
     */
    private static Field tnField;
    private static Field handlerField;
    private static Toast cachedToast;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps a toast's original handler so an exception thrown while a message is dispatched or
     * handled is swallowed instead of crashing the main thread.
     */
    public static class GuardedHandler extends Handler {
        private Handler target;

        public GuardedHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage either runs the message's own callback or calls
                // handleMessage below, so this try covers both routes.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // 有些特殊的无视，这里代码量少错了也不用崩
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Delegates the real toast work to the handler that Toast installed.
                target.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    }

    static {
        // p以下反射一波hook掉handler, 当handler抛出异常阻止显示异常
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
                // hook失败直接爬
            }
        }
    }

    static Toast getToast(Context context, int duration) {
        return obtainToast(context, duration);
    }


    private static Toast obtainToast(Context context, int duration) {
        if (cachedToast != null) {
            // Cancel before replacing the reference, otherwise the old toast would stay queued or
            // on screen next to the new one.
            cachedToast.cancel();
        }
        // Created with empty text; callers set the text or a view after this returns.
        cachedToast = Toast.makeText(context.getApplicationContext(), "", duration);
        hookHandler(cachedToast);
        return cachedToast;
    }

    private static void hookHandler(Toast cachedToast) {
        if (tnField != null && handlerField != null) {
            try {
                // Reads the toast's TN object and replaces its handler with a wrapper around the
                // original; any reflection failure leaves the toast unchanged.
                Object tn = tnField.get(cachedToast);
                Handler originHandler = (Handler) handlerField.get(tn);
                handlerField.set(tn, new GuardedHandler(originHandler));
            } catch (Exception e) {

            }
        }
    }

    public static void showResource(Context context, int libRes) {
        if (context == null) {
            return;
        }
        String string = context.getString(libRes);
        show(context, string);
    }

    public static void show(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, final String text, final int duration) {
        // Work is posted, so this may be called from any thread; the toast is created and shown on
        // the main looper.
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast(appContext, duration);

                toast.setText(text);
                toast.show();
            }
        });
    }

    public static void showView(Context context, View view) {
        showView(context, view, Toast.LENGTH_SHORT);
    }

    public static void showView(Context context, final View view, final int duration) {
        if (view == null || context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast(appContext, duration);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(view);
                toast.show();
            }
        });
    }

    /**
     * Unlike the three-argument showText, this form centres the toast vertically.
     */
    public static void showText(Context context, String text) {
        showTextCentered(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextCentered(Context context, final String text, final int duration) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast(appContext, duration);

                toast.setText(text);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        });
    }
}
