/*
 * Binds a gift-selection item layout: a ConstraintLayout root plus two image views and two text
 * views. The inflate overloads only produce that root and delegate to bind. bind resolves the four
 * children and throws NullPointerException naming the first one that is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemGiftSelectBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root view itself, not a separate child, so container and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftItemBg;

  @NonNull
  public final TextView tvGiftCostCoins;

  @NonNull
  public final TextView tvGiftName;

  private ItemGiftSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftItemBg, @NonNull TextView tvGiftCostCoins,
      @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.container = container;
    this.ivGift = ivGift;
    this.ivGiftItemBg = ivGiftItemBg;
    this.tvGiftCostCoins = tvGiftCostCoins;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attachment happens only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type therefore throws
      // ClassCastException even if children are also missing, and no resource name is reported for
      // it.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // Lookup order decides which id is reported when several are absent. If both
      // tv_gift_cost_coins and tv_gift_name are missing, only tv_gift_cost_coins is named.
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

      return new ItemGiftSelectBinding((ConstraintLayout) rootView, container, ivGift, ivGiftItemBg,
          tvGiftCostCoins, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
