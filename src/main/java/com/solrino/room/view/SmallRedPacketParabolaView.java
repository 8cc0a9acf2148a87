package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.sharedbox.utils.DisplayUtils;

/**
 * The star that flies along an upward-bulging curve from a traffic red packet to the small red
 * packet icon (as CartGoodsParabolaView flies goods to the cart); the listener hears when it
 * lands.
 */
public class SmallRedPacketParabolaView extends AppCompatImageView {

    public interface AnimEndListener {
        void onAnimEnd();
    }

    private static final long DURATION = 600L;

    private ValueAnimator animator;
    private AnimEndListener animEndListener;

    public SmallRedPacketParabolaView(Context context) {
        this(context, null);
    }

    public SmallRedPacketParabolaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallRedPacketParabolaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimEndListener(AnimEndListener listener) {
        this.animEndListener = listener;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Flies from (fromX, fromY) to (toX, toY) through a control point halfway across and 36dp above
     * the start; the coordinates are the view's top-left corner in its parent.
     */
    public void startAnimation(int fromX, int fromY, int toX, int toY) {
        cancelAnimation();
        final PointF start = new PointF(fromX, fromY);
        final PointF end = new PointF(toX, toY);
        final PointF control = new PointF((fromX + toX) / 2f, fromY - DisplayUtils.dpToPx(36));
        setX(start.x);
        setY(start.y);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                setX(u * u * start.x + 2 * u * t * control.x + t * t * end.x);
                setY(u * u * start.y + 2 * u * t * control.y + t * t * end.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animEndListener != null) {
                    animEndListener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    /** Stops a flight in progress; the end listener is not told. */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
