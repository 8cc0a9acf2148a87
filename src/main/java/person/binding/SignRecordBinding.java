/*
 * Binds the item_sign_record layout to a ConstraintLayout root, two AppCompatImageView backgrounds
 * and two AppCompatTextView labels. inflate creates the tree and hands it to bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws naming the first id it
 * could not find.
 */
package person.binding;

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

import com.solrino.person.R;

/**
 * <b>签到记录项</b>
 */
public final class SignRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.iv_bg_fill_sign; the field names drop the iv_ and tv_ prefixes used by the
   * ids.
   */
  @NonNull
  public final AppCompatImageView bgFillSign;

  /**
   * Bound from R.id.iv_bg_today_fill_sign, a separate view from bgFillSign, and both must exist in
   * the layout.
   */
  @NonNull
  public final AppCompatImageView bgTodayFillSign;

  @NonNull
  public final AppCompatTextView dayFillSign;

  @NonNull
  public final AppCompatTextView statusFillSign;

  private SignRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgFillSign, @NonNull AppCompatImageView bgTodayFillSign,
      @NonNull AppCompatTextView dayFillSign, @NonNull AppCompatTextView statusFillSign) {
    this.rootView = rootView;
    this.bgFillSign = bgFillSign;
    this.bgTodayFillSign = bgTodayFillSign;
    this.dayFillSign = dayFillSign;
    this.statusFillSign = statusFillSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRecordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // The order here is background, today background, day, status. With several ids missing, only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.iv_bg_fill_sign;
      AppCompatImageView bgFillSign = ViewBindings.findChildViewById(rootView, id);
      if (bgFillSign == null) {
        break missingId;
      }

      id = R.id.iv_bg_today_fill_sign;
      AppCompatImageView bgTodayFillSign = ViewBindings.findChildViewById(rootView, id);
      if (bgTodayFillSign == null) {
        break missingId;
      }

      id = R.id.tv_day_fill_sign;
      AppCompatTextView dayFillSign = ViewBindings.findChildViewById(rootView, id);
      if (dayFillSign == null) {
        break missingId;
      }

      id = R.id.tv_status_fill_sign;
      AppCompatTextView statusFillSign = ViewBindings.findChildViewById(rootView, id);
      if (statusFillSign == null) {
        break missingId;
      }

      // The cast needs the root element to be a ConstraintLayout.
      return new SignRecordBinding((ConstraintLayout) rootView, bgFillSign, bgTodayFillSign, dayFillSign, statusFillSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name. For example, when that
    // child is missing, the name ends in tv_day_fill_sign.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
