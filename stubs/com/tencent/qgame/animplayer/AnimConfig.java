// Stand-in for Tencent VAP (alpha-video animation player, com.tencent.qgame.animplayer), not served by any registry: a video's animation settings.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps;
    public int totalFrames;
}
