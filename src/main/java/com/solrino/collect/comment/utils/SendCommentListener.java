package com.solrino.collect.comment.utils;

import androidx.annotation.Nullable;

import com.solrino.data.comment.DataComment;

/**
 * Told by CommentSendManager how a comment it sends goes; the last argument is the id of the
 * first-level comment it answers, if any.
 */
public interface SendCommentListener {

    void onSendTxtCommentSuccess(@Nullable DataComment comment, @Nullable Long firstLevelCommentId);

    /**
     * An image comment was queued for upload and can be shown as being sent.
     */
    void onSendImgCommentInsert(@Nullable DataComment comment, @Nullable Long firstLevelCommentId);

    void onSendImgCommentSuccess(@Nullable DataComment sending, @Nullable DataComment comment,
            @Nullable Long firstLevelCommentId);

    void onSendImgCommentFailed(@Nullable DataComment comment, @Nullable Long firstLevelCommentId);
}
