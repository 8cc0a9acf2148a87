package com.solrino.group.anim;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Shared-element page transition without the framework's: the opening page records where its
 * views stand on screen ({@link EasyTransitionOptions}) and starts the next page with no window
 * animation; the next page then moves and scales its views of the same ids from those places to
 * their own.
 */
public class TransitionHelper {

    public static final String EXTRA_VIEW_ATTRS = "easy_transition_options";

    private TransitionHelper() {
    }

    /**
     * Starts the page with the views' places attached and the system animation turned off.
     */
    public static void startWithTransition(Intent intent, EasyTransitionOptions options) {
        options.captureViewAttrs();
        ArrayList<EasyTransitionOptions.ViewAttrs> attrs = options.getViewAttrs();
        if (attrs != null) {
            intent.putParcelableArrayListExtra(EXTRA_VIEW_ATTRS, attrs);
        }
        Activity activity = options.getActivity();
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Moves each view the opening page named from its old place to its own once laid out. The
     * listener hears the end of the last animation, or ends at once when there is nothing to
     * move (no places handed over, or none of the views found).
     */
    public static void runEnterAnimation(Activity activity, long duration,
                                         TimeInterpolator interpolator,
                                         Animator.AnimatorListener listener) {
        Intent intent = activity.getIntent();
        ArrayList<EasyTransitionOptions.ViewAttrs> attrs = intent == null ? null
                : intent.<EasyTransitionOptions.ViewAttrs>getParcelableArrayListExtra(EXTRA_VIEW_ATTRS);
        if (attrs == null || attrs.isEmpty()) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        boolean started = false;
        for (int i = 0; i < attrs.size(); i++) {
            final EasyTransitionOptions.ViewAttrs attr = attrs.get(i);
            final View view = activity.findViewById(attr.viewId);
            if (view == null) {
                continue;
            }
            // The listener goes with the last view found, so it hears the end once.
            final Animator.AnimatorListener last = isLastFound(activity, attrs, i) ? listener : null;
            started = true;
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setScaleX(view.getWidth() == 0 ? 1 : attr.width / view.getWidth());
                    view.setScaleY(view.getHeight() == 0 ? 1 : attr.height / view.getHeight());
                    view.setTranslationX(attr.x - location[0]);
                    view.setTranslationY(attr.y - location[1]);
                    view.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .translationX(0)
                            .translationY(0)
                            .setDuration(duration)
                            .setInterpolator(interpolator)
                            .setListener(last)
                            .start();
                    return true;
                }
            });
        }
        if (!started && listener != null) {
            listener.onAnimationEnd(null);
        }
    }

    private static boolean isLastFound(Activity activity,
                                       ArrayList<EasyTransitionOptions.ViewAttrs> attrs, int index) {
        for (int i = index + 1; i < attrs.size(); i++) {
            if (activity.findViewById(attrs.get(i).viewId) != null) {
                return false;
            }
        }
        return true;
    }
}
