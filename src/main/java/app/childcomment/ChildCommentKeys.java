/*
 * Holds one string key as a constant, next to an eagerly created singleton instance that carries
 * no state.
 */
package app.childcomment;

import org.jetbrains.annotations.NotNull;

//子评论
public final class ChildCommentKeys {

    @NotNull
    public final static ChildCommentKeys INSTANCE = new ChildCommentKeys();

    private ChildCommentKeys() {
    }

    @NotNull
    public static final String CHILD_COMMENTS = "childcomments";

}
