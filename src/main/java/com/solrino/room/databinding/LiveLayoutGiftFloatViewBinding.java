/*
 * Binds the gift float layout so callers reach its close icon, background, icon and four text
 * views through typed final fields instead of repeated lookups. inflate adds the layout's views
 * straight into the given parent and then hands that parent to bind, so the parent itself becomes
 * the binding's root. bind looks up each required child in a fixed order and either builds the
 * binding from all seven or throws, naming the first id it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveLayoutGiftFloatViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ShapeableImageView giftFloatBackground;

  @NonNull
  public final TextView giftFloatGiftDescribe;

  @NonNull
  public final TextView giftFloatGiftName;

  @NonNull
  public final TextView giftFloatGiftPrice;

  @NonNull
  public final AppCompatImageView giftFloatIcon;

  @NonNull
  public final TextView sendGiftText;

  /**
   * Private so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private LiveLayoutGiftFloatViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull ShapeableImageView giftFloatBackground,
      @NonNull TextView giftFloatGiftDescribe, @NonNull TextView giftFloatGiftName,
      @NonNull TextView giftFloatGiftPrice, @NonNull AppCompatImageView giftFloatIcon,
      @NonNull TextView sendGiftText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.giftFloatBackground = giftFloatBackground;
    this.giftFloatGiftDescribe = giftFloatGiftDescribe;
    this.giftFloatGiftName = giftFloatGiftName;
    this.giftFloatGiftPrice = giftFloatGiftPrice;
    this.giftFloatIcon = giftFloatIcon;
    this.sendGiftText = sendGiftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutGiftFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not checked at runtime, so this fails fast with the parameter
    // name instead of failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and its return value is
    // unused, because bind finds the views again under parent.
    inflater.inflate(R.layout.live_layout_gift_float_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutGiftFloatViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.live_gift_float_background;
      ShapeableImageView giftFloatBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatBackground == null) {
        break missingId;
      }

      id = R.id.live_gift_float_gift_describe;
      TextView giftFloatGiftDescribe = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatGiftDescribe == null) {
        break missingId;
      }

      id = R.id.live_gift_float_gift_name;
      TextView giftFloatGiftName = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatGiftName == null) {
        break missingId;
      }

      id = R.id.live_gift_float_gift_price;
      TextView giftFloatGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatGiftPrice == null) {
        break missingId;
      }

      id = R.id.live_gift_float_icon;
      AppCompatImageView giftFloatIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftFloatIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_float_send;
      TextView sendGiftText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftText == null) {
        break missingId;
      }

      return new LiveLayoutGiftFloatViewBinding(rootView, closeIcon, giftFloatBackground,
          giftFloatGiftDescribe, giftFloatGiftName, giftFloatGiftPrice, giftFloatIcon,
          sendGiftText);
    }
    // Reached only through a break: if iv_close is found but live_gift_float_background is not, id
    // still holds R.id.live_gift_float_background and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
