/*
 * Maps the fragment_drama_list_layout tree onto final fields: a LinearLayout root whose
 * descendants include a FrameLayout, a SwipeToLoadLayout, a refresh header, a load-more footer and
 * a RecyclerView target. inflate creates the tree and delegates to bind. bind finds the five
 * children by ID and returns the binding, or throws NullPointerException with the name of the
 * first ID it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class FragmentDramaListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCenterContainer;

  /**
   * The footer and the header below are kept as plain View, so code needing a specific type for
   * either must cast it.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FragmentDramaListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCenterContainer, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.flCenterContainer = flCenterContainer;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false gives the root layout params from parent
    // without adding it. The addView below does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_drama_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and a null result breaks out to the throw below. For
    // example, a missing swipe_target leaves id at swipe_target after fl_center_container and both
    // swipe views were found.
    missingId: {
      id = R.id.fl_center_container;
      FrameLayout flCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCenterContainer == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the type getRoot returns.
      return new FragmentDramaListLayoutBinding((LinearLayout) rootView, flCenterContainer,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
