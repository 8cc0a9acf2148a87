package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * The radio switches kept in prefs as JSON by RadioSwitchManager: whether the drama page shows
 * the exchange button.
 */
public class DataRadioSwitchesModel implements BaseData {

    private boolean radioDramaShowExchangeButton;

    public DataRadioSwitchesModel() {
    }

    public boolean getRadioDramaShowExchangeButton() {
        return radioDramaShowExchangeButton;
    }

    public void setRadioDramaShowExchangeButton(boolean radioDramaShowExchangeButton) {
        this.radioDramaShowExchangeButton = radioDramaShowExchangeButton;
    }

    @Override
    public String toString() {
        return "DataRadioSwitchesModel(radioDramaShowExchangeButton=" + radioDramaShowExchangeButton + ")";
    }
}
