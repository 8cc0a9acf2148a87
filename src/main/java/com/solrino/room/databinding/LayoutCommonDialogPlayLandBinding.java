/*
 * Binds the landscape common dialog: an RCRelativeLayout root with a close icon, two LinearLayout
 * groups and five TextViews for title, message, bottom hint, cancel and confirm. Both inflate
 * overloads end in bind, which looks up each child in a fixed order inside the labeled missingId
 * block, recording the current id so the first missing one is reported by name. The root itself
 * also fills rootRelativeLayout, so that field and getRoot return the same object.
 */
package com.solrino.room.databinding;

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

  @NonNull
  public final RCRelativeLayout rootRelativeLayout;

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
      @NonNull LinearLayout llDialogCenterGroup, @NonNull RCRelativeLayout rootRelativeLayout,
      @NonNull TextView tvBottomHint, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.llDialogButton = llDialogButton;
    this.llDialogCenterGroup = llDialogCenterGroup;
    this.rootRelativeLayout = rootRelativeLayout;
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
    // The inflater gets false for attaching, so parent only shapes the layout params; the explicit
    // addView below attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_dialog_play_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogPlayLandBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order, and the first null breaks out and skips the rest. Example: if
    // tv_dialog_cancel is absent, id is R.id.tv_dialog_cancel when the block ends, and confirm,
    // message and title are never searched.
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

      // The root is cast instead of looked up, and id is not updated first; a root that is not an
      // RCRelativeLayout throws ClassCastException here, after the first three lookups have
      // passed, rather than the missing-view exception.
      RCRelativeLayout rootRelativeLayout = (RCRelativeLayout) rootView;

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

      // The constructor receives the root twice, as rootView and as rootRelativeLayout, which
      // keeps getRoot and the public field identical.
      return new LayoutCommonDialogPlayLandBinding((RCRelativeLayout) rootView, ivDialogClose,
          llDialogButton, llDialogCenterGroup, rootRelativeLayout, tvBottomHint, tvDialogCancel,
          tvDialogConfirm, tvDialogMessage, tvDialogTitle);
    }
    // Only a break reaches this point, and the message names the resource of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
