/*
 * Holds a ViewBinding and uses its root as the item view.
 */
package com.solrino.base.baseclass.mvi

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseVBHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
