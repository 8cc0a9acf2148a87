package com.tencent.qgame.animplayer.util;

public enum ScaleType {
}
