package com.solrino.ai.faqs.markdown.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.solrino.markdown.spans.LineHeightCenterSpanDuplicate

/**
 * 同步版 markdown 去符号器：按字面 token 切分，删除 ATX 标题前缀 `# ` 以及 `~~`、`**`、`*` 标记；
 * 另提供挂行高 span 的 [SpannableString] 创建入口。
 *
 * 仅对 markdown 原文做线性字面扫描，不做递归解析。
 */
internal object MarkdownStripper {

    /**
     * 一条切分规则。
     *
     * @param token 字面 token（如 `**`、`~~`、`*`）
     * @param accept 选择性匹配回调：`(text, index) -> Boolean`，默认全部接受。
     */
    private data class DelimiterRule(
        val token: String,
        val accept: (String, Int) -> Boolean = { _, _ -> true },
    )

    /**
     * 选择性 `*` 匹配：仅当前后相邻字符都不是 `*` 时才把单个 `*` 当作 token。
     */
    private fun isSingleStar(text: String, i: Int): Boolean = isStandaloneChar(text, i, '*')

    // 顺序：`~~` → `**` → `*`。
    private val DELIMITER_RULES: List<DelimiterRule> = listOf(
        DelimiterRule("~~"),
        DelimiterRule("**"),
        DelimiterRule("*", ::isSingleStar),
    )

    /**
     * 收集所有待删除范围：
     * 1. 扫出 ATX 标题首 `#+ ` 范围
     * 2. 遍历各条规则按 token 切分
     */
    private fun findRanges(s: String): List<IntRange> {
        val list = mutableListOf<IntRange>()
        findHeadingRanges(s, list)
        for (rule in DELIMITER_RULES) {
            findDelimiterRanges(s, rule, list)
        }
        return list
    }

    /**
     * ATX 标题样式 `# ... ` 剥除：仅在行首 0..3 个空格 + 1..6 个 `#` + 一个空格时匹配。
     * `# text` / `## text` / ` ### text` 三类标题皆被命中。`\#` 转义的标题不剥。
     */
    private fun findHeadingRanges(s: String, list: MutableList<IntRange>) {
        val n = s.length
        var startOfLine = 0
        while (startOfLine < n) {
            var eof = s.indexOf('\n', startOfLine)
            if (eof < 0) eof = n
            // 行首最多跳过 3 个空格。
            var i = startOfLine
            var leading = 0
            while (i < eof && s[i] == ' ' && leading < 3) {
                i++
                leading++
            }
            // 连续 `#`：必须 1..6 个。
            val hStart = i
            while (i < eof && s[i] == '#') i++
            val hCount = i - hStart
            if (hCount in 1..6 && i < eof && s[i] == ' ' && !isEscaped(s, hStart)) {
                // 标记范围：`#` 族起首到首空格包含（语义上是"剥除 `# ` 前缀"）。
                list.add(hStart..i)
            }
            // A last line without '\n' ends the scan at n.
            startOfLine = if (eof < n) eof + 1 else n
        }
    }

    /**
     * 单条规则切分：按 open/close 顺序成对记录。
     * 末尾未配对（只有 open 没有 close）的孤儿 token 同样记录并剥除。
     */
    private fun findDelimiterRanges(s: String, rule: DelimiterRule, list: MutableList<IntRange>) {
        val token = rule.token
        val tokenLen = token.length
        // Text shorter than the token can hold no match.
        if (s.length < tokenLen) return
        var openStart = -1
        var idx = 0
        val limit = s.length - tokenLen
        while (idx <= limit) {
            val match = s.regionMatches(idx, token, 0, tokenLen, ignoreCase = false)
            if (match && !isEscaped(s, idx) && rule.accept(s, idx)) {
                if (openStart < 0) {
                    openStart = idx
                } else {
                    // Tokens pair strictly in scan order across the whole text, not per line:
                    // "a**b**c" records 1..2 and 4..5, giving "abc".
                    list.add(openStart until (openStart + tokenLen))
                    list.add(idx until (idx + tokenLen))
                    openStart = -1
                }
                // A matched token is consumed whole, so "~~~" yields one `~~` at 0 and the
                // trailing `~` is never a token.
                idx += tokenLen
            } else {
                idx++
            }
        }
        // A leftover opener is still stripped, so "a**b" becomes "ab".
        if (openStart >= 0) {
            list.add(openStart until (openStart + tokenLen))
        }
    }

