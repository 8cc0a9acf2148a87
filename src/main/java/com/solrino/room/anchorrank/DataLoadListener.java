package com.solrino.room.anchorrank;

import com.solrino.base.network.BaseData;

/**
 * The load listener data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataLoadListener implements BaseData {
}
