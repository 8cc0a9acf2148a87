package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

public class DataSuitFunInfo implements BaseData {
}
