/*
 * Binds one play-list entry, which shows a cover, a title, a prime badge and a duration/progress
 * text. It also colours and enables the row from the presenter's state. Touch-down on the drag
 * handle and taps on the delete icon are passed to callbacks that the adapter assigns. The
 * presenter must be set before bind, otherwise the colours and enabled state stay untouched.
 */
package com.solrino.collect.voice.ui.playlist

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.PlayListPresenter
import com.solrino.sharedbox.utils.DensityUtils
import account.ServiceHub
import app.appinit.AppResources
import listener.ClickListener
import skin.support.SkinCompat
import timeformat.TimeFormatter
import network.ConnectionUtil

/**
 * 播放列表的条目
 */
@SuppressLint("ClickableViewAccessibility")
class ItemVoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mIvDrag: ImageView? = itemView.findViewById(R.id.iv_drag)
    private val mIvCover: ImageView? = itemView.findViewById(R.id.iv_cover)
    private val mIvDelete: ImageView? = itemView.findViewById(R.id.iv_delete)
    private val mIvPrime: ImageView? = itemView.findViewById(R.id.iv_prime)
    private val mTvTitle: TextView? = itemView.findViewById(R.id.tv_title)
    private val mTvTime: TextView? = itemView.findViewById(R.id.tv_time)
    /**
     * Used as both the width and height requested for the cover image.
     */
    private val mCoverSize = DensityUtils.dp2px(50)
    var presenter: PlayListPresenter? = null
    var touchDownListener: ((holder: ItemVoiceViewHolder) -> Unit)? = null
    var deleteListener: ((position: Int) -> Unit)? = null

    init {
        // Returns false so the touch is not consumed and the handle's other handling still runs.
        // Only ACTION_DOWN notifies the listener.
        mIvDrag?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchDownListener?.invoke(this)
            }
            false
        }

        mIvDelete?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // Passes the position at click time. This can be -1 if the holder is no longer
                // bound to an adapter item.
                deleteListener?.invoke(adapterPosition)
            }
        })
    }

    private fun applyItemColors(item: DataRadioDramaSet?) {
        item ?: return

        // Without a colour scheme the method returns early, leaving colours and the enabled state
        // unchanged.
        val colors = presenter?.colorScheme ?: return
        // The row starts disabled and becomes enabled only through one of the three branches
        // below.
        itemView.isEnabled = false
        var titleColor = colors.normalTitleColor
        var timeColor = colors.normalTimeColor
        // When online, every row is enabled, and only rows with status equal to 2 get the selected
        // colours.
        if (ConnectionUtil.isNetworkConnected(AppResources.getInstance().context)) {
            if (item.status == 2) {
                titleColor = colors.itemTextColor
                timeColor = colors.selectedTimeColor
            }
            itemView.isEnabled = true
        } else {
            // When offline, only rows whose setId is in the presenter's selected set are enabled
            // and coloured as selected.
            val selectedSetIds = presenter?.selectedSetIds
            if (selectedSetIds?.contains(item.setId) == true) {
                titleColor = colors.itemTextColor
                timeColor = colors.selectedTimeColor
                itemView.isEnabled = true
            }
        }
        // Checked last, so a playing row overrides the earlier colours and is enabled even when
        // offline and not selected.
        if (presenter?.isPlaySelectionEnabled() == true) {
            if (presenter?.isSetPlaying(item) == true) {
                titleColor = colors.playingColor
                timeColor = colors.playingColor
                itemView.isEnabled = true
            }
        }
        SkinCompat.setTextColor(mTvTitle, titleColor)
        SkinCompat.setTextColor(mTvTime, timeColor)
        SkinCompat.g(mIvDrag, colors.dragHandleColor)
    }


    fun bind(data: DataRadioDramaSet?) {
        // Null data leaves the previous content of a recycled row in place.
        data ?: return
        applyItemColors(data)

        // Loads the cover at the square cover size, showing a placeholder while loading and
        // applying the device corner transform.
        ImageLoader.getInstance().displayImage(
            mIvCover,
            data.setPic,
            ImageOptions.builder()
                .size(mCoverSize, mCoverSize)
                .placeholder(R.drawable.bg_placeholder_94_53)
                .transform(DeviceUtils.getCornerTransform())
        )
        mTvTitle?.text = data.setTitle

        // The prime badge is shown only for items that are VIP-free.
        mIvPrime?.visibility = if (data.isVipFree()) View.VISIBLE else View.GONE

        // The stored play progress for this set is formatted together with its duration into the
        // time text.
        val progress = ServiceHub.getInstance().getPlayRecord().getProgress(data)
        mTvTime?.text = TimeFormatter.formatDuration(data.duration, progress)
    }


}
