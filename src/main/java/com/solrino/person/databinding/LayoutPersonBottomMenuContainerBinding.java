/*
 * Binds the layout_person_bottom_menu_container layout to a holder for its single
 * UxinRecyclerView. inflate attaches the layout's children to a required parent and then binds
 * that parent, so getRoot returns the caller's parent. bind can also be run on any view that
 * already holds the rv child.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class LayoutPersonBottomMenuContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UxinRecyclerView recyclerView;

  private LayoutPersonBottomMenuContainerBinding(@NonNull View rootView,
      @NonNull UxinRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonBottomMenuContainerBinding bind(@NonNull View rootView) {
    int id;
    // If rv is absent, the block is left early and the exception below names the id through its
    // resource name.
    missingId: {
      id = R.id.rv;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutPersonBottomMenuContainerBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonBottomMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attached inflation places the children in parent, which is why bind searches parent.
    inflater.inflate(R.layout.layout_person_bottom_menu_container, parent);
    return LayoutPersonBottomMenuContainerBinding.bind(parent);
  }
}
