/*
 * Binds the person_skeleton_layout_user_recharge layout, whose ConstraintLayout root holds a
 * SkeletonRecyclerView list and four SkeletonRectView placeholders (two buttons, a title and a top
 * block). inflate inflates the layout and defers to bind. bind resolves every placeholder by ID
 * and throws if any is absent, so a returned binding has all five fields set.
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

public final class PersonSkeletonLayoutUserRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvTitle;

  @NonNull
  public final SkeletonRectView srvTop;

  private PersonSkeletonLayoutUserRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRecyclerView srvList, @NonNull SkeletonRectView srvTitle,
      @NonNull SkeletonRectView srvTop) {
    this.rootView = rootView;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvList = srvList;
    this.srvTitle = srvTitle;
    this.srvTop = srvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLayoutUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so parent only provides layout params. Adding to
    // parent is done separately below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_skeleton_layout_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutUserRechargeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all five lookups one failure exit. id is overwritten before each
    // lookup, so on break it holds the first missing ID in the order srv_btn_1, srv_btn_2,
    // srv_list, srv_title, srv_top.
    missingId: {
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
      // The result type is inferred from the variable, so a view with this ID that is not a
      // SkeletonRecyclerView would fail with ClassCastException rather than reach the null check.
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

      // The root must be a ConstraintLayout for this cast to succeed; the children's presence
      // alone does not guarantee it.
      return new PersonSkeletonLayoutUserRechargeBinding((ConstraintLayout) rootView, srvBtn1,
          srvBtn2, srvList, srvTitle, srvTop);
    }
    // If srv_list were missing, id would still hold R.id.srv_list, and its resource name becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
