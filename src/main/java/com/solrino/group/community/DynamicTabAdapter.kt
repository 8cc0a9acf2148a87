package com.solrino.group.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupTabResp
import com.solrino.sharedbox.utils.DensityUtils

/**
 * Shows a strip of tabs, each with an icon, a name and a divider, and highlights the tab at
 * selectedPosition with selectIcon and a title colour. The width of each tab is set while binding:
 * with fillWidth and at least one item it is screen width divided by item count minus 5dp,
 * otherwise the stored 54dp value. The selection is changed only from outside through
 * setSelectedPosition, which rebinds every tab so both the old and the new tab update.
 */
class DynamicTabAdapter(val fillWidth: Boolean) :
    BaseListRecyclerAdapter<DataGroupTabResp>() {

    /**
     * Not checked against the item count; an index with no tab leaves every tab unhighlighted.
     */
    private var selectedPosition = 0

    private var imageOptions: ImageOptions? = ImageOptions.create()
        .size(24, 24)
        .placeHolderAndError(R.drawable.group_bg_dynamic_tab)

    private var tabWidth = DensityUtils.dpToPx(54)
    private var defaultWidth = DensityUtils.dpToPx(54)

    /**
     * Example: a 1080px screen, 4 tabs and 3px per dp give 1080 / 4 - 15 = 255px. The division is
     * integer, and the result is stored in tabWidth.
     */
    private fun calculateTabWidth(context: Context): Int {
        // With fillWidth false or no items, the last stored width is returned, which is 54dp until
        // a fill-width calculation overwrites it.
        if (fillWidth && itemCount > 0) {
            tabWidth = DensityUtils.getScreenWidth(context) / itemCount -
                    DensityUtils.dpToPx(5)
        }
        return tabWidth
    }


    /**
     * All row binding happens in this override, after the base class has done its part for the
     * holder.
     */
    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, dataPosition)
        // Typed as nullable, so a missing item leaves a null name and null icon URL passed on to
        // the views.
        val tabItem: DataGroupTabResp? = getItem(position)
        if (holder is TabHolder) {
            holder.nameView.text = tabItem?.name

            if (position == selectedPosition) {
                holder.nameView.setTextColor(ResourceUtils.getColor(R.color.group_dynamic_tab_title))
                ImageLoader.getInstance().displayImage(
                    holder.iconView,
                    tabItem?.selectIcon,
                    imageOptions
                )
            } else {
                holder.nameView.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
                ImageLoader.getInstance()
                    .displayImage(holder.iconView, tabItem?.icon, imageOptions)
            }

            // The divider separates a tab from the one before it, so the first tab has none.
            holder.dividerView.visibility = if (position == 0) View.GONE else View.VISIBLE

            // 设置宽度为动态计算的宽度，或者使用固定宽度
            val layoutParams = holder.itemView.layoutParams
            // Changes the width on the item's existing layout params object rather than assigning
            // a new one.
            layoutParams.width = calculateTabWidth(holder.itemView.context)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TabHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.group_layout_dynamic_tab, parent, false),
            this
        )
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    class TabHolder(itemView: View, adapter: BaseListRecyclerAdapter<*>?) : BaseViewHolder(
        itemView, adapter
    ) {
        var iconView: ImageView = itemView.findViewById(R.id.iv_tab_icon)
        var nameView: TextView = itemView.findViewById(R.id.tv_tab_name)
        var dividerView: View = itemView.findViewById(R.id.view_tab_divider_line)
    }
}
