/*
 * Plays a one-shot burst effect with three parts: four stacked flash images fade out in sequence,
 * ten petal images fly out on a circle and fade, and, after a delay, a ParticleManager built from
 * the given bitmap is started and drawn in onDraw. explode drives all three parts. The particle
 * start goes through the Handler message MSG_EXPLODE, so it runs showDelayMs later. Children 0 to
 * lightCount-1 are flashes and the rest are petals; measure, layout and both animations index into
 * that order. release cancels a pending start and frees the particles.
 */
package com.solrino.gift.partical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.giftmodule.R;

import java.util.Random;

public class ExplosionView extends FrameLayout implements Handler.Callback {
    private static final String TAG = "ClipView";

    /**
     * What-code of the delayed message that carries the bitmap in obj and the particle count in
     * arg1 from explode to handleMessage.
     */
    private static final int MSG_EXPLODE = 30000;
    /**
     * Sets the flash images' square size (converted to px in the constructor) and is the base of
     * each petal's flight distance.
     */
    private static final int BASE_RADIUS_DP = 350;
    /**
     * Exclusive upper bound of the random extra added to each petal distance, which gives
     * distances of 351 to 400.
     */
    private static final int RADIUS_RANGE = 50;

    private int lightCount;
    /**
     * Flash image side length in px, converted once from BASE_RADIUS_DP.
     */
    private int radius;
    /**
     * Centre of this view in px; it is refreshed on every onLayout and read by calcX and calcY,
     * and stays zero until the first layout.
     */
    private int centerX;
    private int centerY;

    private int clipCount;
    private int[] clipResIds = new int[]{
        R.mipmap.clip_1, R.mipmap.clip_2, R.mipmap.clip_3,
        R.mipmap.clip_4, R.mipmap.clip_5, R.mipmap.clip_6,
        R.mipmap.clip_7, R.mipmap.clip_8, R.mipmap.clip_9,
        R.mipmap.clip_10};

    /**
     * startFadeAnimation animates exactly children 0 to 3 as flashes, so it relies on this array
     * having four entries.
     */
    private int[] lightResIds = new int[]{
        R.mipmap.light_3, R.mipmap.light_3, R.mipmap.light_4, R.mipmap.light_5
    };

    /**
     * Created with this view as its callback on the constructing thread's Looper, so delayed
     * explosions arrive in handleMessage.
     */
    private Handler handler;
    private ExplodeEndListener onExplodeEndListener;
    /**
     * Current particle effect; it is null before the first delayed start and after release.
     */
    private ParticleManager explosionParticles;

    private int showDelayMs;
    /**
     * Set by release once the particles are stopped; showBitmap clears it when a new effect
     * starts.
     */
    private boolean stopped;
    /**
     * Per-petal direction in degrees and flight distance, both fixed at construction, so every
     * explosion uses the same pattern.
     */
    private int[] clipAngles;
    private int[] clipRadii;

    /**
     * Stored from the latest explode call and passed to the next ParticleManager.
     */
    private boolean keepAlive;

    public ExplosionView(@NonNull Context context) {
        this(context, null);
    }

    public ExplosionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns evenly spaced angles: with 10 petals, 360*i/10 gives 0, 36, 72 … 324 degrees. The
     * multiply runs before the integer division, so no step is truncated away.
     */
    private int[] getRandomAngle() {
        int[] result = new int[clipCount];
        for (int i = 0; i < clipCount; i++) {
            result[i] = 360 * i / clipCount;
        }
        return result;
    }

