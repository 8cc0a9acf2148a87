package com.solrino.room.jalraro.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.jalraro.EffectDraw;

import java.util.Random;

/**
 * One rain drop: a short slanted line that falls a step on every draw and starts again above the
 * screen, at a new place and speed, once it has left the bottom.
 */
public class RainDraw extends EffectDraw {

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int screenWidth;
    private final int screenHeight;

    private float x;
    private float y;
    private float length;
    private float speed;
    private float slant;

    public RainDraw(Context context) {
        screenWidth = Math.max(1, DensityUtils.getScreenWidth(context));
        screenHeight = Math.max(1, DensityUtils.getScreenHeight(context));
        paint.setStrokeCap(Paint.Cap.ROUND);
        reset(true);
    }

    /**
     * A new drop above the screen; the first placement spreads the drops over the whole height so
     * the rain does not start as one row.
     */
    private void reset(boolean anywhere) {
        x = random.nextInt(screenWidth);
        length = screenHeight / 40f + random.nextInt(Math.max(1, screenHeight / 40));
        y = anywhere ? random.nextInt(screenHeight) - length : -length - random.nextInt(Math.max(1, screenHeight / 4));
        speed = screenHeight / 60f + random.nextInt(Math.max(1, screenHeight / 80));
        slant = length / 6f;
        paint.setStrokeWidth(1.5f + random.nextFloat() * 1.5f);
        paint.setColor(Color.argb(80 + random.nextInt(100), 255, 255, 255));
    }

    @Override
    public void draw(Canvas canvas, Paint unused) {
        canvas.drawLine(x, y, x - slant, y + length, this.paint);
        update();
    }

    @Override
    public void update() {
        y += speed;
        x -= speed / 6f;
        if (y > screenHeight || x < -slant) {
            reset(false);
        }
    }
}
