/*
 * Runs short property animations on Android views: single and paired fades and horizontal slides,
 * scale swaps between two views, a grouped fade-and-rise of several views, and timed entrance
 * effects. Each public method builds fresh animators, keeps the newest one in a field and starts
 * it at once. Listeners switch visibility, so a view is shown as its fade-in starts and made
 * INVISIBLE or GONE once its fade-out ends. cancelAll stops every stored animation, detaches its
 * listeners and clears the fields; isAnimating reports only the paired slides.
 */
package com.solrino.collect.prinolia.wake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.solrino.sharedbox.utils.DisplayUtils;

import app.prinolia.PrinoLiaCallback;

public class WakeAnimator {

    /**
     * Public 800 ms constant; the 800 ms delays used by pulse, riseIn and staggerAnimate are
     * written as literals and do not read it.
     */
    public static final long DELAY_MS = 800L;

    /**
     * Each field holds the set most recently started by its method (burst, staggerAnimate, pulse,
     * riseIn, popIn); a new call replaces the reference without stopping the earlier set, so
     * cancelAll can reach only the latest one.
     */
    private AnimatorSet burstSet;
    private AnimatorSet staggerSet;
    private AnimatorSet pulseSet;
    private AnimatorSet riseSet;

    private AnimatorSet popInSet;

    /**
     * 比例变换
     */
    private AnimatorSet scaleSwapSet;
    /**
     * 反向比例变换
     */
    private AnimatorSet reverseScaleSwapSet;
    /**
     * 左右水平移动
     */
    private AnimatorSet slideInSet;
    private AnimatorSet slideOutSet;
    private AnimatorSet pendingSet;

    private AnimatorSet pairShowSet;
    private AnimatorSet pairHideSet;


    /**
     * These two ValueAnimators drive many views from one set of values and hold update listeners
     * that reference the views array, which is why cancelAll also clears their update listeners.
     */
    private ValueAnimator showListAnimator;
    private ValueAnimator hideListAnimator;

    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator pulseInAnimator;
    private ObjectAnimator fadeOutWithListenerAnimator;

    /**
     * 透明度过渡
     *
     * @param view 动画执行的目标
     */
    public void fadeIn(final View view) {
        if (null == view) {
            return;
        }
        // Delegates with a zero delay, so fadeIn and fadeInDelayed share the 300 ms fade and the
        // switch to VISIBLE.
        fadeInDelayed(view, 0L);
    }

