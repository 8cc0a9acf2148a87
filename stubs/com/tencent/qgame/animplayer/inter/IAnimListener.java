package com.tencent.qgame.animplayer.inter;

public interface IAnimListener {
}
