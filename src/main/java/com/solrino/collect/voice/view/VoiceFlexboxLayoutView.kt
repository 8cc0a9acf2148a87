/*
 * A skinnable RecyclerView that shows label chips wrapped from the left by a custom flexbox layout
 * manager created at construction. setData and setCategoryData each keep the first adapter they
 * are given and attach it. Later calls only reset the line limit and replace that adapter's items.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.JustifyContent
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.data.radio.DataRadioLabel
import skin.support.widget.SkinCompatRecyclerView

class VoiceFlexboxLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    private var layoutManager: FlexboxLayoutManagerCustom? = null

    init {
        initView()
    }

    private fun initView() {
        // Nested scrolling is off, so scrolling is left to the enclosing container.
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
        val manager = object : FlexboxLayoutManagerCustom(context) {}
        manager.justifyContent = JustifyContent.FLEX_START
        manager.alignItems = AlignItems.FLEX_START
        layoutManager = manager
        setLayoutManager(manager)
    }

    private var radioAdapter: VoiceFlexboxLayoutBaseAdapter<DataRadioLabel>? = null

    fun setData(
        baseAdapter: VoiceFlexboxLayoutBaseAdapter<DataRadioLabel>,
        list: MutableList<DataRadioLabel>,
        maxLine: Int = -1,
    ) {
        layoutManager?.setMaxLine(maxLine)
        // Only the first adapter passed is kept; adapters passed on later calls are ignored and
        // only the list changes.
        if (radioAdapter == null) {
            radioAdapter = baseAdapter
            adapter = baseAdapter
        }

        radioAdapter?.replaceItems(list)
    }

    private var categoryAdapter: VoiceFlexboxLayoutBaseAdapter<DataCategoryLabel>? = null

    fun setCategoryData(
        baseAdapter: VoiceFlexboxLayoutBaseAdapter<DataCategoryLabel>,
        list: List<DataCategoryLabel>,
        maxLine: Int = -1,
    ) {
        layoutManager?.setMaxLine(maxLine)
        // Tracked apart from radioAdapter, so the first category call replaces any adapter that
        // setData attached.
        if (categoryAdapter == null) {
            categoryAdapter = baseAdapter
            adapter = baseAdapter
        }
        categoryAdapter?.replaceItems(list)
    }
}
