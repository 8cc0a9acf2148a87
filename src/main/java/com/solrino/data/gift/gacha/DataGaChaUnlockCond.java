package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;

public class DataGaChaUnlockCond implements BaseData {
}
