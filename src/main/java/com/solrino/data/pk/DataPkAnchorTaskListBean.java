package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPkAnchorTaskListBean implements BaseData {
}
