/*
 * Binds the dialog_guardian_pay layout, exposing three child views as typed fields and its
 * LinearLayout root through getRoot. inflate produces the tree and calls bind, which resolves the
 * children by ID and throws a NullPointerException naming the first one absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogGuardianPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Only the view reference is stored; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvPay;

  private DialogGuardianPayBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvGoodsList, @NonNull TextView tvAccountBalance,
      @NonNull TextView tvPay) {
    this.rootLayout = rootLayout;
    this.rvGoodsList = rvGoodsList;
    this.tvAccountBalance = tvAccountBalance;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuardianPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardianPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the new root, not parent, is returned. parent still gives
    // the root its layout params.
    View root = inflater.inflate(R.layout.dialog_guardian_pay, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianPayBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is rv_goods_list, tv_account_balance, tv_pay. The first null stops the
    // block with id still set to that view's ID.
    missingId: {
      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogGuardianPayBinding((LinearLayout) rootView, rvGoodsList, tvAccountBalance,
          tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
