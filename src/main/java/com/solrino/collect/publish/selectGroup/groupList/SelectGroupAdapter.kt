/*
 * Lists groups for selection in a RecyclerView. The base adapter's footer is enabled, so a no-more
 * row, built from the layout and string returned here, follows the items. createItemViewHolder
 * inflates each group row, and bindItemClickListeners fills in its name and cover.
 */
package com.solrino.collect.publish.selectGroup.groupList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.collect.R
import com.solrino.data.group.DataGroupInfo

class SelectGroupAdapter : BaseListRecyclerAdapter<DataGroupInfo>() {

    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun getFooterLayoutRes(): Int = R.layout.item_nomore_footer_2

    override fun getFooterDescRes(): Int = R.string.footer_no_more

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClickListeners(holder, adapterPosition, position)
        // Returns early when the position has no group, so a recycled row keeps its previous name
        // and cover.
        val group = getItem(position)?: return
        if (holder is SelectGroupViewHolder) {
            holder.name?.text = group.name
            // Loads the cover URL into the image view. The placeholder drawable and the sizes 44
            // and 59 are passed to the loader unchanged.
            ImageLoader.getInstance().displayImage(holder.cover, group.coverPicUrl, R.drawable.bg_placeholder_160_222, 44, 59)

        }
    }

    class SelectGroupViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var cover : ImageView? = null
        var name : TextView ? = null

        init {
            cover = itemView.findViewById(R.id.iv_group_cover)
            name = itemView.findViewById(R.id.tv_group_name)
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_select_group_list,parent,false)
        return SelectGroupViewHolder(itemView)
    }
}
