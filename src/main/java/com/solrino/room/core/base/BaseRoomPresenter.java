package com.solrino.room.core.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;

public abstract class BaseRoomPresenter<T extends PresenterHost> implements RoomPresenter, LifecycleListener {

    /**
     * Static and shared by all subclasses; every constructor overwrites it, so it holds the last
     * constructed class's name.
     */
    protected static String TAG;
    protected Context context;
    protected LiveRoomView host;
    protected LiveRoomPresenter roomPresenter;
    protected T presenter;
    protected PresenterHost parentPresenter;
    private RoomLifecycleObserver lifecycleObserver;

    public BaseRoomPresenter(Context context, LiveRoomView host, LiveRoomPresenter presenter) {
        this.host = host;
        this.roomPresenter = presenter;
        this.context = context;
        TAG = getClass().getSimpleName();
        // isLifecycleAware runs inside the constructor, before subclass fields are set, so
        // overrides must return a constant. Observing needs a Fragment host.
        if (isLifecycleAware() && host instanceof Fragment) {
            lifecycleObserver = new RoomLifecycleObserver(this);
            ((Fragment) host).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * The binding made here is undone in onDestroy.
     */
    public void attachPresenter(T presenter) {
        AppLogger.liveInfo(TAG, "attachPresenter");
        this.presenter = presenter;
        if (presenter != null) {
            presenter.bindView(this);
        }
    }

    public void attachParentPresenter(PresenterHost parentPresenter) {
        this.parentPresenter = parentPresenter;
        if (parentPresenter != null) {
            parentPresenter.bindView(this);
        }
    }

    protected int getColorById(int id) {
        return AppResources.getInstance().getContext().getResources().getColor(id);
    }

    /**
     * Returns the room presenter's activity, not the context field; null without a room presenter.
     */
    public Context getContext() {
        return roomPresenter != null ? roomPresenter.getActivity() : null;
    }

    public long getAnchorUid() {
        // -1 when no room info is loaded.
        return LiveRoomPresenter.dataLiveRoomInfo != null ? LiveRoomPresenter.dataLiveRoomInfo.getUid() : -1L;
    }

    public long getRoomId() {
        return LiveRoomPresenter.dataLiveRoomInfo != null ? LiveRoomPresenter.dataLiveRoomInfo.getRoomId() : -1L;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return LiveRoomPresenter.dataLiveRoomInfo;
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

    /**
     * Removes the observer and unbinds from both presenters. Overrides must call super or the
     * bindings remain.
     */
    @Override
    public void onDestroy() {
        if (isLifecycleAware() && host instanceof Fragment && lifecycleObserver != null) {
            ((Fragment) host).getLifecycle().removeObserver(lifecycleObserver);
        }
        if (presenter != null) {
            presenter.unbindView(this);
        }
        if (parentPresenter != null) {
            parentPresenter.unbindView(this);
        }
    }

    protected boolean isLifecycleAware(){
        return false;
    }

    public LiveRoomView getHost(){
        return host;
    }
}
