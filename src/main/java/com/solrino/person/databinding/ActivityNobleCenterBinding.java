/*
 * Binds the activity_noble_center layout, rooted at a RelativeLayout, to two FollowViewPager
 * instances, a tab layout, two image views, a plain skeleton view and the root itself as
 * rlNobleBackground. inflate creates the tree and passes its root to bind, and bind may also be
 * called on a tree inflated elsewhere. bind resolves six children by id in a fixed order; the
 * first that cannot be found stops the process and is named in a NullPointerException. A
 * successful call yields an instance whose fields all hold views from that tree.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.FollowViewPager;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ActivityNobleCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FollowViewPager bottomNoblePager;

  /**
   * Declared as plain View, so any view type with id content_skeleton satisfies the lookup.
   */
  @NonNull
  public final View contentSkeleton;

  @NonNull
  public final ImageView flNobleBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final KilaTabLayout mTabLayout;

  /**
   * Same object as rootView, since bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout rlNobleBackground;

  @NonNull
  public final FollowViewPager topNoblePager;

  private ActivityNobleCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FollowViewPager bottomNoblePager, @NonNull View contentSkeleton,
      @NonNull ImageView flNobleBg, @NonNull ImageView ivBack, @NonNull KilaTabLayout mTabLayout,
      @NonNull RelativeLayout rlNobleBackground, @NonNull FollowViewPager topNoblePager) {
    this.rootView = rootView;
    this.bottomNoblePager = bottomNoblePager;
    this.contentSkeleton = contentSkeleton;
    this.flNobleBg = flNobleBg;
    this.ivBack = ivBack;
    this.mTabLayout = mTabLayout;
    this.rlNobleBackground = rlNobleBackground;
    this.topNoblePager = topNoblePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; whoever adds it later
    // decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done on the next line so bind is
    // given the layout root.
    View root = inflater.inflate(R.layout.activity_noble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobleCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom and id is set before each one, so a break carries the first
    // missing id; e.g. if mTabLayout and top_noble_pager are both absent, mTabLayout is reported.
    missingId: {
      id = R.id.bottom_noble_pager;
      FollowViewPager bottomNoblePager = ViewBindings.findChildViewById(rootView, id);
      if (bottomNoblePager == null) {
        break missingId;
      }

      id = R.id.content_skeleton;
      // The View type means this step fails only when the id is absent, never because of the
      // view's class.
      View contentSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (contentSkeleton == null) {
        break missingId;
      }

      id = R.id.fl_noble_bg;
      ImageView flNobleBg = ViewBindings.findChildViewById(rootView, id);
      if (flNobleBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      KilaTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      // Taken by a cast because the lookup helper searches below the root; a non-RelativeLayout
      // root fails here with ClassCastException before top_noble_pager is checked.
      RelativeLayout rlNobleBackground = (RelativeLayout) rootView;

      id = R.id.top_noble_pager;
      FollowViewPager topNoblePager = ViewBindings.findChildViewById(rootView, id);
      if (topNoblePager == null) {
        break missingId;
      }

      // rootView and rlNobleBackground are passed the same object, so both fields, and getRoot,
      // refer to one view.
      return new ActivityNobleCenterBinding((RelativeLayout) rootView, bottomNoblePager,
          contentSkeleton, flNobleBg, ivBack, mTabLayout, rlNobleBackground, topNoblePager);
    }
    // Converts the numeric id into its resource name for the message; reached only after a failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
