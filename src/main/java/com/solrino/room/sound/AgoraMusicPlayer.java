/*
 * Implements BgMusicEngine by passing each background-music call to an AgoraEngine, which it looks
 * up through UxRouter at "/live/agora_engine_factory" on every call. Each method returns -1 when
 * either the factory provider or its engine is absent. Otherwise it returns the engine's own
 * result. The only state is a one-shot flag, so the first playMusic call sets the effect volume
 * before mixing starts.
 */
package com.solrino.room.sound;

import com.solrino.room.core.engine.IAgoraEngineInstanceFactory;
import com.solrino.room.core.engine.agora.AgoraEngine;

import app.log.AppLogger;
import router.UxRouter;

public class AgoraMusicPlayer implements BgMusicEngine {
    /**
     * True until the first playMusic call, which clears it; nothing in this class sets it back.
     */
    private boolean needsInit = true;

    /**
     * Maps to the engine's adjustRecordingVolume. A missing factory or engine gives -1.
     */
    @Override
    public int setEffectVolume(int volume) {
        // The provider is resolved fresh on each call, so nothing is cached between calls.
        IAgoraEngineInstanceFactory factory = (IAgoraEngineInstanceFactory) UxRouter.getInstance().findProviderByPath("/live/agora_engine_factory");
        if (factory != null) {
            AgoraEngine instance = factory.getAgoraEngine();
            if (instance != null) {
                return instance.adjustRecordingVolume(volume);
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns the engine's music volume, or -1 when no factory or engine is found.
     */
    @Override
    public int getMusicVolume() {
        IAgoraEngineInstanceFactory factory = (IAgoraEngineInstanceFactory) UxRouter.getInstance().findProviderByPath("/live/agora_engine_factory");
        if (factory != null) {
            AgoraEngine instance = factory.getAgoraEngine();
            if (instance != null) {
                return instance.getMusicVolume();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Maps to adjustAudioMixingVolume on the engine.
     */
    @Override
    public int setMusicVolume(int volume) {
        IAgoraEngineInstanceFactory factory = (IAgoraEngineInstanceFactory) UxRouter.getInstance().findProviderByPath("/live/agora_engine_factory");
        if (factory != null) {
            AgoraEngine instance = factory.getAgoraEngine();
            if (instance != null) {
                return instance.adjustAudioMixingVolume(volume);
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int playMusic(String path, int repeat) {
        AppLogger.engine("playMusic- bg music path: " + path + ", is repeat: " + repeat);
        // The flag is cleared even when setEffectVolume returned -1 because no engine was found.
        // In that case the 128 setup is not tried again.
        if (needsInit) {
            setEffectVolume(128);
            needsInit = false;
        }

        IAgoraEngineInstanceFactory factory = (IAgoraEngineInstanceFactory) UxRouter.getInstance().findProviderByPath("/live/agora_engine_factory");
        if (factory != null) {
            AgoraEngine instance = factory.getAgoraEngine();
            if (instance != null) {
                // Any positive count means loop. For example, repeat 3 gives true, while 0 or -1
                // gives false. The count itself is not passed on.
                boolean repeatable = repeat > 0;
                return instance.startAudioMixing(path, repeatable);
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Stops mixing on the engine, or returns -1 when there is no engine.
     */
    @Override
    public int stopMusic() {
        IAgoraEngineInstanceFactory factory = (IAgoraEngineInstanceFactory) UxRouter.getInstance().findProviderByPath("/live/agora_engine_factory");
        if (factory != null) {
            AgoraEngine instance = factory.getAgoraEngine();
            if (instance != null) {
                return instance.stopAudioMixing();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Pauses mixing on the engine, or returns -1 when there is no engine.
     */
    @Override
    public int pauseMusic() {
        IAgoraEngineInstanceFactory factory = (IAgoraEngineInstanceFactory) UxRouter.getInstance().findProviderByPath("/live/agora_engine_factory");
        if (factory != null) {
            AgoraEngine instance = factory.getAgoraEngine();
            if (instance != null) {
                return instance.pauseAudioMixing();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }


}
