/*
 * Binds a card layout that combines condition and cost text, two check icons, a privilege row, a
 * shard image, a star view and a button group. inflate adds the layout's views directly into the
 * required parent and binds on that parent, so the parent is the root that getRoot() returns. bind
 * resolves ten child views one at a time and stops at the first missing one, throwing a
 * NullPointerException that carries that view's resource name. It never returns a partly filled
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.prinolia.GiftBigCardButtonGroupView;
import com.solrino.collect.prinolia.level.GiftGradeStarView;

public final class BaseViewCardWakeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftBigCardButtonGroupView buttonGroup;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final TextView cost;

  @NonNull
  public final ImageView costCheck;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageView levelCheck;

  @NonNull
  public final LinearLayout privilege;

  @NonNull
  public final ImageView shard;

  @NonNull
  public final GiftGradeStarView star;

  @NonNull
  public final TextView tips;

  /**
   * Private, so instances come only from bind, which has already proven every argument non-null.
   */
  private BaseViewCardWakeBinding(@NonNull View rootView,
      @NonNull GiftBigCardButtonGroupView buttonGroup, @NonNull TextView condition,
      @NonNull TextView conditionTitle, @NonNull TextView cost, @NonNull ImageView costCheck,
      @NonNull ConstraintLayout info, @NonNull ImageView levelCheck,
      @NonNull LinearLayout privilege, @NonNull ImageView shard, @NonNull GiftGradeStarView star,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.condition = condition;
    this.conditionTitle = conditionTitle;
    this.cost = cost;
    this.costCheck = costCheck;
    this.info = info;
    this.levelCheck = levelCheck;
    this.privilege = privilege;
    this.shard = shard;
    this.star = star;
    this.tips = tips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewCardWakeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there would be no view to attach to and nothing to bind on, so a null
    // parent is rejected up front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent immediately; this class
    // offers no detached way to inflate the layout.
    inflater.inflate(R.layout.base_view_card_wake, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseViewCardWakeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order from the info layout to the star view; if several views are
    // missing, only the first one in this order is named in the exception.
    missingId: {
      id = R.id.cl_info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_cost_check;
      ImageView costCheck = ViewBindings.findChildViewById(rootView, id);
      if (costCheck == null) {
        break missingId;
      }

      id = R.id.iv_level_check;
      ImageView levelCheck = ViewBindings.findChildViewById(rootView, id);
      if (levelCheck == null) {
        break missingId;
      }

      id = R.id.iv_shard;
      ImageView shard = ViewBindings.findChildViewById(rootView, id);
      if (shard == null) {
        break missingId;
      }

      id = R.id.ll_privilege;
      LinearLayout privilege = ViewBindings.findChildViewById(rootView, id);
      if (privilege == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.tv_condition_title;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.view_button_group;
      GiftBigCardButtonGroupView buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.view_star;
      GiftGradeStarView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from lookup order, so adding a
      // view needs both a lookup step here and a matching position in the constructor.
      return new BaseViewCardWakeBinding(rootView, buttonGroup, condition, conditionTitle, cost,
          costCheck, info, levelCheck, privilege, shard, star, tips);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
