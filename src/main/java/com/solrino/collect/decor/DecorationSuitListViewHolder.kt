/*
 * Fills one decoration-suit row with its name, description, remaining-time text and picture. The
 * views are looked up once when the holder is built, and the adapter calls bindData to fill them.
 */
package com.solrino.collect.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.R
import com.solrino.data.person.DataDecorCenterData

class DecorationSuitListViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Used as both width and height, so a square 128 by 128 size is requested from the image
     * loader.
     */
    private val imageSize = 128

    private val picView: ImageView = itemView.findViewById(R.id.decoration_suit_list_pic)

    private val titleView: TextView = itemView.findViewById(R.id.decoration_suit_list_title)

    private val descView: TextView = itemView.findViewById(R.id.decoration_suit_list_description)

    private val timeView: TextView = itemView.findViewById(R.id.decoration_suit_list_available_time)

    fun bindData(item: DataDecorCenterData?) {
        // A null item leaves the title and description empty, because the safe calls give null
        // text.
        titleView.text = item?.name
        descView.text = item?.desc
        // The localized template gets leftTime as its only argument; for a null item the null
        // value is passed to the formatter.
        timeView.text = String.format(context.getString(R.string.decor_valid_time), item?.leftTime)
        ImageLoader.getInstance().loadWithOptions(picView, item?.img, ImageOptions().setSize(imageSize, imageSize))
    }
}
