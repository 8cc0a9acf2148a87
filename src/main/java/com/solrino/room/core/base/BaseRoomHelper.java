/*
 * Base for room helpers that read the shared room data held statically by LiveRoomPresenter and
 * keep references to the presenter and room view. A subclass that returns true from
 * isLifecycleAware is registered in the constructor to receive the host Fragment's lifecycle
 * events. onDestroy unregisters it and clears both references.
 */
package com.solrino.room.core.base;

import androidx.fragment.app.Fragment;

import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;

public abstract class BaseRoomHelper implements PresenterHost, LifecycleListener {

    /**
     * Static, so every helper shares one TAG, and each constructor overwrites it with its own
     * class name.
     */
    protected static String TAG;
    protected LiveRoomView host;
    protected LiveRoomPresenter roomPresenter;
    private RoomLifecycleObserver lifecycleObserver;

    public BaseRoomHelper(LiveRoomPresenter roomPresenter, LiveRoomView host) {
        TAG = getClass().getSimpleName();
        this.roomPresenter = roomPresenter;
        this.host = host;
        // isLifecycleAware runs inside the base constructor, before subclass fields are set, so an
        // override must not depend on them.
        if (isLifecycleAware() && host instanceof Fragment) {
            lifecycleObserver = new RoomLifecycleObserver(this);
            ((Fragment) host).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public long getAnchorUid() {
        // Returns -1 while no room info has been set; getRoomId does the same.
        return LiveRoomPresenter.dataLiveRoomInfo != null ? LiveRoomPresenter.dataLiveRoomInfo.getUid() : -1L;
    }

    public String getPageName() {
        return "Android_LiveStreamingActivity";
    }

    public long getRoomId() {
        return LiveRoomPresenter.dataLiveRoomInfo != null ? LiveRoomPresenter.dataLiveRoomInfo.getRoomId() : -1L;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return LiveRoomPresenter.dataLiveRoomInfo;
    }

    public void bindView(RoomPresenter presenter) {
    }

    @Override
    public void unbindView(RoomPresenter presenter) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // After this, getHost returns null and roomPresenter is null, so later calls must not rely
        // on them.
        if (isLifecycleAware() && host instanceof Fragment && lifecycleObserver != null) {
            ((Fragment) host).getLifecycle().removeObserver(lifecycleObserver);
        }
        roomPresenter = null;
        host = null;

    }

    protected boolean isLifecycleAware(){
        return false;
    }

    protected String getText(int id) {
        return StringResUtil.getString(id);
    }

    public LiveRoomView getHost() {
        return host;
    }

}
