/*
 * Binds decoration-center suit entries into a RecyclerView. DecorAdapter supplies the items
 * through getItem. onCreateViewHolder inflates one fixed row layout into a
 * DecorationSuitListViewHolder, and onBindViewHolder hands each position's item to that holder.
 */
package com.solrino.person.decor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.data.person.DataDecorCenterData
import com.solrino.person.R

/**
 * desc: 套装容器适配器
 */
class DecorationSuitListAdapter(val context: Context) : DecorAdapter(context) {

    /**
     * 创建Holder
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DecorationSuitListViewHolder(context, inflater.inflate(layoutId, parent, false))
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        // The base bind runs first. Only holders of the suit type then receive item data; any
        // other holder type gets nothing here.
        super.onBindViewHolder(holder, position, viewType)
        if (holder is DecorationSuitListViewHolder) {
            holder.bindData(getItem(position))
        }
    }

    companion object {
        private val layoutId = R.layout.layout_decoration_suit_list_item
    }
}
