/*
 * Binds a ConstraintLayout-rooted layout to ten child views: a title bar, a fragment container, a
 * swipe-to-load list with a footer, a filter label with a placeholder view, and a ViewStub. The
 * inflate overloads create the tree and hand it to bind. bind resolves the ten ids in order and
 * returns the binding once every one is found. Otherwise it throws with the resource name of the
 * first missing id. The fields are final, so they keep the views set at construction.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class DialogTrafficOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Exposed as a FrameLayout; this class places nothing inside it.
   */
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so this binding does not fix the footer's actual class.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  /**
   * Looked up from swipe_target. Like swipe_to_load_layout, it is searched under this root only,
   * so views with the same ids in other inflated layouts do not interfere.
   */
  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPlaceholderFilter;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so the
   * inflated content must be reached through the view that inflate() returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  /**
   * Takes the root and ten child views, all of which bind has checked for null before this runs.
   */
  private DialogTrafficOrderManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flFragmentContainer,
      @NonNull ImageView ivBack, @NonNull View swipeLoadMoreFooter,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvFilter, @NonNull TextView tvTitle, @NonNull View vPlaceholderFilter,
      @NonNull ViewStub vsEmptyLayout) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flFragmentContainer = flFragmentContainer;
    this.ivBack = ivBack;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
    this.vPlaceholderFilter = vPlaceholderFilter;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step only the layout parameters come from parent. The root is added below when
    // attachToParent is set, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_traffic_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrafficOrderManagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups follow alphabetical field order, from cl_title to vs_empty_layout. A missing
    // iv_back, the third lookup, stops the chain before swipe_target is ever searched.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_placeholder_filter;
      View vPlaceholderFilter = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderFilter == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      // The stub can be found by its own id only while it still sits in the tree, which means
      // before it has been inflated.
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      return new DialogTrafficOrderManagerBinding((ConstraintLayout) rootView, clTitle,
          flFragmentContainer, ivBack, swipeLoadMoreFooter, swipeTarget, swipeToLoadLayout,
          tvFilter, tvTitle, vPlaceholderFilter, vsEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
