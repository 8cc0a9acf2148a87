/*
 * Extends the base comment view with one callback that renders a non-null comment list, with a
 * new-or-not flag.
 */
package app.comment2;

import com.solrino.data.comment.DataComment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CommentMainView extends BaseCommentView {

    void showMainContent(boolean isNew, @NotNull List<DataComment> dataCommentList);
}
