package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.Nullable;

import app.player.PlayerCallback;
import video.PlayerListener;
import player.PlayerService;

/**
 * PlayerService without a player: commands are ignored and both intent factories return null.
 */
public final class NoopPlayerService implements PlayerService {
    public void startPlayer(@Nullable Context context, @Nullable Object source, int playerId, @Nullable String url, int extra) {
    }

    /**
     * The callback is never invoked, so no prepared signal follows.
     */
    public void preparePlayer(@Nullable String url, int playerId, int state, @Nullable PlayerCallback callback) {
    }

    @Override
    public void preload(@Nullable String url, @Nullable ViewGroup viewGroup) {
    }

    public void pausePlayer() {
    }

    /**
     * Returns -1 on every call, never 0 or above.
     */
    @Override
    public int getCount() {
        return -1;
    }

    /**
     * The same -1 as getCount, whatever was started or prepared.
     */
    @Override
    public int getProgress() {
        return -1;
    }

    @Override
    public void release() {
    }

    @Override
    public void addPlayerListener(@Nullable PlayerListener listener) {
    }

    @Override
    @Nullable
    public Intent createCaptureIntent(@Nullable Context context) {
        return null;
    }

    @Override
    @Nullable
    public Intent createEditIntent(@Nullable Context context) {
        return null;
    }

    @Override
    public void setUploadListener(@Nullable PlayerListener listener) {
    }

    @Override
    public void removeUploadListener() {
    }

    @Override
    public void addListener(@Nullable PlayerListener listener) {
    }

    @Override
    public void setPlayerListener(@Nullable PlayerListener listener) {
    }

    @Override
    public void removePlayerListener() {
    }

    @Override
    public void clearListener() {
    }

    @Override
    public void preloadVideo(@Nullable String url, @Nullable ViewGroup player) {
    }

    @Override
    public void openVideoDetail(@Nullable Context context, @Nullable TimelineItemResp item, @Nullable DataLocalBlackScene blackScene, boolean fromComment) {
    }

    @Override
    public void openPublishDynamic(@Nullable Context context, long radioId, @Nullable String radioTitle, @Nullable String radioCover, int sourceType) {
    }

    @Override
    public void downloadVideo(@Nullable Context context, int requestCode, int errorCode, @Nullable String fileName, int size) {
    }
}
