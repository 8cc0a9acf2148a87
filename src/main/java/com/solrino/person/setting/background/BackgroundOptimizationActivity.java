/*
 * Shows the background-optimization guide, whose layout depends on whether OptimizationUtils
 * reports support: the enabled stub gets nine option rows, and the disabled stub gets explanatory
 * texts built with the app name. Each row click comes back through onActionClick to the presenter,
 * which calls the contract methods here to open system or vendor settings, or opens a web page
 * itself. The power-saving and battery-optimization rows are refreshed on every resume, and the
 * power-saving state cached there decides whether openSystemSettings does anything. Entering the
 * page also reports a page view and stores a has_enter_guide_page flag.
 */
package com.solrino.person.setting.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.StringResUtil;
import com.solrino.person.R;
import com.solrino.person.utils.OptimizationUtils;
import com.solrino.person.view.BackgroundOptimizationView;

public class BackgroundOptimizationActivity extends BaseMVPActivity<BackgroundOptimizationPresenter> implements BackgroundOptimizationContract, BackgroundOptimizationView.ActionClickListener{
    private BackgroundOptimizationView powerSavingView;
    private BackgroundOptimizationView batteryOptimizationView;
    private BackgroundOptimizationView selfStartView;
    private BackgroundOptimizationView runStrategyView;
    private BackgroundOptimizationView trafficSavingView;
    private BackgroundOptimizationView networkSwitchView;
    private BackgroundOptimizationView keepConnectView;
    private BackgroundOptimizationView notificationSettingView;
    private BackgroundOptimizationView taskLockView;

