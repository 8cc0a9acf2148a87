/*
 * Binds a row of group tabs, each with an icon, a name and a divider. selectedIndex drives the
 * look of each row: the selected tab gets the highlight color and selectIcon, and the others get
 * the grey color and the plain icon. setSelectedIndex rebinds every row through
 * notifyDataSetChanged. Each row's width comes from computeItemWidth, which splits the screen
 * evenly when isFixedWidth is true.
 */
package com.solrino.group.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupTabResp
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * @Description: 小组动态的tab adapter
 */
class GroupTabAdapter(val isFixedWidth: Boolean) : BaseRecyclerAdapter<DataGroupTabResp>() {

    /**
     * Shared by every icon load, with a 24dp resize and one drawable used as both placeholder and
     * error image.
     */
    private var iconOptions: ImageLoadOptions? = ImageLoadOptions.create()
        .setResizeSizeDp(24, 24)
        .setPlaceholderAndErrorDrawable(R.drawable.group_bg_dynamic_tab)

    private var selectedIndex = 0

    /**
     * Default width, kept as is unless fixed-width mode overwrites it.
     */
    private var itemWidth = DisplayUtils.dpToPxInt(54)
    private var itemHeight = DisplayUtils.dpToPxInt(54)

    /**
     * All view binding happens here, after the base click wiring; a null item leaves the name and
     * the icon URL null.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)

        val data = getItem(position)
        if (holder is TabViewHolder) {
            holder.name.text = data?.name

            if (position == selectedIndex) {
                holder.name.setTextColor(ResourceUtils.getColor(R.color.group_dynamic_tab_title))
                UxinImageLoader.getInstance().displayWithOptions(holder.icon, data?.selectIcon, iconOptions)
            } else {
                holder.name.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
                UxinImageLoader.getInstance().displayWithOptions(holder.icon, data?.icon, iconOptions)
            }

            // The first tab hides its divider, so dividers appear only between tabs.
            holder.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
            val layoutParams = holder.itemView.layoutParams
            // Written into the existing layout params on every bind, so a changed tab count
            // resizes the rows on the next rebind.
            layoutParams.width = computeItemWidth(holder.itemView.context)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.group_layout_dynamic_tab, parent, false)
        return TabViewHolder(itemView, this)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    private fun computeItemWidth(context: Context): Int {
        if (isFixedWidth && itemCount > 0) {
            // Example: on a 1080px screen with 4 tabs, and assuming 5dp converts to 15px, each tab
            // is 1080/4 - 15 = 255px. The result is stored in itemWidth and reused.
            itemWidth = (DensityUtils.getScreenWidth(context) / itemCount) - (DisplayUtils.dpToPxInt(5))
        }

        return itemWidth
    }

    class TabViewHolder(itemView: View, adapter: BaseRecyclerAdapter<*>?) : BaseViewHolder(itemView, adapter) {

        var icon: ImageView = itemView.findViewById(R.id.iv_tab_icon)
        var name: TextView = itemView.findViewById(R.id.tv_tab_name)
        var divider: View = itemView.findViewById(R.id.view_tab_divider_line)
    }
}
