/*
 * Binds a layout that is inflated straight into a caller's container rather than under a root of
 * its own, so that container becomes the binding's root. inflate adds the layout's views to parent
 * and then runs bind on parent, which finds four required children by id. getRoot returns that
 * parent as a plain View.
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

public final class LayoutActiveProgressBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull
  public final ImageView ctvExpand;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final ImageView ivSmallActive;

  @NonNull
  public final View viewExpand;

  private LayoutActiveProgressBinding(@NonNull View rootView, @NonNull ImageView ctvExpand,
      @NonNull ImageView ivNodata, @NonNull ImageView ivSmallActive, @NonNull View viewExpand) {
    this.rootView = rootView;
    this.ctvExpand = ctvExpand;
    this.ivNodata = ivNodata;
    this.ivSmallActive = ivSmallActive;
    this.viewExpand = viewExpand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own to return, so a parent is mandatory, and a null one is
    // rejected up front with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_active_progress, parent);
    // Binding parent means lookups scan all of parent's children, including any it held before, so
    // the ids used here must be unique within it.
    return bind(parent);
  }

  @NonNull
  public static LayoutActiveProgressBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ctv_expand;
      ImageView ctvExpand = ViewBindings.findChildViewById(rootView, id);
      if (ctvExpand == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.iv_small_active;
      ImageView ivSmallActive = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallActive == null) {
        break missingId;
      }

      id = R.id.view_expand;
      View viewExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewExpand == null) {
        break missingId;
      }

      return new LayoutActiveProgressBinding(rootView, ctvExpand, ivNodata, ivSmallActive,
          viewExpand);
    }
    // id holds whichever of the four ids was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
