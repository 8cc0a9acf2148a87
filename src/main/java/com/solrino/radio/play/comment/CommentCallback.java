package com.solrino.radio.play.comment;

import androidx.annotation.Nullable;

/**
 * Hears a comment sent from the play page's comment panel.
 */
public interface CommentCallback {
    void onCommentSent(@Nullable Long commentParentId, @Nullable String pictureLink, @Nullable Long commentId);
}
