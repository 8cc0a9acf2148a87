/*
 * Defines the event-code strings for the comment areas of novel and radio play pages, split into
 * PV (display) and Click domains by the existing notes. CommentTracker takes its like and reply
 * codes from here, choosing the novel or radio variant with the same novel test each time. Only
 * INSTANCE exists, because the constructor is private.
 */
package app.comment;

import org.jetbrains.annotations.NotNull;

public final class CommentEvents {

    // PV域：小说播放页评论区创作者说详情展示
    @NotNull
    public static final String NOVEL_PLAY_COMMENT_CREATORSAID_DETAIL_SHOW = "novel_play_comment_creatorssaid_detail_show";

    // PV域：电台播放页评论区创作者说展示
    @NotNull
    public static final String RADIO_PLAY_COMMENT_CREATORSAID_SHOW = "radio_play_comment_creatorssaid_show";

    // PV域：电台播放页评论区创作者说详情展示
    @NotNull
    public static final String RADIO_PLAY_COMMENT_CREATORSAID_DETAIL_SHOW = "radio_play_comment_creatorssaid_detail_show";

    // PV域：小说播放详情页评论展示
    @NotNull
    public static final String NOVEL_PLAY_DETAIL_COMMENT_SHOW = "novel_play_detail_comment_show";

    // PV域：小说播放页评论展示
    @NotNull
    public static final String NOVEL_PLAY_PLAYING_COMMENT_SHOW = "novel_play_playing_comment_show";

    // PV域：电台播放评论展示
    @NotNull
    public static final String UM_EVENT_RADIO_DETAIL_COMMENT_SHOW = "Um_Event_radio_detail_comment_show";

    // Click域：点赞评论
    @NotNull
    public static final String CLICK_RADIO_COMMENTS_GOOD = "click_radio_comments_good";
    /**
     * Novel counterpart of the radio like event above; trackCommentLike sends this one when the
     * biz type is a novel or novel chapter.
     */
    @NotNull
    public static final String CLICK_NOVEL_COMMENTS_GOOD = "click_novel_comments_good";

    // Click域：评论发出成功时打点
    @NotNull
    public static final String COMMENT_SEND_SUCCESS = "comment_send_success";

    /**
     * Click域：回复评论
     */
    @NotNull
    public static final String REPLY_RADIO_COMMENT = "reply_radio_comment";
    /**
     * Novel counterpart of REPLY_RADIO_COMMENT; trackReplyComment picks between the two using the
     * same novel check.
     */
    @NotNull
    public static final String REPLY_NOVEL_COMMENT = "reply_novel_comment";

    // 电台播放详情页评论区展示
    @NotNull
    public static final String RADIO_PLAY_DETAIL_COMMENT_SHOW = "radio_play_detail_comment_show";

    /**
     * Sole instance, because the constructor below is private.
     */
    @NotNull
    public static final CommentEvents INSTANCE = new CommentEvents();

    private CommentEvents() {
    }
}
