/*
 * Gives every PlayerListener method an empty body, so a subclass handles only the events it
 * overrides and the rest are dropped without error. The class is abstract but declares no abstract
 * method. A method added to PlayerListener without a body here breaks any concrete subclass that
 * does not implement it.
 */
package app.radio.play;

import androidx.annotation.Nullable;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

public abstract class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onReasonChanged(ReasonInfo reasonInfo, @Nullable List<Object> chain) {

    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onTimeUpdate(int audioFinishTime, int audioDuration ) {
    }

    @Override
    public void onBufferProgress(int percent, int duration) {
    }

    @Override
    public void onDramaSetChanged(DataRadioDramaSet radioSet) {

    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onError(long code, String msg) {

    }

    @Override
    public void onProgress(long target, int duration) {

    }

    @Override
    public void onLayoutChanged(int width, int height) {

    }


    @Override
    public void onPlayStart() {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSpeedChanged(float speed) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSeek(long of, int duration) {

    }

    @Override
    public void onSetChanged(DataRadioDramaSet radioSetModel) {

    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onNetworkChanged(int networkType) {

    }

    @Override
    public void onQualityChanged(int quality) {

    }

    @Override
    public void onSetListUpdated(boolean isEmpty, List<DataRadioDramaSet> list) {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {

    }

    /**
     * The first argument is what PlayerListener calls url, and the third what it calls percent.
     */
    @Override
    public void onCacheProgress(String episodeId, long progress, long duration) {

    }

    @Override
    public void onPlayEnd() {

    }
}
