package com.solrino.base.baseclass.mvi.internal

/**
 * A one-off event an MviStore sends to its screen.
 */
interface IUIEvent
