/*
 * Binds the fragment_traffic_card_host_layout views, rooted in a RelativeLayout, to typed final
 * fields. Both inflate overloads inflate the layout detached and then call bind, which can also be
 * called on an existing root. bind looks up fifteen child views in a fixed order and wraps the
 * included layout_title in an IncludeLayoutTrafficCardTitleBinding, the same ID and binding type
 * the guest layout binding uses. After construction the fields never change.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class FragmentTrafficCardHostLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final FrameLayout flBuy;

  /**
   * groupBuy and groupTimer are ConstraintLayout Group helpers, and setting a Group's visibility
   * applies it to the views its layout entry references.
   */
  @NonNull
  public final Group groupBuy;

  @NonNull
  public final Group groupTimer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Nested binding for the included title layout, so its children are reached through this field's
   * own fields.
   */
  @NonNull
  public final IncludeLayoutTrafficCardTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPersonNumber;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final View viewUserBg;

  /**
   * Private, so every instance comes from bind after every view has been found.
   */
  private FragmentTrafficCardHostLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerLine, @NonNull FrameLayout flBuy, @NonNull Group groupBuy,
      @NonNull Group groupTimer, @NonNull ShapeableImageView ivAvatar,
      @NonNull IncludeLayoutTrafficCardTitleBinding layoutTitle, @NonNull TextView tvAudience,
      @NonNull TextView tvDuration, @NonNull TextView tvEnd, @NonNull TextView tvHost,
      @NonNull TextView tvName, @NonNull TextView tvPerson, @NonNull TextView tvPersonNumber,
      @NonNull TextView tvTimer, @NonNull View viewUserBg) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.flBuy = flBuy;
    this.groupBuy = groupBuy;
    this.groupTimer = groupTimer;
    this.ivAvatar = ivAvatar;
    this.layoutTitle = layoutTitle;
    this.tvAudience = tvAudience;
    this.tvDuration = tvDuration;
    this.tvEnd = tvEnd;
    this.tvHost = tvHost;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvPersonNumber = tvPersonNumber;
    this.tvTimer = tvTimer;
    this.viewUserBg = viewUserBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes are not resolved and attaching is left to the
   * caller.
   */
  @NonNull
  public static FragmentTrafficCardHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficCardHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, and the parent is only
    // used for layout params before addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_traffic_card_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first ID not found, and the root must be a
   * RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentTrafficCardHostLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block with id holding the failing ID for the
    // message after the block.
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.fl_buy;
      FrameLayout flBuy = ViewBindings.findChildViewById(rootView, id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.group_buy;
      Group groupBuy = ViewBindings.findChildViewById(rootView, id);
      if (groupBuy == null) {
        break missingId;
      }

      id = R.id.group_timer;
      Group groupTimer = ViewBindings.findChildViewById(rootView, id);
      if (groupTimer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Bound before tv_audience and later IDs are checked, so a failure inside the included
      // layout surfaces first.
      IncludeLayoutTrafficCardTitleBinding binding_layoutTitle = IncludeLayoutTrafficCardTitleBinding.bind(layoutTitle);

      id = R.id.tv_audience;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_person_number;
      TextView tvPersonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNumber == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_user_bg;
      View viewUserBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. A root of another type fails the cast with
      // ClassCastException.
      return new FragmentTrafficCardHostLayoutBinding((RelativeLayout) rootView, centerLine, flBuy,
          groupBuy, groupTimer, ivAvatar, binding_layoutTitle, tvAudience, tvDuration, tvEnd,
          tvHost, tvName, tvPerson, tvPersonNumber, tvTimer, viewUserBg);
    }
    // The numeric ID is converted to its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
