/*
 * Holds typed, non-null references to the six children of layout activity_level_privilege, whose
 * root is a ConstraintLayout: a title bar, a tip text, two FrameLayouts and two icons. Either
 * inflate overload inflates the layout and passes its root to bind. bind finds every child by id
 * or throws NullPointerException naming the first missing id, and only then constructs the object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityLevelPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from iv_level_privilege_all_person. allPersonLayout below comes from the matching fl_
   * id.
   */
  @NonNull
  public final ImageView allPersonIcon;

  @NonNull
  public final FrameLayout allPersonLayout;

  @NonNull
  public final ImageView myFollowIcon;

  @NonNull
  public final FrameLayout myFollowLayout;

  @NonNull
  public final TitleBar tbLevelPrivilege;

  @NonNull
  public final TextView tvLevelPrivilegeTip;

  /**
   * Private. bind is its only caller and passes nothing null, so callers may use the fields
   * without checks.
   */
  private ActivityLevelPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allPersonIcon, @NonNull FrameLayout allPersonLayout,
      @NonNull ImageView myFollowIcon, @NonNull FrameLayout myFollowLayout,
      @NonNull TitleBar tbLevelPrivilege, @NonNull TextView tvLevelPrivilegeTip) {
    this.rootView = rootView;
    this.allPersonIcon = allPersonIcon;
    this.allPersonLayout = allPersonLayout;
    this.myFollowIcon = myFollowIcon;
    this.myFollowLayout = myFollowLayout;
    this.tbLevelPrivilege = tbLevelPrivilege;
    this.tvLevelPrivilegeTip = tvLevelPrivilegeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind. parent only shapes
    // the root's layout params, and any attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_level_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelPrivilegeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The two fl_ lookups run first, so if a FrameLayout and an icon are both absent, the
    // FrameLayout's id is the one reported.
    missingId: {
      id = R.id.fl_level_privilege_all_person;
      FrameLayout allPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (allPersonLayout == null) {
        break missingId;
      }

      id = R.id.fl_level_privilege_my_follow;
      FrameLayout myFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFollowLayout == null) {
        break missingId;
      }

      id = R.id.iv_level_privilege_all_person;
      ImageView allPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (allPersonIcon == null) {
        break missingId;
      }

      id = R.id.iv_level_privilege_my_follow;
      ImageView myFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (myFollowIcon == null) {
        break missingId;
      }

      id = R.id.tb_level_privilege;
      TitleBar tbLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tbLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_level_privilege_tip;
      TextView tvLevelPrivilegeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrivilegeTip == null) {
        break missingId;
      }

      // allPersonLayout and myFollowLayout are both FrameLayout, and the two icons are both
      // ImageView. Swapping either pair here would compile and cross-wire the fields.
      return new ActivityLevelPrivilegeBinding((ConstraintLayout) rootView, allPersonIcon,
          allPersonLayout, myFollowIcon, myFollowLayout, tbLevelPrivilege, tvLevelPrivilegeTip);
    }
    // Example: a layout lacking tb_level_privilege passes the four earlier lookups and breaks with
    // id at R.id.tb_level_privilege. It then throws with that name in
    // package:id/tb_level_privilege form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
