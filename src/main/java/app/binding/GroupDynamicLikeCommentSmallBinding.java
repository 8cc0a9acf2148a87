/*
 * Binds group_dynamic_card_likecomment_small, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate adds them to that parent
 * and binds the parent, so getRoot returns it. bind resolves ten children by id, among them an
 * AttentionButton, a CardView, an AvatarImageView, a SparkButton and the icon and text views for
 * comment, like, share and more. It throws naming the first id it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GroupDynamicLikeCommentSmallBinding implements ViewBinding {
  /**
   * The caller's parent after inflate, typed as View because bind accepts any view and does no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AttentionButton followButton;

  @NonNull
  public final CardView guideFollowContainer;

  @NonNull
  public final AvatarImageView headImage;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Bound as SparkButton although its id starts with iv_; a plain ImageView under iv_like would
   * fail this typed assignment.
   */
  @NonNull
  public final SparkButton likeButton;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView shareText;

  private GroupDynamicLikeCommentSmallBinding(@NonNull View rootView,
      @NonNull AttentionButton followButton, @NonNull CardView guideFollowContainer,
      @NonNull AvatarImageView headImage, @NonNull ImageView commentIcon,
      @NonNull SparkButton likeButton, @NonNull ImageView moreIcon, @NonNull ImageView shareIcon,
      @NonNull TextView commentText, @NonNull TextView likeText, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.guideFollowContainer = guideFollowContainer;
    this.headImage = headImage;
    this.commentIcon = commentIcon;
    this.likeButton = likeButton;
    this.moreIcon = moreIcon;
    this.shareIcon = shareIcon;
    this.commentText = commentText;
    this.likeText = likeText;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDynamicLikeCommentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails with the message "parent" rather than somewhere
    // inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind searches all of parent, not just the views added here, so these ids must be unique
    // within parent for the fields to point at this layout's views.
    inflater.inflate(R.layout.group_dynamic_card_likecomment_small, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupDynamicLikeCommentSmallBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow the order of the fields, so out of the ten checks the first missing id in
      // that order is the one reported.
      id = R.id.follow_tv;
      AttentionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.guide_follow_container;
      CardView guideFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideFollowContainer == null) {
        break missingId;
      }

      id = R.id.head_iv;
      AvatarImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      SparkButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field passed to the constructor is
      // non-null.
      return new GroupDynamicLikeCommentSmallBinding(rootView, followButton, guideFollowContainer,
          headImage, commentIcon, likeButton, moreIcon, shareIcon, commentText, likeText,
          shareText);
    }
    // Converts the int id to a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
