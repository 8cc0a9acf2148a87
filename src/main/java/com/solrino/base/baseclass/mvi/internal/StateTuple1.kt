/*
 * Single-value data class; out A makes it covariant in A.
 */
package com.solrino.base.baseclass.mvi.internal

data class StateTuple1<out A>(val a: A)
