package com.tencent.qgame.animplayer;

public class AnimView {
}
