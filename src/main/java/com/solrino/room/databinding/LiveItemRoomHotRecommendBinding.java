/*
 * Binds live_item_room_hot_recommend: a ConstraintLayout root with an AppCompatImageView under
 * iv_icon and an AppCompatTextView under tv_status. inflate produces the tree and passes it to
 * bind. bind checks the icon first and then the status text, and builds the binding only when both
 * exist. getRoot then returns the same root that was bound.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemRoomHotRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is AppCompatImageView, so the view with id iv_icon in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Likewise typed as AppCompatTextView, so a plain TextView with id tv_status fails when bind
   * assigns it.
   */
  @NonNull
  public final AppCompatTextView statusView;

  private LiveItemRoomHotRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView statusView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemRoomHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemRoomHotRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind. Attaching is done by
    // hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_item_room_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemRoomHotRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The icon is looked up before the status text. If both are missing, the message names
    // iv_icon, because the first null breaks out before tv_status is tried.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new LiveItemRoomHotRecommendBinding((ConstraintLayout) rootView, iconView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
