/*
 * Binds the layout_special_gacha_view layout by inflating it directly into a required parent and
 * treating that parent as the root. inflate adds the layout's views to the parent and then calls
 * bind on the parent. bind finds six views by ID and fails on the first one missing. They are two
 * images, a message LinearLayout with its text, a SpecialFireWorksView and a background view.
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
import com.solrino.room.view.enter.part.SpecialFireWorksView;

public final class LayoutSpecialGachaViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or bind, so its type and any other children come from the
   * caller.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SpecialFireWorksView animBg;

  @NonNull
  public final View bg;

  private LayoutSpecialGachaViewBinding(@NonNull View root, @NonNull ImageView image,
      @NonNull ImageView imageGift, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageText, @NonNull SpecialFireWorksView animBg, @NonNull View bg) {
    this.root = root;
    this.image = image;
    this.imageGift = imageGift;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.animBg = animBg;
    this.bg = bg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSpecialGachaViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime, so a null parent is stopped here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent, so parent is the
    // tree bind searches.
    inflater.inflate(R.layout.layout_special_gacha_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSpecialGachaViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that after a break it names the first missing view. If
    // iv_image_gift and view_bg are both gone, the error names iv_image_gift.
    missingId: {
      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_image_gift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      SpecialFireWorksView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      return new LayoutSpecialGachaViewBinding(rootView, image, imageGift, messageLayout,
          messageText, animBg, bg);
    }
    // Only reached when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
