/*
 * Caps text input at maxLength UTF-16 chars. An insertion that would overflow is trimmed so a
 * surrogate pair is not split, or it is dropped entirely, and either way a toast from errorResId
 * is posted.
 */
package com.solrino.video.publish

import android.text.InputFilter
import android.text.Spanned
import com.solrino.base.utils.toast.ToastUtils

/**
 * 最大长度的输入过滤器，支持emoji字符处理和超长提示
 */
class MaxLengthInputFilter(private val maxLength: Int, private val errorResId: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 计算当前已经输入的字符数量
        val currentTextLength = dest.length
        // The length after removing the replaced range.
        val newLength = currentTextLength - (dend - dstart)
        val remainingCount = maxLength - newLength
        // 如果没有剩余空间，替换内容为空并提示
        if (remainingCount <= 0) {
            ToastUtils.postResource(errorResId)
            // An empty result rejects the whole insertion.
            return ""
        }
        val sourceLength = end - start
        // 如果新输入的文本长度小于等于剩余空间
        if (remainingCount >= sourceLength) {
            return null // 允许输入，不做任何处理
        }
        // 如果新输入的文本长度大于剩余空间，则截取部分字符
        // 需要处理emoji字符的截断问题
        var newEnd = start + remainingCount
        // 检查截断位置的字符，如果是高代理项（emoji的第一部分），则向前推到安全位置
        if (Character.isHighSurrogate(source[newEnd - 1])) {
            // For example, with one slot left and an emoji as input, the cut would keep only the
            // high surrogate, so newEnd drops to start and nothing is inserted.
            newEnd-- // 向前推一个位置
            // 确保newEnd不小于start
            if (newEnd == start) {
                return ""
            }
        }
        ToastUtils.postResource(errorResId)
        // With 1 slot left, pasting "ab" keeps "a".
        return source.subSequence(start, newEnd)
    }

}
