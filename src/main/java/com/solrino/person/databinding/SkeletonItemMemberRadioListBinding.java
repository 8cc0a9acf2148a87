/*
 * Binds skeleton_item_member_radio_list, whose root is a SkeletonConstraintLayout holding six
 * SkeletonRectView children. Both inflate overloads hand the inflated view to bind, which finds
 * srv_1 through srv_6 one after another. Only if all six are found does bind build the binding
 * through the private constructor. A caller gets either a binding with all six rectangles set or a
 * NullPointerException naming the first id that could not be found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

/**
 * 会员电台列表项骨架屏
 */
public final class SkeletonItemMemberRadioListBinding implements ViewBinding {
  /**
   * bind casts the root to SkeletonConstraintLayout, not a plain ConstraintLayout, so a layout
   * whose root has another type throws ClassCastException.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * skeletonRect1 to skeletonRect6 are filled one-to-one from ids srv_1 to srv_6 in numeric order.
   */
  @NonNull
  public final SkeletonRectView skeletonRect1;

  @NonNull
  public final SkeletonRectView skeletonRect2;

  @NonNull
  public final SkeletonRectView skeletonRect3;

  @NonNull
  public final SkeletonRectView skeletonRect4;

  @NonNull
  public final SkeletonRectView skeletonRect5;

  @NonNull
  public final SkeletonRectView skeletonRect6;

  private SkeletonItemMemberRadioListBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRectView skeletonRect1, @NonNull SkeletonRectView skeletonRect2,
      @NonNull SkeletonRectView skeletonRect3, @NonNull SkeletonRectView skeletonRect4,
      @NonNull SkeletonRectView skeletonRect5, @NonNull SkeletonRectView skeletonRect6) {
    this.rootView = rootView;
    this.skeletonRect1 = skeletonRect1;
    this.skeletonRect2 = skeletonRect2;
    this.skeletonRect3 = skeletonRect3;
    this.skeletonRect4 = skeletonRect4;
    this.skeletonRect5 = skeletonRect5;
    this.skeletonRect6 = skeletonRect6;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemMemberRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemMemberRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the view is added to
    // it below, and only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_member_radio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemMemberRadioListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run from srv_1 to srv_6, and each one overwrites id before searching, so at a
      // break id is always the id that failed.
      id = R.id.srv_1;
      SkeletonRectView skeletonRect1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect1 == null) {
        break missingId;
      }

      id = R.id.srv_2;
      SkeletonRectView skeletonRect2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect2 == null) {
        break missingId;
      }

      id = R.id.srv_3;
      SkeletonRectView skeletonRect3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect3 == null) {
        break missingId;
      }

      id = R.id.srv_4;
      SkeletonRectView skeletonRect4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect4 == null) {
        break missingId;
      }

      id = R.id.srv_5;
      SkeletonRectView skeletonRect5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect5 == null) {
        break missingId;
      }

      id = R.id.srv_6;
      SkeletonRectView skeletonRect6 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect6 == null) {
        break missingId;
      }

      return new SkeletonItemMemberRadioListBinding((SkeletonConstraintLayout) rootView,
          skeletonRect1, skeletonRect2, skeletonRect3, skeletonRect4, skeletonRect5, skeletonRect6);
    }
    // For example, if srv_1 through srv_3 are found but srv_4 is not, the break leaves id at
    // R.id.srv_4 and the message names srv_4. srv_5 and srv_6 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
