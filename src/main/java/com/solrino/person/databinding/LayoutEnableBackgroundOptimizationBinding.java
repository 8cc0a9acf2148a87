/*
 * Wraps the inflated layout_enable_background_optimization view tree in one object. The tree is a
 * LinearLayout root holding nine BackgroundOptimizationView children, and each child is exposed as
 * a public final typed field. Both inflate overloads end in bind, which is the only place an
 * instance is built; the private constructor just stores what bind found. bind requires all nine
 * ids to be present, so a successful binding never holds a null child. A layout missing any of
 * them fails with a NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.BackgroundOptimizationView;

public final class LayoutEnableBackgroundOptimizationBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackgroundOptimizationView bovBatteryOptimization;

  @NonNull
  public final BackgroundOptimizationView bovKeepConnectWhenSleep;

  @NonNull
  public final BackgroundOptimizationView bovNetworkSwitch;

  @NonNull
  public final BackgroundOptimizationView bovNotificationSetting;

  @NonNull
  public final BackgroundOptimizationView bovPowerSaving;

  @NonNull
  public final BackgroundOptimizationView bovRunStrategy;

  @NonNull
  public final BackgroundOptimizationView bovSelfStart;

  @NonNull
  public final BackgroundOptimizationView bovTaskLock;

  @NonNull
  public final BackgroundOptimizationView bovTrafficSaving;

  /**
   * Private so instances come only from bind, after all nine lookups have succeeded; it stores the
   * references and does no checks of its own.
   */
  private LayoutEnableBackgroundOptimizationBinding(@NonNull LinearLayout rootView,
      @NonNull BackgroundOptimizationView bovBatteryOptimization,
      @NonNull BackgroundOptimizationView bovKeepConnectWhenSleep,
      @NonNull BackgroundOptimizationView bovNetworkSwitch,
      @NonNull BackgroundOptimizationView bovNotificationSetting,
      @NonNull BackgroundOptimizationView bovPowerSaving,
      @NonNull BackgroundOptimizationView bovRunStrategy,
      @NonNull BackgroundOptimizationView bovSelfStart,
      @NonNull BackgroundOptimizationView bovTaskLock,
      @NonNull BackgroundOptimizationView bovTrafficSaving) {
    this.rootView = rootView;
    this.bovBatteryOptimization = bovBatteryOptimization;
    this.bovKeepConnectWhenSleep = bovKeepConnectWhenSleep;
    this.bovNetworkSwitch = bovNetworkSwitch;
    this.bovNotificationSetting = bovNotificationSetting;
    this.bovPowerSaving = bovPowerSaving;
    this.bovRunStrategy = bovRunStrategy;
    this.bovSelfStart = bovSelfStart;
    this.bovTaskLock = bovTaskLock;
    this.bovTrafficSaving = bovTrafficSaving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutEnableBackgroundOptimizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnableBackgroundOptimizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false for attachToRoot lets the inflater build layout
    // params suited to that parent without adding the view, so attachment is decided only by the
    // flag below.
    View root = inflater.inflate(R.layout.layout_enable_background_optimization, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutEnableBackgroundOptimizationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below while id
    // still holds the id that failed; the block is left normally only through the return.
    missingId: {
      // Lookups run in field order and stop at the first miss: if bov_network_switch and
      // bov_task_lock were both absent, id is left at R.id.bov_network_switch and only that one is
      // reported.
      id = R.id.bov_battery_optimization;
      BackgroundOptimizationView bovBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (bovBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.bov_keep_connect_when_sleep;
      BackgroundOptimizationView bovKeepConnectWhenSleep = ViewBindings.findChildViewById(rootView, id);
      if (bovKeepConnectWhenSleep == null) {
        break missingId;
      }

      id = R.id.bov_network_switch;
      BackgroundOptimizationView bovNetworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bovNetworkSwitch == null) {
        break missingId;
      }

      id = R.id.bov_notification_setting;
      BackgroundOptimizationView bovNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (bovNotificationSetting == null) {
        break missingId;
      }

      id = R.id.bov_power_saving;
      BackgroundOptimizationView bovPowerSaving = ViewBindings.findChildViewById(rootView, id);
      if (bovPowerSaving == null) {
        break missingId;
      }

      id = R.id.bov_run_strategy;
      BackgroundOptimizationView bovRunStrategy = ViewBindings.findChildViewById(rootView, id);
      if (bovRunStrategy == null) {
        break missingId;
      }

      id = R.id.bov_self_start;
      BackgroundOptimizationView bovSelfStart = ViewBindings.findChildViewById(rootView, id);
      if (bovSelfStart == null) {
        break missingId;
      }

      id = R.id.bov_task_lock;
      BackgroundOptimizationView bovTaskLock = ViewBindings.findChildViewById(rootView, id);
      if (bovTaskLock == null) {
        break missingId;
      }

      id = R.id.bov_traffic_saving;
      BackgroundOptimizationView bovTrafficSaving = ViewBindings.findChildViewById(rootView, id);
      if (bovTrafficSaving == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new LayoutEnableBackgroundOptimizationBinding((LinearLayout) rootView,
          bovBatteryOptimization, bovKeepConnectWhenSleep, bovNetworkSwitch,
          bovNotificationSetting, bovPowerSaving, bovRunStrategy, bovSelfStart, bovTaskLock,
          bovTrafficSaving);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
