// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku view, a small renderer:
// danmakus scroll right to left across lanes at their time on the view's own clock (start, pause,
// resume, o = seek), through the settings' cache stuffer; a tap reports the danmakus under it.
// a() = prepared, b = add, c(danmaku, remeasure) = invalidate, d(clear) = remove all, g = FPS, p = drawing cache.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakuIterator;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.j_2;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private static final long SCROLL_DURATION = 3800;

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final j_2 plainStuffer = new j_2() {
    };
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Object lock = new Object();
    private final List<BaseDanmaku> all = new ArrayList<>();
    private final List<BaseDanmaku> visible = new ArrayList<>();
    private final List<RectF> visibleRects = new ArrayList<>();
    private DanmakuContext config;
    private boolean prepared;
    private boolean running;
    private boolean paused;
    private boolean danmakusShown = true;
    private long clockBase;
    private long clockStart;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private float downX;
    private float downY;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        i(parser, context);
    }

    @Override
    public void i(BaseDanmakuParser parser, DanmakuContext context) {
        this.config = context;
        synchronized (lock) {
            all.clear();
            IDanmakus parsed = parser == null ? null : parser.getDanmakus();
            if (parsed != null) {
                IDanmakuIterator it = parsed.iterator();
                while (it.hasNext()) {
                    all.add(it.next());
                }
            }
        }
        prepared = true;
        post(() -> {
            if (callback != null) {
                callback.d();
            }
        });
    }

    @Override
    public boolean a() {
        return prepared;
    }

    @Override
    public void start() {
        start(0);
    }

    public void start(long position) {
        clockBase = position;
        clockStart = SystemClock.uptimeMillis();
        running = true;
        paused = false;
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        if (!paused) {
            clockBase = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (paused) {
            clockStart = SystemClock.uptimeMillis();
            paused = false;
            if (!running) {
                running = true;
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean isPaused() {
        return paused || !running;
    }

    /** seekTo */
    public void o(long position) {
        clockBase = position;
        clockStart = SystemClock.uptimeMillis();
        synchronized (lock) {
            for (BaseDanmaku danmaku : all) {
                danmaku.line = -1;
                danmaku.shownAt = -1;
            }
        }
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!running || paused) {
            return clockBase;
        }
        return clockBase + SystemClock.uptimeMillis() - clockStart;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        b(danmaku);
    }

    @Override
    public void b(BaseDanmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        synchronized (lock) {
            all.add(danmaku);
        }
        postInvalidateOnAnimation();
    }

    /** invalidateDanmaku: draws it again, measured again when asked. */
    public void c(BaseDanmaku danmaku, Boolean remeasure) {
        if (danmaku != null && Boolean.TRUE.equals(remeasure)) {
            danmaku.r = -1;
            danmaku.s = -1;
        }
        postInvalidate();
    }

    /** removeAllDanmakus */
    public void d(boolean clearOnScreen) {
        // The flag is ignored here, so every danmaku is dropped whether it is on screen or not;
        // DanmakuFlameMaster keeps those already on screen when the flag is false.
        synchronized (lock) {
            all.clear();
            visible.clear();
            visibleRects.clear();
        }
        postInvalidate();
    }

    /** showFPS: no frame counter is drawn. */
    public void g(boolean show) {
    }

    /** enableDanmakuDrawingCache: danmakus are drawn directly each frame. */
    public void p(boolean enable) {
    }

    @Override
    public void show() {
        danmakusShown = true;
        postInvalidate();
    }

    @Override
    public void hide() {
        danmakusShown = false;
        postInvalidate();
    }

    @Override
    public void release() {
        running = false;
        prepared = false;
        d(true);
    }

    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus result = new Danmakus();
        synchronized (lock) {
            for (BaseDanmaku danmaku : visible) {
                result.addItem(danmaku);
            }
        }
        return result;
    }

    private j_2 stuffer() {
        return config != null && config.cacheStuffer() != null ? config.cacheStuffer() : plainStuffer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || !danmakusShown || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        long duration = (long) (SCROLL_DURATION * config.scrollSpeedFactor());
        int width = getWidth();
        int height = getHeight();
        j_2 stuffer = stuffer();
        List<BaseDanmaku> shownNow = new ArrayList<>();
        synchronized (lock) {
            visible.clear();
            visibleRects.clear();
            List<Long> laneFreeAt = new ArrayList<>();
            for (BaseDanmaku danmaku : all) {
                long elapsed = now - danmaku.l();
                if (elapsed < 0 || elapsed > duration || config.isFiltered(danmaku)) {
                    continue;
                }
                if (!danmaku.isMeasured()) {
                    stuffer.f(danmaku, false);
                    stuffer.e(danmaku, paint, false);
                }
                float laneHeight = Math.max(1f, danmaku.s);
                int lanes = Math.max(1, Math.min((int) (height / laneHeight), config.maxLinesOf(danmaku.getType())));
                while (laneFreeAt.size() < lanes) {
                    laneFreeAt.add(Long.MIN_VALUE);
                }
                long clearAfter = danmaku.l() + (long) (danmaku.r * duration / (width + danmaku.r));
                if (danmaku.line < 0 || danmaku.line >= lanes) {
                    danmaku.line = -1;
                    for (int lane = 0; lane < lanes; lane++) {
                        if (laneFreeAt.get(lane) <= danmaku.l()) {
                            danmaku.line = lane;
                            break;
                        }
                    }
                    if (danmaku.line < 0) {
                        if (!config.overlappingAllowed(danmaku.getType())) {
                            continue;
                        }
                        danmaku.line = 0;
                    }
                }
                laneFreeAt.set(danmaku.line, Math.max(laneFreeAt.get(danmaku.line), clearAfter));
                float left;
                if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
                    left = width - elapsed * (width + danmaku.r) / duration;
                } else if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR) {
                    left = elapsed * (width + danmaku.r) / duration - danmaku.r;
                } else {
                    left = (width - danmaku.r) / 2;
                }
                float top = danmaku.getType() == BaseDanmaku.TYPE_FIX_BOTTOM
                        ? height - (danmaku.line + 1) * laneHeight : danmaku.line * laneHeight;
                stuffer.draw(danmaku, canvas, left, top, paint);
                visible.add(danmaku);
                visibleRects.add(new RectF(left, top, left + danmaku.r, top + danmaku.s));
                if (danmaku.shownAt < 0) {
                    danmaku.shownAt = now;
                    shownNow.add(danmaku);
                }
            }
        }
        for (BaseDanmaku danmaku : shownNow) {
            if (callback != null) {
                callback.a(danmaku);
            }
        }
        if (callback != null) {
            callback.c(timer);
        }
        if (running && !paused) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        clickListener.f(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                Danmakus hits = new Danmakus();
                synchronized (lock) {
                    for (int i = 0; i < visible.size(); i++) {
                        if (visibleRects.get(i).contains(event.getX(), event.getY())) {
                            hits.addItem(visible.get(i));
                        }
                    }
                }
                boolean handled = !hits.isEmpty() && clickListener.a(hits);
                if (!handled) {
                    clickListener.b(this);
                }
            }
        }
        return true;
    }
}
