/*
 * Binds the host wish completing end layout. Its background image, title view, close and restart
 * text views, donator and red bean views, and gift list container become typed fields. inflate
 * creates the view tree and then calls bind, which finds the seven children by ID in declaration
 * order. bind constructs the binding only when all seven are present. A missing child stops the
 * lookup and becomes a NullPointerException carrying that child's resource name. All fields are
 * final and set once.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.wish.view.WishDonatorView;
import com.solrino.room.wish.view.WishRedBeanView;
import com.solrino.room.wish.view.WishTopTileView;

public final class LayoutHostWishCompletingEndViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgWish;

  @NonNull
  public final WishTopTileView completingWishTitle;

  @NonNull
  public final TextView liveWishCloseWish;

  @NonNull
  public final WishDonatorView liveWishDonator;

  @NonNull
  public final WishRedBeanView liveWishRedBean;

  @NonNull
  public final TextView liveWishRestartWish;

  /**
   * Only the LinearLayout container is bound; its child rows are not looked up here and must be
   * reached through this view.
   */
  @NonNull
  public final LinearLayout llWishGiftList;

  private LayoutHostWishCompletingEndViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgWish, @NonNull WishTopTileView completingWishTitle,
      @NonNull TextView liveWishCloseWish, @NonNull WishDonatorView liveWishDonator,
      @NonNull WishRedBeanView liveWishRedBean, @NonNull TextView liveWishRestartWish,
      @NonNull LinearLayout llWishGiftList) {
    this.rootView = rootView;
    this.bgWish = bgWish;
    this.completingWishTitle = completingWishTitle;
    this.liveWishCloseWish = liveWishCloseWish;
    this.liveWishDonator = liveWishDonator;
    this.liveWishRedBean = liveWishRedBean;
    this.liveWishRestartWish = liveWishRestartWish;
    this.llWishGiftList = llWishGiftList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHostWishCompletingEndViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into LayoutParams,
    // and the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHostWishCompletingEndViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps a single attach path. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_host_wish_completing_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHostWishCompletingEndViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The seven lookups run in order from bg_wish to ll_wish_gift_list, and the first null breaks
    // out with id still set. For example, a layout lacking both live_wish_donator and
    // ll_wish_gift_list reports live_wish_donator.
    missingId: {
      id = R.id.bg_wish;
      ShapeableImageView bgWish = ViewBindings.findChildViewById(rootView, id);
      if (bgWish == null) {
        break missingId;
      }

      id = R.id.completing_wish_title;
      WishTopTileView completingWishTitle = ViewBindings.findChildViewById(rootView, id);
      if (completingWishTitle == null) {
        break missingId;
      }

      id = R.id.live_wish_close_wish;
      TextView liveWishCloseWish = ViewBindings.findChildViewById(rootView, id);
      if (liveWishCloseWish == null) {
        break missingId;
      }

      id = R.id.live_wish_donator;
      WishDonatorView liveWishDonator = ViewBindings.findChildViewById(rootView, id);
      if (liveWishDonator == null) {
        break missingId;
      }

      id = R.id.live_wish_red_bean;
      WishRedBeanView liveWishRedBean = ViewBindings.findChildViewById(rootView, id);
      if (liveWishRedBean == null) {
        break missingId;
      }

      id = R.id.live_wish_restart_wish;
      TextView liveWishRestartWish = ViewBindings.findChildViewById(rootView, id);
      if (liveWishRestartWish == null) {
        break missingId;
      }

      id = R.id.ll_wish_gift_list;
      LinearLayout llWishGiftList = ViewBindings.findChildViewById(rootView, id);
      if (llWishGiftList == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded; the cast requires a
      // ConstraintLayout root.
      return new LayoutHostWishCompletingEndViewBinding((ConstraintLayout) rootView, bgWish,
          completingWishTitle, liveWishCloseWish, liveWishDonator, liveWishRedBean,
          liveWishRestartWish, llWishGiftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
