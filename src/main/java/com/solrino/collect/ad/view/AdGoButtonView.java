/*
 * Renders an unlock view made of a description line and a "go" button that pulses endlessly by
 * scaling between 1 and 1.05. A tap anywhere on the view is debounced and forwarded to the stored
 * callback as onAdClick with the view type. The pulse starts during construction, onReset cancels
 * and drops it, and the next attach to a window starts a fresh one. setAdClickCallback fills the
 * description from the plan's copy text, or uses a fallback string when the plan, its local info
 * or the text is missing.
 */
package com.solrino.collect.ad.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert2.PlaybackControl;

import com.solrino.collect.R;
import com.solrino.data.adv.DataAdvertPlan;

import ui.click.DebouncedClickListener;

public class AdGoButtonView extends AdBaseUnlockView {

    private TextView descriptionView;

    /**
     * Null after onReset; onAttachedToWindow uses that null to decide whether to start a new
     * pulse.
     */
    private AnimatorSet animatorSet;

    public AdGoButtonView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdGoButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdGoButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_go_button_layout, this);
        setBackgroundResource(R.drawable.ad_rect_77000000_st_3fffffff_c100);

        descriptionView = findViewById(R.id.ad_go_button_description);

        View buttonView = findViewById(R.id.ad_go_button);
        startPulseAnimation(buttonView);

        // clickListener is a field initializer, so it has already run when the constructor calls
        // initView and is non-null here.
        setOnClickListener(clickListener);
    }

    private void startPulseAnimation(View button) {
        // Each child animates 1 → 1.05 → 1, so with the 1000 ms duration the button swells for
        // about half a second and returns over the other half.
        ValueAnimator scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.05f, 1f);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.05f, 1f);

        // The repeat is set on each child because AnimatorSet itself has no repeat count.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override public void onDebouncedClick(View v) {
            if (getAdCallback() != null) {
                getAdCallback().onAdClick(getViewType());
            }
        }
    };

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Construction already started a pulse, so the first attach finds a non-null set and does
        // not start a second one. A new pulse starts only after onReset has nulled it.
        if (animatorSet == null) {
            startPulseAnimation(findViewById(R.id.ad_go_button));
        }
    }

    @Override public void onReset() {
        super.onReset();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            // Once reset, the animator is dropped; onAttachedToWindow starts a new one.
            animatorSet = null;
        }
    }

    @Override public void setAdClickCallback(int viewType, @Nullable DataAdvertPlan planInfo,
            @Nullable PlaybackControl clickCallback) {
        super.setAdClickCallback(viewType, planInfo, clickCallback);

        // A missing plan, missing local info, or null or empty copy text all fall back to the same
        // resource string.
        if (planInfo == null || planInfo.getLocalDataAdvertInfo() == null) {
            descriptionView.setText(R.string.ad_go_button_empty);
        } else {
            if (TextUtils.isEmpty(planInfo.getLocalDataAdvertInfo().getCopyText())) {
                descriptionView.setText(R.string.ad_go_button_empty);
            } else {
                descriptionView.setText(planInfo.getLocalDataAdvertInfo().getCopyText());
            }
        }
    }
}
