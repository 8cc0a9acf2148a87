/*
 * Binds item_room_guard_gift_card_layout, whose LinearLayout root is exposed both as the root and
 * as container, next to one child text view. inflate builds the tree, and bind searches only for
 * tv_remaining_time, throwing with its resource name if it is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomGuardGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final LinearLayout container;

  private RoomGuardGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvRemainingTime, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.tvRemainingTime = tvRemainingTime;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGuardGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGuardGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; adding the view to it happens below and only on
    // request.
    View root = inflater.inflate(R.layout.item_room_guard_gift_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGuardGiftCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_remaining_time;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // The cast follows the lookup, so an absent tv_remaining_time is reported before a wrong
      // root type; a root that is not a LinearLayout throws ClassCastException when the child is
      // present.
      LinearLayout container = (LinearLayout) rootView;

      // The same LinearLayout fills both rootView and container.
      return new RoomGuardGiftCardBinding(container, tvRemainingTime, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
