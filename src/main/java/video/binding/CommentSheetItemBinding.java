/*
 * Binds one comment item in the comment sheet. It holds the commenter's avatar, nickname, identity
 * icon and identification layout, along with the comment text, picture, time and like count, the
 * like and reply buttons, the author-like text, the mark view, and a nested reply list with its
 * container. inflate builds the FrameLayout root, may add it to a parent, and hands it to bind.
 * bind looks up all fourteen child views in a fixed order and stops at the first one that is
 * absent. The object only stores references; it sets no content and adds no listeners.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.sharedbox.dynamic.WonderfulCommentMarkView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.video.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps the views found
 * at bind time. Views added later under the same ids are not picked up.
 */
public final class CommentSheetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UpLoadImageView commentPic;

  @NonNull
  public final FrameLayout replyRoot;

  @NonNull
  public final AvatarImageView commenterAvatar;

  @NonNull
  public final ImageView identityIcon;

  @NonNull
  public final ShakeImageViewButton likeCommentButton;

  @NonNull
  public final ShakeImageViewButton replyCommentButton;

  /**
   * A RecyclerView nested inside the item, so each bound comment carries its own list view for
   * replies, separate from the list that holds the items.
   */
  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final TextView authorLikeText;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentCreateTime;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final TextView commenterNickname;

  @NonNull
  public final UserIdentificationInfoLayout userIdentifyLayout;

  @NonNull
  public final WonderfulCommentMarkView wonderfulCommentMark;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every argument.
   */
  private CommentSheetItemBinding(@NonNull FrameLayout rootView,
      @NonNull UpLoadImageView commentPic, @NonNull FrameLayout replyRoot,
      @NonNull AvatarImageView commenterAvatar, @NonNull ImageView identityIcon,
      @NonNull ShakeImageViewButton likeCommentButton,
      @NonNull ShakeImageViewButton replyCommentButton, @NonNull RecyclerView replyList,
      @NonNull TextView authorLikeText, @NonNull TextView commentContent,
      @NonNull TextView commentCreateTime, @NonNull TextView commentLikeCount,
      @NonNull TextView commenterNickname, @NonNull UserIdentificationInfoLayout userIdentifyLayout,
      @NonNull WonderfulCommentMarkView wonderfulCommentMark) {
    this.rootView = rootView;
    this.commentPic = commentPic;
    this.replyRoot = replyRoot;
    this.commenterAvatar = commenterAvatar;
    this.identityIcon = identityIcon;
    this.likeCommentButton = likeCommentButton;
    this.replyCommentButton = replyCommentButton;
    this.replyList = replyList;
    this.authorLikeText = authorLikeText;
    this.commentContent = commentContent;
    this.commentCreateTime = commentCreateTime;
    this.commentLikeCount = commentLikeCount;
    this.commenterNickname = commenterNickname;
    this.userIdentifyLayout = userIdentifyLayout;
    this.wonderfulCommentMark = wonderfulCommentMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_width and layout_height of the item's root are not turned
    // into layout params. The container that adds the item later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the caller's control. A RecyclerView adapter must not
    // attach the item view itself.
    View root = inflater.inflate(R.layout.video_item_comment_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSheetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order of the fields. When more than one view is absent, only the
    // first in this order is named in the exception.
    missingId: {
      id = R.id.comment_pic;
      UpLoadImageView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
        break missingId;
      }

      id = R.id.fl_reply_root;
      FrameLayout replyRoot = ViewBindings.findChildViewById(rootView, id);
      if (replyRoot == null) {
        break missingId;
      }

      id = R.id.iv_commenter_avatar;
      AvatarImageView commenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commenterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView identityIcon = ViewBindings.findChildViewById(rootView, id);
      if (identityIcon == null) {
        break missingId;
      }

      id = R.id.iv_like_comment;
      ShakeImageViewButton likeCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentButton == null) {
        break missingId;
      }

      // The id iv_replay_comment is bound to replyCommentButton. Search the layout for this id,
      // not for the field name, when changing the button.
      id = R.id.iv_replay_comment;
      ShakeImageViewButton replyCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentButton == null) {
        break missingId;
      }

      id = R.id.rv_reply_list;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.tv_author_like;
      TextView authorLikeText = ViewBindings.findChildViewById(rootView, id);
      if (authorLikeText == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_create_time;
      TextView commentCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (commentCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCount == null) {
        break missingId;
      }

      // The id tv_video_commenter_nickname is bound to commenterNickname. The id and field names
      // differ, so look up this id in the layout.
      id = R.id.tv_video_commenter_nickname;
      TextView commenterNickname = ViewBindings.findChildViewById(rootView, id);
      if (commenterNickname == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentifyLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyLayout == null) {
        break missingId;
      }

      id = R.id.wcmv_wonderful_comment_view;
      WonderfulCommentMarkView wonderfulCommentMark =
          ViewBindings.findChildViewById(rootView, id);
      if (wonderfulCommentMark == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null. The root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new CommentSheetItemBinding((FrameLayout) rootView, commentPic, replyRoot,
          commenterAvatar, identityIcon, likeCommentButton, replyCommentButton, replyList,
          authorLikeText, commentContent, commentCreateTime, commentLikeCount, commenterNickname,
          userIdentifyLayout, wonderfulCommentMark);
    }
    // id holds the id of the failed lookup. For example, if rv_reply_list is absent, the later
    // lookups from tv_author_like onward never run, and the message ends with the
    // package:id/rv_reply_list resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
