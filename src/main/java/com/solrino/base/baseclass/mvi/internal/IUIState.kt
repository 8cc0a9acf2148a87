package com.solrino.base.baseclass.mvi.internal

/**
 * The state a screen renders, held by an MviStore.
 */
interface IUIState
