/*
 * Wraps an inflated dialog_guard_gift_increase_layout tree so code can reach eight of its child
 * views through typed public fields, while the ConstraintLayout root stays private behind getRoot.
 * The one-argument inflate delegates to the three-argument one, which inflates the layout and
 * hands the new root to bind. bind can also be called on a tree built elsewhere. It looks the
 * children up by ID in a fixed order and throws at the first one it cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

/**
 * Instances come only from bind, since the constructor is private, so each field points at a view
 * that was actually found.
 */
public final class DialogGuardGiftIncreaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds the stub itself. Inflating a ViewStub replaces it in its parent, so after that this
   * reference no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub emptyViewSub;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuardValueTitle;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private DialogGuardGiftIncreaseLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ViewStub emptyViewSub, @NonNull ImageFilterView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGuardValueTitle,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootLayout = rootLayout;
    this.emptyViewSub = emptyViewSub;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGuardValueTitle = ivGuardValueTitle;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuardGiftIncreaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardGiftIncreaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. attachToRoot stays false
    // so the call returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_guard_gift_increase_layout, parent, false);
    // When this is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardGiftIncreaseLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this block, skipping the return and every later lookup. For
    // example, if empty_view_sub is found but iv_bg is not, id is left at R.id.iv_bg and the error
    // below names iv_bg.
    missingId: {
      id = R.id.empty_view_sub;
      ViewStub emptyViewSub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSub == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guard_value_title;
      AppCompatImageView ivGuardValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardValueTitle == null) {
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

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogGuardGiftIncreaseLayoutBinding((ConstraintLayout) rootView, emptyViewSub,
          ivBg, ivClose, ivGuardValueTitle, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
