/*
 * Finds the IjkMediaPlayer behind a generic IMediaPlayer, either the player itself or the one held
 * directly inside a MediaPlayerProxy, and forwards track calls to it. When none is found, the
 * track setters do nothing and getSelectedTrack returns -1. describePlayer builds a short label
 * from class names, looking one level inside a TextureMediaPlayer.
 */
package com.solrino.collect.player;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;
import tv.danmaku.uxijk.media.player.MediaPlayerProxy;
import tv.danmaku.uxijk.media.player.TextureMediaPlayer;

public class IjkPlayerHelper {

    public static IjkMediaPlayer unwrapIjkPlayer(IMediaPlayer iMediaPlayer) {
        if (iMediaPlayer == null) {
            return null;
        }

        if (iMediaPlayer instanceof IjkMediaPlayer) {
            return (IjkMediaPlayer) iMediaPlayer;
        } else if (iMediaPlayer instanceof MediaPlayerProxy) {
            MediaPlayerProxy mediaPlayerProxy = (MediaPlayerProxy) iMediaPlayer;
            // Only one level of wrapping is unwrapped; a proxy around another proxy, or around a
            // non-Ijk player, yields null.
            if (mediaPlayerProxy.getInternalMediaPlayer() instanceof IjkMediaPlayer) {
                return (IjkMediaPlayer) mediaPlayerProxy.getInternalMediaPlayer();
            }
        }
        return null;
    }

    public static String describePlayer(IMediaPlayer iMediaPlayer) {
        if (iMediaPlayer == null) {
            return "null";
        }

        if (iMediaPlayer instanceof TextureMediaPlayer) {
            StringBuilder description = new StringBuilder();
            description.append("TextureMediaPlayer <");

            IMediaPlayer mediaPlayerInternal = ((TextureMediaPlayer) iMediaPlayer).getInternalMediaPlayer();
            if (mediaPlayerInternal == null) {
                description.append("null>");
            } else {
                // Produces e.g. "TextureMediaPlayer <IjkMediaPlayer>", or "TextureMediaPlayer
                // <null>" when nothing is wrapped.
                description.append(mediaPlayerInternal.getClass().getSimpleName());
                description.append(">");
            }
            return description.toString();
        } else {
            return iMediaPlayer.getClass().getSimpleName();
        }
    }

    public static void selectTrack(IMediaPlayer iMediaPlayer, int track) {
        IjkMediaPlayer ijkMediaPlayer = unwrapIjkPlayer(iMediaPlayer);
        if (ijkMediaPlayer == null) {
            return;
        }

        ijkMediaPlayer.selectTrack(track);
    }

    public static void deselectTrack(IMediaPlayer iMediaPlayer, int track) {
        IjkMediaPlayer ijkMediaPlayer = unwrapIjkPlayer(iMediaPlayer);
        if (ijkMediaPlayer == null) {
            return;
        }

        ijkMediaPlayer.deselectTrack(track);
    }

    public static int getSelectedTrack(IMediaPlayer iMediaPlayer, int trackType) {
        IjkMediaPlayer ijkMediaPlayer = unwrapIjkPlayer(iMediaPlayer);
        if (ijkMediaPlayer == null) {
            // -1 signals that no IjkMediaPlayer could be reached; otherwise the Ijk player's value
            // is returned unchanged.
            return -1;
        }

        return ijkMediaPlayer.getSelectedTrack(trackType);
    }
}
