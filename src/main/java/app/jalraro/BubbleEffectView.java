/*
 * Spawns BubbleParticle effects one at a time up to count, all sharing one list of scaled bitmaps.
 * onInit fills that list from the background image, and each onPrepare call adds a single particle
 * and posts a delayed handler message. Once effects reaches count, onPrepare clears the handler
 * and quits its thread.
 */
package app.jalraro;

import android.content.Context;
import android.graphics.Bitmap;

import com.solrino.room.jalraro.EffectController;
import com.solrino.room.jalraro.LiveEffectsView;

public class BubbleEffectView extends EffectController<BubbleParticle> {

    public BubbleEffectView(Context context, int count, int resId) {
        super(context,count,resId);
    }

    @Override
    public synchronized void onPrepare() {
        // The else branch runs both when the list is full and when effects is null, so either case
        // ends spawning.
        if (null != effects && effects.size() < count) {
            BubbleParticle view = new BubbleParticle(context, bitmaps);
            effects.add(view);
            // A random delay of 0 to 1999 ms spaces this spawn from the next.
            if (handler != null)
                handler.sendEmptyMessageDelayed(0, random.nextInt(2000));

        }else {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = null;
            handlerThread.quit();
        }
    }

    @Override
    public void onInit() {
        int n = 8;
        for(int i=0; i<n; i++){
            // Scale arguments run (i+2)/10, so 0.2 for i=0 up to 0.9 for i=7, each with the same
            // 45 argument.
            Bitmap item = LiveEffectsView.scaleAndRotate(background, (i+2)*1.0f/10, 45);
            bitmaps.add(item);
        }
    }
}
