/*
 * Binds the rest-room play-list item layout, a FrameLayout root holding one title TextView, to a
 * typed field. inflate inflates R.layout.item_rest_room_play_list and passes the root to bind,
 * which looks up tv_content_title and throws with its resource name if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRestRoomPlayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContentTitle;

  private ItemRestRoomPlayListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestRoomPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestRoomPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching, when asked for, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rest_room_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestRoomPlayListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Sole required child; if the lookup fails, id still holds this value, so the exception
      // below names tv_content_title.
      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a FrameLayout.
      return new ItemRestRoomPlayListBinding((FrameLayout) rootView, tvContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
