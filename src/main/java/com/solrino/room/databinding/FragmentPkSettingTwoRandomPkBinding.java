/*
 * Binds the fragment_pk_setting_two_random_pk layout, which exposes avatar and identity views,
 * text views, button and empty-state containers and two paging text views, all beneath a
 * RelativeLayout root. Either inflate builds the view tree and passes its root to bind, or a
 * caller binds an existing tree directly. bind looks up every required child in a fixed order and
 * builds the object only when none is missing, so each field is non-null for the object's whole
 * life. If any id cannot be found, bind throws, and the message names the first id that failed.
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
 * The references are final and set once in the private constructor, so an instance always reflects
 * the tree it was bound to.
 */
public final class FragmentPkSettingTwoRandomPkBinding implements ViewBinding {
  /**
   * The root is private and is read through getRoot; bind guarantees it is a RelativeLayout by
   * casting.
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
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvDamNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView twoPageNext;

  @NonNull
  public final TextView twoPagePre;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  /**
   * Every argument has passed a null check in bind before it gets here.
   */
  private FragmentPkSettingTwoRandomPkBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider1, @NonNull FrameLayout flAvatar, @NonNull ImageView ivAuth,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llCenter,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNickname, @NonNull TextView tvDamNum,
      @NonNull TextView tvFansNum, @NonNull TextView tvMode, @NonNull TextView tvNickname,
      @NonNull TextView tvRetry, @NonNull TextView tvSlogan, @NonNull TextView twoPageNext,
      @NonNull TextView twoPagePre, @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.flAvatar = flAvatar;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ll1 = ll1;
    this.llButtons = llButtons;
    this.llCenter = llCenter;
    this.llEmpty = llEmpty;
    this.llNickname = llNickname;
    this.tvDamNum = tvDamNum;
    this.tvFansNum = tvFansNum;
    this.tvMode = tvMode;
    this.tvNickname = tvNickname;
    this.tvRetry = tvRetry;
    this.tvSlogan = tvSlogan;
    this.twoPageNext = twoPageNext;
    this.twoPagePre = twoPagePre;
    this.userIdentify = userIdentify;
  }

  /**
   * Returns the root view that bind was given, as a RelativeLayout, so no cast is needed at the
   * call site.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root keeps no layout parameters from any container.
   */
  @NonNull
  public static FragmentPkSettingTwoRandomPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkSettingTwoRandomPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pk_setting_two_random_pk, parent, false);
    // Attaching is done by hand here, and it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkSettingTwoRandomPkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in 'id'.
    int id;
    // Leaving the block through break bypasses the return at its end, so the throw after the block
    // runs only on a failed lookup.
    missingId: {
      id = R.id.divider_1;
      // The search covers only the views below rootView; if rootView is not a ViewGroup, this
      // returns null and the first check fails with divider_1.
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
      // The assignment casts the found view to ShapeableImageView; a view with this id but another
      // type fails with ClassCastException.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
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

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.two_page_next;
      TextView twoPageNext = ViewBindings.findChildViewById(rootView, id);
      if (twoPageNext == null) {
        break missingId;
      }

      id = R.id.two_page_pre;
      TextView twoPagePre = ViewBindings.findChildViewById(rootView, id);
      if (twoPagePre == null) {
        break missingId;
      }

      id = R.id.user_identify;
      // This is the last check, so this id is reported only when every earlier view was found.
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // Constructed only after all lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentPkSettingTwoRandomPkBinding((RelativeLayout) rootView, divider1, flAvatar,
          ivAuth, ivAvatar, ll1, llButtons, llCenter, llEmpty, llNickname, tvDamNum, tvFansNum,
          tvMode, tvNickname, tvRetry, tvSlogan, twoPageNext, twoPagePre, userIdentify);
    }
    // For example, with tv_retry and tv_slogan both absent, the loop of checks stops at tv_retry
    // first, so id equals R.id.tv_retry and only that name, in package:id/tv_retry form, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, keeping bind's @NonNull return type true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
