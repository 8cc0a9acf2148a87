/*
 * Binds one drama row, with cover, title and an on/off switch, for the auto-buy settings list. The
 * switch state lives in the image view's selected flag. A click does not flip that flag. Instead
 * it disables the view and reports the row's position and current state through the constructor
 * callback, and the owner confirms by calling setSwitchChecked.
 */
package com.solrino.radio.play.autobuy.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R

class AutoBuyManagerViewHolder(
    itemView: View,
    private val onSwitchClickListener: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private var switchView: AppCompatImageView? = null
    var coverView: ShapeableImageView? = null
    var titleView: TextView? = null

    init {
        // The views must be looked up first, or the switch is still null and no click listener
        // gets attached.
        findViews()
        bindSwitchClick()
    }

    private fun bindSwitchClick() {
        switchView?.setOnClickListener {
            onSwitchViewClick()
        }
    }

    // Disables the switch until the new state is applied through setSwitchChecked
    private fun onSwitchViewClick() {
        switchView?.isEnabled = false
        // Passes the state before the click. adapterPosition can be RecyclerView.NO_POSITION (-1)
        // if the row is being removed.
        onSwitchClickListener(adapterPosition, switchView?.isSelected == true)
    }

    private fun findViews() {
        coverView = itemView.findViewById(R.id.iv_cover)
        titleView = itemView.findViewById(R.id.tv_title)
        switchView = itemView.findViewById(R.id.iv_switch)
    }

    /**
     * Because this goes through setSwitchChecked, rebinding a recycled holder also re-enables a
     * switch left disabled by a pending click. A null initialLockFlag counts as false.
     */
    fun bind(item: DataRadioDrama?, switchCheckState: Boolean, initialLockFlag: Boolean?) {
        // 设置switch 开关状态
        setSwitchChecked(switchCheckState)
        titleView?.text = item?.title
        ImageLoader.getInstance().display(
            coverView,
            item?.coverPic,
            ImageOptions.create()
                .size(48, 48)
                .placeholder(R.drawable.bg_placeholder_94_53)
                .deviceFlag(initialLockFlag == true)
        )
    }

    fun setSwitchChecked(checkState: Boolean) {
        switchView?.isSelected = checkState
        switchView?.isEnabled = true
    }
}
