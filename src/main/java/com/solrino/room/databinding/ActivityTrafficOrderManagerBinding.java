/*
 * Binds the activity_traffic_order_manager layout, whose ConstraintLayout root holds several
 * views: a title bar, a TrafficCardAideView, an empty-state ViewStub, and a SwipeToLoadLayout with
 * its header, target list and footer. inflate produces the tree and always ends in bind. bind
 * resolves the seven required views one by one and either returns an object of final references or
 * throws, naming the first missing ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.trafficcard.view.TrafficCardAideView;

public final class ActivityTrafficOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View because the binding needs only its presence; the refresh header below is
   * treated the same way.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * The list inside the swipe container, found under the swipe_target ID.
   */
  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TrafficCardAideView trafficCardAideView;

  /**
   * Points at the stub, which leaves the tree once inflated, so this field does not reach the
   * inflated empty layout.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  private ActivityTrafficOrderManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TitleBar titleBar, @NonNull TrafficCardAideView trafficCardAideView,
      @NonNull ViewStub vsEmptyLayout) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleBar = titleBar;
    this.trafficCardAideView = trafficCardAideView;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through LayoutInflater; the root takes layout parameters from parent
   * and is added by hand only when attachToParent is true.
   */
  @NonNull
  public static ActivityTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_traffic_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficOrderManagerBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null leaves this block early with id still naming that view, so
    // control reaches the exception instead of the constructor.
    missingId: {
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
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trafficCardAideView;
      TrafficCardAideView trafficCardAideView = ViewBindings.findChildViewById(rootView, id);
      if (trafficCardAideView == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException only when all seven children exist.
      return new ActivityTrafficOrderManagerBinding((ConstraintLayout) rootView,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, titleBar,
          trafficCardAideView, vsEmptyLayout);
    }
    // Reports just the first missing view in lookup order, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
