/*
 * Shared base for the tag-chip adapters. It holds the item list and reports its size, and it
 * passes view creation to createItemViewHolder with an inflater built from the parent's context.
 * Subclasses bind rows and set up clicks.
 */
package com.solrino.collect.voice.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用Flexbox Adapter.
 *
 * @Description:重写方法，adapter获取ViewHolder
 */
abstract class VoiceFlexboxLayoutBaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = mutableListOf<T>()

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newItems: List<T>) {
        // 直接持有传入的列表，不做拷贝
        items = newItems as MutableList<T>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return createItemViewHolder(inflater, parent, viewType)
    }

    abstract fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder

    /**
     * Appends after the current end and notifies only that range. For example, 5 items plus 3 new
     * gives notifyItemRangeInserted(5, 3), so start must be read before addAll.
     */
    fun appendItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

}
