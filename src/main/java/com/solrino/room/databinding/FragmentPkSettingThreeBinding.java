/*
 * Wraps the fragment_pk_setting_three layout in an object that holds its RelativeLayout root and a
 * typed, non-null reference to each child view it reads by id. Callers either build the tree
 * through inflate, which turns the layout resource into views and hands the root to bind, or call
 * bind on a tree they already have. bind resolves every child before it builds the object, so an
 * instance exists only when all lookups succeed; otherwise it throws an exception naming the first
 * absent id. After that the object only hands out the stored references and never looks anything
 * up again.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * the set of references never changes after binding.
 */
public final class FragmentPkSettingThreeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its type is RelativeLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDamNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  private FragmentPkSettingThreeBinding(@NonNull RelativeLayout rootView, @NonNull View divider1,
      @NonNull FrameLayout flAvatar, @NonNull ImageView ivAuth, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llCenter, @NonNull LinearLayout llNickname,
      @NonNull TextView tv1, @NonNull TextView tvDamNum, @NonNull TextView tvFansNum,
      @NonNull TextView tvMessage, @NonNull TextView tvMode, @NonNull TextView tvNickname,
      @NonNull TextView tvSlogan, @NonNull TextView tvTip,
      @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.flAvatar = flAvatar;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ll1 = ll1;
    this.llCenter = llCenter;
    this.llNickname = llNickname;
    this.tv1 = tv1;
    this.tvDamNum = tvDamNum;
    this.tvFansNum = tvFansNum;
    this.tvMessage = tvMessage;
    this.tvMode = tvMode;
    this.tvNickname = tvNickname;
    this.tvSlogan = tvSlogan;
    this.tvTip = tvTip;
    this.userIdentify = userIdentify;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For a tree placed in no container: it passes a null parent, so the root's layout_ attributes
   * are not resolved against any parent.
   */
  @NonNull
  public static FragmentPkSettingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkSettingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the call returns the layout's own root
    // rather than the parent; the parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_pk_setting_three, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkSettingThreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in 'id'.
    int id;
    // Any break leaves this block and skips the return at its end, so control reaches the code
    // after the block only when a lookup failed.
    missingId: {
      id = R.id.divider_1;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, so such a root already fails here with divider_1.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_dam_num;
      TextView tvDamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDamNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new FragmentPkSettingThreeBinding((RelativeLayout) rootView, divider1, flAvatar,
          ivAuth, ivAvatar, ll1, llCenter, llNickname, tv1, tvDamNum, tvFansNum, tvMessage,
          tvMode, tvNickname, tvSlogan, tvTip, userIdentify);
    }
    // For example, if ll_center is absent, id still equals R.id.ll_center here, and
    // getResourceName yields a name of the form package:id/ll_center. Because the checks run in a
    // fixed order, a layout lacking both tv_1 and tv_tip reports only tv_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind's return type and
    // by every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
