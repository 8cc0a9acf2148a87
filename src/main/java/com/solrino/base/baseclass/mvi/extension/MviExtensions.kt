/*
 * Gives a ViewModel a store whose coroutines run in viewModelScope, so event emissions still
 * pending are cancelled when the ViewModel is cleared.
 */
package com.solrino.base.baseclass.mvi.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.LazyStore
import com.solrino.base.baseclass.mvi.internal.MutableUiStore

/**
 * The event type is fixed to the base IUIEvent here, so callers only choose the state type.
 */
fun <STATE : IUIState> ViewModel.createStore(initialState: STATE): Lazy<MutableUiStore<STATE, IUIEvent>> =
    LazyStore<STATE, IUIEvent>(
        initialState = initialState,
        parentScope = viewModelScope
    )
