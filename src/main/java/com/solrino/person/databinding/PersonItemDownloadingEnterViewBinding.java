/*
 * Inflates or wraps the person_item_downloading_enter_view layout and holds its root
 * ConstraintLayout, a DownloadingView under downloading_view and a TextView under
 * tv_down_running_bar. Both inflate overloads hand the tree to bind. bind resolves those two ids
 * in order and returns the holder, or throws NullPointerException naming the first one absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.my.download.view.DownloadingView;

public final class PersonItemDownloadingEnterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final DownloadingView downloadingView;

  @NonNull
  public final TextView runningBar;

  private PersonItemDownloadingEnterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull DownloadingView downloadingView,
      @NonNull TextView runningBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.downloadingView = downloadingView;
    this.runningBar = runningBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemDownloadingEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDownloadingEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.person_item_downloading_enter_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDownloadingEnterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before
      // either child id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.downloading_view;
      DownloadingView downloadingView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingView == null) {
        break missingId;
      }

      id = R.id.tv_down_running_bar;
      TextView runningBar = ViewBindings.findChildViewById(rootView, id);
      if (runningBar == null) {
        break missingId;
      }

      return new PersonItemDownloadingEnterViewBinding((ConstraintLayout) rootView, layout,
          downloadingView, runningBar);
    }
    // If downloading_view is missing, the message names it and tv_down_running_bar is not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
