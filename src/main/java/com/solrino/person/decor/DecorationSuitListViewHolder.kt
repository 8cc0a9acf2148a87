/*
 * Shows one suit row. The holder looks up its four child views once, at construction. bindData
 * then fills the title, description, remaining valid time and picture from a DataDecorCenterData,
 * which may be null.
 */
package com.solrino.person.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.person.DataDecorCenterData
import com.solrino.person.R

/**
 * desc: 套装中心套装容器的VH
 */
class DecorationSuitListViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val picView = itemView.findViewById<ImageView>(R.id.decoration_suit_list_pic)
    private val titleView = itemView.findViewById<TextView>(R.id.decoration_suit_list_title)
    private val descriptionView = itemView.findViewById<TextView>(R.id.decoration_suit_list_description)
    private val availableTimeView = itemView.findViewById<TextView>(R.id.decoration_suit_list_available_time)

    /**
     * Width and height requested from ImageLoader, so each suit picture is loaded at 128 by 128.
     */
    private val imageSize = 128

    /**
     * 绑定数据
     */
    fun bindData(data: DataDecorCenterData?) {
        titleView.text = data?.name
        descriptionView.text = data?.desc
        // The valid-time string resource is used as a format pattern with leftTime as its
        // argument. With a null item, that argument is null.
        availableTimeView.text = String.format(context.getString(R.string.person_decor_valid_time), data?.leftTime)
        ImageLoader.getInstance().display(picView, data?.img, ImageOptions().size(imageSize, imageSize))
    }

}
