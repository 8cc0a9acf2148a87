/*
 * Controller that grows a pool of PetalDraw effects sharing one set of pre-scaled bitmaps. onInit
 * fills bitmaps with eight sizes of background. Each onPrepare call adds one petal and posts
 * another empty message to handler after a random delay under two seconds, until count petals
 * exist.
 */
package app.petal;

import android.content.Context;
import android.graphics.Bitmap;

import com.solrino.room.jalraro.EffectController;
import com.solrino.room.jalraro.LiveEffectsView;

public class PetalPool extends EffectController<PetalDraw> {

    public PetalPool(Context context, int width, int height) {
        super(context, width, height);
    }

    // Adds one petal per call until the pool is full, then stops the worker thread.
    @Override
    public synchronized void onPrepare() {
        if (effects != null && effects.size() < count) {
            effects.add(new PetalDraw(context, bitmaps));
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, random.nextInt(2 * 1000));
            }
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            handlerThread.quit();
        }
    }

    @Override
    public void onInit() {
        int frames = 8;
        for (int i = 0; i < frames; i++) {
            // Scale (i+2)/10 runs from 0.2 at i 0 to 0.9 at i 7.
            Bitmap bitmap = LiveEffectsView.scaleAndRotate(background, (i + 2) * 1.0f / (frames + 2), 0);
            bitmaps.add(bitmap);
        }
    }
}
