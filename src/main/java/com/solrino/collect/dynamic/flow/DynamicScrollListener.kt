/*
 * Scroll callback pair in which onScrolled defaults to doing nothing and only onScrollIdle must be
 * implemented.
 */
package com.solrino.collect.dynamic.flow

import androidx.recyclerview.widget.RecyclerView

interface DynamicScrollListener {
	
	fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
	
	fun onScrollIdle()
	
}
