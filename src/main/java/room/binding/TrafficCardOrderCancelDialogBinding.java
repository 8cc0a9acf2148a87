/*
 * Binds the traffic card order cancel dialog: a ConstraintLayout root holding cancel and confirm
 * controls, a shaped background image, a Space, and title and content text. Both inflate overloads
 * build the tree from the layout resource and pass its root to bind, which checks six ids in order
 * and throws for the first one missing. A returned binding therefore holds every view the dialog
 * code reads or wires listeners on.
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

public final class TrafficCardOrderCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel and confirm controls are TextView, not Button, so a layout that uses a Button for
   * these ids still binds, since Button is itself a TextView.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ShapeableImageView backgroundImage;

  /**
   * The Space type comes from androidx.legacy, so a layout that puts the framework Space class on
   * this id would fail the lookup's implicit cast.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private TrafficCardOrderCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull ShapeableImageView backgroundImage, @NonNull Space space,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.backgroundImage = backgroundImage;
    this.space = space;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficCardOrderCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The dialog root is built detached here, so the caller hands getRoot() to the dialog or
    // container that shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficCardOrderCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; adding to it is done separately and only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_dialog_traffic_card_order_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficCardOrderCancelDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports that view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.space;
      // Even a view used only for spacing is required, so a layout without the space id cannot be
      // bound.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after all six children are found; a root of any class other than
      // ConstraintLayout throws ClassCastException here.
      return new TrafficCardOrderCancelDialogBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, backgroundImage, space, contentText, titleText);
    }
    // For example, if btn_cancel and btn_confirm are present but iv_background is missing, id
    // holds R.id.iv_background, so the message names it and the three later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
