package com.solrino.collect.miniplayer.fox;

/**
 * The default (no skin) frame clips of the mini player's fox: each array holds the drawable ids of
 * one clip in play order, handed to FrameAnimationView.setDefaultResourceImages. The frame images
 * are not among the app's resources (src/main/res holds none of them), so every clip is empty and
 * FrameAnimationView ends it at once; a skin's clips (MiniSkinData) are played as before.
 */
public final class FoxFrameResources {

    public static final int[] SLEEP = {};
    public static final int[] SLEEP_TO_PLAYING_RADIO = {};
    public static final int[] PLAYING_RADIO = {};
    public static final int[] PLAYING_TO_SLEEP_RADIO = {};
    public static final int[] SLEEP_TO_PLAYING_LIVE = {};
    public static final int[] PLAYING_LIVE = {};
    public static final int[] PLAYING_TO_SLEEP_LIVE = {};
    public static final int[] TO_PLAYING = {};
    public static final int[] TO_PAUSED = {};
    public static final int[] MINI_BG = {};

    private FoxFrameResources() {
    }
}
