/*
 * Draws star particles onto a view's canvas as an OverlayRenderer and moves them from a background
 * HandlerThread. onViewSizeChanged records the drawing area, loads and pre-scales the two star
 * bitmaps and builds the particle list, so it must run before emitParticles or produceParticles.
 * start5 creates the thread and its handler. After that, sendProgressUpdate and sendAlphaUpdate
 * queue MSG_UPDATE_PARTICLE messages that shift live particles and ask the view to redraw. draw
 * renders each live particle with its own scale, rotation and alpha from the list it shares with
 * that thread. Dead particles stay in the list, flagged not live, and produceParticles can revive
 * them.
 */
package com.solrino.gift.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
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
 * 使用canvas绘制粒子动画的辅助类
 *
 * @param <T> 作为粒子画布的View对象
 */
public class ParticleAnimHelper<T extends View> implements OverlayRenderer {

    /**
     * Index 0 is the big star and index 1 the small one; ParticleBean.index chooses between them
     * in draw.
     */
    private Bitmap[] particleBitmaps;

    /**
     * 31 dp converted to pixels; emitParticles shifts each particle left by this amount.
     */
    private int halfParticleSize;

    /**
     * Drawing area size from onViewSizeChanged. Particles past areaWidth die, and particles not
     * going right are drawn at areaWidth minus x.
     */
    private int areaWidth;
    private int areaHeight;

    /**
     * Created by loadBitmaps with particleCount dead particles and replaced wholesale by
     * emitParticles. It is a CopyOnWriteArrayList because both the handler thread and the drawing
     * thread walk it.
     */
    private CopyOnWriteArrayList<ParticleBean> particles;

    private Matrix bitmapMatrix;
    private Context context;

    private Bitmap starBigBitmap;
    private Bitmap starSmallBitmap;
    private final String TAG = "ParticleAnimHelper";

    private int startX;

    /**
     * Read only when loadBitmaps builds the list, so a new count takes effect at the next size
     * change.
     */
    private int particleCount = 5;

    public int duration;

    //指定粒子飞行时间
    private float[] durations = new float[]{1200f, 1400f, 1600f};
    //粒子大小缩放
    private float[] bigScales = new float[]{0.6f, 0.9f, 0.7f, 0.7f, 0.6f};
    private float[] smallScales = new float[]{0.6f, 0.7f, 0.8f};

    private Random random = new Random();
    private Paint paint = new Paint();

    private boolean running;
    /**
     * Progress value of the last applied update; updateParticles moves each particle by the
     * difference from it.
     */
    private int lastProgress;
    private ParticleHandler handler;
    private HandlerThread handlerThread;

    public static final int MSG_PRODUCE_PARTICLE = 101;
    public static final int MSG_UPDATE_PARTICLE = 102;

    /**
     * Upper bound on the number of particles revived by one produceParticles pass.
     */
    private final int maxBatchSize = 6;
    private final int maxAlpha = 255;
    private int maxRotation = 360;

    private T view;

    private Bitmap loadBitmap(int id) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public ParticleAnimHelper(T view) {
        context = view.getContext();
        this.view = view;
    }

    /**
     * 初始化控制点坐标
     *
     * @param divide 除数
     * @return PointF 控制点
     */
    private PointF createControlPoint(int divide) {
        PointF ctrl = new PointF();
        // With startX 0 and areaWidth 300, x is 10 plus a value from 0 to 100. y is a random row
        // divided by divide, for example under 100 for a height of 200 and divide 2. areaHeight
        // must be positive because Random.nextInt rejects a bound of zero or less.
        ctrl.x = startX + randomBetween(startX / 2, areaWidth / 3) + 10;
        ctrl.y = random.nextInt(areaHeight) / divide;
        return ctrl;
    }

    /**
     * 初始化结束位置
     *
     * @return PointF 粒子运动的结束位置
     */
    private PointF createEndPoint() {
        PointF endPoint = new PointF();
        // x lands in the last five pixels before areaWidth, and y stays at least five pixels from
        // the top and bottom, for example 5 to 194 for a height of 200. This needs an areaHeight
        // above 10.
        endPoint.x = random.nextInt(5) + (areaWidth - 5);
        endPoint.y = random.nextInt(areaHeight - 10) + 5;
        return endPoint;
    }

