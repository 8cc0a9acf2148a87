/*
 * Binds the flow-tag item layout: a LinearLayout root that also serves as the container field and
 * holds one TextView tag. inflate inflates R.layout.item_room_flow_tag and passes the root to
 * bind, which casts the root and then looks up tv_item_flow_tag.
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

public final class ItemRoomFlowTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so container and getRoot() are one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvItemFlowTag;

  private ItemRoomFlowTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvItemFlowTag) {
    this.rootView = rootView;
    this.container = container;
    this.tvItemFlowTag = tvItemFlowTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomFlowTagBinding bind(@NonNull View rootView) {
    // The cast runs before the labelled block, so a root of another type fails with
    // ClassCastException before any lookup.
    LinearLayout container = (LinearLayout) rootView;

    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_item_flow_tag;
      // Only lookup; a null result breaks out with id still set to tv_item_flow_tag, so the
      // exception names the missing view.
      TextView tvItemFlowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFlowTag == null) {
        break missingId;
      }

      return new ItemRoomFlowTagBinding((LinearLayout) rootView, container, tvItemFlowTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
