/*
 * Gives typed access to the item_live_user_card_banner layout: a divider line, a background image
 * and a GiftProgressInfoRollView, all under a ConstraintLayout root. The inflate methods create
 * the layout and hand the root to bind, which finds the three views once and throws if any of them
 * is absent. A returned binding therefore holds non-null references that callers use directly.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.room.R;

public final class ItemLiveUserCardBannerBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; its type is ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView background;

  /**
   * The view under layout_gift_progress_info must be a GiftProgressInfoRollView or a subclass; any
   * other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final GiftProgressInfoRollView giftProgressInfo;

  private ItemLiveUserCardBannerBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull ImageView background,
      @NonNull GiftProgressInfoRollView giftProgressInfo) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.background = background;
    this.giftProgressInfo = giftProgressInfo;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveUserCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveUserCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is what gets bound; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_user_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveUserCardBannerBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its id for the error message.
    int id;
    // Lookups run in the order divide_line, iv_bg, layout_gift_progress_info, so if both iv_bg and
    // layout_gift_progress_info are missing, the message names iv_bg.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layout_gift_progress_info;
      GiftProgressInfoRollView giftProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (giftProgressInfo == null) {
        break missingId;
      }

      return new ItemLiveUserCardBannerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, divideLine,
          background, giftProgressInfo);
    }
    // Only a break reaches this point, and id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