    /**
     * 粒子运动位置-线性插值
     */
    private PointF interpolateLinear(float fraction, ParticleBean particle) {
        PointF pointF = new PointF();
        // A fraction of 0 gives the start point, 1 gives the end point and 0.5 gives the midpoint.
        pointF.x = particle.startPoint.x + ((particle.endPoint.x - particle.startPoint.x) * fraction);
        pointF.y = particle.startPoint.y + ((particle.endPoint.y - particle.startPoint.y) * fraction);
        return pointF;
    }

    /**
     * 粒子运动位置-贝塞尔插值
     */
    private PointF interpolateBezier(float fraction, ParticleBean particle) {
        PointF curvePoint = new PointF();

        float minusTime = (1 - fraction);
        float minusTimeSquared = minusTime * minusTime;

        float fractionSquared = fraction * fraction;

        //Q(t)=(1−t)^2 P0 +2t(1−t) P1+ t^2 P2 , t∈[0,1]
        float p0Percent = minusTimeSquared;
        // At fraction 0.5 the weights are 0.25, 0.5 and 0.25, so the curve passes halfway between
        // the control point and the midpoint of start and end.
        float p1Percent = (2 * fraction * minusTime);
        float p2Percent = fractionSquared;

        curvePoint.x = particle.startPoint.x * p0Percent + particle.controlPoint.x * p1Percent
                + particle.endPoint.x * p2Percent;
        curvePoint.y = particle.startPoint.y * p0Percent + particle.controlPoint.y * p1Percent
                + particle.endPoint.y * p2Percent;
        return curvePoint;
    }

    private void loadBitmaps() {
        // scaleBitmap recycles the decoded bitmap, so only the scaled copy stored back in the
        // field may be used afterwards.
        starBigBitmap = loadBitmap(R.drawable.base_icon_enter_star_big);
        starBigBitmap = scaleBitmap(starBigBitmap, 0.6f);

        starSmallBitmap = loadBitmap(R.drawable.base_icon_enter_star_small);
        starSmallBitmap = scaleBitmap(starSmallBitmap, 0.8f);

        particleBitmaps = new Bitmap[]{starBigBitmap, starSmallBitmap};
        bitmapMatrix = new Matrix();
        particles = new CopyOnWriteArrayList<ParticleBean>();
        for (int index = 0; index < particleCount; index++) {
            ParticleBean particleBean = new ParticleBean();
            particles.add(particleBean);
        }
    }


    @Override
    public void onViewSizeChanged(int width, int height) {
        areaWidth = width;
        areaHeight = height;
        AppLogger.common(TAG, "init mWidth = " + areaWidth + ",mHeight = " + areaHeight);
        // Each size change reloads the bitmaps and replaces the particle list with fresh dead
        // particles.
        loadBitmaps();
        startX = 0;
        halfParticleSize = DensityUtils.dpToPx(context, 31);
    }

