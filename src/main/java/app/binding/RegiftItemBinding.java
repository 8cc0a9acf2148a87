/*
 * Holds typed references to the six child views of the regift item layout under a RelativeLayout
 * root. inflate creates the layout without attaching it during inflation and then optionally adds
 * it to parent. bind looks the six views up by ID in declaration order and returns a binding only
 * when all of them are found, so every public field is non-null. Callers set content through the
 * public fields and place getRoot() where needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RegiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftItemBg;

  /**
   * bind looks up the ID iv_gift_lable_left with exactly this spelling, as it also does for the
   * right label, so a layout using another spelling fails with the missing-ID exception.
   */
  @NonNull
  public final ImageView ivGiftLableLeft;

  @NonNull
  public final ImageView ivGiftLableRight;

  @NonNull
  public final TextView tvGiftCostCoins;

  @NonNull
  public final TextView tvGiftName;

  private RegiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftItemBg, @NonNull ImageView ivGiftLableLeft,
      @NonNull ImageView ivGiftLableRight, @NonNull TextView tvGiftCostCoins,
      @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivGiftItemBg = ivGiftItemBg;
    this.ivGiftLableLeft = ivGiftLableLeft;
    this.ivGiftLableRight = ivGiftLableRight;
    this.tvGiftCostCoins = tvGiftCostCoins;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false during inflation; addView does the attaching afterwards, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RegiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.regift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegiftItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_item_bg;
      ImageView ivGiftItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftItemBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_lable_left;
      ImageView ivGiftLableLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLableLeft == null) {
        break missingId;
      }

      id = R.id.iv_gift_lable_right;
      ImageView ivGiftLableRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLableRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_cost_coins;
      TextView tvGiftCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCostCoins == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // All six children exist at this point. The root is cast to RelativeLayout, so a root of
      // another type fails here only after every lookup has succeeded.
      return new RegiftItemBinding((RelativeLayout) rootView, ivGift, ivGiftItemBg,
          ivGiftLableLeft, ivGiftLableRight, tvGiftCostCoins, tvGiftName);
    }
    // Example: if iv_gift and iv_gift_item_bg are found but iv_gift_lable_left is not, id holds
    // R.id.iv_gift_lable_left, the right label and both texts are never looked up, and the message
    // names the left label ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
