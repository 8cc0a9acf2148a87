/*
 * Static toast facade that has to be set up by init, which stores the context, binds a Handler to
 * the calling thread's looper and creates the reusable currentToast. Most message methods log
 * through AppLogger and post to that handler, where they check enabled at run time and either
 * build a toast on AppResources' context or reuse currentToast. Below Android P each toast's
 * internal handler is wrapped in SafeHandler by reflection, so exceptions during display are
 * swallowed. Icon and background variants inflate a layout on the caller's thread and hand it to
 * AppToast.showView, and disable() affects only the posted paths that test enabled.
 */
package com.solrino.base.utils.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.solrino.base.R;
import com.solrino.base.utils.DensityUtils;

import java.lang.reflect.Field;

import app.appinit.AppResources;
import app.log.AppLogger;

public class ToastUtils {
    public static final String TAG = "ToastUtils";
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static Handler handler;
    private static Toast currentToast;
    /**
     * Read inside the posted runnables, so disable() also drops messages already posted but not
     * yet run.
     */
    public static boolean enabled = true;
    private static Field tnField;
    private static Field tnHandlerField;
    /**
     * Time of the last accepted rate-limited message; starting at 0 means the first call always
     * passes.
     */
    private static long lastShowTime;

    public static void showRateLimited(String message) {
        // Example: a call 3000 ms after the last accepted one is dropped, while one 5001 ms after
        // is shown and restarts the timer. The time recorded is when the message was posted, not
        // when it appeared.
        if (System.currentTimeMillis() - lastShowTime > 5000) {
            show(message);
            lastShowTime = System.currentTimeMillis();
        }
    }

    /**
     * 显示toast,间隔一定时间
     * @param message 土司描述
     * @param displaySpaceTime 显示toast间隔时间
     */
    public static void showRateLimited(String message, long displaySpaceTime) {
        // Same rule with a caller-chosen gap; a negative gap lets every call through.
        if (System.currentTimeMillis() - lastShowTime > displaySpaceTime) {
            show(message);
            lastShowTime = System.currentTimeMillis();
        }
    }

    /**
     * 通过上下文获取toast
     * @param resId 创建toast id
     */
    public static void postResource(final int resId) {
        // The string is resolved here only for the log; the runnable resolves it again when it
        // runs.
        AppLogger.common(TAG,context.getString(resId));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    showToast(getContext(), getContext().getString(resId), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 显示toast
     * @param message 显示描述
     */
    public static void showToast(String message) {
        show(message);
    }

    public static void show4(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }

    public static void showPromptToast(String message) {
        show(message);
    }

    public static void showRes(int resId) {
        showResource(resId);
    }

    public static void showToastRes(int resId) {
        showResource(resId);
    }

    public static void show(final String message) {

        AppLogger.common(TAG,message);
        // Before init there is no handler, so the message is logged and then dropped.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    showToast(getContext(), message, Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * 显示多次重复toast
     * @param message 显示描述
     */
    public static void showReplacing(final String message) {
        AppLogger.common(TAG,message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    // Takes the view of the init-time toast, cancels the toast currently showing
                    // and shows a new one, so rapid calls replace the message instead of queueing
                    // behind it.
                    View view = currentToast.getView();
                    currentToast.cancel();
                    currentToast = new Toast(getContext());
                    currentToast.setView(view);
                    currentToast.setDuration(Toast.LENGTH_SHORT);
                    currentToast.setText(message);
                    installHandlerHook(currentToast);
                    currentToast.show();
                }
            }
        });
    }


    static Context getContext() {
        return context;
    }

    static Toast getCurrentToast() {
        return currentToast;
    }

    static void setCurrentToast(Toast toast) {
        currentToast = toast;
    }

    static void installHandlerHook(Toast toast) {
        hookHandler(toast);
    }

