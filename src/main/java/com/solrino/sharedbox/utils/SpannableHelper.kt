package com.solrino.sharedbox.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import com.solrino.base.utils.ResourceUtils

/**
 * Puts a clickable span (and, when a colour is given, that colour) on the first place where key
 * stands in text, the text that ss was made from. A key that is empty or not in the text leaves ss
 * as it is.
 */
object SpannableHelper {

    fun applySpan(text: String?, key: String?, ss: SpannableString, span: ClickableSpan?, colorRes: Int?) {
        if (text.isNullOrEmpty() || key.isNullOrEmpty()) {
            return
        }
        val start = text.indexOf(key)
        if (start < 0) {
            return
        }
        val end = start + key.length
        if (span != null) {
            ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (colorRes != null) {
            ss.setSpan(ForegroundColorSpan(ResourceUtils.getColor(colorRes)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
