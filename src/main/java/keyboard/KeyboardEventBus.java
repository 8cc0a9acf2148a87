/*
 * Singleton that routes keyboard show and hide events to listeners by attaching one
 * KeyboardLayoutListener to each activity's decor view. register finds or creates that activity's
 * layout listener and adds to it. unregister removes from it and, once it is empty, detaches it
 * from the view tree, releases it and drops the activity. The layout listener calls back into
 * getScreenHeight and getStatusBarHeight, whose first measured values are cached here for all
 * later calls. An activity entry stays in the map until every listener added for it is
 * unregistered.
 */
package keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 键盘打开/关闭事件分发器
 */
public final class KeyboardEventBus {
    private static final String TAG = "KeyBoardEventBus";
    private static KeyboardEventBus INSTANCE = new KeyboardEventBus();
    /**
     * Keyed by Activity; each value stays attached as a global layout listener while it holds at
     * least one listener.
     */
    private Map<Object, KeyboardLayoutListener> listenersByActivity = new HashMap<>();
    /**
     * -1 means "not yet measured". The first call measures and stores the value, and later calls
     * return it whatever activity they pass; screenHeight works the same way.
     */
    private int statusBarHeight = -1;
    private int screenHeight = -1;

    private KeyboardEventBus() {
    }

    public static KeyboardEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * 获取窗口高度
     *
     * @param activity Activity
     * @return 窗口高度
     */
    private int getWindowHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 尝试从 {@code activityOrDialog} 中获取出Activity对象
     *
     * @param activityOrDialog Activity、Dialog、Fragment等
     * @return Activity
     */
    public Activity getActivity2(Object activityOrDialog) {
        if (activityOrDialog == null) {
            return null;
        } else if (activityOrDialog instanceof Activity) {
            return (Activity) activityOrDialog;
        } else if (activityOrDialog instanceof android.app.Fragment) {
            return ((android.app.Fragment) activityOrDialog).getActivity();
        } else if (activityOrDialog instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) activityOrDialog).getActivity();
        } else if (activityOrDialog instanceof Dialog) {
            // Dialogs and views are resolved through their context, so the result depends on
            // DisplayUtils finding an Activity behind it. Any other type yields null, and the
            // caller then does nothing.
            return DisplayUtils.getActivity(((Dialog) activityOrDialog).getContext());
        } else if (activityOrDialog instanceof View) {
            return DisplayUtils.getActivity(((View) activityOrDialog).getContext());
        } else {
            return null;
        }
    }

    /**
     * 获取屏幕高度
     *
     * @param activity Activity
     * @return 屏幕高度
     */
    public int getScreenHeight(Activity activity) {
        return this.screenHeight == -1 ? (this.screenHeight = this.getWindowHeight(activity)) : this.screenHeight;
    }

    /**
     * 获取状态栏高度
     *
     * @param activity Activity
     * @return 状态栏高度
     */
    public int getStatusBarHeight(Activity activity) {
        return this.statusBarHeight == -1 ? (this.statusBarHeight = DensityUtils.getStatusBarHeight(activity)) : this.statusBarHeight;
    }


    public void register(Activity activity, Object listener) {
        if (activity == null || listener == null) return;

        // A second listener for an activity already tracked joins the existing layout listener, so
        // each activity gets only one observer on its decor view.
        KeyboardLayoutListener globalLayoutListener = listenersByActivity.get(activity);

        if (globalLayoutListener != null) {
            globalLayoutListener.addListener(listener);
            return;
        }

        globalLayoutListener = new KeyboardLayoutListener(activity);
        globalLayoutListener.addListener(listener);

        // addListener ignores objects that are not a KeyboardListener, so this check keeps such an
        // object from attaching an empty observer or creating a map entry.
        if (globalLayoutListener.hasNoListeners()) {
            return;
        }

        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        listenersByActivity.put(activity, globalLayoutListener);
    }

    public void register(Object obj) {
        // Lets a Fragment, Dialog or View register itself as the listener; nothing happens when no
        // Activity can be found for it.
        Activity activity = this.getActivity2(obj);

        if (activity == null) {
            return;
        }

        register(activity, obj);
    }


    public void unregister(Activity activity, Object listener) {
        if (activity == null || listener == null) return;

        KeyboardLayoutListener globalLayoutListener = listenersByActivity.get(activity);

        if (globalLayoutListener == null) {
            return;
        }

        globalLayoutListener.removeListener(listener);

        // Other listeners remain, so the observer stays attached and the map entry is kept.
        if (!globalLayoutListener.hasNoListeners()) {
            return;
        }

        // Detaching first stops further layout callbacks. release then clears the listener's state
        // and activity reference, and removing the map entry lets a later register start fresh.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener.release();
        listenersByActivity.remove(activity);
    }

    public void unregister(Object obj) {
        Activity activity = this.getActivity2(obj);

        if (activity == null) {
            return;
        }

        unregister(activity, obj);
    }
}
