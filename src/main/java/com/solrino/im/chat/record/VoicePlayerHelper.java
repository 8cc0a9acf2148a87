/*
 * Plays voice clips through one MediaPlayer held in static fields and shared by every caller.
 * play() either creates the player on first use or resets it, then sets the data source, which may
 * be a DNS-resolved URL, and prepares asynchronously. The prepared callback starts playback, and
 * all callbacks reach the listener given to the latest play(). pause() and resume() work together
 * through the paused flag. release() or releaseIfSamePath() drop the player, so the next play()
 * builds a new one.
 */
package com.solrino.im.chat.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsSwitchManager;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VoicePlayerHelper {

    /**
     * Holds the path passed to the latest play(), not the resolved URL. release() clears it to an
     * empty string.
     */
    private static String currentPath;
    /**
     * True only between a pause() that actually paused and the next resume() or play().
     */
    public static boolean paused;
    private static MediaPlayer player;
    private static PlayerListener currentListener;

    public interface PlayerListener {
        void onCompletion(MediaPlayer player);

        void onError(MediaPlayer player, int what, int extra);

        void onPrepared(MediaPlayer player);
    }

    /**
     * Package-level access to the shared player. It is null before the first play() and after a
     * release.
     */
    static MediaPlayer getPlayer() {
        return VoicePlayerHelper.player;
    }

    // Attaches a SubtitleController with its own Handler to the player through reflection;
    // on any failure the plain player is returned.
    static MediaPlayer createPlayer(Context context) {
        MediaPlayer result = new MediaPlayer();
        try {
            Class mediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class subtitleController = Class.forName("android.media.SubtitleController");
            Class anchorclass = Class.forName("android.media.SubtitleController$Anchor");
            Class listclass = Class.forName("android.media.SubtitleController$Listener");
            Constructor constructorSubController = subtitleController.getConstructor(new Class[]{Context
                            .class, mediaTimeProvider,
                    listclass});
            // The time provider and listener are passed as null; only the controller's Handler is
            // set below.
            Object controller = constructorSubController.newInstance(new Object[]{context, null,
                    null,});
            Field mHandler = subtitleController.getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            try {
                // new Handler() binds to the calling thread's Looper. On a thread without one it
                // throws, and the outer catch absorbs that, so the plain player is still returned.
                mHandler.set(controller, new Handler());
            } catch (IllegalAccessException unused) {
                // Returning here still runs the finally block, so the field is made inaccessible
                // again.
                return result;
            } finally {
                mHandler.setAccessible(false);
            }

            Method method = result.getClass().getMethod("setSubtitleAnchor", new Class[]{subtitleController,
                    anchorclass});
            // The anchor argument is null; only the controller is attached.
            method.invoke(result, new Object[]{controller, null,});
        } catch (Exception unused) {
        }

        return result;

    }

    public static boolean isPlaying() {
        return VoicePlayerHelper.player != null && VoicePlayerHelper.player.isPlaying();
    }

    public static void pause() {
        // paused is set only when playback was actually running. Pausing an idle or finished
        // player therefore leaves resume() with nothing to restart.
        if (VoicePlayerHelper.player != null && VoicePlayerHelper.player.isPlaying()) {
            VoicePlayerHelper.player.pause();
            VoicePlayerHelper.paused = true;
        }
    }

    public static void play(Context context, String path, final PlayerListener listener) {
        // Listeners are attached only when the player is created; they forward to the listener
        // passed to the most recent play().
        VoicePlayerHelper.currentListener = listener;
        // Cleared up front so that a resume() after this call cannot start the new clip before it
        // is prepared.
        VoicePlayerHelper.paused = false;
        if (VoicePlayerHelper.player == null) {
            VoicePlayerHelper.player = VoicePlayerHelper.createPlayer(context);
            VoicePlayerHelper.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (VoicePlayerHelper.currentListener != null) {
                        VoicePlayerHelper.currentListener.onError(mp, what, extra);
                    }
                    // Resetting returns the player to the idle state. Returning false lets
                    // MediaPlayer go on to call the completion listener, so the caller gets
                    // onCompletion after onError.
                    VoicePlayerHelper.getPlayer().reset();
                    return false;
                }
            });

            VoicePlayerHelper.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (VoicePlayerHelper.currentListener != null) {
                        VoicePlayerHelper.currentListener.onPrepared(mp);
                    }
                    // Playback starts here, once prepareAsync() has finished and after the
                    // listener has seen onPrepared.
                    mp.start();
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (VoicePlayerHelper.currentListener != null) {
                        VoicePlayerHelper.currentListener.onCompletion(mp);
                    }
                }
            });
        } else {
            // reset() returns a reused player to the idle state, which setDataSource() requires.
            VoicePlayerHelper.player.reset();
        }

        // When DNS resolution runs, only the data source uses the resolved URL. currentPath keeps
        // the path passed in, which releaseIfSamePath compares against.
        VoicePlayerHelper.currentPath = path;
        String dataSource = path;
        try {
            VoicePlayerHelper.player.setAudioStreamType(3);
            if (DnsResolver.getInstance().isEnabled() && DnsSwitchManager.getInstance()
                    .isDnsEnabledFor("key_dns_player_switch")) {
                dataSource = DnsResolver.getInstance()
                        .resolveUrl(path);
            }
            VoicePlayerHelper.player.setDataSource(dataSource);
            // Preparation runs asynchronously; the callbacks set above fire later.
            VoicePlayerHelper.player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException exception) {
            exception.printStackTrace();
            // Failures before preparation go straight to this call's listener with
            // MEDIA_ERROR_UNKNOWN and extra 0. They do not pass through the error callback.
            if (listener != null) {
                listener.onError(VoicePlayerHelper.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public static void release() {
        if (VoicePlayerHelper.player != null) {
            VoicePlayerHelper.player.release();
            // An empty path never matches in releaseIfSamePath, because its emptiness checks
            // reject it.
            VoicePlayerHelper.currentPath = "";
            VoicePlayerHelper.player = null;
            VoicePlayerHelper.currentListener = null;
        }
    }

    public static void releaseIfSamePath(String path) {
        // Releases only when both paths are non-empty and equal and a player exists. currentPath
        // and currentListener keep their values until the next play() overwrites them.
        if (!TextUtils.isEmpty(VoicePlayerHelper.currentPath) && (!TextUtils.isEmpty(path)) && VoicePlayerHelper
                .currentPath.equals(path) && VoicePlayerHelper.player != null) {
            VoicePlayerHelper.player.release();
            VoicePlayerHelper.player = null;
        }
    }

    public static void resume() {
        // Restarts only after a pause() that set the paused flag; a finished or errored player
        // stays stopped.
        if (VoicePlayerHelper.player != null && VoicePlayerHelper.paused) {
            VoicePlayerHelper.player.start();
            VoicePlayerHelper.paused = false;
        }
    }
}
