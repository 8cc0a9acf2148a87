/*
 * Gives typed access to the dialog_pay_room_secondary_confirm_centerview layout, a LinearLayout
 * holding a balance label and a price label. Both inflate overloads delegate to bind. bind looks
 * up the balance id and then the price id, and throws naming the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogPayRoomSecondaryConfirmCenterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView priceText;

  private DialogPayRoomSecondaryConfirmCenterviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayRoomSecondaryConfirmCenterviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayRoomSecondaryConfirmCenterviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params. When attachToParent is true, it must be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_room_secondary_confirm_centerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayRoomSecondaryConfirmCenterviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id holds the lookup in progress. If the balance view is missing, the price id is never
    // checked and the message names tv_dialog_pay_room_balance.
    missingId: {
      id = R.id.tv_dialog_pay_room_balance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_pay_room_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException at this cast.
      return new DialogPayRoomSecondaryConfirmCenterviewBinding((LinearLayout) rootView,
          balanceText, priceText);
    }
    // The missing id becomes its resource name in a NullPointerException rather than a null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
