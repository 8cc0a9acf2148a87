/*
 * Animates one sprite along a random cubic Bezier path that rises from a lower point to a higher
 * one, with its alpha fading in, pulsing and fading out. reset() picks a bitmap and the two end
 * points, derives a curve type from the rise, and places two control points in boxes between the
 * ends. It then precomputes the path points and a parallel alpha list. draw() advances one index
 * per call and paints the sprite at that point with that alpha. When the path runs out, or no
 * bitmap was chosen, draw() calls reset() instead of painting, so one instance repeats forever
 * with new random values.
 */
package live.effect.firework;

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

/**
 * 烟火特效
 */
public class FireworkDraw extends EffectDraw {

    //日志打印
    private final String TAG = getClass().getSimpleName();

    private Bitmap bitmap;//要显示的bitmap
    public Point startPoint;//起始点坐标
    public Point endPoint;//结束点坐标
    private int curveType;//贝塞尔曲线类型
    private Random random;//随机数
    private ArrayList<Bitmap> bitmaps;//bitmap缓存池
    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    /**
     * A sixth of the screen height, used to bound the end point's horizontal drift; a height of
     * 1920 gives 320, so the end x lies within -160..+159 of the start x.
     */
    private int sizeUnit;//尺寸单位
    /**
     * Path positions, one per frame, frameRate * curveType of them; trailAlphas is read at the
     * same index in draw().
     */
    private ArrayList<Point> trailPoints;//贝塞尔曲线轨迹点
    private ArrayList<Integer> trailAlphas;//透明度轨迹
    public Point currentPoint;//当前绘制起点
    public Point controlPoint1;//控制点1
    public Point controlPoint2;//控制点2
    public int maxAlpha = 255;//最大透明度
    /**
     * Frame position in both trail lists; reset() sets it to 0 and draw() increments it before
     * reading, so the first painted frame is index 1.
     */
    private int index;//迭代计数
    private Rect upperArcBounds;//第一个控制点的随机范围
    private Rect lowerArcBounds;//第二个控制点的随机范围

    /**
     * 构造函数
     * @param bitmaps 要显示的bitmap集合
     */
    public FireworkDraw(Context context, ArrayList<Bitmap> bitmaps){
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        sizeUnit = screenHeight / 6;
        random = new Random();
        this.bitmaps = bitmaps;
        reset();
    }

    /**
     * 便于每一个特效实例内部特效参数的构造
     */
    public void reset() {
        int size = bitmaps.size();
        // With no bitmaps the fields keep their earlier values, and draw() will keep calling
        // reset() each frame until a bitmap can be chosen.
        if (size <= 0){
            AppLogger.liveInfo(TAG, "reset FirewormDraw mBitmapsList size <= 0");
            return;
        }

        bitmap = bitmaps.get(random.nextInt(size));
        // y falls in [screenWidth/4, screenWidth); e.g. width 1080 gives 270..1079. x uses
        // screenWidth as its bound.
        startPoint = new Point(random.nextInt(screenWidth), random.nextInt(screenWidth / 4 * 3) + screenWidth / 4);
        // The end y is drawn from [0, start y), so the end is always higher on screen than the
        // start.
        endPoint = new Point(startPoint.x - sizeUnit / 2 + random.nextInt(sizeUnit), random.nextInt(startPoint.y));
        curveType = computeCurveType(startPoint, endPoint);

        //构建第一个控制点的随机范围
        upperArcBounds = new Rect(
                startPoint.x - Math.abs(startPoint.x - endPoint.x) / 2,
                (startPoint.y + endPoint.y) / 2,
                startPoint.x + Math.abs(startPoint.x - endPoint.x) / 2,
                startPoint.y);

        //构建第二个控制点的随机范围
        lowerArcBounds = new Rect(
                endPoint.x - Math.abs(startPoint.x - endPoint.x) / 2,
                endPoint.y,
                endPoint.x + Math.abs(startPoint.x - endPoint.x) / 2,
                (startPoint.y + endPoint.y) / 2);

        // Box 1 spans half the horizontal gap on each side of the start x, from the vertical
        // midpoint down to the start; box 2 spans the same width around the end x, from the end
        // down to the midpoint. For start (500,900) and end (300,100), box 1 is x 400..600, y
        // 500..900 and box 2 is x 200..400, y 100..500.
        controlPoint1 = randomPointIn(upperArcBounds);
        controlPoint2 = randomPointIn(lowerArcBounds);
        trailPoints = bezierPoints(startPoint, endPoint, controlPoint1, controlPoint2);
        // Built after the points because the alpha phases are sized from trailPoints.size().
        trailAlphas = buildAlphaSequence();
        index = 0;
    }

