/*
 * Inflates the live_skeleton_layout_pet layout, or wraps a copy inflated elsewhere, and exposes
 * its SkeletonConstraintLayout root plus fifteen SkeletonRectView children as final fields. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * object only when all fifteen are found, so a caller never gets a partly filled binding. If any
 * of these ids is absent from the layout, bind throws a NullPointerException that names the first
 * missing id.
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

public final class LiveSkeletonLayoutPetBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Looked up through R.id.skeletonRectView, the only child whose id does not follow the srv_
   * naming used for the other fourteen fields.
   */
  @NonNull
  public final SkeletonRectView skeletonRect;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  @NonNull
  public final SkeletonRectView srvLine4;

  @NonNull
  public final SkeletonRectView srvLine5;

  @NonNull
  public final SkeletonRectView srvLine6;

  @NonNull
  public final SkeletonRectView srvLine7;

  @NonNull
  public final SkeletonRectView srvLine8;

  @NonNull
  public final SkeletonRectView srvRect;

  @NonNull
  public final SkeletonRectView srvRound1;

  @NonNull
  public final SkeletonRectView srvRound2;

  @NonNull
  public final SkeletonRectView srvRound3;

  @NonNull
  public final SkeletonRectView srvRound4;

  @NonNull
  public final SkeletonRectView srvRound5;

  /**
   * The constructor is private, so bind is the only way in; it stores the views without checking
   * them and relies on bind having already rejected nulls.
   */
  private LiveSkeletonLayoutPetBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRectView skeletonRect, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5,
      @NonNull SkeletonRectView srvLine6, @NonNull SkeletonRectView srvLine7,
      @NonNull SkeletonRectView srvLine8, @NonNull SkeletonRectView srvRect,
      @NonNull SkeletonRectView srvRound1, @NonNull SkeletonRectView srvRound2,
      @NonNull SkeletonRectView srvRound3, @NonNull SkeletonRectView srvRound4,
      @NonNull SkeletonRectView srvRound5) {
    this.rootView = rootView;
    this.skeletonRect = skeletonRect;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvLine4 = srvLine4;
    this.srvLine5 = srvLine5;
    this.srvLine6 = srvLine6;
    this.srvLine7 = srvLine7;
    this.srvLine8 = srvLine8;
    this.srvRect = srvRect;
    this.srvRound1 = srvRound1;
    this.srvRound2 = srvRound2;
    this.srvRound3 = srvRound3;
    this.srvRound4 = srvRound4;
    this.srvRound5 = srvRound5;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LiveSkeletonLayoutPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply, but attachToRoot is false because with true
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.live_skeleton_layout_pet, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout and resolves its children without inflating
   * again.
   */
  @NonNull
  public static LiveSkeletonLayoutPetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null; if srv_line_3 and srv_round_2 were
      // both absent, the block breaks at srv_line_3 and only that id is reported.
      id = R.id.skeletonRectView;
      SkeletonRectView skeletonRect = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine5 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView srvLine6 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine6 == null) {
        break missingId;
      }

      id = R.id.srv_line_7;
      SkeletonRectView srvLine7 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine7 == null) {
        break missingId;
      }

      id = R.id.srv_line_8;
      SkeletonRectView srvLine8 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine8 == null) {
        break missingId;
      }

      id = R.id.srv_rect;
      SkeletonRectView srvRect = ViewBindings.findChildViewById(rootView, id);
      if (srvRect == null) {
        break missingId;
      }

      id = R.id.srv_round_1;
      SkeletonRectView srvRound1 = ViewBindings.findChildViewById(rootView, id);
      if (srvRound1 == null) {
        break missingId;
      }

      id = R.id.srv_round_2;
      SkeletonRectView srvRound2 = ViewBindings.findChildViewById(rootView, id);
      if (srvRound2 == null) {
        break missingId;
      }

      id = R.id.srv_round_3;
      SkeletonRectView srvRound3 = ViewBindings.findChildViewById(rootView, id);
      if (srvRound3 == null) {
        break missingId;
      }

      id = R.id.srv_round_4;
      SkeletonRectView srvRound4 = ViewBindings.findChildViewById(rootView, id);
      if (srvRound4 == null) {
        break missingId;
      }

      id = R.id.srv_round_5;
      SkeletonRectView srvRound5 = ViewBindings.findChildViewById(rootView, id);
      if (srvRound5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a SkeletonConstraintLayout; any other root type
      // fails here with ClassCastException, after all children were found.
      return new LiveSkeletonLayoutPetBinding((SkeletonConstraintLayout) rootView, skeletonRect,
          srvLine1, srvLine2, srvLine3, srvLine4, srvLine5, srvLine6, srvLine7, srvLine8, srvRect,
          srvRound1, srvRound2, srvRound3, srvRound4, srvRound5);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
