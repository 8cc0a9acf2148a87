/*
 * Base for particle-style effects drawn onto a caller's canvas. The constructor optionally decodes
 * a background resource, starts a dedicated handler thread, then runs reset. Reset calls onInit on
 * the constructing thread and posts message 0, so onPrepare later runs on the handler thread. draw
 * walks the effects list each frame. release stops the thread, releases each effect and recycles
 * the bitmaps.
 */
package com.solrino.room.jalraro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Random;

/**
 * 效果控制器
 */
public abstract class EffectController<T extends EffectDraw> {

    protected EffectHandler handler;                        //控制效果生成的Handler
    protected final HandlerThread handlerThread;
    protected ArrayList<T> effects;            //效果列表
    protected ArrayList<Bitmap> bitmaps;   //图形列表

    protected Bitmap background;           //背景
    protected Random random = new Random();

    protected Context context;
    protected final int layer;            //层
    protected int count;    //数量

    /**
     * A resId of 0 skips decoding and leaves background null; RGB_565 stores two bytes per pixel
     * and no alpha.
     */
    public EffectController(Context context, int count, int resId) {
        this.layer = 0;
        this.context = context;
        this.count = count;
        if (resId != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            background = BitmapFactory.decodeResource(this.context.getResources(), resId, options);
        }
        handlerThread = new HandlerThread(getClass().getSimpleName());
        handlerThread.start();
        effects = new ArrayList<>();
        // The handler is bound to the new thread's looper, so onPrepare runs off the calling
        // thread; it must exist before reset posts to it.
        handler = new EffectHandler(handlerThread.getLooper());

        reset();
    }

    /**
     * 初始化
     */
    private void reset() {
        // Bitmaps already in the list are cleared, not recycled, before onInit fills it again.
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        } else {
            bitmaps.clear();
        }
        onInit();
        // The background is recycled straight after onInit, so any use of its pixels has to happen
        // inside onInit.
        if (background != null) {
            background.recycle();
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * 首次准备
     */
    public abstract void onPrepare();

    /**
     * 初始化
     */
    public abstract void onInit();

    /**
     * 释放
     */
    public synchronized void release() {
        // Nulling the handler makes a second release skip this block; effects are released again
        // on a repeat call, while already recycled bitmaps are skipped by the isRecycled check.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            handlerThread.quit();
        }
        if (effects != null && effects.size() > 0) {
            for (EffectDraw e : effects) {
                e.release();
            }
        }
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bmp : bitmaps) {
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
    }

    /**
     * 绘制
     */
    public void draw(Canvas canvas, Paint paint) {
        // Effects draw in list order, so later entries paint over earlier ones.
        for (int i = 0; i < effects.size(); i++) {
            T t = effects.get(i);
            t.draw(canvas, paint);
        }
    }


    /**
     * # 粒子效果监听器
     */
    public class EffectHandler extends Handler {
        // 初始化标记
        private final static int INIT = 0;

        public EffectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case INIT:
                    onPrepare();
                    break;
            }
        }

    }

    public ArrayList<T> getEffects() {
        return effects;
    }

    public void setEffects(ArrayList<T> effects) {
        this.effects = effects;
    }
}
