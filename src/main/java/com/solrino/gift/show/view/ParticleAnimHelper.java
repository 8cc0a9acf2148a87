/*
 * Runs a star-particle flight overlay for a view. onViewSizeChanged loads two star bitmaps (scaled
 * to 0.8) and seeds the shared particle list, and start4 starts a background HandlerThread whose
 * ParticleHandler takes produce and frame messages. A produce message (requestUpdate) appends
 * particleCount new particles and launches every idle one with a random start, end, scale and
 * alpha. Each frame message (requestFrame) moves live particles along straight lines over their
 * duration, removes finished ones and asks the view to redraw. draw runs on the UI thread over the
 * same copy-on-write list, so requests need start4 first and produce or draw need
 * onViewSizeChanged first.
 */
package com.solrino.gift.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import app.log.AppLogger;
import app.overlay.OverlayRenderer;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.common.ParticleBean;
import com.solrino.giftmodule.R;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 星星粒子飞行动画
 */
public class ParticleAnimHelper<T extends View> implements OverlayRenderer {

    /**
     * Used both as the log tag and as the worker thread's name.
     */
    private final String tag = "BatterParticleAnimHelper";

    /**
     * Message codes dispatched by ParticleHandler.handleMessage.
     */
    public static final int MSG_PRODUCE = 0x65;
    public static final int MSG_FRAME = 0x66;

    /**
     * Shared by the worker thread (produce, update) and the UI thread (draw); copy-on-write
     * iteration works on a snapshot, so remove() inside the for-each loops does not throw.
     */
    private CopyOnWriteArrayList<ParticleBean> particles;
    private Bitmap starBigBitmap, starSmallBitmap;
    /**
     * Number of new particles appended by each produce message.
     */
    private int particleCount = 5;
    private int width, height;
    private Random random;
    private int startX = 0;
    private int midY = 0;
    private int frameTime = 0;
    private float[] durationSteps = new float[]{1200, 1400, 1600};
    /**
     * Scale choices picked uniformly at launch, big stars from bigScales and small stars from
     * smallScales.
     */
    private float[] bigScales = new float[]{0.7f, 0.8f, 0.9f, 0.7f};
    private float[] smallScales = new float[]{0.6f, 0.7f, 0.8f, 0.7f};
    /**
     * Index 0 is the big star and 1 the small one; particle.index selects the entry.
     */
    private Bitmap[] bitmaps;
    private ParticleHandler handler;
    private Paint paint;
    private Matrix matrix;
    private RectF bounds;
    private T view;
    private boolean running;
    /**
     * Full turn spread over the life of a rotate-only particle.
     */
    private int rotationDegrees = 360;
    private HandlerThread workerThread;
    private Context context;

    public ParticleAnimHelper(T view) {
        random = new Random();
        paint = new Paint();
        context = view.getContext();
        this.view = view;
    }

    public void setParticleCount(int i) {
        particleCount = i;
    }

    public void setBounds(RectF rect) {
        this.bounds = rect;
    }

    /**
     * Flags all particles idle and drops queued messages so the worker stops moving them; the list
     * is kept, so the next produce relaunches these entries as well as adding new ones.
     */
    @Override
    public void prepare() {
        stopParticles();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        running = false;
    }

