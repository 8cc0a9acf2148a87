package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

import player.PlayerCallback;
import video.PlayerListener;
import player.PlayerService;

/**
 * PlayerService without a player: commands are ignored and both intent factories return null.
 */
public final class NoopPlayerService implements PlayerService {
    @Override
    public void startPlayer(@Nullable Context context, @Nullable Object source, int playerId, @Nullable String url, int extra) {
    }

    /**
     * The callback is never invoked, so no prepared signal follows.
     */
    @Override
    public void preparePlayer(@Nullable String url, int playerId, int state, @Nullable PlayerCallback callback) {
    }

    @Override
    public void attachPlayerView(@Nullable String url, @Nullable ViewGroup viewGroup) {
    }

    @Override
    public void pausePlayer() {
    }

    /**
     * Returns -1 on every call, never 0 or above.
     */
    @Override
    public int getPlayerState() {
        return -1;
    }

    /**
     * The same -1 as getPlayerState, whatever was started or prepared.
     */
    @Override
    public int getPlayerPosition() {
        return -1;
    }

    @Override
    public void releasePlayer() {
    }

    @Override
    public void addPlayerListener(@Nullable PlayerListener listener) {
    }

    @Override
    @Nullable
    public Intent createPlayerServiceIntent(@Nullable Context context) {
        return null;
    }

    @Override
    @Nullable
    public Intent createPlayerIntent(@Nullable Context context) {
        return null;
    }
}
