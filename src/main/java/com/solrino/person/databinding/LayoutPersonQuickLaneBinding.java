/*
 * Wraps the quick-lane layout, whose only required child is a recycler view, in a binding. inflate
 * attaches the layout to the given parent and binds that parent, and bind throws with the resource
 * name if no view with the recyclerView id is found.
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

/**
 * 快捷工具
 */
public final class LayoutPersonQuickLaneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UxinRecyclerView recyclerView;

  private LayoutPersonQuickLaneBinding(@NonNull View rootView,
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
  public static LayoutPersonQuickLaneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The lookup searches below rootView, so the parent passed to inflate may hold other views
      // as long as one carries this id.
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutPersonQuickLaneBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonQuickLaneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views go straight into parent; nothing is returned for the caller to add.
    inflater.inflate(R.layout.layout_person_quick_lane, parent);
    return bind(parent);
  }
}
