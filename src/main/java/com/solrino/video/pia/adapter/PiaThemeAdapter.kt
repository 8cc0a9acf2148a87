/*
 * Supplies theme rows for a list, each one a PiaThemeViewHolder. Every holder gets a
 * PiaThemeCallback created here, which turns the reported row and material positions back into the
 * row's DataSelectPia. The callback then passes the theme, or the chosen material detail, to the
 * PiaActionListener that was set through setListener. When no listener is set, clicks are dropped.
 */
package com.solrino.video.pia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.video.R
import com.solrino.video.network.data.DataSelectPia
import pialistener.PiaActionListener
import pialistener.PiaThemeCallback

class PiaThemeAdapter : BaseRecyclerAdapter<DataSelectPia?>() {
    private var listener: PiaActionListener? = null

    override fun createViewHolder(layoutInflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If no inflater is given, a bare View stands in, and the holder then finds none of its
        // child views, leaving them null.
        val containerView = layoutInflater?.inflate(
            R.layout.video_item_material_container, parent, false
        ) ?: View(parent.context)

        return PiaThemeViewHolder(containerView, object : PiaThemeCallback {
            override fun onMoreClick(position: Int) {
                val themePia = getItem(position)
                // The theme may be null, either because the row item is null or because it has no
                // themeResp, and it is passed to the listener as it is.
                listener?.onMoreClick(themePia?.themeResp)
            }

            override fun onTitleClick(position: Int) {
                val themePia = getItem(position)
                listener?.onTopicClick(themePia?.themeResp)
            }

            override fun onMaterialClick(positionX: Int, positionY: Int) {
                val detailList = getItem(positionX)?.materialCombinationRespList
                val themePia = getItem(positionX)?.themeResp

                // Example: with 3 materials, positionY 3 or -1 returns without notifying; a null
                // or empty list always returns.
                if (detailList.isNullOrEmpty() || positionY < 0 || positionY >= detailList.size) {
                    return
                }

                val materialDetail = detailList[positionY]
                // The listener gets the material's index within the row, the detail at that index
                // and the row's theme.
                listener?.onPlayClick(positionY, materialDetail, themePia)
            }
        })
    }

    /**
     * Binding is done here: the item comes from getItem(position), while dataPosition is passed on
     * to pick the title background.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is PiaThemeViewHolder) {
            val data = getItem(position)
            holder.bind(data, dataPosition)
        }
    }

    fun getListener(): PiaActionListener? {
        return listener
    }

    fun setListener(listener: PiaActionListener?) {
        this.listener = listener
    }
}
