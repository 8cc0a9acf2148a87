package com.solrino.base.baseclass.mvi.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrino.base.baseclass.mvi.internal.IUIState
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner is at least in [state]: collection stops when the owner drops
 * below it and starts again when it comes back, and ends with the owner.
 */
fun <T> Flow<T>.collectEvents(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collect { action(it) }
        }
    }
}

/**
 * Runs [block] on a [StateObserver] of this state flow, so the block picks the properties it
 * watches.
 */
fun <T : IUIState> Flow<T>.collectState(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: StateObserver<T>.() -> Unit
) {
    StateObserver(this, lifecycleOwner, state).block()
}

/**
 * The action runs when the property's value changes, not on every new state.
 */
fun <T, A> Flow<T>.collectProp(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    state: Lifecycle.State,
    action: (A) -> Unit
) {
    map { prop1.get(it) }.distinctUntilChanged().collectEvents(lifecycleOwner, state, action)
}

fun <T, A, B> Flow<T>.collectTwoProps(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    state: Lifecycle.State,
    action: (A, B) -> Unit
) {
    map { Pair(prop1.get(it), prop2.get(it)) }.distinctUntilChanged()
        .collectEvents(lifecycleOwner, state) { action(it.first, it.second) }
}

fun <T, A, B, C> Flow<T>.collectThreeProps(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    prop3: KProperty1<T, C>,
    state: Lifecycle.State,
    action: (A, B, C) -> Unit
) {
    map { Triple(prop1.get(it), prop2.get(it), prop3.get(it)) }.distinctUntilChanged()
        .collectEvents(lifecycleOwner, state) { action(it.first, it.second, it.third) }
}
