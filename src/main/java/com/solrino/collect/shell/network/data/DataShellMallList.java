/*
 * The shell mall's goods list as the server returns it, held as DataShellMall items in data.
 */
package com.solrino.collect.shell.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.person.network.data.DataShellMall;
import java.util.List;

public class DataShellMallList implements BaseData {
    private List<DataShellMall> data;

    public List<DataShellMall> getData() {
        return data;
    }
}
