/*
 * Defers a subclass's data loading until its view exists and it is shown to the user. Visibility
 * arrives through setUserVisibleHint for pager-style use or through onHiddenChanged for show/hide
 * transactions. Both paths, plus onActivityCreated, lead to tryLazyLoad, which calls lazyLoad only
 * when prepared and fragmentVisible are both true. firstLoad limits that to one call per created
 * view, and forceLoad permits one extra call.
 */
package com.solrino.basemodule.view.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;

public abstract class LazyLoadFragment<P extends BasePresenter2> extends BaseMVPFragment<P> {

    private boolean fragmentVisible;

    /**
     * Reset to true in onCreateViewExecute, so a fragment whose view is destroyed and rebuilt
     * loads again the next time it becomes visible.
     */
    private boolean firstLoad = true;

    /**
     * One-shot flag, set through setForceLoad and cleared in tryLazyLoad when used. Setting it
     * does not load by itself; the next markFragmentVisible or onActivityCreated does.
     */
    private boolean forceLoad = false;

    protected boolean prepared;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    public boolean isPrepared() {
        return prepared;
    }

    protected void tryLazyLoad() {
        if (isPrepared() && isFragmentVisible()) {
            // 强制加载
            if (forceLoad) {
                forceLoad = false;
                // 强制加载完毕 设置为首次加载完成
                firstLoad = false;
                lazyLoad();
                // 首次加载
            } else if (isFirstLoad()) {
                // 首次加载 设置加载完成
                firstLoad = false;
                lazyLoad();
            }
        }
    }

    protected void markFragmentInvisible() {
        fragmentVisible = false;
    }

    protected void markFragmentVisible() {
        fragmentVisible = true;
        tryLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a visible hint that arrived before the view existed, when tryLazyLoad failed the
        // prepared test; without this call the first load would wait for the next visibility
        // change.
        tryLazyLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle && bundle.size() > 0) {
            // initVariables runs only for a non-null, non-empty arguments bundle.
            initVariables(bundle);
        }
    }

    @Override
    protected final View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        firstLoad = true;
        View view = createLazyView(inflater, container, savedInstanceState);
        // Set only after createLazyView returns, so lazyLoad never runs before the subclass view
        // is built.
        prepared = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so visibility changes after the view is gone do not call lazyLoad.
        prepared = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            markFragmentVisible();
        } else {
            markFragmentInvisible();
        }
    }

    /**
     * @param forceLoad 是否强制加载 当{@link #lazyLoad}在某些情况下加载失败 外部可以调用{@link #setForceLoad(boolean)} 再次触发{@link #lazyLoad}
     */
    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public void setFragmentVisible(boolean visible) {
        // Unlike markFragmentVisible, this records visibility without attempting a load.
        fragmentVisible = visible;
    }

    /**
     * 加载类似addFragment显示隐藏的方法
     *
     * @param isVisibleToUser 是否显示到用户
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            markFragmentVisible();
        } else {
            markFragmentInvisible();
        }
    }

    /** 懒加载的时候 初始化参数 */
    public void initVariables(Bundle bundle) {}
    /** 懒加载创建的视图 */
    protected abstract View createLazyView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    /** 懒加载 */
    protected abstract void lazyLoad();
}
