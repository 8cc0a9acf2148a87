/*
 * Inflates or wraps the R.layout.layout_personal_list view tree and holds typed references to its
 * root and to the eleven views that bind looks up beneath it. Both inflate overloads end in bind,
 * and callers can also call bind directly on a tree they already have. bind looks up each required
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. All fields are final and are set only by the private constructor, so any binding that
 * exists has every view present.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalEarningsViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalMemberViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalQuickLaneViewTheme;
import com.solrino.person.personal.view.PersonalBottomMenuView;
import com.solrino.person.personal.view.PersonalCenterView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;

public final class LayoutPersonalListBinding implements ViewBinding {
  /**
   * The same object as containerLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.fl_ad.
   */
  @NonNull
  public final FrameLayout adLayout;

  /**
   * Looked up under R.id.iv_personal_bg_mask_decor.
   */
  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final PersonalBottomMenuView bottomMenuView;

  @NonNull
  public final PersonalCenterView centerView;

  /**
   * bind does not look this up: it fills it with the root view itself, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final PersonalEarningsViewTheme earningsLayout;

  /**
   * Looked up under R.id.personal_gift_wall_view.
   */
  @NonNull
  public final PersonalPrinoLiaView prinoLiaView;

  @NonNull
  public final PersonalInfoCardViewTheme infoCardLayout;

  @NonNull
  public final PersonalMemberViewTheme memberLayout;

  @NonNull
  public final PersonalQuickLaneViewTheme quickLaneLayout;

  /**
   * Looked up under R.id.view_mine_bg.
   */
  @NonNull
  public final View topBgView;

  /**
   * Looked up under R.id.view_space.
   */
  @NonNull
  public final View topSpace;

  private LayoutPersonalListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull AppCompatImageView bgImage, @NonNull PersonalBottomMenuView bottomMenuView,
      @NonNull PersonalCenterView centerView,
      @NonNull PersonalEarningsViewTheme earningsLayout, @NonNull PersonalPrinoLiaView prinoLiaView,
      @NonNull PersonalInfoCardViewTheme infoCardLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull PersonalMemberViewTheme memberLayout,
      @NonNull PersonalQuickLaneViewTheme quickLaneLayout, @NonNull View topBgView,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgImage = bgImage;
    this.bottomMenuView = bottomMenuView;
    this.centerView = centerView;
    this.containerLayout = containerLayout;
    this.earningsLayout = earningsLayout;
    this.prinoLiaView = prinoLiaView;
    this.infoCardLayout = infoCardLayout;
    this.memberLayout = memberLayout;
    this.quickLaneLayout = quickLaneLayout;
    this.topBgView = topBgView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately below so that bind always receives the layout's own root and not the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_personal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalListBinding bind(@NonNull View rootView) {
    // id always holds the id being checked. A break out of the labeled block leaves it on the
    // first missing view, which the message below reports.
    int id;
    missingId: {
      id = R.id.fl_ad;
      // findChildViewById searches beneath rootView, so the root's own id is never matched by
      // these lookups.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg_mask_decor;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.personalBottomMenuView;
      PersonalBottomMenuView bottomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuView == null) {
        break missingId;
      }

      id = R.id.personal_center_view;
      PersonalCenterView centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.personalEarningsView;
      PersonalEarningsViewTheme earningsLayout = ViewBindings.findChildViewById(rootView, id);
      if (earningsLayout == null) {
        break missingId;
      }

      id = R.id.personal_gift_wall_view;
      PersonalPrinoLiaView prinoLiaView = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaView == null) {
        break missingId;
      }

      id = R.id.personalInfoCardView;
      PersonalInfoCardViewTheme infoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoCardLayout == null) {
        break missingId;
      }

      // The root also serves as containerLayout. This cast throws ClassCastException if rootView
      // is not a ConstraintLayout, and it runs before the member and quick-lane lookups.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.personalMemberView;
      PersonalMemberViewTheme memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.personalQuickLaneView;
      PersonalQuickLaneViewTheme quickLaneLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickLaneLayout == null) {
        break missingId;
      }

      id = R.id.view_mine_bg;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.view_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new LayoutPersonalListBinding((ConstraintLayout) rootView, adLayout, bgImage,
          bottomMenuView, centerView, earningsLayout, prinoLiaView,
          infoCardLayout, containerLayout, memberLayout, quickLaneLayout, topBgView, topSpace);
    }
    // Example: if personal_center_view is absent, the first three lookups succeed, id stays at
    // R.id.personal_center_view, and the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
