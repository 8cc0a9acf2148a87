package ai.faqs.event

import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard

/**
 * 跳转笔记事件
 */
data class AiFAQsNavigateToNote(val noteCard: AiFAQsShopsNoteCard) : CommentApi()
