/*
 * Exposes a skeleton root typed as SkeletonConstraintLayout under two names (getRoot and the
 * public container), plus seven SkeletonRectView placeholders. inflate produces the tree and calls
 * bind. bind casts the root first, then looks up the seven children in a fixed order, and either
 * builds the binding or throws naming the first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonLayoutMelbeNixBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final SkeletonConstraintLayout container;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView desc;

  @NonNull
  public final SkeletonRectView desc1;

  @NonNull
  public final SkeletonRectView image;

  @NonNull
  public final SkeletonRectView tag1;

  @NonNull
  public final SkeletonRectView tag2;

  @NonNull
  public final SkeletonRectView title;

  private LiveSkeletonLayoutMelbeNixBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonConstraintLayout container, @NonNull SkeletonRectView avatar,
      @NonNull SkeletonRectView desc, @NonNull SkeletonRectView desc1,
      @NonNull SkeletonRectView image, @NonNull SkeletonRectView tag1,
      @NonNull SkeletonRectView tag2, @NonNull SkeletonRectView title) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.desc = desc;
    this.desc1 = desc1;
    this.image = image;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.title = title;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutMelbeNixBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutMelbeNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed to the inflater only serves to build layout params because attachToRoot is
    // false. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_skeleton_layout_guardian_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutMelbeNixBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // before any missing child is reported.
    SkeletonConstraintLayout container = (SkeletonConstraintLayout) rootView;

    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The seven lookups run in the order avatar, desc, desc1, image, tag1, tag2, title, and the
    // first null breaks out with id left on that view. A layout missing both srv_image and
    // srv_title therefore reports srv_image.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_desc;
      SkeletonRectView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.srv_desc_1;
      SkeletonRectView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.srv_image;
      SkeletonRectView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.srv_tag_1;
      SkeletonRectView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.srv_tag_2;
      SkeletonRectView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Most arguments share the SkeletonRectView type, so swapping two would still compile but
      // bind views to the wrong fields. The order must match the constructor's parameter list
      // exactly.
      return new LiveSkeletonLayoutMelbeNixBinding((SkeletonConstraintLayout) rootView,
          container, avatar, desc, desc1, image, tag1, tag2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
