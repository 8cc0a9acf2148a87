package ai.faqs.event

import com.solrino.base.baseclass.mvi.internal.IUIEvent

/**
 * Base of the AI FAQ events in this package: one-off events that the detail screen's store sends
 * to its screen (AiFAQsDetailViewModel sends AiFAQsNavigateToNote through store.sendEvent).
 */
abstract class CommentApi : IUIEvent
