/*
 * Binder callback for a live-play service. It extends the ILivePlayCallback AIDL stub and gives
 * each callback here an empty body, so a subclass overrides only the events it handles. Calls from
 * another process arrive on a binder thread, not the main thread, so overrides that touch views
 * must post their work to the main thread. Its events differ from PlayerCallback, adding lottery,
 * gift, user-enter, quality, segment and rect notices.
 */
package app.player;

import android.os.Bundle;
import android.os.RemoteException;

import com.solrino.room.ILivePlayCallback;

/**
 * 直播Service远程回调
 *
 */

public abstract class PlayerServiceStub extends ILivePlayCallback.Stub {

    @Override
    public void onError(int code, String msg) throws RemoteException {

    }

    @Override
    public void onPrepared() throws RemoteException {

    }

    @Override
    public void onStart() throws RemoteException {

    }

    @Override
    public void onUserWinLottery(String json) throws RemoteException {

    }

    @Override
    public void onExtraInfo(int type, Bundle bundle) throws RemoteException {

    }

    /**
     * Carries only percent and network speed, unlike PlayerCallback's version, which also passes
     * video width and height.
     */
    @Override
    public void onBufferProgress(int percent, int networkSpeed) throws RemoteException {

    }

    @Override
    public void onQualityChanged(int quality) throws RemoteException {

    }

    @Override
    public void onStop() throws RemoteException {

    }

    @Override
    public void onResume() throws RemoteException {

    }

    @Override
    public void onGiftReceived(String giftPayMessage) throws RemoteException {

    }

    @Override
    public void onUserEnter(String name) throws RemoteException {

    }

    @Override
    public void onFullscreenChanged(boolean fullScreen) throws RemoteException {

    }

    @Override
    public void onMuteChanged(boolean mute) throws RemoteException {

    }

    /**
     * The only method here that returns a value. By default it yields an empty string for any id,
     * so a subclass that serves playback must override it to supply a real URL.
     */
    @Override
    public String getPlayUrl(long radioDramaId) throws RemoteException {
        return "";
    }

    @Override
    public void onSegmentChanged(String fromDramaId, int fromSegment, int toSegment)
            throws RemoteException {

    }

    @Override
    public void onRectChanged(int left, int top, int right, int bottom) throws RemoteException {

    }

    @Override
    public void onVideoSizeChanged(String fromDramaId, int videoWidth, int videoHeight)
            throws RemoteException {

    }

    @Override
    public void onShowTip(String tip) throws RemoteException {

    }

    @Override
    public void onNetworkState(int state) throws RemoteException {

    }

    @Override
    public void onMessageReceived(String message) throws RemoteException {

    }

    @Override
    public void onEventReport(String event, long value) throws RemoteException {

    }

    @Override
    public void onProgress(int position) throws RemoteException {

    }
}
