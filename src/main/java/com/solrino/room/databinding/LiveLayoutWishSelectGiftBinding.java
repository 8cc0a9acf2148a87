/*
 * Binds the twelve children of the live_layout_wish_select_gift layout, a ConstraintLayout root: a
 * ShapeableImageView, two image views, three text views, two plain views, a TabLayout, a
 * CustomViewPager, a FrameLayout and a ViewStub. Both inflate variants funnel into bind, which
 * resolves every child by ID and passes them to the private constructor. The binding does not link
 * the tabs to the pager, inflate the stub or set any text; callers do that through the public
 * fields after binding.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.solrino.room.R;
import com.solrino.ui.viewpager.CustomViewPager;

public final class LiveLayoutWishSelectGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgWish;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGiftArrow;

  /**
   * Holds the stub itself. An inflated ViewStub removes itself from its parent, so after a caller
   * inflates it, calling bind again on the same root fails on empty_view_stub.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final TabLayout tabWishGoods;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitleDivider;

  @NonNull
  public final View viewTop;

  @NonNull
  public final CustomViewPager vpWishGoods;

  /**
   * Parameters come in a different order from the fields, with emptyViewStub second. The call at
   * the end of bind must follow this parameter order. Neighbours of the same type, such as ivBack
   * and ivGiftArrow or the three TextViews, would still compile if swapped.
   */
  private LiveLayoutWishSelectGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgWish, @NonNull ViewStub emptyViewStub,
      @NonNull ImageView ivBack, @NonNull ImageView ivGiftArrow,
      @NonNull FrameLayout skeletonContainer,
      @NonNull TabLayout tabWishGoods, @NonNull TextView tvGiftNum, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull View viewTitleDivider, @NonNull View viewTop,
      @NonNull CustomViewPager vpWishGoods) {
    this.rootView = rootView;
    this.bgWish = bgWish;
    this.ivBack = ivBack;
    this.ivGiftArrow = ivGiftArrow;
    this.emptyViewStub = emptyViewStub;
    this.skeletonContainer = skeletonContainer;
    this.tabWishGoods = tabWishGoods;
    this.tvGiftNum = tvGiftNum;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.viewTitleDivider = viewTitleDivider;
    this.viewTop = viewTop;
    this.vpWishGoods = vpWishGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutWishSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach the returned root and its layout params
    // come from wherever it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutWishSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added below only when attachToParent is true. A non-null
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.live_layout_wish_select_gift, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutWishSelectGiftBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The twelve lookups run in the order of the assignments below. id always holds the ID
    // currently being tried, so a break reports exactly the first missing one.
    missingId: {
      id = R.id.bg_wish;
      ShapeableImageView bgWish = ViewBindings.findChildViewById(rootView, id);
      if (bgWish == null) {
        break missingId;
      }

      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gift_arrow;
      ImageView ivGiftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftArrow == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tab_wish_goods;
      TabLayout tabWishGoods = ViewBindings.findChildViewById(rootView, id);
      if (tabWishGoods == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.vp_wish_goods;
      CustomViewPager vpWishGoods = ViewBindings.findChildViewById(rootView, id);
      if (vpWishGoods == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new LiveLayoutWishSelectGiftBinding((ConstraintLayout) rootView, bgWish,
          emptyViewStub, ivBack, ivGiftArrow, skeletonContainer, tabWishGoods, tvGiftNum, tvOk,
          tvTitle, viewTitleDivider, viewTop, vpWishGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
