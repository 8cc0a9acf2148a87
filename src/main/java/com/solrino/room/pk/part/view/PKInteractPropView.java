/*
 * An image view that loads a prop icon and flies it along a curved arc from one point to another,
 * then removes itself from its parent. Callers set both points with setPosition and call
 * setShowProp, which requests the image load and then calls startFlight. startFlight plays
 * movement, rotation and scaling together for 2 seconds. The movement comes from BezierEvaluator
 * through onAnimationUpdate, which places the view with setX and setY. AnimEndListener is told
 * when the set ends or when the view is detached mid-flight.
 */
package com.solrino.room.pk.part.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.sharedbox.utils.DisplayUtils;

/**
 * des:pk 抛物线效果 view
 **/
public class PKInteractPropView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {

    public static final String PROPERTY_SCALE_X = "scaleX";
    public static final String PROPERTY_SCALE_Y = "scaleY";

    private Context context;
    private Point startPoint; // 开始点
    private Point endPoint; // 结束点
    private ValueAnimator moveAnimator; // 属性动画（移动）
    AnimatorSet animatorSet; // 动画集
    private BezierEvaluator flightEvaluator; // 估值器

    private final AccelerateInterpolator accelerateInterpolator; // 加速插值器
    private final LinearInterpolator linearInterpolator; // 线性插值器
    private ImageLoadOptions imageOptions; // 图片配置
    AnimEndListener animEndListener; // 播放回调

    public PKInteractPropView(Context context) {
        this(context, null);
    }

    public PKInteractPropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKInteractPropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        accelerateInterpolator = new AccelerateInterpolator();
        linearInterpolator = new LinearInterpolator();


        // Icon loads are resized to 36 dp, matching the fixed size that onMeasure reports.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(36, 36).enableOriginalSize();
    }

    /**
     * Cancelling a running set makes Android deliver onAnimationEnd to the listener added in
     * startFlight, which removes the view and reports the end. The fields are nulled so that
     * isAnimating returns false.
     */
    public void cancelAnimations() {
        if (flightEvaluator != null) {
            flightEvaluator = null;
        }

        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * 判断动画是否正在执行
     *
     * @return true 执行
     */
    public boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    /**
     * 开始抛物线动画
     */
    public void startFlight() {
        // Without both points there is no flight, so there is no end callback either.
        if (startPoint == null || endPoint == null) {
            return;
        }
        // 控制点x取起止点中点
        int maxHeight = (startPoint.x + endPoint.x) / 2;

        // The control point sits 33 dp above the start's y. Example with ONE_DP 3, start (100,500)
        // and end (300,500): the control point is (200,401). At t 0.5 the evaluator gives x 200
        // and y 450, so the arc peaks about 50 px above the line, half the control point's offset.
        Point controlPoint = new Point(maxHeight, startPoint.y - 33 * DisplayUtils.ONE_DP);

        flightEvaluator = new BezierEvaluator(controlPoint);
        moveAnimator = ValueAnimator.ofObject(flightEvaluator, startPoint, endPoint);
        moveAnimator.addUpdateListener(this);
        // Only the movement accelerates. Rotation keeps the animator's default interpolator, while
        // the two scales run linearly.
        moveAnimator.setInterpolator(accelerateInterpolator);
        // 从-30度旋转到20度
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this, "rotation", -30, 20);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, PROPERTY_SCALE_X, 0.5f, 1.0f);
        scaleXAnim.setInterpolator(linearInterpolator);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, PROPERTY_SCALE_Y, 0.5f, 1.0f);
        scaleYAnim.setInterpolator(linearInterpolator);

        animatorSet = new AnimatorSet();
        // 同时执行移动、旋转和从0.5到1.0的缩放动画
        animatorSet.playTogether(moveAnimator, rotationAnim, scaleXAnim, scaleYAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view from its parent also detaches it, which runs
                // onDetachedFromWindow; cancelAnimations then drops the finished animators.
                ViewGroup vg = (ViewGroup) getParent();
                if (vg != null) {
                    vg.removeView(PKInteractPropView.this);
                    cancelAnimations();
                }
                if (animEndListener != null) {
                    animEndListener.onFlightEnd();
                }
            }
        });
        // setDuration on an AnimatorSet applies to every child animator.
        animatorSet.setDuration(2000L);
        animatorSet.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is the Point built by BezierEvaluator; setX and setY put the view's left and
        // top edges there, in the parent's coordinates.
        Point point = (Point) animation.getAnimatedValue();
        setX(point.x);
        setY(point.y);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
        // If the view leaves the window mid-flight, the listeners are removed before cancel so the
        // end handler does not run. The listener is then called directly instead.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                if (animEndListener != null) {
                    animEndListener.onFlightEnd();
                }
            }
            animatorSet = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the view is always 36 dp square.
        int irontPropSize = 36 * DisplayUtils.ONE_DP;
        setMeasuredDimension(irontPropSize, irontPropSize);
    }

    public void setAnimEndListener(AnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    public void setPosition(Point start, Point end) {
        startPoint = start;
        endPoint = end;
    }

    /**
     * 添加展示
     *
     * @param iconUrl url
     */
    public void setShowProp(String iconUrl) {
        // With an empty URL there is no image load and no flight, so the end listener is never
        // called.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        // The flight starts right after the load request and does not wait for the image.
        UxinImageLoader.getInstance().displayWithOptions(this, iconUrl, imageOptions);
        startFlight();
    }

    public interface AnimEndListener {
        void onFlightEnd();
    }

    public class BezierEvaluator implements TypeEvaluator<Point> {

        private Point controlPoint;

        /**
         * The constructor's argument is the control point, not the start value.
         */
        public BezierEvaluator(Point startValue) {
            controlPoint = startValue;
        }

        @Override
        public Point evaluate(float t, Point startPoint, Point endPoint) {
            // Quadratic Bézier: (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int. t
            // arrives already shaped by the accelerate interpolator, so equal time slices cover
            // more of the curve later on.
            int x = (int) ((1 - t) * (1 - t) * startPoint.x + 2 * t * (1 - t) * controlPoint.x + t * t * endPoint.x);
            int y = (int) ((1 - t) * (1 - t) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t * t * endPoint.y);
            return new Point(x, y);
        }
    }
}
