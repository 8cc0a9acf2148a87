/*
 * Binds the six child views of layout_normal_gacha_view: two ImageViews, a LinearLayout and a
 * TextView, a FireWorksView and a plain View. inflate places the layout's content inside a
 * required parent and then binds that parent, so the binding's root is the caller's container.
 * bind resolves each id in a fixed order and throws on the first one that is absent, naming it by
 * its resource name.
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

import com.solrino.room.R;
import com.solrino.room.view.enter.part.FireWorksView;

public final class LayoutNormalGachaViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageGift;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView tvMessage;

  /**
   * This field has the same name as the one in the gift-enter binding, but here it is a
   * FireWorksView, because this bind asks for that type for view_anim_bg.
   */
  @NonNull
  public final FireWorksView viewAnimBg;

  @NonNull
  public final View viewBg;

  private LayoutNormalGachaViewBinding(@NonNull View rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageGift, @NonNull LinearLayout layoutMessage,
      @NonNull TextView tvMessage, @NonNull FireWorksView viewAnimBg, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageGift = ivImageGift;
    this.layoutMessage = layoutMessage;
    this.tvMessage = tvMessage;
    this.viewAnimBg = viewAnimBg;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalGachaViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check makes a missing parent fail with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_normal_gacha_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNormalGachaViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The ids are checked in the same order as the fields, so if both iv_image and tv_message
      // are missing, the exception names iv_image.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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
      FireWorksView viewAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View, including the parent passed to inflate, is
      // accepted as the root.
      return new LayoutNormalGachaViewBinding(rootView, ivImage, ivImageGift, layoutMessage,
          tvMessage, viewAnimBg, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
