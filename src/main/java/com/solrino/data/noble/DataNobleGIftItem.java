package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

public class DataNobleGIftItem implements BaseData {
}
