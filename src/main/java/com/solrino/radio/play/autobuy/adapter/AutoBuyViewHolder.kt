/*
 * Holds one row's cover, title and switch views, looked up once at construction. A tap disables
 * the switch and reports the row position and its current selected state. The switch never toggles
 * itself. It changes only when setSwitchChecked is called, and that call also re-enables it.
 */
package com.solrino.radio.play.autobuy.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R


class AutoBuyViewHolder(itemView: View, private val switchClickListener: Function2<Int, Boolean, Unit>) : RecyclerView.ViewHolder(itemView) {

    private var coverImage: ShapeableImageView? = null
    private var switchView: AppCompatImageView? = null
    private var titleText: TextView? = null

    init {
        findViews()
        setupSwitchClick()
    }

    private fun setupSwitchClick() {
        // Disabling blocks repeat taps while a change for this row is pending.
        switchView?.setOnClickListener {
            // Disabled until the new state is applied
            switchView?.isEnabled = false
            // Reports isSelected as it stands before any change.
            switchClickListener.invoke(adapterPosition, switchView?.isSelected ?: false)
        }
    }

    private fun findViews() {
        coverImage = itemView.findViewById(R.id.iv_cover)
        titleText = itemView.findViewById(R.id.tv_title)
        switchView = itemView.findViewById(R.id.iv_switch)
    }

    /**
     * A null item clears title and cover. Static-image loading is used only when mIsMemoryLow is
     * true.
     */
    fun bind(res: DataRadioDrama?, isChecked: Boolean, mIsMemoryLow: Boolean?) {
        setSwitchChecked(isChecked)
        titleText?.text = res?.title
        // Covers are resized to 48x48 dp, and one drawable serves as both placeholder and error
        // image.
        UxinImageLoader.getInstance().displayWithOptions(coverImage, res?.coverPic, ImageLoadOptions.create()
            .setResizeSizeDp(48, 48)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
            .setForceStaticImage(mIsMemoryLow == true)
        )
    }

    /**
     * Replaces the view that bind loads the cover into.
     */
    fun setCoverImage(coverImage: ShapeableImageView?) {
        this.coverImage = coverImage
    }

    fun setSwitchChecked(isChecked: Boolean) {
        switchView?.isSelected = isChecked
        // Re-enabling here pairs with the disable in the click handler, so every full bind or
        // payload update unlocks the switch.
        switchView?.isEnabled = true
    }

    fun setTitleText(titleText: TextView?) {
        this.titleText = titleText
    }

    fun getCoverImage(): ShapeableImageView? = coverImage

    fun getTitleText(): TextView? = titleText
}
