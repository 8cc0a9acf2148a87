/*
 * Binds a week-schedule card whose ConstraintLayout root holds a background image, a cover image
 * and a LinearLayout with ID ll_schedule_list. bind looks up those three children in order, then
 * exposes the root a second time as container, so getRoot and container return the same view. A
 * missing child produces NullPointerException naming the first absent ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * 卡片样式.
 *
 */
public final class ScheduleWeekCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the cast root rather than from a lookup, so it
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llScheduleList;

  /**
   * Parameter order differs from field declaration order, with container last; bind is the only
   * caller and passes the values in this order.
   */
  private ScheduleWeekCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCover, @NonNull LinearLayout llScheduleList,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.llScheduleList = llScheduleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleWeekCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleWeekCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_recommend_radio_drama_schedule_week_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleWeekCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child in the
    // order background, cover, schedule list.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_schedule_list;
      LinearLayout llScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleList == null) {
        break missingId;
      }
      // The root gets no ID lookup; casting it again supplies container, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ScheduleWeekCardBinding((ConstraintLayout) rootView, ivBg, ivCover,
          llScheduleList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
