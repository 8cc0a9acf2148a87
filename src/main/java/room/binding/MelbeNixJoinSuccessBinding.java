/*
 * Binds one layout resource holding a background view, a spacer, a confirm text view, an inner
 * container, an avatar, two images and two text views. Creation always runs inflate, then bind,
 * then the private constructor, and nothing is rebound later. bind accepts any view whose tree
 * contains all nine ids and whose root is a ConstraintLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class MelbeNixJoinSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without casting.
   */
  @NonNull
  public final View bgUser;

  /**
   * Space from androidx.legacy takes up room in the layout without drawing anything.
   */
  @NonNull
  public final Space bgUserSpace;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A nested ConstraintLayout, distinct from root: root is the outermost view, while this one is a
   * descendant found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivEdition;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private MelbeNixJoinSuccessBinding(@NonNull ConstraintLayout root, @NonNull View bgUser,
      @NonNull Space bgUserSpace, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout container, @NonNull AvatarImageView ivAvatar,
      @NonNull ImageView ivEdition, @NonNull ImageView ivTitle, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.root = root;
    this.bgUser = bgUser;
    this.bgUserSpace = bgUserSpace;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivEdition = ivEdition;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MelbeNixJoinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelbeNixJoinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is added below, and only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.live_dialog_guardian_seal_join_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelbeNixJoinSuccessBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // The nine lookups follow in this order. A missing btn_confirm is reported even if later ids
      // such as tv_name are also absent.
      id = R.id.bg_user;
      View bgUser = ViewBindings.findChildViewById(rootView, id);
      if (bgUser == null) {
        break missingId;
      }

      id = R.id.bg_user_space;
      Space bgUserSpace = ViewBindings.findChildViewById(rootView, id);
      if (bgUserSpace == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edition;
      ImageView ivEdition = ViewBindings.findChildViewById(rootView, id);
      if (ivEdition == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // root and container are different objects: root is rootView itself, and container is a
      // child of it.
      return new MelbeNixJoinSuccessBinding((ConstraintLayout) rootView, bgUser, bgUserSpace,
          btnConfirm, container, ivAvatar, ivEdition, ivTitle, tvContent, tvName);
    }
    // id is the last value assigned before the break, that is, the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
