/*
 * Binds the person_item_search_goods layout into a caller-supplied parent rather than giving it
 * its own root. inflate adds the layout's views to the parent and then calls bind on that parent.
 * The binding's root is therefore the parent, and the six fields are its descendants found by id.
 * There is no detached-inflate overload, so a parent is required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class SearchGoodsItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, not a view created from
   * this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView seckillTagText;

  @NonNull
  public final TextView shopNameText;

  private SearchGoodsItemBinding(@NonNull View root, @NonNull ConstraintLayout goodsLayout,
      @NonNull ShapeableImageView symbolImage, @NonNull TextView priceText,
      @NonNull TextView titleText, @NonNull TextView seckillTagText,
      @NonNull TextView shopNameText) {
    this.root = root;
    this.goodsLayout = goodsLayout;
    this.symbolImage = symbolImage;
    this.priceText = priceText;
    this.titleText = titleText;
    this.seckillTagText = seckillTagText;
    this.shopNameText = shopNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Reports a null parent by name before inflation, since the layout has nowhere to go without
    // one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because lookups run against parent itself.
    inflater.inflate(R.layout.person_item_search_goods, parent);
    // bind receives the parent, so the root and goodsLayout are different views.
    return bind(parent);
  }

  @NonNull
  public static SearchGoodsItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Six lookups run in order: goods layout, symbol image, price, title, seckill tag, shop
      // name. The first null ends the block and its id is reported.
      id = R.id.cl_goods;
      ConstraintLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_seckill_tag;
      TextView seckillTagText = ViewBindings.findChildViewById(rootView, id);
      if (seckillTagText == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as a View.
      return new SearchGoodsItemBinding(rootView, goodsLayout, symbolImage, priceText, titleText,
          seckillTagText, shopNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
