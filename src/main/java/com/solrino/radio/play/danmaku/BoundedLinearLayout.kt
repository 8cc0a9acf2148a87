package com.solrino.radio.play.danmaku

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The tips row of the danmaku action panel (radio_fragment_danmaku_action's view_tips); the fragment
 * only shows, hides and re-backgrounds it.
 */
class BoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
