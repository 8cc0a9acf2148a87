/*
 * Holds typed references to the views of the live home fragment layout: app bar, title area,
 * search and create-live icons, a category list, a swipe-to-load container with its header, footer
 * and target list, a background image and a view stub. inflate builds the tree and passes it to
 * bind, which looks up seventeen children by ID in a fixed order and stops at the first one that
 * is missing. contentLayout is not looked up. It is the root itself, so it and getRoot() return
 * the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.room.R;

/**
 * ViewBinding for {@code live_fragment_home_live.xml}.
 */
public final class HomeLiveBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; bind casts whatever view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bgSkinView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivCreateLive;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * This is the same object as rootView. bind assigns it from the root rather than searching for a
   * child ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final Space spacing;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final SwipeToLoadLayout swipeLayoutHome;

  /**
   * It is typed only as View, so a cast is needed to reach any footer-specific methods.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  /**
   * It is typed only as View, so a cast is needed to reach any header-specific methods.
   */
  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final AppCompatTextView tvRankList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewTitleArea;

  /**
   * This holds the stub itself. After ViewStub.inflate() replaces the stub in the hierarchy, this
   * reference no longer points to a view in the layout, so work with the view that inflate returns
   * instead.
   */
  @NonNull
  public final ViewStub vsBoyfriend;

  private HomeLiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView bgSkinView, @NonNull ConstraintLayout clTitle,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView ivCreateLive,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rvCategory, @NonNull Space spacing, @NonNull CommonSearchView searchView,
      @NonNull SwipeToLoadLayout swipeLayoutHome, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
      @NonNull AppCompatTextView tvRankList, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewTitleArea, @NonNull ViewStub vsBoyfriend) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgSkinView = bgSkinView;
    this.clTitle = clTitle;
    this.coordinator = coordinator;
    this.ivCreateLive = ivCreateLive;
    this.ivSearch = ivSearch;
    this.contentLayout = contentLayout;
    this.rvCategory = rvCategory;
    this.spacing = spacing;
    this.searchView = searchView;
    this.swipeLayoutHome = swipeLayoutHome;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.tvRankList = tvRankList;
    this.tvTitle = tvTitle;
    this.viewTitleArea = viewTitleArea;
    this.vsBoyfriend = vsBoyfriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the caller is responsible for
    // attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view. A parent only lends its layout
    // params, and addView attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // id always holds the ID currently being searched, so after a break it names the missing view.
    // For example, if iv_search is absent, the lookups from app_bar_layout through iv_create_live
    // succeed, id is left at R.id.iv_search, and the exception names it even if later IDs are also
    // missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_skin_view;
      ImageView bgSkinView = ViewBindings.findChildViewById(rootView, id);
      if (bgSkinView == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_create_live;
      AppCompatImageView ivCreateLive = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateLive == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException at this point, even when IDs later in the list are
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.s_spacing;
      Space spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.searchView;
      CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_layout_home;
      SwipeToLoadLayout swipeLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutHome == null) {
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
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_rank_list;
      AppCompatTextView tvRankList = ViewBindings.findChildViewById(rootView, id);
      if (tvRankList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_area;
      View viewTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleArea == null) {
        break missingId;
      }

      // Once the stub has been inflated it is gone from the tree, so binding the same root again
      // after that fails at this lookup.
      id = R.id.vs_boyfriend;
      ViewStub vsBoyfriend = ViewBindings.findChildViewById(rootView, id);
      if (vsBoyfriend == null) {
        break missingId;
      }

      return new HomeLiveBinding((ConstraintLayout) rootView, appBarLayout, bgSkinView, clTitle,
          coordinator, ivCreateLive, ivSearch, contentLayout, rvCategory, spacing, searchView,
          swipeLayoutHome, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, tvRankList, tvTitle,
          viewTitleArea, vsBoyfriend);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. The message then
    // shows the ID as written in the layout, such as id/iv_search, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
