/*
 * Gives typed access to an inflated room_videorate_select_layout: a FrameLayout root with a plain
 * View used as a dismiss area and a LinearLayout container. The inflate overloads inflate the
 * layout and delegate to bind. bind requires both children and otherwise throws an exception
 * naming the first one it did not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view Binding for R.layout.room_videorate_select_layout.
 */
public final class RoomVideorateSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View dismissArea;

  @NonNull
  public final LinearLayout sdContainer;

  private RoomVideorateSelectLayoutBinding(@NonNull FrameLayout root, @NonNull View dismissArea,
      @NonNull LinearLayout sdContainer) {
    this.root = root;
    this.dismissArea = dismissArea;
    this.sdContainer = sdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomVideorateSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVideorateSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, with attachToRoot false; attachToParent true adds
    // the view explicitly and so needs parent to be non-null.
    View root = inflater.inflate(R.layout.room_videorate_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVideorateSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dismiss area is resolved first, then the container; because id is updated before each
      // lookup, the error path names whichever one failed.
      id = R.id.landscape_videorate_dismiss_area;
      View dismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissArea == null) {
        break missingId;
      }

      id = R.id.ll_sd_container;
      LinearLayout sdContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdContainer == null) {
        break missingId;
      }

      // The root of this layout must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new RoomVideorateSelectLayoutBinding((FrameLayout) rootView, dismissArea, sdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
