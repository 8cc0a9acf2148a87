/*
 * Callbacks the background-optimization presenter uses to reach its screen; extending BaseView
 * lets the implementing activity serve as the presenter's UI.
 */
package com.solrino.person.setting.background;

import com.solrino.base.baseclass.BaseView;

public interface BackgroundOptimizationContract extends BaseView {

    void requestOptimization();

    /**
     * 电池低电量模式需要用户手动打开系统设置打开
     **/
    void openSystemSettings();

    /**
     * 返回应用包名
     **/
    String getAppPackageName();

    /**
     * 打开对应手机的电池设置界面
     **/
    void openPowerUsageSummary();

    void onPowerUsageRequested();

    void onSelfStartClicked();

    void onNetworkSwitchClicked();

    void onKeepConnectClicked();
}
