// Stand-in for the WebRTC engine used by UGo (org.webrtc), not served by any registry: audio device settings (the play stream type, voice call by default).
package org.webrtc.voiceengine;

import android.media.AudioManager;

public class AudioDeviceParam {
    private static final AudioDeviceParam INSTANCE = new AudioDeviceParam();
    private int playStreamType = AudioManager.STREAM_VOICE_CALL;

    public static AudioDeviceParam getInstance() {
        return INSTANCE;
    }

    public int getPlayStreamType() {
        return playStreamType;
    }

    public void setPlayStreamType(int streamType) {
        this.playStreamType = streamType;
    }
}
