/*
 * Lets Html parsing style custom_font tags. On an opening tag, markStart records the output length
 * and the tag's attributes on a stack. On the closing tag, applySpans pops that entry and sets a
 * color span and a size span over the text in between. Attributes are read out of the XML reader
 * by reflection, because handleTag does not receive them. attributes is a scratch map that is
 * cleared after each opening or closing tag, and openTags pairs nested tags correctly.
 */
package com.solrino.person.utils

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.log.AppLogger
import org.xml.sax.XMLReader

/**
 * 解析 custom_font 标签的 color、size 属性并设置对应 span
 */
class CustomFontTagHandler : Html.TagHandler {

    companion object {
        const val TAG = "CustomFontTagHandler"
        const val CUSTOM_FONT_TAG = "custom_font"
    }

    private var startIndex = 0
    private var endIndex = 0

    /**
     * 客户端标签属性集合
     */
    private val attributes = HashMap<String, String>()

    /**
     * 尚未闭合的标签的开始位置与属性
     */
    private val openTags = ArrayList<Pair<Int, HashMap<String, String>>>()

    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {
        // Any other tag is ignored here.
        if (tag != null && tag.equals(CUSTOM_FONT_TAG, ignoreCase = true)) {
            // 解析自定义属性
            xmlReader?.let { readAttributes(it) }
            if (opening) {
                output?.let { markStart(it) }
            } else {
                output?.let { applySpans(it) }
            }
        }
    }

    /**
     * 从XMLReader里面获取标签属性
     */
    private fun readAttributes(reader: XMLReader) {
        try {
            // Reads the reader's private element and its attribute store by field name. If a field
            // is missing, the exception is caught and logged, and no attributes are added.
            val elementField = reader.javaClass.getDeclaredField("theNewElement")
            elementField.isAccessible = true
            val element = elementField.get(reader)
            val attsField = element?.javaClass?.getDeclaredField("theAtts")
            attsField?.isAccessible = true
            val atts = attsField?.get(element)
            val dataField = atts?.javaClass?.getDeclaredField("data")
            dataField?.isAccessible = true
            val data = dataField?.get(atts) as Array<String>
            val lengthField = atts.javaClass.getDeclaredField("length")
            lengthField.isAccessible = true
            val len = lengthField.get(atts) as Int

            for (i in 0 until len) {
                // The data array holds five strings per attribute. Slot 1 of each group is taken
                // as the name and slot 4 as the value, so the second attribute uses data[6] and
                // data[9].
                val name = data[i * 5 + 1]
                val value = data[i * 5 + 4]
                attributes[name] = value
            }
        } catch (e: Exception) {
            AppLogger.common(TAG, e.message)
        }
    }

    /**
     * open 标签开始位置索引
     */
    private fun markStart(output: Editable) {
        startIndex = output.length
        // A copy is stored because attributes is cleared right after this and reused by the next
        // tag.
        openTags.add(startIndex to HashMap(attributes))
        attributes.clear()
    }

    /**
     * 应用 span
     */
    private fun applySpans(output: Editable) {
        endIndex = output.length
        // Pops the most recent open tag, so nested tags pair innermost first. If no tag is open,
        // the previous startIndex is kept.
        openTags.removeLastOrNull()?.let { (start, tagAttributes) ->
            startIndex = start
            // Values read at the closing tag win; the stored opening values only fill in keys that
            // are missing.
            attributes.putAll(tagAttributes.filterKeys { it !in attributes })
        }
        try {
            val value = attributes["color"]
            // Keeps the text before "px": "14px" gives "14", and a bare "14" stays "14".
            // AbsoluteSizeSpan reads it as pixels.
            val size = attributes["size"]?.split("px")?.get(0)
            if (!TextUtils.isEmpty(value)) {
                // An unparseable color or size throws and is logged. Both spans share one try, so
                // a bad color also skips the size span.
                val color = Color.parseColor(value)
                output.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (!TextUtils.isEmpty(size)) {
                output.setSpan(
                    AbsoluteSizeSpan(size!!.toInt()),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            AppLogger.common(TAG, e.message)
        }
        // Clearing keeps this tag's attributes out of the next tag.
        attributes.clear()
    }
}
