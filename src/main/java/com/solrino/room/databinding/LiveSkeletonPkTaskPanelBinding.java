/*
 * Binds the live_skeleton_pk_task_panel layout, exposing three SkeletonRectView children of a
 * ConstraintLayout root as final fields. inflate creates the root and optionally adds it to a
 * parent. bind then resolves each child by id, or throws naming the first one absent, so a binding
 * never holds a null view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonPkTaskPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line4;

  @NonNull
  public final SkeletonRectView line6;

  private LiveSkeletonPkTaskPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line4,
      @NonNull SkeletonRectView line6) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line4 = line4;
    this.line6 = line6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonPkTaskPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent; the returned root is detached, and the caller is
    // responsible for adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonPkTaskPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params because attachToRoot is false. Attaching happens
    // in the next step, so this method always binds over the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.live_skeleton_pk_task_panel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonPkTaskPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run line1, line4, line6 in that order, so when several ids are absent the message
      // names the earliest one.
      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LiveSkeletonPkTaskPanelBinding((ConstraintLayout) rootView, line1, line4, line6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failing lookup's id here, and the message reports it by resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
