/*
 * Fragment base that builds its ViewBinding in onCreateView and then calls subclass hooks in a
 * fixed order: initViews, initArguments, the base observers, bindEvents, afterBindEvents, an
 * optional mini player footer, and initData. A LoadingViewModel held in this fragment's own
 * ViewModelStore feeds a state flow that shows or hides the waiting dialog and the skeleton, and
 * an event flow that shows toasts. savedBundle is carried across recreation under KEY_DATA, and
 * binding is cleared when the view is destroyed.
 */
package com.solrino.base.baseclass.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.mvi.extension.collectEvents
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import app.miniplayer.MiniPlayerHost

/**
 * 基于 MVI 架构的 Fragment 基类。
 *
 * 采用 ViewBinding 管理 UI 层，通过 LoadingViewModel 将加载/骨架状态统一管理，
 * 并收集 UI 事件（如 Toast）。
 *
 * 子类只需覆盖：
 * - [createViewBinding] 创建对应的 ViewBinding
 * - [initViews]         View 初始化（点击事件等）
 * - [initArguments]     从 arguments 中取参数
 * - [bindEvents]        订阅 ViewModel 上的业务事件 Flow
 * - [afterBindEvents]   事件订阅完成后的初始化
 * - [initData]          发起首次数据请求
 *
 * @param VB ViewBinding 类型
 */
abstract class BaseMVIFragment<VB : ViewBinding> : BaseFragment() {
    /** 当前 Fragment 的 ViewBinding 实例，生命周期与 View 绑定 */
    var binding: VB? = null
        /**
         * Written only in onCreateView and onDestroyView, so it is null before the view exists and
         * after it is destroyed.
         */
        private set

    /** 从 savedInstanceState 中恢复的 Bundle，子类可按需消费 */
    protected var savedBundle: Bundle? = null

    /** 加载状态 ViewModel，按 owner 作用域隔离 */
    private val viewModel: LoadingViewModel by createViewModelLazy(
        LoadingViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /** Fragment 自身作为 ViewModelStoreOwner，作用域为 Fragment 生命周期 */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    open fun showDefaultSkeleton() {
        initSkeletonIfDefault()
    }

    /**
     * 创建对应的 ViewBinding 实例。
     *
     */
    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    /**
     * 初始化 View，如设置图片、点击事件等。
     */
    abstract fun initViews()

    /**
     * 从 arguments 中解析参数。
     */
    abstract fun initArguments()

    /**
     * 订阅 ViewModel 上的业务事件流。
     */
    abstract fun bindEvents(owner: MutableUiStore<LoadingViewModel.LoadingState, IUIEvent>)

    /**
     * 在 [bindEvents] 之后调用的初始化。
     */
    abstract fun afterBindEvents()

    /**
     * 发起首次数据请求。
     *
     * 在 View 创建完成后调用。
     */
    abstract fun initData()

    /** 显示加载中指示器 */
    protected fun showLoading() {
        showWaitingDialog()
    }

    /** 隐藏加载中指示器 */
    protected fun dismissLoading() {
        dismissWaitingDialogIfShowing()
    }

    /**
     * Only an explicit loadingState of true shows the dialog; a null Loading or a false value both
     * dismiss it.
     */
    private fun handleLoadingState(loading: LoadingViewModel.LoadingState.Loading?) {
        if (loading?.loadingState == true) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    private fun handleSkeletonState(ready: Boolean?) {
        // true hides the skeleton, false shows the default one, and null leaves the current
        // skeleton untouched.
        when (ready) {
            true -> hideSkeleton()
            false -> showDefaultSkeleton()
            null -> Unit
        }
    }

    /**
     * 将 mini player 安全高度 footer 挂到滚动内容容器上。
     */
    private fun attachMiniPlayerFooter() {
        // Does nothing when there is no binding or when the activity does not implement
        // MiniPlayerHost.
        val safeBinding = binding ?: return
        val targetView = safeBinding.root.findViewById<LinearLayout>(getScrollContentViewId())
        val holder = activity as? MiniPlayerHost
        holder?.addSafetyHeightFooter(targetView)
    }

    /**
     * Only ToastEvent is handled; any other event is ignored here.
     */
    private fun handleUiEvent(event: IUIEvent) {
        when (event) {
            is LoadingViewModel.ToastEvent -> showToast(event.messageText)
            else -> Unit
        }
    }

    private fun observeViewModel() {
        viewModel.store.events.collectEvents(this) { event ->
            handleUiEvent(event)
        }
        viewModel.store.state.collectState(this) {
            // Each observeOne call routes one LoadingState property to its handler.
            observeOne(LoadingViewModel.LoadingState::loadState, ::handleLoadingState)
            observeOne(LoadingViewModel.LoadingState::isHideSkeleton, ::handleSkeletonState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // savedBundle is replaced only when the saved state holds a KEY_DATA bundle; otherwise its
        // current value stays.
        savedInstanceState?.getBundle(KEY_DATA)?.let {
            savedBundle = it
        }
        // The binding exists before any hook runs, so every hook below can use it.
        binding = createViewBinding(inflater, container, savedInstanceState)

        initViews()
        initArguments()
        // Base observers are registered before the subclass subscribes through bindEvents.
        observeViewModel()
        bindEvents(viewModel.store)
        afterBindEvents()
        // A scroll content id of 0 skips the footer, as does a hidden mini player.
        if (isMiniShowing() && scrollContentViewId != 0) {
            attachMiniPlayerFooter()
        }
        // initData runs last, after all subscriptions are in place.
        initData()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when savedBundle is null.
        savedBundle?.let {
            outState.putBundle(KEY_DATA, it)
        }
    }

    companion object {
        /** savedInstanceState 中 Bundle 的存取键 */
        const val KEY_DATA = "keyData"
    }
}
