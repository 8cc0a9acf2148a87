/*
 * Binds the activity_not_disturb layout, rooted at a LinearLayout, to nine children: a title bar,
 * three image views, two relative layouts and three text views. The inflate overloads create the
 * tree and pass its root to bind, which resolves every child by id in a fixed order. If any lookup
 * finds nothing, bind throws at once with the resource name of that id, and the later lookups are
 * skipped. Several field names differ from their ids, so a layout change must keep these ids even
 * if the fields are renamed.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound to the view with id iv.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Bound to the view with id iv1.
   */
  @NonNull
  public final ImageView icon1;

  /**
   * Field and id share the spelling ivNotDistrub / iv_not_distrub; the lookup matches the id
   * exactly, so the id must keep that spelling.
   */
  @NonNull
  public final ImageView ivNotDistrub;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNightTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivityNotDisturbBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull ImageView icon, @NonNull ImageView icon1, @NonNull ImageView ivNotDistrub,
      @NonNull RelativeLayout rlEndTime, @NonNull RelativeLayout rlStartTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvNightTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.icon = icon;
    this.icon1 = icon1;
    this.ivNotDistrub = ivNotDistrub;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.tvEndTime = tvEndTime;
    this.tvNightTime = tvNightTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, so the caller has to attach getRoot or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; with true it would return the
    // parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotDisturbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups share one failure exit; each sets id first, so a break leaves id at the lookup
    // that failed, e.g. rl_end_time when that view is missing even though the five lookups before
    // it succeeded.
    missingId: {
      // The title bar is found by activity_setting_title, the same id used for the title bar in
      // the net diagnosis binding.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_not_distrub;
      ImageView ivNotDistrub = ViewBindings.findChildViewById(rootView, id);
      if (ivNotDistrub == null) {
        break missingId;
      }

      // The end-time row is looked up before the start-time row, so when both are missing the
      // message names rl_end_time.
      id = R.id.rl_end_time;
      RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_night_time;
      TextView tvNightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // nine lookups have succeeded.
      return new ActivityNotDisturbBinding((LinearLayout) rootView, titleBar, icon, icon1,
          ivNotDistrub, rlEndTime, rlStartTime, tvEndTime, tvNightTime, tvStartTime);
    }
    // Reached only by a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
