/*
 * Binds one role comment row: the commenter's avatar, the comment text and origin, a like button
 * with its count and enclosing layout, a more button, and an inner comment container. bind
 * resolves eight ids in a fixed order beneath a RelativeLayout root. It builds the binding only
 * when all eight are present, and otherwise throws with the name of the first missing id. The
 * inflate overloads differ only in whether a parent is supplied for layout params and attachment.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class RoleCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The field name differs from its id. It is filled from R.id.al_comment_user_avartar, so
   * searching the layout for avatar finds nothing.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ShakeImageViewButton ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llLikeLayout;

  /**
   * Distinct from root: it is found by id among rootView's descendants, so it is a nested
   * RelativeLayout rather than the row itself.
   */
  @NonNull
  public final RelativeLayout rlCommentContainer;

  @NonNull
  public final TextView tvCommentOrigin;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvRoleCommentContent;

  private RoleCommentItemBinding(@NonNull RelativeLayout root, @NonNull AvatarImageView avatar,
      @NonNull ShakeImageViewButton ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout llLikeLayout, @NonNull RelativeLayout rlCommentContainer,
      @NonNull TextView tvCommentOrigin, @NonNull TextView tvLikeCount,
      @NonNull TextView tvRoleCommentContent) {
    this.root = root;
    this.avatar = avatar;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.llLikeLayout = llLikeLayout;
    this.rlCommentContainer = rlCommentContainer;
    this.tvCommentOrigin = tvCommentOrigin;
    this.tvLikeCount = tvLikeCount;
    this.tvRoleCommentContent = tvRoleCommentContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoleCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the view is added to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.radio_item_role_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleCommentItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This id must match the layout's spelling exactly. Otherwise this first lookup fails and
      // the error names it.
      id = R.id.al_comment_user_avartar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      // The view found under iv_like is assigned to the ShakeImageViewButton type, so a view of
      // any other type there fails with ClassCastException.
      ShakeImageViewButton ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_like_layout;
      LinearLayout llLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLikeLayout == null) {
        break missingId;
      }

      id = R.id.rl_comment_container;
      RelativeLayout rlCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment_origin;
      TextView tvCommentOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentOrigin == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_role_comment_content;
      TextView tvRoleCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleCommentContent == null) {
        break missingId;
      }

      // Construction runs only after all eight checks pass. Argument order mirrors the
      // constructor, and several TextViews share a type, so swapping them would compile but bind
      // the wrong views.
      return new RoleCommentItemBinding((RelativeLayout) rootView, avatar, ivLike, ivMore,
          llLikeLayout, rlCommentContainer, tvCommentOrigin, tvLikeCount, tvRoleCommentContent);
    }
    // For example, if only tv_like_count is missing, the first six lookups succeed, id ends at
    // R.id.tv_like_count, and tv_role_comment_content is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
