package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPkUserTaskListBean implements BaseData {
}
