/*
 * Binds view_race_map_layout, whose views are inflated straight into a caller-supplied parent that
 * then serves as the binding's root. The single inflate overload requires that parent, attaches
 * the layout's views to it, and passes the parent itself to bind. bind looks up seven children in
 * order and throws naming the first id it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ViewRaceMapLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, with no cast, so any View type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group animGroup;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ImageView shipImage;

  @NonNull
  public final ImageView whaleImage;

  @NonNull
  public final ImageView cloudBottom;

  @NonNull
  public final ImageView cloudTop;

  @NonNull
  public final ImageView seaBackground;

  private ViewRaceMapLayoutBinding(@NonNull View rootView, @NonNull Group animGroup,
      @NonNull FrameLayout mapLayout, @NonNull ImageView shipImage, @NonNull ImageView whaleImage,
      @NonNull ImageView cloudBottom, @NonNull ImageView cloudTop, @NonNull ImageView seaBackground) {
    this.rootView = rootView;
    this.animGroup = animGroup;
    this.mapLayout = mapLayout;
    this.shipImage = shipImage;
    this.whaleImage = whaleImage;
    this.cloudBottom = cloudBottom;
    this.cloudTop = cloudTop;
    this.seaBackground = seaBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRaceMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here: without it there is nothing to attach the inflated views to or
    // to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, so the
    // binding's root is parent rather than a new view.
    inflater.inflate(R.layout.view_race_map_layout, parent);
    // Lookups search everything under parent, including children it had before this call, so an
    // existing child with one of these ids could be bound instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewRaceMapLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_group;
      // Group comes from ConstraintLayout and is looked up like any other child; if it is absent,
      // the error names anim_group before any image is searched.
      Group animGroup = ViewBindings.findChildViewById(rootView, id);
      if (animGroup == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.iv_anim_ship;
      ImageView shipImage = ViewBindings.findChildViewById(rootView, id);
      if (shipImage == null) {
        break missingId;
      }

      id = R.id.iv_anim_whale;
      ImageView whaleImage = ViewBindings.findChildViewById(rootView, id);
      if (whaleImage == null) {
        break missingId;
      }

      id = R.id.iv_cloud_bottom;
      ImageView cloudBottom = ViewBindings.findChildViewById(rootView, id);
      if (cloudBottom == null) {
        break missingId;
      }

      id = R.id.iv_cloud_top;
      ImageView cloudTop = ViewBindings.findChildViewById(rootView, id);
      if (cloudTop == null) {
        break missingId;
      }

      id = R.id.iv_sea_bg;
      ImageView seaBackground = ViewBindings.findChildViewById(rootView, id);
      if (seaBackground == null) {
        break missingId;
      }

      return new ViewRaceMapLayoutBinding(rootView, animGroup, mapLayout, shipImage, whaleImage,
          cloudBottom, cloudTop, seaBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