    static {
        // p以下反射一波hook掉handler, 当handler抛出异常阻止显示异常
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Same lookup as in AppToast: below Android P, find Toast.mTN and its mHandler. On
            // failure both stay null and hookHandler does nothing.
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                tnHandlerField = tnField.getType().getDeclaredField("mHandler");
                tnHandlerField.setAccessible(true);
            } catch (Exception e) {
                // hook失败直接爬
            }
        }
    }

    /**
     * 停用
     */
    public static void disable() {
        enabled = false;
    }

    /**
     * 反射Handler
     * @param toast 展示view
     */
    private static void hookHandler(Toast toast) {
        if (tnField != null && tnHandlerField != null) {
            try {
                // Replaces the TN handler with a SafeHandler wrapping the original; reflection
                // failures leave the toast as it was.
                Object tn = tnField.get(toast);
                Handler originHandler = (Handler) tnHandlerField.get(tn);
                tnHandlerField.set(tn, new SafeHandler(originHandler));
            } catch (Exception e) {
                // hook失败直接爬
            }
        }
    }


    public static class SafeHandler extends Handler {
        private Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // handleMessage is reached from inside super.dispatchMessage, so an exception from
                // the delegated handler is caught here even though handleMessage has no try of its
                // own.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // ignored
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);    // 需要委托给原Handler执行
        }
    }

    public static void init(Context context) {
        enabled = true;
        ToastUtils.context = context;
        // new Handler() binds to the calling thread's looper, so init must run on a thread that
        // has one; every posted toast then runs on that thread.
        ToastUtils.handler = new Handler();
        currentToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void showResource(int libresId) {
        if (context == null) {
            return;
        }
        // Empty strings are skipped; non-empty ones go through showText, which shows the icon
        // layout with no icon set.
        String reeingString = context.getResources().getString(libresId);
        if (!TextUtils.isEmpty(reeingString)) {
            showText(reeingString, Toast.LENGTH_SHORT);
        }

    }

    public static void showText(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showText(String msg, int duration) {
        showWithIcon(msg, 0, duration);
    }

    /**
     * 带图标的toast
     */
    public static void showWithIcon(String msg, @DrawableRes int iconId, int duration) {
        showWithIconAndWidth(msg, iconId, duration, 0);
    }

    /**
     * 带图标的toast
     *
     * @param addition 在150dp基础上增加的文字宽度(dp)
     */
    public static void showWithIconAndWidth(String msg, @DrawableRes int iconId, int duration, int addition) {
        // Needs init; inflation happens on the caller's thread, and only the display is posted by
        // AppToast.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_img_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.img_tips);
        // 0 means no icon, so the layout's default image background stays.
        if (iconId != 0) {
            icon.setBackgroundResource(iconId);
        }
        TextView tv = (TextView) view.findViewById(R.id.tv_tips);
        // Text width is 150 dp plus addition, converted to pixels; with addition 50 the text field
        // is 200 dp wide.
        tv.getLayoutParams().width = DensityUtils.dpToPx(context, 150 + addition);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        AppToast.showView(context, view, duration);
    }

    public static void showBackgroundResource(@StringRes int libresId) {
        if (context == null) {
            return;
        }
        String reeingString = context.getResources().getString(libresId);
        if (!TextUtils.isEmpty(reeingString)) {
            showBackgroundText(reeingString, Toast.LENGTH_SHORT, 0);
        }

    }

    public static void showBackground(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showBackgroundText(msg, Toast.LENGTH_SHORT, 0);
        }
    }

    public static void showBackgroundText(String msg, int duration, int addition) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.base_toast_text_background_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tips);
        // Same width rule as showWithIconAndWidth: 150 dp plus addition.
        tv.getLayoutParams().width = DensityUtils.dpToPx(context, 150 + addition);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        AppToast.showView(context, view, duration);
    }

    public static void showAppToast(String msg) {
        // These AppToast delegates do not consult enabled; this two-argument AppToast.showText
        // centres the toast vertically.
        AppToast.showText(context, msg);
    }

    public static void showAppToastFor(String msg, int duration) {
        AppToast.showTextCentered(context, msg, duration);
    }

    public static void showAppToastDefault(String msg) {
        AppToast.show(context, msg);
    }

    public static void showAppToastWithDuration(String msg, int duration) {
        AppToast.showText(context, msg, duration);
    }

    /**
     * Builds and shows synchronously on the caller's thread, which therefore needs a looper. The
     * layout is inflated with the passed context, while the Toast itself uses AppResources'
     * context.
     */
    public static void showLayout(Context context, int layout, int duration) {
        if (null == context) {
            return;
        }
        Context ctx = AppResources.getInstance().getContext();
        Toast toast = new Toast(ctx);
        View layoutView = View.inflate(context, layout, null);
        toast.setView(layoutView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        hookHandler(toast);
        toast.show();
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // The context argument is not used; the toast is built on AppResources' context, and empty
        // or null text shows nothing.
        Context ctx = AppResources.getInstance().getContext();
        Toast toast = Toast.makeText(ctx, msg, duration);
        hookHandler(toast);
        toast.show();
    }

    public static void showCentered(final String message) {
        AppLogger.common(TAG, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike most posted methods, this one does not check enabled.
                Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Looks up the platform id of the default toast's message view so its text lines
                // can be centred. If the id is 0 or the view is not found, only the toast's
                // position is centred.
                int messageTextId = Resources.getSystem().getIdentifier("message", "id", "android");
                if (messageTextId != 0) {
                    TextView v = (TextView) toast.getView().findViewById(messageTextId);
                    if (v != null) {
                        v.setGravity(Gravity.CENTER);
                    }
                }
                installHandlerHook(toast);
                toast.show();
            }
        });
    }

    public static void showTwoLines(final String firstLine, final String secondLine) {
        // Both lines are logged as one concatenated string.
        AppLogger.common(TAG, firstLine + secondLine);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    // A fresh toast per call, so two-line toasts queue behind one another rather
                    // than replace each other.
                    final Toast toast = new Toast(getContext());
                    final LayoutInflater layoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                    if (layoutInflater == null) {
                        return;
                    }

                    View view = layoutInflater.inflate(R.layout.toast_second_line, null);

                    TextView firstTV = view.findViewById(R.id.first_line_tv);
                    TextView secondTV = view.findViewById(R.id.second_line_tv);

                    firstTV.setText(firstLine);
                    secondTV.setText(secondLine);

                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    installHandlerHook(toast);
                    toast.show();
                }
            }
        });
    }

    /**
     * 按指定时长显示toast
     * @param message 显示描述
     * @param duration 持续时间
     */
    public static void showWithDuration(final String message, final int duration) {
        AppLogger.common(TAG, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    showToast(getContext(), message, duration);
                }
            }
        });
    }

    public static void showLong(final String message) {
        AppLogger.common(TAG, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    showToast(getContext(), message, Toast.LENGTH_LONG);
                }
            }
        });
    }

    public static void showReplacingCentered(final String message) {
        AppLogger.common(TAG, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    // Reuses the single currentToast from init instead of creating one: sets its
                    // text, centres it and shows it again.
                    currentToast.setText(message);
                    currentToast.setGravity(Gravity.CENTER, 0, 0);
                    installHandlerHook(currentToast);
                    currentToast.show();
                }
            }
        });
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showSafeToast(String message) {
        show(message);
    }
}
