/*
 * Gives fragments a 300 ms slide-in from the right edge when their activity is created, and a
 * slide-out back to the right that removes the fragment when the slide ends or is cancelled. On a
 * device that DeviceUtils reports as low-RAM, or when mRootView is null, no animation runs: entry
 * shows the view in place and exit removes the fragment at once. The static dismissFragment looks
 * a fragment up by tag and, when it is of this type, starts that exit path.
 */
package com.solrino.gift.refining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.BasePresenter;
import com.solrino.base.DisplayConfig;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import app.log.AppLogger;
import com.solrino.base.utils.DeviceUtils;

/**
 * 精炼拆魂动画基类，从右侧滑入
 */

public abstract class RefiningDissectAnimFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    public static final String KEY_DATA = "data";
    public static final String TAG = RefiningDissectAnimFragment.class.getSimpleName();
    /**
     * Shared by the enter and exit slides, so both take the same 300 ms.
     */
    private final long animDuration = 300L;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The slide starts only after the base class has had onActivityCreated; if mRootView is
        // still null at that point the view simply appears without sliding.
        startEnterAnim();
    }

    private void startEnterAnim() {
        // Logs and returns without moving the view, so the fragment stays at its normal position
        // with no slide.
        if (DeviceUtils.isLowRAMPhone() || mRootView == null) {
            AppLogger.log(TAG, "startEnterAnim : isLowRAMPhone = " + DeviceUtils.isLowRAMPhone());
            return;
        }
        // Moves the root from one screen width off to the right back to zero, e.g. 1080 px to 0 px
        // over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRootView,
                "translationX", DisplayConfig.screenWidth, 0f);
        animator.setDuration(animDuration)
                .start();
    }

    public void startExitAnim() {
        if (DeviceUtils.isLowRAMPhone() || mRootView == null) {
            // Without an animation the fragment is removed right away, so callers get the same end
            // state either way.
            removeFragment();
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRootView,
                "translationX", 0f, DisplayConfig.screenWidth);
        // Both end and cancel remove the fragment, so an interrupted slide still dismisses it;
        // listeners are cleared first so this animator runs no further callbacks of its own.
        animator.setDuration(animDuration).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (animation != null) {
                    animation.removeAllListeners();
                }
                removeFragment();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animation != null) {
                    animation.removeAllListeners();
                }
                removeFragment();
            }
        });
        animator.start();
    }

    private void removeFragment() {
        // Removal is skipped once the fragment is no longer added or has no FragmentManager, which
        // covers a slide that finishes after the fragment was already detached.
        if (isAdded()) {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction()
                        .remove(this)
                        .commit();
            }
        }
    }

    /**
     * Returns true only when a fragment with the tag exists and is of this type; removal then
     * follows later, when the exit slide finishes. It returns false for a null manager, an unknown
     * tag or any other fragment type.
     */
    public static boolean dismissFragment(FragmentManager fragmentManager, String fragmentTag) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment instanceof RefiningDissectAnimFragment) {
            ((RefiningDissectAnimFragment) fragment).startExitAnim();
            return true;
        }
        return false;
    }


}