    /**
     * 判断 [i] 处字符之前是否紧跟奇数个连续反斜杠，即该字符被转义。
     */
    private fun isEscaped(s: String, i: Int): Boolean {
        // Index 0 has nothing before it, so it is never escaped.
        if (i <= 0 || i > s.lastIndex) return false
        var backslashCount = 0
        var j = i - 1
        while (j >= 0 && s[j] == '\\') {
            backslashCount++
            j--
        }
        // 奇数个反斜杠 → 当前字符被转义
        return backslashCount % 2 == 1
    }

    /**
     * `*` 被其它 `*` 紧贴时（`***x***`、`strong*italic**`）整体跳过，仅认独立 italic `*x*`。
     */
    private fun isStandaloneChar(s: String, i: Int, c: Char): Boolean {
        if (i < 0 || i >= s.length || s[i] != c) return false
        val prev = if (i > 0) s[i - 1] else null
        val next = if (i + 1 < s.length) s[i + 1] else null
        return !(prev == c || next == c)
    }

    /**
     * 把累积的 markdown 文本包装为 [SpannableString]，挂 [LineHeightCenterSpanDuplicate]。
     * 这是唯一对外暴露的 spannable 创建入口。
     */
    fun createSpannable(text: String, lineHeight: Int): SpannableString {
        val s = SpannableString(text)
        // Empty text or a lineHeight of zero or less returns the text with no span.
        if (s.isNotEmpty() && lineHeight > 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE：行高 metric 不应随文本编辑自动扩张。
            s.setSpan(LineHeightCenterSpanDuplicate(lineHeight), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    /**
     * 同步版 strip：对外仍返回 [SpannableString]。
     * 入参是已经包含 markdown 字面 token 的 [Spanned]。
     */
    fun stripMarkdown(spanned: Spanned): SpannableString {
        // Spans on the input are copied into the builder, and deletions move them along with the
        // remaining text.
        val builder = SpannableStringBuilder(spanned)
        removeDelimiters(builder)
        return SpannableString.valueOf(builder)
    }

    /**
     * 字符串维度同步版 strip：直接对纯文本去除 markdown 字面 token。
     *
     * 实现复用 [DELIMITER_RULES] 切分 + SpannableStringBuilder#delete，
     * 与 [stripMarkdown] 共享 token 切分逻辑。
     */
    fun stripMarkdownText(text: String): String {
        if (text.isEmpty()) return text
        val builder = SpannableStringBuilder(text)
        removeDelimiters(builder)
        return builder.toString()
    }

    /**
     * 移除 markdown 字面 token：去重后按起点降序排序，从后向前 delete 避免位置漂移。
     */
    private fun removeDelimiters(builder: SpannableStringBuilder) {
        if (builder.isEmpty()) return
        val s = builder.toString()
        val ranges = findRanges(s)
        if (ranges.isEmpty()) return
        // 按 (start, end) 去重，再按 start 降序排序。
        val seen = HashSet<Pair<Int, Int>>()
        val deduped = ArrayList<IntRange>(ranges.size)
        for (r in ranges) {
            val k = r.first to r.last
            if (seen.add(k)) deduped.add(r)
        }
        val sorted = deduped.sortedWith(Comparator { a, b ->
            if (a.first != b.first) b.first.compareTo(a.first)
            else b.last.compareTo(a.last)
        })
        // Deleting from the highest start down keeps the offsets of the not-yet-deleted ranges
        // valid; deleting ascending would shift every later range left.
        for (r in sorted) {
            val len = builder.length
            // A range past the current length is skipped rather than thrown on, and its end is
            // clipped to the current length.
            if (r.first < 0 || r.first >= len) continue
            val end = (r.last + 1).coerceAtMost(builder.length)
            if (end <= r.first) continue
            builder.delete(r.first, end)
        }
    }
}
