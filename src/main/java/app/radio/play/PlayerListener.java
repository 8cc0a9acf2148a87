/*
 * Callbacks a radio drama player sends for lifecycle, set and set-list changes, timing, buffering,
 * caching, seek, output settings, errors and ReasonInfo changes. PlayerListenerAdapter gives all
 * 25 methods empty bodies, so a listener passed to RadioPlayController.addPlayerListener can
 * extend it and override only what it uses.
 */
package app.radio.play;

import androidx.annotation.Nullable;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

public interface PlayerListener {
        void onPrepared();

        void onPlayStart();

        void onPlayEnd();

        void onDramaSetChanged(DataRadioDramaSet radioSet);

        void onSetChanged(DataRadioDramaSet radioSet);

        void onNetworkChanged(int networkType);

        void onPlayingChanged(boolean isPlaying);

        void onPause();

        void onRetry();

        void onStop();

        void onTimeUpdate(int audioFinishTime, int audioDuration);

        void onBufferProgress(int percent, int duration);

        void onLayoutChanged(int width, int height);

        void onVideoSizeChanged(int videoWidth, int videoHeight);

        void onSpeedChanged(float speed);

        void onQualityChanged(int quality);

        void onMuteChanged(boolean isMute);

        void onVolumeChanged(int volume);

        void onSeek(long target, int duration);

        void onTitleChanged(String title);

        /**
         * PlayerListenerAdapter names these parameters episodeId, progress and duration; arguments
         * bind by position, so the values are the same either way.
         */
        void onCacheProgress(String url, long progress, long percent);

        void onProgress(long target, int duration);

        void onError(long code, String msg);

        void onSetListUpdated(boolean isEmpty,List<DataRadioDramaSet> list);


	    void onReasonChanged(ReasonInfo reason, @Nullable List<Object> list);

}