    /**
     * Each size change rebuilds the bitmaps and a fresh particle list, discarding particles
     * already in flight; startX is the spawn x used when no bounds are set.
     */
    @Override
    public void onViewSizeChanged(int w, int h) {
        width = w;
        height = h;
        AppLogger.common(tag, "mWidth = " + width + ",mHeight = " + height);
        loadBitmaps();
        startX = DensityUtils.dp2px(context, 60f);
        midY = DensityUtils.dp2px(context, 31f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until onViewSizeChanged has created the list.
        if (particles == null || particles.size() == 0) {
            return;
        }
        for (ParticleBean particle : particles) {
            if (particle.x < 0 || particle.y < 0) {
                continue;
            }
            if (particle.isLive) {
                // Saving and restoring the canvas keeps each particle's translate from shifting
                // the next one.
                int state = canvas.save();
                matrix.reset();
                matrix.setScale(particle.scale, particle.scale);
                paint.setAlpha(particle.alpha);
                // Right-going particles draw at x, others mirror from the right edge: width 300
                // and x 50 draw at 250.
                if (particle.isGoRight) {
                    canvas.translate(particle.x, particle.y);
                    canvas.drawBitmap(bitmaps[particle.index], matrix, paint);
                } else {
                    canvas.translate(width - particle.x, particle.y);
                    canvas.drawBitmap(bitmaps[particle.index], matrix, paint);
                }
                canvas.restoreToCount(state);
            }
        }
    }

    /**
     * Appends to the list rather than replacing it, so it grows by particleCount per call until
     * updateParticles removes finished particles.
     */
    private void createParticles() {
        for (int i = 0; i < particleCount; i++) {
            ParticleBean particle = new ParticleBean();
            particles.add(particle);
        }
    }

    /**
     * Dropping a queued produce first collapses rapid calls into one; does nothing before start4.
     */
    public void requestUpdate() {
        if (handler != null) {
            handler.removeMessages(MSG_PRODUCE);
            handler.obtainMessage(MSG_PRODUCE).sendToTarget();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Progress t is elapsed time over duration: duration 1000 and elapsed 700 gives t = 0.7, where
     * fading starts.
     */
    private void updateParticles(int frameTime) {
        if (particles == null) {
            return;
        }
        for (ParticleBean particle : particles) {
            if (!particle.isLive) {
                continue;
            }
            long now = SystemClock.uptimeMillis();
            long elapsed = now - particle.startTime;
            float t = elapsed / (particle.duration * 1f);
            int px = particle.x;
            // Checks x from the previous frame, before it is moved.
            if (px > width || px < 0) {
                particle.isLive = false;
                particles.remove(particle);
                continue;
            }
            // Removing at t >= 1 keeps positions from running past the end point.
            if (t >= 1f) {
                particle.isLive = false;
                particles.remove(particle);
                continue;
            }
            PointF point = interpolateLinear(t, particle);
            particle.x = (int) point.x;
            particle.y = (int) point.y;
            if (particle.isRotateOnly) {//仅旋转的粒子按进度旋转
                particle.rotate = rotationDegrees * t;
            }
            //渐变透明
            if (t >= 0.7f) {
                // From t = 0.7 each frame subtracts 16, floored at 0, so alpha 255 reaches 0 after
                // 16 frames; how many frames fit before t = 1 depends on the frame rate.
                particle.alpha = Math.max(0, particle.alpha - 16);
            }
        }
        this.frameTime = frameTime;
    }

    /**
     * Creates the worker only once; later calls reuse it.
     */
    public void start4() {
        if (view != null) {
            startWorker(view);
        }
    }

    /**
     * Later launches, the mirrored draw position and the out-of-range check all read width, so
     * this moves the end x of particles launched afterwards.
     */
    public void addWidth(int addWidth) {
        width += addWidth;
    }

    /**
     * Relaunches only idle particles: x is the base (bounds.left, else startX) plus 0 to 80dp, y
     * is 15dp plus 0 to 25dp, and startTime uses the same uptime clock as updateParticles.
     */
    public void produceParticles(CopyOnWriteArrayList<ParticleBean> particles) {
        if (particles == null || particles.size() == 0) {
            return;
        }
        for (int i = 0; i < particles.size(); i++) {
            final ParticleBean particle = particles.get(i);
            if (particle.isLive) {//正在飞行中的粒子不理睬他
                continue;
            }
            particle.index = random.nextInt(2);//更换粒子图片
            int x = bounds == null ? startX : (int) bounds.left;
            int y = DensityUtils.dp2px(context, 15f);//y初始位置
            particle.x = x + random.nextInt(DensityUtils.dp2px(context, 80f));//x初始位置在左边随机
            particle.y = y + randomBetween(0, DensityUtils.dp2px(context, 25f));
            //大星星透明度随机
            if (particle.index == 0) {
                // Gives 185 to 254; small stars keep whatever alpha they already had.
                particle.alpha = 185 + random.nextInt(70);
            }
            //由左到右运动
            particle.isGoRight = true;
            // duration comes from setDuration and defaults to 0, plus a random 0 to 199 ms.
            particle.duration = duration + randomBetween(0, 200);
            // Both scale arrays hold four entries, so the index range is 0 to 3 either way.
            int sca = random.nextInt(particle.index == 0 ? bigScales.length : smallScales.length);
            particle.scale = particle.index == 0 ? bigScales[sca] : smallScales[sca];
            PointF startPointF = new PointF(particle.x, particle.y);
            particle.startPoint = startPointF;
            PointF endPointF = computeEndPoint(particle.x, particle.y);
            particle.endPoint = endPointF;
            particle.startTime = SystemClock.uptimeMillis();
            particle.isLive = true;
        }
    }

    /**
     * Quits the looper but keeps workerThread and handler, so a later start4 does not create a new
     * thread.
     */
    public void stopWorker() {
        if (workerThread != null) {
            workerThread.quit();
        }
    }

    /**
     * Unlike requestUpdate it does not drop queued frames; frameTime travels in arg1.
     */
    public void requestFrame(int frameTime) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = ParticleAnimHelper.MSG_FRAME;
            message.arg1 = frameTime;
            handler.sendMessage(message);
        }
    }

    /**
     * Only clears the live flag; positions and list entries stay.
     */
    public void stopParticles() {
        if (particles == null) {
            return;
        }
        for (int i = 0; i < particles.size(); i++) {
            ParticleBean particle = particles.get(i);
            if (particle.isLive) {
                particle.isLive = false;
            }
        }
    }

    public void resetFrameTime() {
        frameTime = 0;
    }

    /**
     * 计算初始位置到结束点
     */
    private PointF computeEndPoint(int x, int y) {
        PointF pointF = new PointF();
        pointF.x = width;//结束x是控件的宽
        int minY = DensityUtils.dp2px(context, 24f);
        int maxY = DensityUtils.dp2px(context, 31f);
        int centerY = DensityUtils.dp2px(context, 40f);
        //按起始y所在区间决定结束y的随机范围
        if (y < minY) {
            pointF.y = randomBetween(0, DensityUtils.dp2px(context, 20f));
        } else if (y > maxY) {
            pointF.y = randomBetween(DensityUtils.dp2px(context, 20f), DensityUtils.dp2px(context, 40f));
        } else {
            pointF.y = randomBetween(DensityUtils.dp2px(context, 40f), DensityUtils.dp2px(context, 60f));
        }
        return pointF;
    }

    /**
     * 随机产生起始点
     */
    private PointF computeSpawnPoint(int k) {
        PointF pointF = new PointF();
        int length = width / 3;
        int x = startX / 2;
        pointF.x = startX + randomBetween(x, length) + 10;
        pointF.y = random.nextInt(height) / k;
        return pointF;
    }

    /**
     * x falls in the last 5 px of the width and y between 5 and height-6, so height must exceed
     * 10.
     */
    private PointF computeRandomPoint() {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(5) + (width - 5);//x靠近右边缘
        pointF.y = random.nextInt(height - 10) + 5;
        return pointF;
    }

    public int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 线性插值算法
     */
    private PointF interpolateLinear(float t, ParticleBean particleBean) {
        PointF point = new PointF();
        point.x = particleBean.startPoint.x + (particleBean.endPoint.x - particleBean.startPoint.x) * t;
        point.y = particleBean.startPoint.y + (particleBean.endPoint.y - particleBean.startPoint.y) * t;
        return point;
    }

    /**
     * 二次贝塞尔插值
     */
    private PointF interpolateQuadratic(float t, ParticleBean particleBean) {
        PointF point = new PointF();
        float oneMinusT = 1F - t;
        point.x = particleBean.startPoint.x * (oneMinusT * oneMinusT) +
                particleBean.controlPoint.x * (2F * t * oneMinusT) +
                particleBean.endPoint.x * (t * t);
        point.y = particleBean.startPoint.y * (oneMinusT * oneMinusT) +
                particleBean.controlPoint.y * (2F * t * oneMinusT) +
                particleBean.endPoint.y * (t * t);
        return point;
    }

    /**
     * Returns null if decoding throws.
     */
    private Bitmap loadBitmap(int resId) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Also creates the matrix and particle list that draw and the handler rely on.
     */
    private void loadBitmaps() {
        starBigBitmap = scaleBitmap(loadBitmap(R.drawable.base_icon_enter_star_big), 0.8f);
        starSmallBitmap = scaleBitmap(loadBitmap(R.drawable.base_icon_enter_star_small), 0.8f);
        bitmaps = new Bitmap[]{starBigBitmap, starSmallBitmap};
        matrix = new Matrix();
        particles = new CopyOnWriteArrayList<>();
        createParticles();
    }

    /**
     * The handler is bound to the worker's looper, so handleMessage runs off the UI thread.
     */
    private void startWorker(final View view) {
        if (workerThread == null) {
            workerThread = new HandlerThread(tag);
            workerThread.start();
            handler = new ParticleHandler(view, workerThread.getLooper());
        }
    }

    /**
     * 随机数
     */
    private int randomBetween(int min, int max) {
        int upper = Math.max(min, max);
        int lower = Math.min(min, max);
        return lower + (int) (Math.random() * (upper - lower));
    }

    /**
     * Holds the view weakly so queued messages do not keep it alive.
     */
    private class ParticleHandler extends Handler {
        private WeakReference<View> viewRef;

        public ParticleHandler(View view, Looper looper) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PRODUCE:
                    removeMessages(MSG_PRODUCE);
                    //补充一批粒子并发射
                    createParticles();
                    produceParticles(particles);
                    AppLogger.common(tag, "produceParticleRandom.");
                    break;
                case MSG_FRAME:
                    // Runs on the worker thread, so the redraw is requested with postInvalidate,
                    // which schedules it on the UI thread.
                    int ft = msg.arg1;
                    updateParticles(ft);
                    View view = viewRef.get();
                    if (view != null) {
                        view.postInvalidate();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Recycles the source after copying it scaled, so the source must be non-null and is unusable
     * afterwards.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return bm;
    }
}
