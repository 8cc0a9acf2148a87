/*
 * A popup that lists DataRadioHintInfo entries in a vertical RecyclerView. It opens just below an
 * anchor view and spans the screen width minus a small margin on each side. Showing and hiding
 * both use a 300 ms scale animation pivoted at the content's top-left corner. The hide animation
 * calls dismiss() only when it finishes. An animating flag drops any new animation request while
 * one is running.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.data.radio.DataRadioHintInfo;
import com.solrino.radio.R;
import com.solrino.radio.adapter.RadioDramaHintAdapter;

import java.util.List;

public class RadioHintPopupWindow extends PopupWindow {

    private static final String TAG = "RadioHintInfoPopupWindow";

    /**
     * Computed once with the application context. Example: at density 3.0, 4 dp gives 12 px.
     */
    private static final int horizontalMargin = DensityUtils.dip2px(AppResources.getInstance().getContext(), 4.0F);

    public RadioHintPopupWindow(Context context, List<DataRadioHintInfo> hintInfoList) {
        super(context);
        setFocusable(true);
        setOutsideTouchable(true);
        // Example: a 1080 px wide screen with a 12 px margin gives 1056 px. Placed at x = 12 in
        // showAnchoredTo, this leaves 12 px free on each side.
        setWidth(ScreenUtils.getScreenSize(context).x - horizontalMargin * 2);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(context).inflate(R.layout.radio_layout_role_basic_info_hint_pop_window, null);
        setContentView(v);

        RecyclerView rvInfo = v.findViewById(R.id.rv_info);
        rvInfo.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter<DataRadioHintInfo> adapter = new RadioDramaHintAdapter(context);
        adapter.setItems(hintInfoList);
        rvInfo.setAdapter(adapter);
    }

    /**
     * Set in onAnimationStart, which fires from start(), and cleared in onAnimationEnd. A hide
     * requested during the show animation is therefore ignored.
     */
    private boolean animating;

    private static final long ANIMATION_DURATION = 300L;

    // Scales the content from its top-left corner; dismisses after the hide animation
    private void animateScale(final boolean show) {

        if (animating) {
            return;
        }

        getContentView().setPivotY(0);
        getContentView().setPivotX(0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = 1f;
                float value = (float) animation.getAnimatedValue();
                // While showing, the scale follows the animated value from 0 up to 1; while
                // hiding, it is 1 minus that value, so it shrinks from 1 down to 0.
                scale = show ? value : (scale - value);
                getContentView().setScaleX(scale);
                getContentView().setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // Only the hide animation ends in dismiss(); after the show animation the popup
                // stays open at full scale.
                if (show) {
                    return;
                }
                dismiss();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        animator.start();
    }

    public void hideWithAnimation() {
        animateScale(false);
    }

    public void showAnchoredTo(View anchor) {
        if (anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Window coordinates of the anchor's bottom edge, so the popup's top meets it. Example: an
        // anchor at y = 300 with height 120 gives y = 420.
        int y = location[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, horizontalMargin, y);
        // The animation starts after showAtLocation, once the content view is attached.
        animateScale(true);
    }


}
