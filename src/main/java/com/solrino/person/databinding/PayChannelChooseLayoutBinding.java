/*
 * Inflates the pay_channel_choose_layout layout, or wraps an existing copy, and exposes its
 * LinearLayout root plus the ali and wechat channel rows, their icons, choice marks and labels.
 * inflate produces a detached tree and passes it to bind. bind looks up nine children by id, takes
 * rootLayout from the root itself, and only then calls the private constructor. As a result
 * getRoot() and rootLayout return the same LinearLayout object, and no field of a returned holder
 * is null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PayChannelChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAliChoose;

  @NonNull
  public final ImageView ivAliPayIcon;

  @NonNull
  public final ImageView ivWechatPayChoose;

  @NonNull
  public final ImageView ivWechatPayIcon;

  /**
   * Not a separate child: bind fills this with the root view, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlAliPayChannel;

  @NonNull
  public final RelativeLayout rlWechatPayChannel;

  /**
   * Typed as AppCompatTextView, unlike the other labels, so the view under tv_ali_market must be
   * of that type or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvAliMarket;

  @NonNull
  public final TextView tvAliPayText;

  @NonNull
  public final TextView tvWechatPayText;

  private PayChannelChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAliChoose, @NonNull ImageView ivAliPayIcon,
      @NonNull ImageView ivWechatPayChoose, @NonNull ImageView ivWechatPayIcon,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout rlAliPayChannel,
      @NonNull RelativeLayout rlWechatPayChannel, @NonNull AppCompatTextView tvAliMarket,
      @NonNull TextView tvAliPayText, @NonNull TextView tvWechatPayText) {
    this.rootView = rootView;
    this.ivAliChoose = ivAliChoose;
    this.ivAliPayIcon = ivAliPayIcon;
    this.ivWechatPayChoose = ivWechatPayChoose;
    this.ivWechatPayIcon = ivWechatPayIcon;
    this.rootLayout = rootLayout;
    this.rlAliPayChannel = rlAliPayChannel;
    this.rlWechatPayChannel = rlWechatPayChannel;
    this.tvAliMarket = tvAliMarket;
    this.tvAliPayText = tvAliPayText;
    this.tvWechatPayText = tvWechatPayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChannelChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayChannelChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_channel_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayChannelChooseLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // For example, if iv_wechat_pay_choose is missing, ivAliChoose and ivAliPayIcon were already
    // found, the rootLayout cast is never reached, and the message names iv_wechat_pay_choose.
    missingId: {
      id = R.id.iv_ali_choose;
      ImageView ivAliChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAliChoose == null) {
        break missingId;
      }

      id = R.id.iv_ali_pay_icon;
      ImageView ivAliPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_choose;
      ImageView ivWechatPayChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPayChoose == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_icon;
      ImageView ivWechatPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPayIcon == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root is taken by casting. This
      // cast runs after the four image lookups: a non-LinearLayout root with all four images
      // present throws ClassCastException here, before rl_ali_pay_channel is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rl_ali_pay_channel;
      RelativeLayout rlAliPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlAliPayChannel == null) {
        break missingId;
      }

      id = R.id.rl_wechat_pay_channel;
      RelativeLayout rlWechatPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_ali_market;
      AppCompatTextView tvAliMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvAliMarket == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay_text;
      TextView tvAliPayText = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPayText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay_text;
      TextView tvWechatPayText = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPayText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts see the same object, so rootView
      // and rootLayout end up identical.
      return new PayChannelChooseLayoutBinding((LinearLayout) rootView, ivAliChoose, ivAliPayIcon,
          ivWechatPayChoose, ivWechatPayIcon, rootLayout, rlAliPayChannel, rlWechatPayChannel,
          tvAliMarket, tvAliPayText, tvWechatPayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
