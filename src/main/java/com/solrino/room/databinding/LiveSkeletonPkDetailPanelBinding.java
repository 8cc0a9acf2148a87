/*
 * Binds the live_skeleton_pk_detail_panel layout to typed references. Inflation produces a root
 * view, and bind looks up seven SkeletonRectView children under it by id and stores them in final
 * public fields. Both inflate overloads end in bind, so every instance holds non-null references
 * for all seven views. A layout lacking any of them fails with an exception instead of yielding a
 * partial binding. The root must be a ConstraintLayout because bind casts it.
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

public final class LiveSkeletonPkDetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView title10;

  @NonNull
  public final SkeletonRectView title11;

  @NonNull
  public final SkeletonRectView title12;

  @NonNull
  public final SkeletonRectView title17;

  @NonNull
  public final SkeletonRectView title18;

  @NonNull
  public final SkeletonRectView title19;

  private LiveSkeletonPkDetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView title10,
      @NonNull SkeletonRectView title11, @NonNull SkeletonRectView title12,
      @NonNull SkeletonRectView title17, @NonNull SkeletonRectView title18,
      @NonNull SkeletonRectView title19) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title10 = title10;
    this.title11 = title11;
    this.title12 = title12;
    this.title17 = title17;
    this.title18 = title18;
    this.title19 = title19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonPkDetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // nowhere, so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonPkDetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params. With true, inflate
    // would return the parent instead of the inflated view. Attaching is done separately below so
    // that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.live_skeleton_pk_detail_panel, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonPkDetailPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent:
      // srv_avatar is checked first, then the srv_title ids in ascending order.
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_title_10;
      SkeletonRectView title10 = ViewBindings.findChildViewById(rootView, id);
      if (title10 == null) {
        break missingId;
      }

      id = R.id.srv_title_11;
      SkeletonRectView title11 = ViewBindings.findChildViewById(rootView, id);
      if (title11 == null) {
        break missingId;
      }

      id = R.id.srv_title_12;
      SkeletonRectView title12 = ViewBindings.findChildViewById(rootView, id);
      if (title12 == null) {
        break missingId;
      }

      id = R.id.srv_title_17;
      SkeletonRectView title17 = ViewBindings.findChildViewById(rootView, id);
      if (title17 == null) {
        break missingId;
      }

      id = R.id.srv_title_18;
      SkeletonRectView title18 = ViewBindings.findChildViewById(rootView, id);
      if (title18 == null) {
        break missingId;
      }

      id = R.id.srv_title_19;
      SkeletonRectView title19 = ViewBindings.findChildViewById(rootView, id);
      if (title19 == null) {
        break missingId;
      }

      // Runs only after all seven children were found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LiveSkeletonPkDetailPanelBinding((ConstraintLayout) rootView, avatar, title10,
          title11, title12, title17, title18, title19);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
