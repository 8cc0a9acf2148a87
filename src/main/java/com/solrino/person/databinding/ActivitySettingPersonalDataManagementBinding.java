/*
 * Binds the personal-data-management settings layout to typed fields: a LinearLayout root with a
 * TitleBar and six RelativeLayout rows (account safe and auth, current device information, export
 * personal information, fan list, focus list, personal information). inflate creates the view tree
 * and hands it to bind. bind resolves the seven children in order, stopping at the first missing
 * one, and only then builds the binding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivitySettingPersonalDataManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id name, activity_setting_title, as the device-info binding; each binding
   * resolves it within its own layout's tree.
   */
  @NonNull
  public final TitleBar activitySettingTitle;

  /**
   * Each row is held as its RelativeLayout container, so a row's listener or visibility is set on
   * the whole row rather than on a child.
   */
  @NonNull
  public final RelativeLayout rlAccountSafeAndAuth;

  @NonNull
  public final RelativeLayout rlCurrentDeviceInformation;

  @NonNull
  public final RelativeLayout rlExportPersonalInformation;

  @NonNull
  public final RelativeLayout rlFanList;

  @NonNull
  public final RelativeLayout rlFocusList;

  @NonNull
  public final RelativeLayout rlPersonalInformation;

  /**
   * Private; instances come only from bind, after all seven lookups succeeded.
   */
  private ActivitySettingPersonalDataManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activitySettingTitle, @NonNull RelativeLayout rlAccountSafeAndAuth,
      @NonNull RelativeLayout rlCurrentDeviceInformation,
      @NonNull RelativeLayout rlExportPersonalInformation, @NonNull RelativeLayout rlFanList,
      @NonNull RelativeLayout rlFocusList, @NonNull RelativeLayout rlPersonalInformation) {
    this.rootView = rootView;
    this.activitySettingTitle = activitySettingTitle;
    this.rlAccountSafeAndAuth = rlAccountSafeAndAuth;
    this.rlCurrentDeviceInformation = rlCurrentDeviceInformation;
    this.rlExportPersonalInformation = rlExportPersonalInformation;
    this.rlFanList = rlFanList;
    this.rlFocusList = rlFocusList;
    this.rlPersonalInformation = rlPersonalInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach.
   */
  @NonNull
  public static ActivitySettingPersonalDataManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPersonalDataManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it; adding is done separately below.
    View root = inflater.inflate(R.layout.activity_setting_personal_data_management, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPersonalDataManagementBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw below names whichever id was last tried, which is the
    // first one missing.
    int id;
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor arguments; if several views are missing,
      // only the first in this order is reported.
      id = R.id.rl_account_safe_and_auth;
      RelativeLayout rlAccountSafeAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafeAndAuth == null) {
        break missingId;
      }

      id = R.id.rl_current_device_information;
      RelativeLayout rlCurrentDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentDeviceInformation == null) {
        break missingId;
      }

      id = R.id.rl_export_personal_information;
      RelativeLayout rlExportPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlExportPersonalInformation == null) {
        break missingId;
      }

      id = R.id.rl_fan_list;
      RelativeLayout rlFanList = ViewBindings.findChildViewById(rootView, id);
      if (rlFanList == null) {
        break missingId;
      }

      id = R.id.rl_focus_list;
      RelativeLayout rlFocusList = ViewBindings.findChildViewById(rootView, id);
      if (rlFocusList == null) {
        break missingId;
      }

      id = R.id.rl_personal_information;
      RelativeLayout rlPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInformation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivitySettingPersonalDataManagementBinding((LinearLayout) rootView,
          activitySettingTitle, rlAccountSafeAndAuth, rlCurrentDeviceInformation,
          rlExportPersonalInformation, rlFanList, rlFocusList, rlPersonalInformation);
    }
    // The resolved resource name, such as a package:id/rl_fan_list form, makes the
    // NullPointerException message point at the layout entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
