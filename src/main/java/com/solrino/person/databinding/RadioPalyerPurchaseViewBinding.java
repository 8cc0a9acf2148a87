/*
 * Builds a typed holder over radio_palyer_purchase_view: a RelativeLayout root and six TextViews.
 * The holder comes either from a fresh inflate or from bind on an existing view. Both inflate
 * overloads funnel into bind, which looks up every child before the private constructor runs, so
 * the public final fields are never null on a returned instance. Callers read or fill these fields
 * directly and use getRoot to place the tree.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * 电台播放器-购买信息
 */
public final class RadioPalyerPurchaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoReturnBean;

  @NonNull
  public final TextView tvPurchaseCount;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvReturnBean;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlock;

  private RadioPalyerPurchaseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoReturnBean, @NonNull TextView tvPurchaseCount,
      @NonNull TextView tvPurchaseTime, @NonNull TextView tvReturnBean, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.tvNoReturnBean = tvNoReturnBean;
    this.tvPurchaseCount = tvPurchaseCount;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvReturnBean = tvReturnBean;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPalyerPurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPalyerPurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params matching the
    // parent's type. Attaching is then done by hand, and only when attachToParent is true, which
    // also requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_palyer_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPalyerPurchaseViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor.
    // The return inside the block runs only when all six lookups succeed.
    missingId: {
      id = R.id.tv_no_return_bean;
      TextView tvNoReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReturnBean == null) {
        break missingId;
      }

      id = R.id.tv_purchase_count;
      TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_return_bean;
      TextView tvReturnBean = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnBean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new RadioPalyerPurchaseViewBinding((RelativeLayout) rootView, tvNoReturnBean,
          tvPurchaseCount, tvPurchaseTime, tvReturnBean, tvTitle, tvUnlock);
    }
    // Suppose tv_no_return_bean through tv_return_bean are found but tv_title is not. Then id is
    // R.id.tv_title at the break, and the message names tv_title even if tv_unlock is also
    // missing. The lookup order above decides which gap gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
