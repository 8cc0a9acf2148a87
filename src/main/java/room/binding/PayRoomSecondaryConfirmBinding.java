/*
 * Gives typed fields for a LinearLayout view that holds a balance text and a price text. inflate
 * builds the tree from its layout and passes the root to bind. bind finds both texts by id before
 * building the binding. If a text is missing, bind throws a NullPointerException naming the first
 * one it could not find.
 */
package room.binding;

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

public final class PayRoomSecondaryConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomBalanceText;

  @NonNull
  public final TextView roomPriceText;

  private PayRoomSecondaryConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomBalanceText, @NonNull TextView roomPriceText) {
    this.rootView = rootView;
    this.roomBalanceText = roomBalanceText;
    this.roomPriceText = roomPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRoomSecondaryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRoomSecondaryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it only takes layout params from parent; the view is attached by
    // hand when asked, and that fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_pay_room_secondary_confirm_centerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRoomSecondaryConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If the balance text is found but the price text is not, the break runs with id set to
    // tv_dialog_pay_room_price, and that name goes into the exception.
    missingId: {
      id = R.id.tv_dialog_pay_room_balance;
      TextView roomBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (roomBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_pay_room_price;
      TextView roomPriceText = ViewBindings.findChildViewById(rootView, id);
      if (roomPriceText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout ends
      // in ClassCastException, not in the missing-id message.
      return new PayRoomSecondaryConfirmBinding((LinearLayout) rootView, roomBalanceText,
          roomPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
