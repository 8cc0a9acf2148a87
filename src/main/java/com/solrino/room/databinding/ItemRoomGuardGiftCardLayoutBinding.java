/*
 * Binds the guard gift card item layout: a LinearLayout root, also exposed as cardLayout, holding
 * a remaining-time AppCompatTextView. inflate inflates R.layout.item_room_guard_gift_card_layout
 * and passes the root to bind, which looks up tv_remaining_time first and only then casts the
 * root.
 */
package com.solrino.room.databinding;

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

public final class ItemRoomGuardGiftCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both refer to the layout's root LinearLayout.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  private ItemRoomGuardGiftCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull AppCompatTextView tvRemainingTime) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.tvRemainingTime = tvRemainingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGuardGiftCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGuardGiftCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_guard_gift_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGuardGiftCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Looked up before the root is cast, so a missing text view is reported by name even if the
      // root has the wrong type.
      id = R.id.tv_remaining_time;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // The cast happens only after the lookup has succeeded; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout cardLayout = (LinearLayout) rootView;

      return new ItemRoomGuardGiftCardLayoutBinding((LinearLayout) rootView, cardLayout,
          tvRemainingTime);
    }
    // Reached only through the break above, when tv_remaining_time was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
