/*
 * Plays a list of bitmaps as a frame-by-frame firework. Each draw call advances a clock by step
 * and draws nothing until interval has passed. It then draws the bitmaps in turn, centred on
 * (originX, originY) at the given scale, and restarts the cycle once every bitmap has been shown.
 */
package com.solrino.room.view.enter.part.firwork;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

public class BitmapFireworkPart {

    private static final String TAG = "YellowFirPar";

    private final List<Bitmap> bitmaps;

    private final Matrix matrix;

    private final int span; // 动画总时长
    private final int bitmapCount; // 位图的个数

    /**
     * Time given to each bitmap; an empty list falls back to the whole span, which avoids dividing
     * by zero.
     */
    private final int segmentSize; // 总时长 / 位图个数 = 动画片段

    public float scale = 1f;

    public int originX, originY;

    private int elapsed; // 动画执行的耗时
    private int frameIndex; // 画到第几帧
    private final int step; // 每次绘制增加的耗时

    public int interval = 300;

    public BitmapFireworkPart(int span, int step, List<Bitmap> bitmaps) {
        this.span = span;
        this.step = step;
        this.bitmaps = bitmaps;
        this.matrix = new Matrix();
        this.bitmapCount = bitmaps.size();
        if (bitmapCount != 0) {
            segmentSize = span / bitmapCount;
        } else {
            segmentSize = span;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        elapsed = elapsed + step;
        if (elapsed < interval) {
            return;
        }
        // A frame is drawn only on the call where the time past interval first exceeds that
        // frame's start. With span 1000, five bitmaps (200 each), interval 300 and step 16, frame
        // 0 is drawn at elapsed 304 and frame 1 at 512.
        if (elapsed - interval > segmentSize * frameIndex) {
            if (frameIndex < bitmapCount) {
                Bitmap bitmap = bitmaps.get(frameIndex);
                float halfWidth = bitmap.getWidth() / 2f;
                float halfHeight = bitmap.getHeight() / 2f;
                matrix.reset();
                // Scaling about the bitmap's centre and then shifting by origin minus half its
                // size puts that centre on the origin.
                matrix.postScale(scale, scale, halfWidth, halfHeight);
                matrix.postTranslate(originX - halfWidth, originY - halfHeight);
                canvas.drawBitmap(bitmap, matrix, paint);
                frameIndex++;
            } else {
                // The reset happens on the next qualifying call after the last bitmap, so the new
                // cycle again waits out interval.
                elapsed = 0;
                frameIndex = 0;
            }
        }
    }

    public Matrix getMatrix() {
        return matrix;
    }
}
