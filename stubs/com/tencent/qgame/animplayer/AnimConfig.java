package com.tencent.qgame.animplayer;

public class AnimConfig {
}
