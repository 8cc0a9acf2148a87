package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The guard value record data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGuardValueRecord implements BaseData {
}