    /**
     * Defaults to true, so openSystemSettings launches settings even before the first refresh;
     * refreshOptimizationStatus overwrites it on each resume.
     */
    private boolean powerSaveEnabled = true;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BackgroundOptimizationActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an Application, so it is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_background_optimization_layout);
        // Only one of the two ViewStubs is inflated. The row fields stay null in the disabled
        // case, which is why onResume repeats the same support check before touching them.
        if (OptimizationUtils.isOptimizationSupported()) {
            initView();
            initListener();
        } else {
            initDisabledView();
        }
        // The page view is reported and the flag stored in both the supported and the disabled
        // case.
        getPresenter().reportPageShow();
        SharedPreferencesProvider.putValue(this, "has_enter_guide_page", 1);
    }

    @Override
    public void onActionClick(int viewId) {
        // The clicked row's view id is passed on unchanged; the presenter decides what it means.
        getPresenter().handleOptionClick(viewId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (OptimizationUtils.isOptimizationSupported()) {
            refreshOptimizationStatus();
        }
    }

    private void initView() {
        ((ViewStub) findViewById(R.id.vs_bg_opt_enable)).inflate();
        powerSavingView = findViewById(R.id.bov_power_saving);
        batteryOptimizationView = findViewById(R.id.bov_battery_optimization);
        selfStartView = findViewById(R.id.bov_self_start);
        runStrategyView = findViewById(R.id.bov_run_strategy);
        trafficSavingView = findViewById(R.id.bov_traffic_saving);
        networkSwitchView = findViewById(R.id.bov_network_switch);
        keepConnectView = findViewById(R.id.bov_keep_connect_when_sleep);
        notificationSettingView = findViewById(R.id.bov_notification_setting);
        taskLockView = findViewById(R.id.bov_task_lock);
    }

    private void initDisabledView() {
        // Each text view is optional in the disabled layout; those found get format strings filled
        // with the app name, which the lock text takes twice.
        View disableView = ((ViewStub) findViewById(R.id.vs_bg_opt_disable)).inflate();
        TextView powerTextView = disableView.findViewById(R.id.tv_other_power);
        if (powerTextView != null) {
            powerTextView.setText(StringResUtil.format(R.string.person_opt_other_power, getString(R.string.app_name)));
        }
        TextView lockTextView = disableView.findViewById(R.id.tv_other_lock);
        if (lockTextView != null) {
            lockTextView.setText(StringResUtil.format(R.string.person_opt_other_lock, getString(R.string.app_name), getString(R.string.app_name)));
        }
        TextView startTextView = disableView.findViewById(R.id.tv_other_start);
        if (startTextView != null) {
            startTextView.setText(StringResUtil.format(R.string.person_opt_other_start, getString(R.string.app_name)));
        }
    }

    private void initListener() {
        powerSavingView.setActionClickListener(this);
        batteryOptimizationView.setActionClickListener(this);
        selfStartView.setActionClickListener(this);
        runStrategyView.setActionClickListener(this);
        trafficSavingView.setActionClickListener(this);
        networkSwitchView.setActionClickListener(this);
        keepConnectView.setActionClickListener(this);
        notificationSettingView.setActionClickListener(this);
        taskLockView.setActionClickListener(this);

        // Branches are checked in order and the first match wins: reduced-options and app-details
        // ROMs both hide keep-connect, traffic saving and network switch, while a no-sleep-connect
        // ROM hides keep-connect and network switch but keeps traffic saving.
        if (OptimizationUtils.isReducedOptionsRom()) {
            keepConnectView.setVisibility(View.GONE);
            trafficSavingView.setVisibility(View.GONE);
            networkSwitchView.setVisibility(View.GONE);
        } else if (OptimizationUtils.isAppDetailsRom()) {
            keepConnectView.setVisibility(View.GONE);
            trafficSavingView.setVisibility(View.GONE);
            networkSwitchView.setVisibility(View.GONE);
        } else if (OptimizationUtils.isNoSleepConnectRom()) {
            keepConnectView.setVisibility(View.GONE);
            networkSwitchView.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseView getUI() {
        // Returns this activity, so the presenter's getUI() calls land on the contract methods
        // below.
        return this;
    }

    @Override
    public String getUxaPageId() {
        return "background_optimization_page";
    }

    @Override
    protected BackgroundOptimizationPresenter createPresenter() {
        return new BackgroundOptimizationPresenter();
    }

    private void refreshOptimizationStatus() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Either signal marks power saving on: the PowerManager flag is read first, and the
        // content resolver check is consulted only when it is false.
        powerSaveEnabled = powerManager.isPowerSaveMode();
        if (!powerSaveEnabled) {
            powerSaveEnabled = OptimizationUtils.isPowerSaveModeOn(getContentResolver());
        }
        // When power saving is on, the row shows the go-to-settings text and gets false as its
        // second argument; when off, it shows the closed text and gets true.
        powerSavingView.setOptimizationSetting(powerSaveEnabled ? getResources().getString(R.string.person_opt_go_setting) : getResources().getString(R.string.person_opt_closed), !powerSaveEnabled);

        boolean isPowerSaveIgnored = OptimizationUtils.isIgnoringBatteryOptimizations(getPackageName());
        // An app already exempt from battery optimization shows the ignore text with true;
        // otherwise the row shows the go-to-settings text with false.
        batteryOptimizationView.setOptimizationSetting(isPowerSaveIgnored ? getResources().getString(R.string.person_opt_ignore) : getResources().getString(R.string.person_opt_go_setting), isPowerSaveIgnored);
    }

    @Override
    public void openSystemSettings() {
        // The general Settings screen opens in a new task only when the cached state says power
        // saving is on.
        if (powerSaveEnabled) {
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public void requestOptimization() {
        // Any of these four ROM checks sends the user to this app's details page; other devices
        // get the general optimization settings.
        if (OptimizationUtils.isAppDetailsRom() || OptimizationUtils.isNoSleepConnectRom() || OptimizationUtils.isReducedOptionsRom() || OptimizationUtils.isAppDetailsOptimizationRom()) {
            OptimizationUtils.openAppDetailsSettings(this);
        } else {
            OptimizationUtils.openOptimizationSettings(this);
        }
    }

    /**
     * 不同品牌处理不一致
     **/
    @Override
    public void openPowerUsageSummary() {
        // Checked in order, so a ROM matching both the reduced-options and the app-details check
        // opens power-usage settings, not app details.
        if (OptimizationUtils.isReducedOptionsRom() || OptimizationUtils.isVendorPowerUsageRom() || OptimizationUtils.isNoSleepConnectRom()) {
            OptimizationUtils.openPowerUsageSettings(this);
        } else if (OptimizationUtils.isAppDetailsRom()) {
            OptimizationUtils.openAppDetailsSettings(this);
        } else {
            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            // The standard power usage screen is started only when some activity resolves it, so
            // devices without one do nothing instead of throwing ActivityNotFoundException.
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPowerUsageRequested() {
        openPowerUsageSummary();
    }

    @Override
    public void onSelfStartClicked() {
        OptimizationUtils.openSelfStartSettings(this);
    }

    @Override
    public void onNetworkSwitchClicked() {
        // App-details ROMs get the app details page; other devices get the network settings.
        if (OptimizationUtils.isAppDetailsRom()) {
            OptimizationUtils.openAppDetailsSettings(this);
        } else {
            OptimizationUtils.openNetworkSettings(this);
        }
    }

    @Override
    public void onKeepConnectClicked() {
        OptimizationUtils.openKeepConnectSettings(this);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
