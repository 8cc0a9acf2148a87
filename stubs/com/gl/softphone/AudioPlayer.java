package com.gl.softphone;

public class AudioPlayer {
}
