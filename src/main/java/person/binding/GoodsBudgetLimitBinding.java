/*
 * Binds the activity_goods_budget_limit layout, whose root is a LinearLayout. It requires sixteen
 * views: a title bar, scroll and container views, three card layouts, and the texts, images and
 * divider named for amount, limit and reminder. inflate creates the root and defers to bind. bind
 * resolves the views in one fixed order and either builds the binding or throws naming the first
 * id it could not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class GoodsBudgetLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar activityGoodsBudgetLimitTitle;

  @NonNull
  public final ImageView ivAmountArrow;

  @NonNull
  public final ImageView ivLimitSwitch;

  @NonNull
  public final ImageView ivReminderSwitch;

  /**
   * Typed as ConstraintLayout, as are llLimitCard and llReminderCard, whatever the ll prefix
   * suggests; llContainer is the only LinearLayout among them.
   */
  @NonNull
  public final ConstraintLayout llAmountCard;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout llLimitCard;

  @NonNull
  public final ConstraintLayout llReminderCard;

  /**
   * The scroll container is a NestedScrollView, so code that scrolls or listens for scrolls works
   * with that class's API.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvLimitSubtitle;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvReminderSubtitle;

  @NonNull
  public final TextView tvReminderTitle;

  /**
   * Typed as a plain View, so only generic View methods are available on the divider.
   */
  @NonNull
  public final View vAmountDivider;

  private GoodsBudgetLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activityGoodsBudgetLimitTitle, @NonNull ImageView ivAmountArrow,
      @NonNull ImageView ivLimitSwitch, @NonNull ImageView ivReminderSwitch,
      @NonNull ConstraintLayout llAmountCard, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout llLimitCard, @NonNull ConstraintLayout llReminderCard,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvLimitSubtitle,
      @NonNull TextView tvLimitTitle, @NonNull TextView tvReminderSubtitle,
      @NonNull TextView tvReminderTitle, @NonNull View vAmountDivider) {
    this.rootView = rootView;
    this.activityGoodsBudgetLimitTitle = activityGoodsBudgetLimitTitle;
    this.ivAmountArrow = ivAmountArrow;
    this.ivLimitSwitch = ivLimitSwitch;
    this.ivReminderSwitch = ivReminderSwitch;
    this.llAmountCard = llAmountCard;
    this.llContainer = llContainer;
    this.llLimitCard = llLimitCard;
    this.llReminderCard = llReminderCard;
    this.nsvContainer = nsvContainer;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvLimitSubtitle = tvLimitSubtitle;
    this.tvLimitTitle = tvLimitTitle;
    this.tvReminderSubtitle = tvReminderSubtitle;
    this.tvReminderTitle = tvReminderTitle;
    this.vAmountDivider = vAmountDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsBudgetLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBudgetLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and attachToParent true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_goods_budget_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBudgetLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so the break leaves id at the first missing view.
    // If both iv_limit_switch and tv_amount are absent, only iv_limit_switch is reported, because
    // the lookups stop there.
    missingId: {
      id = R.id.activity_goods_budget_limit_title;
      TitleBar activityGoodsBudgetLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityGoodsBudgetLimitTitle == null) {
        break missingId;
      }

      id = R.id.iv_amount_arrow;
      ImageView ivAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountArrow == null) {
        break missingId;
      }

      id = R.id.iv_limit_switch;
      ImageView ivLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitSwitch == null) {
        break missingId;
      }

      id = R.id.iv_reminder_switch;
      ImageView ivReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderSwitch == null) {
        break missingId;
      }

      id = R.id.ll_amount_card;
      ConstraintLayout llAmountCard = ViewBindings.findChildViewById(rootView, id);
      if (llAmountCard == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_limit_card;
      ConstraintLayout llLimitCard = ViewBindings.findChildViewById(rootView, id);
      if (llLimitCard == null) {
        break missingId;
      }

      id = R.id.ll_reminder_card;
      ConstraintLayout llReminderCard = ViewBindings.findChildViewById(rootView, id);
      if (llReminderCard == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_limit_subtitle;
      TextView tvLimitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_reminder_subtitle;
      TextView tvReminderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_reminder_title;
      TextView tvReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTitle == null) {
        break missingId;
      }

      id = R.id.v_amount_divider;
      // Any view class is accepted for this id, so unlike the typed lookups above it can only fail
      // by being absent.
      View vAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAmountDivider == null) {
        break missingId;
      }

      // Many arguments share a type (six TextViews, three ConstraintLayouts), so their order must
      // match the constructor's parameter order exactly. Swapping two of the same type still
      // compiles but binds the wrong views.
      return new GoodsBudgetLimitBinding((LinearLayout) rootView, activityGoodsBudgetLimitTitle,
          ivAmountArrow, ivLimitSwitch, ivReminderSwitch, llAmountCard, llContainer, llLimitCard,
          llReminderCard, nsvContainer, tvAmount, tvAmountTitle, tvLimitSubtitle, tvLimitTitle,
          tvReminderSubtitle, tvReminderTitle, vAmountDivider);
    }
    // getResourceName gives the package-qualified form, package:id/entry, which makes the message
    // name the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
