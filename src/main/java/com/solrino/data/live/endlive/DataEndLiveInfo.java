package com.solrino.data.live.endlive;

import com.solrino.base.network.BaseData;

public class DataEndLiveInfo implements BaseData {
}
