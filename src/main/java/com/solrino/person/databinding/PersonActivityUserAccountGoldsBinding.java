/*
 * Gives typed access to the nineteen child views of the person_activity_user_account_golds layout,
 * whose root is a LinearLayout. The inflate overloads build the layout and hand the root to bind.
 * bind looks up every required id in a fixed order and calls the private constructor only after
 * all are found; otherwise it throws, naming the first absent id. Every field is final and set
 * once, so a binding stays tied to the one view tree it was made from.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonActivityUserAccountGoldsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clRechargeActivity;

  /**
   * Group and Guideline are ConstraintLayout helper views, yet bind requires them like any other
   * child, so dropping either from the layout makes bind throw.
   */
  @NonNull
  public final Group groupBeansVip;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivIconGold;

  @NonNull
  public final ImageView ivRechargeActivityBg;

  @NonNull
  public final ImageView ivRedBeanBg;

  /**
   * Held as a plain View, so any view class carrying the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBalanceText;

  @NonNull
  public final TextView tvFirstChargeGold;

  @NonNull
  public final TextView tvGiftBagValue;

  @NonNull
  public final TextView tvNobleRedBean;

  @NonNull
  public final TextView tvNobleRedBeanTxt;

  @NonNull
  public final TextView tvNormalRedBean;

  @NonNull
  public final TextView tvTitleBeans;

  @NonNull
  public final TextView tvUnfreeze;

  @NonNull
  public final TextView tvUserGoldsNumber;

  /**
   * Private, so instances come only from bind, where each argument has already been checked for
   * null. The argument order must match the call in bind.
   */
  private PersonActivityUserAccountGoldsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGo, @NonNull ConstraintLayout clBalance,
      @NonNull ConstraintLayout clRechargeActivity, @NonNull Group groupBeansVip,
      @NonNull Guideline guideLine, @NonNull ShapeableImageView ivBg, @NonNull ImageView ivIconGold,
      @NonNull ImageView ivRechargeActivityBg, @NonNull ImageView ivRedBeanBg, @NonNull View line,
      @NonNull TextView tvBalanceText, @NonNull TextView tvFirstChargeGold,
      @NonNull TextView tvGiftBagValue, @NonNull TextView tvNobleRedBean,
      @NonNull TextView tvNobleRedBeanTxt, @NonNull TextView tvNormalRedBean,
      @NonNull TextView tvTitleBeans, @NonNull TextView tvUnfreeze,
      @NonNull TextView tvUserGoldsNumber) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.clBalance = clBalance;
    this.clRechargeActivity = clRechargeActivity;
    this.groupBeansVip = groupBeansVip;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivIconGold = ivIconGold;
    this.ivRechargeActivityBg = ivRechargeActivityBg;
    this.ivRedBeanBg = ivRedBeanBg;
    this.line = line;
    this.tvBalanceText = tvBalanceText;
    this.tvFirstChargeGold = tvFirstChargeGold;
    this.tvGiftBagValue = tvGiftBagValue;
    this.tvNobleRedBean = tvNobleRedBean;
    this.tvNobleRedBeanTxt = tvNobleRedBeanTxt;
    this.tvNormalRedBean = tvNormalRedBean;
    this.tvTitleBeans = tvTitleBeans;
    this.tvUnfreeze = tvUnfreeze;
    this.tvUserGoldsNumber = tvUserGoldsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityUserAccountGoldsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityUserAccountGoldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. Attachment happens
    // below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_activity_user_account_golds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityUserAccountGoldsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id still holding the id just searched. For example,
    // if bt_go and cl_balance are found but cl_recharge_activity is not, the third check breaks
    // out and the later sixteen lookups never run.
    missingId: {
      id = R.id.bt_go;
      // The found view is cast to the local's declared type on assignment, so a view with this id
      // but another class throws ClassCastException rather than the missing-id error.
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      // The order of these blocks decides which id is reported when several are absent. Reordering
      // them changes the error message but not whether bind succeeds.
      id = R.id.cl_balance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_recharge_activity;
      ConstraintLayout clRechargeActivity = ViewBindings.findChildViewById(rootView, id);
      if (clRechargeActivity == null) {
        break missingId;
      }

      id = R.id.group_beans_vip;
      Group groupBeansVip = ViewBindings.findChildViewById(rootView, id);
      if (groupBeansVip == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_gold;
      ImageView ivIconGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGold == null) {
        break missingId;
      }

      id = R.id.iv_recharge_activity_bg;
      ImageView ivRechargeActivityBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeActivityBg == null) {
        break missingId;
      }

      id = R.id.iv_red_bean_bg;
      ImageView ivRedBeanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBeanBg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_balance_text;
      TextView tvBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_first_charge_gold;
      TextView tvFirstChargeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChargeGold == null) {
        break missingId;
      }

      id = R.id.tv_gift_bag_value;
      TextView tvGiftBagValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBagValue == null) {
        break missingId;
      }

      id = R.id.tv_noble_red_bean;
      TextView tvNobleRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleRedBean == null) {
        break missingId;
      }

      id = R.id.tv_noble_red_bean_txt;
      TextView tvNobleRedBeanTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleRedBeanTxt == null) {
        break missingId;
      }

      id = R.id.tv_normal_red_bean;
      TextView tvNormalRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRedBean == null) {
        break missingId;
      }

      id = R.id.tv_title_beans;
      TextView tvTitleBeans = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBeans == null) {
        break missingId;
      }

      id = R.id.tv_unfreeze;
      TextView tvUnfreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreeze == null) {
        break missingId;
      }

      id = R.id.tv_user_golds_number;
      TextView tvUserGoldsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGoldsNumber == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // passes every check and then throws ClassCastException here.
      return new PersonActivityUserAccountGoldsBinding((LinearLayout) rootView, btGo, clBalance,
          clRechargeActivity, groupBeansVip, guideLine, ivBg, ivIconGold, ivRechargeActivityBg,
          ivRedBeanBg, line, tvBalanceText, tvFirstChargeGold, tvGiftBagValue, tvNobleRedBean,
          tvNobleRedBeanTxt, tvNormalRedBean, tvTitleBeans, tvUnfreeze, tvUserGoldsNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
