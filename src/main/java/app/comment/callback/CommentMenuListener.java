/*
 * Callbacks for taps on a comment or its avatar, with the list position.
 */
package app.comment.callback;

import com.solrino.data.comment.DataComment;

public interface CommentMenuListener {

    void onCommentClick(DataComment comment, int position);

    void onCommentAvatarClick(DataComment comment, int position);
}
