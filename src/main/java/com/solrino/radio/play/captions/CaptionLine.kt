/*
 * Pairs one caption item with a text layout and a vertical offset, so caption lines can be
 * measured, positioned and sorted by start time. The layout stays null until buildLayout runs. It
 * also stays null when the item's text is null or empty, so callers of getLayout must handle null.
 */
package com.solrino.radio.play.captions

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

class CaptionLine(
    private val radioCaption: CaptionItem,
) : Comparable<CaptionLine> {
    private var layout: StaticLayout? = null
    private var yOffset: Float = 0.0f

    fun buildLayout(
        textPaint: TextPaint,
        captionWidth: Int,
        alignment: Layout.Alignment,
    ) {
        layout = createStaticLayout(radioCaption.getText(), textPaint, captionWidth, alignment)
    }

    /**
     * Orders lines by the difference in start times, converted to Int. For example, a line
     * starting at 1500 compared with one at 1000 gives 500, so it sorts after.
     */
    override fun compareTo(other: CaptionLine): Int = (radioCaption.getStartTime() - other.radioCaption.getStartTime()).toInt()

    fun getRadioCaption(): CaptionItem = radioCaption

    fun getLayout(): StaticLayout? = layout

    fun getYOffset(): Float = yOffset

    fun setYOffset(f: Float) {
        yOffset = f
    }

    companion object {
        /**
         * 使用TextPaint创建Caption文字图层，文字为空时返回null
         */
        fun createStaticLayout(
            s: String?,
            textPaint: TextPaint,
            captionWidth: Number,
            alignment: Layout.Alignment,
        ): StaticLayout? {
            if (s.isNullOrEmpty()) return null
            // A spacing multiplier of 1, no extra spacing and no font padding keep line height to
            // the paint's own metrics.
            return StaticLayout.Builder
                .obtain(
                    s,
                    0,
                    s.length,
                    textPaint,
                    captionWidth.toInt(),
                ).setAlignment(alignment)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(false)
                .build()
        }
    }
}
