package com.solrino.collect.dynamic.flow

/**
 * The choices of a dynamic card's "more" menu ([DynamicActionHelper.showMoreDialog]): pin or unpin
 * an own item, delete it after the confirm dialog, report another user's item.
 */
interface OnMoreClickListener {
    fun onSetTop() {}

    fun onDelete()

    fun onReport()

    fun onDismissed() {}
}
