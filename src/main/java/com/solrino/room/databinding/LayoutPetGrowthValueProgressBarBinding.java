/*
 * Collects five views of the pet growth progress layout, including a GradientProgressBar and two
 * text views for the progress and its ratio. bind resolves each view by id under the given root,
 * stops at the first one missing and throws with its resource name. inflate adds the layout into a
 * parent and binds that parent. Nothing here sets values on the views; callers update them through
 * the public fields.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class LayoutPetGrowthValueProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLightBg;

  /**
   * Looked up as R.id.pb, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final GradientProgressBar progressBar;

  /**
   * Looked up as R.id.pb_background; the field name and the id differ.
   */
  @NonNull
  public final AppCompatImageView ivProgressBackground;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvProgressRatio;

  private LayoutPetGrowthValueProgressBarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLightBg, @NonNull GradientProgressBar progressBar,
      @NonNull AppCompatImageView ivProgressBackground, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvProgressRatio) {
    this.rootView = rootView;
    this.ivLightBg = ivLightBg;
    this.progressBar = progressBar;
    this.ivProgressBackground = ivProgressBackground;
    this.tvProgress = tvProgress;
    this.tvProgressRatio = tvProgressRatio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetGrowthValueProgressBarBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_light_bg;
      AppCompatImageView ivLightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBg == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both the light background and the bar are absent, the
      // error names iv_light_bg and the bar is never checked.
      id = R.id.pb;
      GradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pb_background;
      AppCompatImageView ivProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBackground == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_ratio;
      AppCompatTextView tvProgressRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRatio == null) {
        break missingId;
      }

      return new LayoutPetGrowthValueProgressBarBinding(rootView, ivLightBg, progressBar,
          ivProgressBackground, tvProgress, tvProgressRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPetGrowthValueProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pet_growth_value_progress_bar, parent);
    return bind(parent);
  }
}
