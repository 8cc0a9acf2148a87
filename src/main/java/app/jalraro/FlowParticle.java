/*
 * A particle that moves down and to the left. reset picks a random bitmap, opacity, fade step,
 * speed and start point, and public accessors let FlowEffectView move, fade and respawn it from
 * outside. Its own draw performs the same step and fades once x is below screenHeight/3.
 * getPosition hands out the live Point.
 */
package app.jalraro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.jalraro.EffectDraw;

import java.util.ArrayList;
import java.util.Random;

public class FlowParticle extends EffectDraw {


    private Random random = new Random();

    private Paint paint;

    private int alpha;
    private int alphaStep;
    private int speed;

    private ArrayList<Bitmap> bitmaps;
    private Bitmap bitmap;
    public Point position;

    private int screenWidth;
    private int screenHeight;

    public FlowParticle(Context context, ArrayList<Bitmap> bitmaps) {
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);

        paint = new Paint();
        this.bitmaps = bitmaps;

        reset();
    }


    @Override
    public void update() {

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (bitmap != null) {
            position.x -= speed;
            position.y += speed;
            if (position.x > 0 - bitmap.getWidth() && alpha != 0) {
                if (position.x < screenHeight / 3) {
                    alpha -= alphaStep;
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                }
                // Draws with the particle's own Paint; the paint argument is ignored.
                FlowParticle.this.paint.setAlpha(alpha);
                canvas.drawBitmap(this.bitmap, position.x, position.y, FlowParticle.this.paint);
            } else {
                reset();
            }
        } else {
            reset();
        }
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlphaStep() {
        return alphaStep;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public Point getPosition() {
        return position;
    }

    public Paint getPaint() {
        return paint;
    }

    public Random getRandom() {
        return random;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getSpeed() {
        return speed;
    }

    public void reset() {
        // Alpha is 200..255, speed 20..24 px per step and the fade step 10..14. When random1 >
        // 0.75 (about one in four), alpha is pinned to 255 and alphaStep to 0, so the particle
        // never fades.
        alpha = random.nextInt(56) + 200;
        paint.setAlpha(alpha);

        // With an empty list the previous bitmap is reused; if there never was one, bitmap and
        // position stay null.
        if (bitmaps != null && bitmaps.size() > 0) {
            bitmap = bitmaps.get(random.nextInt(bitmaps.size()));
        }

        float random1 = random.nextFloat();
        speed = random.nextInt(5) + 20;
        alphaStep = random.nextInt(5) + 10;

        if (random1 > 0.75) {
            alpha = 255;
            alphaStep = 0;
        }

        if (bitmap != null) {
            // About 40% start above the top edge. For example, with screenHeight 1920, screenWidth
            // 1080 and a 100 px bitmap, x is 480..1919 at y -100, or else x is 1920 with y
            // -100..331.
            if (random.nextFloat() < 0.4) {
                position = new Point(random.nextInt((screenHeight / 4) * 3) + screenHeight / 4, 0 - bitmap.getHeight());
            } else {
                position = new Point(screenHeight, random.nextInt((screenWidth / 5) * 2) - bitmap.getHeight());
            }
        }
    }

    /**
     * Edits the Point that reset created, so reset must already have assigned position.
     */
    public void setPosition(int x, int y) {
        this.position.x = x;
        this.position.y = y;
    }
}
