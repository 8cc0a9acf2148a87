/*
 * Shows a full-width pop whose RecyclerView lists sortList, one 44dp TextView row per sort. Each
 * bind compares the sort with current by equals and gives it either the main color or the skin
 * text color. A tap sets current, calls onSelect, then dismisses. A null sortList gives an empty
 * list.
 */
package com.solrino.collect.search.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchProductSort
import com.solrino.popwindow.view.WonderfulPop
import com.solrino.popwindow.data.WonderfulPopGravity
import skin.support.SkinCompat

/**
 * Drop-down under a goods sort tab listing its sub sorts; the current one is highlighted. Picking
 * one hands it to onSelect and closes the pop; any dismissal calls onDismiss.
 */
class SearchGoodsPop(
    activity: Activity,
    private val sortList: List<DataSearchProductSort>?,
    private var current: DataSearchProductSort?,
    private val onSelect: (DataSearchProductSort) -> Unit,
    private val onDismiss: () -> Unit
) : WonderfulPop(activity) {

    init {
        // Only the width is set here, so the pop spans its parent's width.
        width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int = R.layout.search_result_goods_pop

    override fun onViewCreated(contentView: View?) {
        // If there is no sort_rev list there is nothing to fill, and the adapter is never
        // attached.
        val recyclerView = contentView?.findViewById<RecyclerView>(R.id.sort_rev) ?: return
        recyclerView.layoutManager = LinearLayoutManager(contentView.context)
        recyclerView.adapter = SortAdapter()
    }

    /**
     * Rebinding every row re-runs the equals check against current, which a tap may have changed.
     */
    override fun onShown() {
        // The current sort may have changed since the pop was last shown.
        findViewById<RecyclerView>(R.id.sort_rev)?.adapter?.notifyDataSetChanged()
    }

    override fun onDismissed() {
        onDismiss()
    }

    /** Places the pop below the anchor, left edges aligned. */
    fun anchorTo(anchor: View): WonderfulPop {
        return setAnchorView(anchor, WonderfulPopGravity.TO_BELOW, WonderfulPopGravity.ALIGN_LEFT)
    }

    private inner class SortAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.search_result_goods_pop_item, parent, false)
            // Fixes each row at match-parent width and 44dp height, whatever the inflated layout
            // asked for.
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2pxInt(44)
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = sortList?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position past the list, or a null list, binds nothing, and the recycled row keeps
            // what it showed before.
            val sort = sortList?.getOrNull(position) ?: return
            // The item layout's root must be a TextView for this cast to succeed.
            val textView = holder.itemView as TextView
            textView.text = sort.sortName
            textView.gravity = android.view.Gravity.CENTER_VERTICAL
            textView.setPadding(DensityUtils2.dp2pxInt(16), 0, DensityUtils2.dp2pxInt(16), 0)
            textView.setTextColor(
                if (sort == current) ResourceUtils.getColor(R.color.app_main_color)
                else SkinCompat.getColor(R.color.color_text)
            )
            textView.setOnClickListener {
                // current is set before onSelect, so the next onShown rebind highlights this sort.
                current = sort
                onSelect(sort)
                dismiss()
            }
        }
    }
}
