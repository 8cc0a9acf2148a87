/*
 * Gives typed access to the twelve child views of the item_live_traffic_card_package layout, which
 * has a ConstraintLayout root. The views include a background, price texts and images, a rule line
 * with its layout and group, a tag RecyclerView, a discount tag, and package time and title texts.
 * Both inflate methods end in bind, and bind is also usable on a root that was inflated elsewhere.
 * bind resolves each view once, in a fixed order, and returns an instance only if all of them are
 * present, so every public field is non-null. Callers then read and fill these fields directly,
 * without further id lookups.
 */
package com.solrino.room.databinding;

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

public final class ItemLiveTrafficCardPackageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final AppCompatTextView priceDescribe;

  @NonNull
  public final AppCompatImageView priceRule;

  @NonNull
  public final AppCompatImageView redBean;

  @NonNull
  public final View ruleLine;

  @NonNull
  public final LinearLayout priceRuleLayout;

  @NonNull
  public final Group ruleGroup;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatTextView discountTag;

  @NonNull
  public final AppCompatTextView packagePrice;

  @NonNull
  public final TextView packageTime;

  @NonNull
  public final TextView packageTitle;

  /**
   * Only bind calls this, passing views it has already checked for null, so the fields hold no
   * nulls.
   */
  private ItemLiveTrafficCardPackageBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull View itemBackground, @NonNull AppCompatTextView priceDescribe,
      @NonNull AppCompatImageView priceRule, @NonNull AppCompatImageView redBean,
      @NonNull View ruleLine, @NonNull LinearLayout priceRuleLayout, @NonNull Group ruleGroup,
      @NonNull RecyclerView tagList, @NonNull AppCompatTextView discountTag,
      @NonNull AppCompatTextView packagePrice, @NonNull TextView packageTime,
      @NonNull TextView packageTitle) {
    this.rootView = rootView;
    this.itemBackground = itemBackground;
    this.priceDescribe = priceDescribe;
    this.priceRule = priceRule;
    this.redBean = redBean;
    this.ruleLine = ruleLine;
    this.priceRuleLayout = priceRuleLayout;
    this.ruleGroup = ruleGroup;
    this.tagList = tagList;
    this.discountTag = discountTag;
    this.packagePrice = packagePrice;
    this.packageTime = packageTime;
    this.packageTitle = packageTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTrafficCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTrafficCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item root itself and not the
    // parent. Attaching is then done by hand with addView when asked, which means attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_traffic_card_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTrafficCardPackageBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its id for the error message.
    int id;
    // The lookups run in field order, from item_bg through tv_package_title, so when several views
    // are missing the exception names the earliest one. For example, if both rv_tag and
    // tv_package_title are absent, the message names rv_tag.
    missingId: {
      id = R.id.item_bg;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.iv_price_describe;
      // findChildViewById returns its generic type, so the view under this id must be an
      // AppCompatTextView or a subclass; otherwise the assignment throws ClassCastException rather
      // than the missing-view error.
      AppCompatTextView priceDescribe = ViewBindings.findChildViewById(rootView, id);
      if (priceDescribe == null) {
        break missingId;
      }

      id = R.id.iv_price_rule;
      AppCompatImageView priceRule = ViewBindings.findChildViewById(rootView, id);
      if (priceRule == null) {
        break missingId;
      }

      id = R.id.iv_red_bean;
      AppCompatImageView redBean = ViewBindings.findChildViewById(rootView, id);
      if (redBean == null) {
        break missingId;
      }

      id = R.id.line_rule;
      View ruleLine = ViewBindings.findChildViewById(rootView, id);
      if (ruleLine == null) {
        break missingId;
      }

      id = R.id.ll_price_rule;
      LinearLayout priceRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceRuleLayout == null) {
        break missingId;
      }

      id = R.id.rule_group;
      // A Group that is missing fails the bind in the same way as any visible view does.
      Group ruleGroup = ViewBindings.findChildViewById(rootView, id);
      if (ruleGroup == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      AppCompatTextView discountTag = ViewBindings.findChildViewById(rootView, id);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      AppCompatTextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_time;
      TextView packageTime = ViewBindings.findChildViewById(rootView, id);
      if (packageTime == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      TextView packageTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLiveTrafficCardPackageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          itemBackground, priceDescribe, priceRule, redBean, ruleLine, priceRuleLayout, ruleGroup,
          tagList, discountTag, packagePrice, packageTime, packageTitle);
    }
    // Only a break reaches this point, and id still holds the resource that was not found. Its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
