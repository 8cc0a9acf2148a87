package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataGlobalRaceTierInfo implements BaseData {
}
