/*
 * Binds the landscape "more" title item layout, a LinearLayout root with one title TextView.
 * inflate inflates R.layout.item_room_landscape_more_title and hands the root to bind, which looks
 * up room_landscape_more_title and throws with that id's resource name if it is absent.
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

public final class ItemRoomLandscapeMoreTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomLandscapeMoreTitle;

  private ItemRoomLandscapeMoreTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomLandscapeMoreTitle) {
    this.rootView = rootView;
    this.roomLandscapeMoreTitle = roomLandscapeMoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomLandscapeMoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLandscapeMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent informs layout params only; adding to it happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_room_landscape_more_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLandscapeMoreTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.room_landscape_more_title;
      // Only lookup; a null result breaks out of the block with id still set to this value.
      TextView roomLandscapeMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomLandscapeMoreTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRoomLandscapeMoreTitleBinding((LinearLayout) rootView, roomLandscapeMoreTitle);
    }
    // Turns the int id into its resource name, so the message gives a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
