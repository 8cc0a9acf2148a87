/*
 * Binds the host wish start layout. The background, three gift cards, change icon, red bean view,
 * start text, gift list container, title view and an auto status view become typed fields. inflate
 * creates the tree from R.layout.layout_host_wish_start_view and hands its root to bind, and bind
 * can also be called directly on an existing tree. bind looks up the ten children in declaration
 * order and builds the binding only when every one is found, so all public fields are non-null on
 * any instance. The first absent child ends the lookup with a NullPointerException naming it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.wish.view.WishGiftHostCard;
import com.solrino.room.wish.view.WishRedBeanView;
import com.solrino.room.wish.view.WishTopTileView;

public final class LayoutHostWishStartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgWish;

  /**
   * The three cards are bound to three distinct IDs as separate fields; no collection of them
   * exists here.
   */
  @NonNull
  public final WishGiftHostCard giftFirst;

  @NonNull
  public final WishGiftHostCard giftSecond;

  @NonNull
  public final WishGiftHostCard giftThree;

  @NonNull
  public final AppCompatImageView ivWishChange;

  @NonNull
  public final WishRedBeanView liveWishRedBean;

  @NonNull
  public final TextView liveWishStartWish;

  @NonNull
  public final LinearLayout llWishGiftList;

  @NonNull
  public final WishTopTileView startWishTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewWishAutoStatus;

  /**
   * Private, so the only way to construct an instance is through bind after every child has been
   * found.
   */
  private LayoutHostWishStartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgWish, @NonNull WishGiftHostCard giftFirst,
      @NonNull WishGiftHostCard giftSecond, @NonNull WishGiftHostCard giftThree,
      @NonNull AppCompatImageView ivWishChange, @NonNull WishRedBeanView liveWishRedBean,
      @NonNull TextView liveWishStartWish, @NonNull LinearLayout llWishGiftList,
      @NonNull WishTopTileView startWishTitle, @NonNull View viewWishAutoStatus) {
    this.rootView = rootView;
    this.bgWish = bgWish;
    this.giftFirst = giftFirst;
    this.giftSecond = giftSecond;
    this.giftThree = giftThree;
    this.ivWishChange = ivWishChange;
    this.liveWishRedBean = liveWishRedBean;
    this.liveWishStartWish = liveWishStartWish;
    this.llWishGiftList = llWishGiftList;
    this.startWishTitle = startWishTitle;
    this.viewWishAutoStatus = viewWishAutoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHostWishStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHostWishStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at inflate time. Attaching is done by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_host_wish_start_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHostWishStartViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The ten lookups share one id variable, and each assigns it before searching, so after a
    // break it names the failed child. For example, if gift_second is missing, the message reports
    // gift_second even when later children are also absent.
    missingId: {
      id = R.id.bg_wish;
      ShapeableImageView bgWish = ViewBindings.findChildViewById(rootView, id);
      if (bgWish == null) {
        break missingId;
      }

      id = R.id.gift_first;
      WishGiftHostCard giftFirst = ViewBindings.findChildViewById(rootView, id);
      if (giftFirst == null) {
        break missingId;
      }

      id = R.id.gift_second;
      WishGiftHostCard giftSecond = ViewBindings.findChildViewById(rootView, id);
      if (giftSecond == null) {
        break missingId;
      }

      id = R.id.gift_three;
      WishGiftHostCard giftThree = ViewBindings.findChildViewById(rootView, id);
      if (giftThree == null) {
        break missingId;
      }

      id = R.id.iv_wish_change;
      AppCompatImageView ivWishChange = ViewBindings.findChildViewById(rootView, id);
      if (ivWishChange == null) {
        break missingId;
      }

      id = R.id.live_wish_red_bean;
      WishRedBeanView liveWishRedBean = ViewBindings.findChildViewById(rootView, id);
      if (liveWishRedBean == null) {
        break missingId;
      }

      id = R.id.live_wish_start_wish;
      TextView liveWishStartWish = ViewBindings.findChildViewById(rootView, id);
      if (liveWishStartWish == null) {
        break missingId;
      }

      id = R.id.ll_wish_gift_list;
      LinearLayout llWishGiftList = ViewBindings.findChildViewById(rootView, id);
      if (llWishGiftList == null) {
        break missingId;
      }

      id = R.id.start_wish_title;
      WishTopTileView startWishTitle = ViewBindings.findChildViewById(rootView, id);
      if (startWishTitle == null) {
        break missingId;
      }

      id = R.id.view_wish_auto_status;
      View viewWishAutoStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewWishAutoStatus == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups returned non-null; the cast requires the
      // root to be a ConstraintLayout.
      return new LayoutHostWishStartViewBinding((ConstraintLayout) rootView, bgWish, giftFirst,
          giftSecond, giftThree, ivWishChange, liveWishRedBean, liveWishStartWish, llWishGiftList,
          startWishTitle, viewWishAutoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
