/*
 * Holds direct references to the views of the activity_mic_request_pay layout so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves each required child by id in a fixed order and either returns a fully populated binding
 * or throws, naming the first id it could not find. Every field is final and set once by the
 * private constructor. A binding therefore exists only after all twelve child lookups succeed and
 * the root has been cast to LinearLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class ActivityMicRequestPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestMic;

  @NonNull
  public final EditText etAskAnchorInputMoney;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivPayMicPrinceSelectedIcon;

  @NonNull
  public final LinearLayout llRequestMicPriceFloorAndTop;

  /**
   * Points at the root itself rather than a child, so this field and getRoot() return the same
   * LinearLayout instance.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlAskAnchorTopPrince;

  @NonNull
  public final TitleBar tbRequestMic;

  @NonNull
  public final TextView tvAskAnchorMoneyUnit;

  @NonNull
  public final TextView tvAskAnchorPrinceValue;

  @NonNull
  public final TextView tvMicDesc;

  @NonNull
  public final TextView tvRequestMicPriceFloorHongdou;

  @NonNull
  public final TextView tvRequestMicPriceTopHongdou;

  /**
   * Private so that bind is the only way to build an instance, which keeps every public field
   * non-null as its annotation states.
   */
  private ActivityMicRequestPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequestMic,
      @NonNull EditText etAskAnchorInputMoney, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivPayMicPrinceSelectedIcon, @NonNull LinearLayout llRequestMicPriceFloorAndTop,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout rlAskAnchorTopPrince,
      @NonNull TitleBar tbRequestMic, @NonNull TextView tvAskAnchorMoneyUnit,
      @NonNull TextView tvAskAnchorPrinceValue, @NonNull TextView tvMicDesc,
      @NonNull TextView tvRequestMicPriceFloorHongdou, @NonNull TextView tvRequestMicPriceTopHongdou) {
    this.rootView = rootView;
    this.btnRequestMic = btnRequestMic;
    this.etAskAnchorInputMoney = etAskAnchorInputMoney;
    this.flTitle = flTitle;
    this.ivPayMicPrinceSelectedIcon = ivPayMicPrinceSelectedIcon;
    this.llRequestMicPriceFloorAndTop = llRequestMicPriceFloorAndTop;
    this.rootLayout = rootLayout;
    this.rlAskAnchorTopPrince = rlAskAnchorTopPrince;
    this.tbRequestMic = tbRequestMic;
    this.tvAskAnchorMoneyUnit = tvAskAnchorMoneyUnit;
    this.tvAskAnchorPrinceValue = tvAskAnchorPrinceValue;
    this.tvMicDesc = tvMicDesc;
    this.tvRequestMicPriceFloorHongdou = tvRequestMicPriceFloorHongdou;
    this.tvRequestMicPriceTopHongdou = tvRequestMicPriceTopHongdou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicRequestPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root unattached, with no layout params
    // taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicRequestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mic_request_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicRequestPayBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that is missing.
    int id;
    // Each lookup assigns id before searching. For example, if btn_request_mic is found but
    // et_ask_anchor_input_money is not, the break leaves id at R.id.et_ask_anchor_input_money and
    // none of the later ids is checked.
    missingId: {
      id = R.id.btn_request_mic;
      // findChildViewById returns null rather than throwing when no view below rootView has this
      // id, and that null is what triggers the break.
      Button btnRequestMic = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestMic == null) {
        break missingId;
      }

      id = R.id.et_ask_anchor_input_money;
      EditText etAskAnchorInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (etAskAnchorInputMoney == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_pay_mic_prince_selected_icon;
      ImageView ivPayMicPrinceSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMicPrinceSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ll_request_mic_price_floor_and_top;
      LinearLayout llRequestMicPriceFloorAndTop = ViewBindings.findChildViewById(rootView, id);
      if (llRequestMicPriceFloorAndTop == null) {
        break missingId;
      }

      // No lookup here: the root itself is the LinearLayout named rootLayout. The cast raises
      // ClassCastException, not the missing-view exception, if the layout root is another type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rl_ask_anchor_top_prince;
      RelativeLayout rlAskAnchorTopPrince = ViewBindings.findChildViewById(rootView, id);
      if (rlAskAnchorTopPrince == null) {
        break missingId;
      }

      id = R.id.tb_request_mic;
      TitleBar tbRequestMic = ViewBindings.findChildViewById(rootView, id);
      if (tbRequestMic == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_money_unit;
      TextView tvAskAnchorMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_ask_anchor_prince_value;
      TextView tvAskAnchorPrinceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAnchorPrinceValue == null) {
        break missingId;
      }

      id = R.id.tv_mic_desc;
      TextView tvMicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMicDesc == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_price_floor_hongdou;
      TextView tvRequestMicPriceFloorHongdou = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicPriceFloorHongdou == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_price_top_hongdou;
      TextView tvRequestMicPriceTopHongdou = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicPriceTopHongdou == null) {
        break missingId;
      }

      return new ActivityMicRequestPayBinding((LinearLayout) rootView, btnRequestMic,
          etAskAnchorInputMoney, flTitle, ivPayMicPrinceSelectedIcon, llRequestMicPriceFloorAndTop,
          rootLayout, rlAskAnchorTopPrince, tbRequestMic, tvAskAnchorMoneyUnit,
          tvAskAnchorPrinceValue, tvMicDesc, tvRequestMicPriceFloorHongdou,
          tvRequestMicPriceTopHongdou);
    }
    // getResourceName turns the integer id into its resource name, so the message shows a readable
    // id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view therefore fails at bind time instead of later, when a
    // null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
