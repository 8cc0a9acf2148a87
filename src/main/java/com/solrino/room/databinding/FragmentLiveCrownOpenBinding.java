/*
 * Holds typed references to fourteen children of the fragment_live_crown_open layout under a
 * ConstraintLayout root. inflate builds the tree from that layout and hands the root to bind. bind
 * resolves every child by id and throws a NullPointerException naming an absent one; only when all
 * are found does it call the private constructor. Callers then read the public final fields, which
 * are never reassigned, so one instance stays tied to one inflated tree.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.crown.view.CrownAnchorTaskView;

public final class FragmentLiveCrownOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to v_anchor_task; its type is the custom view from com.solrino.room.crown.view, so the
   * layout must declare that class for this id.
   */
  @NonNull
  public final CrownAnchorTaskView anchorTaskView;

  /**
   * Bound to iv_bottom_bg but typed only as View, so image-specific methods need a cast.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView crownDesc;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group: changing its visibility also applies to every view it references in
   * the layout, not just to itself.
   */
  @NonNull
  public final Group groupGift;

  @NonNull
  public final AppCompatTextView openText;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatTextView refreshText;

  @NonNull
  public final AppCompatImageView giftDelete;

  @NonNull
  public final AppCompatImageView giftBg;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatTextView giftName;

  @NonNull
  public final AppCompatTextView giftValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentLiveCrownOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CrownAnchorTaskView anchorTaskView, @NonNull View bottomBg,
      @NonNull FrameLayout container, @NonNull AppCompatTextView crownDesc, @NonNull View divider,
      @NonNull Group groupGift, @NonNull AppCompatTextView openText,
      @NonNull AppCompatImageView refreshIcon, @NonNull AppCompatTextView refreshText,
      @NonNull AppCompatImageView giftDelete, @NonNull AppCompatImageView giftBg,
      @NonNull AppCompatImageView giftImage, @NonNull AppCompatTextView giftName,
      @NonNull AppCompatTextView giftValue) {
    this.rootView = rootView;
    this.anchorTaskView = anchorTaskView;
    this.bottomBg = bottomBg;
    this.container = container;
    this.crownDesc = crownDesc;
    this.divider = divider;
    this.groupGift = groupGift;
    this.openText = openText;
    this.refreshIcon = refreshIcon;
    this.refreshText = refreshText;
    this.giftDelete = giftDelete;
    this.giftBg = giftBg;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftValue = giftValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCrownOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to generate LayoutParams
    // from, so they are dropped. Use the three-argument form when the result goes into a known
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCrownOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens afterwards through addView,
    // so inflate gets the new root back for bind; this means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_crown_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCrownOpenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their resource names, not in field or constructor
      // order. So if both iv_gift and tv_open are absent, the exception names iv_gift.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = ViewBindings.findChildViewById(rootView, id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      AppCompatImageView giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_delete;
      AppCompatImageView giftDelete = ViewBindings.findChildViewById(rootView, id);
      if (giftDelete == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.tv_crown_desc;
      AppCompatTextView crownDesc = ViewBindings.findChildViewById(rootView, id);
      if (crownDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AppCompatTextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.v_anchor_task;
      // The generic return type is fixed by the local variable. A view with this id but of another
      // class therefore throws ClassCastException at this assignment rather than yielding null.
      CrownAnchorTaskView anchorTaskView = ViewBindings.findChildViewById(rootView, id);
      if (anchorTaskView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout could throw ClassCastException.
      return new FragmentLiveCrownOpenBinding((ConstraintLayout) rootView, anchorTaskView, bottomBg,
          container, crownDesc, divider, groupGift, openText, refreshIcon, refreshText, giftDelete,
          giftBg, giftImage, giftName, giftValue);
    }
    // id still holds the id whose lookup broke out of the block, and getResourceName renders it as
    // package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
