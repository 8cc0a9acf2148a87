/*
 * Binds the views of the person_activity_noble_open_successfully layout to typed final fields
 * under a ConstraintLayout root. The layout holds a confirm button, two ConstraintLayout Groups,
 * several images and texts, a Lottie-based icon view, a RecyclerView and a NestedScrollView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each child by ID,
 * except the container, which is the root itself. It calls the private constructor only after
 * every lookup succeeds, and otherwise throws NullPointerException naming the first missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;

public final class PersonActivityNobleOpenSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * These are ConstraintLayout Group helpers. Changing the visibility of a Group applies it to
   * every view the Group references in the layout XML, so one call can show or hide a whole set of
   * views.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupNetError;

  @NonNull
  public final ImageView ivBgError;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ImageView ivNetError;

  @NonNull
  public final LocalLottieAnimationView llavNobleIcon;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final TextView tvNobleName;

  @NonNull
  public final TextView tvPresented;

  @NonNull
  public final TextView tvPrivilege;

  @NonNull
  public final TextView tvRenewTime;

  @NonNull
  public final TextView tvTitle;

  private PersonActivityNobleOpenSuccessfullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull ConstraintLayout container, @NonNull Group groupContent,
      @NonNull Group groupNetError, @NonNull ImageView ivBgError,
      @NonNull ImageView ivHeaderBackground, @NonNull ImageView ivNetError,
      @NonNull LocalLottieAnimationView llavNobleIcon, @NonNull RecyclerView rvPrivilege,
      @NonNull NestedScrollView svContent, @NonNull TextView tvArriveTime,
      @NonNull TextView tvContent, @NonNull TextView tvNetError, @NonNull TextView tvNobleName,
      @NonNull TextView tvPresented, @NonNull TextView tvPrivilege, @NonNull TextView tvRenewTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.container = container;
    this.groupContent = groupContent;
    this.groupNetError = groupNetError;
    this.ivBgError = ivBgError;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivNetError = ivNetError;
    this.llavNobleIcon = llavNobleIcon;
    this.rvPrivilege = rvPrivilege;
    this.svContent = svContent;
    this.tvArriveTime = tvArriveTime;
    this.tvContent = tvContent;
    this.tvNetError = tvNetError;
    this.tvNobleName = tvNobleName;
    this.tvPresented = tvPresented;
    this.tvPrivilege = tvPrivilege;
    this.tvRenewTime = tvRenewTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityNobleOpenSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityNobleOpenSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params from its layout attributes.
    // attachToRoot stays false so that attaching depends only on the caller's flag below.
    View root = inflater.inflate(R.layout.person_activity_noble_open_successfully, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityNobleOpenSuccessfullyBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // No ID is assigned for this step because the root is used directly. The cast runs right
      // after bt_confirm is found, so a root of another type throws ClassCastException here,
      // before the remaining lookups, and never reaches the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups follow alphabetical ID order, so when several children are missing only the first
      // in that order is reported. Restoring that one can then expose the next.
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_net_error;
      Group groupNetError = ViewBindings.findChildViewById(rootView, id);
      if (groupNetError == null) {
        break missingId;
      }

      id = R.id.iv_bg_error;
      ImageView ivBgError = ViewBindings.findChildViewById(rootView, id);
      if (ivBgError == null) {
        break missingId;
      }

      id = R.id.iv_header_background;
      ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.id.iv_net_error;
      ImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      id = R.id.llav_noble_icon;
      // This assignment casts the generic lookup result to LocalLottieAnimationView. An element
      // with this ID but a different type throws ClassCastException, not the missing-view error.
      LocalLottieAnimationView llavNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (llavNobleIcon == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_noble_name;
      TextView tvNobleName = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleName == null) {
        break missingId;
      }

      id = R.id.tv_presented;
      TextView tvPresented = ViewBindings.findChildViewById(rootView, id);
      if (tvPresented == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      TextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_renew_time;
      TextView tvRenewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so getRoot() and the
      // container field return the same ConstraintLayout.
      return new PersonActivityNobleOpenSuccessfullyBinding((ConstraintLayout) rootView, btConfirm,
          container, groupContent, groupNetError, ivBgError, ivHeaderBackground, ivNetError,
          llavNobleIcon, rvPrivilege, svContent, tvArriveTime, tvContent, tvNetError, tvNobleName,
          tvPresented, tvPrivilege, tvRenewTime, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup. For example, with every
    // child present except tv_noble_name, the break leaves id at R.id.tv_noble_name, and the
    // message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
