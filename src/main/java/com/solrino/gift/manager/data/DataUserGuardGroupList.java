package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;

public class DataUserGuardGroupList implements BaseData {
}
