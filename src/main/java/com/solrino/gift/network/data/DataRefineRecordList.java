/*
 * Wraps a list of refining records in a public field read directly.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRefineRecordList implements BaseData {
    public List<DataRefineRecord> recordResps;
}
