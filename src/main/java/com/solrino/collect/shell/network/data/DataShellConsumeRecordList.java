/*
 * One page of shell record lines as the server returns them, held as DataShellConsumeRecord rows
 * in data.
 */
package com.solrino.collect.shell.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataShellConsumeRecordList implements BaseData {
    private List<DataShellConsumeRecord> data;

    public List<DataShellConsumeRecord> getData() {
        return data;
    }
}
