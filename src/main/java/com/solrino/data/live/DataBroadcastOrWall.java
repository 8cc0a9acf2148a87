package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataBroadcastOrWall implements BaseData {
}
