/*
 * Displays recommended live rooms as a list of covers with titles and reports a tapped room to
 * roomClickListener. Assigning rooms replaces the data and notifies the adapter. Each holder looks
 * up its room by position both when it is bound and when it is clicked, so a position outside the
 * list simply does nothing. A cover's width is computed once per holder from the screen width and
 * written to the cover's layout params when the holder is created.
 */
package com.solrino.person.sub.fans

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.R
import com.solrino.person.network.data.DataRoomAssemble
import ui.click.DebouncedClickListener
import kotlin.math.min

class RoomRecommendAdapter : RecyclerView.Adapter<RoomRecommendAdapter.RoomViewHolder>() {

    var roomClickListener: FansCallback? = null

    var rooms: List<DataRoomAssemble> = mutableListOf()
        set(value) {
            field = value
            notifyItemRangeChanged(0, value.size)
        }

    override fun getItemCount(): Int {
        return rooms.size
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // getOrNull skips positions outside the current list instead of throwing.
        val room = rooms.getOrNull(position) ?: return
        val dataRoom = room.roomResp
        holder.coverView?.setRoomData(dataRoom)
        // A missing roomResp leaves an empty title rather than the text from the row this holder
        // showed before.
        holder.titleView?.text = dataRoom?.title ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.person_layout_item_live_recommendation,
            parent,
            false
        )
        return RoomViewHolder(inflate)
    }

    override fun onViewRecycled(holder: RoomViewHolder) {
        // Stops the cover's status animation before the holder is reused for another room.
        holder.coverView?.stopStatusAnimation()
    }

    inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is declared above init so that it already exists when init calls getCoverWidth; the
         * width is computed only on that first call.
         */
        private val coverWidthLazy = lazy {
            computeCoverWidth(itemView)
        }

        var coverView: LiveRoomRecommendationCover? = null
        var titleView: TextView? = null

        init {
            coverView = itemView.findViewById(R.id.live_cover)
            coverView?.let { cover ->
                cover.setCoverCornerAble(
                    true,
                    DensityUtils.dp2px(
                        cover.context,
                        4f
                    )
                )
                cover.setLowRAMPhoneFlag(DeviceUtils.isMemoryLow())
                cover.layoutParams?.let {
                    it.width = getCoverWidth()
                }
                cover.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        // adapterPosition is read at click time. A holder that is no longer bound
                        // reports a position outside the list, so getOrNull returns null and the
                        // click is dropped.
                        val room = rooms.getOrNull(adapterPosition) ?: return
                        // A room without roomResp has no roomId to report, so its clicks are
                        // ignored.
                        val dataRoom = room.roomResp ?: return
                        roomClickListener?.onRoomClick(dataRoom.roomId, room)
                    }
                })
            }
            titleView = itemView.findViewById(R.id.tv_title)
        }

        private fun getCoverWidth(): Int {
            return coverWidthLazy.value
        }
    }

    companion object {
        // A third of the screen width minus margins, enlarged by a quarter and capped at 142dp.
        private fun computeCoverWidth(itemView: View): Int {
            // Example: with a 1080 px screen, where dp2px gives 108 for 36dp and 426 for 142dp,
            // (1080 - 108) / 3 = 324, and adding 324 / 4 = 81 gives 405. That is below 426, so 405
            // is returned. On wider screens the result stops at the 142dp value.
            val minW = DensityUtils.dp2px(itemView.context, 142f)
            val maxW = (DensityUtils.getScreenWidth(
                itemView.context
            ) - DensityUtils.dp2px(itemView.context, 36f)) / 3
            return min(minW, maxW + maxW / 4)
        }
    }
}