    /**
     * Each distance is 350 + 1 + nextInt(50), i.e. 351 to 400; the expand animator in explode uses
     * these raw values directly as the translation distance.
     */
    private int[] getRandomRadius() {
        int[] result = new int[clipCount];
        Random random = new Random();
        for (int i = 0; i < clipCount; i++) {
            result[i] = BASE_RADIUS_DP + 1 + random.nextInt(RADIUS_RANGE);
        }
        return result;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public ExplosionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(this);
        // ViewGroups skip onDraw by default; without this call the particles drawn in onDraw would
        // never appear.
        setWillNotDraw(false);
        showDelayMs = 400;
        radius = DensityUtils.dip2px(context, BASE_RADIUS_DP);
        // Flashes are added first and start at alpha 0, hidden until startFadeAnimation brings
        // them in.
        lightCount = lightResIds.length;
        for (int i = 0; i < lightCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(lightResIds[i]);
            imageView.setAlpha(0);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView);
        }
        // Petals are added after the flashes, so petal i is reached as child lightCount + i.
        clipCount = clipResIds.length;
        for (int i = 0; i < clipCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(clipResIds[i]);
            imageView.setAlpha(0);
            addView(imageView, generateDefaultLayoutParams());
        }
        // Both helpers size their arrays from clipCount, so they must run after it is set.
        clipRadii = getRandomRadius();
        clipAngles = getRandomAngle();
    }

    /**
     * Property names such as "ScaleX" and "Alpha" resolve to the view's setScaleX and setAlpha
     * setters. The delay counts from when the owning AnimatorSet starts.
     */
    public static ObjectAnimator createAnimator(View view, String propName, float start, float end,
        long duration, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, propName, start, end);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * Point on a circle around the centre, truncated to int; for example, angle 0, radius 200 and
     * centerX 540 give 740.
     */
    private int calcX(int angle, float radius) {
        float radians = (float) Math.toRadians(angle);
        return (int) (centerX + Math.cos(radians) * radius);
    }

    /**
     * Android's y axis grows downward, so positive angles move a petal below the centre.
     */
    private int calcY(int angle, float radius) {
        float radians = (float) Math.toRadians(angle);
        return (int) (centerY + Math.sin(radians) * radius);
    }

    /**
     * 各个View按照顺序进行淡出，最终都不可见
     * View1 => scaleX 0.2 -> 0.5 , scaleY 0.2 -> 0.5 , alpha 1 -> 0
     * View2 => scaleX 0.5 -> 1.2 , scaleY 0.5 -> 1.2 , alpha 1 -> 0
     * View3 => scaleX 1 -> 1.2 , scaleY 1 -> 1.2 , alpha 1 -> 0
     * View4 => scaleX 1.1 -> 1.3 , scaleY 1.1 -> 1.3 , alpha 1 -> 0
     */
    private void startFadeAnimation() {
        // With the values below, duration2 = (int) 211.2 = 211 and duration3 = (int) 105.6 = 105.
        // view1 scales over 0–80 ms and fades over 80–264; view2 scales over 80–291 and fades over
        // 291–371; view3 scales over 291–396 and fades over 396–444; view4 scales and fades over
        // 396–556.
        AnimatorSet animatorSet = new AnimatorSet();
        View view1 = getChildAt(0);
        // Only the first flash is made opaque up front; the others reach alpha 1 through their own
        // alpha animators' start values.
        view1.setAlpha(1);
        View view2 = getChildAt(1);
        View view3 = getChildAt(2);
        View view4 = getChildAt(3);
        int duration1 = 80;
        int duration2 = (int) (176 * 1.2f);
        int duration3 = (int) (88 * 1.2f);
        int duration4 = 80 * 2;

        animatorSet.play(createAnimator(view1, "ScaleX", 0.2f, 0.5f, duration1, 0L))
            .with(createAnimator(view1, "ScaleY", 0.2f, 0.5f, duration1, 0L))
            .with(createAnimator(view1, "Alpha", 1f, 0f, 184, duration1))
            .with(createAnimator(view2, "ScaleX", 0.5f, 1.2f, duration2, duration1))
            .with(createAnimator(view2, "ScaleY", 0.5f, 1.2f, duration2, duration1))
            .with(createAnimator(view2, "Alpha", 1.0f, 1.0f, duration2, duration1))
            .with(createAnimator(view2, "Alpha", 1.0f, 0.0f, duration1, duration1 + duration2))
            .with(createAnimator(view3, "ScaleX", 1.0f, 1.2f, duration3,
                    duration1 + duration2))
            .with(createAnimator(view3, "ScaleY", 1.0f, 1.2f, duration3,
                    duration1 + duration2))
            .with(createAnimator(view3, "Alpha", 1.0f, 1.0f, duration3,
                    duration1 + duration2))
            .with(createAnimator(view3, "Alpha", 1.0f, 0.0f, 48,
                    duration1 + duration2 + duration3))
            .with(createAnimator(view4, "ScaleX", 1.1f, 1.3f, duration4,
                    duration1 + duration2 + duration3))
            .with(createAnimator(view4, "ScaleY", 1.1f, 1.3f, duration4,
                    duration1 + duration2 + duration3))
            .with(createAnimator(view4, "Alpha", 1.0f, 0.0f, duration4,
                    duration1 + duration2 + duration3));
        // onAnimationEnd also runs on cancel, so every flash is pinned at alpha 0 whichever way
        // the set finishes.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view1 != null) {
                    view1.setAlpha(0f);
                }
                if (view2 != null) {
                    view2.setAlpha(0f);
                }
                if (view3 != null) {
                    view3.setAlpha(0f);
                }
                if (view4 != null) {
                    view4.setAlpha(0f);
                }
            }
        });
        animatorSet.start();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Other messages, or one whose obj is not a Bitmap, are consumed with no effect, because
        // the method always returns true.
        if (msg.what == MSG_EXPLODE) {
            if (msg.obj instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) msg.obj;
                showBitmap(bitmap, msg.arg1);
            }
        }
        return true;
    }

    /**
     * Dropping queued messages first means a release during the delay keeps the particles from
     * ever starting. Nulling the field afterwards makes a later call return early at the null
     * check.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (explosionParticles == null) {
            return;
        }
        if (!stopped) {
            stopped = true;
            explosionParticles.pause();
            explosionParticles.release();
            explosionParticles = null;
        }
    }

    /**
     * A null bitmap or a non-positive count returns before any state changes. Clearing the handler
     * drops an earlier explode's pending start, so only the newest bitmap gets shown. On the
     * timeline, the flashes run until about 556 ms, the particles start at 400 ms, and the petals
     * expand for 650 ms and then fade for 240 ms.
     */
    public void explode(Bitmap bitmap, int count, boolean keepALive) {
        if (bitmap == null) {
            return;
        }
        if (count <= 0) {
            return;
        }
        this.keepAlive = keepALive;
        handler.removeCallbacksAndMessages(null);

        // 闪光的淡出
        startFadeAnimation();

        // 延迟 showDelayMs 后爆开
        Message explode = Message.obtain();
        explode.what = MSG_EXPLODE;
        explode.arg1 = count;
        explode.obj = bitmap;
        handler.sendMessageDelayed(explode, showDelayMs);

        // 各Clip花瓣运动
        AnimatorSet clipAnimatorSet = new AnimatorSet();
        int DURATION = 650;
        // 展开
        ValueAnimator expandAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves petal i from the centre toward clipRadii[i] * fraction along
                // its angle and spins it from 0 to 165 degrees. Petals are laid out at (0,0), so
                // subtracting half the measured size puts the petal's centre on the point. For
                // example, at angle 0 with distance 400, halfway through, the petal sits 200 px
                // right of centerX.
                float percent = animation.getAnimatedFraction();
                for (int i = 0; i < clipCount; i++) {
                    float radius = clipRadii[i] * percent;
                    int x = calcX(clipAngles[i], radius);
                    int y = calcY(clipAngles[i], radius);
                    View clipView = getChildAt(lightCount + i);
                    clipView.setTranslationX(x - clipView.getMeasuredWidth() / 2f);
                    clipView.setTranslationY(y - clipView.getMeasuredHeight() / 2f);
                    clipView.setRotation(165 * percent);
                    clipView.setAlpha(1f);
                }
            }
        });
        // 淡出
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(240);
        // Continues the spin from 165 to 180 degrees while alpha goes from 1 to 0 over 240 ms;
        // positions stay where the expansion left them.
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                for (int i = 0; i < clipCount; i++) {
                    View clipView = getChildAt(lightCount + i);
                    clipView.setRotation(165 + 15 * percent);
                    clipView.setAlpha(1 - percent);
                }
            }
        });
        // The fade starts only after the expansion ends, so each petal is visible for 890 ms in
        // total.
        clipAnimatorSet.playSequentially(expandAnimator, alphaAnimator);
        clipAnimatorSet.start();
    }

    /**
     * Called from handleMessage after the delay, though it is public too. A still-running previous
     * effect is paused and released before it is replaced. stopped is cleared after start so that
     * release can stop the new effect.
     */
    public void showBitmap(Bitmap bitmap, int count) {
        if (explosionParticles != null && !stopped) {
            explosionParticles.pause();
            explosionParticles.release();
        }
        // The end callback forwards to onExplodeEndListener only if a listener is set at the
        // moment the particle animation ends.
        explosionParticles = new ParticleManager(bitmap, count, this, keepAlive, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onExplodeEndListener != null) {
                    onExplodeEndListener.onExplodeEnd();
                }
            }
        });
        explosionParticles.start();
        stopped = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing on this view's own canvas is fully delegated to the particle effect.
        if (explosionParticles != null) {
            explosionParticles.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputed on every layout, so petal positions follow size changes from the next expand
        // frame on.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // 指定中心点的闪光
        for (int i = 0; i < lightCount; i++) {
            View lightView = getChildAt(i);
            int w = lightView.getMeasuredWidth();
            int h = lightView.getMeasuredHeight();
            int l = centerX - w / 2;
            // Flash images are centred horizontally and pushed 120 px below the vertical centre.
            int t = centerY - h / 2 + 120;
            lightView.layout(l, t, l + w, t + h);
        }

        // 花瓣布局在左上角，通过 Translation 移动到指定位置
        int childCount = getChildCount();
        // Petals sit at the origin; the expand animator's translation moves them to their points
        // on the circle.
        for (int i = lightCount; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自身占满大小不变
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        int screenHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = clipCount + lightCount;
        // Each flash is measured as a square of radius px, i.e. 350 dp.
        int widthSpec = MeasureSpec.makeMeasureSpec(radius, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(radius, MeasureSpec.EXACTLY);
        for (int i = 0; i < lightCount; i++) {
            View lightView = getChildAt(i);
            measureChild(lightView, widthSpec, heightSpec);
        }

        // 花瓣大小固定为50dp
        int clipSize = DensityUtils.dip2px(getContext(), 50f);
        int childW = MeasureSpec.makeMeasureSpec(clipSize, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(clipSize, MeasureSpec.EXACTLY);
        for (int i = lightCount; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, childW, childH);
        }
        setMeasuredDimension(screenWidth, screenHeight);
    }

    public void setOnExplodeEndListener(ExplodeEndListener onExplodeEndListener) {
        this.onExplodeEndListener = onExplodeEndListener;
    }
}
