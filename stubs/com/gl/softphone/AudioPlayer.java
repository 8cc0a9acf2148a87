// Stand-in for the UGo VoIP/live SDK (com.gl.softphone), not served by any registry: the engine's audio player. The native
// engine is not rebuilt: startPlayer plays nothing.
package com.gl.softphone;

import android.content.Context;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlayer(Context context, int volume) {
    }
}
