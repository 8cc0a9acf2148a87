/*
 * Redraws one comment's text in a skinnable text view whenever the skin changes, by replaying
 * applyCommentContent with the adapter, view, comments and position captured at construction.
 */
package com.solrino.collect.comment.common.adapter;

import com.solrino.data.comment.DataComment;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextView;

/**
 * 评论皮肤更新器
 *
 */
public final class CommentSkinUpdater implements SkinCompatSupportable {

    public final CommonCommentAdapter adapter;
    public final SkinCompatTextView view;
    public final DataComment comment;
    public final DataComment replyComment;
    public final int position;

    public CommentSkinUpdater(CommonCommentAdapter adapter, SkinCompatTextView view, DataComment comment,
            DataComment replyComment, int position) {
        this.adapter = adapter;
        this.view = view;
        this.comment = comment;
        this.replyComment = replyComment;
        this.position = position;
    }

    /**
     * Called by the skin framework on each skin switch; position is final, so it always refers to
     * the item index given at creation.
     */
    @Override
    public final void applySkin() {
        CommonCommentAdapter.applyCommentContent(adapter, view, comment, replyComment, position);
    }
}
