/*
 * Collects typed references to the views of the fragment_live_rest_room_play_list layout: two
 * ShapeableImageViews, an ImageView, a RecyclerView, three TextViews, a plain View, a constraint
 * Group and a ViewStub. Callers inflate the layout or supply an existing root, and bind resolves
 * all ten children by id in a fixed order. It returns the binding only when none is missing, and
 * otherwise throws with the resource name of the first absent id. The ViewStub is looked up like
 * any other child, so it must still be in the hierarchy when bind runs.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class FragmentLiveRestRoomPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivPlayAnim;

  /**
   * Bound to an id literally named mRecyclerView.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvCurrentPlay;

  @NonNull
  public final TextView tvCurrentPlayTitle;

  /**
   * Declared as a plain View, so a view of any type with the id view_current_bg passes the lookup.
   */
  @NonNull
  public final View viewCurrentBg;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing it here changes all of them together.
   */
  @NonNull
  public final Group viewGroup;

  /**
   * Points at the stub itself; once ViewStub.inflate replaces the stub in its parent, this field
   * still holds the detached stub, and the inflated view has to be taken from inflate's return
   * value.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private FragmentLiveRestRoomPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivHeader,
      @NonNull ImageView ivPlayAnim, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvAnchorName, @NonNull TextView tvCurrentPlay,
      @NonNull TextView tvCurrentPlayTitle, @NonNull View viewCurrentBg, @NonNull Group viewGroup,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHeader = ivHeader;
    this.ivPlayAnim = ivPlayAnim;
    this.mRecyclerView = mRecyclerView;
    this.tvAnchorName = tvAnchorName;
    this.tvCurrentPlay = tvCurrentPlay;
    this.tvCurrentPlayTitle = tvCurrentPlayTitle;
    this.viewCurrentBg = viewCurrentBg;
    this.viewGroup = viewGroup;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRestRoomPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRestRoomPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, goes to bind; attaching is
    // done by hand below when asked for.
    View root = inflater.inflate(R.layout.fragment_live_rest_room_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRestRoomPlayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_play_anim;
      ImageView ivPlayAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnim == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_current_play;
      TextView tvCurrentPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlay == null) {
        break missingId;
      }

      id = R.id.tv_current_play_title;
      TextView tvCurrentPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlayTitle == null) {
        break missingId;
      }

      id = R.id.view_current_bg;
      View viewCurrentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentBg == null) {
        break missingId;
      }

      id = R.id.view_group;
      Group viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, as much for the cast here as for the Group, which
      // only acts inside a ConstraintLayout.
      return new FragmentLiveRestRoomPlayListBinding((ConstraintLayout) rootView, ivCover, ivHeader,
          ivPlayAnim, mRecyclerView, tvAnchorName, tvCurrentPlay, tvCurrentPlayTitle,
          viewCurrentBg, viewGroup, vsEmptyView);
    }
    // id still holds the last id tried, so with ten lookups the message names exactly the first
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
