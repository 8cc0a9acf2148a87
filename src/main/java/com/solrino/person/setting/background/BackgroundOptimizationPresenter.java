/*
 * Turns a clicked option's view id into an action: power saving goes back to the view, battery
 * optimization opens system settings for the package the view reports, and the other seven rows
 * open one web page with a different optionType. Web page opens and page views are both sent to
 * analytics with the user or visitor id and the device type.
 */
package com.solrino.person.setting.background;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.person.R;
import com.solrino.person.utils.OptimizationUtils;

import java.util.HashMap;

import app.appinit.AppConfig;

import account.ServiceHub;

public class BackgroundOptimizationPresenter extends BasePresenter2<BackgroundOptimizationContract> {

    public void handleOptionClick(int viewId) {
        // An id matching none of the rows does nothing. Notification setting maps to "4" and
        // network switch to "5", so the strings do not follow the order of the checks.
        if (viewId == R.id.bov_power_saving) {
            getUI().openSystemSettings();
        } else if (viewId == R.id.bov_battery_optimization) {
            OptimizationUtils.openBatteryOptimizationSettings(getUI().getAppPackageName(),getContext());
        } else if (viewId == R.id.bov_self_start) {
            openOptionWebPage("1");
        } else if (viewId == R.id.bov_run_strategy) {
            openOptionWebPage("2");
        } else if (viewId == R.id.bov_traffic_saving) {
            openOptionWebPage("3");
        }else if (viewId == R.id.bov_network_switch) {
            openOptionWebPage("5");
        } else if (viewId == R.id.bov_keep_connect_when_sleep) {
            openOptionWebPage("6");
        } else if (viewId == R.id.bov_notification_setting) {
            openOptionWebPage("4");
        } else if (viewId == R.id.bov_task_lock) {
            openOptionWebPage("7");
        }
    }

    private void openOptionWebPage(String optionType) {
        // The debug flag picks between two hosts for the same path; optionType and deviceType are
        // then appended as query parameters, so the self-start row adds optionType=1.
        String url = AppConfig.isDebug() ? "http://debug.example/viewsh5/appPlayBootSetting" : "https://release.example/viewsh5/appPlayBootSetting";
        url = RouteUtils.appendQueryParameter(url, "optionType", optionType);
        url = RouteUtils.appendQueryParameter(url, "deviceType", OptimizationUtils.getDeviceType());
        RouteUtils.openUrl(getContext(), url);
        // Reporting follows the page open, and only web-page options are reported; the
        // power-saving and battery rows send no click event.
        reportOptionClick(optionType);
    }

    public void reportOptionClick(String optionType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getUidOrVisitorId()));
        // Both events use the key devive_type exactly as written here.
        map.put("devive_type", OptimizationUtils.getDeviceType());
        map.put("option_type", optionType);
        // Click events are committed with type "1", while reportPageShow uses type "3".
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_background_optimization_action").withParams(map).withType("1")
                .commit();
    }

    public void reportPageShow(){
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getUidOrVisitorId()));
        map.put("devive_type", OptimizationUtils.getDeviceType());
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "background_optimization_page_show").withParams(map).withType("3")
                .commit();
    }
}
