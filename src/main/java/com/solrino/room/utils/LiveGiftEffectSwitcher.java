/*
 * Decides whether gift animation effects play. isEffectEnabled follows the server configuration
 * only, choosing the low-end or high-end switcher by device memory, where a value of 1 means off.
 * The host's own choice is stored in shared preferences and cached in hostSwitchStatus the first
 * time it is read. An explicit ON or OFF overrides the configuration, and the default state falls
 * back to the same rule as isEffectEnabled.
 */
package com.solrino.room.utils;

import app.appinit.AppResources;
import app.log.AppLogger;
import account.ServiceHub;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.config.DataConfiguration;

/**
 * 直播送礼动效开关
 */
public class LiveGiftEffectSwitcher {
    public static final int SWITCH_DEFAULT = 0;
    public static final int SWITCH_OFF = 1;
    public static final int SWITCH_ON = 2;

    /**
     * null means the stored value has not been loaded yet; after the first load, this cache is
     * used instead of preferences.
     */
    private static Integer hostSwitchStatus;

    public static Boolean effectEnabled;

    /**
     * Returns true when there is no configuration. On a low-memory device with low-end switcher 1
     * it returns false; switcher values 0 or 2 both give true.
     */
    public static boolean isEffectEnabled() {
        boolean enabled = true;
        DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
        if (dataConfiguration != null) {
            if (DeviceUtils.isMemoryLow()) {
                int effectSwitcher = dataConfiguration.getLowEndEffectSwitcher();
                enabled = effectSwitcher != 1;
            } else {
                int effectSwitcher = dataConfiguration.getHighEndEffectSwitcher();
                enabled = effectSwitcher != 1;
            }
        }
        return enabled;
    }

    /**
     * The switcher is shown when there is no configuration.
     */
    public static boolean isEffectSwitcherShown() {
        DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
        if (dataConfiguration == null) {
            return true;
        }
        return dataConfiguration.isShowSwitcherOfEffect();
    }

    /**
     * 送礼动效开关(主播打开或关闭)
     * 0默认 1关 2开
     */
    public static boolean isHostGiftEffectOpen() {
        if (hostSwitchStatus == null) {
            // The stored value is read back as an Integer, matching the boxed value that
            // setHostGiftEffectSwitch writes.
            hostSwitchStatus = (Integer) LiveSharedPreferencesUtils.getParam(AppResources.getInstance().getContext(), "host_live_gift_effect_switcher_status", SWITCH_DEFAULT);
            AppLogger.liveLog("isHostGiftEffectSwitcherOpen host Switcher Status: " + hostSwitchStatus);
        }

        if (hostSwitchStatus == SWITCH_DEFAULT) {
            DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
            if (dataConfiguration != null) {
                if (DeviceUtils.isMemoryLow()) {
                    return dataConfiguration.getLowEndEffectSwitcher() != 1;
                } else {
                    return dataConfiguration.getHighEndEffectSwitcher() != 1;
                }
            } else {
                return true;
            }
        } else if (hostSwitchStatus == SWITCH_OFF) {
            return false;
        } else if (hostSwitchStatus == SWITCH_ON) {
            return true;
        }
        // Any other stored number counts as on.
        return true;
    }

    public static void setHostGiftEffectSwitch(boolean isOpen) {
        // Only ON or OFF is stored here, so after a call the configuration fallback in
        // isHostGiftEffectOpen no longer applies while this cached value lasts.
        hostSwitchStatus = isOpen ? SWITCH_ON : SWITCH_OFF;
        LiveSharedPreferencesUtils.setParam(AppResources.getInstance().getContext(), "host_live_gift_effect_switcher_status", hostSwitchStatus);
    }
}
