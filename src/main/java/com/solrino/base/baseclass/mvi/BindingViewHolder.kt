package com.solrino.base.baseclass.mvi

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * @Desc  ViewBinding形式的ViewHolder基类
 */
open class BindingViewHolder(
    val binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root)
