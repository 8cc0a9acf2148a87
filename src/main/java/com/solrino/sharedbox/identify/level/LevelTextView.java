/*
 * Shows a user's level number on a level-dependent badge background and can lay a moving sheen
 * over it. setData or setDataAtChat set the visibility, text, background, text color and padding.
 * startPulse builds the shaders for the current size and runs an endlessly repeating animator
 * whose listener slides a diagonal gradient across the view and redraws each frame. The gradient
 * is composed with a decoded drawable bitmap, so the sheen appears only where that bitmap is
 * opaque, and onDraw paints it over the text only while the animator runs. The started state
 * survives window hide/show and size changes, which restart the sheen or rebuild the shaders; only
 * stopPulse clears it.
 */
package com.solrino.sharedbox.identify.level;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.common.utils.AnalyticsMapMerger;
import com.solrino.common.utils.Pair2;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.utils.DisplayUtils;

public class LevelTextView extends AppCompatTextView {

    private Context context ;
    /**
     * Read once at construction; when true, startPulse does nothing and onDraw never paints the
     * overlay.
     */
    private boolean isLowRamPhone;
    private Paint paint;      //画笔
    private ValueAnimator animator; //动画
    /**
     * Rectangle painted with the shader in onDraw; reset in onMeasure and after each shader
     * rebuild.
     */
    private Rect bounds; //边界矩阵


    /**
     * One listener instance, reattached on every start because the cancel paths remove all update
     * listeners.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener;

    private LinearGradient gradient;
    private float translateX;
    private float translateY;
    private Matrix gradientMatrix;

    /**
     * Size the shaders were last built for; both start at 0, so a call before layout finds no
     * change and returns.
     */
    private int viewWidth;
    private int viewHeight;

    private BitmapShader bitmapShader;
    private ComposeShader composeShader;

    /**
     * Whether the sheen was requested; kept through window visibility changes so showing the
     * window again restarts it, and cleared only by stopPulse.
     */
    boolean started;
    /**
     * Set from outside and checked only in startPulse, so it must be set before starting.
     */
    private boolean lowRamPhoneFlag;

    public LevelTextView(Context context) {
        this(context, null);
    }

    public LevelTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        isLowRamPhone = AnalyticsMapMerger.isLowRamDevice();

