/*
 * Holds one int resource id for each styled part of a comment list. Readers receive ids rather
 * than resolved colours or drawables, so resolving them against a Context and its theme is the
 * reader's job. Nothing checks what kind of id a setter receives: a drawable id given to a colour
 * setter is stored as is and only fails when a reader resolves it. Because readers share one
 * instance, a setter called after the list is drawn shows up only when a reader next asks for the
 * value.
 */
package com.solrino.collect.comment.utils;

import com.solrino.collect.R;

/**
 * The colours (resource ids) and drawables a comment list is skinned with, read by CommonCommentAdapter
 * and CommentTextUtils. Each value starts as the light comment skin (CommonCommentFragment's) or, where
 * the readers name one, the fallback they use without a style; the setters chain.
 * <p>
 * The callers' setters were written under other names; each was pointed at the value it feeds, by the
 * resource it sets and the readers' fallbacks (an inference: e.g. the sort bubble's backgrounds and text
 * colours are the ones the radio page also sets on its sort view directly).
 */
public class CommentStyle {

    /**
     * The nickname, time, origin and empty-text colours all default to the same resource. Changing
     * that resource moves all four at once, unless a style overrides some of them.
     */
    private int nicknameColor = R.color.color_skin_989A9B;
    private int contentColor = R.color.color_text;
    private int timeColor = R.color.color_skin_989A9B;
    private int dividerColor = R.color.color_skin_e9e8e8;
    private int originColor = R.color.color_skin_989A9B;
    private int headerTextColor = R.color.color_text;
    private int emptyTextColor = R.color.color_skin_989A9B;
    /**
     * The child text and author-like text colours share a darker default than the nickname group.
     * The check-all link has its own accent colour by default.
     */
    private int childTextColor = R.color.color_skin_4D4848;
    private int checkAllTextColor = R.color.color_skin_7FA6FA;
    private int authorLikeTextColor = R.color.color_skin_4D4848;
    /**
     * Colour and icon of the like control are separate fields for each state. A style that
     * replaces only the icons keeps the default liked and unliked text colours, and the reverse
     * also holds.
     */
    private int likedColor = R.color.comment_reply_like_color;
    private int unlikedColor = R.color.comment_reply_unlike_color;
    private int likedIcon = R.drawable.comment_icon_reply_like_s;
    private int unlikedIcon = R.drawable.comment_icon_reply_like_n;
    /**
     * From here on the fields hold drawable ids rather than colour ids. The getter names ending in
     * Res mark them, but the int type alone does not.
     */
    private int replyIconRes = R.drawable.icon_comment_small_comment_details;
    private int responseBgRes = R.drawable.base_rect_skin_f2f2f3_c3;
    private int authorLikeBgRes = R.drawable.base_rect_skin_ededed_c6;
    /**
     * The sort control has two background ids and two text colour ids. Which pair applies to the
     * chosen entry and which to the others is decided by the reader, not here.
     */
    private int sortBgRes = R.drawable.bg_skin_f5f5f5_corner4;
    private int sortSelectBgRes = R.drawable.bg_skin_white_corner3;
    private int sortColorCurrent = R.color.color_text;
    private int sortColorNormal = R.color.color_text_2nd;
    /** Set by the radio play page; no reader in this version. */
    private int moreBackground;

    public int getNicknameColor() {
        return nicknameColor;
    }

    /**
     * Each setter returns the same instance rather than a copy. A style object that is shared and
     * then changed therefore changes for every reader holding it.
     */
    public CommentStyle setNicknameColor(int nicknameColor) {
        this.nicknameColor = nicknameColor;
        return this;
    }

    public int getContentColor() {
        return contentColor;
    }

    public CommentStyle setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public CommentStyle setTimeColor(int timeColor) {
        this.timeColor = timeColor;
        return this;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public CommentStyle setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public int getOriginColor() {
        return originColor;
    }

    public CommentStyle setOriginColor(int originColor) {
        this.originColor = originColor;
        return this;
    }

    public int getHeaderTextColor() {
        return headerTextColor;
    }

    public CommentStyle setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
        return this;
    }

    public int getEmptyTextColor() {
        return emptyTextColor;
    }

    public CommentStyle setEmptyTextColor(int emptyTextColor) {
        this.emptyTextColor = emptyTextColor;
        return this;
    }

    public int getChildTextColor() {
        return childTextColor;
    }

    public CommentStyle setChildTextColor(int childTextColor) {
        this.childTextColor = childTextColor;
        return this;
    }

    public int getCheckAllTextColor() {
        return checkAllTextColor;
    }

    public CommentStyle setCheckAllTextColor(int checkAllTextColor) {
        this.checkAllTextColor = checkAllTextColor;
        return this;
    }

    public int getAuthorLikeTextColor() {
        return authorLikeTextColor;
    }

    public CommentStyle setAuthorLikeTextColor(int authorLikeTextColor) {
        this.authorLikeTextColor = authorLikeTextColor;
        return this;
    }

    public int getLikedColor() {
        return likedColor;
    }

    public CommentStyle setLikedColor(int likedColor) {
        this.likedColor = likedColor;
        return this;
    }

    public int getUnlikedColor() {
        return unlikedColor;
    }

    public CommentStyle setUnlikedColor(int unlikedColor) {
        this.unlikedColor = unlikedColor;
        return this;
    }

    public int getLikedIcon() {
        return likedIcon;
    }

    public CommentStyle setLikedIcon(int likedIcon) {
        this.likedIcon = likedIcon;
        return this;
    }

    public int getUnlikedIcon() {
        return unlikedIcon;
    }

    public CommentStyle setUnlikedIcon(int unlikedIcon) {
        this.unlikedIcon = unlikedIcon;
        return this;
    }

    public int getReplyIconRes() {
        return replyIconRes;
    }

    public CommentStyle setReplyIconRes(int replyIconRes) {
        this.replyIconRes = replyIconRes;
        return this;
    }

    public int getResponseBgRes() {
        return responseBgRes;
    }

    public CommentStyle setResponseBgRes(int responseBgRes) {
        this.responseBgRes = responseBgRes;
        return this;
    }

    public int getAuthorLikeBgRes() {
        return authorLikeBgRes;
    }

    public CommentStyle setAuthorLikeBgRes(int authorLikeBgRes) {
        this.authorLikeBgRes = authorLikeBgRes;
        return this;
    }

    public int getSortBgRes() {
        return sortBgRes;
    }

    public CommentStyle setSortBgRes(int sortBgRes) {
        this.sortBgRes = sortBgRes;
        return this;
    }

    public int getSortSelectBgRes() {
        return sortSelectBgRes;
    }

    public CommentStyle setSortSelectBgRes(int sortSelectBgRes) {
        this.sortSelectBgRes = sortSelectBgRes;
        return this;
    }

    public int getSortColorCurrent() {
        return sortColorCurrent;
    }

    public CommentStyle setSortColorCurrent(int sortColorCurrent) {
        this.sortColorCurrent = sortColorCurrent;
        return this;
    }

    public int getSortColorNormal() {
        return sortColorNormal;
    }

    public CommentStyle setSortColorNormal(int sortColorNormal) {
        this.sortColorNormal = sortColorNormal;
        return this;
    }

    /**
     * This is the only setter without a matching getter. A value stored here is kept but cannot be
     * read back through this class.
     */
    public CommentStyle setMoreBackground(int moreBackground) {
        this.moreBackground = moreBackground;
        return this;
    }
}
