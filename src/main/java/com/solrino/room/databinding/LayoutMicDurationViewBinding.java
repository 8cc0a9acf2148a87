/*
 * Holds typed references to the views of the layout_mic_duration_view layout: a LinearLayout root
 * with one EditText and four MicSettingItemView entries. Callers get an instance from inflate,
 * which inflates the layout detached and passes its root to bind, or by calling bind on a root
 * that is already inflated. bind looks up every child id in a fixed order and then either builds
 * the binding with all five references or throws, so no instance ever holds a null field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

public final class LayoutMicDurationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMicSettingDuration;

  @NonNull
  public final MicSettingItemView item10Duration;

  @NonNull
  public final MicSettingItemView item1Duration;

  @NonNull
  public final MicSettingItemView item3Duration;

  @NonNull
  public final MicSettingItemView itemInfiniteDuration;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutMicDurationViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMicSettingDuration, @NonNull MicSettingItemView item10Duration,
      @NonNull MicSettingItemView item1Duration, @NonNull MicSettingItemView item3Duration,
      @NonNull MicSettingItemView itemInfiniteDuration) {
    this.rootView = rootView;
    this.etMicSettingDuration = etMicSettingDuration;
    this.item10Duration = item10Duration;
    this.item1Duration = item1Duration;
    this.item3Duration = item3Duration;
    this.itemInfiniteDuration = itemInfiniteDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicDurationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and attaching
    // happens separately below, so root stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.layout_mic_duration_view, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicDurationViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_mic_setting_duration;
      EditText etMicSettingDuration = ViewBindings.findChildViewById(rootView, id);
      if (etMicSettingDuration == null) {
        break missingId;
      }

      id = R.id.item_mic_10_duration;
      MicSettingItemView item10Duration = ViewBindings.findChildViewById(rootView, id);
      if (item10Duration == null) {
        break missingId;
      }

      id = R.id.item_mic_1_duration;
      MicSettingItemView item1Duration = ViewBindings.findChildViewById(rootView, id);
      if (item1Duration == null) {
        break missingId;
      }

      id = R.id.item_mic_3_duration;
      MicSettingItemView item3Duration = ViewBindings.findChildViewById(rootView, id);
      if (item3Duration == null) {
        break missingId;
      }

      id = R.id.item_mic_infinite_duration;
      MicSettingItemView itemInfiniteDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemInfiniteDuration == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; binding a root of another type this
      // way throws ClassCastException.
      return new LayoutMicDurationViewBinding((LinearLayout) rootView, etMicSettingDuration,
          item10Duration, item1Duration, item3Duration, itemInfiniteDuration);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
