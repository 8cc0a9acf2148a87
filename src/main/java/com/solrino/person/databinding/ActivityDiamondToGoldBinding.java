/*
 * Binds the activity_diamond_to_gold layout, whose root is a LinearLayout holding a RecyclerView
 * and a title bar. inflate passes the unattached root to bind. bind checks rc_exchange_list first
 * and tb_bar second, and throws naming whichever is missing first.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityDiamondToGoldBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; a layout with another root
   * element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcExchangeList;

  @NonNull
  public final TitleBar tbBar;

  private ActivityDiamondToGoldBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcExchangeList, @NonNull TitleBar tbBar) {
    this.rootView = rootView;
    this.rcExchangeList = rcExchangeList;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondToGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondToGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diamond_to_gold, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondToGoldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rc_exchange_list;
      RecyclerView rcExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (rcExchangeList == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      TitleBar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast happens here, after them.
      return new ActivityDiamondToGoldBinding((LinearLayout) rootView, rcExchangeList, tbBar);
    }
    // id holds the value assigned just before the failing lookup, for example tb_bar when only the
    // title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
