package com.solrino.base.baseclass.mvp;

import android.os.Bundle;

import com.solrino.base.MvpView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;

/**
 * An activity driven by a presenter. onCreate runs beforeSetContentView, creates the presenter
 * (createPresenter), hands it this activity's context and UI (getUI), builds the screen
 * (onCreateExecute) and then tells the presenter the UI exists; the activity's lifecycle goes on
 * to the presenter's onUI* callbacks, up to onUIDestory when the activity is destroyed.
 */
public abstract class BaseMVPActivity<P extends BasePresenter2> extends BaseActivity implements MvpView {

    private static final String KEY_DATA = "keyData";

    protected P mPresenter;

    /**
     * The intent's extras (or, after a restart, the saved ones).
     */
    protected Bundle mBundle;

    protected abstract P createPresenter();

    protected abstract BaseView getUI();

    /**
     * Builds the screen: setContentView, views and listeners.
     */
    protected abstract void onCreateExecute(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBundle = getIntent().getExtras();
        } else if (savedInstanceState != null) {
            mBundle = savedInstanceState.getBundle(KEY_DATA);
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.init(this, getUI());
        }
        onCreateExecute(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onUICreate(savedInstanceState);
        }
        initSkeletonIfDefault();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mBundle != null) {
            outState.putBundle(KEY_DATA, mBundle);
        }
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onUIStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onUIResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onUIPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onUIStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onUIDestory();
        }
    }

    /**
     * Runs right after super.onCreate, before the presenter and the screen are built: subclasses
     * read their launch extras or set window flags here.
     */
    protected void beforeSetContentView() {
    }

    protected P getPresenter() {
        return mPresenter;
    }

    public Bundle getData() {
        return mBundle;
    }

    /**
     * The page name sent with this screen's requests.
     */
    public String getRequestPage() {
        return getPageName();
    }
}
