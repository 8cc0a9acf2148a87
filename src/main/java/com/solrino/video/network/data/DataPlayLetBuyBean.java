package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

public class DataPlayLetBuyBean implements BaseData {
}
