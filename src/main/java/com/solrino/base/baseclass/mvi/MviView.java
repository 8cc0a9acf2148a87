/*
 * Contract for screens built on the MVI pattern: an implementer supplies its view binding, window,
 * view, listener, data and presenter setup hooks plus a release hook, and receives a mutable store
 * of loading state and one-off UI events to observe. The nested compat class only forwards binding
 * to MviViewDefaults.
 */
package com.solrino.base.baseclass.mvi;

import com.solrino.base.baseclass.mvi.internal.IUIEvent;
import com.solrino.base.baseclass.mvi.internal.MutableUiStore;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 此接口作为所有的需要使用MVI 的基础类
 */
public interface MviView<VB extends ViewBinding> {

    /**
     * 获取布局绑定
     */
    @NotNull
    VB createViewBinding();


    //--------------------------------------Activity 生命周期 start------------------------------
    void onCreateWindow();

    void initView();

    void initListener();

    void initData();

    void initPresenter();

    void onRelease();

    /**
     * 监听所有viewModel 发出来的状态
     */
    void observeState(@NotNull MutableUiStore<LoadingViewModel.LoadingState, IUIEvent> uiState);

    //--------------------------------------Activity 生命周期 end------------------------------

    final class MviViewCompat {

        /**
         * 委托给 {@link MviViewDefaults#bind(MviView)}
         */
        @Deprecated
        public static <VB extends ViewBinding> void bind(@NotNull MviView<VB> mviView) {
            MviViewDefaults.bind(mviView);
        }
    }

}
