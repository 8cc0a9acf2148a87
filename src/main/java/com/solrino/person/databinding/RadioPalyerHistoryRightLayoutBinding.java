/*
 * Inflates radio_palyer_history_right_layout, or wraps an already inflated tree, and keeps typed
 * references to its RelativeLayout root and three TextViews. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor. A returned binding therefore has every
 * field set. A layout lacking one of the ids fails inside bind instead of producing a partial
 * binding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * 电台播放器-历史记录-右侧信息
 */
public final class RadioPalyerHistoryRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RadioPalyerHistoryRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvProgress, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPalyerHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPalyerHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater only builds layout params
    // suited to the parent and does not add the view; adding happens below, and only on request.
    // If attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.radio_palyer_history_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPalyerHistoryRightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RadioPalyerHistoryRightLayoutBinding((RelativeLayout) rootView, tvProgress,
          tvTime, tvTitle);
    }
    // When the block is left, id still holds the last id tried, so the message names that view.
    // For example, if tv_progress and tv_time are found but tv_title is not, the message names
    // tv_title. An earlier gap hides any later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
