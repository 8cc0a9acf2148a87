package app.comment2;

/**
 * The view of a comment page: its list and its comment and delete dialogs, as the comment
 * presenters drive it.
 */
public interface BaseCommentView extends CommentDialogView {
}
