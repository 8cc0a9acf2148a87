/*
 * Binds one playlist row: the cover, title, VIP badge and play-time text of a drama set, with text
 * colours and an enabled state chosen from network status, the set's status and the current
 * selection. The holder does not drag or delete anything itself. A touch on the drag handle calls
 * dragCallback, and a tap on delete calls deleteCallback with the row's current position. The
 * owner sets both callbacks. The theme colours, the offline id list and the selection checks all
 * come from callBack. Without callBack, or when its pagination is null, bind still fills in the
 * content but leaves colours and the enabled state unchanged.
 */
package com.solrino.collect.voice.ui.playlist

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import app.voice2.VoiceTimeFormatter
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.DramaSetDataSource
import com.solrino.sharedbox.utils.DisplayUtils
import net.lanvotro.NetworkUtils2
import skin.support.SkinCompat
import ui.click.DebouncedClickListener

@SuppressLint("ClickableViewAccessibility")
class PlayListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Nullable because findViewById returns null when the row layout lacks that id; every use goes
     * through a safe call.
     */
    private val dragHandle: ImageView?
    private val coverView: ImageView?
    private val deleteButton: ImageView?
    private val primeIcon: ImageView?
    private val titleView: TextView?
    private val timeView: TextView?
    private val coverSize: Int
    var dragCallback: ((PlayListItemHolder) -> Unit)? = null
    var deleteCallback: ((Int) -> Unit)? = null
    var callBack: DramaSetDataSource? = null

    init {
        dragHandle = itemView.findViewById(R.id.iv_drag)
        coverView = itemView.findViewById(R.id.iv_cover)
        deleteButton = itemView.findViewById(R.id.iv_delete)
        primeIcon = itemView.findViewById(R.id.iv_prime)
        titleView = itemView.findViewById(R.id.tv_title)
        timeView = itemView.findViewById(R.id.tv_time)
        coverSize = DisplayUtils.dpToPxInt(50)
        // Only ACTION_DOWN calls dragCallback, so the drag starts as soon as a finger lands on the
        // handle. Returning false leaves the event unconsumed.
        dragHandle?.setOnTouchListener { _: View?, event: MotionEvent ->
            if (MotionEvent.ACTION_DOWN == event.action) {
                dragCallback?.invoke(this@PlayListItemHolder)
            }
            false
        }
        deleteButton?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    // adapterPosition is read at click time, so it follows rows that were moved by
                    // dragging. It can be NO_POSITION (-1) while the holder has no adapter
                    // position.
                    deleteCallback?.invoke(adapterPosition)
                }
            },
        )
    }

    private fun applyItemColors(set: DataRadioDramaSet?) {
        if (set == null) {
            return
        }
        val theme = callBack?.pagination ?: return
        // The row starts disabled, and each branch below re-enables only the cases it allows.
        itemView.isEnabled = false
        var titleColor: Int
        var durationColor: Int
        val isConnected = NetworkUtils2.isConnected(AppResources.getInstance().context)
        // Online, every row stays enabled. Status 2 gets the normal colours, and any other status
        // gets the disabled text colour on both lines.
        if (isConnected) {
            if (set.status == 2) {
                titleColor = theme.itemTextColor
                durationColor = theme.subTextColor
            } else {
                titleColor = theme.disabledItemTextColor
                durationColor = theme.disabledItemTextColor
            }
            itemView.isEnabled = true
        } else {
            // Offline, only sets whose id is in the callback's list stay enabled
            if (callBack?.playedSetIds?.contains(set.setId) == true) {
                titleColor = theme.itemTextColor
                durationColor = theme.subTextColor
                itemView.isEnabled = true
            } else {
                titleColor = theme.disabledItemTextColor
                durationColor = theme.disabledItemTextColor
            }
        }
        // The selected set overrides both cases above when hasMore() is true. For example, an
        // offline set missing from playedSetIds still shows the playing colour and is enabled if
        // it is selected.
        if ((callBack?.hasMore() == true) && (callBack?.isDramaSetSelected(set) == true)) {
            titleColor = theme.playingItemTextColor
            durationColor = theme.playingItemTextColor
            itemView.isEnabled = true
        }
        SkinCompat.setTextColor(titleView, titleColor)
        SkinCompat.setTextColor(timeView, durationColor)
        SkinCompat.g(dragHandle, theme.dragHandleIcon)
    }

    fun bind(item: DataRadioDramaSet?) {
        if (item == null) return
        // Colours and the enabled state are applied before the content. A null item returns
        // earlier and keeps whatever the recycled row last showed.
        applyItemColors(item)
        // The cover is requested at 50 dp square, with the static-image option taken from
        // DeviceUtils.isMemoryLow().
        UxinImageLoader.getInstance().displayWithOptions(
            coverView,
            item.setPic,
            ImageLoadOptions.create()
                .setResizeSizePx(coverSize, coverSize)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setForceStaticImage(DeviceUtils.isMemoryLow())
        )
        titleView?.text = item.setTitle
        primeIcon?.visibility = if (item.isVipFree) View.VISIBLE else View.GONE
        // The time text combines the set's duration with the progress value from the radio module
        // service.
        val minutes = ServiceHub.getInstance().radioModuleService.getSetProgress(item)
        timeView?.text = VoiceTimeFormatter.formatPlayTime(item.duration, minutes)
    }
}
