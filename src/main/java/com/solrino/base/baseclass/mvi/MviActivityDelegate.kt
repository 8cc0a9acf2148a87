/*
 * Runs an activity's MVI screen on behalf of a BaseActivity: it builds the view binding, keeps a
 * Bundle of screen data across recreation, and connects a LoadingViewModel store to the activity's
 * waiting dialog, skeleton and toasts. onCreate must run before setupWindow, because setupWindow
 * uses the binding's root as the content view. setupWindow then calls the MviView hooks in a fixed
 * order and starts initData. In the store, loadState drives the waiting dialog, isHideSkeleton
 * chooses between hiding the skeleton and showing content, and ToastEvents show a toast.
 */
package com.solrino.base.baseclass.mvi

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.mvi.extension.StateObserver
import com.solrino.base.baseclass.mvi.extension.collectEvents
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.utils.toast.ToastUtils
import kotlinx.coroutines.launch

class MviActivityDelegate<VB : ViewBinding>(
    private val activity: BaseActivity,
    private val mviView: MviView<VB>
) {
    companion object {
        const val SAVED_DATA_KEY = "keyDataOfActivity"
    }

    /**
     * Resolved lazily and scoped to the activity, so it survives configuration changes. It is
     * first touched in setupWindow().
     */
    private val viewModel: LoadingViewModel by activity.viewModels()

    var binding: VB? = null
        private set

    var restoredBundle: Bundle? = null
        private set

    private fun dismissWaitingDialog() {
        activity.dismissWaitingDialogIfShowing()
    }

    private fun hideSkeletonView() {
        activity.hideSkeleton()
    }

    // region Event 处理
    private fun handleEvent(event: IUIEvent) {
        // Only ToastEvent is acted on; any other IUIEvent reaching this delegate is ignored.
        when (event) {
            is LoadingViewModel.ToastEvent -> ToastUtils.show4(event.messageText)
            else -> {}
        }
    }
    // endregion

    // region StateObserver 扩展
    private fun observeStore() {
        // Both the event and state collectors use the activity as their lifecycle owner.
        viewModel.store.events.collectEvents(activity) { onEvent(it) }

        viewModel.store.state.collectState(activity) { onStateObserver(this) }
    }

    private fun onEvent(event: IUIEvent) {
        handleEvent(event)
    }

    private fun onStateObserver(observer: StateObserver<LoadingViewModel.LoadingState>) {
        with(observer) {
            observeOne(LoadingViewModel.LoadingState::loadState, ::onLoadingState)
            observeOne(LoadingViewModel.LoadingState::isHideSkeleton, ::onSkeletonState)
        }
    }

    private fun onLoadingState(loading: LoadingViewModel.LoadingState.Loading?) {
        // A null Loading counts as not loading, so the waiting dialog is dismissed rather than
        // left showing.
        if (loading?.loadingState == true) showWaitingDialog() else dismissWaitingDialog()
    }

    private fun onSkeletonState(status: Boolean?) {
        // true hides the skeleton, false calls onCreateWindow on the view to show content, and
        // null leaves the screen unchanged.
        when (status) {
            true -> {
                hideSkeletonView()
            }

            false -> showContent()
            null -> {}
        }
    }
    // endregion

    private fun showWaitingDialog() {
        activity.showWaitingDialog()
    }

    private fun showContent() {
        mviView.onCreateWindow()
    }

    fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        // Saved state is read first and intent extras then overwrite it when present. For example,
        // on recreation with both available, restoredBundle ends up as the intent's extras.
        with(savedInstanceState) {
            this?.getBundle(SAVED_DATA_KEY)?.let { restoredBundle = it }
        }

        with(intent?.extras) {
            if (this != null) {
                restoredBundle = this
            }
        }

        // setupWindow() reads this binding for setContentView, so onCreate must run first.
        binding = mviView.createViewBinding()
    }

    fun onDestroy() {
        binding = null
    }

    fun onRestoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getBundle(SAVED_DATA_KEY)?.let { restoredBundle = it }
    }

    /**
     * Nothing is written when no bundle was restored or received.
     */
    fun onSaveState(outState: Bundle) {
        restoredBundle?.let {
            outState.putBundle(SAVED_DATA_KEY, it)
        }
    }

    fun setupWindow() {
        // onRelease runs before the content view is set and before the view and listeners are
        // initialised.
        mviView.onRelease()

        activity.setContentView(binding?.root)
        mviView.initView()
        mviView.initListener()
        observeStore()
        mviView.observeState(viewModel.store)
        mviView.initPresenter()
        // With CREATED as the target state, initData starts once the activity is created, and its
        // coroutine is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mviView.initData()
            }
        }
    }
}
