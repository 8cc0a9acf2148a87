/*
 * Binds the comment_item_common_comment layout, whose ConstraintLayout root must contain eighteen
 * child views of platform and custom types. inflate builds the view tree and hands its root to
 * bind. bind resolves the children by id in a fixed order and calls the private constructor only
 * when every one is present, so each public field is non-null once an instance exists. The first
 * absent id, in that order, is the one named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrino.sharedbox.dynamic.WonderfulCommentMarkView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class CommentItemCommonCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns the narrower ConstraintLayout type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpLoadImageView commentPic;

  @NonNull
  public final InteractionCardView interactionCardComment;

  @NonNull
  public final ShakeImageViewButton likeIcon;

  @NonNull
  public final ShakeImageViewButton responseIcon;

  @NonNull
  public final AvatarImageView userAvatar;

  @NonNull
  public final ImageView userTag;

  /**
   * Declared as plain View, so any view class carrying the line_comment id satisfies this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final LinearLayout responseContainer;

  @NonNull
  public final TextView authorLike;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView origin;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final TextView from;

  @NonNull
  public final UserIdentificationInfoLayout userIdentification;

  @NonNull
  public final WonderfulCommentMarkView wonderfulCommentView;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null.
   */
  private CommentItemCommonCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpLoadImageView commentPic,
      @NonNull InteractionCardView interactionCardComment,
      @NonNull ShakeImageViewButton likeIcon, @NonNull ShakeImageViewButton responseIcon,
      @NonNull AvatarImageView userAvatar, @NonNull ImageView userTag, @NonNull View line,
      @NonNull LinearLayout likeContainer, @NonNull LinearLayout responseContainer,
      @NonNull TextView authorLike, @NonNull TextView content, @NonNull TextView likeNum,
      @NonNull TextView origin, @NonNull TextView publishTime, @NonNull TextView userNickname,
      @NonNull TextView from, @NonNull UserIdentificationInfoLayout userIdentification,
      @NonNull WonderfulCommentMarkView wonderfulCommentView) {
    this.rootView = rootView;
    this.commentPic = commentPic;
    this.interactionCardComment = interactionCardComment;
    this.likeIcon = likeIcon;
    this.responseIcon = responseIcon;
    this.userAvatar = userAvatar;
    this.userTag = userTag;
    this.line = line;
    this.likeContainer = likeContainer;
    this.responseContainer = responseContainer;
    this.authorLike = authorLike;
    this.content = content;
    this.likeNum = likeNum;
    this.origin = origin;
    this.publishTime = publishTime;
    this.userNickname = userNickname;
    this.from = from;
    this.userIdentification = userIdentification;
    this.wonderfulCommentView = wonderfulCommentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemCommonCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemCommonCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and adding to the parent is done separately so that inflate can
    // return the binding in both cases. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.comment_item_common_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemCommonCommentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.comment_pic;
      // findChildViewById is generic and its result is cast at this assignment. An id found on a
      // view of another class therefore throws ClassCastException instead of taking the missing-id
      // path.
      UpLoadImageView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
        break missingId;
      }

      id = R.id.interaction_card_comment;
      InteractionCardView interactionCardComment = ViewBindings.findChildViewById(rootView, id);
      if (interactionCardComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_like_icon;
      ShakeImageViewButton likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_response;
      ShakeImageViewButton responseIcon = ViewBindings.findChildViewById(rootView, id);
      if (responseIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_user_avatar;
      AvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_user_tag;
      ImageView userTag = ViewBindings.findChildViewById(rootView, id);
      if (userTag == null) {
        break missingId;
      }

      id = R.id.line_comment;
      // Because the target type is View, no cast can fail here. Only an absent id breaks out.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_comment_like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.ll_comment_response_container;
      LinearLayout responseContainer = ViewBindings.findChildViewById(rootView, id);
      if (responseContainer == null) {
        break missingId;
      }

      id = R.id.tv_author_like;
      TextView authorLike = ViewBindings.findChildViewById(rootView, id);
      if (authorLike == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.tv_comment_publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.ul_user_identification;
      UserIdentificationInfoLayout userIdentification = ViewBindings.findChildViewById(rootView, id);
      if (userIdentification == null) {
        break missingId;
      }

      id = R.id.wcmv_wonderful_comment_view;
      WonderfulCommentMarkView wonderfulCommentView = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulCommentView == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. Casting the root fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new CommentItemCommonCommentBinding((ConstraintLayout) rootView, commentPic,
          interactionCardComment, likeIcon, responseIcon, userAvatar, userTag, line, likeContainer,
          responseContainer, authorLike, content, likeNum, origin, publishTime, userNickname, from,
          userIdentification, wonderfulCommentView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if tv_comment_like_num is missing, the eleven views found before it are discarded
    // and only that twelfth id is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
