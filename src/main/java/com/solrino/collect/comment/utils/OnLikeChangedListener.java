/*
 * Callback carrying a comment id and its new like count.
 */
package com.solrino.collect.comment.utils;

public interface OnLikeChangedListener {
    void onLikeChanged(long commentId, long likedCount);
}
