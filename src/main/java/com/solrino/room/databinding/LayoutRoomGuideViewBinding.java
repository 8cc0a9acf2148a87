/*
 * Binds a layout of two images that is inflated straight into a caller's ViewGroup, so the parent
 * itself becomes the binding's root.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutRoomGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fingerGuide;

  @NonNull
  public final ImageView slideAreaGuide;

  private LayoutRoomGuideViewBinding(@NonNull View rootView, @NonNull ImageView fingerGuide,
      @NonNull ImageView slideAreaGuide) {
    this.rootView = rootView;
    this.fingerGuide = fingerGuide;
    this.slideAreaGuide = slideAreaGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the layout is inflated into it and the parent
    // is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; bind then searches parent, so
    // getRoot() returns the parent and not a view from this layout.
    inflater.inflate(R.layout.layout_room_guide_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and id keeps the first id not found so that the exception names that
    // view.
    missingId: {
      id = R.id.finger_guide;
      ImageView fingerGuide = ViewBindings.findChildViewById(rootView, id);
      if (fingerGuide == null) {
        break missingId;
      }

      id = R.id.slide_area_guide;
      ImageView slideAreaGuide = ViewBindings.findChildViewById(rootView, id);
      if (slideAreaGuide == null) {
        break missingId;
      }

      return new LayoutRoomGuideViewBinding(rootView, fingerGuide, slideAreaGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
