/*
 * Base fragment that creates its presenter and root view once in onCreateView and forwards the
 * start, resume, pause, stop and view-destroy callbacks to the presenter. The root view survives
 * view destruction and is detached from its old parent so it can be attached again, while the data
 * bundle is carried across instance-state saves. When the mini player is showing, the host
 * activity is asked to add a safety-height footer to the content view named by
 * getScrollContentViewId.
 */
package com.solrino.base.baseclass.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrino.base.MvpView;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import app.miniplayer.MiniPlayerHost;

/**
 * 新的Fragment
 *
 */

public abstract class BaseMVPFragment<P extends BasePresenter2> extends BaseFragment implements MvpView {

    private static final String KEY_DATA = "keyData";

    /**
     * 根视图
     */
    protected View mRootView;

    protected Bundle mData;
    protected Bundle mExtras;

    protected P mPresenter;

    protected abstract View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract P createPresenter();

    protected abstract BaseView getUI();

    /**
     * Looks up the content view by getScrollContentViewId; only activities implementing
     * MiniPlayerHost add the footer, others are left alone.
     */
    private void applySafetyFooter() {
        if (mRootView == null) {
            return;
        }
        LinearLayout contentFrame = mRootView.findViewById(getScrollContentViewId());

        if (getActivity() instanceof MiniPlayerHost) {
            ((MiniPlayerHost) getActivity()).addSafetyHeightFooter(contentFrame);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            Bundle savedData = savedInstanceState.getBundle(KEY_DATA);
            if (savedData != null) {
                mData = savedData;
            }
        }
        // Presenter and view are built only while mRootView is null, so a returning fragment
        // reuses both.
        if (mRootView == null) {
            mPresenter = createPresenter();
            getPresenter().init(getActivity(), getUI());
            mRootView = onCreateViewExecute(inflater, container, savedInstanceState);
            getPresenter().onUICreate(savedInstanceState);
            initSkeletonIfDefault();
        }

        // Checked on every onCreateView, including when the root view is reused; a zero content id
        // skips the footer.
        if (isMiniShowing() && getScrollContentViewId() != 0) {
            applySafetyFooter();
        }

        return mRootView;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        //未调用setData方法时此处可能为null
        if (mData != null) {
            outState.putBundle(KEY_DATA, mData);
        }
        // Null only if state is saved before the first onCreateView.
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 根视图会被复用，需要先从父布局中移除
        ViewGroup rootViewParent;
        if (mRootView != null && (rootViewParent = (ViewGroup) mRootView.getParent()) != null) {
            rootViewParent.removeView(mRootView);
        }

        // The presenter is kept; only the view teardown is signalled to it.
        getPresenter().onUIDestory();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        getPresenter().onUIResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onUIStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    public final P getPresenter() {
        return mPresenter;
    }

    public void setData(Bundle data) {
        mData = data;
    }
    public Bundle getData(){
        return mData;
    }

    public void setExtras(Bundle extras) {
        this.mExtras = extras;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public void autoRefresh() {
    }
}
