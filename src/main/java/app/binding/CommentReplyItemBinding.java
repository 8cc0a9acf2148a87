/*
 * Binds one reply entry of a comment thread, inflated from comment_item_comment_reply_normal, to
 * sixteen typed child views held in final fields. The inflate overloads build the ConstraintLayout
 * root without attaching it, optionally add it to parent, then hand it to bind. bind looks up each
 * child ID in the order written and stores each hit in a local. On the first miss it leaves the
 * labelled block, so only the failing ID is reported. The constructor runs only after every lookup
 * has succeeded, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class CommentReplyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final UpLoadImageView commentPic;

    @NonNull
    public final Space guideLine;

    @NonNull
    public final InteractionCardView replyCard;

    @NonNull
    public final ShakeImageViewButton replyCommentButton;

    /**
     * Bound from iv_comment_reply_like_num, while the like count TextView replyLikeNum uses
     * tv_comment_reply_like_num; the two IDs differ only by prefix and are easy to swap when
     * editing the layout.
     */
    @NonNull
    public final ShakeImageViewButton replyLikeButton;

    @NonNull
    public final AvatarImageView replyAvatar;

    @NonNull
    public final ImageView replyUserTag;

    /**
     * commentLine, commentReplyLiner and highlight are typed as plain View, so any widget class
     * carrying these IDs in the layout binds without a cast failure.
     */
    @NonNull
    public final View commentLine;

    @NonNull
    public final View commentReplyLiner;

    @NonNull
    public final TextView replyContent;

    @NonNull
    public final TextView replyContentOrigin;

    @NonNull
    public final TextView replyLikeNum;

    @NonNull
    public final TextView replyPublishTime;

    @NonNull
    public final TextView replyNickname;

    @NonNull
    public final UserIdentificationInfoLayout userIdentification;

    @NonNull
    public final View highlight;

    private CommentReplyItemBinding(@NonNull ConstraintLayout root, @NonNull UpLoadImageView commentPic,
                                    @NonNull Space guideLine, @NonNull InteractionCardView replyCard,
                                    @NonNull ShakeImageViewButton replyCommentButton,
                                    @NonNull ShakeImageViewButton replyLikeButton,
                                    @NonNull AvatarImageView replyAvatar, @NonNull ImageView replyUserTag,
                                    @NonNull View commentLine, @NonNull View commentReplyLiner,
                                    @NonNull TextView replyContent, @NonNull TextView replyContentOrigin,
                                    @NonNull TextView replyLikeNum, @NonNull TextView replyPublishTime,
                                    @NonNull TextView replyNickname,
                                    @NonNull UserIdentificationInfoLayout userIdentification,
                                    @NonNull View highlight) {
        this.root = root;
        this.commentPic = commentPic;
        this.guideLine = guideLine;
        this.replyCard = replyCard;
        this.replyCommentButton = replyCommentButton;
        this.replyLikeButton = replyLikeButton;
        this.replyAvatar = replyAvatar;
        this.replyUserTag = replyUserTag;
        this.commentLine = commentLine;
        this.commentReplyLiner = commentReplyLiner;
        this.replyContent = replyContent;
        this.replyContentOrigin = replyContentOrigin;
        this.replyLikeNum = replyLikeNum;
        this.replyPublishTime = replyPublishTime;
        this.replyNickname = replyNickname;
        this.userIdentification = userIdentification;
        this.highlight = highlight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot false lets a non-null parent provide layout params for
        // the ConstraintLayout root without adding it; attachment is handled separately below.
        View root = inflater.inflate(R.layout.comment_item_comment_reply_normal, parent, false);
        // When attachToParent is true, the caller must supply parent, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the freshly inflated root rather than parent keeps every lookup inside this
        // item, even if parent already holds other views with the same IDs.
        return bind(root);
    }

    @NonNull
    public static CommentReplyItemBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the failure path after the block can still
        // read which lookup failed.
        int id;
        missingId:
        {
            id = R.id.comment_pic;
            // findChildViewById searches the children of rootView, not rootView itself. Its
            // generic return type is cast to the local's type, so a wrong widget class at this ID
            // throws ClassCastException rather than returning null.
            UpLoadImageView commentPic = ViewBindings.findChildViewById(rootView, id);
            if (commentPic == null) {
                // The first missing view ends the search and later IDs are never checked, so the
                // exception reports only that one. For example, if both comment_pic and guide_line
                // are absent, the message names comment_pic.
                break missingId;
            }

            id = R.id.guide_line;
            Space guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.interaction_card_reply_comment;
            InteractionCardView replyCard = ViewBindings.findChildViewById(rootView, id);
            if (replyCard == null) {
                break missingId;
            }

            id = R.id.iv_comment_reply_comment_btn;
            ShakeImageViewButton replyCommentButton = ViewBindings.findChildViewById(rootView, id);
            if (replyCommentButton == null) {
                break missingId;
            }

            id = R.id.iv_comment_reply_like_num;
            ShakeImageViewButton replyLikeButton = ViewBindings.findChildViewById(rootView, id);
            if (replyLikeButton == null) {
                break missingId;
            }

            id = R.id.iv_comment_reply_user_avatar;
            AvatarImageView replyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (replyAvatar == null) {
                break missingId;
            }

            id = R.id.iv_comment_reply_user_tag;
            ImageView replyUserTag = ViewBindings.findChildViewById(rootView, id);
            if (replyUserTag == null) {
                break missingId;
            }

            id = R.id.line_comment;
            View commentLine = ViewBindings.findChildViewById(rootView, id);
            if (commentLine == null) {
                break missingId;
            }

            id = R.id.liner_comment_reply;
            View commentReplyLiner = ViewBindings.findChildViewById(rootView, id);
            if (commentReplyLiner == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_content;
            TextView replyContent = ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_content_origin;
            TextView replyContentOrigin = ViewBindings.findChildViewById(rootView, id);
            if (replyContentOrigin == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_like_num;
            TextView replyLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (replyLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_publish_time;
            TextView replyPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (replyPublishTime == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_user_nickname;
            TextView replyNickname = ViewBindings.findChildViewById(rootView, id);
            if (replyNickname == null) {
                break missingId;
            }

            id = R.id.ul_user_identification;
            UserIdentificationInfoLayout userIdentification = ViewBindings.findChildViewById(rootView, id);
            if (userIdentification == null) {
                break missingId;
            }

            id = R.id.view_high_light;
            View highlight = ViewBindings.findChildViewById(rootView, id);
            if (highlight == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout, which is also the
            // type getRoot returns.
            return new CommentReplyItemBinding((ConstraintLayout) rootView, commentPic, guideLine, replyCard,
                    replyCommentButton, replyLikeButton, replyAvatar, replyUserTag, commentLine, commentReplyLiner,
                    replyContent, replyContentOrigin, replyLikeNum, replyPublishTime, replyNickname,
                    userIdentification, highlight);
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message;
        // if only the last lookup fails, the message ends with id/view_high_light.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException reports a layout that does not match this binding, and
        // callers need no try block for it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
