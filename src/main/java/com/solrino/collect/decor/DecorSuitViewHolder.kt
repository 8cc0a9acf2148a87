/*
 * Holds the views of one decor suit row and fills them from a DataDecorCenterData. The views are
 * found once in init, and bind can be called again on reuse. It overwrites all four views each
 * time. A null item passes null for every field.
 */
package com.solrino.collect.decor

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.person.DataDecorCenterData

/**
 * decor suit
 */
class DecorSuitViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * In dp, because it is passed to setResizeSizeDp, so the thumbnail is decoded at 128 by 128
     * dp.
     */
    private val imageSize: Int = 128

    private val picView: ImageView
    private val titleView: TextView
    private val descView: TextView
    private val availableTimeView: TextView

    init {
        picView = itemView.findViewById(R.id.decoration_suit_list_pic)
        titleView = itemView.findViewById(R.id.decoration_suit_list_title)
        descView = itemView.findViewById(R.id.decoration_suit_list_description)
        availableTimeView = itemView.findViewById(R.id.decoration_suit_list_available_time)
    }

    fun bind(data: DataDecorCenterData?) {
        titleView.text = data?.name
        descView.text = data?.desc
        // The remaining time goes into the decor_valid_time format string.
        availableTimeView.text =
            String.format(context.getString(R.string.decor_valid_time), data?.leftTime)
        // A new options object is made on every bind.
        UxinImageLoader.getInstance().displayWithOptions(
            picView,
            data?.img,
            ImageLoadOptions().setResizeSizeDp(imageSize, imageSize)
        )
    }
}
