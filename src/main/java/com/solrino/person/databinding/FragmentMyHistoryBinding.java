/*
 * Binds the fragment_my_history layout: the root ConstraintLayout plus six required children,
 * namely a footer and a header, the list inside a SwipeToLoadLayout, and ViewStubs for an edit bar
 * and an empty view. inflate produces the tree and delegates to bind, which resolves the ids one
 * by one and throws on the first one absent, so callers get either every view or none. The binding
 * holds no other state.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class FragmentMyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final ViewStub editBarStub;

  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentMyHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ViewStub editBarStub, @NonNull ViewStub emptyViewStub) {
    this.rootLayout = rootLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.editBarStub = editBarStub;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it holds exactly the id that
    // failed; for example, a tree missing only the edit-bar stub passes the first four lookups and
    // fails at vs_edit_bar.
    missingId: {
      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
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

      // The two stubs are checked last, so a missing stub is reported only when all four refresh
      // views are present.
      id = R.id.vs_edit_bar;
      ViewStub editBarStub = ViewBindings.findChildViewById(rootView, id);
      if (editBarStub == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new FragmentMyHistoryBinding((ConstraintLayout) rootView, loadMoreFooter, refreshHeader,
          swipeTarget, swipeToLoadLayout, editBarStub, emptyViewStub);
    }
    // Turns that id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
