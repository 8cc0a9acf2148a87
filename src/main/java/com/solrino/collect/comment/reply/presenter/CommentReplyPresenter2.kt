/*
 * Changes the reply presenter so that its add, list and delete requests also carry authorUid and
 * createTime, taken from the fragment arguments. Each request also sends the fixed page name
 * "Android_CommentReplyFragment". initArguments must run before any request; otherwise both extra
 * fields are sent as null.
 */
package com.solrino.collect.comment.reply.presenter

import android.os.Bundle
import app.network.ApiClient
import com.solrino.data.comment.DataComment

class CommentReplyPresenter2 : CommentReplyPresenter() {
    private var createTime: Long? = null
    private var authorUid: Long? = null
    override fun initArguments(bundle: Bundle?) {
        // With a null bundle both fields stay null; a bundle without the keys gives 0.
        authorUid = bundle?.getLong("author_uid", 0)
        createTime = bundle?.getLong("create_time", 0)
        // The parent's arguments are read only after the two extra fields are set.
        super.initArguments(bundle)
    }

    override fun requestAddComment(
        type: Int,
        rootId: Long,
        bizType: Int,
        commentId: Long,
        toCommentId: Long,
        rootType: Int,
        content: String?,
        toUid: Long,
        toThirdUid: Long
    ) {
        // The fixed null, 0, false and null arguments are sent on every add; the reply goes to
        // AddCommentCallback.
        ApiClient.getInstance().fetchCommentInfoFull(
            type,
            rootId,
            bizType,
            commentId,
            toCommentId,
            rootType,
            null,
            content,
            0,
            toUid,
            toThirdUid,
            authorUid,
            false,
            createTime,
            null,
            "Android_CommentReplyFragment",
            AddCommentCallback()
        )
    }

    override fun requestCommentList() {
        // The paging state (pageNum, pageSize, pageScene) comes from the parent; authorUid is
        // added, with a fixed false and null.
        ApiClient.getInstance().fetchCommentListExtended(
            rootId,
            commentId,
            listType,
            bizType,
            authorUid,
            false,
            null,
            pageNum,
            pageSize,
            "Android_CommentReplyFragment",
            pageScene,
            CommentListCallback()
        )
    }


    override fun deleteComment(comment: DataComment, position: Int) {
        // The deletion uses the comment's own rootType rather than the presenter's, and
        // DeleteCommentCallback holds on to the removed comment.
        ApiClient.getInstance().submitNoDataMulti(
            rootId,
            comment.commentId,
            comment.rootType,
            authorUid,
            createTime,
            "Android_CommentReplyFragment",
            DeleteCommentCallback(comment)
        )
    }

}
