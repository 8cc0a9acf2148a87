/*
 * Binds layout_common_dialog_play_land, whose RCRelativeLayout root carries an ImageView, two
 * LinearLayouts and five TextViews. bind resolves those children by id and also exposes the root a
 * second time as rclDialogLayout, so getRoot() and rclDialogLayout refer to one object. inflate
 * builds the tree detached, optionally adds it to a parent, and delegates to bind. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class LayoutCommonDialogPlayLandBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final LinearLayout llDialogButton;

  @NonNull
  public final LinearLayout llDialogCenterGroup;

  /**
   * Same object as rootView. bind sets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final RCRelativeLayout rclDialogLayout;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutCommonDialogPlayLandBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull LinearLayout llDialogButton,
      @NonNull LinearLayout llDialogCenterGroup, @NonNull RCRelativeLayout rclDialogLayout,
      @NonNull TextView tvBottomHint, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llDialogButton = llDialogButton;
    this.llDialogCenterGroup = llDialogCenterGroup;
    this.rclDialogLayout = rclDialogLayout;
    this.tvBottomHint = tvBottomHint;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogPlayLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogPlayLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent ends in NullPointerException at addView. Otherwise the
    // inflated root is returned unattached.
    View root = inflater.inflate(R.layout.layout_common_dialog_play_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogPlayLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order matches the field order, with the root-based field slotted between
    // ll_dialog_center_group and tv_bottom_hint.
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

      // No lookup here, because the root itself is this view. id is not updated and still holds
      // ll_dialog_center_group, which already resolved, so a failure after this step reports its
      // own id and never rclDialogLayout's.
      RCRelativeLayout rclDialogLayout = (RCRelativeLayout) rootView;

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // If the cancel and confirm texts are both absent, the cancel lookup breaks first and the
      // message names tv_dialog_cancel.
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

      // The root is cast twice, once here for rootView and once earlier for rclDialogLayout. Both
      // casts fail alike if the root is not an RCRelativeLayout, though the earlier one fails
      // first.
      return new LayoutCommonDialogPlayLandBinding((RCRelativeLayout) rootView, ivDialogClose,
          llDialogButton, llDialogCenterGroup, rclDialogLayout, tvBottomHint, tvDialogCancel,
          tvDialogConfirm, tvDialogMessage, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
