/*
 * Sets the dirty-data-length option on an Ijk player; players of any other type are left
 * unchanged.
 */
package com.solrino.collect.player;

import app.log.AppLogger;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * 根据脏数据长度，设置播放器的裸流丢弃选项
 */
public final class DirtyDataUtil {

    /**
     * ijk播放器-选项
     */
    public static final String OPTION_KEY = "dirty-data-length";

    private DirtyDataUtil() {

    }

    /**
     * 应用播放器裸流丢弃
     */
    public static void applyDirtyDataLength(IMediaPlayer mediaPlayer, long dirtyLen) {
        // The length is clamped at zero before it is set, so for example -5 becomes 0 while 1024
        // is passed as is.
        if (mediaPlayer instanceof IjkMediaPlayer) {
            AppLogger.encrypt("IjkDirtyDataLen", "applyDirtyDataLength: dirtyLen=" + dirtyLen);
            ((IjkMediaPlayer)mediaPlayer).setOption(4, OPTION_KEY,
                    Math.max(0, dirtyLen));
        }
    }
}
