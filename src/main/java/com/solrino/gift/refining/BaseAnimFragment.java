/*
 * Slides the fragment's root view in from the right edge of the screen when its activity is
 * created, and slides it back out before removing the fragment. Subclasses can override
 * isShowExitAnim to skip both animations. When the device reports low memory or the root view is
 * null, no animation runs and the fragment is removed at once. A static helper finds a fragment by
 * tag and starts this exit path.
 */
package com.solrino.gift.refining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.log.AppLogger;

public abstract class BaseAnimFragment<P extends BasePresenter2> extends BaseMVPFragment<P> {

    public static final String TAG = "BaseAnimFragment";

    public static final String ARG_DATA = "data";

    /**
     * Duration in milliseconds, shared by the enter and exit animations.
     */
    private final long animDuration = 300;

    /**
     * Removes the fragment only while it is added. commitAllowingStateLoss lets the removal run
     * even after the host has saved its state, for example when the exit animation ends late,
     * instead of throwing.
     */
    private void dismiss() {
        if (isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    public void dismissPageByExitAnim() {
        if (!DeviceUtils.isMemoryLow() && mRootView != null) {
            if (!isShowExitAnim()) {
                dismiss();
            } else {
                // Moves the view from its resting place, translationX 0, to a full screen width to
                // the right, so it leaves past the right edge.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mRootView, "translationX", 0.0f, DisplayUtils.SCREEN_WIDTH);
                // Canceling an ObjectAnimator calls onAnimationCancel and then onAnimationEnd.
                // Removing all listeners in each callback means dismiss runs once rather than
                // twice.
                ofFloat.setDuration(animDuration).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        if (animation != null) {
                            animation.removeAllListeners();
                        }
                        dismissAfterAnim(BaseAnimFragment.this);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (animation != null) {
                            animation.removeAllListeners();
                        }
                        dismissAfterAnim(BaseAnimFragment.this);
                    }
                });
                ofFloat.start();
            }
        } else {
            dismiss();
        }
    }

    private static void dismissAfterAnim(final BaseAnimFragment animFragment) {
        animFragment.dismiss();
    }

    private void startEnterAnim() {
        if (DeviceUtils.isMemoryLow() || mRootView == null) {
            AppLogger.common(TAG, "startEnterAnim : isLowRAMPhone = " + DeviceUtils.isMemoryLow());
            return;
        }
        // The same flag also gates the enter animation, so a subclass that returns false gets
        // neither animation.
        if (!isShowExitAnim()) {
            return;
        }
        ObjectAnimator.ofFloat(mRootView, "translationX", DisplayUtils.SCREEN_WIDTH, 0f).setDuration(animDuration).start();
    }

    protected boolean isShowExitAnim() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startEnterAnim();
    }

    /**
     * BaseAnimFragment page fragment to exit animation processing,
     * <p>
     * dismiss
     */
    public static boolean dismissPageByExitAnim(FragmentManager fm, String tag) {
        // Returns true only when a BaseAnimFragment with the tag is found and its exit has
        // started. It returns false for a null manager, a missing tag or a fragment of another
        // type.
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment instanceof BaseAnimFragment) {
                ((BaseAnimFragment) fragment).dismissPageByExitAnim();
                return true;
            }
        }
        return false;
    }
}
