/*
 * Binds the layout_user_daily_exp_view layout: a ConstraintLayout root holding a plain View
 * background, an arrow ImageView, three text views and a custom ExpGiftPackView. Callers go
 * through inflate or bind. bind checks all six ids and returns an immutable holder only if each
 * child is present, so every field refers to a view found in this tree.
 */
package person.binding;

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

import com.solrino.person.R;
import com.solrino.person.view.ExpGiftPackView;

/**
 * <b>用户每日经验</b>
 */
public final class UserDailyExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods, and bind accepts whatever view class
   * sits under btn_bg.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final ImageView iconArrowRight;

  @NonNull
  public final TextView tvDailyExp;

  /**
   * A separate TextView found under its own id, not derived from tvDailyExp.
   */
  @NonNull
  public final TextView tvDailyExpTemp;

  @NonNull
  public final TextView tvFastUpgrade;

  /**
   * Bound from R.id.utpv_user_exp_gift_pack. The typed assignment in bind throws
   * ClassCastException if that id holds a different view class.
   */
  @NonNull
  public final ExpGiftPackView utpvUserExpGiftPack;

  private UserDailyExpBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull ImageView iconArrowRight, @NonNull TextView tvDailyExp,
      @NonNull TextView tvDailyExpTemp, @NonNull TextView tvFastUpgrade,
      @NonNull ExpGiftPackView utpvUserExpGiftPack) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.iconArrowRight = iconArrowRight;
    this.tvDailyExp = tvDailyExp;
    this.tvDailyExpTemp = tvDailyExpTemp;
    this.tvFastUpgrade = tvFastUpgrade;
    this.utpvUserExpGiftPack = utpvUserExpGiftPack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDailyExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDailyExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_user_daily_exp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDailyExpBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Six lookups run in a fixed order. For example, if tv_daily_exp_temp and tv_fast_upgrade are
    // both missing, the error reports tv_daily_exp_temp, the fourth lookup, since it comes first.
    missingId: {
      id = R.id.btn_bg;
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.icon_arrow_right;
      ImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_daily_exp;
      TextView tvDailyExp = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyExp == null) {
        break missingId;
      }

      id = R.id.tv_daily_exp_temp;
      TextView tvDailyExpTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyExpTemp == null) {
        break missingId;
      }

      id = R.id.tv_fast_upgrade;
      TextView tvFastUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFastUpgrade == null) {
        break missingId;
      }

      id = R.id.utpv_user_exp_gift_pack;
      ExpGiftPackView utpvUserExpGiftPack = ViewBindings.findChildViewById(rootView, id);
      if (utpvUserExpGiftPack == null) {
        break missingId;
      }

      return new UserDailyExpBinding((ConstraintLayout) rootView, btnBg, iconArrowRight, tvDailyExp, tvDailyExpTemp, tvFastUpgrade, utpvUserExpGiftPack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
