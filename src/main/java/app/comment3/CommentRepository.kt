/*
 * Builds the comment API service on first use and sends one paged comment query through it,
 * handing the request to CallbackWrapper so the result reaches the caller's callback; one shared
 * instance comes from getInstance.
 */
package app.comment3

import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.response.ResponseCommentInfo

class CommentRepository {

    private var commentApi: CommentApi? = null

    private fun getCommentApi(): CommentApi? {
        if (commentApi == null) {
            commentApi = ApiClient.createApiService(CommentApi::class.java)
        }
        return commentApi
    }

    fun fetchComments(
        id: Long,
        type: Long,
        lastId: Long?,
        param: String?,
        callback: ApiResponseCallback<ResponseCommentInfo>?,
    ): CallbackWrapper<ResponseCommentInfo> {
        // If the service could not be created, call is null and that null is still passed to
        // CallbackWrapper.
        val call = getCommentApi()?.queryComments(id, type, lastId, param)
        return CallbackWrapper(call, callback).enqueue()
    }

    companion object {
        private val lazyInstance: CommentRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        fun getInstance(): CommentRepository = lazyInstance

        private fun createInstance(): CommentRepository {
            return CommentRepository()
        }
    }
}
