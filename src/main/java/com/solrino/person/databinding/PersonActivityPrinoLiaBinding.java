/*
 * Inflates the person_activity_gift_wall layout, or wraps an existing copy, and holds its
 * ConstraintLayout root with a RelativeLayout, three AppCompatImageViews, a TabLayout and a
 * ViewPager2. inflate builds the tree detached and passes it to bind. bind resolves six children
 * by id, takes rootLayout from the root itself, and calls the private constructor only after every
 * lookup succeeds. getRoot() and rootLayout therefore return one and the same ConstraintLayout.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrino.person.R;

public final class PersonActivityPrinoLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flowNav;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivTip;

  /**
   * Filled from the root view in bind rather than by a lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  private PersonActivityPrinoLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flowNav, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivTip,
      @NonNull ConstraintLayout rootLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.flowNav = flowNav;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivTip = ivTip;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityPrinoLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityPrinoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityPrinoLiaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // For example, a layout without view_page passes five lookups and the cast, then breaks at the
    // last check, and the message names view_page.
    missingId: {
      id = R.id.flow_nav;
      RelativeLayout flowNav = ViewBindings.findChildViewById(rootView, id);
      if (flowNav == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // The cast sits between the image and tab lookups: a root that is not a ConstraintLayout
      // throws ClassCastException here once flow_nav and the three images are found, before
      // tab_layout and view_page are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new PersonActivityPrinoLiaBinding((ConstraintLayout) rootView, flowNav, ivBack,
          ivBackground, ivTip, rootLayout, tabLayout, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