    @Override
    public void prepare() {
        // Kills all particles and drops every queued message, so a new run starts from an empty,
        // idle state.
        killAllParticles();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            running = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (particles == null || particles.size() == 0) {
            return;
        }

        for (int i = 0; i < particles.size(); i++) {
            ParticleBean particleBean = particles.get(i);
            // Dead particles and any particle with a negative coordinate are skipped.
            if (particleBean.x < 0 || particleBean.y < 0 || !particleBean.isLive) {
                continue;
            }
            int layer = canvas.save();
            // Scales first, then rotates about the centre of the scaled bitmap, so the rotation
            // does not shift the particle away from its position.
            bitmapMatrix.reset();
            bitmapMatrix.setScale(particleBean.scale, particleBean.scale);
            bitmapMatrix.postRotate(particleBean.rotate, particleBitmaps[particleBean.index]
                    .getWidth() * particleBean.scale / 2, particleBitmaps[particleBean.index]
                    .getHeight() * particleBean.scale / 2);
            paint.setAlpha(particleBean.alpha);
            if (particleBean.isGoRight) {
                canvas.translate(particleBean.x, particleBean.y);
                canvas.drawBitmap(particleBitmaps[particleBean.index], bitmapMatrix, paint);
            } else {
                // Particles not going right are mirrored horizontally across the drawing area.
                canvas.translate(areaWidth - particleBean.x, particleBean.y);
                canvas.drawBitmap(particleBitmaps[particleBean.index], bitmapMatrix, paint);
            }
            // Restoring to the saved count undoes this particle's translate before the next
            // particle is drawn.
            canvas.restoreToCount(layer);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setParticleCount(int count) {
        this.particleCount = count;
    }

    /**
     * Replaces all particles with one live, fully opaque particle per point, each moving straight
     * to the right edge at the same height with the duration from setDuration. Scale is read from
     * bigScales by point index, so points may hold at most five entries.
     */
    public void emitParticles(PointF[] points) {
        if (points == null || points.length <= 0) {
            return;
        }
        particles.clear();
        for (int k = 0; k < points.length; k++) {
            ParticleBean particleBean = new ParticleBean();
            particleBean.index = random.nextInt(2);
            particleBean.x = (int) points[k].x - halfParticleSize;
            particleBean.y = (int) (points[k].y);
            particleBean.alpha = 255;
            particleBean.isGoRight = true;
            particleBean.isBezier = false;
            particleBean.duration = duration;
            particleBean.scale = bigScales[k];
            particleBean.startPoint = new PointF(particleBean.x, particleBean.y);
            particleBean.endPoint = new PointF(areaWidth, particleBean.y);
            particleBean.startTime = SystemClock.uptimeMillis();
            particleBean.isLive = true;
            particles.add(particleBean);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start5() {
        if (view != null) {
            startHandler(view);
        }
    }

    public void reset() {
        // Sets the progress baseline back to zero and discards pending updates, so the next update
        // is measured from zero.
        lastProgress = 0;
        if (handler != null && handler.hasMessages(MSG_UPDATE_PARTICLE)) {
            handler.removeMessages(MSG_UPDATE_PARTICLE);
        }
    }


    public void setWidth(int width) {
        areaWidth = width;
    }

    public void release() {
        // Quits the thread's looper. handlerThread and handler keep their references, and
        // startHandler only creates a thread while handlerThread is null.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * 生成粒子集合
     */
    public void produceParticles(CopyOnWriteArrayList<ParticleBean> particles) {
        if (particles == null || particles.size() == 0) {
            return;
        }

        if (particles.size() == 0) {
            return;
        }
        // Revives dead particles at startX and a random height, stopping after maxBatchSize
        // revivals; live particles are left untouched.
        int addCount = 0;
        for (int m = 0; m < particles.size(); m++) {
            ParticleBean particle = particles.get(m);
            if (particle.isLive) {
                continue;
            }
            particle.index = random.nextInt(2);

            particle.x = startX;
            particle.y = random.nextInt(areaHeight);

            // Only big stars get a new alpha, from 70 to 254; a revived small star keeps the alpha
            // it last had.
            if (particle.index == 0) {
                particle.alpha = random.nextInt(185) + 70;
            }

            particle.isGoRight = random.nextBoolean();
            particle.isBezier = random.nextBoolean();

            //决定粒子的飞行时间
            particle.duration = durations[random.nextInt(durations.length)];

            //决定粒子的大小
            int index = random.nextInt(particle.index == 0 ? bigScales.length : smallScales.length);
            //index 0粒子大小按 bigScale缩放  1小粒子按Smallscale 缩放
            particle.scale = particle.index == 0 ? bigScales[index] : smallScales[index];

            // Curved particles end near the right edge at a random height, with a control point
            // from createControlPoint(2). Straight particles keep their height and end at
            // areaWidth.
            if (particle.isBezier) {
                particle.startPoint = new PointF(particle.x, particle.y);
                particle.endPoint = createEndPoint();
                particle.controlPoint = createControlPoint(2);
            } else {
                particle.startPoint = new PointF(particle.x, particle.y);
                particle.endPoint = new PointF(areaWidth, particle.y);
            }

            particle.startTime = SystemClock.uptimeMillis();
            particle.isLive = true;
            addCount++;
            if (addCount >= maxBatchSize) {
                return;
            }
        }

    }

    /**
     * 杀死所有粒子即Particle.isLive=false
     */
    public void killAllParticles() {
        if (particles == null) {
            return;
        }

        // Only flags particles as dead; the list keeps its size, so produceParticles can reuse the
        // same objects.
        for (int i = 0; i < particles.size(); i++) {
            ParticleBean particleBean = particles.get(i);
            if (particleBean.isLive) {
                particleBean.isLive = false;
            }
        }
    }


    private void updateParticles(int alpha, int progress) {
        if (particles == null) {
            return;
        }
        for (int i = 0; i < particles.size(); i++) {
            ParticleBean particleBean = particles.get(i);

            if (!particleBean.isLive) {
                continue;
            }
            // A particle past the right edge dies before it is moved again.
            if (particleBean.x > areaWidth) {
                particleBean.isLive = false;
                continue;
            }

            // Every particle moves by the same amount; for example, going from lastProgress 40 to
            // progress 55 moves each one 15 pixels.
            int fraction = progress - lastProgress;
            particleBean.x += fraction;
            // Rotation grows with absolute progress at 360 degrees per areaWidth; for example,
            // progress 150 over a width of 300 gives 180 degrees.
            particleBean.rotate = (float) progress / areaWidth * maxRotation;
            particleBean.alpha = alpha;
        }
        // Updated after the loop, so every particle in this pass used the same baseline.
        lastProgress = progress;
    }

    /**
     * 随机获取两个数之间的一个数
     */
    private int randomBetween(int num1, int num2) {
        int mx = Math.max(num1, num2);
        int mi = Math.min(num1, num2);
        // Math.ceil rounds the random offset up, so results run from mi to mx inclusive; with
        // equal bounds it returns mi.
        return (int) (mi + Math.ceil(Math.random() * (mx - mi)));
    }

    private Bitmap scaleBitmap(Bitmap originalBitmap, float fScale) {
        Matrix matrix = new Matrix();
        matrix.setScale(fScale, fScale);
        // The last argument turns on filtering for a smoother scaled copy. The original is
        // recycled, so callers must not use it afterwards.
        Bitmap resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        originalBitmap.recycle();
        return resizedBitmap;
    }

    public void sendProgressUpdate(float p, int fraction) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_UPDATE_PARTICLE;
            // arg1 carries the alpha. arg2 turns the relative fraction into an absolute progress
            // by adding it to lastProgress as read at send time; for example, 40 plus 15 sends 55.
            message.arg1 = (int) p;
            message.arg2 = lastProgress + fraction;
            handler.sendMessage(message);
        }
    }

    private class ParticleHandler extends Handler {

        /**
         * Held weakly so the background handler does not keep the view alive.
         */
        private WeakReference<View> viewReference;

        public ParticleHandler(View view, Looper looper) {
            super(looper);
            this.viewReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PRODUCE_PARTICLE:
                    // Dropping further queued produce requests collapses a burst of them into a
                    // single pass.
                    removeMessages(MSG_PRODUCE_PARTICLE);
                    produceParticles(particles);
                    AppLogger.common(TAG, "produceParticle.");
                    break;
                case MSG_UPDATE_PARTICLE:
                    int alpha = msg.arg1;
                    int progress = msg.arg2;
                    updateParticles(alpha, progress);

                    View view = viewReference.get();
                    if (view != null) {
                        // postInvalidate is used because this code runs on the background thread,
                        // not on the view's thread.
                        view.postInvalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void sendAlphaUpdate(int alpha, int progress) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_UPDATE_PARTICLE;
            // Queues an update to the absolute progress value with the alpha set to maxAlpha.
            message.arg1 = maxAlpha;
            message.arg2 = progress;
            handler.sendMessage(message);
        }
    }

    private void startHandler(View view) {
        // The thread and handler are created once; later calls keep the view passed the first
        // time.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("ParticleAnimHelper");
            handlerThread.start();
            handler = new ParticleHandler(view, handlerThread.getLooper());
        }
    }
}
