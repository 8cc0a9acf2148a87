/*
 * Wraps the inflated layout_guard_select_style tree in an object holding typed references to its
 * LinearLayout root, a RecyclerView and a container view. Both inflate overloads create the view
 * tree and hand its root to bind. bind looks up each required child once and throws if any is
 * absent, so a returned instance never has a null field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutGuardSelectStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGuardSelectStyle;

  @NonNull
  public final View viewContainer;

  private LayoutGuardSelectStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGuardSelectStyle, @NonNull View viewContainer) {
    this.rootView = rootView;
    this.rvGuardSelectStyle = rvGuardSelectStyle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardSelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params; the
    // view is added by hand below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_guard_select_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardSelectStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view in
    // lookup order; for example, if the RecyclerView is found but view_container is not, the
    // message ends with the resource name of view_container.
    missingId: {
      id = R.id.rv_guard_select_style;
      RecyclerView rvGuardSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvGuardSelectStyle == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new LayoutGuardSelectStyleBinding((LinearLayout) rootView, rvGuardSelectStyle,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
