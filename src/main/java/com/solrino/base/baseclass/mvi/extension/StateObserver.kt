/*
 * Binds a state flow to one lifecycle owner and one minimum lifecycle state, so callers pick one,
 * two or three properties of the state and a callback without repeating those arguments on each
 * call.
 */
package com.solrino.base.baseclass.mvi.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.solrino.base.baseclass.mvi.internal.IUIState
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow

class StateObserver<T : IUIState>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State
) {
    /**
     * Forwards to collectProp with the stored owner and state; observeTwo and observeThree do the
     * same with two and three properties.
     */
    fun <A> observeOne(
        prop1: KProperty1<T, A>,
        action: (A) -> Unit
    ) {
        flow.collectProp(lifecycleOwner, prop1, state, action)
    }

    fun <A, B> observeTwo(
        prop1: KProperty1<T, A>,
        prop2: KProperty1<T, B>,
        action: (A, B) -> Unit
    ) {
        flow.collectTwoProps(lifecycleOwner, prop1, prop2, state, action)
    }

    fun <A, B, C> observeThree(
        prop1: KProperty1<T, A>,
        prop2: KProperty1<T, B>,
        prop3: KProperty1<T, C>,
        action: (A, B, C) -> Unit
    ) {
        flow.collectThreeProps(lifecycleOwner, prop1, prop2, prop3, state, action)
    }
}
