package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataGroupGiftMemberBean implements BaseData {
}
