package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonPrinoLiaContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All thirteen child fields are final and assigned once in the private constructor, so only bind
   * can create a binding with them.
   */
  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvBar1;

  @NonNull
  public final SkeletonRectView srvBar2;

  @NonNull
  public final SkeletonRectView srvBar3;

  @NonNull
  public final SkeletonRectView srvBar4;

  @NonNull
  public final SkeletonRectView srvBar5;

  @NonNull
  public final SkeletonRectView srvBar6;

  @NonNull
  public final SkeletonRectView srvBar7;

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

  private PersonSkeletonPrinoLiaContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvBar1,
      @NonNull SkeletonRectView srvBar2, @NonNull SkeletonRectView srvBar3,
      @NonNull SkeletonRectView srvBar4, @NonNull SkeletonRectView srvBar5,
      @NonNull SkeletonRectView srvBar6, @NonNull SkeletonRectView srvBar7,
      @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2,
      @NonNull SkeletonRectView srvLine3, @NonNull SkeletonRectView srvLine4,
      @NonNull SkeletonRectView srvLine5) {
    this.rootView = rootView;
    this.srvAvatar = srvAvatar;
    this.srvBar1 = srvBar1;
    this.srvBar2 = srvBar2;
    this.srvBar3 = srvBar3;
    this.srvBar4 = srvBar4;
    this.srvBar5 = srvBar5;
    this.srvBar6 = srvBar6;
    this.srvBar7 = srvBar7;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvLine4 = srvLine4;
    this.srvLine5 = srvLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonPrinoLiaContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonPrinoLiaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_gift_wall_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonPrinoLiaContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is assigned before every lookup, so when any break leaves this block, id holds the id of
    // the child that was not found.
    missingId: {
      id = R.id.srv_avatar;
      // findChildViewById returns null when no view under the root has this id; a null sends
      // control straight to the throw.
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      // The bars are checked in order 1 to 7, after the avatar and before any line. So a missing
      // bar is reported even if a line is also missing.
      id = R.id.srv_bar_1;
      SkeletonRectView srvBar1 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar1 == null) {
        break missingId;
      }

      id = R.id.srv_bar_2;
      SkeletonRectView srvBar2 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar2 == null) {
        break missingId;
      }

      id = R.id.srv_bar_3;
      SkeletonRectView srvBar3 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar3 == null) {
        break missingId;
      }

      id = R.id.srv_bar_4;
      SkeletonRectView srvBar4 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar4 == null) {
        break missingId;
      }

      id = R.id.srv_bar_5;
      SkeletonRectView srvBar5 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar5 == null) {
        break missingId;
      }

      id = R.id.srv_bar_6;
      SkeletonRectView srvBar6 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar6 == null) {
        break missingId;
      }

      id = R.id.srv_bar_7;
      SkeletonRectView srvBar7 = ViewBindings.findChildViewById(rootView, id);
      if (srvBar7 == null) {
        break missingId;
      }

      // The lines are checked last, in order 1 to 5. A line can be reported missing only after the
      // avatar and all seven bars are found.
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

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PersonSkeletonPrinoLiaContentBinding((ConstraintLayout) rootView, srvAvatar,
          srvBar1, srvBar2, srvBar3, srvBar4, srvBar5, srvBar6, srvBar7, srvLine1, srvLine2,
          srvLine3, srvLine4, srvLine5);
    }
    // Example: with the avatar and bars 1 and 2 present but bars 3 and 5 absent, the loop breaks
    // at bar 3. id is R.id.srv_bar_3, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
