/*
 * One bubble that moves down and to the left, starting above the top edge or at x = screenHeight,
 * and fades once it is near the left side. reset picks a random bitmap, opacity, speed, fade step
 * and start point. Each draw call advances, fades and paints the bubble, then calls reset once it
 * passes the left edge or is fully faded. draw ignores the Paint argument and uses the particle's
 * own.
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

public class BubbleParticle extends EffectDraw {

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

    public BubbleParticle(Context context, ArrayList<Bitmap> bitmaps) {
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);

        paint = new Paint();
        this.bitmaps = bitmaps;

        reset();
    }

    private void reset() {
        // Opacity starts in 200..255; when random1 > 0.75 (about one in four) it is pinned to 255
        // with alphaStep 0, so the bubble never fades.
        alpha = random.nextInt(56) + 200;
        paint.setAlpha(alpha);

        if (bitmaps != null && bitmaps.size() > 0) {
            bitmap = bitmaps.get(random.nextInt(bitmaps.size()));
        }

        float random1 = random.nextFloat();
        // Speed is 12..20 px per draw and the fade step is 10..14 per draw.
        speed = random.nextInt(9) + 12;
        alphaStep = random.nextInt(5) + 10;

        if (random1 > 0.75) {
            alpha = 255;
            alphaStep = 0;
        }

        // position is only assigned when a bitmap exists, and draw checks bitmap before touching
        // position.
        if (bitmap != null) {
            if (random.nextFloat() < 0.4) {
                // About 40% start above the top edge. For example, with screenHeight 1920,
                // screenWidth 1080 and a 100 px bitmap, x is 480..1919 at y -100; the rest sit at
                // x 1920 with y -100..331.
                position = new Point(random.nextInt((screenHeight / 4) * 3) + screenHeight / 4, 0 - bitmap.getHeight());
            } else {
                position = new Point(screenHeight, random.nextInt((screenWidth / 5) * 2) - bitmap.getHeight());
            }
        }
    }

    /**
     * Empty: every movement step happens inside draw.
     */
    @Override
    public void update() {

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (bitmap != null) {
            position.x -= speed;
            position.y += speed;
            // Fading starts once x is below screenHeight/3. For example, alpha 240 with step 12
            // reaches 0 after 20 frames, and the next draw sees alpha 0 and resets.
            if (position.x > 0 - bitmap.getWidth() && alpha != 0) {
                if (position.x < screenHeight / 3) {
                    alpha -= alphaStep;
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                }
                BubbleParticle.this.paint.setAlpha(alpha);
                canvas.drawBitmap(this.bitmap, position.x, position.y, BubbleParticle.this.paint);
            } else {
                reset();
            }
        } else {
            reset();
        }
    }

    public Random getRandom() {
        return random;
    }

    /**
     * The speed set here holds only until the next reset draws a new random one.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
