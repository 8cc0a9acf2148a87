/*
 * Sends the like/dislike feedback for one AI answer: a single lazily created reporter builds a
 * JSON body from the request id and feedback type and enqueues it through AiReportApi, handing
 * back the CallbackWrapper that carries the call.
 */
package faqfeedback

import ai.report.AiReportApi
import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * AI 问答回答的点赞/点踩上报（ai/chat/report/feedback）。
 * feedbackType：1 点赞，2 点踩，0 取消。
 */
class FeedbackReporter private constructor() {
    companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /**
         * Renames the generated private getter of the delegated property so it does not clash on
         * the JVM with the public getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance: FeedbackReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FeedbackReporter()
        }

        @JvmStatic
        fun getInstance(): FeedbackReporter = instance
    }

    private val service: AiReportApi by lazy {
        ApiClient.createApiService(AiReportApi::class.java)
    }

    fun submitFeedback(
        requestPage: String?,
        feedbackType: Int,
        requestId: String,
        callback: ApiResponseCallback<ResponseNoData>,
    ): CallbackWrapper<ResponseNoData> {
        // For requestId "r1" and feedbackType 2 the body is {"request_id":"r1","feedback_type":2}.
        val body = JSONObject()
            .put("request_id", requestId)
            .put("feedback_type", feedbackType)
            .toString()
            .toRequestBody(JSON_MEDIA_TYPE)
        return CallbackWrapper(service.submitFeedback(requestPage, body), callback).enqueue()
    }
}
