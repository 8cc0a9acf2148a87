/*
 * Binds the views of R.layout.comment_item_comment_reply_header to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up fifteen descendants by id
 * and hands them, with the root cast to ConstraintLayout, to the private constructor. Only bind
 * calls that constructor, so every public field of any instance holds a found view and callers
 * need no null checks. If an id is not found, bind throws NullPointerException naming the first
 * missing id, and no binding is returned.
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

public final class CommentReplyHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to ConstraintLayout, so
   * a layout whose top view has another type fails there with ClassCastException.
   */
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

  @NonNull
  public final ShakeImageViewButton replyLikeButton;

  @NonNull
  public final AvatarImageView replyAvatar;

  @NonNull
  public final ImageView replyUserTag;

  /**
   * Typed as plain View, so any view class under liner_comment_reply satisfies bind, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View replyLayout;

  @NonNull
  public final TextView authorLikeText;

  @NonNull
  public final TextView replyContentText;

  @NonNull
  public final TextView replyOriginText;

  @NonNull
  public final TextView replyLikeCountText;

  @NonNull
  public final TextView replyPublishTimeText;

  @NonNull
  public final TextView replyNicknameText;

  @NonNull
  public final UserIdentificationInfoLayout userIdentificationLayout;

  /**
   * Only stores the views bind has already resolved and does no lookups or checks of its own, so
   * the fields are non-null only because of bind.
   */
  private CommentReplyHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull UpLoadImageView commentPic, @NonNull Space guideLine,
      @NonNull InteractionCardView replyCard, @NonNull ShakeImageViewButton replyCommentButton,
      @NonNull ShakeImageViewButton replyLikeButton, @NonNull AvatarImageView replyAvatar,
      @NonNull ImageView replyUserTag, @NonNull View replyLayout,
      @NonNull TextView authorLikeText, @NonNull TextView replyContentText,
      @NonNull TextView replyOriginText, @NonNull TextView replyLikeCountText,
      @NonNull TextView replyPublishTimeText, @NonNull TextView replyNicknameText,
      @NonNull UserIdentificationInfoLayout userIdentificationLayout) {
    this.root = root;
    this.commentPic = commentPic;
    this.guideLine = guideLine;
    this.replyCard = replyCard;
    this.replyCommentButton = replyCommentButton;
    this.replyLikeButton = replyLikeButton;
    this.replyAvatar = replyAvatar;
    this.replyUserTag = replyUserTag;
    this.replyLayout = replyLayout;
    this.authorLikeText = authorLikeText;
    this.replyContentText = replyContentText;
    this.replyOriginText = replyOriginText;
    this.replyLikeCountText = replyLikeCountText;
    this.replyPublishTimeText = replyPublishTimeText;
    this.replyNicknameText = replyNicknameText;
    this.userIdentificationLayout = userIdentificationLayout;
  }

  /**
   * Returns the exact view that was passed to bind, which after inflate is the layout's own root
   * and not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root from the layout's layout_
   * attributes. The caller must add the root to a hierarchy and give it params.
   */
  @NonNull
  public static CommentReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams for the root that match the parent's type.
   * Passing false for attaching keeps the inflater returning the layout's root rather than parent,
   * which is the view bind needs.
   */
  @NonNull
  public static CommentReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_item_comment_reply_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id before the lookup, so when a lookup returns null the break leaves id
   * holding that view's id and the later views are never looked up. For example, if tv_author_like
   * is absent, the lookups up to liner_comment_reply succeed and the exception names
   * tv_author_like, even if later ids are also missing.
   */
  @NonNull
  public static CommentReplyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null result jump straight to the exception code after it.
    // Reaching the return inside the block means all fifteen lookups succeeded.
    missingId: {
      id = R.id.comment_pic;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its result is cast to the declared type at this assignment, so a view of the wrong
      // class fails here with ClassCastException rather than as null.
      UpLoadImageView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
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

      id = R.id.liner_comment_reply;
      View replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_like;
      TextView authorLikeText = ViewBindings.findChildViewById(rootView, id);
      if (authorLikeText == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_content;
      TextView replyContentText = ViewBindings.findChildViewById(rootView, id);
      if (replyContentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_content_origin;
      TextView replyOriginText = ViewBindings.findChildViewById(rootView, id);
      if (replyOriginText == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_like_num;
      TextView replyLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (replyLikeCountText == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_publish_time;
      TextView replyPublishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (replyPublishTimeText == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_user_nickname;
      TextView replyNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (replyNicknameText == null) {
        break missingId;
      }

      id = R.id.ul_user_identification;
      UserIdentificationInfoLayout userIdentificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationLayout == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Six of them are TextViews in
      // a row, so swapping two would still compile and bind the wrong views.
      return new CommentReplyHeaderBinding((ConstraintLayout) rootView, commentPic, guideLine,
          replyCard, replyCommentButton, replyLikeButton, replyAvatar, replyUserTag, replyLayout,
          authorLikeText, replyContentText, replyOriginText, replyLikeCountText,
          replyPublishTimeText, replyNicknameText, userIdentificationLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message. The local variable can share the label's name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
