/*
 * Collects the parameter-key strings and two small value sets used when CommentTracker fills event
 * maps. The tracker chooses among NOVEL_ID, RADIO_ID, CHAPTER_ID and RADIOSET_ID by biz type, and
 * adds LIKE_TYPE and COMMENT_TYPE alongside them.
 */
package app.comment;

import org.jetbrains.annotations.NotNull;

public final class CommentKeys {

    // 评论id
    @NotNull
    public static final String COMMENT_ID = "comment_id";

    // 资源type
    @NotNull
    public static final String BIZ_TYPE = "biz_type";
    @NotNull
    public static final String RADIO_CHARGE_TYPE = "radio_charge_type";

    @NotNull
    public static final String UM_KEY_RADIO_ID = "Um_Key_radioID";
    @NotNull
    public static final String RADIO_ID = "radioId";
    @NotNull
    public static final String RADIOSET_ID = "radiosetId";
    @NotNull
    public static final String NOVEL_ID = "novel_id";
    @NotNull
    public static final String CHAPTER_ID = "chapter_id";
    @NotNull
    public static final String LIKE_TYPE = "like_type";

    /**
     * trackCommentLike sends 1 only when likeType equals LIKE_ON; null or any other number is sent
     * as LIKE_OFF, 0.
     */
    public static final int LIKE_OFF = 0;
    public static final int LIKE_ON = 1;

    @NotNull
    public static final String COMMENT_TYPE = "comment_type";

    /**
     * Values for COMMENT_TYPE; CommentTracker writes matching "text" and "pic" literals instead of
     * reading these constants.
     */
    @NotNull
    public static final String TEXT = "text";
    @NotNull
    public static final String PIC = "pic";

    @NotNull
    public static final String ROOT_COMMENT_ID = "root_comment_id";

    @NotNull
    public static final CommentKeys INSTANCE = new CommentKeys();

    private CommentKeys() {
    }
}