    /**
     * 资源的释放或置空
     */
    @Override
    public void release() {

        // After this both lists are null, so reset() has to rebuild them before draw() runs again.
        if (trailPoints != null){
            trailPoints.clear();
            trailPoints = null;
        }

        if (trailAlphas != null){
            trailAlphas.clear();
            trailAlphas = null;
        }
    }

    /**
     * 单个特效的绘制
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (bitmap != null) {
            index++;
            // Past the last path point, this frame paints nothing and the firework restarts with
            // fresh random values.
            if (index <= trailPoints.size() - 1) {
                paint.setAlpha(trailAlphas.get(index));
                currentPoint = trailPoints.get(index);
                //实际效果没有使用平移
                canvas.drawBitmap(bitmap, currentPoint.x, currentPoint.y, paint);
            } else {
                reset();
            }
        } else {
            reset();
        }
    }

    /**
     * 构建贝塞尔曲线的移动轨迹，并保存到集合中
     */
    private ArrayList<Point> bezierPoints(Point startPoint, Point endPoint, Point controlPoint1, Point controlPoint2){
        ArrayList<Point> list = new ArrayList<Point>();
        // With N = frameRate * curveType, t = i/N runs from 0 to (N-1)/N, so the first point
        // equals startPoint and the last stops just short of endPoint.
        for (int i = 0; i < LiveEffectsView.frameRate * curveType; i++) {
            Point point = new Point();

            //假如一个起始点坐标为A，结束点坐标为D，控制点一为B,控制点2为C，那么以下为三阶贝塞尔曲线的计算
            //E1(x1,y1) = A(x,y) + (B(x,y) - A(x,y)) * t;
            //E2(x2,y2) = B(x,y) + (C(x,y) - B(x,y)) * t;
            //E3(x3,y3) = C(x,y) + (D(x,y) - C(x,y)) * t;
            //F1(x1,y1) = E1(x1,y1) + (E2(x2,y2) - E1(x1,y1)) * t;
            //F2(x2,y2) = E2(x2,y2) + (E3(x3,y3) - E2(x2,y2)) * t;
            //G(x,y) = F1(x1,y1) + (F2(x2,y2) - F1(x1,y1)) * t
            //以上为三阶贝塞尔曲线计算过程，转换为等式如下：
            //G(x, y) = A(x, y) * (1 - t)^3 + 3B(x, y) * (1 - t)^2 * t + 3C(x, y) * (1 - t) * t^2 + D(x, y) * t^3;
            float t1 = ((LiveEffectsView.frameRate * curveType - i) * 1.0f / (LiveEffectsView.frameRate * curveType));
            float t2 = (i * 1.0f / (LiveEffectsView.frameRate * curveType));

            // t1 is 1 - t2, so these four terms are the Bernstein weights; the int cast truncates
            // toward zero.
            point.x = (int) (startPoint.x * t1 * t1 * t1 + 3 * controlPoint1.x * (t2) * t1 * t1 + 3 * controlPoint2.x * t2 * t2 * t1 + endPoint.x * t2 * t2 * t2);
            point.y = (int) (startPoint.y * t1 * t1 * t1 + 3 * controlPoint1.y * (t2) * t1 * t1 + 3 * controlPoint2.y * t2 * t2 * t1 + endPoint.y * t2 * t2 * t2);
            list.add(point);
        }
        return list;
    }

