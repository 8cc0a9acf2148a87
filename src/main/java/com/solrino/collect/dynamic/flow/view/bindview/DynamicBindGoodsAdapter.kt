/*
 * Lists goods products as BindGoodView cards, sized either to the parent's width or to a fixed 300
 * dp, and gives each card the adapter's click callback.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.DataGoodsProductResp

class DynamicBindGoodsAdapter : BaseListRecyclerAdapter<DataGoodsProductResp>() {

    /**
     * Read only while creating holders, so changing it affects only views created afterwards; true
     * gives MATCH_PARENT width, false gives a fixed 300 dp.
     */
    var fullWidth = false

    var clickCallback: ((Int) -> Unit)? = null

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val view = holder?.itemView
        if (view is BindGoodView) {
            view.setData(getItem(position), position)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        val view = BindGoodView(parent.context)
        val params = if (fullWidth) {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            ViewGroup.LayoutParams(
                DensityUtils.dpToPx(300),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        view.layoutParams = params
        // The callback is copied onto the view once, so assigning clickCallback on the adapter
        // later does not reach cards already created.
        view.clickCallback = clickCallback
        return BaseViewHolder(view)
    }
}
