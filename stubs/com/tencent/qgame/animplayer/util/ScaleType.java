// Stand-in for Tencent VAP (alpha-video animation player, com.tencent.qgame.animplayer), not served by any registry: how the video fills the view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
