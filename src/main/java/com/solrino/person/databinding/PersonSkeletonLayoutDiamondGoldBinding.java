/*
 * Binds the person_skeleton_layout_diamond_gold layout to five typed child fields plus its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, and bind can also take a
 * tree inflated elsewhere. Every child is checked non-null in bind before the private constructor
 * runs, and the first absent id ends the call with an exception naming it.
 */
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
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutDiamondGoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  /**
   * Typed as SkeletonRecyclerView, unlike its four siblings. The assignment in bind converts to
   * that type, so any other view type under srv_list throws ClassCastException.
   */
  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvTitle;

  @NonNull
  public final SkeletonRectView srvTop;

  private PersonSkeletonLayoutDiamondGoldBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRecyclerView srvList, @NonNull SkeletonRectView srvTitle,
      @NonNull SkeletonRectView srvTop) {
    this.root = root;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvList = srvList;
    this.srvTitle = srvTitle;
    this.srvTop = srvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutDiamondGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutDiamondGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not parent, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.person_skeleton_layout_diamond_gold, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutDiamondGoldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in constructor order. If srv_btn_2 and srv_top are both absent, id is
      // srv_btn_2 when the break runs, so that name is the one reported.
      id = R.id.srv_btn_1;
      SkeletonRectView srvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView srvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn2 == null) {
        break missingId;
      }

      id = R.id.srv_list;
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      id = R.id.srv_top;
      SkeletonRectView srvTop = ViewBindings.findChildViewById(rootView, id);
      if (srvTop == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a wrong root type surfaces as a
      // ClassCastException rather than as the missing-view message.
      return new PersonSkeletonLayoutDiamondGoldBinding((ConstraintLayout) rootView, srvBtn1,
          srvBtn2, srvList, srvTitle, srvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
