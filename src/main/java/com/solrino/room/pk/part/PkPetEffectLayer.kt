package com.solrino.room.pk.part

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The PK card's pet skill effect layer: one effect view over each host's skill anchor, laid out
 * in the card's skill effect container (PkCardWidget re-lays it out when the grid changes and
 * hands the views of the attacking host to the pet skill animation).
 */
class PkPetEffectLayer(
    private val context: Context?,
    private val container: FrameLayout?
) {

    private val effectViews = ArrayList<View>()
    /** The grid state the effects were last laid out for; -1 before the first layout. */
    private var lastState = -1

    /** True when the grid moved to another state than the one the effects were laid out for. */
    fun shouldUpdate(state: Int): Boolean {
        if (state == lastState) {
            return false
        }
        lastState = state
        return true
    }

    /** One effect view over each anchor, placed at the anchor's position inside the container. */
    fun update(anchors: List<View?>?) {
        val parent = container ?: return
        val ctx = context ?: parent.context
        removeEffectViews()
        if (anchors.isNullOrEmpty()) {
            return
        }
        val parentPos = IntArray(2)
        parent.getLocationInWindow(parentPos)
        for (anchor in anchors) {
            val effect = ImageView(ctx)
            val params = FrameLayout.LayoutParams(
                anchor?.width?.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                anchor?.height?.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (anchor != null) {
                val pos = IntArray(2)
                anchor.getLocationInWindow(pos)
                params.leftMargin = pos[0] - parentPos[0]
                params.topMargin = pos[1] - parentPos[1]
            }
            effect.visibility = View.INVISIBLE
            parent.addView(effect, params)
            effectViews.add(effect)
        }
    }

    /** The effect view of the host at index, or null when there is none. */
    fun getEffectViews(index: Int): List<View?>? {
        if (index < 0 || index >= effectViews.size) {
            return null
        }
        return listOf(effectViews[index])
    }

    fun clear() {
        removeEffectViews()
        lastState = -1
    }

    private fun removeEffectViews() {
        for (view in effectViews) {
            container?.removeView(view)
        }
        effectViews.clear()
    }
}
