package org.webrtc.voiceengine;

public class AudioDeviceParam {
}
