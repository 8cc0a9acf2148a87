/*
 * Holds one DataTooltipResp; the getter returns null until something outside this class fills the
 * field.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataTooltipRespInfo implements BaseData {
    private DataTooltipResp tooltipResp;

    public DataTooltipResp getTooltipResp() {
        return tooltipResp;
    }
}
