package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The PK animation settings a room's PK reply carries; DataRoomPkResp only holds it.
 */
public class DataPkLottieResp implements BaseData {
}
