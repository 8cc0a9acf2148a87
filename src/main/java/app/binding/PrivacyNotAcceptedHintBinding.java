/*
 * Wraps an inflated dialog layout and keeps direct references to its close icon, two linear
 * groups, root layout and four text views, so callers never repeat view lookups. Instances come
 * from either inflate overload or from bind on an existing view. inflate only builds the view tree
 * and passes its root to bind. bind looks up each required child in a fixed order and either
 * builds the object or throws, so a returned instance never holds a null view reference.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class PrivacyNotAcceptedHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final LinearLayout llDialogButton;

  @NonNull
  public final LinearLayout llDialogCenterGroup;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlDialogLayout;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PrivacyNotAcceptedHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull LinearLayout llDialogButton,
      @NonNull LinearLayout llDialogCenterGroup, @NonNull RelativeLayout rlDialogLayout,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llDialogButton = llDialogButton;
    this.llDialogCenterGroup = llDialogCenterGroup;
    this.rlDialogLayout = rlDialogLayout;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyNotAcceptedHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyNotAcceptedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent, while a non-null parent still supplies the root's layout params. A true
    // attachToParent requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.privacy_not_accepted_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyNotAcceptedHintBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, with id still
    // holding the id that was not found. Reaching the return means all six child lookups
    // succeeded.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_button;
      LinearLayout llDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (llDialogButton == null) {
        break missingId;
      }

      id = R.id.ll_dialog_center_group;
      LinearLayout llDialogCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCenterGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      RelativeLayout rlDialogLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new PrivacyNotAcceptedHintBinding((RelativeLayout) rootView, ivDialogClose,
          llDialogButton, llDialogCenterGroup, rlDialogLayout, tvDialogCancel, tvDialogConfirm,
          tvDialogMessage, tvDialogTitle);
    }
    // If the close icon and button row are found but the centre group is not, id is still
    // R.id.ll_dialog_center_group, and the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
