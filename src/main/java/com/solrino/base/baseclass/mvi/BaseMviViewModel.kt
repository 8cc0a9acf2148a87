/*
 * Base view model that turns loading and skeleton requests into copies of
 * LoadingViewModel.LoadingState pushed through an attached MutableUiStore, and turns toast
 * requests into one-off ToastEvents on that same store. The store must be handed in through
 * attachStore before any of these calls have an effect; until then, or after null is attached,
 * every show, hide and toast call is dropped without error. Subclasses supply handleIntent, and
 * trackEvent forwards analytics data to the shared Analytics event builder.
 */
package com.solrino.base.baseclass.mvi

import android.content.Context
import androidx.lifecycle.ViewModel
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.common.analytics.Analytics

abstract class BaseMviViewModel : ViewModel(), LoadingView {
    /**
     * Nullable, so every state and event call below goes through a safe call and does nothing
     * while no store is attached.
     */
    private var store: MutableUiStore<LoadingViewModel.LoadingState, IUIEvent>? = null
    fun attachStore(store: MutableUiStore<LoadingViewModel.LoadingState, IUIEvent>?) {
        this.store = store
    }

    abstract fun handleIntent(intent: MviIntent)

    private fun resetState() {
    }

    /**
     * Only loadState is replaced, with a new Loading whose loadingState is false; every other
     * field is carried over by copy.
     */
    private fun hideLoadingState(state: LoadingViewModel.LoadingState): LoadingViewModel.LoadingState {
        return state.copy(
            loadState = LoadingViewModel.LoadingState.Loading(
                loadingState = false
            )
        )
    }

    /**
     * isHideSkeleton set to true means the skeleton is hidden; showSkeletonState sets it back to
     * false.
     */
    private fun hideSkeletonState(state: LoadingViewModel.LoadingState): LoadingViewModel.LoadingState {
        return state.copy(isHideSkeleton = true)
    }

    private fun showLoadingState(state: LoadingViewModel.LoadingState): LoadingViewModel.LoadingState {
        return state.copy(
            loadState = LoadingViewModel.LoadingState.Loading(
                loadingState = true
            )
        )
    }

    private fun showSkeletonState(state: LoadingViewModel.LoadingState): LoadingViewModel.LoadingState {
        return state.copy(isHideSkeleton = false)
    }

    override fun hideLoading() {
        resetState()
        store?.setState { hideLoadingState(it) }
    }

    fun hideSkeleton() {
        resetState()
        store?.setState { hideSkeletonState(it) }
    }

    fun showSkeleton() {
        resetState()
        store?.setState { showSkeletonState(it) }
    }

    override fun showLoading() {
        resetState()
        store?.setState { showLoadingState(it) }
    }

    fun showToast(msg: String?) {
        // A null message sends no event at all.
        msg ?: return
        store?.sendEvent(LoadingViewModel.ToastEvent(msg))
    }

    fun trackEvent(
        context: Context?,
        eventKey: String,
        actType: String,
        pageData: HashMap<String, String>? = null,
        pmObj: HashMap<String, Any>? = null,
        topic: String,
        nowPageId: String? = null,
    ) {
        // Each optional field is set on the builder only when it is non-null, and the event is
        // sent once at the end.
        val eventBuilder = Analytics.getInstance()
            .createEventBuilderForPage(context, topic, eventKey)
            .setEventType(actType)

        pageData?.let {
            eventBuilder.setRelationData(it)
        }

        pmObj?.let {
            eventBuilder.setPmObject(pmObj)
        }

        nowPageId?.let {
            eventBuilder.setNowPageId(it)
        }
        eventBuilder.send()
    }

    companion object {
        const val NO_CODE = -9999

        val className: String = javaClass.name
    }
}
