/*
 * Holds the icon and two text views of a gift atlas item whose root is a ConstraintLayout. The
 * inflate overloads build the item layout and pass its root to bind. bind resolves the three
 * children in order and throws a NullPointerException naming the first missing ID. On success the
 * private constructor stores each view once.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GiftAtlasItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendGiftText;

  private GiftAtlasItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftIcon,
      @NonNull TextView nameText, @NonNull TextView sendGiftText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.nameText = nameText;
    this.sendGiftText = sendGiftText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAtlasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAtlasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the view. Adding happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.live_item_gift_atlas_unlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAtlasItemBinding bind(@NonNull View rootView) {
    // Because id is assigned just before each lookup, breaking out leaves it on the failed ID. For
    // example, a missing tv_name stops the search before tv_send_gift is looked up.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView sendGiftText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftText == null) {
        break missingId;
      }

      return new GiftAtlasItemBinding((ConstraintLayout) rootView, giftIcon, nameText,
          sendGiftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
