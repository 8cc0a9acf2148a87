/*
 * Wraps a dialog-style layout rooted in a ConstraintLayout that exposes a ShapeableImageView
 * background, a title image, a Space, a content text, and cancel and confirm text views. Creation
 * runs inflate, then bind, then the private constructor. bind checks all six children before any
 * instance exists, so every public field is non-null for the life of the binding. The binding
 * holds only these final references and sets no text or listeners; callers do that through the
 * fields.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JoinTheGuardianBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns the ConstraintLayout type so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Even a Space is bound as required, so a layout without it makes bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  private JoinTheGuardianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ImageView ivTitle,
      @NonNull Space space1, @NonNull TextView tvContent, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTitle = ivTitle;
    this.space1 = space1;
    this.tvContent = tvContent;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinTheGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToParent false: the result is detached, and its root layout
    // params come only from whoever later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinTheGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_join_the_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinTheGuardianBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      // The id tv_content is also used by the bean-record row; lookups stay within rootView's
      // descendants, so a same-named id in another tree does not interfere.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      return new JoinTheGuardianBinding((ConstraintLayout) rootView, ivBackground, ivTitle, space1,
          tvContent, tvDialogCancel, tvDialogConfirm);
    }
    // Reached only through a break, since every successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
