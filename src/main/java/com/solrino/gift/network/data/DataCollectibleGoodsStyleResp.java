package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataCollectibleGoodsStyleResp implements BaseData {
}
