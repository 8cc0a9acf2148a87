/*
 * Base for room presenters that hold the room view, the LiveRoomPresenter and up to two
 * PresenterHost helpers: a typed one and a parent. Attaching a helper stores it and calls its
 * bindView with this presenter. The parent is also passed to onComponentAdded so a subclass can
 * keep it. onDestroy unbinds from both helpers and, when lifecycle aware, stops receiving Fragment
 * lifecycle events.
 */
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
     * Static and shared by all subclasses, so it holds the name of the most recently constructed
     * presenter.
     */
    protected static String TAG;
    protected Context mContext;
    protected LiveRoomView mRoomUi;
    protected LiveRoomPresenter mRoomPresenter;
    protected T mPresenter;
    protected PresenterHost parentPresenter;
    private RoomLifecycleObserver lifecycleObserver;

    public BaseRoomPresenter(Context context, LiveRoomView host, LiveRoomPresenter presenter) {
        this.mRoomUi = host;
        this.mRoomPresenter = presenter;
        this.mContext = context;
        TAG = getClass().getSimpleName();
        // As in the helper base, isLifecycleAware is called from the constructor, before subclass
        // fields exist.
        if (isLifecycleAware() && mRoomUi instanceof Fragment) {
            lifecycleObserver = new RoomLifecycleObserver(this);
            ((Fragment) mRoomUi).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public void attachPresenter(T presenter) {
        AppLogger.liveInfo(TAG, "attachPresenter");
        this.mPresenter = presenter;
        // Passing null only clears the reference; no helper is bound.
        if (presenter != null) {
            presenter.bindView(this);
        }
    }

    public void attachParentPresenter(PresenterHost parentPresenter) {
        this.parentPresenter = parentPresenter;
        if (parentPresenter != null) {
            parentPresenter.bindView(this);
            // Runs after bindView, so the subclass sees a parent that is already bound to this
            // presenter.
            onComponentAdded(parentPresenter);
        }
    }

    /**
     * Tells the subclass which part was attached as its parent (PkCardWidget keeps its PKPropPart).
     */
    protected void onComponentAdded(PresenterHost component) {
    }

    protected int getColorById(int id) {
        // Reads the color through the application-wide context from AppResources, not mContext.
        return AppResources.getInstance().getContext().getResources().getColor(id);
    }

    public Context getContext() {
        // Returns the room presenter's activity rather than the constructor context, and null once
        // there is no room presenter.
        return mRoomPresenter != null ? mRoomPresenter.getActivity() : null;
    }

    public long getAnchorUid() {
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

    @Override
    public void onDestroy() {
        if (isLifecycleAware() && mRoomUi instanceof Fragment && lifecycleObserver != null) {
            ((Fragment) mRoomUi).getLifecycle().removeObserver(lifecycleObserver);
        }
        // Both helpers are unbound but the fields are not cleared, so the references remain after
        // destroy.
        if (mPresenter != null) {
            mPresenter.unbindView(this);
        }
        if (parentPresenter != null) {
            parentPresenter.unbindView(this);
        }
    }

    protected boolean isLifecycleAware(){
        return false;
    }

    public LiveRoomView getHost(){
        return mRoomUi;
    }
}
