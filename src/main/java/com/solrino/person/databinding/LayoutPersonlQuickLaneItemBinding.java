/*
 * Binds one quick-lane item from R.layout.layout_personl_quick_lane_item: a ConstraintLayout root
 * holding three ShapeableImageView layers, two TextViews and a plain View. inflate creates the
 * tree and hands it to bind, and bind can also be called on a tree that is already inflated.
 * Lookups run in a fixed order, and the first missing id ends the search with a
 * NullPointerException that names it.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonlQuickLaneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivLaneBg;

  @NonNull
  public final ShapeableImageView ivLaneCoverBg;

  @NonNull
  public final ShapeableImageView ivLaneCoverLabel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up under R.id.v_item. It is typed as a plain View, so a view of any class with that id
   * satisfies the lookup.
   */
  @NonNull
  public final View vItem;

  private LayoutPersonlQuickLaneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivLaneBg, @NonNull ShapeableImageView ivLaneCoverBg,
      @NonNull ShapeableImageView ivLaneCoverLabel, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View vItem) {
    this.rootView = rootView;
    this.ivLaneBg = ivLaneBg;
    this.ivLaneCoverBg = ivLaneCoverBg;
    this.ivLaneCoverLabel = ivLaneCoverLabel;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonlQuickLaneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonlQuickLaneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_personl_quick_lane_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonlQuickLaneItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break reports exactly the first absent one.
    int id;
    missingId: {
      id = R.id.iv_lane_bg;
      // findChildViewById returns the match cast to the variable's type. A view with this id but
      // of a different class therefore fails with ClassCastException here rather than yielding
      // null.
      ShapeableImageView ivLaneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLaneBg == null) {
        break missingId;
      }

      id = R.id.iv_lane_cover_bg;
      ShapeableImageView ivLaneCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLaneCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_lane_cover_label;
      ShapeableImageView ivLaneCoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLaneCoverLabel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_item;
      View vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a ConstraintLayout.
      return new LayoutPersonlQuickLaneItemBinding((ConstraintLayout) rootView, ivLaneBg,
          ivLaneCoverBg, ivLaneCoverLabel, tvCount, tvTitle, vItem);
    }
    // Example: if tv_count is absent, the three image lookups succeed, id stays at R.id.tv_count,
    // and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
