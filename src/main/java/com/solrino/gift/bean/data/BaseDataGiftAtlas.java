package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class BaseDataGiftAtlas implements BaseData {
}
