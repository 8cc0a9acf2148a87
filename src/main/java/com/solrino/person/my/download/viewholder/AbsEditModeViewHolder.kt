/*
 * Base view holder for list rows that can enter an edit mode. Subclasses supply the check icon
 * through getCheckIcon, and callers use setCheckVisible to show or hide it and updateCheckIcon to
 * draw its checked state.
 */
package com.solrino.person.my.download.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.R
import skin.support.SkinCompat

abstract class AbsEditModeViewHolder<T> constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

    open fun setCheckVisible(visible: Boolean) {
        if (visible) {
            getCheckIcon()?.visibility = View.VISIBLE
        } else {
            getCheckIcon()?.visibility = View.GONE
        }
    }

    /**
     * The holder keeps no checked flag of its own, so the caller passes the state on every call
     * and the skin-aware background switches between the hook and circle drawables.
     */
    fun updateCheckIcon(checked: Boolean) {
        if (checked) {
            SkinCompat.setBackground(getCheckIcon(), R.drawable.person_icon_download_hook)
        } else {
            SkinCompat.setBackground(getCheckIcon(), R.drawable.person_icon_download_circle)
        }
    }

    abstract fun getCheckIcon(): ImageView?

}
