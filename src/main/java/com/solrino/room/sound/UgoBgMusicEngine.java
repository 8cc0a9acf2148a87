/*
 * Implements BgMusicEngine on the UGoManager singleton. Music and effect volumes both go through
 * pub_UGoSetMixScaleWithMic and differ only in the last argument. Only the music scale is
 * remembered, because getMusicVolume returns it. The first playMusic call sets the effect scale to
 * 128 before starting the track.
 */
package com.solrino.room.sound;

import app.log.AppLogger;

import com.gl.softphone.UGoManager;

public class UgoBgMusicEngine implements BgMusicEngine {
    private static final String TAG = "UgoBgMusicPlayEngine";
    private boolean isFirstPlay = true;
    /**
     * The last music mix scale set; UGo has no call that reads it back.
     */
    private int musicScale = -1;

    @Override
    public int setEffectVolume(int scale) {
        // Same call as setMusicVolume. The last argument is 1 here and 0 there.
        return UGoManager.getInstance().pub_UGoSetMixScaleWithMic(scale, 1);

    }

    @Override
    public int getMusicVolume() {
        // Returns -1 until setMusicVolume has been called on this instance.
        return musicScale;
    }

    public int restart() {
        return UGoManager.getInstance().pub_UGoRestartFile();
    }

    @Override
    public int setMusicVolume(int scale) {
        musicScale = scale;
        return UGoManager.getInstance().pub_UGoSetMixScaleWithMic(scale, 0);
    }

    @Override
    public int playMusic(String path, int repeat) {
        AppLogger.liveInfo(TAG, "bg music path: " + path + ", is repeat: " + repeat);
        // 128 matches MusicProgressDialog.DEFAULT_MIX_SCALE and is applied only once per engine
        // instance, so later effect volume changes are not reset on the next track.
        if (isFirstPlay) {
            setEffectVolume(128);
            isFirstPlay = false;
        }
        return UGoManager.getInstance().pub_UGoChangeToNewMusic(path, repeat, 10, 1);
    }

    @Override
    public int stopMusic() {
       // The result code is both logged and returned to the caller.
       int result =  UGoManager.getInstance().pub_UGoStopFile();
        AppLogger.liveInfo(TAG, "stopMusicPlayFile:" + result);
        return result;
    }

    @Override
    public int pauseMusic() {
        return UGoManager.getInstance().pub_UGoPauseFile();
    }
}
