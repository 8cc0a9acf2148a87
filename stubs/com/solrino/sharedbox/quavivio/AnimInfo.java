// Stand-in for the app's in-tree renamed copy of Tencent VAP (alpha-video animation player, com.solrino.sharedbox.quavivio), whose core
// classes the tree does not hold; the player engine is not rebuilt. Stands for the video's animation settings (VAP's AnimConfig).
package com.solrino.sharedbox.quavivio;

public class AnimInfo {
    public int totalFrames;
}
