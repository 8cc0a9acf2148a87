/*
 * Builds a new media player for an integer type code. Code 1 gives an AndroidMediaPlayer, and
 * codes 4, 5, 6 and 7 give IjkMediaPlayer instances with their own option sets. Any other value
 * falls back to an IjkMediaPlayer configured like type 4, minus its empty-named option. All
 * options are set here, before the caller receives the player and gives it a source.
 */
package com.solrino.collect.player;

import tv.danmaku.uxijk.media.player.AbstractMediaPlayer;
import tv.danmaku.uxijk.media.player.AndroidMediaPlayer;
import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

public class PlayerFactory {

    private static final int LOG_LEVEL = 6;

    public static IMediaPlayer createPlayer(int playerType) {
        AbstractMediaPlayer mediaPlayerBase;
        switch (playerType) {
            // Type 1 gets neither options nor a log level.
            case 1: {
                mediaPlayerBase = new AndroidMediaPlayer();
                break;
            }
            case 4: {
                IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                // native_setLogLevel is static, so it sets one level for the native library rather
                // than for this instance; types 4 and 5 and the default set it, while 6 and 7
                // leave it unchanged.
                IjkMediaPlayer.native_setLogLevel(LOG_LEVEL);
                ijkMediaPlayer.setOption(4, "infbuf", 1L);
                ijkMediaPlayer.setOption(1, "max-buffer-size", 1000L);
                ijkMediaPlayer.setOption(1, "packet-buffering", 0L);
                ijkMediaPlayer.setOption(4, "fast", 1L);
                ijkMediaPlayer.setOption(4, "", 1L);
                ijkMediaPlayer.setOption(1, "analyzeduration", 10000L);
                mediaPlayerBase = ijkMediaPlayer;
                break;
            }
            case 5: {
                IjkMediaPlayer livingIjkMediaPlayer = new IjkMediaPlayer();
                IjkMediaPlayer.native_setLogLevel(LOG_LEVEL);
                // Type 5 sets no option beyond liveBroadcast 0 and the log level.
                livingIjkMediaPlayer.setOption(4, "liveBroadcast", 0L);
                mediaPlayerBase = livingIjkMediaPlayer;
                break;
            }
            case 6: {
                IjkMediaPlayer livingIjkMediaPlayer = new IjkMediaPlayer();
                livingIjkMediaPlayer.setOption(4, "mediacodec", 0L);
                livingIjkMediaPlayer.setOption(4, "opensles", 0L);
                // SDL_FCC_RV32
                livingIjkMediaPlayer.setOption(4, "overlay-format", 842225234L);
                livingIjkMediaPlayer.setOption(4, "start-on-prepared", 0L);
                livingIjkMediaPlayer.setOption(1, "http-detect-range-support", 0L);
                // Types 6 and 7 share their other options; they differ only in liveBroadcast (1
                // here, 0 in type 7) and in the probSize option, which only type 6 sets.
                livingIjkMediaPlayer.setOption(4, "liveBroadcast", 1L);
                livingIjkMediaPlayer.setOption(4, "probSize", 0L);
                mediaPlayerBase = livingIjkMediaPlayer;
                break;
            }
            case 7: {
                IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                ijkMediaPlayer.setOption(4, "mediacodec", 0L);
                ijkMediaPlayer.setOption(4, "opensles", 0L);
                // SDL_FCC_RV32
                ijkMediaPlayer.setOption(4, "overlay-format", 842225234L);
                ijkMediaPlayer.setOption(4, "start-on-prepared", 0L);
                ijkMediaPlayer.setOption(1, "http-detect-range-support", 0L);
                ijkMediaPlayer.setOption(4, "liveBroadcast", 0L);
                mediaPlayerBase = ijkMediaPlayer;
                break;
            }
            default: {
                IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                IjkMediaPlayer.native_setLogLevel(LOG_LEVEL);
                ijkMediaPlayer.setOption(4, "infbuf", 1L);
                ijkMediaPlayer.setOption(1, "max-buffer-size", 1000L);
                ijkMediaPlayer.setOption(1, "packet-buffering", 0L);
                ijkMediaPlayer.setOption(4, "fast", 1L);
                ijkMediaPlayer.setOption(1, "analyzeduration", 10000L);
                mediaPlayerBase = ijkMediaPlayer;
                break;
            }
        }
        return mediaPlayerBase;
    }
}
