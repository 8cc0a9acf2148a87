package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

public class DataAgeConfig implements BaseData {
}
