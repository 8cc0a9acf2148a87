/*
 * Moves views between two activities with property animations, in the style of a shared-element
 * transition. startActivityWithTransitionForResult puts a TransParams list built from the source
 * views into the intent under transitionParamsKey, then launches with the system transition turned
 * off. In the started activity, an enter variant places each matching view over its recorded
 * source rectangle and animates it back to its laid-out place. An exit variant animates the views
 * back to those rectangles and finishes the activity after the duration. The overloads only fill
 * in defaults and delegate to runEnterAnimationFull or runExitAnimationFull.
 */
package com.solrino.imagepreview.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import java.util.ArrayList;

/**
 * 用于实现View穿梭动画
 */
public class ShareElementTransition {

    /**
     * The intent extra key shared by the launcher and by both animation paths.
     */
    public static final String transitionParamsKey = "TRANSITION_PARAMS";
    /**
     * 默认动画时间
     */
    public static final long defaultDuration = 200L;
    /**
     * 默认的插值器
     */
    public static final TimeInterpolator defaultInterpolator = new DecelerateInterpolator();

    /**
     * 运行传入的动画 - 与exit动画
     */
    public static void runEnterAnimation(Activity activity) {
        runEnterAnimationWithDuration(activity, defaultDuration);
    }

    /**
     * 运行传入动画 - 并设置时长
     */
    public static void runEnterAnimationWithDuration(Activity activity, long duration) {
        runEnterAnimationWithInterpolator(activity, duration, defaultInterpolator, null);
    }

    /**
     * 运行传入动画 - 设置回调接口
     */
    public static void runEnterAnimationWithListener(Activity activity, long duration, Animator.AnimatorListener listener) {
        runEnterAnimationFull(activity, duration, defaultInterpolator, null, listener);
    }

    /**
     * 运行传入动时 - 自定义插值器
     */
    public static void runEnterAnimationWithInterpolator(Activity activity, long duration, TimeInterpolator interpolator, TransitionViewProvider provider) {
        runEnterAnimationFull(activity, duration, interpolator, provider, null);
    }

