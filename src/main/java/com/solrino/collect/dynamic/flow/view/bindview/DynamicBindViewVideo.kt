package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet

/**
 * The bound-content area (goods, POI, radio) of the video info sheet (video_fragment_bottom_info):
 * DynamicBindView's rows, under the name the layout and VideoFragmentBottomInfoBinding give it.
 */
class DynamicBindViewVideo @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicBindView(context, attributeSet, defStyleAttr)
