package org.webrtc.voiceengine;

public class AudioBluetooth {
}
