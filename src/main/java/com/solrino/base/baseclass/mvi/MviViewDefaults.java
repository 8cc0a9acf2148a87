package com.solrino.base.baseclass.mvi;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

/**
 * The default body behind MviView.MviViewCompat.bind: runs the view's set-up hooks in the order
 * MviActivityDelegate.setupWindow runs them (views, listeners, presenter, data), without the
 * activity's own steps (content view, store observation).
 */
public final class MviViewDefaults {

    private MviViewDefaults() {
    }

    public static <VB extends ViewBinding> void bind(@NotNull MviView<VB> mviView) {
        mviView.initView();
        mviView.initListener();
        mviView.initPresenter();
        mviView.initData();
    }
}
