/*
 * Binds the mic user list layout: a SwipeToLoadLayout whose refresh header, load-more footer and
 * list target are held as fields, plus a description label and an empty-state ViewStub. inflate
 * produces the tree detached and optionally attaches it, and bind resolves all six children by id
 * before building the instance. Views are matched purely by id, so field names here differ from
 * the ids they come from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class LiveMicUserListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from swipe_load_more_footer and typed only as View, so callers get no subclass methods
   * without a cast.
   */
  @NonNull
  public final View flMicListDefaultFooter;

  @NonNull
  public final View flMicListDefaultHeader;

  @NonNull
  public final UxinRecyclerView rvMicList;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvMicListDesc;

  /**
   * Held as the stub itself; once the stub is inflated Android removes it from its parent, so
   * calling bind again later on the same root fails on view_stub_empty.
   */
  @NonNull
  public final ViewStub viewStubEmpty;

  private LiveMicUserListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View flMicListDefaultFooter, @NonNull View flMicListDefaultHeader,
      @NonNull UxinRecyclerView rvMicList, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull AppCompatTextView tvMicListDesc, @NonNull ViewStub viewStubEmpty) {
    this.rootView = rootView;
    this.flMicListDefaultFooter = flMicListDefaultFooter;
    this.flMicListDefaultHeader = flMicListDefaultHeader;
    this.rvMicList = rvMicList;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvMicListDesc = tvMicListDesc;
    this.viewStubEmpty = viewStubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMicUserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMicUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate, then addView only when asked; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.live_mic_user_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMicUserListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      View flMicListDefaultFooter = ViewBindings.findChildViewById(rootView, id);
      if (flMicListDefaultFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View flMicListDefaultHeader = ViewBindings.findChildViewById(rootView, id);
      if (flMicListDefaultHeader == null) {
        break missingId;
      }

      // The list is found by the id swipe_target and typed here as UxinRecyclerView; a view with
      // that id of any other type throws ClassCastException.
      id = R.id.swipe_target;
      UxinRecyclerView rvMicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMicList == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_mic_list_desc;
      AppCompatTextView tvMicListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMicListDesc == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEmpty == null) {
        break missingId;
      }

      return new LiveMicUserListLayoutBinding((ConstraintLayout) rootView, flMicListDefaultFooter,
          flMicListDefaultHeader, rvMicList, swipeToLoadLayout, tvMicListDesc, viewStubEmpty);
    }
    // Reports the id that failed; if the footer and header are both absent, swipe_load_more_footer
    // is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
