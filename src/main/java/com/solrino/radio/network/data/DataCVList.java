/*
 * Wraps a drama's voice-actor list in one field; getCvListResp returns the held list itself.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataCVInfo;

import java.util.List;

/** A drama's voice actors. */
public class DataCVList implements BaseData {

    private List<DataCVInfo> cvListResp;

    public List<DataCVInfo> getCvListResp() {
        return cvListResp;
    }
}
