/*
 * Grows the effect list toward count, adding one FireworkDraw per onPrepare() call and posting
 * message 0 with a random delay of 0 to 1999 ms. Once the list is full or absent, it clears
 * pending messages, drops the handler and quits its thread.
 */
package live.effect.firework;

import android.content.Context;
import android.graphics.Bitmap;

import com.solrino.room.jalraro.EffectController;
import com.solrino.room.jalraro.LiveEffectsView;

import java.util.ArrayList;

/**
 * 烟火特效控制器
 */
public class FireworkDrawPool extends EffectController<FireworkDraw> {

    public FireworkDrawPool(Context context, int count, int delay) {
        super(context, count, delay);
    }

    /**
     * 相关逻辑控制
     */
    @Override
    public synchronized void onPrepare() {
        if (effects == null || effects.size() >= count) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            handlerThread.quit();
            return;
        }

        FireworkDraw bmpDraw = new FireworkDraw(context, bitmaps);
        effects.add(bmpDraw);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, random.nextInt(2000));
        }
    }

    /**
     * 资源初始化
     */
    @Override
    public void onInit() {

        // Eight scaled copies of background, from scale 0.2 at i=0 to 0.9 at i=7, from which each
        // FireworkDraw picks one at random.
        for (int i = 0; i < 8; i++) {

            //缩放比例：2/10 ~ 9/10
            float scale = (i + 2) * 1.0f / 10;
            Bitmap scaleBitmap = LiveEffectsView.scaleAndRotate(background, scale, 0);
            bitmaps.add(scaleBitmap);
        }
    }

}
