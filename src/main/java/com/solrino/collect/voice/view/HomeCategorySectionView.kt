/*
 * Shows a titled section with category tags laid out in a flow. The constructor inflates the
 * layout, connects one CategoryTagAdapter to the flow layout and gives the view full width with a
 * height that wraps its content. setData can then be called any number of times: it replaces the
 * title, using an empty string for null, and hands the list to that same adapter.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.collect.R
import com.solrino.ui.taglist.FlowTagLayout
import com.solrino.unitydata.TimelineItemResp

class HomeCategorySectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleView: TextView? = null
    private var categoriesLayout: FlowTagLayout? = null
    private var tagAdapter: CategoryTagAdapter? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_categories_section, this)
        bindViews(view)
        // Sets full width and wrap-content height here so that a parent adding this view without
        // its own params lays it out that way.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun bindViews(view: View) {
        titleView = view.findViewById(R.id.section_title)
        categoriesLayout = view.findViewById(R.id.section_categories)
        // Created once and kept, so each setData call refills the same adapter.
        val adapter = CategoryTagAdapter()
        tagAdapter = adapter
        categoriesLayout?.setTagAdapter(adapter)
    }

    fun setData(des: String?, categories: List<TimelineItemResp>?) {
        titleView?.text = des ?: ""
        tagAdapter?.setItems(categories)
    }
}
