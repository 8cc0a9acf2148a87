/*
 * Binds a skeleton tree rooted at a SkeletonConstraintLayout, offering the root both through
 * getRoot and as the public container field, alongside the rect placeholders found inside it.
 * inflate creates the tree from its layout and hands it to bind, which performs the cast and the
 * checked lookups. Both entry paths end in bind, so they report missing views the same way.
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

/**
 * Binds the half dialog guardian seal skeleton. Unlike LiveSkeletonLayoutMelbeNixBinding, it
 * has no image placeholder, only six rects.
 */
public final class LiveSkeletonLayoutMelbeNixHalfDialogBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind derives both from the single root.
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
  public final SkeletonRectView tag1;

  @NonNull
  public final SkeletonRectView tag2;

  @NonNull
  public final SkeletonRectView title;

  private LiveSkeletonLayoutMelbeNixHalfDialogBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonConstraintLayout container, @NonNull SkeletonRectView avatar,
      @NonNull SkeletonRectView desc, @NonNull SkeletonRectView desc1,
      @NonNull SkeletonRectView tag1, @NonNull SkeletonRectView tag2,
      @NonNull SkeletonRectView title) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.desc = desc;
    this.desc1 = desc1;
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
  public static LiveSkeletonLayoutMelbeNixHalfDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater uses the parent only for layout params, and attaching
   * happens in the next step. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static LiveSkeletonLayoutMelbeNixHalfDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_guardian_seal_half_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutMelbeNixHalfDialogBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type throws ClassCastException before any child
    // lookup runs.
    SkeletonConstraintLayout container = (SkeletonConstraintLayout) rootView;

    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run avatar, desc, desc1, tag1, tag2, title, and the first null leaves id on that
    // view before breaking out. With avatar and desc present but srv_desc_1 absent, the message
    // names srv_desc_1 and the last three lookups never run.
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

      // Five of these arguments are SkeletonRectView, so a swapped pair would compile but bind the
      // wrong placeholders. Keep this order in step with the constructor signature.
      return new LiveSkeletonLayoutMelbeNixHalfDialogBinding((SkeletonConstraintLayout) rootView, container, avatar,
          desc, desc1, tag1, tag2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
