package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataBaseMarkLevel implements BaseData {
}
