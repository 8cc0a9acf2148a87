/*
 * Binds the views of the layout_shell_mall_consume_record layout, whose root is a
 * ConstraintLayout, to typed final fields so callers reach them without their own lookups. Both
 * inflate overloads end in bind. bind finds ten child views by id, stops at the first one absent,
 * and only when all are present builds the object through the private constructor. The object
 * holds view references and no other state, and getRoot hands back the root for use as a content
 * view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class LayoutShellMallConsumeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub placeholder; once the stub is inflated it replaces itself in its parent, so this
   * reference then points at the stub and not at the inflated view.
   */
  @NonNull
  public final ViewStub emptyViewSub;

  @NonNull
  public final ShapeableImageView shellMallRecordBackground;

  @NonNull
  public final ImageView shellMallRecordClose;

  @NonNull
  public final FrameLayout shellMallRecordList;

  @NonNull
  public final ImageView shellMallRecordTitle;

  @NonNull
  public final Space shellMallRecordTitleSpace;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private LayoutShellMallConsumeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyViewSub, @NonNull ShapeableImageView shellMallRecordBackground,
      @NonNull ImageView shellMallRecordClose, @NonNull FrameLayout shellMallRecordList,
      @NonNull ImageView shellMallRecordTitle, @NonNull Space shellMallRecordTitleSpace,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.emptyViewSub = emptyViewSub;
    this.shellMallRecordBackground = shellMallRecordBackground;
    this.shellMallRecordClose = shellMallRecordClose;
    this.shellMallRecordList = shellMallRecordList;
    this.shellMallRecordTitle = shellMallRecordTitle;
    this.shellMallRecordTitleSpace = shellMallRecordTitleSpace;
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

  /**
   * With no parent the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static LayoutShellMallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built for it;
   * attaching is a separate addView afterwards, so attachToParent true with a null parent ends in
   * a NullPointerException there.
   */
  @NonNull
  public static LayoutShellMallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shell_mall_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout missing any required id fails at inflate time
    // rather than at first use.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ten ids; the root must also be a ConstraintLayout,
   * but that cast is reached only after every lookup succeeds.
   */
  @NonNull
  public static LayoutShellMallConsumeRecordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and leaves the block on null, so the order is fixed and the first
    // absence wins: if the stub, background and close button are found but shell_mall_record_list
    // is not, control jumps past the return with id equal to R.id.shell_mall_record_list and the
    // remaining six ids are never searched.
    missingId: {
      id = R.id.empty_view_sub;
      ViewStub emptyViewSub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSub == null) {
        break missingId;
      }

      id = R.id.shell_mall_record_background;
      ShapeableImageView shellMallRecordBackground = ViewBindings.findChildViewById(rootView, id);
      if (shellMallRecordBackground == null) {
        break missingId;
      }

      id = R.id.shell_mall_record_close;
      ImageView shellMallRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (shellMallRecordClose == null) {
        break missingId;
      }

      id = R.id.shell_mall_record_list;
      FrameLayout shellMallRecordList = ViewBindings.findChildViewById(rootView, id);
      if (shellMallRecordList == null) {
        break missingId;
      }

      id = R.id.shell_mall_record_title;
      ImageView shellMallRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (shellMallRecordTitle == null) {
        break missingId;
      }

      id = R.id.shell_mall_record_title_space;
      Space shellMallRecordTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (shellMallRecordTitleSpace == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // ten children were found.
      return new LayoutShellMallConsumeRecordBinding((ConstraintLayout) rootView, emptyViewSub,
          shellMallRecordBackground, shellMallRecordClose, shellMallRecordList,
          shellMallRecordTitle, shellMallRecordTitleSpace, swipeLoadMoreFooter, swipeRefreshHeader,
          swipeTarget, swipeToLoadLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
