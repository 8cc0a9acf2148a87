/*
 * Binds the layout_suit_detail_top views, which are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's views to the parent and
 * then binds the parent, so rootView is that parent and getRoot returns it as a plain View. bind
 * looks up nine ids in order beneath the given view and throws on the first missing one. There is
 * no cast of the root, so any view whose subtree holds those ids is accepted.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutSuitDetailTopBinding implements ViewBinding {
  /**
   * Holds the view that was bound, which after inflate is the parent the layout went into, not a
   * view declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSuitCover;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSuitDetail;

  @NonNull
  public final TextView tvSuitName;

  @NonNull
  public final TextView tvSuitNumber;

  @NonNull
  public final TextView tvSuitNumberTitle;

  @NonNull
  public final View viewBackground;

  private LayoutSuitDetailTopBinding(@NonNull View rootView, @NonNull ImageView ivSuitCover,
      @NonNull Space space, @NonNull Space spaceTop, @NonNull TextView tvLabel,
      @NonNull TextView tvSuitDetail, @NonNull TextView tvSuitName, @NonNull TextView tvSuitNumber,
      @NonNull TextView tvSuitNumberTitle, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivSuitCover = ivSuitCover;
    this.space = space;
    this.spaceTop = spaceTop;
    this.tvLabel = tvLabel;
    this.tvSuitDetail = tvSuitDetail;
    this.tvSuitName = tvSuitName;
    this.tvSuitNumber = tvSuitNumber;
    this.tvSuitNumberTitle = tvSuitNumberTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views need a container to be added
   * to.
   */
  @NonNull
  public static LayoutSuitDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent itself
    // is what gets bound.
    inflater.inflate(R.layout.layout_suit_detail_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSuitDetailTopBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // As in the other bindings, id is set before each search, so a layout holding the five earlier
    // ids but lacking tv_suit_name reports tv_suit_name.
    missingId: {
      id = R.id.iv_suit_cover;
      ImageView ivSuitCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSuitCover == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_suit_detail;
      TextView tvSuitDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitDetail == null) {
        break missingId;
      }

      id = R.id.tv_suit_name;
      TextView tvSuitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitName == null) {
        break missingId;
      }

      id = R.id.tv_suit_number;
      TextView tvSuitNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitNumber == null) {
        break missingId;
      }

      id = R.id.tv_suit_number_title;
      TextView tvSuitNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitNumberTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this binding cannot throw ClassCastException.
      return new LayoutSuitDetailTopBinding(rootView, ivSuitCover, space, spaceTop, tvLabel,
          tvSuitDetail, tvSuitName, tvSuitNumber, tvSuitNumberTitle, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
