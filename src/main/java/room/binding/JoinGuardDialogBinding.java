/*
 * Binds live_dialog_join_guard_layout, a ConstraintLayout holding a background image, title,
 * content and member description texts, a nested award ConstraintLayout, a spacer, and two text
 * views used as cancel and confirm controls. Either inflate overload leads to bind. bind resolves
 * the eight children in a fixed order and builds the instance only when every one is found;
 * otherwise it throws with the name of the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class JoinGuardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A nested ConstraintLayout, separate from the root. getRoot and clAwardLayout are different
   * views even though they share a type.
   */
  @NonNull
  public final ConstraintLayout clAwardLayout;

  @NonNull
  public final ShapeableImageView ivBackground;

  /**
   * Space from androidx.legacy, a view that takes room in the layout without drawing anything.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  /**
   * Bound to the id tv_guard_group_member_describe, whose name differs from the field's.
   */
  @NonNull
  public final TextView tvGuardianMemberDescribe;

  @NonNull
  public final TextView tvTitle;

  private JoinGuardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout clAwardLayout,
      @NonNull ShapeableImageView ivBackground, @NonNull Space space, @NonNull TextView tvContent,
      @NonNull TextView tvGuardianMemberDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clAwardLayout = clAwardLayout;
    this.ivBackground = ivBackground;
    this.space = space;
    this.tvContent = tvContent;
    this.tvGuardianMemberDescribe = tvGuardianMemberDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinGuardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinGuardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attach step is the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_dialog_join_guard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinGuardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, matching the constructor. A layout missing both
      // btn_cancel and tv_title is reported only for btn_cancel, since the first failure ends the
      // block.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_award_layout;
      ConstraintLayout clAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAwardLayout == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guard_group_member_describe;
      TextView tvGuardianMemberDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianMemberDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new JoinGuardDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clAwardLayout, ivBackground, space, tvContent, tvGuardianMemberDescribe, tvTitle);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
