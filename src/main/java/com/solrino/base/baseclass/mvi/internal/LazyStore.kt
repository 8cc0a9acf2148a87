/*
 * Adapts a store to Kotlin's Lazy so a ViewModel can declare it with by createStore(...); the
 * MviStoreImpl is built in the property initializer, when the LazyStore itself is constructed.
 */
package com.solrino.base.baseclass.mvi.internal

import kotlinx.coroutines.CoroutineScope

class LazyStore<STATE : IUIState, SINGLE_EVENT : IUIEvent>(
    initialState: STATE,
    parentScope: CoroutineScope
) : Lazy<MutableUiStore<STATE, SINGLE_EVENT>> {
    private var cachedStore: MutableUiStore<STATE, SINGLE_EVENT>? = null
    private val store =
        cachedStore ?: MviStoreImpl<STATE, SINGLE_EVENT>(initialState = initialState, parentScope = parentScope).also {
            cachedStore = it
        }

    override val value: MutableUiStore<STATE, SINGLE_EVENT>
        get() = store

    /**
     * Because store is assigned during construction, cachedStore is already set and this returns
     * true for any instance.
     */
    override fun isInitialized(): Boolean {
        return cachedStore != null
    }
}
