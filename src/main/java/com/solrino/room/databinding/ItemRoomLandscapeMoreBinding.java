/*
 * Binds the landscape "more" menu item layout: a LinearLayout root with an icon ImageView and a
 * title TextView. inflate inflates R.layout.item_room_landscape_more and passes the root to bind,
 * which looks up the icon and then the title and returns the binding only when both exist.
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

public final class ItemRoomLandscapeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveRoomLandscapeItemIcon;

  @NonNull
  public final TextView liveRoomLandscapeItemTitle;

  private ItemRoomLandscapeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView liveRoomLandscapeItemIcon, @NonNull TextView liveRoomLandscapeItemTitle) {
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
  public static ItemRoomLandscapeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLandscapeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_landscape_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLandscapeMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The icon is checked before the title, so if both are missing the exception names
      // live_room_landscape_item_icon.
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

      // Both lookups passed; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemRoomLandscapeMoreBinding((LinearLayout) rootView, liveRoomLandscapeItemIcon,
          liveRoomLandscapeItemTitle);
    }
    // Reached only through a break, with id holding whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
