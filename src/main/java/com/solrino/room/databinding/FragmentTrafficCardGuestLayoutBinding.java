/*
 * Binds the fragment_traffic_card_guest_layout views, rooted in a ConstraintLayout, to typed final
 * fields. Both inflate overloads inflate the layout detached and then call bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up thirteen child views in a fixed order.
 * The included title section is wrapped in its own IncludeLayoutTrafficCardTitleBinding instead of
 * being stored as a plain view, so its inner views are reached through layoutTitle.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.trafficcard.view.TrafficCardGuestBottom;

public final class FragmentTrafficCardGuestLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivBg;

  /**
   * The included title layout is held as a nested binding rather than a View, so callers reach its
   * children as layoutTitle's fields.
   */
  @NonNull
  public final IncludeLayoutTrafficCardTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llTrafficPrivacy;

  @NonNull
  public final RecyclerView rvPromotionPackage;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvAudienceTips;

  @NonNull
  public final TextView tvPromotionPackage;

  @NonNull
  public final TextView tvReckonNum;

  @NonNull
  public final TextView tvTrafficPrivacy;

  /**
   * Typed as the custom TrafficCardGuestBottom, so bind fails with ClassCastException if the
   * layout entry view_bottom is some other view class.
   */
  @NonNull
  public final TrafficCardGuestBottom viewBottom;

  @NonNull
  public final View viewReckon;

  /**
   * Private, so every instance is built by bind after all its lookups have succeeded.
   */
  private FragmentTrafficCardGuestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivBg,
      @NonNull IncludeLayoutTrafficCardTitleBinding layoutTitle,
      @NonNull LinearLayout llTrafficPrivacy, @NonNull RecyclerView rvPromotionPackage,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView tvAudience,
      @NonNull TextView tvAudienceTips, @NonNull TextView tvPromotionPackage,
      @NonNull TextView tvReckonNum, @NonNull TextView tvTrafficPrivacy,
      @NonNull TrafficCardGuestBottom viewBottom, @NonNull View viewReckon) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.ivBg = ivBg;
    this.layoutTitle = layoutTitle;
    this.llTrafficPrivacy = llTrafficPrivacy;
    this.rvPromotionPackage = rvPromotionPackage;
    this.scrollLayout = scrollLayout;
    this.tvAudience = tvAudience;
    this.tvAudienceTips = tvAudienceTips;
    this.tvPromotionPackage = tvPromotionPackage;
    this.tvReckonNum = tvReckonNum;
    this.tvTrafficPrivacy = tvTrafficPrivacy;
    this.viewBottom = viewBottom;
    this.viewReckon = viewReckon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes of the root are not resolved and the caller must attach
   * the returned root.
   */
  @NonNull
  public static FragmentTrafficCardGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficCardGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root rather than the
    // parent, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_traffic_card_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first ID not found. The root must be a ConstraintLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static FragmentTrafficCardGuestLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the failing ID, which the
    // lines after the block report.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included layout
      // stops the process before ll_traffic_privacy and later IDs are checked.
      IncludeLayoutTrafficCardTitleBinding binding_layoutTitle = IncludeLayoutTrafficCardTitleBinding.bind(layoutTitle);

      id = R.id.ll_traffic_privacy;
      LinearLayout llTrafficPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficPrivacy == null) {
        break missingId;
      }

      id = R.id.rv_promotion_package;
      RecyclerView rvPromotionPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotionPackage == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_audience;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_audience_tips;
      TextView tvAudienceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceTips == null) {
        break missingId;
      }

      id = R.id.tv_promotion_package;
      TextView tvPromotionPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPackage == null) {
        break missingId;
      }

      id = R.id.tv_reckon_num;
      TextView tvReckonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReckonNum == null) {
        break missingId;
      }

      id = R.id.tv_traffic_privacy;
      TextView tvTrafficPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficPrivacy == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      TrafficCardGuestBottom viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_reckon;
      View viewReckon = ViewBindings.findChildViewById(rootView, id);
      if (viewReckon == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The nested title binding is passed here
      // instead of the raw included view.
      return new FragmentTrafficCardGuestLayoutBinding((ConstraintLayout) rootView, cbProtocol,
          ivBg, binding_layoutTitle, llTrafficPrivacy, rvPromotionPackage, scrollLayout, tvAudience,
          tvAudienceTips, tvPromotionPackage, tvReckonNum, tvTrafficPrivacy, viewBottom,
          viewReckon);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
