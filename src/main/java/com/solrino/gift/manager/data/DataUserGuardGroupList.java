/*
 * Wraps one list of DataUserGuardGroupInfo behind a getter; the list is null if never set.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataUserGuardGroupInfo;

import java.util.List;

public class DataUserGuardGroupList implements BaseData {
    private List<DataUserGuardGroupInfo> data;

    public List<DataUserGuardGroupInfo> getData() {
        return data;
    }
}
