/*
 * Binds the activity_virtual_boyfriend layout and exposes its ConstraintLayout root and the views
 * inside it. These are an app bar with a back button and title, background and shade views,
 * spacers, and a SwipeToLoadLayout with its header, list and footer. inflate produces the tree and
 * passes it to bind. bind resolves fourteen descendants in order and throws, naming the first one
 * it cannot find. The root is exposed twice, because getRoot and the click field return the same
 * ConstraintLayout. All references are final and fixed in the private constructor.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class ActivityVirtualBoyfriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Same object as rootView; bind never looks it up, because ViewBindings.findChildViewById
   * searches only the root's children and would not match the root itself.
   */
  @NonNull
  public final ConstraintLayout click;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceTop;

  /**
   * Held as a plain View, like swipeRefreshHeader and the background and shade views, because only
   * their presence is checked.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewBottomBackground;

  @NonNull
  public final View viewLoadMoreBackground;

  @NonNull
  public final View viewShade;

  @NonNull
  public final ConstraintLayout viewTitleBackground;

  /**
   * Receives the root twice, as rootView and as click; bind passes the same reference to both.
   */
  private ActivityVirtualBoyfriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull ConstraintLayout click, @NonNull Space space, @NonNull Space spaceTop,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewBottomBackground,
      @NonNull View viewLoadMoreBackground, @NonNull View viewShade,
      @NonNull ConstraintLayout viewTitleBackground) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.click = click;
    this.space = space;
    this.spaceTop = spaceTop;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvTitle = tvTitle;
    this.viewBottomBackground = viewBottomBackground;
    this.viewLoadMoreBackground = viewLoadMoreBackground;
    this.viewShade = viewShade;
    this.viewTitleBackground = viewTitleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so it gets that parent's layout
   * parameters, and it is added to parent only when attachToParent is true.
   */
  @NonNull
  public static ActivityVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_virtual_boyfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualBoyfriendBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; after a break it names the missing view for the message.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      ConstraintLayout click = (ConstraintLayout) rootView;

      // The cast for click has already run, so a root that is not a ConstraintLayout throws
      // ClassCastException before any of the lookups below.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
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

      // The swipe container is found under the camel-case swipeToLoadLayout ID, while its header,
      // list and footer use swipe_ IDs.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_background;
      View viewBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBackground == null) {
        break missingId;
      }

      id = R.id.view_load_more_background;
      View viewLoadMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMoreBackground == null) {
        break missingId;
      }

      id = R.id.view_shade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      // Last lookup; when several views are missing, only the earliest in this order is reported.
      id = R.id.view_title_background;
      ConstraintLayout viewTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBackground == null) {
        break missingId;
      }

      // click fills the root argument, so no second cast is needed and getRoot returns the same
      // instance as the click field.
      return new ActivityVirtualBoyfriendBinding(click, appBar, ivBack,
          ivBackground, click, space, spaceTop, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvTitle, viewBottomBackground, viewLoadMoreBackground, viewShade,
          viewTitleBackground);
    }
    // Converts the numeric ID to its full resource name and throws a NullPointerException carrying
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
