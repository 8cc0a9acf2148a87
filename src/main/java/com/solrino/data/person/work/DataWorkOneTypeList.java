package com.solrino.data.person.work;

import com.solrino.base.network.BaseData;

public class DataWorkOneTypeList implements BaseData {
}
