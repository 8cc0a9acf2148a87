/*
 * Binds the activity_dark_mode_setting layout's root and sixteen child views to final fields.
 * inflate loads the layout without attaching it and passes the root to bind. bind searches for the
 * sixteen child ids in field-name order and stops at the first absent one. Otherwise it passes all
 * of them, with the root cast to ConstraintLayout, to the private constructor. Construction
 * happens only after every check, so no field is ever null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.CircleProgressBar;
import com.solrino.person.R;

/**
 * 暗黑模式设置
 */
public final class ActivityDarkModeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast; the same holds for
   * bgSelectDarkMode, bgSelectLightMode and guideLine.
   */
  @NonNull
  public final View bgDownload;

  @NonNull
  public final View bgSelectDarkMode;

  @NonNull
  public final View bgSelectLightMode;

  @NonNull
  public final TitleBar darkTitleBar;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility or elevation applies to
   * every view it references, so that set is toggled through this one field.
   */
  @NonNull
  public final Group groupSystemSwitch;

  @NonNull
  public final View guideLine;

  /**
   * Typed as ShapeableImageView, so shape appearance can be changed through this field without a
   * cast; ivLightMode is the same.
   */
  @NonNull
  public final ShapeableImageView ivDarkMode;

  @NonNull
  public final ShapeableImageView ivLightMode;

  @NonNull
  public final AppCompatImageView ivSelectDarkMode;

  @NonNull
  public final AppCompatImageView ivSelectLightMode;

  @NonNull
  public final AppCompatImageView ivSystemSwitch;

  @NonNull
  public final CircleProgressBar pbDownload;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvSelectDarkMode;

  @NonNull
  public final AppCompatTextView tvSelectLightMode;

  @NonNull
  public final AppCompatTextView tvSystemSwitch;

  /**
   * bind is the sole caller, so each argument has been null-checked before it is stored.
   */
  private ActivityDarkModeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgDownload, @NonNull View bgSelectDarkMode, @NonNull View bgSelectLightMode,
      @NonNull TitleBar darkTitleBar, @NonNull Group groupSystemSwitch, @NonNull View guideLine,
      @NonNull ShapeableImageView ivDarkMode, @NonNull ShapeableImageView ivLightMode,
      @NonNull AppCompatImageView ivSelectDarkMode, @NonNull AppCompatImageView ivSelectLightMode,
      @NonNull AppCompatImageView ivSystemSwitch, @NonNull CircleProgressBar pbDownload,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvSelectDarkMode,
      @NonNull AppCompatTextView tvSelectLightMode, @NonNull AppCompatTextView tvSystemSwitch) {
    this.rootView = rootView;
    this.bgDownload = bgDownload;
    this.bgSelectDarkMode = bgSelectDarkMode;
    this.bgSelectLightMode = bgSelectLightMode;
    this.darkTitleBar = darkTitleBar;
    this.groupSystemSwitch = groupSystemSwitch;
    this.guideLine = guideLine;
    this.ivDarkMode = ivDarkMode;
    this.ivLightMode = ivLightMode;
    this.ivSelectDarkMode = ivSelectDarkMode;
    this.ivSelectLightMode = ivSelectLightMode;
    this.ivSystemSwitch = ivSystemSwitch;
    this.pbDownload = pbDownload;
    this.tvDownload = tvDownload;
    this.tvSelectDarkMode = tvSelectDarkMode;
    this.tvSelectLightMode = tvSelectLightMode;
    this.tvSystemSwitch = tvSystemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored, so the root has no
    // LayoutParams from the XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs; addView
    // afterwards attaches it without changing that return value. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dark_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkModeSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id set to the
    // id searched last. For example, if group_system_switch and tv_download are both absent, the
    // search stops at group_system_switch, which is checked fifth, while tv_download is
    // thirteenth.
    missingId: {
      id = R.id.bg_download;
      View bgDownload = ViewBindings.findChildViewById(rootView, id);
      if (bgDownload == null) {
        break missingId;
      }

      id = R.id.bg_select_dark_mode;
      View bgSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.bg_select_light_mode;
      View bgSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectLightMode == null) {
        break missingId;
      }

      id = R.id.dark_title_bar;
      TitleBar darkTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (darkTitleBar == null) {
        break missingId;
      }

      id = R.id.group_system_switch;
      // A Group is found like any other child because it is itself a View placed in the hierarchy.
      Group groupSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSystemSwitch == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_dark_mode;
      ShapeableImageView ivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkMode == null) {
        break missingId;
      }

      id = R.id.iv_light_mode;
      ShapeableImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.iv_select_dark_mode;
      AppCompatImageView ivSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.iv_select_light_mode;
      AppCompatImageView ivSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLightMode == null) {
        break missingId;
      }

      id = R.id.iv_system_switch;
      AppCompatImageView ivSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemSwitch == null) {
        break missingId;
      }

      id = R.id.pb_download;
      CircleProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_select_dark_mode;
      AppCompatTextView tvSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_select_light_mode;
      AppCompatTextView tvSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLightMode == null) {
        break missingId;
      }

      id = R.id.tv_system_switch;
      AppCompatTextView tvSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSwitch == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityDarkModeSettingBinding((ConstraintLayout) rootView, bgDownload,
          bgSelectDarkMode, bgSelectLightMode, darkTitleBar, groupSystemSwitch, guideLine,
          ivDarkMode, ivLightMode, ivSelectDarkMode, ivSelectLightMode, ivSystemSwitch, pbDownload,
          tvDownload, tvSelectDarkMode, tvSelectLightMode, tvSystemSwitch);
    }
    // The numeric id becomes its package-qualified resource name, so the exception text identifies
    // the layout entry and not just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
