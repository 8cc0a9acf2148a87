package com.solrino.popwindow.data

/**
 * Where a [com.solrino.popwindow.view.WonderfulPop] stands against its anchor view. The codes are
 * bit flags, so one vertical and one horizontal place combine into one gravity
 * (app.popwindow.util.PopOffsetCalculator tests them by bit).
 */
enum class WonderfulPopGravity(val code: Int) {
    TO_ABOVE(0x01),
    TO_BELOW(0x02),
    ALIGN_TOP(0x04),
    ALIGN_BOTTOM(0x08),
    TO_LEFT(0x10),
    TO_RIGHT(0x20),
    ALIGN_LEFT(0x40),
    ALIGN_RIGHT(0x80),
}
