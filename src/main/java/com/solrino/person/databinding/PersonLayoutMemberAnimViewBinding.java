/*
 * Inflates person_layout_member_anim_view straight into a caller's parent and exposes its five
 * children: an image, a start view, an end view, a text and a ball view. Unlike the other
 * inflaters, this one has no standalone overload. inflate adds the content to parent and then
 * binds parent itself, so getRoot returns the caller's container rather than a new view. bind
 * throws NullPointerException naming the first required id it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutMemberAnimViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBeanAnim;

  @NonNull
  public final View ivEndView;

  @NonNull
  public final View ivStartView;

  @NonNull
  public final TextView tvVipGetBeanSuccess;

  @NonNull
  public final View viewBallAnim;

  private PersonLayoutMemberAnimViewBinding(@NonNull View rootView, @NonNull ImageView ivBeanAnim,
      @NonNull View ivEndView, @NonNull View ivStartView, @NonNull TextView tvVipGetBeanSuccess,
      @NonNull View viewBallAnim) {
    this.rootView = rootView;
    this.ivBeanAnim = ivBeanAnim;
    this.ivEndView = ivEndView;
    this.ivStartView = ivStartView;
    this.tvVipGetBeanSuccess = tvVipGetBeanSuccess;
    this.viewBallAnim = viewBallAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutMemberAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into NullPointerException with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent at once. bind
    // then searches parent's children in order and returns the first match, so a view with the
    // same id that is already in parent is the one bound.
    inflater.inflate(R.layout.person_layout_member_anim_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutMemberAnimViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the five lookups decides the reported id. For example, with iv_end_view and
    // view_ball_anim both absent, the message names iv_end_view.
    missingId: {
      id = R.id.iv_bean_anim;
      ImageView ivBeanAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivBeanAnim == null) {
        break missingId;
      }

      id = R.id.iv_end_view;
      View ivEndView = ViewBindings.findChildViewById(rootView, id);
      if (ivEndView == null) {
        break missingId;
      }

      id = R.id.iv_start_view;
      View ivStartView = ViewBindings.findChildViewById(rootView, id);
      if (ivStartView == null) {
        break missingId;
      }

      id = R.id.tv_vip_get_bean_success;
      TextView tvVipGetBeanSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGetBeanSuccess == null) {
        break missingId;
      }

      id = R.id.view_ball_anim;
      View viewBallAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewBallAnim == null) {
        break missingId;
      }

      // rootView is not cast, so any View type can act as the root here.
      return new PersonLayoutMemberAnimViewBinding(rootView, ivBeanAnim, ivEndView, ivStartView,
          tvVipGetBeanSuccess, viewBallAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
