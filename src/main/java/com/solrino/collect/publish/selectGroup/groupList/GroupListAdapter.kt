/*
 * Lists groups for picking, on top of BaseRecyclerAdapter, which stores the items and provides a
 * load-more footer. Each row shows a cover image and a name. The views are looked up once in
 * GroupViewHolder and filled in bindItemClick.
 */
package com.solrino.collect.publish.selectGroup.groupList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.group.DataGroupInfo

class GroupListAdapter : BaseRecyclerAdapter<DataGroupInfo>() {
    /**
     * Holds the row's views so binding does not search the hierarchy each time; either view stays
     * null if the layout lacks that id.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverImage: ImageView?
        var nameText: TextView?
        init {
            coverImage = itemView.findViewById(R.id.iv_group_cover)
            nameText = itemView.findViewById(R.id.tv_group_name)
        }
    }
    protected override fun bindItemClick(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(viewHolder, adapterPosition, position)
        val item: DataGroupInfo? = getItem(position)
        // Rows with no data, or with a holder of another type, are left untouched.
        if (null != item && viewHolder is GroupViewHolder) {
            viewHolder.nameText ?.text = item.name
            UxinImageLoader.getInstance().displayWithSize(viewHolder.coverImage, item.coverPicUrl, R.drawable.bg_placeholder_160_222, 44, 59)
        }
    }
    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val contentView = inflater.inflate(R.layout.item_select_group_list, parent, false)
        return GroupViewHolder(contentView)
    }
    protected override fun getFooterDescResId(): Int {
        return R.string.footer_no_more
    }
    protected override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }
    /**
     * Load-more stays on here; whether more pages exist is switched at runtime through setHasMore,
     * which the fragment calls.
     */
    protected override fun isLoadMoreEnabled(): Boolean {
        return true
    }
}
