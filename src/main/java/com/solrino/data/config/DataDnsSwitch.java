/*
 * DNS switch with an int type and an enable flag.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class DataDnsSwitch implements BaseData {
    private int type;
    private Boolean enable;

    public int getType() {
        return type;
    }

    /**
     * Returns a boxed Boolean that is null when unset, so unboxing it straight into a boolean
     * throws.
     */
    public Boolean isEnable() {
        return enable;
    }
}
