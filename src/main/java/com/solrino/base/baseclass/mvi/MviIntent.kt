package com.solrino.base.baseclass.mvi

/**
 * An action a screen hands to its view model.
 */
interface MviIntent
