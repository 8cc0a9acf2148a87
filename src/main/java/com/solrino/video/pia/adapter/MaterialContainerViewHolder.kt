/*
 * Renders one topic row: a title, a "more" link, a background picked from ten color-bar drawables,
 * and a horizontal nested list of materials fed by its own MaterialAdapter. Views, the adapter and
 * all click listeners are set up once in init, while bind only passes in data for the current row.
 * Clicks are reported through the optional PiaThemeCallback with adapterPosition read at click
 * time, so a recycled holder reports its current row.
 */
package com.solrino.video.pia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.video.R
import com.solrino.video.network.data.DataSelectPia
import listener.ClickListener
import pialistener.PiaThemeCallback

/**
 * When listener is null, every click is ignored.
 */
class MaterialContainerViewHolder(itemView: View, private val listener: PiaThemeCallback?) :
    RecyclerView.ViewHolder(itemView) {

    private var colorBarView: ImageView? = null
    private var titleBgView: ImageView? = null
    private var titleView: TextView? = null
    private var moreView: TextView? = null
    private var materialList: RecyclerView? = null
    private var materialAdapter: MaterialAdapter? = null

    init {
        initViews()
    }

    // Cycles through the ten title color bar drawables
    private fun colorBarResource(position: Int): Int {
        // For example, position 13 gives 3 and picks color bar 04; a negative position gives a
        // negative remainder and lands on the tenth drawable.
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
        materialList = itemView.findViewById(R.id.rv_material)
        // The nested list scrolls sideways, and its adapter is created once here and reused on
        // every rebind.
        val layoutManager = LinearLayoutManager(itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        materialList?.layoutManager = layoutManager
        materialAdapter = MaterialAdapter()
        materialList?.adapter = materialAdapter
        titleView?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View?) {
                listener?.onTitleClick(adapterPosition)
            }
        })
        materialAdapter?.setOnItemEventListener(object : OnItemClickListener {
            // Reports both the outer row position and the tapped material's position inside this
            // row.
            override fun onItemClick(view: View?, position: Int) {
                listener?.onMaterialClick(adapterPosition, position)
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }

        })
        moreView?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View?) {
                listener?.onMoreClick(adapterPosition)
            }
        })
    }

    fun bind(data: DataSelectPia?, position: Int) {
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        titleView?.text = data.themeResp?.title
        // Hands this topic's material list to the nested adapter on every bind.
        materialAdapter?.setItems(data.materialCombinationRespList)
        // The position argument, not adapterPosition, chooses the background, so a given row
        // position always gets the same color.
        titleBgView?.setBackgroundResource(colorBarResource(position))
    }
}
