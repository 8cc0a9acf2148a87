/*
 * Binds the guard-group upgrade screen under a ConstraintLayout root: an icon, a star animation,
 * button and content containers, and four text views for days, level, name and timer. The inflate
 * overloads create the layout and defer to bind. bind looks up the eight children in a fixed order
 * and builds the holder only when all are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. Fields are final, so a holder always refers
 * to one hierarchy.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.room.R;

public final class GuardGroupUpgradeBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, cast to ConstraintLayout once all children are
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView lavStar;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvGuardDays;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimer;

  private GuardGroupUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView lavStar, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvGuardDays,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lavStar = lavStar;
    this.layoutButton = layoutButton;
    this.layoutContent = layoutContent;
    this.tvGuardDays = tvGuardDays;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached and without parent
   * layout parameters.
   */
  @NonNull
  public static GuardGroupUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The root is attached by the addView below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guard_group_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGroupUpgradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The eight lookups run in order. For example, if lav_star is absent, iv_icon has already been
    // found, id is R.id.lav_star at the break, and layout_button onward are never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lav_star;
      // LottieAnimationView comes from the Lottie library; the view with this id must be of that
      // class, or the assignment throws ClassCastException.
      LottieAnimationView lavStar = ViewBindings.findChildViewById(rootView, id);
      if (lavStar == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_guard_days;
      TextView tvGuardDays = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardDays == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The four TextView arguments share one
      // type, so the compiler would not catch them if they were swapped.
      return new GuardGroupUpgradeBinding((ConstraintLayout) rootView, ivIcon, lavStar,
          layoutButton, layoutContent, tvGuardDays, tvLevel, tvName, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
