package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class UnReadMsg implements BaseData {
}
