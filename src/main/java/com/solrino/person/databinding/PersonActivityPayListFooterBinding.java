/*
 * Binds the views of the person_activity_pay_list_footer layout to typed final fields under a
 * LinearLayout root: a PayChannelView and five TextViews. Both inflate overloads inflate the
 * layout and hand the root to bind. bind resolves each child by ID and constructs the binding only
 * when every one is found. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.recharge.PayChannelView;

public final class PersonActivityPayListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayChannelView pcvChoosePayChannels;

  @NonNull
  public final TextView tvChoosePayChannel;

  @NonNull
  public final TextView tvNoticeOne;

  @NonNull
  public final TextView tvNoticeThree;

  @NonNull
  public final TextView tvNoticeTwo;

  @NonNull
  public final TextView tvRechargeTitle;

  /**
   * Parameters follow alphabetical ID order, so tvNoticeThree comes before tvNoticeTwo. Five of
   * them are TextViews, so swapping two compiles silently and binds the wrong view; keep this
   * order in step with the call in bind.
   */
  private PersonActivityPayListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull PayChannelView pcvChoosePayChannels, @NonNull TextView tvChoosePayChannel,
      @NonNull TextView tvNoticeOne, @NonNull TextView tvNoticeThree,
      @NonNull TextView tvNoticeTwo, @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.pcvChoosePayChannels = pcvChoosePayChannels;
    this.tvChoosePayChannel = tvChoosePayChannel;
    this.tvNoticeOne = tvNoticeOne;
    this.tvNoticeThree = tvNoticeThree;
    this.tvNoticeTwo = tvNoticeTwo;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityPayListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityPayListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.person_activity_pay_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityPayListFooterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.pcv_choose_pay_channels;
      PayChannelView pcvChoosePayChannels = ViewBindings.findChildViewById(rootView, id);
      if (pcvChoosePayChannels == null) {
        break missingId;
      }

      id = R.id.tv_choose_pay_channel;
      TextView tvChoosePayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePayChannel == null) {
        break missingId;
      }

      id = R.id.tv_notice_one;
      TextView tvNoticeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeOne == null) {
        break missingId;
      }

      id = R.id.tv_notice_three;
      TextView tvNoticeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeThree == null) {
        break missingId;
      }

      id = R.id.tv_notice_two;
      TextView tvNoticeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTwo == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new PersonActivityPayListFooterBinding((LinearLayout) rootView, pcvChoosePayChannels,
          tvChoosePayChannel, tvNoticeOne, tvNoticeThree, tvNoticeTwo, tvRechargeTitle);
    }
    // id still holds the ID whose lookup failed. For example, with only tv_notice_two missing, id
    // is R.id.tv_notice_two, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
