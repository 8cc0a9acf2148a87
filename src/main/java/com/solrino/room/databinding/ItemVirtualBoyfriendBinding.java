/*
 * Binds an item layout with a ConstraintLayout root, a FlowTagLayout, two ShapeableImageViews,
 * three AppCompatTextViews and a plain background view, all exposed as final fields. inflate
 * inflates the layout unattached, attaches it through addView only when asked, and delegates to
 * bind. bind resolves the seven children in declaration order and constructs the binding only when
 * each one is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class ItemVirtualBoyfriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FlowTagLayout flowTag;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivCoverShade;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying the view_background id.
   */
  @NonNull
  public final View viewBackground;

  private ItemVirtualBoyfriendBinding(@NonNull ConstraintLayout root,
      @NonNull FlowTagLayout flowTag, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivCoverShade, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSign, @NonNull AppCompatTextView tvTag,
      @NonNull View viewBackground) {
    this.root = root;
    this.flowTag = flowTag;
    this.ivCover = ivCover;
    this.ivCoverShade = ivCoverShade;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvTag = tvTag;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller receives a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_virtual_boyfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualBoyfriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.flow_tag;
      // The generic result is assigned to FlowTagLayout, so a view with this id but another class
      // raises ClassCastException here instead of taking the break.
      FlowTagLayout flowTag = ViewBindings.findChildViewById(rootView, id);
      if (flowTag == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern. If several ids are missing, only the
      // earliest in this sequence is reported, with flow_tag reported first.
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_shade;
      ShapeableImageView ivCoverShade = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // As with flowTag, a view with this id that is not an AppCompatTextView fails on assignment
      // rather than on the null check.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root cast is deferred until all seven children are found, so missing-child errors take
      // precedence over a wrong root type.
      return new ItemVirtualBoyfriendBinding((ConstraintLayout) rootView, flowTag, ivCover,
          ivCoverShade, tvName, tvSign, tvTag, viewBackground);
    }
    // Converts the id left by the failed lookup, for example tv_sign if only that view is absent,
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
