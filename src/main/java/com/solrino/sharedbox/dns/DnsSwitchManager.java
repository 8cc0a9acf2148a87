/*
 * Stores DNS feature switches in a lazily created singleton. The master and interface switches are
 * cached in fields and persisted through SpUtils, while the image, web view, player and download
 * switches are fixed at false. updateSwitches writes the cache and storage together.
 * isDnsEnabledFor reads the switches, loading a persisted value on first use, and returns true
 * only when the master switch and the requested switch are both on.
 */
package com.solrino.sharedbox.dns;

import android.annotation.SuppressLint;
import android.content.Context;

import app.appinit.AppResources;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.config.DataDnsSwitch;

import java.util.List;

/**
 * DNS 开关状态管理，总开关与接口开关持久化到本地配置。
 */
public class DnsSwitchManager {

    public static final String ALL_SWITCH_KEY = "key_dns_all_switch";
    public static final String INTERFACE_SWITCH_KEY = "key_dns_interface_switch";
    public static final String IMAGE_SWITCH_KEY = "key_dns_image_switch";
    public static final String WEB_VIEW_SWITCH_KEY = "key_dns_web_view_switch";
    public static final String PLAYER_SWITCH_KEY = "key_dns_player_switch";
    public static final String DOWNLOAD_SWITCH_KEY = "key_dns_download_switch";

    /**
     * The JVM initialises the holder on the first getInstance call, so the instance is created
     * lazily without explicit locking.
     */
    private static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DnsSwitchManager INSTANCE = new DnsSwitchManager();

        static DnsSwitchManager getInstance() {
            return INSTANCE;
        }
    }

    public static DnsSwitchManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private Boolean allSwitch;
    private Boolean interfaceSwitch;
    private final Boolean imageSwitch = false;
    private final Boolean webViewSwitch = false;
    private final Boolean playerSwitch = false;
    private final Boolean downloadSwitch = false;

    private DnsSwitchManager() {
    }

    /**
     * 判断某类 DNS 能力对应的总开关与细分开关是否同时为开启状态。
     *
     * @param key 细分开关 key，值域见本类常量
     * @return 总开关与细分开关都开启才返回 true
     */
    public boolean isDnsEnabledFor(String key) {
        // The requested switch is not read or loaded while the master switch is off.
        if (!isSwitchOn(ALL_SWITCH_KEY)) {
            return false;
        }
        return isSwitchOn(key);
    }

    private boolean isSwitchOn(String key) {
        Context context = AppResources.getInstance().getContext();
        switch (key) {
            case ALL_SWITCH_KEY:
                // Null means the value is not loaded yet. Without a context it stays null and
                // false is returned, so a later call retries the load. Example: a stored true is
                // cached here, and later calls skip storage.
                if (allSwitch == null && context != null) {
                    Object switchValue = SpUtils.get(context, ALL_SWITCH_KEY, false);
                    if (switchValue instanceof Boolean) {
                        allSwitch = (Boolean) switchValue;
                    }
                }
                return allSwitch == null ? false : allSwitch;
            case INTERFACE_SWITCH_KEY:
                if (interfaceSwitch == null && context != null) {
                    Object switchValue = SpUtils.get(context, INTERFACE_SWITCH_KEY, false);
                    if (switchValue instanceof Boolean) {
                        interfaceSwitch = (Boolean) switchValue;
                    }
                }
                return interfaceSwitch == null ? false : interfaceSwitch;
            // These four keys return their fixed false, so isDnsEnabledFor gives false for them
            // whatever the master switch says; unknown keys also give false.
            case IMAGE_SWITCH_KEY:
                return imageSwitch;
            case WEB_VIEW_SWITCH_KEY:
                return webViewSwitch;
            case PLAYER_SWITCH_KEY:
                return playerSwitch;
            case DOWNLOAD_SWITCH_KEY:
                return downloadSwitch;
            default:
                return false;
        }
    }

    /**
     * The master value is cached and persisted even when switches is null; with no context only
     * the cache changes.
     */
    public void updateSwitches(boolean allDnsEnable, List<DataDnsSwitch> switches) {
        Context context = AppResources.getInstance().getContext();
        allSwitch = allDnsEnable;
        if (context != null) {
            SpUtils.put(context, ALL_SWITCH_KEY, allDnsEnable);
        }
        if (switches == null) {
            return;
        }
        for (DataDnsSwitch dds : switches) {
            if (dds == null) {
                continue;
            }
            // Only type 1 is handled and maps to the interface switch. Null entries and other
            // types are skipped, and a later type-1 entry overwrites an earlier one.
            switch (dds.getType()) {
                case 1:
                    interfaceSwitch = dds.isEnable();
                    if (context != null) {
                        SpUtils.put(context, INTERFACE_SWITCH_KEY, dds.isEnable());
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
