/*
 * Binds the views of group_dynamic_card_likecomment into a parent supplied by the caller. inflate
 * adds the layout's views straight into that parent and then binds against the parent itself, so
 * the binding's root is the caller's container. bind looks up ten children in a fixed order:
 * follow button, guide container, avatar, comment, like, more and share icons, and three text
 * views. It throws on the first one it cannot find.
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

public final class GroupDynamicCardLikecommentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AttentionButton follow;

  @NonNull
  public final CardView guideFollowContainer;

  @NonNull
  public final AvatarImageView head;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final SparkButton like;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView shareCount;

  private GroupDynamicCardLikecommentBinding(@NonNull View rootView,
      @NonNull AttentionButton follow, @NonNull CardView guideFollowContainer,
      @NonNull AvatarImageView head, @NonNull ImageView commentIcon, @NonNull SparkButton like,
      @NonNull ImageView more, @NonNull ImageView share, @NonNull TextView commentCount,
      @NonNull TextView likeCount, @NonNull TextView shareCount) {
    this.rootView = rootView;
    this.follow = follow;
    this.guideFollowContainer = guideFollowContainer;
    this.head = head;
    this.commentIcon = commentIcon;
    this.like = like;
    this.more = more;
    this.share = share;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.shareCount = shareCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDynamicCardLikecommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but it is also checked at runtime, because the views
    // would otherwise have no container for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind therefore searches the whole
    // parent, including any children it had before this call.
    inflater.inflate(R.layout.group_dynamic_card_likecomment, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupDynamicCardLikecommentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.follow_tv;
      AttentionButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.guide_follow_container;
      CardView guideFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideFollowContainer == null) {
        break missingId;
      }

      id = R.id.head_iv;
      AvatarImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      // The result is cast to SparkButton at this assignment. A view of another class with the
      // iv_like id throws ClassCastException here instead of being reported as missing.
      SparkButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      // No cast of the root is needed, so any View subclass works as the root, unlike the bindings
      // whose root must be a specific layout type.
      return new GroupDynamicCardLikecommentBinding(rootView, follow, guideFollowContainer, head,
          commentIcon, like, more, share, commentCount, likeCount, shareCount);
    }
    // For example, if tv_share, the last of the ten lookups, is absent, the nine views already
    // found are discarded and its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
