/*
 * Fetches top-level comments in a single request and passes the result to the CommentMainView.
 * Comment clicks are turned into likes, and avatar clicks open the reply input box. Request
 * parameters such as rootId, parentId, type and parentType, and the ui, are read from the parent
 * presenter, so they must be set before loadMainComments runs.
 */
package com.solrino.collect.comment.common.presenter

import app.comment.callback.CommentMenuListener
import app.comment2.CommentListView
import app.comment2.CommentMainView
import app.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.comment.DataComment
import com.solrino.data.common.BizType
import com.solrino.response.ResponseCommentList

/**
 * 一级评论列表 presenter
 */
open class MainTalkPresenter<T : CommentMainView> : CommentStylePresenter<CommentMainView>(),
    CommentMenuListener {

    /**
     * 加载一级评论
     */
    fun loadMainComments() {
        // No request is made when type is 0 or parentType is the LISTEN_LIST code.
        if (type == 0) {
            return
        }
        if (parentType == BizType.LISTEN_LIST.code) {
            return
        }
        // The fixed arguments 1 and 2 are sent on every call, so this always fetches the same
        // slice.
        ApiClient.getInstance().fetchCommentListNoExtra(
            rootId,
            parentId,
            type,
            parentType,
            1,
            2,
            (ui as CommentListView).pageName,
            object : ApiResponseCallback<ResponseCommentList?>() {
                override fun onSuccess(data: ResponseCommentList?) {
                    // The response is dropped once the activity is destroyed, so the view is never
                    // touched after teardown.
                    if (isActivityDestoryed) {
                        return
                    }
                    // Every level of the nested response must be non-null; otherwise the view is
                    // left unchanged.
                    if (data != null && data.data != null && data.data.data != null) {
                        (ui as CommentMainView).showMainContent(
                            data.data.isHasNextPage,
                            data.data.data.data
                        )
                    }
                }

                // Failures are ignored, leaving the view as it was.
                override fun onFailure2(error: Throwable) {
                }
            }
        )
    }

    /**
     * The like handler is called explicitly through CommentStylePresenter, so a click acts as a
     * like.
     */
    override fun onCommentClick(dataComment: DataComment, position: Int) {
        super<CommentStylePresenter>.onCommentLike(dataComment, position)
    }

    /**
     * 评论回复
     */
    override fun onCommentAvatarClick(dataComment: DataComment, position: Int) {
        (ui as CommentMainView).showCommentDialog(dataComment, position, true)
    }
}
