/*
 * Holds a single read-only copyWriter string, null unless filled.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataSinaShareContent implements BaseData {
    private String copyWriter;

    public String getCopyWriter() {
        return copyWriter;
    }
}
