/*
 * Maps the views of layout_dialog_mc_accept onto eight typed final fields. It uses the same flow
 * as the other bindings: inflate builds the tree, and bind looks up each id in order, then returns
 * an instance or throws for the first absent id. Field names differ from the resource ids
 * (cancelButton comes from iv_btn_cancel, titleText from tv_dialog_title), so only bind records
 * which field holds which view.
 */
package com.solrino.room.databinding;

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

import com.solrino.room.R;

public final class LayoutDialogMcAcceptBinding implements ViewBinding {
  /**
   * Set from the tree given to bind. bind casts it to RelativeLayout, so the layout's root must be
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View inviteLine;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the single path to an instance, and the fields are non-null only because
   * bind checks them first.
   */
  private LayoutDialogMcAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView confirmButton,
      @NonNull ImageView closeButton, @NonNull View inviteLine,
      @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.inviteLine = inviteLine;
    this.buttonLayout = buttonLayout;
    this.titleLayout = titleLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMcAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMcAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attachment is decided on the next lines,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_mc_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMcAcceptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress. If only tv_dialog_message and
    // tv_dialog_title are missing, the break happens at tv_dialog_message, the seventh lookup.
    missingId: {
      id = R.id.iv_btn_cancel;
      // The generic lookup checks the type at this assignment, so a non-ImageView with this id
      // throws ClassCastException.
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.iv_btn_confirm;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.line_invite;
      View inviteLine = ViewBindings.findChildViewById(rootView, id);
      if (inviteLine == null) {
        break missingId;
      }

      id = R.id.ll_dialog_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast comes last, so a missing id is reported before
      // a wrong root type.
      return new LayoutDialogMcAcceptBinding((RelativeLayout) rootView, cancelButton, confirmButton,
          closeButton, inviteLine, buttonLayout, titleLayout, messageText, titleText);
    }
    // Turns the failing id into its full resource name for the message. Ids without a name make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
