/*
 * Shows a dimmed overlay where a finger image slides up and down to hint at a swipe, then hides on
 * a tap. fadeIn brings the overlay in and, when it ends, starts the finger loop. The finger first
 * rises from rest to the start offset, then moves down and up again, waiting 300 ms before each
 * downward pass. fadeOut dims the overlay and tells the dismiss listener when it ends. release
 * cancels every animator and drops all listeners, which also ends the loop, because each step
 * starts the next only while that animator is still set.
 */
package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

public class RoomGuideView extends ConstraintLayout {

    private ImageView mSlideAreaView;

    private ImageView mFingerView;

    /**
     * Both offsets come from 100 dp: travel is +100 dp and the start is -100 dp, so at 3x density
     * the finger moves between -300 and +300 px.
     */
    private int mFingerTravel;

    private int mFingerStartY;

    private ObjectAnimator mFirstAnimator;

    private ObjectAnimator mForwardAnimator;

    private ObjectAnimator mBackwardAnimator;

    private ObjectAnimator mFadeInAnimator;

    private volatile ObjectAnimator mFadeOutAnimator;

    private boolean mDismissed = false;

    public RoomGuideView(Context context) {
        this(context, null);
    }

    public RoomGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOut();
            }
        });
        // Taps on the slide area are taken by it, so only taps elsewhere reach the overlay's
        // listener and fade it out.
        mSlideAreaView.setClickable(true);
    }

    private void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.layout_room_guide_view, this);
        setBackgroundResource(R.color.color_CC000000);
        mSlideAreaView = rootView.findViewById(R.id.slide_area_guide);
        mFingerView = rootView.findViewById(R.id.finger_guide);
        initClickListener();
        int margin = DensityUtils.dip2px(getContext(), 100);
        mFingerTravel = margin;
        mFingerStartY = -margin;
    }

    public void fadeOut() {
        // The fade-out animator is built on first use and reused. A tap while it is running is
        // ignored, so the dismiss listener fires once per finished fade.
        if (mFadeOutAnimator == null) {
            mFadeOutAnimator = ObjectAnimator.ofFloat(RoomGuideView.this, "alpha", 1.0f, 0.0f);
            mFadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mFadeOutAnimator.setDuration(300);
            mFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss();
                    }
                }
            });
        }
        if (mFadeOutAnimator.isRunning()) {
            return;
        }
        mFadeOutAnimator.start();
    }

    public void release() {
        // Repeat calls do nothing. After release, fadeOut and fadeIn would build fresh animators,
        // but no dismiss listener remains.
        if (mDismissed) {
            return;
        }
        mDismissed = true;

        if (mFadeInAnimator != null) {
            mFadeInAnimator.cancel();
            if (mFadeInAnimator.getListeners() != null) {
                mFadeInAnimator.removeAllListeners();
            }
            mFadeInAnimator = null;
        }
        if (mFadeOutAnimator != null) {
            mFadeOutAnimator.cancel();
            if (mFadeOutAnimator.getListeners() != null) {
                mFadeOutAnimator.removeAllListeners();
            }
            mFadeOutAnimator = null;
        }
        if (mFirstAnimator != null) {
            mFirstAnimator.cancel();
            if (mFirstAnimator.getListeners() != null) {
                mFirstAnimator.removeAllListeners();
            }
            mFirstAnimator = null;
        }
        if (mForwardAnimator != null) {
            mForwardAnimator.cancel();
            if (mForwardAnimator.getListeners() != null) {
                mForwardAnimator.removeAllListeners();
            }
            mForwardAnimator = null;
        }
        if (mBackwardAnimator != null) {
            mBackwardAnimator.cancel();
            if (mBackwardAnimator.getListeners() != null) {
                mBackwardAnimator.removeAllListeners();
            }
            mBackwardAnimator = null;
        }

        if (mDismissListener != null) {
            mDismissListener = null;
        }
    }

    public RoomGuideDismissListener mDismissListener;

    public void setOnRoomGuideViewDismiss(RoomGuideDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void fadeIn() {
        // Built once and reused; a call during a running fade-in is ignored. The finger loop
        // starts only when the fade ends.
        if (mFadeInAnimator == null) {
            mFadeInAnimator = ObjectAnimator.ofFloat(RoomGuideView.this, "alpha", 0.0f, 1.0f);
            mFadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mFadeInAnimator.setDuration(300);
            mFadeInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    startFingerAnimation();
                }
            });
        }
        if (mFadeInAnimator.isRunning()) {
            return;
        }
        mFadeInAnimator.start();
    }

    @SuppressLint("WrongConstant") public void startFingerAnimation() {
        if (mFirstAnimator == null) {
            // Each animator is built once. Calling this again restarts only the first step, which
            // moves the finger from 0 to the start offset.
            mFirstAnimator = ObjectAnimator.ofFloat(mFingerView, "translationY", 0.0f, mFingerStartY);
            mFirstAnimator.setDuration(1000);
            mFirstAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (mForwardAnimator != null) {
                        // The start delay is set before each downward pass, so every pass waits
                        // 300 ms.
                        mForwardAnimator.setStartDelay(300);
                        mForwardAnimator.start();
                    }
                }
            });
        }
        if (mForwardAnimator == null) {
            mForwardAnimator = ObjectAnimator.ofFloat(mFingerView, "translationY", mFingerStartY, mFingerTravel);
            mForwardAnimator.setDuration(1000);
            mForwardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (mBackwardAnimator != null) {
                        mBackwardAnimator.start();
                    }
                }
            });
        }
        if (mBackwardAnimator == null) {
            // The upward pass returns to the start offset, so the next downward pass begins where
            // this one ends.
            mBackwardAnimator = ObjectAnimator.ofFloat(mFingerView, "translationY", mFingerTravel, mFingerStartY);
            mBackwardAnimator.setDuration(1000);
            mBackwardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (mForwardAnimator != null) {
                        mForwardAnimator.setStartDelay(300);
                        mForwardAnimator.start();
                    }
                }
            });
        }
        mFirstAnimator.start();
    }

    public interface RoomGuideDismissListener {
        void onDismiss();
    }
}
