package com.solrino.base.baseclass.mvi.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The read side of a screen's store: its current state and its one-off events.
 */
interface MviStore<STATE : IUIState, SINGLE_EVENT : IUIEvent> {
    val state: StateFlow<STATE>

    val events: Flow<SINGLE_EVENT>
}
