package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataGiftCollectBook implements BaseData {
}
