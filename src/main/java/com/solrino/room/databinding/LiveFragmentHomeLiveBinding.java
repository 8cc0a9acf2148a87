/*
 * Inflates the live_fragment_home_live layout, or wraps an already inflated copy, and keeps typed
 * references to its views so callers skip repeated id lookups. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order, then either returns one instance
 * holding them all or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and all fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class LiveFragmentHomeLiveBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the very same object that rootLayout holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgSkinView;

  @NonNull
  public final View homeTitleLine;

  @NonNull
  public final AppCompatImageView ivCreateLive;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot return one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwipeToLoadLayout swipeLayoutHome;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LiveFragmentHomeLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgSkinView, @NonNull View homeTitleLine,
      @NonNull AppCompatImageView ivCreateLive, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout rootLayout, @NonNull SwipeToLoadLayout swipeLayoutHome,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgSkinView = bgSkinView;
    this.homeTitleLine = homeTitleLine;
    this.ivCreateLive = ivCreateLive;
    this.ivSearch = ivSearch;
    this.rootLayout = rootLayout;
    this.swipeLayoutHome = swipeLayoutHome;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have nothing to resolve against,
    // so the caller must supply layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, while attaching is
    // done below. attachToParent set to true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.live_fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentHomeLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // absent. If several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.bg_skin_view;
      ImageView bgSkinView = ViewBindings.findChildViewById(rootView, id);
      if (bgSkinView == null) {
        break missingId;
      }

      id = R.id.home_title_line;
      View homeTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleLine == null) {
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

      // This is a cast, not a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four views were already found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiveFragmentHomeLiveBinding((ConstraintLayout) rootView, bgSkinView, homeTitleLine,
          ivCreateLive, ivSearch, rootLayout, swipeLayoutHome, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, tvTitle);
    }
    // Turns the numeric id into its package:id/entry name, for example ending in id/tv_title when
    // the title is absent, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
