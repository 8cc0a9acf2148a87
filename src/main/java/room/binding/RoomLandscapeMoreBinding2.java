/*
 * Binds one item of a landscape more list: a LinearLayout root holding an icon ImageView and a
 * title TextView. inflate creates the item and calls bind. bind requires both children under the
 * root and otherwise throws a NullPointerException naming the missing id.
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

public final class RoomLandscapeMoreBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this view and the title are looked up by id. The root is held separately as rootView.
   */
  @NonNull
  public final ImageView liveRoomLandscapeItemIcon;

  @NonNull
  public final TextView liveRoomLandscapeItemTitle;

  private RoomLandscapeMoreBinding2(@NonNull LinearLayout rootView,
      @NonNull ImageView liveRoomLandscapeItemIcon,
      @NonNull TextView liveRoomLandscapeItemTitle) {
    this.rootView = rootView;
    this.liveRoomLandscapeItemIcon = liveRoomLandscapeItemIcon;
    this.liveRoomLandscapeItemTitle = liveRoomLandscapeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLandscapeMoreBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLandscapeMoreBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the item layout params from it without attaching it. It is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_landscape_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLandscapeMoreBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The icon is looked up before the title, so if both are missing only the icon's id is
    // reported.
    missingId: {
      id = R.id.live_room_landscape_item_icon;
      ImageView liveRoomLandscapeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomLandscapeItemIcon == null) {
        break missingId;
      }

      id = R.id.live_room_landscape_item_title;
      TextView liveRoomLandscapeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomLandscapeItemTitle == null) {
        break missingId;
      }

      // Reached only when both children were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new RoomLandscapeMoreBinding2((LinearLayout) rootView, liveRoomLandscapeItemIcon,
          liveRoomLandscapeItemTitle);
    }
    // Example: if the icon exists but live_room_landscape_item_title does not, id still holds the
    // title's id at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
