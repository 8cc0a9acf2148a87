/*
 * Keeps one shared, lazily loaded copy of the radio feature switches and persists it as a JSON
 * string in app preferences. loadSwitches parses the stored string into the static model only
 * while that model is still null. isRadioDramaShowExchangeButton triggers that load before reading
 * the flag. saveConfiguration copies the drama exchange-button flag from a server configuration
 * into the model and writes the whole model back under the same preference key.
 */
package com.solrino.radio.utils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.config.DataConfiguration;
import com.solrino.radio.network.data.DataRadioSwitchesModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.AppLogger;

/** 广播 本地存储开关对象 */
public final class RadioSwitchManager {
    @NotNull public static final String TAG = "RadioSwitchConfigManager";

    @NotNull public static final RadioSwitchManager INSTANCE = new RadioSwitchManager();

    /**
     * Shared by every caller. It stays null when nothing is stored or parsing failed, so each
     * later loadSwitches call reads preferences again.
     */
    @Nullable private static DataRadioSwitchesModel switchModel = null;

    private RadioSwitchManager() {}

    /**
     * Returns at once when a model is already cached, so values set through setSwitchModel or
     * saveConfiguration are never overwritten from storage.
     */
    public final void loadSwitches() {
        if (switchModel == null) {
            Object collection =
                    RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_switch_collection", "");
            // The preference helper returns Object, and any non-String value is treated as
            // "nothing stored".
            String collectionStr = collection instanceof String ? (String) collection : null;
            DataRadioSwitchesModel model = null;
            if (collectionStr != null) {
                // The empty-string default passed above means no switches were ever saved.
                String str = collectionStr.length() > 0 ? collectionStr : null;
                if (str != null) {
                    try {
                        model =
                                        GsonUtil.fromJson(str, DataRadioSwitchesModel.class);
                    } catch (Throwable th) {
                        // 解析失败时视为没有本地开关
                        model = null;
                    }
                }
            }

            switchModel = model;
        }
    }

    /**
     * Replaces only the in-memory copy and does not write preferences.
     */
    public final void setSwitchModel(@Nullable DataRadioSwitchesModel dataRadioSwitchesModel) {
        switchModel = dataRadioSwitchesModel;
    }

    @Nullable
    public final DataRadioSwitchesModel getSwitchModel() {
        return switchModel;
    }

    public final boolean isRadioDramaShowExchangeButton() {
        loadSwitches();
        // Reports false whenever no model could be loaded.
        return switchModel != null && switchModel.getRadioDramaShowExchangeButton();
    }

    /**
     * A null configuration leaves both the cache and preferences untouched.
     */
    public final void saveConfiguration(@Nullable DataConfiguration dataConfiguration) {
        if (dataConfiguration == null) {
            return;
        }
        // saveConfiguration does not call loadSwitches first, so with an empty cache a fresh model
        // with default values replaces whatever was stored.
        if (switchModel == null) {
            switchModel = new DataRadioSwitchesModel();
        }
        DataRadioSwitchesModel dataRadioSwitchesModel = switchModel;
        if (dataRadioSwitchesModel != null) {
            dataRadioSwitchesModel.setRadioDramaShowExchangeButton(
                    dataConfiguration.isRadioDramaShowExchangeButton());
        }
        AppLogger.radioInfo(TAG, "radio local switches info " + switchModel);
        Object serialized;
        try {
            serialized = GsonUtil.toJson(switchModel);
        } catch (Throwable th) {
            // 序列化失败时不写入本地
            serialized = null;
        }
        // If serialization failed, the stored preference keeps its previous value.
        String jsonStr = (String) serialized;
        if (jsonStr != null) {
            RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_switch_collection", jsonStr);
        }
    }
}
