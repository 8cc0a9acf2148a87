/*
 * Turns what the AI FAQ detail screen shows and what the user taps into analytics events sent
 * through AnalyticsManager, all under page id AI_QA. The public reportVisibleItems takes the
 * render items on screen plus the full message list and matches each item back to its message by
 * stable id and question flag. It then fans out to four show reporters: a batched content event, a
 * related-content event, at most one action-bar event, and one more-query event per answer with
 * suggestions. Every event gets optional search page data plus an extension built from session id,
 * answer ids and the preceding question's text. The click and page-show reporters build single
 * events the same way, and no state is kept between calls.
 */
package ai.faqs.analytics

import android.content.Context
import com.solrino.ai.faqs.bean.ActionBarItem
import com.solrino.ai.faqs.bean.AiFAQsDetailRenderItem
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.bean.NoteCardsItem
import com.solrino.ai.faqs.bean.SuggestionItem
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.base.utils.GsonUtil

class AiFaqsAnalytics {

    private fun mergeNonEmptyValues(list: List<Map<String, Any?>>): Map<String, Any> {
        val buckets = HashMap<String, MutableList<Any?>>(10)
        list.forEach { entry ->
            entry.forEach { (key, value) ->
                when (value) {
                    is String -> {
                        if (value.isNotBlank()) {
                            buckets.getOrPut(key) { mutableListOf() }.add(value)
                        }
                    }

                    is List<*> -> {
                        val filtered = value.filterNotNull().filter { item ->
                            if (item is String) item.isNotBlank() else true
                        }
                        if (filtered.isNotEmpty()) {
                            buckets.getOrPut(key) { mutableListOf() }.addAll(filtered)
                        }
                    }

                    else -> buckets.getOrPut(key) { mutableListOf() }.add(value)
                }
            }
        }

        return buckets.entries
            .asSequence()
            .filter { it.value.isNotEmpty() }
            .associateTo(LinkedHashMap()) { it.key to it.value }
    }

    private fun putParams(builder: AnalyticsManager.EventBuilder, params: Map<String, Any?>) {
        // The extension holds strings: plain values go as they are, nested lists and maps as JSON.
        builder.setExtension(HashMap(params.mapValues { (_, v) -> if (v is String || v == null) v else GsonUtil.toJson(v) }))
    }

    /**
     * Blank arguments are left out, so the extension only carries keys that have content; for
     * example a blank requestId yields no request_id key at all, and four blank arguments yield an
     * empty map.
     */
    private fun buildBaseParams(
        sessionId: String,
        queryId: String,
        requestId: String,
        queryText: String
    ): Map<String, Any?> {
        val params = HashMap<String, Any>(6)
        if (sessionId.isNotBlank()) {
            params["session_id"] = sessionId
        }
        if (queryId.isNotBlank()) {
            params["query_id"] = queryId
        }
        if (requestId.isNotBlank()) {
            params["request_id"] = requestId
        }
        if (queryText.isNotBlank()) {
            params["query_text"] = queryText
        }
        return params
    }

    /**
     * The answer's requestId becomes query_id and its aiRequestId becomes request_id; both come
     * from the answer part of the message, even when the message is a question.
     */
    private fun buildMessageParams(
        entry: AiFAQsMessage,
        queryText: String,
        sessionId: String
    ): Map<String, Any?> {
        val queryId = entry.answer.requestId
        val requestId = entry.answer.aiRequestId
        return buildBaseParams(sessionId, queryId, requestId, queryText)
    }

    /**
     * Returns null for questions and for messages with a blank session id, so reportContentShow's
     * mapNotNull drops them; otherwise the base params gain a status taken from the answer's
     * render status.
     */
    private fun buildAnswerParams(
        entry: AiFAQsMessage,
        queryText: String,
        sessionId: String
    ): Map<String, Any?>? {
        if (entry.isQuestion) {
            return null
        }
        // The base result is typed as a read-only Map, so it is copied into a HashMap before
        // status is added.
        val params = HashMap(buildMessageParams(entry, queryText, sessionId))
        if (!params.containsKey("session_id")) {
            return null
        }
        params["status"] = renderStatusOf(entry)
        return params
    }

