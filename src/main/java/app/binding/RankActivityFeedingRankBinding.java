/*
 * Binds the feeding rank screen layout, which has a title bar, a coordinator layout, several frame
 * containers, a pull-refresh header and a rank list, and keeps a non-null reference to each.
 * inflate builds the view tree without attaching it and adds the root to the parent only when
 * asked. It then passes the root to bind, which checks eight ids in turn, throws on the first one
 * that is missing, and otherwise builds the instance through the private constructor. The fields
 * are final, so they always describe the tree that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.view.SlideRecyclerView;

public final class RankActivityFeedingRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UxinSimpleCoordinatorLayout coordinatorContent;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final FrameLayout hoverContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout pullRefreshContainer;

  /**
   * Typed as a plain View, so the header's concrete class is not checked and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View pullRefreshHeader;

  @NonNull
  public final SlideRecyclerView rvRankList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private RankActivityFeedingRankBinding(@NonNull FrameLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinatorContent, @NonNull FrameLayout headContainer,
      @NonNull FrameLayout hoverContainer, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout pullRefreshContainer, @NonNull View pullRefreshHeader,
      @NonNull SlideRecyclerView rvRankList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.coordinatorContent = coordinatorContent;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.pullRefreshHeader = pullRefreshHeader;
    this.rvRankList = rvRankList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankActivityFeedingRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result's root is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankActivityFeedingRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than the parent. A non-null
    // parent still sets the root's layout params before it is added.
    View root = inflater.inflate(R.layout.rank_activity_feeding_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankActivityFeedingRankBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // The lookups run in a fixed order. When several ids are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.coordinator_content;
      UxinSimpleCoordinatorLayout coordinatorContent = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContent == null) {
        break missingId;
      }

      id = R.id.headContainer;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      FrameLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.pull_refresh_header;
      View pullRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_rank_list;
      SlideRecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout, even when all eight
      // children were found.
      return new RankActivityFeedingRankBinding((FrameLayout) rootView, coordinatorContent,
          headContainer, hoverContainer, mainContainer, pullRefreshContainer, pullRefreshHeader,
          rvRankList, titleBar);
    }
    // Example: if only R.id.pull_refresh_header is absent, the five lookups before it pass, the
    // break leaves id at that value, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
