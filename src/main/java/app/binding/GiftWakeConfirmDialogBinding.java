/*
 * Binds the views of a confirmation dialog layout to typed fields. inflate builds the layout
 * without attaching it, optionally adds it to the given parent, and hands the root to bind. bind
 * looks up nine children by id and reuses the root itself as dialogRoot. The root must be an
 * RCRelativeLayout and every looked-up view is required: the first one that is absent ends binding
 * with a NullPointerException naming its resource.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * Generated from layout: layout_dialog_gift_wake_confirm.xml
 */
public final class GiftWakeConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout centerGroup;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RCRelativeLayout dialogRoot;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private GiftWakeConfirmDialogBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView leftArrow, @NonNull ImageView rightArrow,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout centerGroup,
      @NonNull RCRelativeLayout dialogRoot, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.buttonLayout = buttonLayout;
    this.centerGroup = centerGroup;
    this.dialogRoot = dialogRoot;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWakeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftWakeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from it
    // without adding the view. The add is done separately, so the same path serves both choices.
    View rootView = inflater.inflate(R.layout.layout_dialog_gift_wake_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(rootView);
    }
    return GiftWakeConfirmDialogBinding.bind(rootView);
  }

  @NonNull
  public static GiftWakeConfirmDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in the order below, so when several views are absent only the first is reported;
    // for example, iv_dialog_close is named ahead of tv_dialog_title.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_title_arrow_left;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_arrow_right;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.ll_dialog_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_dialog_center_group;
      LinearLayout centerGroup = ViewBindings.findChildViewById(rootView, id);
      if (centerGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type fails here with
      // ClassCastException, after the five lookups above have passed and before the four below
      // run.
      RCRelativeLayout dialogRoot = (RCRelativeLayout) rootView;

      id = R.id.tv_dialog_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      // dialogRoot appears twice because the root view doubles as the bound dialogRoot field.
      return new GiftWakeConfirmDialogBinding(dialogRoot, closeButton, leftArrow, rightArrow,
          buttonLayout, centerGroup, dialogRoot, cancelButton, confirmButton, messageText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
