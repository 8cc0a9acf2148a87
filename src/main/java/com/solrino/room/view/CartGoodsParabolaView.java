/*
 * Flies a small square image along a quadratic Bezier curve from a start point to an end point
 * while spinning it once, then takes it out of its parent. Callers set both points with
 * setPosition, then setShowProp sets the image and starts the flight. A path animator driven by
 * PointEvaluator and a rotation animator run together in one 600 ms set, and each path frame moves
 * the view with setX and setY, so both points must be in the parent's coordinates. When the set
 * ends the view removes itself, releases its animators through reset and notifies the end
 * listener.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.sharedbox.utils.DisplayUtils;

public class CartGoodsParabolaView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener{
    private Context context;
    AnimatorSet animatorSet;
    private final AccelerateInterpolator accelerateInterpolator;
    private final LinearInterpolator linearInterpolator;
    private Point startPoint;
    private Point endPoint;
    private PointEvaluator pointEvaluator;
    private ValueAnimator valueAnimator;
    AnimEndListener animEndListener;
    /**
     * Fixed side length; onMeasure ignores the parent's measure specs and always uses this value
     * for both sides.
     */
    private int size = DisplayUtils.dpToPx(8);

    public CartGoodsParabolaView(Context context) {
        this(context,null);
    }

    /**
     * Cancels and drops both animators so a later playFlyAnimation builds fresh ones and
     * isAnimating reports false.
     */
    public void reset(){
        if(pointEvaluator!=null) pointEvaluator = null;
        if(valueAnimator !=null){
            if(valueAnimator.isRunning()) valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator =null;
        }
        if(animatorSet !=null){
            if(animatorSet.isRunning()) animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet =null;
        }

    }

    public void playFlyAnimation() {

        if (startPoint == null || endPoint == null) return;
        // The control point sits halfway along x and 36 dp above the start, which bends the path
        // into an arc; for start (100, 500) and end (300, 400) at 3 px per dp it is (200, 392).
        int controlX = (startPoint.x + endPoint.x) / 2;
        int controlY = startPoint.y - DisplayUtils.dpToPx(36);
        Point controlPoint = new Point(controlX, controlY);
        pointEvaluator = new PointEvaluator(controlPoint);
        valueAnimator = ValueAnimator.ofObject(pointEvaluator, startPoint, endPoint);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setInterpolator(linearInterpolator);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0, 180f, 360);
        rotation.setInterpolator(linearInterpolator);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator,rotation);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup parent = (ViewGroup) getParent();
                // Removal and reset happen only while attached, but the end listener is called
                // either way.
                if(parent!=null) {
                    parent.removeView(CartGoodsParabolaView.this);
                    reset();
                }
                if (animEndListener != null) animEndListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                ViewGroup parent = (ViewGroup) getParent();
                // A cancel removes the view but neither resets it nor calls the end listener.
                if(parent!=null) parent.removeView(CartGoodsParabolaView.this);
            }
        });
        // Applies to both child animators, overriding any duration they carry themselves.
        animatorSet.setDuration(600);
        animatorSet.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The point becomes the view's top-left corner, not its center.
        Point animatedValue = (Point) animation.getAnimatedValue();
        setX(animatedValue.x);
        setY(animatedValue.y);
        invalidate();
    }

    public void setPosition(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public void setShowProp(int drawableId) {
        setBackgroundResource(drawableId);
        playFlyAnimation();
    }

    public CartGoodsParabolaView(Context context, AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public CartGoodsParabolaView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context=context;
        accelerateInterpolator=new AccelerateInterpolator();
        linearInterpolator=new LinearInterpolator();
    }

    public boolean isAnimating() {
        return animatorSet !=null && animatorSet.isRunning();
    }

    public interface AnimEndListener{
        void onAnimationEnd();
    }

    public void setAnimEndListener(AnimEndListener animEndListener){
        this.animEndListener=animEndListener;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(size, size);
    }
    public class PointEvaluator implements TypeEvaluator<Point> {

        private Point controlPoint;

        public PointEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }
        // 二阶贝塞尔曲线
        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {
            // With the example points at fraction 0.5, x = 0.25*100 + 0.5*200 + 0.25*300 = 200 and
            // y = 0.25*500 + 0.5*392 + 0.25*400 = 421; the int cast truncates toward zero.
            int x = (int) ((1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * controlPoint.x + fraction * fraction * endValue.x);
            int y = (int) ((1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * controlPoint.y + fraction * fraction * endValue.y);
            return new Point(x, y);
        }
    }

}
