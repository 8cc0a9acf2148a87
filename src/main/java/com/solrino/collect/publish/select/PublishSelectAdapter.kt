/*
 * Fills a RecyclerView list of publish types. The base adapter inflates each row through
 * createItemViewHolder and then calls bindItemClickListeners. That method copies the icon, title,
 * description and background resources from the DataPublishType at that position into the row's
 * cached views. A row whose position has no data is left untouched.
 */
package com.solrino.collect.publish.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishType

class PublishSelectAdapter: BaseListRecyclerAdapter<DataPublishType>(){

    /**
     * Binding happens in this override. Title and description are shown only when their resource
     * id is positive. An id of 0 or less sets the view to GONE, so its space collapses and text
     * from a recycled row does not linger.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val data = getItem(position)
        if(data == null) {
            return
        }
        if (holder is PublishTypeViewHolder) {
            holder.icon?.setImageResource(data.iconResId)
            if(data.titleResId > 0) {
                holder.title?.setVisibility(View.VISIBLE)
                holder.title?.setText(data.titleResId)
            } else {
                holder.title?.setVisibility(View.GONE)
            }

            if(data.descResId > 0) {
                holder.desc?.setVisibility(View.VISIBLE)
                holder.desc?.setText(data.descResId)
            } else {
                holder.desc?.setVisibility(View.GONE)
            }

            holder.layout?.setBackgroundResource(data.bgResId)
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_publish_type, parent, false)
        return PublishTypeViewHolder(itemView)
    }

    /**
     * Looks up the four views once, when the row is created. Any of them stays null if the layout
     * lacks that id, which is why binding uses safe calls.
     */
    inner class PublishTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: AppCompatImageView? = null
        var title : AppCompatTextView? = null
        var desc: AppCompatTextView? = null
        var layout: LinearLayout? = null

        init {
            icon = itemView.findViewById(R.id.iv_publish_type)
            title = itemView.findViewById(R.id.tv_publish_type_title)
            desc = itemView.findViewById(R.id.tv_publish_type_desc)
            layout = itemView.findViewById(R.id.ll_publish_type)
        }
    }

}
