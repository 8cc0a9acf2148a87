/*
 * Callbacks for like, reply, share and more actions on one comment, each given the comment and its
 * list position, plus a login callback.
 */
package app.comment.callback;

import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;

public interface CommentActionListener {
    void onCommentLike(DataComment item, int position);

    void onCommentReplyClick(DataComment item, int position);

    void onCommentShare(DataComment comment, int position);

    void onCommentMore(DataComment item, int position);

    void onLogin(DataLogin userInfo);
}
