package com.solrino.collect.comment.utils

import com.solrino.data.comment.DataComment
import com.solrino.data.publish.ImgInfo

/**
 * One image of an image comment in CommentSendManager's upload queue: the image, its place
 * (index of total) in the comment, the comment all its images share, where the comment is
 * written (writeInfo), the listener that waits for the send and the upload's log tag.
 */
class ImageUploadTask(
    val listenerId: Int,
    val image: ImgInfo,
    val index: Int,
    val total: Int,
    val logTag: String?,
    val comment: DataComment,
    val writeInfo: DataCommentWrite?,
)
