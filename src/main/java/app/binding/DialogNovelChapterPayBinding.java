/*
 * Binds the novel chapter payment dialog layout, whose root must be a LinearLayout. The inflate
 * overloads load the layout, attach it if asked, and hand the root to bind. bind looks up twenty
 * child views by ID and builds the binding only when all are present. One of the twenty-one public
 * views, payRootLayout, is not looked up, because it is the root itself. The first missing ID ends
 * the search and is reported by its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCFrameLayout;

public final class DialogNovelChapterPayBinding implements ViewBinding {
  /**
   * Always the same object as payRootLayout, because bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autoPayIcon;

  @NonNull
  public final LinearLayout autoPayLayout;

  @NonNull
  public final LinearLayout autoPayRuleLayout;

  /**
   * Found under tv_novel_chapter_pay_autopay_rule, while autoPayRuleText comes from
   * tv_novel_chapter_auto_pay_rule; the two IDs differ only in autopay versus auto_pay, so they
   * are easy to mix up when editing.
   */
  @NonNull
  public final ImageView autoPayRuleIcon;

  @NonNull
  public final TextView autoPayRuleText;

  @NonNull
  public final TextView autoPayText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView discountPriceTag;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final LinearLayout discountPriceLayout;

  @NonNull
  public final View openGuardianGroupLine;

  @NonNull
  public final TextView openGuardianGroupTitle;

  @NonNull
  public final View openVipUnderLine;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final LinearLayout payBottomLayout;

  /**
   * An RCFrameLayout rather than a platform type; its lookup, fl_novel_pay_bottom, is the first
   * one bind makes.
   */
  @NonNull
  public final RCFrameLayout payBottomFrame;

  @NonNull
  public final TextView payText;

  /**
   * The root itself rather than a child, so it needs no ID and cannot be missing.
   */
  @NonNull
  public final LinearLayout payRootLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView payTopIcon;

  /**
   * Private: only bind creates instances, with all twenty-one views resolved.
   */
  private DialogNovelChapterPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoPayIcon,
      @NonNull LinearLayout autoPayLayout, @NonNull LinearLayout autoPayRuleLayout,
      @NonNull ImageView autoPayRuleIcon, @NonNull TextView autoPayRuleText,
      @NonNull TextView autoPayText, @NonNull TextView balanceText, @NonNull TextView contentText,
      @NonNull TextView discountPriceTag, @NonNull TextView discountPriceText,
      @NonNull LinearLayout discountPriceLayout, @NonNull View openGuardianGroupLine,
      @NonNull TextView openGuardianGroupTitle, @NonNull View openVipUnderLine,
      @NonNull TextView originalPriceText, @NonNull LinearLayout payBottomLayout,
      @NonNull RCFrameLayout payBottomFrame, @NonNull TextView payText,
      @NonNull LinearLayout payRootLayout, @NonNull TextView priceText,
      @NonNull ImageView payTopIcon) {
    this.rootView = rootView;
    this.autoPayIcon = autoPayIcon;
    this.autoPayLayout = autoPayLayout;
    this.autoPayRuleLayout = autoPayRuleLayout;
    this.autoPayRuleIcon = autoPayRuleIcon;
    this.autoPayRuleText = autoPayRuleText;
    this.autoPayText = autoPayText;
    this.balanceText = balanceText;
    this.contentText = contentText;
    this.discountPriceTag = discountPriceTag;
    this.discountPriceText = discountPriceText;
    this.discountPriceLayout = discountPriceLayout;
    this.openGuardianGroupLine = openGuardianGroupLine;
    this.openGuardianGroupTitle = openGuardianGroupTitle;
    this.openVipUnderLine = openVipUnderLine;
    this.originalPriceText = originalPriceText;
    this.payBottomLayout = payBottomLayout;
    this.payBottomFrame = payBottomFrame;
    this.payText = payText;
    this.payRootLayout = payRootLayout;
    this.priceText = priceText;
    this.payTopIcon = payTopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNovelChapterPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNovelChapterPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for parent while leaving the
    // attach to the next step.
    View root = inflater.inflate(R.layout.dialog_novel_chapter_pay, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent; the
      // one-argument inflate passes null and false and never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view. inflate calls it with the freshly inflated root, but a view inflated
   * elsewhere also works, provided its root is a LinearLayout and its tree holds all twenty IDs.
   */
  @NonNull
  public static DialogNovelChapterPayBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id.fl_novel_pay_bottom;
      // Lookups run in the alphabetical order of their ID names, not field order, so the first
      // absent ID in that order is the one reported.
      RCFrameLayout payBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (payBottomFrame == null) {
        break missingId;
      }

      id = R.id.iv_novel_chapter_pay_autopay;
      ImageView autoPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_novel_pay_top;
      ImageView payTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (payTopIcon == null) {
        break missingId;
      }

      id = R.id.line_open_guardian_group;
      View openGuardianGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (openGuardianGroupLine == null) {
        break missingId;
      }

      id = R.id.ll_auto_pay;
      LinearLayout autoPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_novel_auto_pay_rule;
      LinearLayout autoPayRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPayRuleLayout == null) {
        break missingId;
      }

      id = R.id.ll_novel_chapter_pay_discount_price;
      LinearLayout discountPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceLayout == null) {
        break missingId;
      }

      // Taken without a lookup, since the root is the view itself; a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout payRootLayout = (LinearLayout) rootView;

      // payBottomLayout and payBottomFrame come from different IDs, ll_pay_bottom and
      // fl_novel_pay_bottom, and each must exist separately.
      id = R.id.ll_pay_bottom;
      LinearLayout payBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_chapter_pay_discount_price_tag;
      TextView discountPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_auto_pay_rule;
      TextView autoPayRuleText = ViewBindings.findChildViewById(rootView, id);
      if (autoPayRuleText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay_autopay;
      TextView autoPayText = ViewBindings.findChildViewById(rootView, id);
      if (autoPayText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay_autopay_rule;
      // Assigned to an ImageView, so the view under this ID must be an ImageView or the assignment
      // throws ClassCastException.
      ImageView autoPayRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoPayRuleIcon == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay_balance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay_discount_price;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay_original_price;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_novel_chapter_pay_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_open_guardian_group_title;
      TextView openGuardianGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (openGuardianGroupTitle == null) {
        break missingId;
      }

      id = R.id.v_open_vip_under_line;
      View openVipUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (openVipUnderLine == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; many share a type, so swapping two
      // TextViews or LinearLayouts would still compile but wire the wrong views.
      return new DialogNovelChapterPayBinding((LinearLayout) rootView, autoPayIcon, autoPayLayout,
          autoPayRuleLayout, autoPayRuleIcon, autoPayRuleText, autoPayText, balanceText,
          contentText, discountPriceTag, discountPriceText, discountPriceLayout,
          openGuardianGroupLine, openGuardianGroupTitle, openVipUnderLine, originalPriceText,
          payBottomLayout, payBottomFrame, payText, payRootLayout, priceText, payTopIcon);
    }
    // Reached only through break; for example, if ll_auto_pay and tv_content are both absent,
    // ll_auto_pay is checked first and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
