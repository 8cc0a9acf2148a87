/*
 * Binds the device-info settings layout to typed fields: a LinearLayout root with a TitleBar, four
 * RelativeLayout rows (app name, app version name, device model, device so) and one TextView per
 * row. inflate builds the view tree and calls bind. bind resolves all nine children in a fixed
 * order and passes them to the private constructor. A missing id ends the lookup with a
 * NullPointerException naming that id, so a binding never exists with a null field.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivitySettingDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.activity_setting_title; the field name follows that id, not the TitleBar
   * type.
   */
  @NonNull
  public final TitleBar activitySettingTitle;

  @NonNull
  public final RelativeLayout rlAppName;

  @NonNull
  public final RelativeLayout rlAppVersionName;

  @NonNull
  public final RelativeLayout rlDeviceModel;

  @NonNull
  public final RelativeLayout rlDeviceSo;

  /**
   * Looked up from the root like the rows; findChildViewById searches the root's whole subtree, so
   * sitting inside a row does not change how these are found.
   */
  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersionName;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceSo;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivitySettingDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activitySettingTitle, @NonNull RelativeLayout rlAppName,
      @NonNull RelativeLayout rlAppVersionName, @NonNull RelativeLayout rlDeviceModel,
      @NonNull RelativeLayout rlDeviceSo, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersionName, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceSo) {
    this.rootView = rootView;
    this.activitySettingTitle = activitySettingTitle;
    this.rlAppName = rlAppName;
    this.rlAppVersionName = rlAppVersionName;
    this.rlDeviceModel = rlDeviceModel;
    this.rlDeviceSo = rlDeviceSo;
    this.tvAppName = tvAppName;
    this.tvAppVersionName = tvAppVersionName;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceSo = tvDeviceSo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root has no parent layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivitySettingDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step when
    // asked.
    View root = inflater.inflate(R.layout.activity_setting_device_info, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDeviceInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view for the error
    // message.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; falling through to
    // the return means all nine views were found.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = R.id.rl_app_name;
      RelativeLayout rlAppName = ViewBindings.findChildViewById(rootView, id);
      if (rlAppName == null) {
        break missingId;
      }

      id = R.id.rl_app_version_name;
      RelativeLayout rlAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (rlAppVersionName == null) {
        break missingId;
      }

      id = R.id.rl_device_model;
      RelativeLayout rlDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceModel == null) {
        break missingId;
      }

      id = R.id.rl_device_so;
      RelativeLayout rlDeviceSo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      TextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_so;
      TextView tvDeviceSo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when every child
      // was found.
      return new ActivitySettingDeviceInfoBinding((LinearLayout) rootView, activitySettingTitle,
          rlAppName, rlAppVersionName, rlDeviceModel, rlDeviceSo, tvAppName, tvAppVersionName,
          tvDeviceModel, tvDeviceSo);
    }
    // getResourceName turns the int id into its package:type/entry name for a readable message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