    /**
     * Re-filters one bucket from reportMoreQueryShow: only the four id/text keys with non-blank
     * string values survive, and more_query is accepted either as a list (non-strings and blanks
     * dropped) or as one string. For example, more_query ["a", " "] comes out as ["a"]; if nothing
     * remains the key is omitted.
     */
    private fun buildMoreQueryParams(entry: Map<String, Any?>): Map<String, Any?> {
        val filtered = HashMap<String, Any?>(6)
        listOf("session_id", "query_id", "request_id", "query_text").forEach { key ->
            val value = entry[key]
            if (value is String && value.isNotBlank()) {
                filtered[key] = value
            }
        }
        val moreQuery = mutableListOf<String>()
        val raw = entry["more_query"]
        when (raw) {
            is List<*> -> moreQuery += raw.filterIsInstance<String>().filter { it.isNotBlank() }
            is String -> if (raw.isNotBlank()) {
                moreQuery += raw
            }
        }
        if (moreQuery.isNotEmpty()) {
            filtered["more_query"] = moreQuery.toList()
        }
        return filtered
    }

    /**
     * search_query_type is always written, as a decimal string, so the result always holds at
     * least that one key; word and id are added only when not blank.
     */
    private fun buildSearchParams(
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ): Map<String, String> {
        val params = HashMap<String, String>(4)
        if (searchWord.isNotBlank()) {
            params["search_word"] = searchWord
        }
        if (searchId.isNotBlank()) {
            params["search_id"] = searchId
        }
        params["search_query_type"] = searchQueryType.toString()
        return params
    }

    /**
     * Key names biztype and id are what both the related-content show and click events send for
     * one card.
     */
    private fun buildRelatedContentItem(
        bizType: String,
        contentId: String
    ): Map<String, Any?> {
        val item = HashMap<String, Any?>(2)
        item["biztype"] = bizType
        item["id"] = contentId
        return item
    }

    /**
     * Reduces each payload from reportReplyRelatedContentShow to its non-blank string ids plus its
     * list of related-content maps, drops payloads with no such list, and wraps the rest under
     * contents. Empty input, or every payload dropped, yields an empty map, and the caller then
     * sets no extension.
     */
    private fun buildRelatedContentParams(entries: List<Map<String, Any?>>): Map<String, Any?> {
        if (entries.isEmpty()) return emptyMap()
        val contents = entries.mapNotNull { entry ->
            val extension = HashMap<String, Any?>(6)
            listOf("session_id", "query_id", "request_id", "query_text").forEach { key ->
                val value = entry[key]
                if (value is String && value.isNotBlank()) {
                    extension[key] = value
                }
            }
            val relatedContentList = (entry["reply_related_content"] as? List<*>)?.filterIsInstance<Map<*, *>>()
            if (!relatedContentList.isNullOrEmpty()) {
                extension["reply_related_content"] = ArrayList(relatedContentList)
            }
            if (extension.containsKey("reply_related_content")) extension else null
        }
        if (contents.isEmpty()) return emptyMap()
        return HashMap<String, Any?>(1).apply {
            put("contents", ArrayList(contents))
        }
    }

