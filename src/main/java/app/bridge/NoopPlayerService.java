/*
 * Satisfies PlayerService with no player behind it. Every void method returns at once without
 * reading its arguments, getPublishCount gives -1, and both intent factories give null. No fields
 * are kept, so calls may come in any order, and nothing passed in is held or later released.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

import app.player.PlayerCallback;
import video.PlayerListener;
import player.PlayerService;

public final class NoopPlayerService implements PlayerService {
    public void startPlayer(@Nullable Context context, @Nullable Object source, int playerId, @Nullable String url, int extra) {
    }

    public void preparePlayer(@Nullable String url, int playerId, int state, @Nullable PlayerCallback callback) {
    }

    @Override
    public void preload(@Nullable String url, @Nullable ViewGroup viewGroup) {
    }

    public void pausePlayer() {
    }

    public void addPlayerListener(@Nullable PlayerListener listener) {
    }

    @Override
    public int getPublishCount() {
        return -1;
    }

    /**
     * The same -1 as getPublishCount, whatever was started or prepared.
     */
    @Override
    public int getPublishProgress() {
        return -1;
    }

    @Override
    public void release() {
    }

    @Override
    public void cutMusic(@Nullable String sourcePath, int start, int end, @Nullable module.PlayerCallback callback) {
    }

    @Override
    @Nullable
    public Intent createPublishIntent(@Nullable Context context) {
        return null;
    }

    @Override
    @Nullable
    public Intent createPreviewIntent(@Nullable Context context) {
        return null;
    }

    /**
     * The listener is not stored, so it gets no upload events and removeUploadListener has nothing
     * to undo.
     */
    @Override
    public void setUploadListener(@Nullable PlayerListener listener) {
    }

    @Override
    public void removeUploadListener() {
    }

    /**
     * The request code is ignored, so nothing reports a result for it from here.
     */
    @Override
    public void downloadVideo(@Nullable Context context, @Nullable Object response, int requestCode, @Nullable String url, int size) {
    }
}
