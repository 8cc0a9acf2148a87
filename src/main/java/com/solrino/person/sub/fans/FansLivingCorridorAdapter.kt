/*
 * Shows live rooms as a list of cover-plus-title cards. The caller supplies the rows through
 * setItems and a click target through setListener. onBindViewHolder pushes each row's roomResp
 * into the cover and title. A tap on the cover looks up the row at the holder's current position
 * and hands its roomId and the row to the listener. Covers are released when their holder is
 * recycled and filled again on the next bind.
 */
package com.solrino.person.sub.fans

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.basemodule.view.live.LiveRoomRecommendationCover
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.person.R
import com.solrino.person.network.data.DataRoomAssemble
import listener.ClickListener

class FansLivingCorridorAdapter : RecyclerView.Adapter<FansLivingCorridorAdapter.ViewHolder>() {

    private var items: List<DataRoomAssemble> = ArrayList()
    private var listener: RoomClickListener? = null

    fun setListener(clickListener: RoomClickListener?) {
        this.listener = clickListener
    }

    fun setItems(datas: List<DataRoomAssemble>) {
        this.items = datas
        notifyItemRangeChanged(0, datas.size)
    }

    fun getItems(): List<DataRoomAssemble> = items

    fun getListener(): RoomClickListener? = listener

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 封面宽度：屏宽减去 36dp 后三等分再放大 1.25 倍，最大不超过 142dp
        private val coverWidth by lazy {
            // Example on a 1080px-wide screen at density 3: 36dp is 108px, (1080 - 108) / 3 = 324,
            // and adding 324 / 4 = 81 gives 405, which is below the 426px cap for 142dp, so 405 is
            // used.
            val maxWidth = DensityUtils.dip2px(itemView.context, 142f)
            val itemWidth = (DensityUtils.getScreenWidth(itemView.context) - DensityUtils.dip2px(itemView.context, 36f)) / 3
            maxWidth.coerceAtMost(itemWidth + itemWidth / 4)
        }

        var cover: LiveRoomRecommendationCover? = null
        var title: TextView? = null

        init {
            cover = itemView.findViewById(R.id.live_cover)
            cover?.setCoverCornerAble(true, com.solrino.base.utils.DensityUtils.dip2px(cover?.context, 4f))
            cover?.setLowRAMPhoneFlag(DeviceUtils.isLowRamPhone())
            val coverLayoutParams = cover?.layoutParams
            coverLayoutParams?.width = coverWidth
            cover?.setOnClickListener(object :ClickListener(){
                override fun onViewClick(v: View?) {

                    // adapterPosition is -1 while the holder has no position, and getOrNull then
                    // yields null, so such taps are ignored, as are rows without a roomResp.
                    val item = items.getOrNull(adapterPosition)
                    item?.roomResp?.let {
                        // The listener is read at tap time, so a listener set after the holder was
                        // built still receives the click.
                        getListener()?.onRoomClick(it.roomId, item)
                    }

                }
            })

            title = itemView.findViewById(R.id.tv_title)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(
                R.layout.person_layout_item_live_recommendation, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: DataRoomAssemble? =items.getOrNull(position)
        // A position outside the list returns early and leaves the holder showing whatever it was
        // last bound to.
        model ?: return
        val roomResp: DataLiveRoomInfo? =model.roomResp

        holder.cover?.setRoomData(roomResp)
        holder.title?.setText(roomResp?.title ?: "")
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.cover?.release()
    }
}
