/*
 * Binds live_item_cart_goods_layout, whose root view is itself a CartGoodsItemView. For that
 * reason rootView and goodsView hold the same object, and no child lookup takes place.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.view.CartGoodsItemView;

public final class LiveItemCartGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final CartGoodsItemView rootView;

  @NonNull
  public final CartGoodsItemView goodsView;

  private LiveItemCartGoodsLayoutBinding(@NonNull CartGoodsItemView rootView,
      @NonNull CartGoodsItemView goodsView) {
    this.rootView = rootView;
    this.goodsView = goodsView;
  }

  @Override
  @NonNull
  public CartGoodsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemCartGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemCartGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to the parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.live_item_cart_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemCartGoodsLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path besides the cast, since there are no child IDs
    // to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get this same reference. A root that is not a CartGoodsItemView throws
    // ClassCastException here.
    CartGoodsItemView goodsView = (CartGoodsItemView) rootView;

    return new LiveItemCartGoodsLayoutBinding((CartGoodsItemView) rootView, goodsView);
  }
}
