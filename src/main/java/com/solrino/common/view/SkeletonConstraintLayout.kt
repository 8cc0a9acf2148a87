/*
 * Makes a ConstraintLayout that can inflate a layout named by its layoutId attribute into itself
 * and pass a dark-mode and color-level pair down to descendant views that implement DarkModeAware.
 * The pair comes from XML attributes at construction or later from setDarkModeColorLevel. In both
 * cases a recursive walk of the child tree pushes it out.
 */
package com.solrino.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.common.R

class SkeletonConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DarkModeAware {
    private var darkMode: Int
    private var colorLevel: Int

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonConstraintLayout, 0, 0)
        val resId: Int
        try {
            darkMode = ta.getInt(R.styleable.SkeletonConstraintLayout_darkMode, 0)
            colorLevel = ta.getInt(R.styleable.SkeletonConstraintLayout_colorLevel, 0)
            resId = ta.getResourceId(R.styleable.SkeletonConstraintLayout_layoutId, 0)
        } finally {
            ta.recycle()
        }
        if (resId != 0) {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(resId, this, true)
        }
    }

    /**
     * 递归所有子View，将DarkMode设置到 [DarkModeAware] 上面
     */
    private fun applyDarkModeToChildren(group: ViewGroup?) {
        if (group == null) return
        if (darkMode == 0 && colorLevel == 0) {
            return
        }
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            // The walk does not descend into a DarkModeAware child; that child gets the pair and
            // handles its own subtree, as this class does.
            if (child is DarkModeAware) {
                (child as DarkModeAware).setDarkModeColorLevel(darkMode, colorLevel)
            } else if (child is ViewGroup) {
                applyDarkModeToChildren(child)
            }
        }
    }

    /**
     * This runs after XML inflation, once the children from layoutId and from the enclosing XML
     * exist. Instances built in code never get this call and rely on setDarkModeColorLevel
     * instead.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        applyDarkModeToChildren(this)
    }

    override fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
        // A pair of zeros is ignored. A single zero is stored, unlike SkeletonRectView, which
        // keeps its current value for a zero argument.
        if (darkMode == 0 && colorLevel == 0) {
            return
        }
        this.darkMode = darkMode
        this.colorLevel = colorLevel
        applyDarkModeToChildren(this)
    }
}
