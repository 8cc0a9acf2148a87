/*
 * Holds final references to the root and the thirteen child views of the
 * person_skeleton_suit_detail layout. Both inflate overloads build that view tree and pass its
 * root to bind. bind looks the children up by id in a fixed order and returns an instance only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * All fields are set once in the private constructor, so an instance never changes which views it
 * points to.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonSuitDetailBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the view it receives to that
   * type; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView btnOperate;

  @NonNull
  public final SkeletonRectView ivSuitCover;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final SkeletonRectView tvIncludingDecors;

  @NonNull
  public final SkeletonRectView tvSuitDetail;

  @NonNull
  public final SkeletonRectView tvSuitDetail1;

  @NonNull
  public final SkeletonRectView tvSuitName;

  @NonNull
  public final SkeletonRectView tvSuitNumber;

  @NonNull
  public final SkeletonRectView tvValidityTime;

  @NonNull
  public final View viewBackground;

  private PersonSkeletonSuitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView btnOperate, @NonNull SkeletonRectView ivSuitCover,
      @NonNull RelativeLayout rlBottom, @NonNull Space space, @NonNull Space spaceTop,
      @NonNull ConstraintLayout topContainer, @NonNull SkeletonRectView tvIncludingDecors,
      @NonNull SkeletonRectView tvSuitDetail, @NonNull SkeletonRectView tvSuitDetail1,
      @NonNull SkeletonRectView tvSuitName, @NonNull SkeletonRectView tvSuitNumber,
      @NonNull SkeletonRectView tvValidityTime, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.ivSuitCover = ivSuitCover;
    this.rlBottom = rlBottom;
    this.space = space;
    this.spaceTop = spaceTop;
    this.topContainer = topContainer;
    this.tvIncludingDecors = tvIncludingDecors;
    this.tvSuitDetail = tvSuitDetail;
    this.tvSuitDetail1 = tvSuitDetail1;
    this.tvSuitName = tvSuitName;
    this.tvSuitNumber = tvSuitNumber;
    this.tvValidityTime = tvValidityTime;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout root's layout_ attributes, so the
   * returned root has no layout params until a container gives it some.
   */
  @NonNull
  public static PersonSkeletonSuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonSuitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attach is always
    // false, so inflate returns the layout's own root rather than the parent, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.person_skeleton_suit_detail, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument overload never
    // takes this branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all thirteen ids, whether it was inflated here or
   * came from elsewhere. Lookups stop at the first absent id, so later views are not searched for.
   */
  @NonNull
  public static PersonSkeletonSuitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view currently being sought, which
      // is the value the code after the block reports.
      id = R.id.btn_operate;
      SkeletonRectView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.iv_suit_cover;
      SkeletonRectView ivSuitCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSuitCover == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_including_decors;
      SkeletonRectView tvIncludingDecors = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludingDecors == null) {
        break missingId;
      }

      id = R.id.tv_suit_detail;
      SkeletonRectView tvSuitDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitDetail == null) {
        break missingId;
      }

      id = R.id.tv_suit_detail_1;
      SkeletonRectView tvSuitDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_suit_name;
      SkeletonRectView tvSuitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitName == null) {
        break missingId;
      }

      id = R.id.tv_suit_number;
      SkeletonRectView tvSuitNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitNumber == null) {
        break missingId;
      }

      id = R.id.tv_validity_time;
      SkeletonRectView tvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTime == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PersonSkeletonSuitDetailBinding((ConstraintLayout) rootView, btnOperate, ivSuitCover,
          rlBottom, space, spaceTop, topContainer, tvIncludingDecors, tvSuitDetail, tvSuitDetail1,
          tvSuitName, tvSuitNumber, tvValidityTime, viewBackground);
    }
    // Example: if btn_operate is found but iv_suit_cover is not, id still holds
    // R.id.iv_suit_cover. The message then ends with the package-qualified name id/iv_suit_cover,
    // and none of the eleven later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
