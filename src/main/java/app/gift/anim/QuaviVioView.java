/*
 * Control surface for a view that plays QuaviVioData with a DataLottie, plus playback state,
 * pause, start, stop, scaling, audio and release.
 */
package app.gift.anim;

import android.widget.ImageView;

import com.solrino.db.data.DataLottie;
import com.solrino.gift.quavivio.data.QuaviVioData;

public interface QuaviVioView {
    void playAnimation2(QuaviVioData data, DataLottie dataLottie);

    boolean isPlaying();

    void stop();

    void pause();

    void start();

    void setAnimViewScaleType(ImageView.ScaleType type);

    void setEnableAudio(boolean enable);

    void release();
}
