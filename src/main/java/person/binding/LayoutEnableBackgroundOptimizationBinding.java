/*
 * Binds the layout_enable_background_optimization layout, a LinearLayout holding nine
 * BackgroundOptimizationView rows. inflate builds the tree, and bind looks up each row by its bov_
 * id and stores it in a field named without that prefix. The binding is constructed only when all
 * nine rows are found. Every field is final and set once in the private constructor, so a
 * binding's views never change after bind returns.
 */
package person.binding;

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
     * Kept private and exposed through getRoot; the cast in bind requires the layout's top element
     * to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every row field has the same BackgroundOptimizationView type, so nothing at compile time
     * ties a field to its id; each must match the id bind reads for it, here
     * bov_battery_optimization.
     */
    @NonNull
    public final BackgroundOptimizationView batteryOptimization;

    @NonNull
    public final BackgroundOptimizationView keepConnectWhenSleep;

    @NonNull
    public final BackgroundOptimizationView networkSwitch;

    @NonNull
    public final BackgroundOptimizationView notificationSetting;

    @NonNull
    public final BackgroundOptimizationView powerSaving;

    @NonNull
    public final BackgroundOptimizationView runStrategy;

    @NonNull
    public final BackgroundOptimizationView selfStart;

    @NonNull
    public final BackgroundOptimizationView taskLock;

    @NonNull
    public final BackgroundOptimizationView trafficSaving;

    /**
     * Parameter order must match the order in which bind passes the rows. Because all nine share
     * one type, swapping two arguments would still compile and would silently exchange those rows.
     */
    private LayoutEnableBackgroundOptimizationBinding(@NonNull LinearLayout rootView,
            @NonNull BackgroundOptimizationView batteryOptimization,
            @NonNull BackgroundOptimizationView keepConnectWhenSleep,
            @NonNull BackgroundOptimizationView networkSwitch,
            @NonNull BackgroundOptimizationView notificationSetting,
            @NonNull BackgroundOptimizationView powerSaving,
            @NonNull BackgroundOptimizationView runStrategy,
            @NonNull BackgroundOptimizationView selfStart,
            @NonNull BackgroundOptimizationView taskLock,
            @NonNull BackgroundOptimizationView trafficSaving) {
        this.rootView = rootView;
        this.batteryOptimization = batteryOptimization;
        this.keepConnectWhenSleep = keepConnectWhenSleep;
        this.networkSwitch = networkSwitch;
        this.notificationSetting = notificationSetting;
        this.powerSaving = powerSaving;
        this.runStrategy = runStrategy;
        this.selfStart = selfStart;
        this.taskLock = taskLock;
        this.trafficSaving = trafficSaving;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached and gets no layout params from a container;
     * the caller adds getRoot() to a hierarchy itself.
     */
    @NonNull
    public static LayoutEnableBackgroundOptimizationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEnableBackgroundOptimizationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed with attach set to false, so the root gets layout params
        // built for that parent. The actual attach is done by addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_enable_background_optimization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEnableBackgroundOptimizationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Rows are searched in field order, so when several are missing only the first is
        // reported, for example bov_battery_optimization ahead of bov_task_lock; a row of another
        // class under its id throws ClassCastException at the assignment instead.
        missingId: {
            id = R.id.bov_battery_optimization;
            BackgroundOptimizationView batteryOptimization = ViewBindings.findChildViewById(rootView, id);
            if (batteryOptimization == null) {
                break missingId;
            }

            id = R.id.bov_keep_connect_when_sleep;
            BackgroundOptimizationView keepConnectWhenSleep = ViewBindings.findChildViewById(rootView, id);
            if (keepConnectWhenSleep == null) {
                break missingId;
            }

            id = R.id.bov_network_switch;
            BackgroundOptimizationView networkSwitch = ViewBindings.findChildViewById(rootView, id);
            if (networkSwitch == null) {
                break missingId;
            }

            id = R.id.bov_notification_setting;
            BackgroundOptimizationView notificationSetting = ViewBindings.findChildViewById(rootView, id);
            if (notificationSetting == null) {
                break missingId;
            }

            id = R.id.bov_power_saving;
            BackgroundOptimizationView powerSaving = ViewBindings.findChildViewById(rootView, id);
            if (powerSaving == null) {
                break missingId;
            }

            id = R.id.bov_run_strategy;
            BackgroundOptimizationView runStrategy = ViewBindings.findChildViewById(rootView, id);
            if (runStrategy == null) {
                break missingId;
            }

            id = R.id.bov_self_start;
            BackgroundOptimizationView selfStart = ViewBindings.findChildViewById(rootView, id);
            if (selfStart == null) {
                break missingId;
            }

            id = R.id.bov_task_lock;
            BackgroundOptimizationView taskLock = ViewBindings.findChildViewById(rootView, id);
            if (taskLock == null) {
                break missingId;
            }

            id = R.id.bov_traffic_saving;
            BackgroundOptimizationView trafficSaving = ViewBindings.findChildViewById(rootView, id);
            if (trafficSaving == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new LayoutEnableBackgroundOptimizationBinding((LinearLayout) rootView,
                    batteryOptimization, keepConnectWhenSleep, networkSwitch, notificationSetting,
                    powerSaving, runStrategy, selfStart, taskLock, trafficSaving);
        }
        // The numeric id left in the shared variable is turned into its package:type/entry
        // resource name, so the exception text identifies the exact row that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