        initPaints();
    }

    private void initAnimator() {
        // Animates a fraction from 0 to 1; startPulse sets the duration and the repeat.
        animator = ValueAnimator.ofFloat(0, 1);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: width 100 and value 0.5 give translateX = 200 - 200 = 0; value 0 gives
                // -200 and value 1 gives 200, while translateY runs from 0 to the height.
                float value = (float) animation.getAnimatedValue();
                //x 从 -2 倍控件宽度移动到 2 倍控件宽度，y 从 0 移动到控件高度
                translateX = viewWidth * 4 * value - 2 * viewWidth;
                translateY = viewHeight * value;

                if (gradientMatrix != null) {
                    gradientMatrix.setTranslate(translateX, translateY);
                }
                // gradient stays null until updateShaders runs with a nonzero width; the
                // ComposeShader is rebuilt after the matrix change and replaces the paint's
                // shader.
                if (gradient != null) {
                    gradient.setLocalMatrix(gradientMatrix);
                    composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
                    paint.setShader(composeShader);
                }

                // Schedules onDraw, which paints the bounds rectangle with the new shader.
                invalidate();
            }
        };

    }

    /**
     * Rebuilds the gradient, the bitmap shader and their composition, but only when the view size
     * differs from the last build.
     */
    private void updateShaders() {
        //控件宽度
        {
            final int width = getWidth();
            final int height = getHeight();

            // The size is the one the shaders were last built for (or still 0 before layout), so
            // there is nothing to rebuild; a later onSizeChanged retries while started.
            if (viewWidth == width && viewHeight == height) {
                return;
            }

            viewWidth = width;
            viewHeight = height;

            // A zero width records the size but builds nothing.
            if (viewWidth > 0) {
                //线性渐变，从控件左上角到 (宽度一半, 高度)
                gradient =
                        new LinearGradient(0, 0, viewWidth/2, viewHeight,
                                new int[]{
                                        0, 0, 0x88ffffff, 0x88ffffff, 0x88ffffff, 0, 0},
                                new float[]{0, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 1},
                                Shader.TileMode.CLAMP);
                // Decoded again on every rebuild; a null bitmap returns before the paint shader
                // and matrices are touched.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_lv_head_administrator_a);
                if (bitmap == null) {
                    return;
                }
                // Scale and centering, e.g. a 120x40 view and a 60x30 bitmap: scale 2 makes the
                // bitmap 120x60, and dy = (40 - 60) / 2 = -10 crops 10px top and bottom.
                float scale = computeBitmapScale(bitmap);
                Matrix mShaderMatrix = new Matrix();
                mShaderMatrix.setScale(scale, scale);
                float dx = (getMeasuredWidth() - (bitmap.getWidth() * scale)) / 2;
                float dy = (getMeasuredHeight() - (bitmap.getHeight() * scale)) / 2;
                mShaderMatrix.postTranslate(dx, dy);
                bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapShader.setLocalMatrix(mShaderMatrix);
                // SRC_IN keeps the gradient (source) only where the bitmap (destination) has
                // alpha, so the sheen takes the bitmap's shape.
                composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
                paint.setShader(composeShader);
                //矩阵，用于平移，初始位置 x 为 -2viewWidth
                gradientMatrix = new Matrix();
                // Same offset as the listener's value 0, so the first frame does not jump.
                gradientMatrix.setTranslate(-2 * viewWidth, viewHeight);
                gradient.setLocalMatrix(gradientMatrix);
                // Keeps the painted rectangle the size the shaders were built for.
                bounds.set(0, 0, viewWidth, viewHeight);
            }
        }
    }

    /**
     * Only startPulse reads this, so setting it later does not stop a running sheen.
     */
    public void setmIsLowRAMPhoneFlag(boolean lowRamPhoneFlag) {
        this.lowRamPhoneFlag = lowRamPhoneFlag;
    }

    /**
     * Removing all listeners before adding keeps repeated starts from stacking duplicate frame
     * callbacks.
     */
    private void attachUpdateListener() {
        if (animator == null) {
            return;
        }

        if (updateListener == null) {
            return;
        }

        //避免搞重
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(updateListener);

    }

    /**
     * Takes the larger of the two axis ratios so the scaled bitmap covers the view on both axes; a
     * bitmap already the view's size keeps 1.0.
     */
    private float computeBitmapScale(Bitmap bitmap) {
        float scale = 1.0f;

        if (bitmap == null) {
            return scale;
        }

        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        if (bitmapW != getWidth() || bitmapH != getHeight()) {
            float scaleW = getWidth() * 1.0f / bitmapW;
            float scaleH = getHeight() * 1.0f / bitmapH;
            scale = Math.max(scaleW, scaleH);
        }

        return scale;
    }

    /**
     * The int argument becomes the animator duration, in milliseconds, of one sweep.
     */
    public void startPulse(int isAnim) {
        //低配机不绘制动画
        if (lowRamPhoneFlag || isLowRamPhone) {
            return;
        }

        started = true;
        // Builds the shaders now if layout has happened; otherwise onSizeChanged builds them
        // later, because started is already true.
        updateShaders();
        if (animator != null) {
            // Cancelling first lets a repeated call restart the sweep from the start with the new
            // duration.
            if (animator.isRunning()) {
                animator.cancel();
            }
            attachUpdateListener();
            animator.setDuration(isAnim);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
    }

    /**
     * After the cancel, invalidate redraws without the overlay, because onDraw requires a running
     * animator.
     */
    public void stopPulse() {
        started = false;
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLowRamPhone) {
            return;
        }
        if (animator != null) {
            // gradientMatrix exists only after a successful shader build, so nothing is painted
            // before that even while the animator runs.
            if (animator.isRunning() && gradientMatrix != null) {
                canvas.drawRect(bounds, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight still report the previous layout here, which is 0 on the first
        // measure; updateShaders sets bounds again after a rebuild.
        bounds.set(0, 0, getWidth(), getHeight());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only for an active sheen; updateShaders itself skips an unchanged size.
        if (started) {
            updateShaders();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible resumes a requested sheen from the start; hiding cancels it but leaves
        // started true.
        if (visibility == VISIBLE) {
            if (started && animator != null && !animator.isRunning()) {
                attachUpdateListener();
                animator.start();
            }
        } else {
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
            }
        }
    }

    /**
     * The paint has no shader until updateShaders builds one.
     */
    private void initPaints() {
        bounds = new Rect();
        paint = new Paint();
        initAnimator();
    }


    /**
     * A non-positive exp or level hides the view and leaves the text and styling as they were.
     */
    public void setData(long exp, int level) {
        if (exp <=0 || level <= 0){
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        //居中对其
        setGravity(Gravity.CENTER);
        //设置对齐的文字
        setText(String.valueOf(level));
        //根据经验值设置背景和文字颜色
        Pair2<Integer, Integer> res = LevelResources.getInstance().getLevelIconAndColor(context,exp,level,false);
        // The pair's first value is used as the background drawable and its second as the text
        // color, with the isLove variant off.
        setBackgroundResource(res.getFirst());
        setTextColor(res.getSecond());

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // The left padding depends on the level's range; the top padding is 2.5dp.
        setPadding(getLevelPadding(level) , DisplayUtils.dpToPxCached(2.5f), 0, 0);
    }

    /**
     * Same steps as setData, but passes isLove through and uses 10sp text and a 3dp top padding.
     */
    public void setDataAtChat(long exp, int level, boolean isLove){
        if (exp <=0 || level <= 0){
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        //居中对其
        setGravity(Gravity.CENTER);
        //设置对齐的文字
        setText(String.valueOf(level));
        //根据经验值设置背景和文字颜色
        Pair2<Integer, Integer> res = LevelResources.getInstance().getLevelIconAndColor(context,exp,level,isLove);
        setBackgroundResource(res.getFirst());
        setTextColor(res.getSecond());

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        setPadding(getLevelPadding(level), DisplayUtils.dpToPxInt(3), 0, 0);
    }

    /**
     * Example: level 169 gives 5dp, 200 gives 13dp, and 230 or above gives 15.5dp.
     */
    private int getLevelPadding(int level){
        if (level < 170){
            return DisplayUtils.dpToPxInt(5);
        } else if (level < 230){
            return DisplayUtils.dpToPxInt(13);
        } else {
            return DisplayUtils.dpToPxCached(15.5f);
        }
    }
}
