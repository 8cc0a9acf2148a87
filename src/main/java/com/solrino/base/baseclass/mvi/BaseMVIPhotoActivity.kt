/*
 * Photo-picking activity base that joins BasePhotoMVPActivity's image choice flow to an
 * ImageViewModel and manages its ViewBinding through an MviActivityDelegate. A ToSelect event from
 * the view model opens the choice dialog with its crop flag, and the chosen Uri comes back through
 * imageCallBack as a SelectResult intent. Setup happens in onCreateExecute: delegate creation,
 * window setup, then event subscription.
 */
package com.solrino.base.baseclass.mvi

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.mvi.extension.collectEvents
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MviPresenter
import com.solrino.common.activity.BasePhotoMVPActivity

/**
 * 集合头像选取能力的 MVI 基类 Activity。
 *
 * 内部使用 [MviActivityDelegate]（Composition）管理 ViewBinding。
 * 头像选取回调直接 `viewModel.handleIntent(ImageIntent.SelectResult(uri))`。
 *
 * @see MviView
 */
abstract class BaseMVIPhotoActivity<VB : ViewBinding>: BasePhotoMVPActivity<MviPresenter>(), MviView<VB> {

    /** Intent 层头像选取 ViewModel。 */
    private val viewModel: ImageViewModel by viewModels()

    /**
     * A new MviPresenter on each call; getUI below returns null, so no BaseView is supplied.
     */
    override fun createPresenter(): MviPresenter {
        return MviPresenter()
    }

    override fun getUI(): BaseView? {
        return null
    }

    /**
     * 获取 ViewBinding 实例。
     */
    val binding: VB?
            get() = mDelegate.binding

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        // The delegate receives the saved state and intent before the window is set up and before
        // events are collected.
        mDelegate.onCreate(savedInstanceState, intent)
        mDelegate.setupWindow()

        observeUiEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDelegate.onDestroy()
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle
    ) {
        // As in the other lifecycle methods, the delegate restores before the superclass and saves
        // after it.
        mDelegate.onRestoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveState(outState)
    }

    override fun onCreateWindow() {
        initSkeleton()
    }

    /**
     * 返回 delegate 持有的 Bundle 数据。
     */
    protected val mBundleData: Bundle?
        get() = mDelegate.restoredBundle

    override fun onRelease() {
        RadioPlayerManager.release(this)
    }

    /**
     * 返回内部使用的 [MviActivityDelegate] 实例。
     */
    private val mDelegate by lazy { MviActivityDelegate<VB>(this, this) }

    /** 将 [ImageViewModel] 的 UI 事件流订阅到头像选取执行逻辑。 */
    private fun observeUiEvents() {
        viewModel.store.events.collectEvents(this) { event ->
            handleUiEvent(event)
        }
    }

    private fun handleUiEvent(event: IUIEvent) {
        // Only ToSelect is acted on; other events are ignored.
        when (event) {
            is ImageViewModel.ImageEvent.ToSelect -> prepareImageUriAndShowChoiceDialog(event.crop)
            else -> Unit
        }
    }

    /**
     * 头像选取回调，直接通过 [viewModel.handleIntent] 分发 [ImageViewModel.ImageIntent.SelectResult]。
     *
     * @param uri 选取图片的 Uri
     */
    override fun imageCallBack(uri: Uri?) {
        // A null Uri is forwarded unchanged; the view model receives it inside SelectResult.
        viewModel.handleIntent(ImageViewModel.ImageIntent.SelectResult(uri))
    }
}
