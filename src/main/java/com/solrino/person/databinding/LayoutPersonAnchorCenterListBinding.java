/*
 * Exposes the children of the layout_person_anchor_center_list layout: two Barriers, a Group, a
 * Layer, an ImageFilterView, an AppCompatTextView, a UxinRecyclerView and two plain Views. inflate
 * places the layout's children straight into a required parent and binds against that parent, so
 * the parent serves as the root. bind finds every child by id in field order and throws on the
 * first one absent, naming its resource.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class LayoutPersonAnchorCenterListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The Barriers, Group and Layer are ConstraintLayout helpers, but they are still child views
   * with ids, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier anchorMainBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Group anchorMainGroup;

  @NonNull
  public final ImageFilterView anchorMainImage;

  @NonNull
  public final Layer anchorMainLayer;

  @NonNull
  public final View lineAnchor;

  /**
   * The view found under sub_recyclerView is cast to this type on assignment, so a different class
   * in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final UxinRecyclerView subRecyclerView;

  @NonNull
  public final AppCompatTextView anchorMainText;

  @NonNull
  public final View listAnchorContainer;

  private LayoutPersonAnchorCenterListBinding(@NonNull View rootView,
      @NonNull Barrier anchorMainBarrier, @NonNull Barrier bottomBarrier,
      @NonNull Group anchorMainGroup, @NonNull ImageFilterView anchorMainImage,
      @NonNull Layer anchorMainLayer, @NonNull View lineAnchor,
      @NonNull UxinRecyclerView subRecyclerView, @NonNull AppCompatTextView anchorMainText,
      @NonNull View listAnchorContainer) {
    this.rootView = rootView;
    this.anchorMainBarrier = anchorMainBarrier;
    this.bottomBarrier = bottomBarrier;
    this.anchorMainGroup = anchorMainGroup;
    this.anchorMainImage = anchorMainImage;
    this.anchorMainLayer = anchorMainLayer;
    this.lineAnchor = lineAnchor;
    this.subRecyclerView = subRecyclerView;
    this.anchorMainText = anchorMainText;
    this.listAnchorContainer = listAnchorContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonAnchorCenterListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the shared exit below name the exact child that was
    // missing. Lookups after the failing one never run.
    missingId: {
      id = R.id.barrier_anchor_main;
      Barrier anchorMainBarrier = ViewBindings.findChildViewById(rootView, id);
      if (anchorMainBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.group_anchor_main;
      Group anchorMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (anchorMainGroup == null) {
        break missingId;
      }

      id = R.id.iv_anchor_main;
      ImageFilterView anchorMainImage = ViewBindings.findChildViewById(rootView, id);
      if (anchorMainImage == null) {
        break missingId;
      }

      id = R.id.layer_anchor_main;
      Layer anchorMainLayer = ViewBindings.findChildViewById(rootView, id);
      if (anchorMainLayer == null) {
        break missingId;
      }

      id = R.id.line_anchor;
      View lineAnchor = ViewBindings.findChildViewById(rootView, id);
      if (lineAnchor == null) {
        break missingId;
      }

      id = R.id.sub_recyclerView;
      UxinRecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_main;
      AppCompatTextView anchorMainText = ViewBindings.findChildViewById(rootView, id);
      if (anchorMainText == null) {
        break missingId;
      }

      id = R.id.view_list_anchor_container;
      View listAnchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (listAnchorContainer == null) {
        break missingId;
      }

      return new LayoutPersonAnchorCenterListBinding(rootView, anchorMainBarrier, bottomBarrier, anchorMainGroup, anchorMainImage, anchorMainLayer, lineAnchor, subRecyclerView, anchorMainText, listAnchorContainer);
    }
    // This reports the id's resource name rather than its raw integer, and that name is what
    // appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonAnchorCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflating, because the merged
    // children need a container to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here puts the new children inside parent, so bind(parent) finds them among
    // parent's descendants.
    inflater.inflate(R.layout.layout_person_anchor_center_list, parent);
    return LayoutPersonAnchorCenterListBinding.bind(parent);
  }
}
