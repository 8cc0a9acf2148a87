/*
 * Spawns FlowParticle effects every 1800 ms up to count and animates them here, reading and
 * writing each particle's state through its accessors instead of calling the particle's draw.
 * Besides moving, fading and painting every particle with the shared Paint, draw spaces out new
 * spawns. onInit prepares the shared scaled bitmaps.
 */
package app.jalraro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.solrino.room.jalraro.EffectController;
import com.solrino.room.jalraro.LiveEffectsView;

public class FlowEffectView extends EffectController<FlowParticle> {
    private Point lastPosition = new Point(0,0);
    private Point position;
    private Bitmap bitmap;

    public FlowEffectView(Context context, int count, int resId) {
        super(context,count,resId);
    }

    @Override
    public synchronized void onPrepare() {
        if (null != effects && effects.size() < count) {
            FlowParticle view = new FlowParticle(context, bitmaps);
            effects.add(view);
            if (handler != null)
                handler.sendEmptyMessageDelayed(0, 1800);

        }else {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = null;
            handlerThread.quit();
        }
    }

    @Override
    public void draw(Canvas canvas, Paint p) {
        for(int i=0; i<effects.size(); i++){
            FlowParticle item = effects.get(i);
            // getPosition returns the particle's own Point, so the moves below change the particle
            // directly.
            position = item.getPosition();
            int speed = item.getSpeed();
            int screenHeight = item.getScreenHeight();
            bitmap = item.getBitmap();
            int alpha = item.getAlpha();
            int alphaStep = item.getAlphaStep();
            // a freshly spawned particle too close to the previous spawn is shifted aside
            if((position.x == screenHeight) || (position.y == -bitmap.getHeight())){
                if((Math.abs(position.x - lastPosition.x) < 300) && (Math.abs(position.y - lastPosition.y) < 300)){
                    position.x += 500;
                }
                // lastPosition now shares the particle's Point object, so it keeps following that
                // particle as it moves.
                lastPosition = position;
            }
            if (bitmap != null) {
                position.x -= speed;
                position.y += speed;
                if (position.x > 0 - bitmap.getWidth() && alpha != 0) {
                if (position.x < screenHeight / 3) {
                    alpha -= alphaStep;
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                    // Only a faded value is written back; otherwise alpha stays as reset left it.
                    item.setAlpha(alpha);
                }
                // The shared Paint's alpha is reset for each particle before its drawBitmap.
                p.setAlpha(alpha);
                canvas.drawBitmap(bitmap, position.x, position.y, p);
            } else {
                    item.reset();
                    // After a reset, drawing carries on with the remaining particles.
                    continue;
            }
        }else {
                item.reset();
        }
        }
    }

    @Override
    public void onInit() {
        int n = 8;
        for(int i=0; i<n; i++){
            // Scale factors (i+1.25)/10 run from 0.125 for i=0 to 0.825 for i=7.
            Bitmap item = LiveEffectsView.scaleAndRotate(background, (i+1.25f)*1.0f/10, 45);
            bitmaps.add(item);
        }
    }
}
