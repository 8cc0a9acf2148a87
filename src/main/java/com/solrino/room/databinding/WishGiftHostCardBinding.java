/*
 * Binds the wish_gift_host_card layout so callers get its FrameLayout root and ten child views as
 * typed fields instead of repeated lookups. Either inflate overload inflates the layout detached
 * and hands the result to bind, and callers holding an existing view can call bind directly. bind
 * looks up each child by id in a fixed order and throws on the first one not found, so a binding
 * object only exists with every field set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class WishGiftHostCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addGiftIcon;

  @NonNull
  public final LinearLayout addGiftArea;

  @NonNull
  public final TextView addGiftText;

  @NonNull
  public final ImageView fillStatusIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView giftNumText;

  @NonNull
  public final ImageView giftRemoveIcon;

  @NonNull
  public final GradientProgressBar progressBar;

  @NonNull
  public final RelativeLayout wishGiftArea;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private WishGiftHostCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView addGiftIcon,
      @NonNull ImageView fillStatusIcon, @NonNull ImageView giftIcon,
      @NonNull ImageView giftRemoveIcon, @NonNull LinearLayout addGiftArea,
      @NonNull GradientProgressBar progressBar, @NonNull RelativeLayout wishGiftArea,
      @NonNull TextView addGiftText, @NonNull TextView giftNameText, @NonNull TextView giftNumText) {
    this.rootView = rootView;
    this.addGiftIcon = addGiftIcon;
    this.fillStatusIcon = fillStatusIcon;
    this.giftIcon = giftIcon;
    this.giftRemoveIcon = giftRemoveIcon;
    this.addGiftArea = addGiftArea;
    this.progressBar = progressBar;
    this.wishGiftArea = wishGiftArea;
    this.addGiftText = addGiftText;
    this.giftNameText = giftNameText;
    this.giftNumText = giftNumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishGiftHostCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params from the XML have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishGiftHostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand afterwards, so inflate returns the
    // layout's own root rather than the parent, while parent still supplies layout params; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wish_gift_host_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishGiftHostCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break jumps past the return to the throw at the end; the return runs only when all ten
    // lookups found a view.
    missingId: {
      id = R.id.iv_add_gift;
      ImageView addGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (addGiftIcon == null) {
        break missingId;
      }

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

      id = R.id.iv_gift_remove;
      ImageView giftRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftRemoveIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_gift_area;
      LinearLayout addGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (addGiftArea == null) {
        break missingId;
      }

      id = R.id.progress;
      GradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_wish_gift_area;
      RelativeLayout wishGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (wishGiftArea == null) {
        break missingId;
      }

      id = R.id.tv_add_gift;
      TextView addGiftText = ViewBindings.findChildViewById(rootView, id);
      if (addGiftText == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a FrameLayout; any other root type would fail here
      // with ClassCastException rather than the missing-view error.
      return new WishGiftHostCardBinding((FrameLayout) rootView, addGiftIcon, fillStatusIcon,
          giftIcon, giftRemoveIcon, addGiftArea, progressBar, wishGiftArea, addGiftText,
          giftNameText, giftNumText);
    }
    // Converts the int id into its resource name, a string of the form package:id/entry, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
