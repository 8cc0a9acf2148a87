/*
 * Binds the base fragment layout of the dynamic feed: a ConstraintLayout root holding a
 * swipe-to-load container, a skeleton container and an empty-state ViewStub. The swipe-to-load
 * container has a refresh header, a load-more footer and a recycler target. Callers either inflate
 * a fresh detached tree, optionally added to a parent, or bind an existing root. Both paths end in
 * bind, which requires all six ids to be present and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.BottomSlideRecyclerView;

public final class DynamicBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the id empty_view, whose name differs from the field's.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final FrameLayout skeletonContainer;

  /**
   * Typed as plain View, so using anything beyond the View API needs a cast by the caller; the
   * same holds for swipeRefreshHeader.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final BottomSlideRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private DynamicBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull FrameLayout skeletonContainer,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull BottomSlideRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.skeletonContainer = skeletonContainer;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only takes layout params from parent; it is added to
    // parent just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.group_fragment_base_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBaseFragmentBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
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
      BottomSlideRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when bind is given a view
      // of another type.
      return new DynamicBaseFragmentBinding((ConstraintLayout) rootView, emptyViewStub,
          skeletonContainer, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout);
    }
    // For example, if swipe_target is absent, the four lookups before it succeed and id is left at
    // swipe_target. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
