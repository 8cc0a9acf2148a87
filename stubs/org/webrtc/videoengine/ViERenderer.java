package org.webrtc.videoengine;

public class ViERenderer {
}
