/*
 * Gives typed access to the sponsor rank screen: a title bar, a coordinator layout with head,
 * hover and main containers, a pull-to-refresh container and header, and the rank list. The root
 * must be a FrameLayout. inflate builds the tree and passes it to bind, which finds eight children
 * by id in a fixed order and then calls the private constructor. If any lookup returns null, bind
 * throws with that id's name, so a binding always has every field set.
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

public final class SponsorRankActivityBinding implements ViewBinding {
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

  @NonNull
  public final View pullRefreshHeader;

  @NonNull
  public final SlideRecyclerView rvSponsorRankList;

  @NonNull
  public final TitleBar titleBar;

  private SponsorRankActivityBinding(@NonNull FrameLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinatorContent, @NonNull FrameLayout headContainer,
      @NonNull FrameLayout hoverContainer, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout pullRefreshContainer, @NonNull View pullRefreshHeader,
      @NonNull SlideRecyclerView rvSponsorRankList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.coordinatorContent = coordinatorContent;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.pullRefreshHeader = pullRefreshHeader;
    this.rvSponsorRankList = rvSponsorRankList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorRankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorRankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and addView below attaches it only when
    // asked, requiring a non-null parent in that case.
    View root = inflater.inflate(R.layout.rank_activity_sponsor_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorRankActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Inferred as the coordinator layout type, so a view of another class with this id throws
      // ClassCastException rather than taking the break.
      id = R.id.coordinator_content;
      UxinSimpleCoordinatorLayout coordinatorContent =
          ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContent == null) {
        break missingId;
      }

      // Id names here mix camelCase and snake_case; each must match the layout's id exactly, since
      // R field names are case-sensitive.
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
      // Typed as plain View, so any view class carrying this id is accepted.
      View pullRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_sponsor_rank_list;
      SlideRecyclerView rvSponsorRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvSponsorRankList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new SponsorRankActivityBinding((FrameLayout) rootView, coordinatorContent,
          headContainer, hoverContainer, mainContainer, pullRefreshContainer, pullRefreshHeader,
          rvSponsorRankList, titleBar);
    }
    // Only a break reaches here; e.g. if mainContainer is missing, id holds it and the later four
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
