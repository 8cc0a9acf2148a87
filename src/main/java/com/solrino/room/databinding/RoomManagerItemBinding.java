/*
 * Gives typed access to an inflated room_manager_item row: a RelativeLayout root with a divider
 * View, a ShapeableImageView avatar and two TextViews for a nickname and a remove action. The
 * inflate overloads inflate the row and delegate to bind. bind resolves the four children in a
 * fixed order and builds the binding only when all four are found. Every field is final, so a
 * binding keeps pointing at the views it was built from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * A view Binding for R.layout.room_manager_item.
 */
public final class RoomManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView removeButton;

  private RoomManagerItemBinding(@NonNull RelativeLayout root, @NonNull View divider,
      @NonNull ShapeableImageView avatar, @NonNull TextView nickname,
      @NonNull TextView removeButton) {
    this.root = root;
    this.divider = divider;
    this.avatar = avatar;
    this.nickname = nickname;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params for that parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.room_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id holds the first child not
    // found. The order is divider, avatar, nickname, remove button. For example, a layout lacking
    // only tv_manager_nickname leaves after the third lookup and reports that name.
    missingId: {
      id = R.id.diliver_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_manager_header;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_manager_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_remove_room_manager;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RoomManagerItemBinding((RelativeLayout) rootView, divider, avatar, nickname,
          removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
