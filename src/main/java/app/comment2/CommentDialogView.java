/*
 * Extends the comment list contract with dialogs for writing a comment or reply and for confirming
 * deletion of the item at a position.
 */
package app.comment2;

import com.solrino.data.comment.DataComment;

import org.jetbrains.annotations.Nullable;

public interface CommentDialogView extends CommentListView {
    /**
     * 展示评论对话框
     */
    void showCommentDialog(@Nullable DataComment dataComment, int floor, boolean isReply);

    void showDeleteConfirmDialog(@Nullable DataComment dataComment, int position);
}
