/*
 * Binds the item_search_goods_list layout, a ConstraintLayout root holding a cover image, a mask
 * image and four text views, into final typed fields. The inflate overloads create the view tree
 * and hand it to bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class ItemSearchGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind casts rootView once for this field and again for rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeableImageView ivItemCover;

  @NonNull
  public final ShapeableImageView ivMask;

  @NonNull
  public final AppCompatTextView tvCheckedGoods;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvShopName;

  private ItemSearchGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ShapeableImageView ivItemCover,
      @NonNull ShapeableImageView ivMask, @NonNull AppCompatTextView tvCheckedGoods,
      @NonNull TextView tvItemPrice, @NonNull TextView tvItemTitle, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivItemCover = ivItemCover;
    this.ivMask = ivMask;
    this.tvCheckedGoods = tvCheckedGoods;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTitle = tvItemTitle;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; attaching is done by hand
    // below, so true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_search_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGoodsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is reassigned before every lookup, so when a break happens it still holds the id that
      // failed; for example, if iv_mask is absent, id equals R.id.iv_mask and the message names
      // that view.
      id = R.id.iv_item_cover;
      ShapeableImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ShapeableImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_checked_goods;
      AppCompatTextView tvCheckedGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedGoods == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      return new ItemSearchGoodsListBinding((ConstraintLayout) rootView, layout, ivItemCover,
          ivMask, tvCheckedGoods, tvItemPrice, tvItemTitle, tvShopName);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
