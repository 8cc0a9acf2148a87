package com.solrino.radio.play;

/**
 * A comment sent from the play page's bottom panel, kept by RadioSlideFragment until the play page
 * shows again: the parent comment, the picture link, the set it was sent on and the comment id.
 */
public class PendingComment {

    private final Long commentParentId;
    private final String pictureLink;
    private final long radioSetId;
    private final Long commentId;

    public PendingComment(Long commentParentId, String pictureLink, long radioSetId, Long commentId) {
        this.commentParentId = commentParentId;
        this.pictureLink = pictureLink;
        this.radioSetId = radioSetId;
        this.commentId = commentId;
    }

    public Long getCommentParentId() {
        return commentParentId;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public long getRadioSetId() {
        return radioSetId;
    }

    public Long getCommentId() {
        return commentId;
    }
}
