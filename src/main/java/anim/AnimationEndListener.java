package anim;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener for callers that only act when the animation ends: start and
 * repeat do nothing, and onAnimationEnd is overridden (WishCarouselLayout, CrownCarouseView,
 * DrawCardFragment).
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
