/*
 * Swaps the shared_vip string for the shared_noble string in text, but only for CODE_0 users; null
 * text, empty text and other user types come back unchanged.
 */
@file:JvmName("VipTextHelper")

package com.solrino.sharedbox.utils

import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.R

/**
 * 当前用户为CODE_0类型时，把文本中的shared_vip文案替换为shared_noble文案
 */
fun replaceVipWithNoble(text: String?): String? {
    var textStr = text
    if (textStr.isNullOrEmpty()) {
        return text
    }
    if (!UserTypeChecker.instance.isCurrentCode0()) {
        return textStr
    }
    val vip = ResourceUtils.getString(R.string.shared_vip)!!
    if (textStr.contains(vip)) {
        val noble = ResourceUtils.getString(R.string.shared_noble)!!
        // Replaces every occurrence of the vip string, not only the first.
        textStr = textStr.replace(vip, noble)
    }

    return textStr
}
