/*
 * Animates one falling petal. reset picks a random bitmap, alpha, spin and a curved route from the
 * top or right edge toward the lower left, then samples that route into path; draw advances one
 * sampled point per call. The constructor calls reset, so a petal is ready once built. When the
 * route runs out or the petal passes the bottom-left corner, draw calls reset, and the same object
 * starts a new petal.
 */
package app.petal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import app.log.AppLogger;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.jalraro.EffectDraw;
import com.solrino.room.jalraro.LiveEffectsView;

import java.util.ArrayList;
import java.util.Random;

public class PetalDraw extends EffectDraw {

    private final String tag = getClass().getSimpleName();

    private Paint paint;

    public Point startPoint;

    public Point currentPoint;

    public Point endPoint;

    public Point p1;

    public Point p2;

    /**
     * Angle in degrees, raised by rotationSpeed on every drawn frame.
     */
    private int rotation;

    private int rotationSpeed;

    private Random random = new Random();

    /**
     * The sampled route; frameIndex indexes into it, and release drops it.
     */
    private ArrayList<Point> path;

    private int frameIndex;

    /**
     * Route length factor from 8 to 10; it is multiplied by LiveEffectsView.frameRate to give the
     * number of points.
     */
    private int steps;

    private Rect bounds;

    private Bitmap bitmap;


    /**
     * minSteps and maxSteps are inclusive bounds for steps.
     */
    private int minSteps = 8;

    private int maxSteps = 10;

    private boolean finished;
    private int screenWidth;

    private int screenHeight;

    public int petalScale;

    private ArrayList<Bitmap> bitmapsList;
    private Rect tempRect;

    public PetalDraw(Context context, ArrayList<Bitmap> list) {
        screenHeight = DensityUtils.getScreenHeight(context);
        screenWidth = DensityUtils.getScreenWidth(context);
        paint = new Paint();
        bitmapsList = list;
        reset();
    }

    // Samples a cubic Bezier curve from start to end, one point per frame.
    private ArrayList<Point> bezierPath(Point start, Point end, Point control1, Point control2) {
        ArrayList<Point> result = new ArrayList<>();
        // The point count is frameRate times steps; for example, a frameRate of 30 with 8 steps
        // gives 240 points.
        for (int i = 0; i < LiveEffectsView.frameRate * steps; ++i) {
            Point crtPoint = new Point();
            int frameSteps = LiveEffectsView.frameRate * steps;

            // t runs from 0 up to (n-1)/n, so the last point falls just short of end. At i 120 of
            // 240, t and oneMinusT are both 0.5, which weights the four points 0.125, 0.375, 0.375
            // and 0.125.
            float t = i * 1.0f / (LiveEffectsView.frameRate * steps);
            float oneMinusT = (frameSteps - i) * 1.0f / (LiveEffectsView.frameRate * steps);
            float x = oneMinusT * oneMinusT * oneMinusT * start.x
                    + 3 * oneMinusT * oneMinusT * t * control1.x
                    + 3 * oneMinusT * t * t * control2.x
                    + t * t * t * end.x;
            float y = oneMinusT * oneMinusT * oneMinusT * start.y
                    + 3 * oneMinusT * oneMinusT * t * control1.y
                    + 3 * oneMinusT * t * t * control2.y
                    + t * t * t * end.y;

            // The int cast truncates toward zero.
            crtPoint.x = (int) x;
            crtPoint.y = (int) y;
            result.add(crtPoint);
        }
        return result;
    }

    // Random point inside the rectangle; its width and height may be negative.
    private Point randomPointIn(Rect region) {
        int width = region.width();
        int height = region.height();
        // The +1 keeps the nextInt bound at least 1 and makes the far edge reachable. For example,
        // left -100 with width 600 gives x from -100 to 500.
        int x = random.nextInt(Math.abs(width) + 1) + region.left;
        int y = random.nextInt(Math.abs(height) + 1) + region.top;

        return new Point(x, y);
    }

    @Override
    public void release() {
        if (path != null) {
            path.clear();
            path = null;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // bitmap stays null only if reset has never found a non-empty bitmap list.
        if (bitmap == null) {
            return;
        }
        if (finished) {
            return;
        }

        // The index is incremented before use, so the start point at index 0 is never drawn. With
        // 240 points, indices 1 to 239 are shown, and the next call resets.
        frameIndex++;
        if (frameIndex > path.size() - 1) {
            finished = true;
            reset();
            return;
        }

        currentPoint = path.get(frameIndex);

        // Both conditions must hold: the petal is fully left of the screen and fully below it.
        if (currentPoint.x < -bitmap.getWidth() - 1
                && currentPoint.y > screenHeight + bitmap.getHeight() + 1) {
            finished = true;
            reset();
            return;
        }

        rotation += rotationSpeed;
        canvas.save();
        // Spins the bitmap around its own centre at the current point.
        canvas.rotate(rotation, currentPoint.x + bitmap.getWidth() / 2, currentPoint.y + bitmap.getHeight() / 2);
        // Draws with the petal's own paint, which carries its alpha, rather than the paint
        // argument.
        canvas.drawBitmap(bitmap, currentPoint.x, currentPoint.y, this.paint);
        canvas.restore();
    }


    public void reset() {
        // Gives a start angle of 0 to 359 and a spin of 1 to 6 degrees per frame.
        rotation = random.nextInt(360);
        rotationSpeed = random.nextInt(6) + 1;

        int size = bitmapsList.size();
        // On an empty list this returns early, leaving the previous bitmap, path and finished flag
        // untouched.
        if (size <= 0) {
            AppLogger.liveInfo(tag, "reset SakuraDraw mBitmapsList size <= 0");
            return;
        }

        bitmap = bitmapsList.get(random.nextInt(size));
        // Alpha ranges from 80 to 179.
        paint.setAlpha(80 + random.nextInt(100));


        // About 30% of petals start on the top edge between a quarter and the full width; the rest
        // start on the right edge within the upper three quarters.
        if (random.nextFloat() < 0.3) {
            startPoint = new Point(random.nextInt(screenWidth / 4 * 3) + screenWidth / 4, 0);
        } else {
            startPoint = new Point(screenWidth, random.nextInt(screenHeight / 4 * 3));
        }
        // The end point always lies left of and below the start. For a 1080x1920 screen and a
        // start of (1080, 600), end x falls in -630..-91 and end y in 1560..2519.
        endPoint = new Point(
                startPoint.x - 4 * screenWidth / 3 + (-screenWidth / 4 + random.nextInt(screenWidth / 2)),
                startPoint.y + screenHeight / 4 * 3 + (-screenHeight / 4 + random.nextInt(screenHeight / 2)));
        steps = minSteps + random.nextInt(maxSteps - minSteps + 1);
        frameIndex = 0;

        // The box spans start and end, so both control points, and with them the whole curve, stay
        // inside it.
        bounds = new Rect(endPoint.x, startPoint.y, startPoint.x, endPoint.y);
        p1 = randomPointIn(bounds);
        p2 = randomPointIn(bounds);
        path = bezierPath(startPoint, endPoint, p1, p2);

        // finished is cleared last, after a new path exists.
        finished = false;
    }
}
