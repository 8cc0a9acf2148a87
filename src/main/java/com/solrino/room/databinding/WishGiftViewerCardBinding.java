/*
 * Binds the wish_gift_viewer_card layout, giving callers its RelativeLayout root and six child
 * views as typed fields. The inflate overloads inflate the layout detached and pass it to bind,
 * and bind can also wrap a view that is already inflated. bind looks up the children in a fixed
 * order and throws with the resource name of the first one it cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class WishGiftViewerCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fillStatusIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView giftNumText;

  @NonNull
  public final TextView giftPriceText;

  @NonNull
  public final TextView giftSendText;

  /**
   * Refers to the same object as rootView; it is filled by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so the only way to build an instance is through bind after every lookup has
   * succeeded.
   */
  private WishGiftViewerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fillStatusIcon, @NonNull ImageView giftIcon,
      @NonNull RelativeLayout rootLayout, @NonNull TextView giftNameText,
      @NonNull TextView giftNumText, @NonNull TextView giftPriceText,
      @NonNull TextView giftSendText) {
    this.rootView = rootView;
    this.fillStatusIcon = fillStatusIcon;
    this.giftIcon = giftIcon;
    this.rootLayout = rootLayout;
    this.giftNameText = giftNameText;
    this.giftNumText = giftNumText;
    this.giftPriceText = giftPriceText;
    this.giftSendText = giftSendText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishGiftViewerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishGiftViewerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually, so the value returned is the card's root, not
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wish_gift_viewer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishGiftViewerCardBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block and reaches the throw below; only a full run of successful
    // lookups reaches the return.
    missingId: {
      id = R.id.iv_gift_fill_status;
      ImageView fillStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // No lookup is needed for this field, because the root itself serves as this view; the cast
      // fails with ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_gift_name;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceText == null) {
        break missingId;
      }

      id = R.id.tv_gift_send;
      TextView giftSendText = ViewBindings.findChildViewById(rootView, id);
      if (giftSendText == null) {
        break missingId;
      }

      return new WishGiftViewerCardBinding((RelativeLayout) rootView, fillStatusIcon, giftIcon,
          rootLayout, giftNameText, giftNumText, giftPriceText, giftSendText);
    }
    // The message carries the resource name of the id whose lookup failed last, e.g. the
    // tv_gift_price entry if only the price text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
