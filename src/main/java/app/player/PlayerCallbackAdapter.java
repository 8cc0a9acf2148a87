/*
 * Base class that implements every PlayerCallback method as a no-op, so a subclass overrides only
 * the events it needs. It is abstract although it declares no abstract method, so it cannot be
 * instantiated directly, but anonymous subclasses work.
 */
package app.player;

import com.solrino.room.core.data.DataRestLoopPlay;

/**
 * PlayerCallback 接口的适配
 *
 */

public abstract class PlayerCallbackAdapter implements PlayerCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onBufferProgress(int percent, int networkSpeed, int videoWidth, int videoHeight) {

    }

    @Override
    public void onMuteChanged(boolean mute) {

    }


    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFullscreenChanged(boolean fullScreen) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onCoverChanged(String url) {

    }

    @Override
    public void onSizeChanged(int videoWidth, int videoHeight) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoopPlayChanged(DataRestLoopPlay loop) {

    }

    /**
     * Arguments bind by position: the first carries the interface's dramaId, the second its
     * segmentId and the third its progress, whatever the names here say.
     */
    @Override
    public void onDataUpdate(String playUrl, int type, int count) {

    }

    @Override
    public void onSwitchSource(String url) {

    }
}
