package com.solrino.data.boyfriend;

import com.solrino.base.network.BaseData;

public class DataVirtualBoyfriendWidget implements BaseData {
}
