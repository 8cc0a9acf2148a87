package com.solrino.gift.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.view.drawcard.DrawSmallCardTenSpinsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the animators of the draw-card page: the cards' entrance, shuffle, flip and spread, the
 * chosen card's zoom to the centre and the light behind it. Every animator is returned unstarted.
 */
public class DrawCardAnimManager {

    private static final long BASE_DURATION = 1000L;
    private static final long SHORT_DELAY = 300L;

    public long getBaseDuration() {
        return BASE_DURATION;
    }

    public long getShortDelay() {
        return SHORT_DELAY;
    }

    public ObjectAnimator fadeAnimator(View view, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Fades the view out while it shrinks to nothing.
     */
    public AnimatorSet hideAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeAnimator(view, SHORT_DELAY, 1F, 0F),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, 0F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, 0F));
        set.setDuration(SHORT_DELAY);
        return set;
    }

    public AnimatorSet scaleUpAnimator(View view, float scale, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, scale));
        set.setDuration(duration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * The gift in the middle swells and settles.
     */
    public AnimatorSet giftAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, 1.1F, 1F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, 1.1F, 1F));
        set.setDuration(BASE_DURATION);
        return set;
    }

    /**
     * The light behind the card fades in and turns a full circle.
     */
    public AnimatorSet lightBgAnimator(View view) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, 0F, 360F);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(BASE_DURATION * 3L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeAnimator(view, SHORT_DELAY, 0F, 1F), rotate);
        return set;
    }

    public AnimatorSet lightBgFadeAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(fadeAnimator(view, SHORT_DELAY, 1F, 0F));
        return set;
    }

    /**
     * The chosen card comes up from below the screen to its place.
     */
    public AnimatorSet enterCardAnimator(Context context, View view) {
        float from = context != null ? DensityUtils.getScreenHeight(context) / 2F : view.getHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, 0F),
                fadeAnimator(view, BASE_DURATION, 0F, 1F));
        set.setDuration(BASE_DURATION);
        return set;
    }

    public AnimatorSet exitCardAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeAnimator(view, BASE_DURATION, 1F, 0F),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, 0.5F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, 0.5F));
        set.setDuration(BASE_DURATION);
        return set;
    }

    /**
     * The other views of the page fade out together.
     */
    public AnimatorSet viewsAnimator(View... views) {
        List<Animator> animators = new ArrayList<>();
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    animators.add(fadeAnimator(view, SHORT_DELAY, view.getAlpha(), 0F));
                }
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    public AnimatorSet totalBgAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(fadeAnimator(view, BASE_DURATION, 1F, 0F));
        set.setStartDelay(BASE_DURATION);
        return set;
    }

    public ObjectAnimator bgAnimator(View view) {
        return fadeAnimator(view, BASE_DURATION, 0F, 1F);
    }

    public Animator triangleAnimator(View view) {
        ObjectAnimator animator = fadeAnimator(view, BASE_DURATION, 0F, 1F);
        animator.setStartDelay(SHORT_DELAY);
        return animator;
    }

    /**
     * A card grows from nothing to its size.
     */
    public ObjectAnimator cardAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 0F, 1F),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 0F, 1F));
        animator.setDuration(BASE_DURATION);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * The shuffle effect over a card: shown, swung from side to side, then hidden.
     */
    public AnimatorSet shuffleAnimator(View view) {
        float swing = DensityUtils.dip2px(view.getContext(), 10);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F, 1F, 0F),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0F, -swing, swing, 0F));
        set.setDuration(BASE_DURATION);
        return set;
    }

    public ObjectAnimator shuffleCardAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1F, 0F, 1F);
        animator.setDuration(BASE_DURATION);
        return animator;
    }

    /**
     * The ten-draw cards move out from the centre by the given {x, y} offsets, in order.
     */
    public AnimatorSet spreadAnimator(int[][] offsets, List<DrawSmallCardTenSpinsView> views) {
        List<Animator> animators = new ArrayList<>();
        if (offsets != null && views != null) {
            int count = Math.min(offsets.length, views.size());
            for (int i = 0; i < count; i++) {
                View view = views.get(i);
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0F, offsets[i][0]));
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0F, offsets[i][1]));
                animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F));
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(BASE_DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * The legendary card of a ten draw pulses; null when there is no such card.
     */
    public AnimatorSet tenSpinsAnimator(View view) {
        if (view == null) {
            return null;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, 1.2F, 1F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, 1.2F, 1F));
        set.setDuration(BASE_DURATION);
        return set;
    }

    /**
     * The highlight behind a small card blinks, over and over.
     */
    public ObjectAnimator createAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.3F, 1F);
        animator.setDuration(BASE_DURATION);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * The flip of a small card: its horizontal scale goes from 1 to 0 and back to 1; the card
     * swaps faces near 0.
     */
    public ValueAnimator createRotateAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1F, 0F, 1F);
        animator.setDuration(BASE_DURATION / 2L);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
