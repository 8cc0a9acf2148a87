/*
 * Slides and fades two fog images in from the sides and back out, using one ValueAnimator for both
 * directions. The fogShown flag, set before the animator starts, decides the direction on every
 * frame, and the end listener hides the view after an outward run. The animator and image
 * references only exist after onFinishInflate, so a FogView built in code without inflation
 * ignores show and animateHide.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;

public class FogView extends ConstraintLayout {

    private static final long SHOW_DURATION = 600L;
    private static final long FOG_OFFSET = 500L;
    private View leftFog;
    private View rightFog;
    private ValueAnimator fogAnimator;
    private boolean fogShown;

    public FogView(@NonNull Context context) {
        this(context, null);
    }

    public FogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_layout_fog_props, this);
    }

    private void setupAnimator() {
        // Runs from 0 to 1 in 600 ms; the update listener reverses it when hiding.
        fogAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(SHOW_DURATION);
        fogAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float dt = animation.getAnimatedFraction();
                if (!fogShown) {
                    // Example: while showing, fraction 0.5 gives alpha 0.5 with the left fog at
                    // -250 px and the right at +250. While hiding, fraction 0.25 gives dt 0.75,
                    // alpha 0.75 and offsets of -125 and +125.
                    dt = 1 - dt;
                }
                leftFog.setAlpha(dt);
                rightFog.setAlpha(dt);

                leftFog.setTranslationX(-FOG_OFFSET * (1f - dt));
                rightFog.setTranslationX(FOG_OFFSET * (1f - dt));

            }
        });

        fogAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!fogShown) {
                    setVisibility(INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideNow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVisibility(INVISIBLE);
        leftFog = findViewById(R.id.iv_fog_left);
        rightFog = findViewById(R.id.iv_fog_right);
        setupAnimator();
    }

    public void animateHide() {
        // A run already in progress is not interrupted, so a hide requested during the show
        // animation is ignored.
        if (fogAnimator == null || fogAnimator.isRunning()) {
            return;
        }
        if (!fogShown) {
            return;
        }
        fogShown = false;

        fogAnimator.start();
    }

    public boolean isFogShown() {
        return fogShown;
    }

    public void hideNow() {
        fogShown = false;
        setVisibility(INVISIBLE);
        // All listeners go before cancel, so the end callback cannot run; the animator is then
        // rebuilt because it has lost its listeners.
        if (fogAnimator != null) {
            fogAnimator.removeAllListeners();
            fogAnimator.removeAllUpdateListeners();
            fogAnimator.cancel();
            setupAnimator();
        }
    }

    public void show() {
        if (fogAnimator == null || fogAnimator.isRunning()) {
            return;
        }
        if (fogShown) {
            return;
        }
        fogShown = true;
        setVisibility(VISIBLE);
        // When the view or an ancestor is not visible, the flag is set without animating.
        if (isShown()) {
            fogAnimator.start();
        }
    }
}
