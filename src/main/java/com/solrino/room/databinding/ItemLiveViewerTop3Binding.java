/*
 * Gives typed access to the item_live_viewer_top3 layout: a sign image and a ShapeableImageView,
 * both under a RelativeLayout root. The root is exposed twice, through getRoot and through the
 * itemLayout field. bind finds the two children, throws if either is missing, and returns a
 * binding whose fields are all non-null.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class ItemLiveViewerTop3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final ShapeableImageView viewer;

  /**
   * This is the same object as rootView, because bind passes the root for both; changes made
   * through one reference show through the other.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ItemLiveViewerTop3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView sign,
      @NonNull ShapeableImageView viewer, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.sign = sign;
    this.viewer = viewer;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveViewerTop3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveViewerTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the item root is what gets bound; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_live_viewer_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveViewerTop3Binding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its id for the error message.
    int id;
    // The sign is looked up before the viewer, so when both are missing the error names
    // live_item_top3_sign.
    missingId: {
      id = R.id.live_item_top3_sign;
      ImageView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.live_item_viewer;
      ShapeableImageView viewer = ViewBindings.findChildViewById(rootView, id);
      if (viewer == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly, and this fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new ItemLiveViewerTop3Binding(itemLayout, sign, viewer, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
