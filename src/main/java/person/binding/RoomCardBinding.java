/*
 * Binds the layout_room_card layout: an RCRelativeLayout root with a background cover image, a
 * centre image, a living icon and text, a bottom title and a price text. inflate creates the
 * layout and passes it to bind. bind resolves six children in order and throws on the first
 * missing ID. cardView is a second reference to the root rather than a separate child.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class RoomCardBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout cardView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView livingIcon;

  @NonNull
  public final TextView livingText;

  @NonNull
  public final TextView roomPrice;

  /**
   * rootView comes first and cardView last, but both receive the same object from bind. The four
   * ImageView and TextView pairs share types, so argument order must match the parameter list
   * exactly.
   */
  private RoomCardBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView cover,
      @NonNull TextView bottomTitle, @NonNull ImageView centerImage,
      @NonNull ImageView livingIcon, @NonNull TextView livingText, @NonNull TextView roomPrice,
      @NonNull RCRelativeLayout cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cover = cover;
    this.bottomTitle = bottomTitle;
    this.centerImage = centerImage;
    this.livingIcon = livingIcon;
    this.livingText = livingText;
    this.roomPrice = roomPrice;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes parent a layout-params source only; passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cover, bottom title, centre image, living icon, living text, then price. The
      // exception names the first of these that is missing.
      id = R.id.bg_cover_iv;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.center_img_iv;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView livingIcon = ViewBindings.findChildViewById(rootView, id);
      if (livingIcon == null) {
        break missingId;
      }

      id = R.id.tv_living;
      TextView livingText = ViewBindings.findChildViewById(rootView, id);
      if (livingText == null) {
        break missingId;
      }

      id = R.id.tv_room_price;
      TextView roomPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomPrice == null) {
        break missingId;
      }

      // Both this cast and the one in the return happen after the six lookups. A layout missing a
      // child therefore reports the missing ID before a wrong root type could raise
      // ClassCastException.
      RCRelativeLayout cardView = (RCRelativeLayout) rootView;

      return new RoomCardBinding((RCRelativeLayout) rootView, cover, bottomTitle, centerImage, livingIcon, livingText, roomPrice, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