    /**
     * 运行传入动画 - 全部自定义
     */
    public static void runEnterAnimationFull(Activity activity, long duration, TimeInterpolator interpolator, TransitionViewProvider provider, Animator.AnimatorListener listener) {
        // The list is read from this activity's own intent. Without one, nothing animates and the
        // views simply appear where they were laid out.
        Intent intent = activity.getIntent();
        ArrayList<TransParams> list = intent.getParcelableArrayListExtra(transitionParamsKey);
        if (list == null || list.isEmpty()) {
            return;
        }

        for (TransParams transParams : list) {
            // With a provider, the id is mapped and the view is found through the provider.
            // Without one, the recorded id is looked up directly in the activity.
            int id = provider != null ? provider.mapEnterViewId(transParams.getId()) : transParams.getId();
            //获取View实例
            final View view = provider != null ? provider.findTransitionView(id) : activity.findViewById(id);
            // Views that cannot be found are skipped without an error.
            if (view == null) {
                continue;
            }
            //执行动画
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the setup runs only once rather than on every
                    // redraw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    //定点移动至传出View 通过属性动画移动至传入View位置
                    view.setPivotX(0);
                    view.setPivotY(0);
                    // The offset is source position minus laid-out position. For example, a source
                    // x of 40 and a view at 200 gives −160, which the animation takes back to 0.
                    view.setTranslationX(transParams.getScreenX() - location[0]);
                    view.setTranslationY(transParams.getScreenY() - location[1]);
                    // The scale is the source size over the view's size. For example, 100 / 400 =
                    // 0.25, which the animation grows back to 1.
                    view.setScaleX(transParams.getWidth() * 1.0f / view.getWidth());
                    view.setScaleY(transParams.getHeight() * 1.0f / view.getHeight());
                    // The view's own alpha is saved so the animation can restore it.
                    float alpha = view.getAlpha();
                    view.setAlpha(transParams.getAlpha());
                    AppLogger.common("share_element", transParams.toString() + "|| location x = " + location[0] + ", y = " + location[1]);
                    view.animate()
                            .alpha(alpha)
                            .translationX(0)
                            .translationY(0)
                            .scaleX(1)
                            .scaleY(1)
                            .setDuration(duration)
                            .setInterpolator(interpolator)
                            .setListener(listener)
                            .start();
                    // Returning true lets this draw go ahead.
                    return true;
                }
            });

        }
    }

    /**
     * 运行传入动画 - 并设置回调接口
     */
    public static void runEnterAnimationWithCallback(Activity activity, TransitionViewProvider provider, Animator.AnimatorListener listener){
        runEnterAnimationFull(activity, defaultDuration, defaultInterpolator, provider, listener);
    }

    /**
     * 运行传出动画 - 结束当前activity
     */
    public static void runExitAnimation(Activity activity) {
        runExitAnimationWithDuration(activity, defaultDuration);
    }

    /**
     * 运行传出动画 - 设置传出动画时长
     */
    public static void runExitAnimationWithDuration(Activity activity, long duration) {
        runExitAnimationWithInterpolator(activity, duration, defaultInterpolator);
    }

    /**
     * 运行传出动画 - 设置传出动画插值器
     */
    public static void runExitAnimationWithInterpolator(Activity activity, long duration, TimeInterpolator interpolator) {
        runExitAnimationFull(activity, duration, interpolator, null, null);
    }

    /**
     * 自定义传出动画
     */
    public static void runExitAnimationFull(Activity activity, long duration, TimeInterpolator interpolator, TransitionViewProvider provider, Animator.AnimatorListener listener) {
        Intent intent = activity.getIntent();
        ArrayList<TransParams> list = intent.getParcelableArrayListExtra(transitionParamsKey);
        // With no recorded params, the activity finishes at once with no animation.
        if (list == null || list.isEmpty()) {
            activity.finish();
            return;
        }
        Handler handler = new Handler();
        for (TransParams transParams : list) {
            int id = transParams.getId();
            if (provider != null) {
                id = provider.mapExitViewId(id);
            }

            // Even when a provider maps the id, the view is looked up through the activity, not
            // through findTransitionView.
            View view = activity.findViewById(id);
            if (view == null) {
                continue;
            }
            //定点移动至传出View 通过属性动画移动至传入View位置
            int[] location = new int[2];
            // This is the reverse of enter: the location is read now and the view animates from
            // where it is to the source rectangle.
            view.getLocationOnScreen(location);
            view.setPivotX(0);
            view.setPivotY(0);

            view.animate()
                    .alpha(transParams.getAlpha())
                    .translationX(transParams.getScreenX() - location[0])
                    .translationY(transParams.getScreenY() - location[1])
                    .scaleX(transParams.getWidth() * 1.0f / view.getWidth())
                    .scaleY(transParams.getHeight() * 1.0f / view.getHeight())
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .setListener(listener)
                    .start();
            AppLogger.common("share_element", "runExitAnim");
        }
        //延迟关闭activity
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }, duration);
    }

    /**
     * 运行传出动画 - 设置回调接口
     */
    public static void runExitAnimationWithCallback(Activity activity, long duration, TransitionViewProvider provider, Animator.AnimatorListener listener) {
        runExitAnimationFull(activity, duration, defaultInterpolator, provider, listener);
    }

    /**
     * 运行传出动画 - 设置动画回调接口
     */
    public static void runExitAnimationWithListener(Activity activity, TransitionViewProvider provider, Animator.AnimatorListener listener){
        runExitAnimationFull(activity, defaultDuration, defaultInterpolator, provider, listener);
    }

    /**
     * 启动动画
     */
    public static void startActivityWithTransition(@NonNull Intent intent, @NonNull Activity activity, @NonNull View... views) {
        // A request code of −1 means no result is returned, so this acts as a plain launch.
        startActivityWithTransitionForResult(intent, -1, activity, views);
    }

    /**
     * 启动动画
     */
    public static void startActivityWithTransitionForResult(@NonNull Intent intent, int requestCode, @NonNull Activity activity, @NonNull View... views) {
        TransParamsCollector collector = TransParamsCollector.collect(views);
        ArrayList<TransParams> list = collector.build();
        // The views' positions are captured at launch time and are not updated later.
        intent.putParcelableArrayListExtra(transitionParamsKey, list);
        activity.startActivityForResult(intent, requestCode);
        // Turns off the default window transition so the new activity's enter animation is the
        // only motion.
        activity.overridePendingTransition(0, 0);
    }

}
