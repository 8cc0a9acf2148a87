/*
 * Holds a loading-indicator state and a toast event type in a store that is exposed as mutable, so
 * callers set state and send events on it directly.
 */
package com.solrino.base.baseclass.mvi

import androidx.lifecycle.ViewModel
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.MutableUiStore

class LoadingViewModel : ViewModel() {
    /**
     * Starts not loading, with the skeleton hidden.
     */
    private val stateHolder = createStore(LoadingState(LoadingState.Loading(false),true))
    val store: MutableUiStore<LoadingState, IUIEvent>
        get() = stateHolder.value
    data class LoadingState(val loadState: Loading? = null, val isHideSkeleton: Boolean = false) : IUIState {
        data class Loading(val loadingState: Boolean = true, val msg: String? = null)
    }
    data class ToastEvent(val messageText: String) : IUIEvent
}
