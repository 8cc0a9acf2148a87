/*
 * Wraps live_item_cart_goods_layout, whose root view is itself the CartGoodsItemView, so bind does
 * no child lookup and only casts the given view. rootView and goodsItemView refer to the same
 * object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.view.CartGoodsItemView;

public final class CartGoodsItemBinding implements ViewBinding {
  @NonNull
  private final CartGoodsItemView rootView;

  @NonNull
  public final CartGoodsItemView goodsItemView;

  private CartGoodsItemBinding(@NonNull CartGoodsItemView rootView,
      @NonNull CartGoodsItemView goodsItemView) {
    this.rootView = rootView;
    this.goodsItemView = goodsItemView;
  }

  @Override
  @NonNull
  public CartGoodsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_cart_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartGoodsItemBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since the annotation alone does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; this layout has no missing-id
    // message.
    CartGoodsItemView goodsItemView = (CartGoodsItemView) rootView;

    return new CartGoodsItemBinding((CartGoodsItemView) rootView, goodsItemView);
  }
}
