package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

public class DataMenuLabel implements BaseData {
}
