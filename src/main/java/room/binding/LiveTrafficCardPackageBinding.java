/*
 * Holds typed references to the twelve child views of item_live_traffic_card_package under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which searches for each
 * id in turn. bind keeps the current id in a local so that a failed search can name it in the
 * thrown exception. The private constructor runs only after all twelve lookups succeed, so a
 * binding never has a partly filled set of fields.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveTrafficCardPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemBg;

  /**
   * Despite the iv prefix, this is a text view.
   */
  @NonNull
  public final AppCompatTextView ivPriceDescribe;

  @NonNull
  public final AppCompatImageView ivPriceRule;

  @NonNull
  public final AppCompatImageView ivRedBean;

  @NonNull
  public final View lineRule;

  @NonNull
  public final LinearLayout llPriceRule;

  /**
   * A ConstraintLayout Group, a helper that draws nothing itself; its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group ruleGroup;

  /**
   * Only located here; an adapter and a layout manager must be attached by the caller.
   */
  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final AppCompatTextView tvDiscountTag;

  @NonNull
  public final AppCompatTextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageTime;

  @NonNull
  public final TextView tvPackageTitle;

  private LiveTrafficCardPackageBinding(@NonNull ConstraintLayout rootView, @NonNull View itemBg,
      @NonNull AppCompatTextView ivPriceDescribe, @NonNull AppCompatImageView ivPriceRule,
      @NonNull AppCompatImageView ivRedBean, @NonNull View lineRule,
      @NonNull LinearLayout llPriceRule, @NonNull Group ruleGroup, @NonNull RecyclerView rvTag,
      @NonNull AppCompatTextView tvDiscountTag, @NonNull AppCompatTextView tvPackagePrice,
      @NonNull TextView tvPackageTime, @NonNull TextView tvPackageTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivPriceDescribe = ivPriceDescribe;
    this.ivPriceRule = ivPriceRule;
    this.ivRedBean = ivRedBean;
    this.lineRule = lineRule;
    this.llPriceRule = llPriceRule;
    this.ruleGroup = ruleGroup;
    this.rvTag = rvTag;
    this.tvDiscountTag = tvDiscountTag;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageTime = tvPackageTime;
    this.tvPackageTitle = tvPackageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTrafficCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned on its own and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTrafficCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself, so exactly one addView
    // happens, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_traffic_card_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTrafficCardPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so with both rule_group and rv_tag
      // absent the message names rule_group.
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv_price_describe;
      AppCompatTextView ivPriceDescribe = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDescribe == null) {
        break missingId;
      }

      id = R.id.iv_price_rule;
      AppCompatImageView ivPriceRule = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceRule == null) {
        break missingId;
      }

      id = R.id.iv_red_bean;
      AppCompatImageView ivRedBean = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBean == null) {
        break missingId;
      }

      id = R.id.line_rule;
      View lineRule = ViewBindings.findChildViewById(rootView, id);
      if (lineRule == null) {
        break missingId;
      }

      id = R.id.ll_price_rule;
      LinearLayout llPriceRule = ViewBindings.findChildViewById(rootView, id);
      if (llPriceRule == null) {
        break missingId;
      }

      id = R.id.rule_group;
      // The Group helper is itself a View placed in the ConstraintLayout, so the same child search
      // finds it like any other child.
      Group ruleGroup = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroup == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      AppCompatTextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      AppCompatTextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_time;
      TextView tvPackageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTime == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast to ConstraintLayout can still throw
      // ClassCastException for a root of another type.
      return new LiveTrafficCardPackageBinding((ConstraintLayout) rootView, itemBg, ivPriceDescribe,
          ivPriceRule, ivRedBean, lineRule, llPriceRule, ruleGroup, rvTag, tvDiscountTag,
          tvPackagePrice, tvPackageTime, tvPackageTitle);
    }
    // id holds the last id assigned, which is the one whose lookup failed, for example
    // R.id.tv_package_price when that child is absent and the nine before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