    /**
     * Walks the visible items in order and sends one bottom_action_icon_show event for the first
     * answer item whose content is an ActionBarItem and that has a matching message, then returns,
     * so at most one event goes out per call.
     */
    private fun reportActionBarShow(
        context: Context,
        visibleItems: List<AiFAQsDetailRenderItem>,
        currentEntries: List<AiFAQsMessage>,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        for (item in visibleItems) {
            if (item.isQuestion) continue
            val answer = item.answerItem
            if (answer !is ActionBarItem) continue
            // Items whose message is not in currentEntries are skipped instead of ending the scan.
            val entry = findMatchingMessage(currentEntries, item) ?: continue

            val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "bottom_action_icon_show"
            ).setNowPageId("AI_QA")
                .setEventType("3")

            val searchParams = buildSearchParams(
                searchWord = searchWord,
                searchId = searchId,
                searchQueryType = searchQueryType
            )
            if (searchParams.isNotEmpty()) {
                builder.setNowPageData(searchParams)
            }

            // The question text is looked up from the message list, not from the render item.
            val queryText = findPrecedingQuestionText(currentEntries, entry)
            val contentEntry = buildMessageParams(entry, queryText, sessionId)
            if (contentEntry.isNotEmpty()) {
                putParams(builder, contentEntry)
            }
            builder.send()
            return
        }
    }

    private fun reportContentShow(
        context: Context,
        visibleItems: List<AiFAQsDetailRenderItem>,
        currentEntries: List<AiFAQsMessage>,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        // Capacity is sized for the 0.75 load factor so the map does not grow; 6 visible items
        // give 6 / 0.75 + 1 = 9. Entries are keyed by stable id alone, so if a question and an
        // answer share an id, the one visited later replaces the other.
        val answersById = HashMap<String, AiFAQsMessage>(
            (visibleItems.size / 0.75f).toInt() + 1
        ).apply {
            visibleItems.forEach { item ->
                val entry = findMatchingMessage(currentEntries, item) ?: return@forEach
                put(entry.stableId, entry)
            }
        }
        if (answersById.isEmpty()) return

        // One payload per answer message; the order follows HashMap iteration, not the order on
        // screen.
        val payloadList = answersById.values.mapNotNull { entry ->
            buildAnswerParams(entry, findPrecedingQuestionText(currentEntries, entry), sessionId)
        }
        if (payloadList.isEmpty()) {
            return
        }

        // contents is a list, so putParams sends it to the extension as a JSON string.
        val params = HashMap<String, Any?>(1).apply {
            put("contents", ArrayList<Map<String, Any?>>(payloadList))
        }
        val searchParams = buildSearchParams(
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )

        val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "AI_QA_content_show"
        ).setNowPageId("AI_QA")
            .setEventType("3")
        if (searchParams.isNotEmpty()) {
            builder.setNowPageData(searchParams)
        }
        if (params.isNotEmpty()) {
            putParams(builder, params)
        }
        builder.send()
    }

    /**
     * Groups suggestion rows by the stable id of their answer message, so several rows of one
     * answer give one event listing all their suggestions in screen order; two rows "x" and "y"
     * under one answer give more_query ["x", "y"].
     */
    private fun reportMoreQueryShow(
        context: Context,
        visibleItems: List<AiFAQsDetailRenderItem>,
        currentEntries: List<AiFAQsMessage>,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        val aggregated = HashMap<String, MutableMap<String, Any?>>(
            (visibleItems.size / 0.75f).toInt() + 1
        )

        visibleItems.forEach { item ->
            if (item.isQuestion) return@forEach
            val answer = item.answerItem as? SuggestionItem ?: return@forEach
            val suggestion = answer.suggestion
            if (suggestion.isBlank()) return@forEach
            val entry = findMatchingMessage(currentEntries, item) ?: return@forEach
            // The bucket is created on the first suggestion for an answer, with that answer's
            // message params and an empty suggestion list.
            val bucket = aggregated.getOrPut(entry.stableId) {
                HashMap<String, Any?>(buildMessageParams(entry, findPrecedingQuestionText(currentEntries, entry), sessionId)).apply {
                    put("more_query", mutableListOf<String>())
                }
            }
            // The list is read back through an unchecked cast; if the key were missing or not a
            // list, a fresh list is stored so the add below still lands in the bucket.
            @Suppress("UNCHECKED_CAST")
            val suggestions = bucket["more_query"] as? MutableList<String> ?: mutableListOf<String>().also {
                bucket["more_query"] = it
            }
            suggestions.add(suggestion)
        }

        if (aggregated.isEmpty()) return

        // Each bucket gets its own event, sent after all visible items have been grouped.
        val bucketsSnapshot = aggregated.values.toList()
        val extraParams = buildSearchParams(
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )

        bucketsSnapshot.forEach { bucket ->
            val params = buildMoreQueryParams(bucket)
            if (params.isEmpty()) return@forEach
            val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "more_query_show"
            ).setNowPageId("AI_QA")
                .setEventType("3")
            if (extraParams.isNotEmpty()) {
                builder.setNowPageData(extraParams)
            }
            // more_query is a list at this point, so it goes out as JSON.
            putParams(builder, params)
            builder.send()
        }
    }

    /**
     * Collects every visible NoteCardsItem answer with a matching message into one
     * reply_related_content_show event. A card counts only when both its contentId and bizType,
     * turned to strings, are non-blank; answers with no such card are left out, and with none at
     * all no event is sent.
     */
    private fun reportReplyRelatedContentShow(
        context: Context,
        visibleItems: List<AiFAQsDetailRenderItem>,
        currentEntries: List<AiFAQsMessage>,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        val payloadList = visibleItems.mapNotNull { item ->
            if (item.isQuestion) return@mapNotNull null
            val answer = item.answerItem as? NoteCardsItem ?: return@mapNotNull null
            val entry = findMatchingMessage(currentEntries, item) ?: return@mapNotNull null
            val relatedItems = answer.cards.mapNotNull { card ->
                val id = card.contentId?.toString().takeIf { !it.isNullOrBlank() } ?: return@mapNotNull null
                val type = card.bizType?.toString().takeIf { !it.isNullOrBlank() } ?: return@mapNotNull null
                buildRelatedContentItem(type, id)
            }
            if (relatedItems.isEmpty()) return@mapNotNull null
            HashMap<String, Any?>(6).apply {
                putAll(
                    buildMessageParams(
                        entry,
                        findPrecedingQuestionText(currentEntries, entry),
                        sessionId
                    )
                )
                put("reply_related_content", relatedItems)
            }
        }

        if (payloadList.isEmpty()) {
            return
        }

        val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "reply_related_content_show"
        ).setNowPageId("AI_QA")
            .setEventType("3")
        val searchParams = buildSearchParams(
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
        if (searchParams.isNotEmpty()) {
            builder.setNowPageData(searchParams)
        }
        // Payloads pass through buildRelatedContentParams, which keeps only the id/text strings
        // and the card list of each under contents.
        val params = buildRelatedContentParams(payloadList)
        if (params.isNotEmpty()) {
            putParams(builder, params)
        }
        builder.send()
    }

    /**
     * Status reported with each answer in the content-show event.
     */
    private fun renderStatusOf(item: AiFAQsMessage): Int = item.answer.renderStatus

    /**
     * Both stable id and question flag must match, so a question and an answer sharing an id stay
     * apart; lastOrNull means that among duplicates the one latest in the list wins.
     */
    private fun findMatchingMessage(
        current: List<AiFAQsMessage>,
        item: AiFAQsDetailRenderItem
    ): AiFAQsMessage? {
        val isQuestion = item.isQuestion
        return current.lastOrNull { it.stableId == item.stableId && it.isQuestion == isQuestion }
    }

    private fun answerTypeCode(item: AiFAQsDetailRenderItem): Int {
        val answer = item.answerItem ?: return 0
        return when (answer) {
            is NoteCardsItem -> 6
            is ActionBarItem -> 7
            is SuggestionItem -> 9
            else -> 1
        }
    }

    // Text of the last question that comes before the given message in the list.
    private fun findPrecedingQuestionText(
        current: List<AiFAQsMessage>,
        item: AiFAQsMessage
    ): String {
        // The list is cut at the first message with the same stable id, then the last question
        // before that point supplies the text; for [Q1, A1, Q2, A2] and A2 it returns Q2's text. A
        // question with the same id as the message is itself cut off, and if the message is absent
        // the last question in the whole list is used.
        return current
            .takeWhile { it.stableId != item.stableId }
            .lastOrNull { it.isQuestion }
            ?.question
            ?.text
            .orEmpty()
    }

    /**
     * Does nothing for an empty visible list. Reporters run in a fixed order, and only the
     * related-content one is wrapped, so an exception from any other stops the ones after it and
     * reaches the caller.
     */
    fun reportVisibleItems(
        context: Context,
        visibleItems: List<AiFAQsDetailRenderItem>,
        currentEntries: List<AiFAQsMessage>,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        if (visibleItems.isEmpty()) return
        reportContentShow(
            context = context,
            visibleItems = visibleItems,
            currentEntries = currentEntries,
            sessionId = sessionId,
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
        // Any exception from the related-content reporter is swallowed and the Result is
        // discarded, so the action-bar and more-query events still go out.
        runCatching {
            reportReplyRelatedContentShow(
                context = context,
                visibleItems = visibleItems,
                currentEntries = currentEntries,
                sessionId = sessionId,
                searchWord = searchWord,
                searchId = searchId,
                searchQueryType = searchQueryType
            )
        }
        reportActionBarShow(
            context = context,
            visibleItems = visibleItems,
            currentEntries = currentEntries,
            sessionId = sessionId,
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
        reportMoreQueryShow(
            context = context,
            visibleItems = visibleItems,
            currentEntries = currentEntries,
            sessionId = sessionId,
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
    }

    /**
     * Click events use event type 1, where the show events use 3. Here more_query is the single
     * tapped string, so it is sent as is, not as a JSON list, and the question text comes from the
     * caller instead of a lookup.
     */
    fun reportMoreQueryClick(
        context: Context,
        entry: AiFAQsMessage,
        suggestion: String,
        queryText: String,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        val params = HashMap(buildMessageParams(entry, queryText, sessionId)).apply {
            put("more_query", suggestion)
        }
        val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "more_query_click"
        ).setNowPageId("AI_QA")
            .setEventType("1")
        val searchParams = buildSearchParams(
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
        if (searchParams.isNotEmpty()) {
            builder.setNowPageData(searchParams)
        }
        putParams(builder, params)
        builder.send()
    }

    /**
     * Sends a page-level event that carries only search page data and no extension.
     */
    fun reportPageShow(
        context: Context,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "AI_QA_page_show"
        ).setNowPageId("AI_QA")
            .setEventType("3")
        val searchParams = buildSearchParams(
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
        if (searchParams.isNotEmpty()) {
            builder.setNowPageData(searchParams)
        }
        builder.send()
    }

    /**
     * Returns without an event when either the content id or the biz type is blank. The single
     * related-content map is not a string, so putParams sends it as JSON.
     */
    fun reportReplyRelatedContentClick(
        context: Context,
        entry: AiFAQsMessage,
        bizType: String,
        contentId: String,
        queryText: String,
        sessionId: String,
        searchWord: String,
        searchId: String,
        searchQueryType: Int
    ) {
        if (contentId.isBlank() || bizType.isBlank()) return
        val params = HashMap(buildMessageParams(entry, queryText, sessionId)).apply {
            put("reply_related_content", buildRelatedContentItem(bizType, contentId))
        }
        val builder = AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "reply_related_content_click"
        ).setNowPageId("AI_QA")
            .setEventType("1")
        val searchParams = buildSearchParams(
            searchWord = searchWord,
            searchId = searchId,
            searchQueryType = searchQueryType
        )
        if (searchParams.isNotEmpty()) {
            builder.setNowPageData(searchParams)
        }
        putParams(builder, params)
        builder.send()
    }
}
