/*
 * Holds per-card layout numbers (size, margins, corner radius, elevation, paddings, avatar, name
 * and title sizes), resource ids and four counts for a flow card, plus a nullable text colour.
 * Setters and getters store and return values unchanged, with no range checks. The three apply
 * helpers do not read the stored fields: they take the view and the value as arguments and write
 * to the view only when both are non-null. A caller wanting the stored colour therefore passes
 * getTextColor() into applyTextColor.
 */
package com.solrino.collect.dynamic.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.utils.ResourceUtils;

import org.jetbrains.annotations.Nullable;

public final class CardStyle {

    /**
     * Every int field is 0 until its setter runs, so a getter read before setup returns 0 rather
     * than failing.
     */
    private int width;
    private int height;
    private int marginTop;
    private int marginBottom;
    private int radius;
    private int elevation;
    private int paddingTop;
    private int paddingLeft;
    /**
     * imageRes and iconRes are plain ints, so their unset value is 0, not null; the apply helpers
     * below skip only on null.
     */
    private int imageRes;
    private int viewCount;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private int iconRes;
    private int avatarSize;
    private int nameSize;
    private int titleSize;
    /** Colour resource for the card's texts; null keeps the layout's colour. */
    private Integer textColor;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setAvatarSize(int avatarSize) {
        this.avatarSize = avatarSize;
    }

    public void setNameSize(int nameSize) {
        this.nameSize = nameSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * Skips when either argument is null; any non-null id, including 0, is passed to
     * setBackgroundResource as is.
     */
    public void applyBackgroundRes(@Nullable View mView, @Nullable Integer backgroundRes) {
        if (backgroundRes != null && mView != null) {
            mView.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Writes the id it is given, not the imageRes field; pass getImageRes() to use the stored one.
     */
    public void applyImageRes(@Nullable ImageView mImageView, @Nullable Integer imageRes) {
        if (imageRes != null && mImageView != null) {
            mImageView.setImageResource(imageRes);
        }
    }

    /**
     * The value is resolved as a colour resource through ResourceUtils.getColor before it is set,
     * so a raw ARGB int here would be read as a resource id.
     */
    public void applyTextColor(@Nullable TextView mTextView, @Nullable Integer textColor) {
        if (textColor != null && mTextView != null) {
            mTextView.setTextColor(ResourceUtils.getColor(textColor));
        }
    }

    @Nullable
    public Integer getTextColor() {
        return textColor;
    }

    /**
     * Accepts null, which makes applyTextColor(view, getTextColor()) do nothing.
     */
    public void setTextColor(@Nullable Integer textColor) {
        this.textColor = textColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getRadius() {
        return radius;
    }

    public int getElevation() {
        return elevation;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getAvatarSize() {
        return avatarSize;
    }

    public int getNameSize() {
        return nameSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

}
