package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataLivingStatistics implements BaseData {
}
