/*
 * Binds the radio_fragment_drama_collect layout, whose root is itself a SwipeToLoadLayout. The
 * other views are an AppBarLayout, a filter LinearLayout, a UxinRecyclerView, refresh-header and
 * load-more-footer views, and a CoordinatorLayout used as swipe_target. bind looks up the six
 * child ids in order and throws on the first missing one. It then reuses the root for the
 * swipeToLoadLayout field.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class RadioFragmentDramaCollectBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final UxinRecyclerView rvDramaList;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Typed as CoordinatorLayout here, while the auto-buy binding uses a UxinRecyclerView under
   * swipe_target. The generic return of findChildViewById is cast on assignment, so a view of
   * another type under this id throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private RadioFragmentDramaCollectBinding(@NonNull SwipeToLoadLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llFilter,
      @NonNull UxinRecyclerView rvDramaList, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull CoordinatorLayout swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llFilter = llFilter;
    this.rvDramaList = rvDramaList;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFragmentDramaCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFragmentDramaCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout parameters without
    // adding the view. addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_fragment_drama_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFragmentDramaCollectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run from app_bar_layout to swipe_target. The first null breaks out with id still
    // holding that view's id; for example, a missing refresh header leaves id at
    // swipe_refresh_header.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rv_drama_list;
      UxinRecyclerView rvDramaList = ViewBindings.findChildViewById(rootView, id);
      if (rvDramaList == null) {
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
      CoordinatorLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // No lookup is made for the swipe layout because the root fills that role. This cast
      // therefore throws ClassCastException if the root is any other view type.
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

      return new RadioFragmentDramaCollectBinding((SwipeToLoadLayout) rootView, appBarLayout,
          llFilter, rvDramaList, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
