/*
 * Binds the person_skeleton_layout_level_center layout to thirteen typed children and its
 * ConstraintLayout root. Control runs from inflate to bind to the private constructor. bind looks
 * up each child by id in a fixed order, stops at the first one absent, and builds the instance
 * only once every lookup has succeeded. Twelve of the fields are SkeletonRectView and srvList is a
 * SkeletonRecyclerView. A returned instance holds references only, none of them null, and getRoot
 * gives the view to place in a container.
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

public final class PersonSkeletonLayoutLevelCenterBinding implements ViewBinding {
  /**
   * Assigned once from the cast rootView in bind; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRectView srvBtn3;

  @NonNull
  public final SkeletonRectView srvBtn4;

  @NonNull
  public final SkeletonRectView srvBtn5;

  @NonNull
  public final SkeletonRectView srvExperience;

  @NonNull
  public final SkeletonRectView srvLevelPrivilege;

  @NonNull
  public final SkeletonRectView srvLevelPrivilegeMore;

  /**
   * The only child not typed SkeletonRectView. The typed assignment in bind throws
   * ClassCastException if srv_list holds another kind of view.
   */
  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvProgressBar;

  @NonNull
  public final SkeletonRectView srvProgressLine1;

  @NonNull
  public final SkeletonRectView srvProgressLine2;

  /**
   * Private; bind is the sole caller and passes each view only after its null check.
   */
  private PersonSkeletonLayoutLevelCenterBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvBtn1,
      @NonNull SkeletonRectView srvBtn2, @NonNull SkeletonRectView srvBtn3,
      @NonNull SkeletonRectView srvBtn4, @NonNull SkeletonRectView srvBtn5,
      @NonNull SkeletonRectView srvExperience, @NonNull SkeletonRectView srvLevelPrivilege,
      @NonNull SkeletonRectView srvLevelPrivilegeMore, @NonNull SkeletonRecyclerView srvList,
      @NonNull SkeletonRectView srvProgressBar, @NonNull SkeletonRectView srvProgressLine1,
      @NonNull SkeletonRectView srvProgressLine2) {
    this.root = root;
    this.srvAvatar = srvAvatar;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvBtn3 = srvBtn3;
    this.srvBtn4 = srvBtn4;
    this.srvBtn5 = srvBtn5;
    this.srvExperience = srvExperience;
    this.srvLevelPrivilege = srvLevelPrivilege;
    this.srvLevelPrivilegeMore = srvLevelPrivilegeMore;
    this.srvList = srvList;
    this.srvProgressBar = srvProgressBar;
    this.srvProgressLine1 = srvProgressLine1;
    this.srvProgressLine2 = srvProgressLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Required by ViewBinding; returns the root passed to bind, not a copy or a new lookup.
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutLevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutLevelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true the inflater returns parent, and bind would
    // then search parent instead of the layout's root.
    View root = inflater.inflate(R.layout.person_skeleton_layout_level_center, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before bind runs, so
    // it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutLevelCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The label shares its name with the String declared after the block; labels and locals live
    // in separate namespaces in Java. A break leaves id set to the failing lookup.
    missingId: {
      // The order matches the constructor arguments. For example, with srv_avatar present and both
      // srv_btn_3 and srv_list absent, the break happens at srv_btn_3, so only that id is
      // reported.
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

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

      id = R.id.srv_btn_3;
      SkeletonRectView srvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn3 == null) {
        break missingId;
      }

      id = R.id.srv_btn_4;
      SkeletonRectView srvBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn4 == null) {
        break missingId;
      }

      id = R.id.srv_btn_5;
      SkeletonRectView srvBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn5 == null) {
        break missingId;
      }

      id = R.id.srv_experience;
      SkeletonRectView srvExperience = ViewBindings.findChildViewById(rootView, id);
      if (srvExperience == null) {
        break missingId;
      }

      id = R.id.srv_level_privilege;
      SkeletonRectView srvLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (srvLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.srv_level_privilege_more;
      SkeletonRectView srvLevelPrivilegeMore = ViewBindings.findChildViewById(rootView, id);
      if (srvLevelPrivilegeMore == null) {
        break missingId;
      }

      // This uses the same null test as the other children; only the target type differs.
      id = R.id.srv_list;
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }

      id = R.id.srv_progress_bar;
      SkeletonRectView srvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (srvProgressBar == null) {
        break missingId;
      }

      id = R.id.srv_progress_line_1;
      SkeletonRectView srvProgressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvProgressLine1 == null) {
        break missingId;
      }

      id = R.id.srv_progress_line_2;
      SkeletonRectView srvProgressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvProgressLine2 == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups returned non-null. The root cast is the
      // last check, so a wrong root type shows up as ClassCastException, not as the missing-view
      // message.
      return new PersonSkeletonLayoutLevelCenterBinding((ConstraintLayout) rootView, srvAvatar,
          srvBtn1, srvBtn2, srvBtn3, srvBtn4, srvBtn5, srvExperience, srvLevelPrivilege,
          srvLevelPrivilegeMore, srvList, srvProgressBar, srvProgressLine1, srvProgressLine2);
    }
    // getResourceName yields the package:type/entry form, e.g. a name ending in
    // id/srv_progress_bar when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
