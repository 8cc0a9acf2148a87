/*
 * Gives typed access to the four text views of one order row: creation time, price, status and
 * owner. inflate builds the layout without attaching it, optionally adds it to the parent, and
 * then calls bind. bind resolves each child by id and returns the binding only when all four
 * exist. The root must be a ConstraintLayout, because bind casts it when constructing the result.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemTrafficOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOwner;

  private ItemTrafficOrderManagerBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvCreateTime, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOwner) {
    this.root = root;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens through addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_traffic_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficOrderManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order. When more than one view is missing, only the first in this
      // sequence is reported.
      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four views are found, so a missing child
      // is reported before a wrong root type.
      return new ItemTrafficOrderManagerBinding((ConstraintLayout) rootView, tvCreateTime,
          tvOrderPrice, tvOrderStatus, tvOwner);
    }
    // getResourceName maps the failing id to its name for the message. It throws
    // Resources.NotFoundException itself if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
