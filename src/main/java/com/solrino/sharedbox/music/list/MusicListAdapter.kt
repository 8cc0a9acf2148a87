/*
 * Binds DataRadioDrama items into MusicListView rows. Each view is created with the adapter's
 * current showLayer value. When binding, the last row gets extra bottom padding, sized by whether
 * the mini player reports playback.
 */
package com.solrino.sharedbox.music.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.radio.DataRadioDrama
import com.solrino.sharedbox.R
import com.solrino.sharedbox.route.IMiniViewPlayerService
import com.solrino.sharedbox.utils.DisplayUtils
import router.UxRouter

class MusicListAdapter : BaseRecyclerAdapter<DataRadioDrama>() {
    /**
     * This is copied into each view only when its holder is created, so set it before the list
     * first inflates rows.
     */
    var showLayer: Boolean? = null
    var needsBottomSpace = false
    /**
     * This is resolved once, when the adapter is constructed. If no provider is found it stays
     * null and the last row falls back to 12dp.
     */
    private var miniPlayer: IMiniViewPlayerService? =
        UxRouter.instance.findProviderByPath<IMiniViewPlayerService>("/collect/mini_player")

    private fun createItemView(parent: ViewGroup): View {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.base_item_music_list_view,
            parent,
            false
        )
        return itemView
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, index: Int) {
        super.bindItemClick(holder, position, index)
        val item = getItem(position)
        // Positions without an item are left unbound.
        if (item == null) return

        if (holder is BaseViewHolder) {
            val musicView = holder.getView2<MusicListView>(R.id.music_list_view)
            musicView.setData(item)
            // Only the row whose index equals the list's last index gets space, and only with
            // needsBottomSpace on. For example, with 10 items, index 9 gets 85dp while the mini
            // player plays, otherwise 12dp.
            if (index == itemList.size -1 && needsBottomSpace == true) {
                if (miniPlayer?.isPlaying() == true) {
                    musicView.setPadding(0,0,0, DisplayUtils.dpToPxInt(85))
                }else{
                    musicView.setPadding(0,0,0, DisplayUtils.dpToPxInt(12))

                }
            }else {
                // Holders are recycled, so padding must be reset here, or a former last row would
                // keep its extra space.
                musicView.setPadding(0,0,0,0)
            }
            holder.addOnClickListeners(R.id.music_list_view)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(createItemView(parent),this)
        val view = holder.getView2<MusicListView?>(R.id.music_list_view)

        // Applied only at creation; later changes to showLayer do not reach existing holders.
        view?.showLayer = showLayer
        return holder
    }

}
