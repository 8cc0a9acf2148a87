package com.solrino.room.sound;

/**
 * Plays the host's background music into the live stream, on the room's audio engine (UGo or
 * Agora). Each call returns the engine's result code, -1 where no engine is there.
 */
public interface BgMusicEngine {

    int setEffectVolume(int volume);

    int getMusicVolume();

    int setMusicVolume(int volume);

    int playMusic(String path, int repeat);

    int stopMusic();

    int pauseMusic();
}
