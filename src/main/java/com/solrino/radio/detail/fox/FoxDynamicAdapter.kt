/*
 * Extends the single-list timeline adapter with an optional trailing footer row that calls
 * onGotoFoxDormClick when tapped. While showFooter is true, getDataCount reports one extra item
 * and getItemType2 maps the last adapter position to FOOTER_VIEW_TYPE. createViewHolder then
 * builds a styled FoxDormFooterView for that type and hands every other type to the parent
 * adapter. Load-more is switched off for this adapter.
 */
package com.solrino.radio.detail.fox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.collect.dynamic.flow.DynamicSingleListAdapter
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.collect.dynamic.flow.view.TimelineItemListener
import com.solrino.radio.detail.fox.view.FoxDormFooterView
import app.feed.FeedPageType
import app.skin2.FoxStyleConfig

class FoxDynamicAdapter constructor(
    context: Context?,
    feedPageType: FeedPageType?,
    feedType: Int,
    sourceId: Long,
    requestName: String?,
    showTopLabel: Boolean,
    sinceId: Long = 0,
    cardListener: TimelineItemListener?,
    dynamicUi: TimelineFlowView?,
    private val styleConfig: FoxStyleConfig?,
    val onGotoFoxDormClick: () -> Unit = {},
) : DynamicSingleListAdapter(
    context, feedPageType, feedType, sourceId, requestName, showTopLabel, sinceId, cardListener, dynamicUi
) {

    companion object {
        /**
         * Type that getItemType2 returns for the footer row and that createViewHolder checks for.
         */
        const val FOOTER_VIEW_TYPE = 0x1000 + 1
    }

    private var showFooter = false
    // Keeps the constructor context, since the parameter is not a property, so createViewHolder
    // can build the footer view.
    private val context4: Context? = context

    init {
        layoutMode = 1
    }

    override fun getDataCount(): Int {
        // With 5 data items and the footer shown, this reports 6.
        return super.getDataCount() + if (showFooter) 1 else 0
    }

    override fun getItemType2(position: Int): Int {
        // The footer always takes the last adapter position, after every data item.
        if (showFooter && position == itemCount - 1) return FOOTER_VIEW_TYPE
        return super.getItemType2(position)
    }

    override fun isLoadMoreEnabled() = false

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder? {
        // Without a stored context, every view type goes to the parent, the footer type included.
        val context = context4 ?: return super.createViewHolder(inflater, parent, viewType)
        if (viewType == FOOTER_VIEW_TYPE) {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val footerView = FoxDormFooterView(context)
            footerView.layoutParams = layoutParams
            footerView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    onGotoFoxDormClick()
                }
            })
            return FooterViewHolder(footerView, styleConfig)
        }
        return super.createViewHolder(inflater, parent, viewType)
    }

    fun setFooterVisible(visible: Boolean) {
        showFooter = visible
        notifyItemChanged(itemCount)
    }

    private class FooterViewHolder(itemView: FoxDormFooterView, styleConfig: FoxStyleConfig?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Style is applied once when the holder is created, so rebinding does not restyle it.
         */
        init {
            itemView.setFoxStyleConfig(styleConfig)
        }
    }
}
