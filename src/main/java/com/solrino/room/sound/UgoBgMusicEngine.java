package com.solrino.room.sound;

import app.log.AppLogger;

import com.gl.softphone.UGoManager;

/**
 * Background music engine backed by UGoManager. Each method returns the UGoManager result code.
 */
public class UgoBgMusicEngine implements BgMusicEngine {
    private static final String TAG = "UgoBgMusicPlayEngine";
    /**
     * The mic mix scale is set to 128 only once per instance, on the first play.
     */
    private boolean isFirstPlay = true;

    @Override
    public int setMicMixScale(int scale) {
        // Same call as setMixScale. The last argument is 1 here and 0 there.
        return UGoManager.getInstance().pub_UGoSetMixScaleWithMic(scale, 1);

    }

    @Override
    public int restart() {
        return UGoManager.getInstance().pub_UGoRestartFile();
    }

    @Override
    public int setMixScale(int scale) {

        return UGoManager.getInstance().pub_UGoSetMixScaleWithMic(scale, 0);
    }

    @Override
    public int play(String path, int repeat) {
        AppLogger.liveInfo(TAG, "bg music path: " + path + ", is repeat: " + repeat);
        if (isFirstPlay) {
            setMicMixScale(128);
            isFirstPlay = false;
        }
        return UGoManager.getInstance().pub_UGoChangeToNewMusic(path, repeat, 10, 1);
    }

    @Override
    public int stop() {
       int result =  UGoManager.getInstance().pub_UGoStopFile();
        AppLogger.liveInfo(TAG, "stopMusicPlayFile:" + result);
        return result;
    }

    @Override
    public int pause() {
        return UGoManager.getInstance().pub_UGoPauseFile();
    }
}
