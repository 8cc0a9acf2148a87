/*
 * Binds the video_item_buy_play_let_set layout's ConstraintLayout root, two AppCompatImageViews
 * and three AppCompatTextViews to typed final fields. inflate builds the tree detached, optionally
 * adds it to a parent, then calls bind. bind looks up the five children by id in name order and
 * builds the binding only when all are present, otherwise throwing with the first missing id.
 * Fields are fixed at construction, so a binding stays tied to the one view tree it was bound
 * from.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class ItemBuyPlayLetSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView bgSelectorBuySet;

  @NonNull
  public final AppCompatImageView ivBgBuySet;

  @NonNull
  public final AppCompatTextView tvDiscountPriceBuySet;

  @NonNull
  public final AppCompatTextView tvOriginalPriceBuySet;

  @NonNull
  public final AppCompatTextView tvTagBuySet;

  private ItemBuyPlayLetSetBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView bgSelectorBuySet, @NonNull AppCompatImageView ivBgBuySet,
      @NonNull AppCompatTextView tvDiscountPriceBuySet,
      @NonNull AppCompatTextView tvOriginalPriceBuySet, @NonNull AppCompatTextView tvTagBuySet) {
    this.root = root;
    this.bgSelectorBuySet = bgSelectorBuySet;
    this.ivBgBuySet = ivBgBuySet;
    this.tvDiscountPriceBuySet = tvDiscountPriceBuySet;
    this.tvOriginalPriceBuySet = tvOriginalPriceBuySet;
    this.tvTagBuySet = tvTagBuySet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBuyPlayLetSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives attachToRoot false, and the view is added to parent afterwards
   * only if requested; parent must then be non-null.
   */
  @NonNull
  public static ItemBuyPlayLetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_buy_play_let_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPlayLetSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // On a break, id still holds the failing lookup's id, which the code after this block turns
    // into the error message.
    missingId: {
      id = R.id.bg_selector_buy_set;
      AppCompatImageView bgSelectorBuySet = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectorBuySet == null) {
        break missingId;
      }

      id = R.id.iv_bg_buy_set;
      AppCompatImageView ivBgBuySet = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBuySet == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_buy_set;
      AppCompatTextView tvDiscountPriceBuySet = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPriceBuySet == null) {
        break missingId;
      }

      // For example, if tv_original_price_buy_set and tv_tag_buy_set are both missing,
      // tv_original_price_buy_set is reported because it is checked first.
      id = R.id.tv_original_price_buy_set;
      AppCompatTextView tvOriginalPriceBuySet = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceBuySet == null) {
        break missingId;
      }

      id = R.id.tv_tag_buy_set;
      AppCompatTextView tvTagBuySet = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBuySet == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemBuyPlayLetSetBinding((ConstraintLayout) rootView, bgSelectorBuySet, ivBgBuySet,
          tvDiscountPriceBuySet, tvOriginalPriceBuySet, tvTagBuySet);
    }
    // getResourceName yields the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
