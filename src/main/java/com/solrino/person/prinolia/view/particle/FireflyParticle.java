/*
 * One white, blurred dot that moves along a straight segment. The constructor picks a random
 * alpha, radius and speed and a random start on the bottom or right edge of a w by h area. It then
 * builds the segment's end point from that start and the side flag and measures the segment's
 * length. Each draw call reads the position at the current offset with PathMeasure, draws the dot
 * when the side rules allow, and advances the offset by speed. The offset wraps to zero once it
 * reaches the length, so the dot loops over the same segment.
 */
package com.solrino.person.prinolia.view.particle;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.solrino.base.utils.DensityUtils;

import java.util.Random;

import app.appinit.AppResources;

public class FireflyParticle {

    private Paint paint;
    private Path path;
    private PathMeasure pathMeasure;
    private Random random;

    /**
     * Sizes are dp converted to pixels through the application context when each particle is
     * created.
     */
    private float radiusRange = DensityUtils.dip2px(AppResources.getInstance().getContext(), 1f);// 初始半径范围
    private float radiusMin = DensityUtils.dip2px(AppResources.getInstance().getContext(), 0.5f);// 初始最小半径
    /**
     * The constructor draws alpha as nextInt(178) plus 76, giving a range of 76 to 253.
     */
    private int alphaRange = 178;// 透明度范围
    private float speedRange = DensityUtils.dip2px(AppResources.getInstance().getContext(), 0.67f);// 初始速度范围
    private float speedMin = DensityUtils.dip2px(AppResources.getInstance().getContext(), 1f);// 初始最小速度
    private int margin = DensityUtils.dip2px(AppResources.getInstance().getContext(), 13.3f);
    private static final float BLUR_RADIUS = DensityUtils.dip2px(AppResources.getInstance().getContext(), 1.5f);// 粒子模糊度

    private float offset;
    private float posX;
    private float posY;
    private float radius;
    private float speed;
    private int width;
    private int height;
    private float pathLength;
    private static final int SIDE_LEFT = 0x000;
    private static final int SIDE_RIGHT = 0x001;
    private int side;
    /**
     * Reused output buffer for getPosTan so draw allocates nothing per frame.
     */
    float[] position = new float[2];

    /**
     * @param ow 屏幕宽
     * @param oh 屏幕高
     */
    public FireflyParticle(int ow, int oh, int side) {
        this.width = ow;
        this.height = oh;
        random = new Random();
        this.side = side;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.SOLID));
        int alphaInt = random.nextInt(alphaRange) + 76;
        paint.setAlpha(alphaInt > 255 ? 255 : alphaInt);

        path = new Path();
        pathMeasure = new PathMeasure();
        int sum = ow + oh;
        // valueInt lies in [0, ow+oh). Up to ow the start is on the bottom edge at posY = oh -
        // margin; above ow it is on the right edge with posY = sum - valueInt. Example with ow 300
        // and oh 600: 100 starts at the bottom with x 100, and 500 starts at the right with y 400.
        int valueInt = random.nextInt(sum);
        if (valueInt <= ow) {
            posX = valueInt;
            posY = oh - margin;
            // Uses integer half-width and shifts bottom starts into the right half: x 100 with ow
            // 300 becomes 250.
            if (posX < ow / 2) {
                posX = posX + ow / 2;
            }
            if (side == SIDE_RIGHT) {
                if (posX > ow - margin) {
                    posX = posX - margin;
                }
            }
        } else {
            posY = sum - valueInt;
            // Keeps right-edge starts at least two margins below the top and pulls them up by one
            // margin when they are within a margin of the bottom.
            if (posY < margin * 2) {
                posY = posY + margin * 2;
            }
            if (posY > oh - margin) {
                posY = posY - margin;
            }

            if (side == SIDE_LEFT) {
                posX = ow;
            } else if (side == SIDE_RIGHT) {
                posX = ow - margin;
            }

        }
        path.reset();
        path.moveTo(posX, posY);
        // The end point depends on three ranges of valueInt: a bottom start, a right start with
        // valueInt up to oh (possible only when oh is larger than ow), and a right start above oh.
        // SIDE_LEFT ends keep x at or above one margin, and SIDE_RIGHT ends use x of 0 in the
        // first two ranges.
        if (valueInt <= ow) {
            if (side == SIDE_LEFT) {
                path.lineTo(margin, oh - posX);
            } else {
                path.lineTo(0, oh - posX - margin);
            }
        } else if (valueInt <= oh) {
            if (side == SIDE_LEFT) {
                path.lineTo(margin, posY - (width - margin));
            } else {
                path.lineTo(0, posY - posX);
            }
        } else {
            if (side == SIDE_LEFT) {
                path.lineTo(ow - (posY - margin), margin);
            } else {
                path.lineTo(posX - posY + margin, margin);
            }
        }

        // Radius falls in 0.5 to 1.5 dp and speed in 1 to 1.67 dp per draw call, both as pixels.
        radius = random.nextFloat() * radiusRange + radiusMin;
        speed = random.nextFloat() * speedRange + speedMin;
        pathMeasure.setPath(path, false);
        // Stored so draw can wrap the offset back to the start.
        pathLength = pathMeasure.getLength();
    }

    /**
     * 画粒子点及更新位移
     *
     * @param canvas 画布
     */
    public void draw(Canvas canvas) {
        if (offset >= pathLength) {
            offset = 0;
        }
        pathMeasure.getPosTan(offset, position, null);
        posX = position[0];
        posY = position[1];
        // With SIDE_LEFT the dot is drawn only while both coordinates exceed margin, but the
        // offset still advances, so it keeps moving while hidden. SIDE_RIGHT draws at every
        // position.
        if (side == SIDE_LEFT) {
            if (posX > margin && posY > margin) {
                canvas.drawCircle(posX, posY, radius, paint);
                offset += speed;
                return;
            }
        }
        if (side == SIDE_RIGHT) {
            canvas.drawCircle(posX, posY, radius, paint);
        }
        offset += speed;
    }
}
