/*
 * Concrete bottom publish dialog that uses the fragment_publish_product layout. initWidget extends
 * the base wiring to find two row views. onViewCreated then plays an entrance animation that
 * slides both rows and the cancel button up into place. dismiss stops that animation and drops it.
 */
package com.solrino.kilaaudio.home.publish;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.utils.ScreenUtils;
import com.solrino.kilaaudio.R;

import animation.ElasticOutInterpolator;

public class NormalPublishFragment extends BasePublishFragment {
    private AnimatorSet animatorSet;
    private View positionOneLayout;
    private View positionTwoLayout;

    /**
     * Moves the target from 35dp below its resting place up to 0 with an elastic ease-out (overshoots, then settles).
     */
    private ValueAnimator createSlideInAnimator(View target, int duration) {
        ValueAnimator slideInAnimator = ObjectAnimator.ofFloat(target, "TranslationY",
                ScreenUtils.dip2px(getContext(), 35), 0);
        ElasticOutInterpolator slideInterpolator = new ElasticOutInterpolator();
        slideInAnimator.setInterpolator(slideInterpolator);
        slideInAnimator.setDuration(duration);
        return slideInAnimator;
    }

    /**
     * Timing example: the set waits 300ms, so row one runs from 300 to 1160ms. Row two starts 80ms
     * later and ends at 1040ms. The cancel button rises 32dp in a linear 200ms, ending at 500ms.
     */
    protected void startEntranceAnimation() {
        animatorSet = new AnimatorSet();
        ValueAnimator slideInAnimatorOne = createSlideInAnimator(positionOneLayout, 860);
        ValueAnimator slideInAnimatorCancel = ObjectAnimator.ofFloat(cancelBtn, "TranslationY",
                ScreenUtils.dip2px(getContext(), 32), ScreenUtils.dip2px(getContext(), 0));
        slideInAnimatorCancel.setDuration(200);
        ValueAnimator slideInAnimatorTwo = createSlideInAnimator(positionTwoLayout, 660);
        slideInAnimatorTwo.setStartDelay(80);

        animatorSet.setStartDelay(300);
        animatorSet.playTogether(slideInAnimatorOne, slideInAnimatorCancel, slideInAnimatorTwo);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // The set is cancelled after the dialog closes and then nulled, so a second dismiss skips
        // the cancel.
        super.dismiss();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected void initWidget(View rootView) {
        // Super runs first, so cancelBtn is already found before the entrance animation uses it.
        super.initWidget(rootView);
        positionOneLayout = rootView.findViewById(R.id.position_one_ll);
        positionTwoLayout = rootView.findViewById(R.id.position_two_ll);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateViewExecute has called initWidget, so the animated views are already
        // found.
        startEntranceAnimation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_publish_product;
    }

    @Override
    protected int getMaterialPageFromTag() {
        return 1;
    }
}
