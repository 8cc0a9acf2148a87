/*
 * Drives an MVI activity by forwarding lifecycle callbacks to a lazily built MviActivityDelegate,
 * which owns the ViewBinding and any restored Bundle. Creation hands the delegate the saved state
 * and the intent, then sets up the window, then adds the safety-height footer.
 */
package com.solrino.base.baseclass.mvi

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseActivity

/**
 * 基于 MVI 架构的 Activity 基类。
 *
 * 持有一个内部 [MviActivityDelegate]（Composition），实现 [MviView] 接口，
 * 将 ViewBinding 生命周期委托给 delegate 执行。
 *
 * @see MviView
 * @see MviActivityDelegate
 */
abstract class BaseMVIActivity<VB : ViewBinding> : BaseActivity(), MviView<VB> {

    private fun createDelegate(activity: BaseMVIActivity<VB>) = MviActivityDelegate<VB>(activity, activity)
    /**
     * Built on first access, normally the delegate.onCreate call in onCreate; the activity is
     * passed for both constructor parameters.
     */
    private val delegate: MviActivityDelegate<VB> by lazy { createDelegate(this) }

    override fun onRelease() {
        RadioPlayerManager.release(this)
    }

    /**
     * Read straight from the delegate, so it may be null.
     */
    val binding: VB?
        get() = delegate.binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState, intent)
        delegate.setupWindow()
        addSafetyHeightFooter()
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.onDestroy()
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle
    ) {
        // The delegate restores before the superclass, while saving below runs after it.
        delegate.onRestoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveState(outState)
    }

    override fun onCreateWindow() {
        initSkeleton()
    }

    /**
     * 获取 delegate 持有的 Bundle 数据。
     *
     * @return Bundle，若无则返回 null
     */
    protected val restoredBundle: Bundle?
        get() = delegate.restoredBundle
}
