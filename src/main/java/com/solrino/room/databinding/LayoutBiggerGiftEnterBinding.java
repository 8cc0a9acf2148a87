/*
 * Binds the layout_bigger_gift_enter views, which are inflated into a caller's container that then
 * becomes the binding root. inflate merges the layout's views into parent and binds parent. bind
 * resolves ten required children and returns them as final fields: three circle images, a
 * ShapeableImageView, a message row and a GiftBlingRenderView, among others. Two fields are not
 * named after their ids: animBgView is found under view_anim_bg and bgView under view_bg.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.view.enter.part.GiftBlingRenderView;

public final class LayoutBiggerGiftEnterBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivCircle3;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivImageGift;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView tvMessage;

  /**
   * Bound from R.id.view_anim_bg, so searching the layout for this field's name will not find the
   * view.
   */
  @NonNull
  public final GiftBlingRenderView animBgView;

  /**
   * Bound from R.id.view_bg.
   */
  @NonNull
  public final View bgView;

  private LayoutBiggerGiftEnterBinding(@NonNull View rootView, @NonNull ImageView ivCircle1,
      @NonNull ImageView ivCircle2, @NonNull ImageView ivCircle3,
      @NonNull ShapeableImageView ivImage, @NonNull ImageView ivImageBg,
      @NonNull ImageView ivImageGift, @NonNull LinearLayout layoutMessage,
      @NonNull TextView tvMessage, @NonNull GiftBlingRenderView animBgView,
      @NonNull View bgView) {
    this.rootView = rootView;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivCircle3 = ivCircle3;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.ivImageGift = ivImageGift;
    this.layoutMessage = layoutMessage;
    this.tvMessage = tvMessage;
    this.animBgView = animBgView;
    this.bgView = bgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBiggerGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, because the views are added to it and it is then used as the root for
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_bigger_gift_enter, parent);
    // With a parent and no attach flag, inflate attaches to parent, so binding parent covers the
    // views just added along with any already there.
    return bind(parent);
  }

  @NonNull
  public static LayoutBiggerGiftEnterBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in field order and the first null breaks out with id naming that view; an absent
    // iv_circle_2 is reported even if view_bg is also absent.
    missingId: {
      id = R.id.iv_circle_1;
      ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.iv_circle_2;
      ImageView ivCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.iv_circle_3;
      ImageView ivCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle3 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.iv_image_gift;
      ImageView ivImageGift = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGift == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      GiftBlingRenderView animBgView = ViewBindings.findChildViewById(rootView, id);
      if (animBgView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      return new LayoutBiggerGiftEnterBinding(rootView, ivCircle1, ivCircle2, ivCircle3,
          ivImage, ivImageBg, ivImageGift, layoutMessage, tvMessage, animBgView, bgView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