    public void fadeInDelayed(final View view, long delay) {
        if (null == view) {
            return;
        }
        // The start value is given explicitly, so a view that is already visible restarts from
        // fully transparent rather than fading from its current alpha.
        fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.setStartDelay(delay);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting VISIBLE when the animation starts lets an INVISIBLE or GONE view be
                // faded in; without it the alpha would change on a view that is not drawn.
                view.setVisibility(View.VISIBLE);
            }
        });
        fadeInAnimator.start();
    }


    public void fadeOut(final View view) {
        if (null == view) {
            return;
        }
        fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the view's layout space, unlike hideViews, which uses GONE.
                view.setVisibility(View.INVISIBLE);
            }
        });
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.start();
    }

    /**
     * No visibility change happens here; the caller's listener receives the start, end and cancel
     * events and decides what becomes of the view.
     */
    public void fadeOutWithListener(View view, AnimatorListenerAdapter listener) {
        fadeOutWithListenerAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        fadeOutWithListenerAnimator.setDuration(300);
        fadeOutWithListenerAnimator.addListener(listener);
        fadeOutWithListenerAnimator.start();
    }

    public void slideInPair(final View v1, final View v2) {
        if (v1 == null || v2 == null) {
            return;
        }
        // Both views travel the same distance in opposite directions: v1 starts at -distance (to
        // the left) and v2 at +distance (to the right), and both end at translationX 0 while their
        // alpha goes from 0 to 1.
        int distance = DisplayUtils.dpToPxInt(20);
        pairShowSet = new AnimatorSet();
        ObjectAnimator v1Translation = ObjectAnimator.ofFloat(v1, "translationX", -distance, 0);
        ObjectAnimator v2Translation = ObjectAnimator.ofFloat(v2, "translationX", distance, 0);
        ObjectAnimator v1Alpha = ObjectAnimator.ofFloat(v1, "alpha", 0f, 1f);
        ObjectAnimator v2Alpha = ObjectAnimator.ofFloat(v2, "alpha", 0f, 1f);
        pairShowSet.playTogether(v1Translation, v2Translation, v1Alpha, v2Alpha);
        // The set's 300 ms duration applies to all four children, so the slides and fades finish
        // together.
        pairShowSet.setDuration(300);
        pairShowSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
            }
        });
        pairShowSet.start();
    }

    public void slideOutPair(final View v1, final View v2) {
        if (v1 == null || v2 == null) {
            return;
        }
        pairHideSet = new AnimatorSet();
        int distance = DisplayUtils.dpToPxInt(20);
        // Mirror of slideInPair: v1 leaves to the left and v2 to the right while both fade out,
        // and both end INVISIBLE but keep their translation offsets until another animation resets
        // them.
        ObjectAnimator v1Translation = ObjectAnimator.ofFloat(v1, "translationX", 0, -distance);
        ObjectAnimator v2Translation = ObjectAnimator.ofFloat(v2, "translationX", 0, distance);
        ObjectAnimator v1Alpha = ObjectAnimator.ofFloat(v1, "alpha", 1f, 0f);
        ObjectAnimator v2Alpha = ObjectAnimator.ofFloat(v2, "alpha", 1f, 0f);
        pairHideSet.playTogether(v1Translation, v2Translation, v1Alpha, v2Alpha);
        pairHideSet.setDuration(300);
        pairHideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
            }
        });
        pairHideSet.start();
    }

    /**
     * 比例变换动画，结束后通知回调
     *
     * @param oldView 要移除的View
     * @param newView 要添加进来的View
     */
    public void scaleSwapWithCallback(final View oldView, final View newView, final PrinoLiaCallback callback) {
        //1、移除旧 View
        ObjectAnimator oldScaleAnimX = ObjectAnimator.ofFloat(oldView, "scaleX", 1.0f, 0.6f);
        ObjectAnimator oldScaleAnimY = ObjectAnimator.ofFloat(oldView, "scaleY", 1.0f, 0.6f);
        ObjectAnimator oldAlphaAnim = ObjectAnimator.ofFloat(oldView, "alpha", 1.0f, 0.f);

        //2、添加新view
        ObjectAnimator newScaleAnimX = ObjectAnimator.ofFloat(newView, "scaleX", 1.4f, 1.0f);
        ObjectAnimator newScaleAnimY = ObjectAnimator.ofFloat(newView, "scaleY", 1.4f, 1.0f);
        ObjectAnimator newAlphaAnim = ObjectAnimator.ofFloat(newView, "alpha", 0, 1.f);

        // All six children run for the set's 300 ms: the old view shrinks from 1.0 to 0.6 while
        // fading out, and the new view shrinks from 1.4 to 1.0 while fading in, so both move
        // inward as they cross-fade.
        scaleSwapSet = new AnimatorSet();
        scaleSwapSet.setDuration(300);
        scaleSwapSet.playTogether(oldScaleAnimX, oldScaleAnimY, oldAlphaAnim, newScaleAnimX, newScaleAnimY, newAlphaAnim);

        scaleSwapSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Dropping the set's listeners after it ends releases its reference to the
                // callback; callback.onRetry is then invoked once, with nothing else passed to it.
                if (animation != null) {
                    animation.removeAllListeners();
                }
                if (callback != null) {
                    callback.onRetry();
                }
            }
        });
        scaleSwapSet.start();
    }

    /**
     * The opposite of scaleSwapWithCallback: the first argument grows from 1.0 to 1.4 as it fades
     * out, and the second grows from 0.6 to 1.0 as it fades in. Neither visibility is changed and
     * no callback runs, so the incoming view must already be VISIBLE to be seen.
     */
    public void scaleSwap(final View showView, final View hideView) {
        // 将现在 View 缩放出去
        ObjectAnimator toScaleAnimX = ObjectAnimator.ofFloat(showView, "scaleX", 1.0F, 1.4f);
        ObjectAnimator toScaleAnimY = ObjectAnimator.ofFloat(showView, "scaleY", 1.0F, 1.4f);
        ObjectAnimator toAlphaAnim = ObjectAnimator.ofFloat(showView, "alpha", 1.0f, 0.f);

        // 将从小到大的View放出来
        ObjectAnimator showScaleAnim1 = ObjectAnimator.ofFloat(hideView, "scaleX", 0.6F, 1.0F);
        ObjectAnimator showScaleAnim2 = ObjectAnimator.ofFloat(hideView, "scaleY", 0.6F, 1.0F);
        ObjectAnimator showAlphaAnim = ObjectAnimator.ofFloat(hideView, "alpha", 0, 1.f);

        // 同时执行放大和隐藏
        reverseScaleSwapSet = new AnimatorSet();
        reverseScaleSwapSet.setDuration(300);
        reverseScaleSwapSet.playTogether(toScaleAnimX, toScaleAnimY, toAlphaAnim, showScaleAnim1, showScaleAnim2, showAlphaAnim);
        reverseScaleSwapSet.start();
    }

    public void showViews(final View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        showListAnimator = new ValueAnimator();
        showListAnimator.setDuration(300);

        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        // The translation holder is int-based. For example, if dpToPxInt(20) returned 60, every
        // view would start 60 px below its resting place and rise to 0 while its alpha goes from 0
        // to 1.
        PropertyValuesHolder scaleValuesHolder = PropertyValuesHolder.ofInt("translationY", DisplayUtils.dpToPxInt(20), 0);
        showListAnimator.setValues(alphaValuesHolder, scaleValuesHolder);

        showListAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each cast must match its holder's type: alpha comes back as Float and
                // translationY as Integer, so changing ofInt to ofFloat would make the int cast
                // throw a ClassCastException.
                float alpha = (float) animation.getAnimatedValue("alpha");
                int translationY = (int) animation.getAnimatedValue("translationY");
                // Every frame the same values go to every non-null entry, so the views move in
                // lockstep; null entries are skipped rather than stopping the loop.
                for (View view : views) {
                    if (view != null) {
                        view.setAlpha(alpha);
                        view.setTranslationY(translationY);
                    }
                }

            }
        });
        showListAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (View view : views) {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        showListAnimator.start();
    }

    public void hideViews(final View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        hideListAnimator = new ValueAnimator();
        hideListAnimator.setDuration(300);
        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.f);
        // The reverse of showViews: the views sink by the same distance while fading out.
        PropertyValuesHolder scaleValuesHolder = PropertyValuesHolder.ofInt("translationY", 0, DisplayUtils.dpToPxInt(20));
        hideListAnimator.setValues(alphaValuesHolder, scaleValuesHolder);
        hideListAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                int translationY = (int) animation.getAnimatedValue("translationY");
                for (View view : views) {
                    if (view != null) {
                        view.setAlpha(alpha);
                        view.setTranslationY(translationY);
                    }
                }
            }
        });
        hideListAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : views) {
                    if (view != null) {
                        // GONE removes the views from layout once they are invisible, so
                        // surrounding views can take their space, unlike fadeOut's INVISIBLE.
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
        hideListAnimator.start();
    }

    /**
     * Only the paired slide sets are checked; any other animation of this class can be running
     * while this returns false.
     */
    public boolean isAnimating() {
        return (pairHideSet != null && pairHideSet.isRunning())
                || (pairShowSet != null && pairShowSet.isRunning());
    }

    public void slideIn(final View slideView) {
        if (slideView == null) {
            return;
        }
        // The distance is the view's current width; if the view has not been laid out yet,
        // getWidth() is 0 and only the fade runs.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(slideView, "translationX", slideView.getWidth(), 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(slideView, "alpha", 0f, 1f);
        slideInSet = new AnimatorSet();
        slideInSet.playTogether(animator1, animator2);
        slideInSet.setDuration(300);
        slideInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the set's listeners once it has finished drops the references the
                // listener holds to the view.
                if (animation != null) {
                    animation.removeAllListeners();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (slideView.getVisibility() != View.VISIBLE) {
                    slideView.setVisibility(View.VISIBLE);
                }
            }
        });
        slideInSet.start();
    }

    public void slideOut(final View slideView) {
        if (slideView == null) {
            return;
        }
        // The view moves right by its own width while fading out; as with slideIn, a width of 0
        // means it only fades.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(slideView, "translationX", 0f, slideView.getWidth());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(slideView, "alpha", 1f, 0f);
        slideOutSet = new AnimatorSet();
        slideOutSet.playTogether(animator1, animator2);
        slideOutSet.setDuration(300);
        slideOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animation != null) {
                    animation.removeAllListeners();
                }
                // The view is hidden at the end, with alpha 0 and shifted by its width.
                slideView.setVisibility(View.GONE);
            }
        });
        slideOutSet.start();
    }

    /**
     * Each stored animation is cancelled before its listeners are removed. Android's cancel still
     * delivers the cancel and end callbacks to a running animation, so end-time work such as
     * slideOut's switch to GONE or scaleSwapWithCallback's onRetry call still runs. Each field is
     * then set to null, so a second call does nothing.
     */
    public void cancelAll() {
        if (scaleSwapSet != null) {
            scaleSwapSet.cancel();
            scaleSwapSet.removeAllListeners();
            scaleSwapSet = null;
        }
        if (reverseScaleSwapSet != null) {
            reverseScaleSwapSet.cancel();
            reverseScaleSwapSet.removeAllListeners();
            reverseScaleSwapSet = null;
        }
        if (slideInSet != null) {
            slideInSet.cancel();
            slideInSet.removeAllListeners();
            slideInSet = null;
        }
        if (slideOutSet != null) {
            slideOutSet.cancel();
            slideOutSet.removeAllListeners();
            slideOutSet = null;
        }
        if (pendingSet != null) {
            pendingSet.cancel();
            pendingSet.removeAllListeners();
            pendingSet = null;
        }
        if (pairShowSet != null) {
            pairShowSet.cancel();
            pairShowSet.removeAllListeners();
            pairShowSet = null;
        }
        if (pairHideSet != null) {
            pairHideSet.cancel();
            pairHideSet.removeAllListeners();
            pairHideSet = null;
        }

        if (showListAnimator != null) {
            showListAnimator.cancel();
            showListAnimator.removeAllListeners();
            // ValueAnimators also keep update listeners; these hold the views array from showViews
            // or hideViews and are removed here as well.
            showListAnimator.removeAllUpdateListeners();
            showListAnimator = null;
        }
        if (hideListAnimator != null) {
            hideListAnimator.cancel();
            hideListAnimator.removeAllListeners();
            hideListAnimator.removeAllUpdateListeners();
            hideListAnimator = null;
        }

        if (staggerSet != null) {
            staggerSet.cancel();
            staggerSet.removeAllListeners();
            staggerSet = null;
        }

        if (riseSet != null) {
            riseSet.cancel();
            riseSet.removeAllListeners();
            riseSet = null;
        }

        if (pulseSet != null) {
            pulseSet.cancel();
            pulseSet.removeAllListeners();
            pulseSet = null;
        }

        if (burstSet != null) {
            burstSet.cancel();
            burstSet.removeAllListeners();
            burstSet = null;
        }

        if (fadeOutWithListenerAnimator != null) {
            fadeOutWithListenerAnimator.cancel();
            fadeOutWithListenerAnimator.removeAllListeners();
            fadeOutWithListenerAnimator = null;
        }

        if (pulseInAnimator != null) {
            pulseInAnimator.cancel();
            pulseInAnimator.removeAllListeners();
            pulseInAnimator = null;
        }

        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator.removeAllUpdateListeners();
            fadeOutAnimator = null;
        }

        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.removeAllUpdateListeners();
            fadeInAnimator = null;
        }

        if (popInSet != null){
            popInSet.cancel();
            popInSet.removeAllListeners();
            popInSet = null;
        }
    }

    /**
     * 弹入
     */
    public void popIn(final View view) {
        // The scale durations are set on the children, and the set sets none, so each child keeps
        // its 600 ms. The view grows from 0.2 to 1 on both axes; its alpha and visibility are left
        // unchanged.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        scaleX.setDuration(600);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        scaleY.setDuration(600);
        popInSet = new AnimatorSet();
        popInSet.playTogether(scaleX, scaleY);
        popInSet.start();
    }

    /**
     * 淡入后再淡出
     */
    public void pulse(final View container, AnimatorListenerAdapter startListener, AnimatorListenerAdapter endListener) {
        // Timeline: the fade-in runs from 0 to 800 ms, and the fade-out starts after its own 800
        // ms delay, running from 800 to 1600 ms. startListener is attached only to the fade-in, so
        // its end callback fires at 800 ms; endListener is on the set and fires once both halves
        // are done, at 1600 ms.
        if (container == null) {
            return;
        }
        pulseInAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        pulseInAnimator.setDuration(800);
        if (startListener != null) {
            pulseInAnimator.addListener(startListener);
        }
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f);
        animatorOut.setDuration(800);
        animatorOut.setStartDelay(800);
        pulseSet = new AnimatorSet();
        pulseSet.playTogether(pulseInAnimator, animatorOut);
        if (endListener != null) {
            pulseSet.addListener(endListener);
        }
        pulseSet.start();
    }

    /**
     * 放大并淡出
     */
    public void burst(View container) {
        if (container == null) {
            return;
        }
        // With no set-level duration, the children keep their own timings: the scale grows from 1
        // to 12 over 600 ms, and the fade starts at 300 ms, so the view is fully transparent when
        // the scale finishes at 600 ms.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f);
        animatorAlpha.setDuration(300);
        animatorAlpha.setStartDelay(300);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(container, "scaleX", 1f, 12f);
        animatorScaleX.setDuration(600);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 12f);
        animatorScaleY.setDuration(600);
        burstSet = new AnimatorSet();
        burstSet.playTogether(animatorAlpha, animatorScaleX, animatorScaleY);
        burstSet.start();
    }

    /**
     * 从下方升起并淡入
     */
    public void riseIn(View container) {
        if (container == null) {
            return;
        }
        // Both children wait 800 ms and then run 440 ms, so the view rises from the dpToPxInt(100)
        // offset to 0 and fades in between 800 and 1240 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(container, "translationY", DisplayUtils.dpToPxInt(100), 0f);
        animatorY.setStartDelay(800);
        animatorY.setDuration(440);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        animatorAlpha.setStartDelay(800);
        animatorAlpha.setDuration(440);
        riseSet = new AnimatorSet();
        riseSet.playTogether(animatorY, animatorAlpha);
        riseSet.start();
    }

    /**
     * 三个 View 错开时间的组合动画
     */
    public void staggerAnimate(View a, View b, View c, AnimatorListenerAdapter listener) {
        // Timeline: a and c start at 800 ms. a shrinks from 2.5 to 1 and fades in by 1240 ms; c
        // shrinks from 2.5 to 0.6 and fades in by 1340 ms. b fades in from 1240 to 1740 ms, just
        // as a settles, then fades out from 1740 to 2240 ms.
        if (a == null || b == null || c == null) {
            return;
        }
        ObjectAnimator animatorB1 = ObjectAnimator.ofFloat(b, "alpha", 0f, 1f);
        animatorB1.setStartDelay(800 + 440);
        animatorB1.setDuration(500);
        ObjectAnimator animatorB2 = ObjectAnimator.ofFloat(b, "alpha", 1f, 0f);
        animatorB2.setStartDelay(800 + 440 + 500);
        animatorB2.setDuration(500);
        ObjectAnimator animatorA1 = ObjectAnimator.ofFloat(a, "scaleX", 2.5f, 1f);
        animatorA1.setStartDelay(800);
        animatorA1.setDuration(440);
        ObjectAnimator animatorA2 = ObjectAnimator.ofFloat(a, "scaleY", 2.5f, 1f);
        animatorA2.setStartDelay(800);
        animatorA2.setDuration(440);
        ObjectAnimator animatorA3 = ObjectAnimator.ofFloat(a, "alpha", 0f, 1f);
        animatorA3.setStartDelay(800);
        animatorA3.setDuration(440);
        ObjectAnimator animatorC1 = ObjectAnimator.ofFloat(c, "scaleX", 2.5f, 0.6f);
        animatorC1.setStartDelay(800);
        animatorC1.setDuration(440 + 100);
        ObjectAnimator animatorC2 = ObjectAnimator.ofFloat(c, "scaleY", 2.5f, 0.6f);
        animatorC2.setStartDelay(800);
        animatorC2.setDuration(440 + 100);
        ObjectAnimator animatorC3 = ObjectAnimator.ofFloat(c, "alpha", 0f, 1f);
        animatorC3.setStartDelay(800);
        animatorC3.setDuration(440 + 100);

        staggerSet = new AnimatorSet();
        staggerSet.playTogether(animatorB1, animatorB2, animatorA1, animatorA2,animatorA3, animatorC1, animatorC2, animatorC3);
        // The listener is attached to the whole set, so its end callback fires only after the last
        // child, b's fade-out, ends at 2240 ms.
        staggerSet.addListener(listener);
        staggerSet.start();

    }
}
