/*
 * Shows one theme row: a title, a background chosen by position, a "more" link and a horizontal
 * list of materials in its own MaterialAdapter. The views, layout manager, adapter and click
 * handlers are all set up once in the constructor and reused each time bind runs. Clicks on the
 * title and on "more" are debounced and reported with the holder's adapterPosition. A material
 * click reports that position together with the material's index.
 */
package com.solrino.video.pia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.video.R
import com.solrino.video.network.data.DataSelectPia
import pialistener.PiaThemeCallback

class PiaThemeViewHolder : RecyclerView.ViewHolder {
    private var titleView: TextView? = null
    private var colorBarView: ImageView? = null
    private var titleBgView: ImageView? = null
    private var moreView: TextView? = null
    private var materialRecycler: RecyclerView? = null
    private var materialAdapter: MaterialAdapter? = null

    /**
     * A null callback turns every click in the row into a no-op.
     */
    private val listener: PiaThemeCallback?

    constructor(containerView: View, listener: PiaThemeCallback?) : super(containerView) {
        this.listener = listener
        initViews()
    }

    // 按位置循环选取标题背景色条
    private fun getColorBarRes(position: Int): Int {
        // The ten backgrounds repeat every ten rows; for example, position 13 gives 3 and the
        // fourth drawable, and a negative position gives a negative remainder and falls to the
        // last drawable.
        return when (position % 10) {
            0 -> R.drawable.video_icon_material_title_color_bar_01
            1 -> R.drawable.video_icon_material_title_color_bar_02
            2 -> R.drawable.video_icon_material_title_color_bar_03
            3 -> R.drawable.video_icon_material_title_color_bar_04
            4 -> R.drawable.video_icon_material_title_color_bar_05
            5 -> R.drawable.video_icon_material_title_color_bar_06
            6 -> R.drawable.video_icon_material_title_color_bar_07
            7 -> R.drawable.video_icon_material_title_color_bar_08
            8 -> R.drawable.video_icon_material_title_color_bar_09
            else -> R.drawable.video_icon_material_title_color_bar_10
        }
    }

    private fun initViews() {
        titleView = itemView.findViewById(R.id.tv_title)
        colorBarView = itemView.findViewById(R.id.iv_color_bar)
        moreView = itemView.findViewById(R.id.tv_more)
        titleBgView = itemView.findViewById(R.id.iv_title_bg)
        materialRecycler = itemView.findViewById(R.id.rv_material)

        // Each row has its own horizontal layout manager and adapter, and bind only replaces the
        // adapter's items.
        val layoutManager = LinearLayoutManager(itemView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        materialRecycler?.layoutManager = layoutManager

        materialAdapter = MaterialAdapter()
        materialRecycler?.adapter = materialAdapter

        titleView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // follows the row's current place in the list.
                listener?.onTitleClick(adapterPosition)
            }
        })

        materialAdapter?.setOnItemEventListener(object : OnItemClickListener {
            override fun onItemLongClick(view: View, position: Int) {

            }

            override fun onItemClick(view: View, position: Int) {
                // The first value is the row's position in the outer list and the second is the
                // material's index inside this row.
                listener?.onMaterialClick(adapterPosition, position)
            }
        })

        moreView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.onMoreClick(adapterPosition)
            }
        })
    }

    fun bind(data: DataSelectPia?, position: Int) {
        // A null item hides the row, and the next non-null bind shows it again.
        data ?: run {
            itemView.isVisible = false
            return
        }

        itemView.isVisible = true
        titleView?.text = data.themeResp?.title
        // The material list is handed over even when it is null.
        materialAdapter?.setItems(data.materialCombinationRespList)

        // The title background is chosen by the position the adapter passes in, not by
        // adapterPosition.
        titleBgView?.setBackgroundResource(getColorBarRes(position))
    }
}