    /**
     * 构建透明度轨迹
     */
    private ArrayList<Integer> buildAlphaSequence(){
        ArrayList<Integer> intList = new ArrayList<>();
        int width, height;//透明度的随机上限和下限
        int curveTimes = 0;
        switch (curveType){
            case 2:
                // Each case yields 0..curveType-2, so after the two increments below curveTimes is
                // 2..curveType; curveType 2 always gives 2, and curveType 4 gives 2, 3 or 4.
                curveTimes = random.nextInt(1);
                break;
            case 3:
                curveTimes = random.nextInt(2);
                break;
            case 4:
                curveTimes = random.nextInt(3);
                break;
            case 5:
                curveTimes = random.nextInt(4);
                break;
            case 6:
                curveTimes = random.nextInt(5);
                break;
        }
        curveTimes += 1;
        curveTimes += 1;//随机透明度范围增加一层
        // width is the peak alpha, 200..255, and height is the trough alpha, 70..119, so both stay
        // inside Paint's 0..255 range.
        width = random.nextInt(56) + 200;
        height = random.nextInt(50) + 70;
        // Each phase lasts seg = size / (curveTimes * 2) frames; 120 points with curveTimes 2 give
        // seg 30, a rise step of width/30 and an opening step of height/30.
        float speedUp = (width * 1.0f) / (trailPoints.size() * 1.0f / (curveTimes * 2));
        float speed_down = (height * 1.0f) / (trailPoints.size() * 1.0f / (curveTimes * 2));
        float speed_alpha = 0;
        for (int j = 0; j < trailPoints.size() * 1.0f / (curveTimes * 2); j++) {
            speed_alpha += speed_down;
            intList.add((int) speed_alpha);
        }
        boolean isUp = true;
        // The middle phase covers the frames between the first and last seg. It bounces between
        // height and width with step speedUp, writing the bound and reversing direction whenever
        // one is crossed.
        for (int j = (int) (trailPoints.size() * 1.0f / (curveTimes * 2)); j < trailPoints.size() - (trailPoints.size() * 1.0f / (curveTimes * 2)); j++) {
            if (isUp) {
                speed_alpha += speedUp;
                if (speed_alpha >= width) {
                    intList.add(width);
                    isUp = false;
                } else {
                    intList.add((int) speed_alpha);
                }
            } else {
                speed_alpha -= speedUp;
                if (speed_alpha < height) {
                    intList.add(height);
                    isUp = true;
                } else {
                    intList.add((int) speed_alpha);
                }
            }
        }
        // The closing step is the last middle value divided by seg, so alpha reaches about 0 on
        // the final frame, and anything at or below 0 is written as 0.
        float speedDown = (intList.get(intList.size() - 1) * 1.0f) / (trailPoints.size() * 1.0f / (curveTimes * 2));
        for (int j = (int) (trailPoints.size() - (trailPoints.size() * 1.0f / (curveTimes * 2))); j < trailPoints.size(); j++) {

            speed_alpha -= speedDown;
            if(speed_alpha <= 0){
                intList.add(0);
            }else{
                intList.add((int) speed_alpha);
            }
        }
        return intList;
    }

    /**
     * 计算弯曲程度
     */
    private int computeCurveType(Point startPoint, Point endPoint) {
        int curveType = 0;
        // value is the rise divided by the screen width. Because the end y lies in [0, start y)
        // and the start y is below screenWidth, value is in (0, 1), so one branch always matches.
        // A rise of 500 on a width of 1080 gives 0.46, which is type 4.
        double value = (float)(startPoint.y - endPoint.y) / (screenWidth * 1.0f);
        if (value <= 0.2) {
            curveType = 2;
        } else if (0.2 < value && value <= 0.4) {
            curveType = 3;
        } else if (0.4 < value && value <= 0.6) {
            curveType = 4;
        } else if (0.6 < value && value <= 0.8) {
            curveType = 5;
        } else if (0.8 < value && value <= 1.0) {
            curveType = 6;
        }
        return curveType;
    }

    /**
     * Picks x in [left, left+|width|] and y in [top, top+|height|], both ends inclusive; the boxes
     * built in reset() have left <= right and top <= bottom, so the point stays inside.
     */
    private Point randomPointIn(Rect rect){
        int width = Math.abs(rect.width());
        int height = Math.abs(rect.height());
        int resultX = random.nextInt(width + 1) + rect.left;
        int resultY = random.nextInt(height + 1) + rect.top;
        return new Point(resultX, resultY);
    }
}
