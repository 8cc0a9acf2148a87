package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

public class DataBiserialAdv implements BaseData {
}
