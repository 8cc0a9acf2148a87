/*
 * Binds the eleven child views of layout_middle_gift_enter: six ImageViews, a LinearLayout and a
 * TextView, a GiftRenderView, a plain View and a HeartBeatView. The content is inflated directly
 * into a container the caller supplies, and the binding treats that container as its root, so
 * getRoot returns the parent passed to inflate. bind is the only place views are resolved: it
 * looks up each id in field order and constructs the binding only when all eleven are present.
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
import com.solrino.room.view.enter.part.GiftRenderView;
import com.solrino.room.view.enter.part.HeartBeatView;

public final class LayoutMiddleGiftEnterBinding implements ViewBinding {
  /**
   * When built through inflate, this holds the container the content was inflated into, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivCircle3;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivImageGift;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final GiftRenderView viewAnimBg;

  /**
   * Typed as a plain View because bind asks for no more specific class for view_bg.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final HeartBeatView viewHeart;

  /**
   * Private constructor; bind has already checked all twelve arguments for null.
   */
  private LayoutMiddleGiftEnterBinding(@NonNull View rootView, @NonNull ImageView ivCircle1,
      @NonNull ImageView ivCircle2, @NonNull ImageView ivCircle3, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageBg, @NonNull ImageView ivImageGift,
      @NonNull LinearLayout layoutMessage, @NonNull TextView tvMessage,
      @NonNull GiftRenderView viewAnimBg, @NonNull View viewBg, @NonNull HeartBeatView viewHeart) {
    this.rootView = rootView;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivCircle3 = ivCircle3;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.ivImageGift = ivImageGift;
    this.layoutMessage = layoutMessage;
    this.tvMessage = tvMessage;
    this.viewAnimBg = viewAnimBg;
    this.viewBg = viewBg;
    this.viewHeart = viewHeart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiddleGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to inflate into, so a null parent is refused before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why the next step binds
    // parent rather than the returned view.
    inflater.inflate(R.layout.layout_middle_gift_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMiddleGiftEnterBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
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
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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

      // Looked up from rootView rather than from layoutMessage, so bind does not depend on this
      // TextView sitting inside that LinearLayout.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      GiftRenderView viewAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_heart;
      HeartBeatView viewHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewHeart == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every public field is non-null.
      return new LayoutMiddleGiftEnterBinding(rootView, ivCircle1, ivCircle2, ivCircle3, ivImage,
          ivImageBg, ivImageGift, layoutMessage, tvMessage, viewAnimBg, viewBg, viewHeart);
    }
    // Any failed lookup lands here with id set to that view. For example, a missing view_heart,
    // the last lookup, is reported after ten lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
