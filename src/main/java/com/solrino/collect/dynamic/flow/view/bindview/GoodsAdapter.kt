/*
 * Adapts a list of goods to RecyclerView rows, each a BindGoodView. The row width is fixed when
 * the view is created: full width if matchParent is set, otherwise 300dp. clickCallback is also
 * copied at creation, so both should be set before any rows exist. Rows created earlier keep the
 * old values.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.DataGoodsProductResp

class GoodsAdapter : BaseRecyclerAdapter<DataGoodsProductResp>() {

    var matchParent = false
    var clickCallback: ((Int) -> Unit)? = null

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val view = BindGoodView(context).also {
            it.layoutParams =
                if (matchParent) ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ) else ViewGroup.LayoutParams(
                    DisplayUtils.dpToPxInt(300), ViewGroup.LayoutParams.WRAP_CONTENT
                )
            it.clickCallback = clickCallback
        }
        return BaseViewHolder(view)
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder?.itemView
        if (view is BindGoodView) {
            // The adapter position is passed as the view's index next to the item at that
            // position.
            view.setData(getItem(position), position)
        }
    }

}
