/*
 * Holds typed references to the views of a LinearLayout-rooted screen with four buttons and two
 * image views. Callers reach the views through these references and do not look them up again. A
 * caller either inflates the layout through one of the two inflate methods, which both end in
 * bind, or passes an already inflated root straight to bind. bind looks up six child views in a
 * fixed order and stops at the first one that is absent, throwing with that view's resource name.
 * Otherwise it builds the holder, whose fields are all final and set once in the private
 * constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ActivityUserAvatarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final Button editUserInfoButton;

  @NonNull public final Button saveAvatarButton;

  @NonNull public final Button updateAvatarButton;

  @NonNull public final Button updateAvatarDecorButton;

  @NonNull public final ImageView avatarBackView;

  @NonNull public final ImageView userAvatarView;

  /**
   * Not looked up by id: bind sets it to the same rootView object it stores as root, so container
   * and getRoot() are one view for any binding built by bind.
   */
  @NonNull public final LinearLayout container;

  private ActivityUserAvatarBinding(@NonNull LinearLayout root,
      @NonNull Button editUserInfoButton, @NonNull Button saveAvatarButton,
      @NonNull Button updateAvatarButton, @NonNull Button updateAvatarDecorButton,
      @NonNull ImageView avatarBackView, @NonNull ImageView userAvatarView,
      @NonNull LinearLayout container) {
    this.root = root;
    this.editUserInfoButton = editUserInfoButton;
    this.saveAvatarButton = saveAvatarButton;
    this.updateAvatarButton = updateAvatarButton;
    this.updateAvatarDecorButton = updateAvatarDecorButton;
    this.avatarBackView = avatarBackView;
    this.userAvatarView = userAvatarView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container; use the
    // three-argument form when the root's eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even with attach false so the root's layout params are built for that
    // parent type; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAvatarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view in
    // lookup order; for example, if btn_save_avatar is absent, the message names it and the later
    // ids are never checked.
    missingId: {
      id = R.id.btn_edit_user_info;
      Button editUserInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoButton == null) {
        break missingId;
      }

      id = R.id.btn_save_avatar;
      Button saveAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAvatarButton == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar;
      Button updateAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAvatarButton == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar_decor;
      Button updateAvatarDecorButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAvatarDecorButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar_back;
      ImageView avatarBackView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackView == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new ActivityUserAvatarBinding((LinearLayout) rootView, editUserInfoButton,
          saveAvatarButton, updateAvatarButton, updateAvatarDecorButton, avatarBackView,
          userAvatarView, container);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
