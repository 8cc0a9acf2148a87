/*
 * Binds DataRadioDramaSet items into horizontal single-music rows. When a holder is created, its
 * music_single_view receives the low-RAM flag, the click listener and a square cover size. On each
 * full bind it then receives the position, the data and the module info. Payload updates take a
 * lighter path: a Boolean first element refreshes the play icon and an Int drives the play
 * animation.
 */
package com.solrino.radio.recommendv2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.play.music.MusicItemClickListener
import com.solrino.radio.recommendv2.view.RecommendMusicHorizontalSingleView
import com.solrino.sharedbox.utils.DisplayUtils

class RecommendMusicAdapter : BaseRecyclerAdapter<DataRadioDramaSet>() {
    var isLowRam = false
    private var coverSize = 0
    private var musicClickListener: MusicItemClickListener? = null
    var moduleInfo: ReportModuleInfo? = null

    init {
        isLowRam = DeviceUtils.isMemoryLow()
        // Screen width minus 64 dp of spacing, split four ways with integer division. For example,
        // 1080 px at density 3 gives (1080 - 36 - 120 - 36) / 4 = 222 px.
        coverSize =
            (DensityUtils.getScreenWidth(AppResources.getInstance().getContext()) - DisplayUtils.dpToPxInt(
                12
            ) - DisplayUtils.dpToPxInt(40) - DisplayUtils.dpToPxInt(12)) / 4
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_recommend_music_horizontal_single, parent, false), this
        )
        val singleView =
            v.getView<View?>(R.id.music_single_view) as RecommendMusicHorizontalSingleView
        singleView.mIsLowRAMPhoneFlag = isLowRam
        // The listener and the low-RAM flag are copied at creation, so setMusicClickListener or a
        // later change to isLowRam affects only holders created afterwards.
        singleView.onSingleMusicClick = musicClickListener
        singleView.setCoverSize(coverSize)
        return v
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClick(holder, position, dataPosition)
        val data: DataRadioDramaSet = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            val singleView =
                holder.getView<View?>(R.id.music_single_view) as RecommendMusicHorizontalSingleView
            // Passes the adapter position, not dataPosition, to the view.
            singleView.setData(position, data, moduleInfo)
        }
    }


    override fun bindItemClickWithPayloads(
        vh: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payload: MutableList<Any?>?
    ) {
        // A null or empty payload leads to a full bind. A first element that is neither Boolean
        // nor Int is ignored.
        if (payload?.isNotEmpty() == true) {
            // A holder that is not a BaseViewHolder gets the base bind instead of a partial
            // update.
            if (vh !is BaseViewHolder) {
                super.bindItemClick(vh, position, dataPosition)
                return
            }
            val flag = payload[0]
            val singleView =
                vh.getView<View?>(R.id.music_single_view) as RecommendMusicHorizontalSingleView
            if (flag is Boolean) {
                singleView.updatePlayIcon()
            } else if (flag is Int) {
                singleView.updatePlayAnimation(flag)
            }
        } else {
            if (vh != null) bindItemClick(vh, position, dataPosition) else super.bindItemClick(vh, position, dataPosition)
        }
    }

    fun setMusicClickListener(musicClickListener: MusicItemClickListener?) {
        this.musicClickListener = musicClickListener
    }
}
