package com.solrino.common.view

/**
 * A skeleton view that takes a dark mode (SkeletonRectView.MODE_*) and a colour level
 * (SkeletonRectView.LEVEL_*) from its container: SkeletonConstraintLayout hands its own on to each
 * DarkModeAware child, SkeletonRecyclerView to its rows.
 */
interface DarkModeAware {
    fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int)
}
