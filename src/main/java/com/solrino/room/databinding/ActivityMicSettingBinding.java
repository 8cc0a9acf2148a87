/*
 * Binds the activity_mic_setting layout, whose ConstraintLayout root holds a TitleBar and the
 * custom views MicDurationView, MicModeView, MicPriceView and MicUserLimitView. Callers get an
 * instance through inflate or bind. bind resolves the five children by id in the order they are
 * declared and throws, naming the id, as soon as one is missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.mic.view.MicDurationView;
import com.solrino.room.mic.view.MicModeView;
import com.solrino.room.mic.view.MicPriceView;
import com.solrino.room.mic.view.MicUserLimitView;

public final class ActivityMicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MicDurationView itemMicDuration;

  @NonNull
  public final MicModeView itemMicMode;

  @NonNull
  public final MicPriceView itemMicPrice;

  @NonNull
  public final MicUserLimitView itemMicUserLimit;

  @NonNull
  public final TitleBar tbMicSettingBar;

  /**
   * Only bind reaches this constructor, so the custom view fields are set only when all five
   * lookups have succeeded.
   */
  private ActivityMicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MicDurationView itemMicDuration, @NonNull MicModeView itemMicMode,
      @NonNull MicPriceView itemMicPrice, @NonNull MicUserLimitView itemMicUserLimit,
      @NonNull TitleBar tbMicSettingBar) {
    this.rootView = rootView;
    this.itemMicDuration = itemMicDuration;
    this.itemMicMode = itemMicMode;
    this.itemMicPrice = itemMicPrice;
    this.itemMicUserLimit = itemMicUserLimit;
    this.tbMicSettingBar = tbMicSettingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.item_mic_duration;
      // The result type is taken from this assignment, so a view that has this id but is a
      // different class fails with ClassCastException, not the missing-view message.
      MicDurationView itemMicDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemMicDuration == null) {
        break missingId;
      }

      id = R.id.item_mic_mode;
      MicModeView itemMicMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMicMode == null) {
        break missingId;
      }

      id = R.id.item_mic_price;
      MicPriceView itemMicPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMicPrice == null) {
        break missingId;
      }

      id = R.id.item_mic_user_limit;
      MicUserLimitView itemMicUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemMicUserLimit == null) {
        break missingId;
      }

      id = R.id.tb_mic_setting_bar;
      TitleBar tbMicSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (tbMicSettingBar == null) {
        break missingId;
      }

      return new ActivityMicSettingBinding((ConstraintLayout) rootView, itemMicDuration,
          itemMicMode, itemMicPrice, itemMicUserLimit, tbMicSettingBar);
    }
    // Reached only through a break, when id still holds the last id tried, which is the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
