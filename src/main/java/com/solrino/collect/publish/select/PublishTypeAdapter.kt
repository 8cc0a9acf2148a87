/*
 * Renders publish types as rows of icon, title, description and background, each taken from a
 * resource id on the item.
 */
package com.solrino.collect.publish.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishType

/**
 * 发布类型列表适配器
 */
class PublishTypeAdapter : BaseRecyclerAdapter<DataPublishType>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_publish_type, parent, false))
    }

    /**
     * A null item leaves the row untouched. Title and description are shown only for ids greater
     * than zero, so 0 hides that view, while the icon and background are set from their ids
     * unconditionally.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val item = getItem(position) ?: return
        if (holder is ViewHolder) {
            holder.iconView?.setImageResource(item.iconResId)
            if (item.titleResId > 0) {
                holder.titleView?.visibility = View.VISIBLE
                holder.titleView?.setText(item.titleResId)
            } else {
                holder.titleView?.visibility = View.GONE
            }

            if (item.descResId > 0) {
                holder.descView?.visibility = View.VISIBLE
                holder.descView?.setText(item.descResId)
            } else {
                holder.descView?.visibility = View.GONE
            }
            holder.containerView?.setBackgroundResource(item.bgResId)
        }
    }

    /**
     * Views are found once when the holder is created; each is nullable, so a layout missing an id
     * just skips that part of the bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: AppCompatImageView? = itemView.findViewById(R.id.iv_publish_type)
        var titleView: AppCompatTextView? = itemView.findViewById(R.id.tv_publish_type_title)
        var descView: AppCompatTextView? = itemView.findViewById(R.id.tv_publish_type_desc)
        var containerView: LinearLayout? = itemView.findViewById(R.id.ll_publish_type)
    }
}
