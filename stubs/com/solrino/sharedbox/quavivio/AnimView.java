// Stand-in for the app's in-tree renamed copy of Tencent VAP (alpha-video animation player, com.solrino.sharedbox.quavivio), whose core
// classes the tree does not hold; the player engine is not rebuilt. Stands for VAP's AnimView:
// nothing is decoded or drawn; startPlay answers onFailed(-1, "alpha video player not available").
package com.solrino.sharedbox.quavivio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import animcallback.AnimListener;
import animcallback.FetchResourceCallback;
import quavivio.ScaleMode;

import java.io.File;

public class AnimView extends FrameLayout {
    private AnimListener animListener;
    private FetchResourceCallback fetchResource;
    private ScaleMode scaleType = ScaleMode.FIT_XY;
    private int loop = 1;
    private float audioVolume = 1f;
    private boolean mute;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimListener getAnimListener() {
        return animListener;
    }

    public void setAnimListener(AnimListener listener) {
        this.animListener = listener;
    }

    public void setFetchResource(FetchResourceCallback callback) {
        this.fetchResource = callback;
    }

    public ScaleMode getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleMode scaleType) {
        this.scaleType = scaleType;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public int getLoopCount() {
        return loop;
    }

    public void setAudioVolume(float volume) {
        this.audioVolume = volume;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isRunning() {
        return false;
    }

    public void startPlay(File file) {
        if (animListener != null) {
            animListener.onFailed(-1, "alpha video player not available");
        }
    }

    public void stopPlay() {
    }
}
