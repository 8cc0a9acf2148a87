/*
 * Binds the fragment_decor_center layout: a ConstraintLayout root holding a nested container,
 * spacing, tab and pager views. inflate creates the tree detached, adds it to parent only when
 * asked, then calls bind. bind looks up the five children in order, casts the root, and constructs
 * the binding, or throws a NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class FragmentDecorCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child found by cl_container, which is a separate view from rootView, the layout's own
   * root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Space topMarginSpace;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final BottomSheetViewPager viewPager;

  private FragmentDecorCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Space topMarginSpace,
      @NonNull FrameLayout centerContainer, @NonNull KilaTabLayout tabLayout,
      @NonNull BottomSheetViewPager viewPager) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.topMarginSpace = topMarginSpace;
    this.centerContainer = centerContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static FragmentDecorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDecorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached until the addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_decor_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the ConstraintLayout at the top of fragment_decor_center. Ids are
   * checked from cl_container to view_pager, and the first miss ends the search: a root lacking
   * tab_layout passes the first three checks and throws naming tab_layout, even if view_pager is
   * also absent.
   */
  @NonNull
  public static FragmentDecorCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.decor_top_margin;
      Space topMarginSpace = ViewBindings.findChildViewById(rootView, id);
      if (topMarginSpace == null) {
        break missingId;
      }

      id = R.id.decoration_center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentDecorCenterBinding((ConstraintLayout) rootView, containerLayout,
          topMarginSpace, centerContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
