package com.solrino.room.jalraro.rain;

import android.content.Context;

import com.solrino.room.jalraro.EffectController;

/**
 * The rain background effect of the live room: fills the effect list with RainDraw drops, a few
 * at a time, until the pool holds count drops. Rain uses no picture, so resId is normally 0.
 */
public class RainDrawPool extends EffectController<RainDraw> {

    /**
     * Drops added per message while the pool fills.
     */
    private static final int DROPS_PER_STEP = 3;

    public RainDrawPool(Context context, int count, int resId) {
        super(context, count, resId);
    }

    /**
     * Adds a few drops per call and schedules the next call after up to 300 ms, so the rain
     * thickens gradually; once the pool is full the worker thread stops.
     */
    @Override
    public synchronized void onPrepare() {
        if (effects != null && effects.size() < count) {
            for (int i = 0; i < DROPS_PER_STEP && effects.size() < count; i++) {
                effects.add(new RainDraw(context));
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, random.nextInt(300));
            }
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            handlerThread.quit();
        }
    }

    /**
     * Rain is drawn as lines: no bitmaps to prepare.
     */
    @Override
    public void onInit() {
    }
}
