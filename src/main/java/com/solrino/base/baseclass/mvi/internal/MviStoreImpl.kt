/*
 * Holds UI state in a StateFlow that always has a current value and one-shot events in a
 * SharedFlow; state changes apply at once, while each event is emitted from its own coroutine in
 * the parent scope.
 */
package com.solrino.base.baseclass.mvi.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MviStoreImpl<STATE : IUIState, SINGLE_EVENT : IUIEvent>(
    initialState: STATE,
    private val parentScope: CoroutineScope
) : MutableUiStore<STATE, SINGLE_EVENT> {
    private val mutableState = MutableStateFlow(initialState)
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event sent while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<SINGLE_EVENT>()

    override val state: StateFlow<STATE> = mutableState

    override val events: Flow<SINGLE_EVENT> = mutableEvents

    override fun sendEvent(event: SINGLE_EVENT) {
        parentScope.launch {
            mutableEvents.emit(event)
        }
    }

    override fun setState(action: (STATE) -> STATE) {
        mutableState.update { action.invoke(mutableState.value) }
    }
}
