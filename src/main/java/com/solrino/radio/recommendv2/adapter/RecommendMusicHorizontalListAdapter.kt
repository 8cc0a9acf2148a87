/*
 * Shows music sets as equal-width cards in a horizontal list, each drawn by a
 * RecommendMusicHorizontalSingleView. The cover size and the low-RAM flag are computed once at
 * construction. They are handed to each view when its holder is created, together with whatever
 * click listener is held at that moment. Full binds give the view its position, data and
 * moduleInfo, and partial binds with a Boolean or Int payload change only the play state.
 */
package com.solrino.radio.recommendv2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.play.music.MusicItemClickListener
import com.solrino.radio.recommendv2.view.RecommendMusicHorizontalSingleView
import app.appinit.AppResources

/**
 * 推荐横向列表-音乐 item 适配器
 *
 */
class RecommendMusicHorizontalListAdapter : BaseListRecyclerAdapter<DataRadioDramaSet>() {

    private var musicClickListener: MusicItemClickListener? = null
    var moduleInfo: ReportModuleInfo? = null
    private var coverSize = 0
    var isLowRamPhone: Boolean

    init {
        val leftRightPadding = com.solrino.sharedbox.utils.DensityUtils.dp2px(12)
        val pdInter = com.solrino.sharedbox.utils.DensityUtils.dp2px(40)
        // Four covers share the screen width left after 12 dp on each side and 40 dp between them.
        // If dp2px(12) gives 36 and dp2px(40) gives 120 on a 1080 px screen, each cover is (1080 -
        // 36 - 120 - 36) / 4 = 222 px.
        coverSize =
            (DensityUtils.getScreenWidth(AppResources.getInstance().context) - leftRightPadding - pdInter - leftRightPadding) / 4
        isLowRamPhone = DeviceUtils.isLowRamPhone()
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder =  BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_recommend_music_horizontal_single, parent, false),
            this
        )
        val singleView =
            holder.getView<RecommendMusicHorizontalSingleView>(R.id.music_single_view)
        singleView.setMIsLowRAMPhoneFlag(isLowRamPhone)
        // The listener is captured here, so setMusicClickListener has to be called before holders
        // are created. Holders made earlier keep the listener they were given.
        singleView.setOnSingleMusicClick(musicClickListener)
        singleView.setCoverSize(coverSize)
        return holder
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder, position: Int, i1: Int) {
        super.bindItemClickListeners(holder, position, i1)
        val data = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            val singleView =
                holder.getView<RecommendMusicHorizontalSingleView>(R.id.music_single_view)
            // moduleInfo is passed on every bind, so a later change reaches cards as they are
            // rebound.
            singleView.setData(position, data, moduleInfo)
        }
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        i1: Int,
        partialContent: MutableList<Any>?
    ) {
        // Null or empty payloads, and holders of any other type, go to the base class instead.
        if (partialContent.isNullOrEmpty()) {
            super.bindItemClickListeners(holder, position, i1)
            return
        }
        if (holder !is BaseViewHolder) {
            super.bindItemClickListeners(holder, position, i1)
            return
        }
        // Only the first payload is read. A Boolean resets the play state, an Int is passed to
        // updatePlayState, and anything else does nothing.
        val payLoad = partialContent[0]
        val singleView =
            holder.getView<RecommendMusicHorizontalSingleView>(R.id.music_single_view)
        when (payLoad) {
            is Boolean -> {
                singleView.resetPlayState()
            }
            is Int -> {
                singleView.updatePlayState(payLoad)
            }
            else -> {}
        }
    }

    fun setMusicClickListener(musicClickListener: MusicItemClickListener?) {
        this.musicClickListener = musicClickListener
    }
}
